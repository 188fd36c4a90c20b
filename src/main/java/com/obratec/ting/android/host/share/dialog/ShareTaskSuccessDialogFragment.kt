/*
 * Shows a centered, fixed-size dialog saying how many points were granted for sharing, with a
 * close button and a receive button. The point count comes from the "share_point" argument, read
 * once and defaulting to 0. The views are looked up lazily, so they are first touched in
 * updateViews, which runs from onActivityCreated after the layout is inflated. Both buttons share
 * one listener that passes each tap through ClickDebouncer, logs the choice with ShareTracker and
 * dismisses the dialog. The receive path also finishes MainActivity's top fragment, and onDismiss
 * clears the companion's isShowing flag.
 */
package com.obratec.ting.android.host.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.share.tracker.ShareTracker

/**
 * 分享成功弹窗
 */
class ShareTaskSuccessDialogFragment : BaseDialogFragment<ShareTaskSuccessDialogFragment>() {

    /**
     * NONE adds no locking; the value is cached on first read, so changes to the arguments after
     * that are not seen.
     */
    private val sharePoint by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("share_point") ?: 0
    }

    /**
     * Each view is resolved on first use and then cached; the cast throws if the id belongs to a
     * view of another type.
     */
    private val closeView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.host_iv_close) as ImageView }
    private val contentView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.host_tv_content) as TextView }
    private val receiveView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.host_tv_receive) as TextView }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.host_dialog_share_task_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateViews()
    }

    private fun updateViews() {
        // For example, share_point 50 shows "50积分已发放".
        contentView.text = "${sharePoint}积分已发放"

        closeView.setOnClickListener(clickListener)
        receiveView.setOnClickListener(clickListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Title removal must be requested before the dialog gets its content, which is why it is
        // done here while the dialog is being built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        if (window != null) {
            // A transparent background and zero decor padding let the layout's own shape fill the
            // 275 by 160 dp window edge to edge.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)

            window.setWindowAnimations(R.style.host_popup_window_animation_fade)

            val layoutParams = window.attributes
            layoutParams.width = DensityUtil.dp2pxInt(BaseApplication.mAppInstance, 275)
            layoutParams.height = DensityUtil.dp2pxInt(BaseApplication.mAppInstance, 160)
            // 0.7 darkens the screen behind the dialog strongly while leaving it faintly visible.
            layoutParams.dimAmount = 0.7f

            layoutParams.gravity = Gravity.CENTER

            // The attributes object is edited in place and then assigned back so that the window
            // applies the new size, dim and gravity.
            window.attributes = layoutParams
        }

        return dialog
    }

    /**
     * A single bound listener serves both buttons; handleClick tells them apart by view identity.
     */
    private val clickListener = View.OnClickListener(this::handleClick)

    private fun handleClick(v: View) {
        // When ClickDebouncer rejects the click, nothing is tracked or dismissed.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }

        // Matching is by view instance, so a click from any other view does nothing.
        when (v) {
            closeView -> {
                ShareTracker.track("关闭")
                dismiss()
            }
            receiveView -> {
                ShareTracker.track("去领取")
                dismissAndFinishTopFragment()
            }
        }
    }

    /**
     * Dismisses first, then leaves the current page; it returns quietly if there is no main
     * activity or if the top fragment is not a BaseFragment2.
     */
    private fun dismissAndFinishTopFragment() {
        dismiss()
        val activity = MainApplication.getMainActivity() ?: return
        if (activity is MainActivity) {
            val fragment = activity.currentTopFragment
            if (fragment is BaseFragment2) {
                fragment.finish()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // isShowing lives in the companion, so it is shared by every instance of this dialog.
        isShowing = false
    }

    companion object {
        private var isShowing = false
    }
}
