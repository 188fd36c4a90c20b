/*
 * Shows a centered confirmation dialog with the sender's and receiver's avatars and a background
 * chosen by the confirm type, then reports a confirmation to a listener. Callers set the content,
 * type and listener through the setters before init runs, because init reads them once to build
 * the view. Tapping the star view dismisses the dialog and then calls onConfirm. The close view
 * only dismisses, and so does a touch outside.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DrawableIds
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.base.bean.ConfirmContentVO

/**
 * 赠送确认弹框
 */
class GiftSendConfirmDialog : LiveBaseDialogFragment() {

    /** 赠送用户actor信息 */
    private var content: ConfirmContentVO? = null

    /** 确认弹框的类型: 1心跳, 2友谊 */
    private var confirmType: Int = 0

    /** 确认弹窗监听器 */
    private var listener: ConfirmListener? = null

    interface ConfirmListener {
        fun onConfirm()
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    fun setConfirmType(confirmType: Int) {
        this.confirmType = confirmType
    }

    fun setContent(content: ConfirmContentVO?) {
        this.content = content
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_gift_confirm
    }

    override fun getCustomLayoutParams(): DialogParams {
        val params = DialogParams()
        params.style = StyleIds.LiveCommonTransparentDialog
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.cancelOnTouchOutside = true
        return params
    }

    override fun init() {
        // With no content set, nothing is bound: the avatars stay empty and neither the star nor
        // the close view gets a click listener, so only an outside touch closes the dialog.
        content?.run {
            // The safe casts leave a view null if it is missing or of another type, and every
            // helper below skips null views.
            val leftUserIcon = findViewById(ViewIds.live_iv_left_user) as? RoundImageView
            val rightUserIcon = findViewById(ViewIds.live_iv_right_user) as? RoundImageView
            val starIcon = findViewById(ViewIds.live_iv_start) as? ImageView
            val closeIcon = findViewById(ViewIds.live_iv_close) as? ImageView
            val bgPop = findViewById(ViewIds.live_iv_heartbeat_bg) as? ImageView
            val bgAvatar = findViewById(ViewIds.live_iv_bg_avater) as? ImageView
            val rlContent = findViewById(ViewIds.live_rl_content)

            loadAvatar(leftUserIcon, sender?.avatar)
            loadAvatar(rightUserIcon, receiver?.avatar)
            applyBackgrounds(bgPop, bgAvatar, rlContent)
            starIcon?.setOnClickListener { onConfirmClick(this@GiftSendConfirmDialog, it) }
            closeIcon?.setOnClickListener { dismissDialog(this@GiftSendConfirmDialog, it) }
        }
    }

    override fun load() {
    }

    private fun loadAvatar(iv: RoundImageView?, url: String?) {
        // A null or empty URL leaves the layout's own image in place; otherwise the image loads
        // with the gray avatar as its default.
        if (iv != null && url != null && url.isNotEmpty()) {
            ImageManager.getInstance(mActivity).displayImageDefault(iv, url, DrawableIds.host_common_default_gray_avatar)
        }
    }

    private fun applyBackgrounds(ivHeartbeatBg: ImageView?, ivBgAvatar: ImageView?, rlContent: View?) {
        // Type 1 uses the heartbeat art with a 371dp-tall background and a 175dp content offset,
        // and type 2 uses the friendship art at 275dp and 74dp. Any other value, including the
        // default 0, leaves the layout as it is.
        when (confirmType) {
            1 -> {
                // dp2px converts to pixels first, so the helpers' "Dp" parameters actually receive
                // pixel values.
                setImageWithHeight(ivHeartbeatBg, DrawableIds.live_bg_dialog_heartbeat, DensityUtils.dp2px(BaseApplication.mAppInstance, 371))
                ivBgAvatar?.setImageResource(DrawableIds.live_bg_avatar_heartbeat)
                setTopMargin(rlContent, DensityUtils.dp2px(BaseApplication.mAppInstance, 175))
            }
            2 -> {
                setImageWithHeight(ivHeartbeatBg, DrawableIds.live_bg_dialog_friendship, DensityUtils.dp2px(BaseApplication.mAppInstance, 275))
                ivBgAvatar?.setImageResource(DrawableIds.live_bg_avatar_friendship)
                setTopMargin(rlContent, DensityUtils.dp2px(BaseApplication.mAppInstance, 74))
            }
        }
    }

    private fun setImageWithHeight(iv: ImageView?, resId: Int, heightDp: Int) {
        val layoutParams = iv?.layoutParams
        if (iv != null && layoutParams != null) {
            iv.setImageResource(resId)
            layoutParams.height = heightDp
            // Assigning layoutParams back makes the view request a new layout; changing the object
            // alone would not.
            iv.layoutParams = layoutParams
        }
    }

    private fun setTopMargin(view: View?, marginTopDp: Int) {
        // Applies only when the view's params are ConstraintLayout params; otherwise the cast
        // gives null and the margin is skipped.
        val params = view?.layoutParams as? ConstraintLayout.LayoutParams
        if (view != null && params != null) {
            params.topMargin = marginTopDp
            view.layoutParams = params
        }
    }

    private fun onConfirmClick(dialog: GiftSendConfirmDialog, view: View) {
        // Dismisses first, so the listener runs with the dialog already closing.
        dialog.dismiss()
        listener?.onConfirm()
    }

    private fun dismissDialog(dialog: GiftSendConfirmDialog, view: View) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val TAG: String = "GiftSendConfirmDialog"
    }
}
