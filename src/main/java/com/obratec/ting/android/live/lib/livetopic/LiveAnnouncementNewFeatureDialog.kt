/*
 * Shows a bottom sheet announcing a new announcement style, and records in the default MMKV store
 * that it has been shown. Callers can check isNewFeatureShown() before creating it with
 * newInstance(). init() sets the flag as soon as the content is set up, so the sheet counts as
 * shown even if the user closes it without tapping. Tapping the action text dismisses the sheet,
 * then forwards the tap to the listener given to setClickListener, if any.
 */
package com.obratec.ting.android.live.lib.livetopic

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import live.ui.drawable.CornerType
import live.ui.drawable.createGradientBackground
import live.ui.drawable.createRoundedBackground
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.storage2.MmkvUtil
import app.stats2.DensityUtils

class LiveAnnouncementNewFeatureDialog : LiveBaseDialogFragment() {

    /**
     * Optional; when it is never set, the tap only dismisses the sheet.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Resolved once, on first access in init(), and cached; the non-null cast throws if the id is
     * not in the inflated layout.
     */
    private val backgroundView: View by lazy { findBackgroundView(this) }
    private val useTextView: TextView by lazy { findUseTextView(this) }

    companion object {

        private const val LIVE_KEY_ANNOUNCE_NEW_FEATURE = "LIVE_KEY_ANNOUNCE_NEW_FEATURE"

        /**
         * 是否显示过公告内容新样式
         */
        @JvmStatic
        fun isNewFeatureShown(): Boolean {
            // Returns false until markNewFeatureShown() has run; nothing here resets the flag.
            return MmkvUtil.getDefaultStore().getBoolean(LIVE_KEY_ANNOUNCE_NEW_FEATURE, false)
        }

        /**
         * 通知框已展示过
         */
        @JvmStatic
        fun markNewFeatureShown() {
            MmkvUtil.getDefaultStore().putBoolean(LIVE_KEY_ANNOUNCE_NEW_FEATURE, true)
        }


        @JvmStatic
        fun newInstance(): LiveAnnouncementNewFeatureDialog {
            return LiveAnnouncementNewFeatureDialog().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        return LiveBaseDialogFragment.DialogParams().apply {
            style = StyleIds.LiveTransparentDialog
            animations = StyleIds.host_popup_window_from_bottom_animation
            gravity = Gravity.BOTTOM
            // Uses the full screen width, e.g. 1080 px stays 1080 px.
            width = (1.0F * DensityUtils.getScreenWidth(context)).toInt()
            cancelOnTouchOutside = true
        }
    }

    override fun getLayoutId(): Int = R.layout.livecomm_dialog_announcement_new_feature

    override fun init() {
        // Runs before any styling, so the flag is already saved even if a later step throws.
        markNewFeatureShown()
        backgroundView.background = createRoundedBackground(
            Color.parseColor("#FFFFFF"),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 8).toFloat(),
            CornerType.TOP
        )
        useTextView.background = createGradientBackground(22)
        useTextView.setOnClickListener {
            // Dismissal comes first, so the listener runs while the sheet is already closing.
            dismissAllowingStateLoss()
            clickListener ?.onClick(it)
        }
    }

    override fun load() {

    }

    private fun findUseTextView(dialog: LiveAnnouncementNewFeatureDialog): TextView {
        return dialog.findViewById(ViewIds.live_use_tv) as TextView
    }

    private fun findBackgroundView(dialog: LiveAnnouncementNewFeatureDialog): View {
        return dialog.findViewById(ViewIds.live_dialog_bg) as View
    }

    fun setClickListener(l: View.OnClickListener) {
        this.clickListener = l
    }
}
