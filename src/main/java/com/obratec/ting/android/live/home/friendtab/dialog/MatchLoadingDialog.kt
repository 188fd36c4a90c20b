/*
 * Shows a centred 70dp-square loading dialog with a transparent window background and no dimming,
 * which cannot be dismissed by tapping outside or pressing back. The companion show creates and
 * shows it under a fixed tag and returns the instance, so the caller can dismiss it when matching
 * ends. onCreateDialog configures the window around the view inflated in onCreateView.
 */
package com.obratec.ting.android.live.home.friendtab.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.live.home.R
import kotlin.jvm.JvmStatic

/***
 * @ Description : 智能匹配中
 */
class MatchLoadingDialog : BaseDialogFragment<MatchLoadingDialog>() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager): MatchLoadingDialog {
            val dialog = MatchLoadingDialog()
            // show commits the fragment transaction asynchronously, so the returned dialog may not
            // be attached yet.
            dialog.show(fragmentManager, "MatchLoadingDialog")
            return dialog
        }

        /**
         * Returning false marks no key as handled and leaves keys to the dialog's default
         * handling; back still cannot cancel because of setCancelable(false).
         */
        private fun consumeKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
            return false
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.livehome_dialog_match_loading, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener { di, i, event -> consumeKey(di, i, event) }

        // When the window is null, its default size, gravity and dimming stay in place.
        val window: Window? = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(HostColorIds.host_transparent)
            window.setDimAmount(0.0f)
            val layoutParams = window.attributes
            // 70dp converted to pixels, e.g. 210 px at density 3.
            layoutParams.width = DensityUtils.dp2px(BaseApplication.mAppInstance, 70f)
            layoutParams.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 70f)
            // Assigning the attributes back applies the new width and height to the window.
            window.attributes = layoutParams
        }

        return dialog
    }

}
