/*
 * Shows a cancelable dialog with no title, a transparent window and a rounded content panel, and
 * logs a show event once its view is created. The close and cancel buttons only dismiss it. The
 * confirm button dismisses it and then runs onVerifyCallback. Cancel and confirm each record a
 * click event with their button label. Set onVerifyCallback before the user can tap confirm,
 * because its default does nothing.
 */
package com.obratec.ting.android.host.manager.childprotect

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import app.child.ChildProtectStats
import app.stats2.DensityUtils
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.util.common.CommonUtils

class MinorModeTipsDialog : BaseDialogFragment<MinorModeTipsDialog>() {
    /**
     * Defaults to an empty lambda, so confirming without setting it only closes the dialog. It is
     * a plain field and not saved state, so a fragment that the system recreates starts again with
     * the empty default.
     */
    var onVerifyCallback: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        // With a transparent window background, the rounded corners cut by RoundOutlineProvider
        // show through instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return layoutInflater.inflate(R.layout.host_dialog_minor_mode_tips, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ChildProtectStats.trackDialogShow()

        // 设置圆角和裁剪
        with(view.findViewById<View>(HostResourceIds.dialogContent)) {
            clipToOutline = true
            outlineProvider = RoundOutlineProvider()
        }

        // 设置点击事件
        view.findViewById<View>(HostResourceIds.closeIv).setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<View>(HostResourceIds.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
            ChildProtectStats.trackDialogClick("取消")
        }

        view.findViewById<View>(HostResourceIds.btnConfirm).setOnClickListener {
            // The dialog is dismissed before the callback runs. dismissAllowingStateLoss avoids
            // the exception a plain dismiss throws after state has been saved.
            dismissAllowingStateLoss()
            onVerifyCallback.invoke()
            ChildProtectStats.trackDialogClick("去验证")
        }
    }

    /**
     * 自定义圆角Outline提供者
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        /**
         * A null Outline returns early and leaves the view unclipped. Otherwise the radius is 16dp
         * converted to pixels through the app context, for example 48px at density 3, applied
         * across the view's full current size.
         */
        override fun getOutline(view: View, outLine: Outline?) {
            outLine ?: return
            val radius = DensityUtils.dp2pxFloat(CommonUtils.getAppContext(), 16f)
            outLine.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    companion object
}
