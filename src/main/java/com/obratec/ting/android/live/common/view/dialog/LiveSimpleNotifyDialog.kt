/*
 * Shows a centred, rounded notice dialog with a message, an optional title and a confirm button,
 * then runs an optional callback once it is dismissed. The companion create() stores title,
 * message, style and callback on a new instance and shows it at once. show() builds a fresh
 * fragment whose view-created callback sets the background and calls initViews, which reads those
 * stored fields. The confirm button dismisses through a click debouncer, and the fragment's
 * dismiss listener invokes nextAction.
 */
package com.obratec.ting.android.live.common.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import app.resources2.StyleIds
import app.resources2.ViewIds
import text.StringUtils
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

class LiveSimpleNotifyDialog private constructor(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {

    /**
     * Width is 0.73333335 of the screen width, truncated to int: on a 1080 px screen it is 792 px.
     * Height wraps the content.
     */
    private val dialogParams: LiveBaseDialogFragment.DialogParams =
        LiveBaseDialogFragment.buildDefaultParams().apply {
            width = (DensityUtils.getScreenWidth(context) * 0.73333335f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            animations = StyleIds.host_dialog_window_animation_fade
            style = StyleIds.LiveHalfTransparentDialog
        }
    /**
     * Null until show() builds it; each show() replaces it with a new fragment.
     */
    private var dialogFragment: LiveBaseDialogFragment? = null

    // UI
    private var titleView: TextView? = null
    private var msgView: TextView? = null
    // 取消按钮
    private var cancelView: TextView? = null
    // 确认按钮
    private var confirmView: TextView? = null
    // dismiss 后
    private var nextAction: (() -> Unit)? = null

    /**
     * Read only when the view is created, so changing it after show() does not restyle a dialog
     * that is already open.
     */
    @Style
    private var style = Style.STYLE_NORMAL_WITH_TITLE
    private var title = ""
    private var msg = ""


    /**
     * nextAction hangs off the fragment's dismiss listener rather than the confirm click, so it
     * follows the dismissal itself.
     */
    private fun buildFragment() {
        dialogFragment = LiveBaseDialogFragment.FragmentImpl.withLayoutId(
            R.layout.livecomm_dialog_simple_notify,
            dialogParams,
            object : LiveBaseDialogFragment.EmptyLifeCallBack() {
                override fun onViewCreated4(view: View?) {
                    // If the fragment supplies no view, nothing is styled or bound.
                    view?.apply {
                        setRoundedBackground(this)
                        initViews(this)
                    } ?: return
                }
            }
        )?.also {
            it.addDismissListener {
                nextAction?.invoke()
            }
        }
    }

    private fun initViews(view: View) {
        titleView = view.findViewById(ViewIds.live_tv_title)
        msgView = view.findViewById(ViewIds.live_tv_msg)
        cancelView = view.findViewById(ViewIds.live_tv_simple_cancel)
        confirmView = view.findViewById(ViewIds.live_tv_simple_confirm)

        // Only style 1 shows the title, with a smaller grey body; styles 2 and 3 hide it and use a
        // larger, darker body, with 3 also in bold.
        when (style) {
            Style.STYLE_NORMAL_WITH_TITLE -> {
                titleView?.showView()
                msgView?.textSize = 13f
                msgView?.setTextColor(Color.parseColor("#666666"))
                msgView?.setTypeface(null, Typeface.NORMAL)
            }
            Style.STYLE_MSG_NO_TITLE -> {
                titleView?.gone()
                msgView?.textSize = 16f
                msgView?.setTextColor(Color.parseColor("#333333"))
                msgView?.setTypeface(null, Typeface.NORMAL)
            }
            Style.STYLE_MSG_BOLD_NO_TITLE -> {
                titleView?.gone()
                msgView?.textSize = 16f
                msgView?.setTextColor(Color.parseColor("#333333"))
                msgView?.setTypeface(null, Typeface.BOLD)
            }
        }

        // create() gives every blank title a no-title style, so a blank title only skips this
        // write, and the title view stays hidden.
        if (!StringUtils.isBlank(title)) {
            titleView?.text = title
        }
        msgView?.text = msg
        // Confirm only dismisses; any follow-up work runs through nextAction from the dismiss
        // listener.
        confirmView?.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // Taps that the debouncer rejects return without dismissing.
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        dismiss()
    }

    /**
     * White fill with 10 dp corners, converted to pixels with the application instance.
     */
    private fun setRoundedBackground(view: View) {
        val builder = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .setCornerRadius(DensityUtils.dp2px(BaseApplication.mAppInstance, 10).toFloat())

        view.background = builder.build()
    }

    fun dismiss() {
        dialogFragment?.dismiss()
    }

    fun show() {
        // A new fragment is built on every call, so two calls create two separate fragments under
        // the same tag.
        buildFragment()
        dialogFragment?.show(fragmentManager, "LiveSimpleConfirmDialog")
    }


    @Retention(AnnotationRetention.SOURCE)
    annotation class Style {
        companion object {
            // 带标题，正文字号小，灰色
            const val STYLE_NORMAL_WITH_TITLE = 1
            // 不带标题，普通
            const val STYLE_MSG_NO_TITLE = 2
            // 不带标题，加粗
            const val STYLE_MSG_BOLD_NO_TITLE = 3
        }
    }

    companion object {
        /**
         * Blank [title] -> no title; a [style] of STYLE_NORMAL_WITH_TITLE(1) then becomes STYLE_MSG_BOLD_NO_TITLE(3).
         * A non-blank [title] always uses STYLE_NORMAL_WITH_TITLE.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            title: String = "",
            @Style style: Int = Style.STYLE_NORMAL_WITH_TITLE,
            msg: String,
            nextAction: (() -> Unit)? = null
        ): LiveSimpleNotifyDialog {
            return LiveSimpleNotifyDialog(context, fragmentManager).apply {
                if (StringUtils.isBlank(title)) {
                    this.style = if (style == Style.STYLE_NORMAL_WITH_TITLE) {
                        Style.STYLE_MSG_BOLD_NO_TITLE
                    } else {
                        style
                    }
                }
                this.title = title
                this.msg = msg
                this.nextAction = nextAction
                // The dialog is shown here, so callers get a dialog that is already visible.
                // style, title and msg are assigned first because initViews reads them once the
                // view exists.
                show()
            }
        }
    }
}
