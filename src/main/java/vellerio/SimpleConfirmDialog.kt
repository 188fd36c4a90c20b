/*
 * Builds and immediately shows a centered confirm dialog with a message, cancel and confirm
 * buttons, and an optional close icon. The factory fills a SimpleConfirmParams through the
 * listener's configure and copies it into the fragment's DialogParams. Views are bound once the
 * fragment's view exists. Each button is debounced, may notify the listener, and then dismisses
 * the dialog; the listener receives onDestroy when the fragment is destroyed and is then dropped.
 */
package vellerio

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import app.resources2.StyleIds
import app.resources2.ViewIds

/**
 * The constructor is private, so instances come only from the factories, and both of them show the
 * dialog.
 */
class SimpleConfirmDialog private constructor(private val context: Context, private val fragmentManager: FragmentManager) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, fragmentManager: FragmentManager, params: SimpleConfirmListener?): SimpleConfirmDialog {
            // Passes no tag, so the fragment is shown under "LiveSimpleConfirmDialog".
            return createWithTag(context, fragmentManager, params)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithTag(
            context: Context,
            fragmentManager: FragmentManager,
            eventListener: SimpleConfirmListener? = null,
            interceptTag: String = ""
        ): SimpleConfirmDialog {
            // The listener, tag and params are set before show, because buildDialog and show read
            // them. configure runs synchronously on a fresh params object.
            return SimpleConfirmDialog(context, fragmentManager).apply {
                listener = eventListener
                tag = interceptTag
                this.params = SimpleConfirmParams().apply {
                    eventListener?.configure(this)
                }
                show()
            }
        }
    }

    private var dialog: LiveBaseDialogFragment? = null
    private var listener: SimpleConfirmListener? = null
    private var tag: String? = null
    /**
     * Computed once per instance; the width is 73.3% of the screen, truncated, e.g. 1080 px
     * becomes 792 px.
     */
    private val commonParams: LiveBaseDialogFragment.DialogParams = LiveBaseDialogFragment.buildDefaultParams().apply {
        val screenWidth = DensityUtils.getScreenWidth(context)
        width = (screenWidth * 0.73333335f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        animations = StyleIds.host_dialog_window_animation_fade
        style = StyleIds.LiveHalfTransparentDialog
    }
    private var params: SimpleConfirmParams? = null

    private fun buildDialog() {
        // Copies the configured values into commonParams before the fragment is built, so
        // bindViews sees them.
        params?.applyTo(commonParams)
        dialog = LiveBaseDialogFragment.FragmentImpl.withLayoutId(R.layout.livecomm_dialog_simple_confirm, commonParams,
            object : LiveBaseDialogFragment.EmptyLifeCallBack() {
                override fun onViewCreated4(view: View?) {
                    view?.let {
                        // Styling and binding happen only once the fragment's view exists; a null
                        // view is skipped.
                        applyBackground(it)
                        bindViews(it)
                    }
                }

                override fun onDestroy() {
                    listener?.onDestroy()
                    // Cleared after the call, so onDestroy reaches the listener at most once, and
                    // later clicks notify no one.
                    listener = null
                }
            }
        )

        // DialogFragment.setCancelable(false) also blocks the back key, so canceledOnTouchOutside
        // = false prevents both ways of cancelling.
        dialog?.setCancelable(commonParams.cancelOnTouchOutside)
    }

    private fun bindViews(view: View) {
        // 设置内容文本
        view.findViewById<TextView>(ViewIds.live_tv_msg)?.text = commonParams.name

        view.findViewById<View>(ViewIds.live_img_close)?.apply {
            // Visibility follows cancelable, which holds withCloseButton.
            showOrGoneDefaults(this, commonParams.cancelable)
            setOnClickListener { onCloseClicked(it) }
        }
        view.findViewById<TextView>(ViewIds.live_tv_simple_cancel)?.apply {
            val cancel = commonParams.title
            // title carries the cancel text; a blank value, including the default "", falls back
            // to "取消".
            text = if (cancel.isNullOrBlank()) "取消" else cancel
            setOnClickListener { onCancelClicked(it) }
        }

        view.findViewById<TextView>(ViewIds.live_tv_simple_confirm)?.apply {
            val confirm = commonParams.subtitle
            // subtitle carries the confirm text, with the same blank fallback, to "确定".
            text = if (confirm.isNullOrBlank()) "确定" else confirm
            setOnClickListener { onConfirmClicked(it) }
        }
    }

    // ------------------------------ 点击事件处理 ------------------------------
    private fun onCloseClicked(view: View) {
        // The close icon only dismisses the dialog; it does not call onCancel.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        dismissDialog()
    }

    private fun onCancelClicked(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        // The listener runs before dismissal; its onDestroy follows later, when the fragment is
        // destroyed.
        listener?.onCancel()
        dismissDialog()
    }

    private fun onConfirmClicked(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener?.onConfirm()
        dismissDialog()
    }

    // ------------------------------ 样式应用 ------------------------------
    private fun applyBackground(view: View) {
        // A white background with 10 dp corners, converted to pixels with the application context.
        view.background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setCornerRadius(DensityUtils.dp2px(BaseApplication.mAppInstance, 10).toFloat())
            .build()
    }

    // ------------------------------ 公共方法 ------------------------------
    fun dismissDialog() {
        dialog?.dismiss()
        // Nulled so that repeated dismiss calls do nothing.
        dialog = null
    }

    fun show() {
        // Builds a new fragment on every call.
        buildDialog()
        dialog?.show(fragmentManager, if (tag.isNullOrBlank()) "LiveSimpleConfirmDialog" else tag)
    }
}
