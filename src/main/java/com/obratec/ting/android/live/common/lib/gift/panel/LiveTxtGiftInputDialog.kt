/*
 * Shows a 56dp strip at the bottom of the screen where the user types custom gift text, prefilled
 * from the originContent given to newInstance. init finds the field and the confirm button,
 * installs a length check, requests focus and, 300 ms later on the main thread, fills in the
 * original text with the cursor at its end. load then adds a watcher that enables confirm only for
 * non-empty text, and a click handler that passes the text to the caller panel's setExtInfo and to
 * the InputListener. Confirming, losing focus and hiding the soft keyboard all end in dismiss,
 * which hides the keyboard, detaches the KeyboardHelper and sets the panel's dialogRoot alpha back
 * to 1.
 */
package com.obratec.ting.android.live.common.lib.gift.panel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.input.filter.CustomLengthFilter
import com.obratec.ting.android.live.common.input.filter.ILengthFilterCallBack
import com.obratec.ting.android.live.common.input.filter.addInputFilter
import app.stats2.DensityUtils
import app.ui.util.KeyboardUtils
import app.log2.Log2
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.async.TaskScheduler
import app.toast.ToastManager2

/**
 *
 * @Desc : 自定义礼物的输入弹框
 *
 */
class LiveTxtGiftInputDialog : LiveBaseDialogFragment() {

    /**
     * Looked up in init and null before that, so every use goes through ?. and does nothing until
     * init has run.
     */
    private var editText: EditText? = null

    /** 确认按钮 */
    private var confirmButton: TextView? = null

    /** 调用方引用，用于恢复样式 */
    private var inputTarget: BaseGiftPanelDialog<*>? = null

    /**
     * Written back into the field by restoreInput; when null the field ends up empty and the
     * cursor is placed at 0.
     */
    private var originContent: String? = null

    /**
     * Only one listener is held, and a later setInputListener call replaces it; it is called on
     * confirm after the panel's ext info has been set.
     */
    private var listener: InputListener? = null

    /**
     * Created on first use in setupKeyboardHelper and detached in dismiss through hideKeyboard.
     */
    private var keyboardHelper: KeyboardHelper? = null

    fun setInputListener(listener: InputListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun newInstance(
            inputTarget: BaseGiftPanelDialog<*>?, originContent: String
        ): LiveTxtGiftInputDialog {
            val dialog = LiveTxtGiftInputDialog()
            dialog.inputTarget = inputTarget
            dialog.originContent = originContent
            return dialog
        }
    }

    /**
     * Starts from the base class params and turns the dialog into a full-width strip anchored to
     * the bottom; 56dp is about 168 px at a screen density of 3.0.
     */
    override fun getCustomLayoutParams(): DialogParams {

        val customLayoutParams = super.getCustomLayoutParams()
        customLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        customLayoutParams.height = DensityUtils.dp2px(mActivity, 56f)
        customLayoutParams.gravity = Gravity.BOTTOM
        customLayoutParams.animations = StyleIds.host_popup_window_from_bottom_animation
        return customLayoutParams
    }

