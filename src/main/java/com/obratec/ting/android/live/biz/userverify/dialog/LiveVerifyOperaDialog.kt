/*
 * A dialog that shows a title, an optional message, and either one confirm button or a
 * cancel/accept pair; the nested Builder collects the texts and callbacks and constructs it.
 * initContentView finds the views, wires their clicks and assigns backgrounds picked by the
 * dark-mode flag. loadData reads those view fields to set visibility and text. onStart sizes the
 * window to a fixed width with a transparent background. A click passes a debouncer, then the
 * chosen callback's Boolean result decides whether the dialog dismisses.
 */
package com.obratec.ting.android.live.biz.userverify.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.live.common.R
import app.ui.util.ViewUtils
import app.resources2.ColorResources
import app.resources2.StyleIds
import app.resources2.ViewIds
import live.verify.VerifyUiHelper

class LiveVerifyOperaDialog(
    private val title: String,
    private val isSingleConfirm: Boolean,
    private val message: String?,
    private val acceptText: String?,
    private val cancelText: String?,
    private val onAccept: (() -> Boolean)?,
    private val onCancel: (() -> Boolean)?
) : BaseLoadDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Two thirds of the screen width, computed once when the companion initializes; for
         * example a 1080 px wide screen gives 720.
         */
        private val dialogWidth = (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 2.0f / 3f).toInt()

        /**
         * 10 dp converted to pixels; at a density of 3 this is 30f.
         */
        private val cornerRadius = DensityUtils.dp2pxFloat(BaseApplication.getMyApplicationContext(), 10f)

        private val doubleCornerRadius = cornerRadius * 2

        private val appContext = BaseApplication.getMyApplicationContext()

        /**
         * These drawables live in the companion, so every dialog instance assigns the same
         * drawable objects to its views. The root rounds all four radius slots.
         */
        private val rootBgLight = VerifyUiHelper.createGradientDrawable(
            ColorResources.white,
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        )

        private val rootBgDark = VerifyUiHelper.createGradientDrawable(
            ColorResources.live_color_1e1e1e,
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        )

        /**
         * Cancel rounds only the second slot, accept only the fourth, and the single confirm
         * button both, so the two-button row and the lone button share rounded corners.
         */
        private val cancelBgLight = VerifyUiHelper.createGradientDrawable(
            ColorResources.live_c_f1f1f1,
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(
                0f,
                cornerRadius,
                0f,
                0f
            )
        )

        private val cancelBgDark = VerifyUiHelper.createGradientDrawable(
            ColorResources.live_color_2A2A2A,
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(
                0f,
                cornerRadius,
                0f,
                0f
            )
        )

        private val acceptButtonBg = VerifyUiHelper.createMultiColorGradientDrawable(
            colorResIds = intArrayOf(ColorResources.live_color_FE5196, ColorResources.live_color_F77062),
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(
                0f,
                0f,
                0f,
                cornerRadius
            )
        )

        private val singleConfirmBg = VerifyUiHelper.createMultiColorGradientDrawable(
            colorResIds = intArrayOf(ColorResources.live_color_FE5196, ColorResources.live_color_F77062),
            orien = GradientDrawable.Orientation.LEFT_RIGHT,
            radiusArray = floatArrayOf(
                0f,
                cornerRadius,
                0f,
                cornerRadius
            )
        )
    }

    init {
        // Set in the constructor so the value is in place before any lifecycle method of the base
        // class runs.
        showCommonBackground = false
    }

    /**
     * View references stay null until initContentView fills them.
     */
    private var rootView: View? = null
    private var buttonsLayout: LinearLayout? = null
    private var cancelView: TextView? = null
    private var acceptView: TextView? = null
    private var singleConfirmView: TextView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null

    override fun getContainerLayoutId(): Int {
        return R.layout.live_dialog_guide_verify
    }

    override fun loadData() {
        // The message is hidden when it is null, empty or only whitespace, such as "  ".
        ViewUtils.setVisibilityAll(
            if (message.isNullOrBlank()) View.GONE else View.VISIBLE,
            messageView
        )

        // single button and two buttons need to be set
        ViewUtils.setVisibilityAll(if (isSingleConfirm) View.GONE else View.VISIBLE, buttonsLayout)
        // Exactly one of the two-button row and the single confirm button is visible, depending on
        // isSingleConfirm.
        ViewUtils.setVisibilityAll(if (isSingleConfirm) View.VISIBLE else View.GONE, singleConfirmView)

        ViewUtils.setText(titleView, title)
        ViewUtils.setText(messageView, message)
        ViewUtils.setText(acceptView, acceptText)
        ViewUtils.setText(cancelView, cancelText)
        // The single confirm button reuses acceptText. In single mode cancelText goes to a view
        // inside the hidden row.
        ViewUtils.setText(singleConfirmView, acceptText)
    }

    override fun onClick(v: View?) {
        // When the debouncer rejects a click, return early so a callback does not fire again for a
        // repeated tap.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return
        }

        // A callback returns true to dismiss and false to keep the dialog open. A missing
        // callback, an unknown id, or a null view (id 0) all dismiss.
        val isDismissOption = when (v?.id ?: 0) {
            ViewIds.live_btn_cancel -> onCancel?.invoke() ?: true
            ViewIds.live_btn_accept -> onAccept?.invoke() ?: true
            ViewIds.live_btn_single_confirm -> onAccept?.invoke() ?: true
            else -> true
        }

        if (isDismissOption) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog)

        // When there is no dialog or window yet, return and leave the default window sizing.
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = dialogWidth
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are assigned back so the window applies the new width and height.
        window.attributes = (params)
        // A transparent window background lets the rounded root drawable show its corners.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * A null view leaves every field null, and each later call on those fields is skipped by the
     * safe calls.
     */
    override fun initContentView(view: View?, savedInstanceState: Bundle?) {
        rootView = view
        buttonsLayout = view?.findViewById(ViewIds.live_ll_two_buttons)
        cancelView = rootView?.findViewById(ViewIds.live_btn_cancel)
        acceptView = rootView?.findViewById(ViewIds.live_btn_accept)
        singleConfirmView = rootView?.findViewById(ViewIds.live_btn_single_confirm)
        titleView = rootView?.findViewById(ViewIds.live_tv_guide_title)
        messageView = rootView?.findViewById(ViewIds.live_tv_guide_msg)

        ViewUtils.setOnClick(cancelView, this)
        ViewUtils.setOnClick(acceptView, this)
        ViewUtils.setOnClick(singleConfirmView, this)

        singleConfirmView?.background = singleConfirmBg
        acceptView?.background = acceptButtonBg

        // The dark-mode flag is read only when the content view is built, so switching the theme
        // later does not restyle an open dialog.
        if (!BaseFragmentActivity.sIsDarkMode) {
            view?.background = rootBgLight
            cancelView?.background = cancelBgLight
        } else {
            view?.background = rootBgDark
            cancelView?.background = cancelBgDark
        }
    }

    /**
     * The title and the single-confirm mode are fixed at construction. The message, texts and
     * callbacks default to null until their setters are called.
     */
    class Builder(private val title: String, private val isSingleConfirm: Boolean) {
        private var message: String? = null
        private var acceptText: String? = null
        private var cancelText: String? = null

        private var onAccept: (() -> Boolean)? = null
        private var onCancel: (() -> Boolean)? = null

        fun setMessage(content: String?): Builder {
            this.message = content
            return this
        }

        fun setOnAccept(action: (() -> Boolean)?): Builder {
            this.onAccept = action
            return this
        }

        fun setOnCancel(action: (() -> Boolean)?): Builder {
            this.onCancel = action
            return this
        }

        fun setAcceptText(content: String?): Builder {
            this.acceptText = content
            return this
        }

        fun setCancelText(content: String?): Builder {
            this.cancelText = content
            return this
        }

        /**
         * Each call creates a new dialog from the current field values.
         */
        fun build(): LiveVerifyOperaDialog {
            return LiveVerifyOperaDialog(
                title,
                isSingleConfirm,
                message,
                acceptText,
                cancelText,
                onAccept,
                onCancel
            )
        }
    }
}
