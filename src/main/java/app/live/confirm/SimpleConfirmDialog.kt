/*
 * Shows a centered confirm popup with a title, a message, cancel and confirm buttons and an
 * optional close icon, and reports user choices to one listener. create() makes fresh
 * SimpleConfirmParams, lets the listener fill them through onConfigure, then calls show(). show()
 * copies those params into a lazily built DialogParams, sets the width and builds the fragment;
 * the views are bound only once the fragment's view exists. Each button passes a click debouncer,
 * dismisses the dialog and then calls the listener, and the fragment's destruction reports
 * onDismissed.
 */
package app.live.confirm

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 直播间二次确认对话框
 */
class SimpleConfirmDialog private constructor(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {

    /**
     * Set only by create(); it is cleared after onDismissed, so destruction is the last event the
     * listener receives.
     */
    private var listener: ConfirmEventListener? = null
    /**
     * Null before show() and after dismiss().
     */
    private var dialog: LiveBaseDialogFragment? = null

    /**
     * Built on first access and then reused, so every createDialog call writes into the same
     * DialogParams object.
     */
    private val lazyParams: Lazy<LiveBaseDialogFragment.DialogParams> =
        lazy {
            defaultParams()
        }

    /**
     * When null, createDialog skips applyTo and the width rule, leaving the default 73.3% width.
     */
    private var params: SimpleConfirmParams? = null

    private fun createDialog() {
        params?.let { confirmParams ->
            confirmParams.applyTo(commonParams)

            // 设置宽度：按屏幕宽度的百分比，或屏幕宽度减去两侧的边距
            val minWidth = DensityUtils.getScreenWidth(context)
            // Example: screen 1080px with widthPercent 0.8 gives 864px.
            if (confirmParams.widthPercent > 0f) {
                commonParams.width = (minWidth * confirmParams.widthPercent).toInt()
            } else {
                // Otherwise the side margin is 38dp with a close icon or 68dp without, applied to
                // both sides; at 3x density that is 1080 - 204*2 = 672px without the icon.
                commonParams.width = minWidth - DensityUtils.dp2px(
                    BaseApplication.mAppInstance,
                    if (confirmParams.withCloseButton) 38 else 68 // 可关闭的宽度时不同的
                ) * 2
            }
        }

        val fragmentImpl =
            LiveBaseDialogFragment.FragmentImpl.withLayoutId(
                R.layout.livecomm_dialog_confirm,
                commonParams,
                object : LiveBaseDialogFragment.EmptyLifeCallBack() {

                    // The background and bindings need the inflated view, so nothing happens if it
                    // is missing.
                    override fun onViewCreated4(contentView: View?) {
                        if (contentView == null) {
                            return
                        }
                        applyBackground(contentView)
                        bindViews(contentView)
                    }

                    // This runs however the fragment ends, including after a button click or an
                    // outside touch.
                    override fun onDestroy() {
                        listener?.onDismissed()
                        listener = null
                    }
                })
        dialog = fragmentImpl
        // The fragment's cancelability follows cancelOnTouchOutside, which applyTo copies from
        // canceledOnTouchOutside.
        fragmentImpl?.setCancelable(commonParams.cancelOnTouchOutside)
    }

    /**
     * 获取默认的对话框尺寸
     */
    private fun defaultParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.buildDefaultParams()
        // Example: a 1080px screen gives 792px.
        params.width = (DensityUtils.getScreenWidth(context) * 0.73333335F).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        params.animations = StyleIds.host_dialog_window_animation_fade
        params.style = StyleIds.LiveHalfTransparentDialog
        return params
    }

    private val commonParams: LiveBaseDialogFragment.DialogParams
        get() {
            return lazyParams.value
        }

    /**
     * The generic DialogParams fields carry the confirm settings: tag is the title, name the
     * message, maxWidth the gravity, minHeight the color, maxHeight the margin, title and subtitle
     * the button labels, and cancelable the close icon.
     */
    private fun bindViews(contentView: View) {
        contentView.findViewById<TextView>(ViewIds.live_tv_title)
            ?.apply {
                // The title view is shown only for a non-blank title.
                showOrGoneDefaults(this, !commonParams.tag.isNullOrBlank())
                text = commonParams.tag
            }

        contentView.findViewById<TextView>(ViewIds.live_tv_msg)?.apply {
            text = commonParams.name
            val hasTitle = !commonParams.tag.isNullOrBlank()
            // The message is 13sp under a title and 16sp when it stands alone.
            textSize = if (hasTitle) {
                13f
            } else {
                16f
            }

            // A color of 0 counts as unset, so a default grey is picked based on whether a title
            // is present.
            if (commonParams.minHeight != 0) {
                setTextColor(commonParams.minHeight)
            } else {
                setTextColor(Color.parseColor(if (hasTitle) "#ff666666" else "#ff333333"))
            }

            // The margin is in pixels and goes on both sides; the cast requires the message to sit
            // in a ConstraintLayout.
            if (commonParams.maxHeight > 0) {
                (layoutParams as ConstraintLayout.LayoutParams).marginStart =
                    commonParams.maxHeight
                (layoutParams as ConstraintLayout.LayoutParams).marginEnd = commonParams.maxHeight
            }

            // This is posted because lineCount is only known after layout.
            post { this@SimpleConfirmDialog.updateGravity(this) }
        }

        contentView.findViewById<ImageView>(ViewIds.live_img_close)
            ?.apply {
                // The close icon appears only when withCloseButton was set.
                showOrGoneDefaults(this, commonParams.cancelable)
                setOnClickListener { v ->
                    this@SimpleConfirmDialog.onCloseClickedInternal(v)
                }
            }

        contentView.findViewById<TextView>(ViewIds.live_tv_simple_cancel)
            ?.apply {
                // A blank label falls back to the default text.
                text =
                    if (commonParams.title.isNullOrBlank()) "取消" else commonParams.title
                setOnClickListener { v ->
                    this@SimpleConfirmDialog.onCancelClickedInternal(v)
                }
            }

        contentView.findViewById<TextView>(ViewIds.live_tv_simple_confirm)
            ?.apply {
                text = if (commonParams.subtitle.isNullOrBlank()) "确定" else commonParams.subtitle
                setOnClickListener { v ->
                    this@SimpleConfirmDialog.onConfirmClickedInternal(v)
                }
            }
    }

    /**
     * 根据当前的行数设置文字的对齐方式
     */
    private fun updateGravity(textView: TextView) {
        // A positive configured gravity always wins; otherwise multi-line text is left-aligned and
        // a single line is centered.
        if (commonParams.maxWidth > 0) {
            textView.gravity = commonParams.maxWidth
            return
        }
        textView.gravity =
            if (textView.lineCount > 1) Gravity.LEFT else Gravity.CENTER
    }

    private fun onCloseClickedInternal(view: View) {
        // Debounced clicks are dropped; the dialog is dismissed before the listener runs.
        if (ClickDebouncer.getInstance().onClick(view)) {
            dismiss()
            listener?.onCloseClicked()
        }
    }

    private fun onCancelClickedInternal(view: View) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            dismiss()
            listener?.onNegativeClicked()
        }
    }

    private fun onConfirmClickedInternal(view: View) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            dismiss()
            listener?.onPositiveClicked()
        }
    }

    private fun applyBackground(contentView: View) {
        contentView.background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setCornerRadius(DensityUtils.dip2px(BaseApplication.mAppInstance, 10).toFloat())
            .build()
    }

    /**
     * Because the reference is cleared, a repeated call does nothing.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun show() {
        // Each call builds a new fragment from the current params.
        createDialog()
        dialog?.show(fragmentManager, "LiveSimpleConfirmDialog")
    }

    companion object {
        /**
         * 构建一个新的对话框对象：自带 show 方法的对象
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            eventListener: ConfirmEventListener? = null
        ): SimpleConfirmDialog {
            val dialog = SimpleConfirmDialog(context, fragmentManager)
            dialog.listener = eventListener
            dialog.params = SimpleConfirmParams()
            // onConfigure runs before show(), so its changes take effect in the first display.
            eventListener?.onConfigure(dialog.params!!)

            // The returned dialog is already showing; keep it to call dismiss().
            dialog.show()
            return dialog
        }
    }
}