    override fun load() {
        // load relies on the views that init looks up. Because this watcher is registered, the
        // delayed setText in restoreInput also fires it, so a non-empty originContent such as
        // "abc" enables confirm as soon as it is restored.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                confirmButton?.isEnabled = !TextUtils.isEmpty(s?.toString())
            }
        })
        // The order is: store the text on the caller panel, restore the panel's alpha, notify the
        // listener with the same text, then close.
        confirmButton?.setOnClickListener {
            inputTarget?.setExtInfo(editText?.text.toString())

            //还原礼物面板 alpha
            inputTarget?.dialogRoot?.alpha = 1f
            listener?.onInputConfirmed(editText?.text.toString())
            dismiss()
        }
    }

    /**
     * Prepares the soft input for this fragment, then restores the text and puts the cursor at its
     * end. For example "hello" leaves the cursor at 5, and a null originContent gives empty text
     * with the cursor at 0.
     */
    private fun restoreInput() {
        KeyboardUtils.adjustSoftInputForFragment(this, editText)
        editText?.setText(originContent)
        editText?.setSelection(if (originContent != null) originContent!!.length else 0)
    }

    /**
     * Confirm starts disabled, so empty text can't be sent until the watcher from load sees at
     * least one character.
     */
    override fun init() {
        editText = view?.findViewById(ViewIds.live_input_gift_txt)

        confirmButton = view?.findViewById(ViewIds.live_tv_confirm)
        confirmButton?.isEnabled = false
        // The callback only logs the reported count and shows a toast once it is above 20, so a
        // count of 21 warns and 20 does not; any trimming of the text is left to
        // CustomLengthFilter.
        val lengthCallBack = CustomLengthFilter(object : ILengthFilterCallBack {
            @SuppressLint("SetTextI18n")
            override fun getMaxLength(totalCount: Int) {
                Log2.info("LiveTxtGiftInputDialog", "输入的数量: $totalCount")
                if (totalCount > 20) {
                    ToastManager2.showBasic("最多只能输入20个字符")
                }
            }

        })
        editText?.addInputFilter(lengthCallBack)
        editText?.requestFocus()
        // The original text is not shown at once but appears only after this 300 ms delay, even
        // though focus was requested just before.
        TaskScheduler.postMainDelayed(
            {
                restoreInput()

            }, 300
        )

        // Any change that moves focus away from the field closes the dialog without confirming, so
        // the entered text is not passed on.
        editText?.setOnFocusChangeListener { _, hasFocus ->
            //监听 EditText 聚焦状态， 失去焦点，那么关闭弹窗
            if (!hasFocus) {
                dismiss()
            }
        }

        setupKeyboardHelper()
    }

    /**
     * Reuses an existing helper but attaches it to the activity and sets the listener again on
     * every call.
     */
    private fun setupKeyboardHelper() {
        if (keyboardHelper == null) {
            keyboardHelper = KeyboardHelper()
        }
        keyboardHelper?.attach(mActivity)
        keyboardHelper?.setListener(keyboardListener)
    }

    /**
     * Created when the fragment is constructed, so it already exists when setupKeyboardHelper
     * passes it on. A shown keyboard is only logged, while a hidden keyboard closes the dialog.
     */
    private val keyboardListener = object : KeyboardHelper.KeyboardListener {
        override fun onKeyboardShown(keyboardHeight: Int) {
            Log2.info("LiveTxtGiftInputDialog", "键盘弹出: $keyboardHeight")

        }

        override fun onKeyboardHidden(keyboardHeight: Int) {
            Log2.info("LiveTxtGiftInputDialog", "键盘隐藏: $keyboardHeight")
            dismiss()

        }
    }

    /**
     * Confirm, focus loss and keyboard hiding all end here, and each of them restores the caller
     * panel's alpha to 1 after the base dismiss.
     */
    override fun dismiss() {
        KeyboardUtils.hideActivityKeyboard(this)
        super.dismiss()
        Log2.info("LiveTxtGiftInputDialog","onDismiss")
        hideKeyboard()

        inputTarget?.dialogRoot?.alpha = 1f
    }

    /**
     * Only detaches the KeyboardHelper; the soft keyboard itself is hidden by KeyboardUtils at the
     * start of dismiss.
     */
    private fun hideKeyboard() {

        keyboardHelper?.detach()

    }




    override fun getLayoutId(): Int {
        return R.layout.live_txt_gift_input_layout
    }

    /**
     * Applies a no-title style with the GiftInputNumberDialog theme. The window setup runs only if
     * a dialog and its window already exist, and gives a transparent background with no resize or
     * pan for the soft keyboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.GiftInputNumberDialog)


        dialog?.let {
            if (it.window != null) {
                val window = it.window
                val layoutParams = window!!.attributes
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

                window.attributes = layoutParams
            }
        }
    }

    /**
     * Lets both the back key and a touch outside the strip cancel the dialog before the base class
     * builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Reapplies the transparent background and SOFT_INPUT_ADJUST_NOTHING once the window exists,
     * so the window is neither resized nor panned when the keyboard opens.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {

            if (it.window != null) {
                val window = it.window
                val layoutParams = window!!.attributes
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

                window.attributes = layoutParams
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        }
    }
}
