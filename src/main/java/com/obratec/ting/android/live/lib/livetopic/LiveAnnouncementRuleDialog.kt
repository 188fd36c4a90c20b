/*
 * Shows a bottom sheet with the announcement upload rules and dims the screen behind it. init()
 * fills the sheet's text from a string resource.
 */
package com.obratec.ting.android.live.lib.livetopic

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.DensityUtils

/**
 * Public no-arg constructor so the fragment manager can recreate the dialog; show() always attaches
 * the fragment under a fixed tag.
 */
class LiveAnnouncementRuleDialog constructor() : LiveBaseDialogFragment() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager): LiveAnnouncementRuleDialog {
            // Each call makes a new instance; it does not look for a fragment already shown under
            // the tag.
            val fragment = LiveAnnouncementRuleDialog()
            fragment.show(fragmentManager, "LiveAnnouncementRuleDialog")
            return fragment
        }

    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        return LiveBaseDialogFragment.DialogParams().apply {
            style = StyleIds.LiveHalfTransparentDialog
            animations = StyleIds.host_popup_window_from_bottom_animation
            gravity = Gravity.BOTTOM
            // Uses the full screen width, and a tap outside cancels the sheet.
            width = (1.0F * DensityUtils.getScreenWidth(context)).toInt()
            cancelOnTouchOutside = true
        }
    }

    override fun getLayoutId(): Int = R.layout.livecomm_dialog_announcement_upload_rule

    /**
     * The safe cast skips the block when the view is missing or is not a TextView. If the context
     * is null, the view gets empty text.
     */
    override fun init() {
        (findViewById(ViewIds.livecomm_rule_video_content) as? TextView) ?.let { textView ->
            val spannableText = SpannableStringBuilder()
            context ?.getString(R.string.livecomm_announcement_upload_rule_video_content) ?.let {
                spannableText.append(it)
            }
            // Sets an immutable copy of the builder's contents.
            textView.setText(SpannedString(spannableText))
        }
    }

    override fun load() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dim amount runs from 0 (no dimming) to 1 (fully dark). A null window skips this step and
        // leaves the theme's dimming.
        dialog.window ?.setDimAmount(0.35F)
        return dialog
    }
}
