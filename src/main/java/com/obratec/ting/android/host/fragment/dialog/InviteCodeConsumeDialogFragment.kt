/*
 * Shows a non-cancelable bottom-sheet dialog where the user types an invite code and submits it
 * for binding. initView wires up the input box, its clear button, the submit button and a hint
 * link. A text watcher keeps the clear button's visibility and the submit button's enabled state
 * in step with the typed text. A submit tap reads the box and passes the text to submitInviteCode,
 * which calls InviteCodeApi.bind. On success it shows a toast and dismisses the dialog; on error
 * it shows a failure toast and leaves the dialog open.
 */
package com.obratec.ting.android.host.fragment.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import app.stats2.ToastUtil
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.host.live.net.InviteCodeApi
import com.obratec.ting.android.host.manager.ActionTracker
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import com.obratec.ting.android.xmutil.SystemServiceManager

class InviteCodeConsumeDialogFragment : BaseLoadDialogFragment() {

    private var inputBox: EditText? = null
    private var clearButton: View? = null
    private var submitButton: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.host_dialog_invite_code_consume
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.host_bottom_action_dialog)
        dataObserver = false
        // With isCancelable false, back presses and outside taps do not close the dialog, so it
        // closes through explicit dismiss calls such as the ones below.
        isCancelable = false
    }

    private var jumpHintView: View? = null

    override fun onStart() {
        dialog?.window?.apply {
            // The window spans the full width and is 445dp tall, converted to pixels through the
            // app context. It sits at the bottom, slides in from the bottom, and dims what is
            // behind it to 0.3.
            val layoutParams = attributes.apply {
                dimAmount = 0.3f
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = DensityUtil.dipToPx(BaseApplication.mAppInstance, 445)
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.host_popup_window_from_bottom_animation
            }

            // Assigning attributes back pushes the edited params to the window; changing the
            // returned object alone is not guaranteed to take effect.
            attributes = layoutParams
        }

        super.onStart()
        ActionTracker.record(2)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        // Tapping the root background closes the soft keyboard and takes focus off the input box.
        findViewById(R.id.host_invite_code_root)?.setOnClickListener {
            hideKeyboard()
        }

        inputBox = (findViewById(R.id.host_invite_code_input_box) as? EditText)?.also {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit. For example, "abc" shows the clear button but leaves
                // submit disabled, "ABCD1234" (8 characters) enables submit, and eight spaces
                // count as blank, so the clear button hides and submit stays disabled. clearButton
                // and submitButton are read at call time, so edits made before they are assigned
                // below are skipped by the safe calls.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let { text ->
                        clearButton?.run { visibility = if (text.isNullOrBlank().not()) View.VISIBLE else View.GONE }
                        submitButton?.run { isEnabled = text.isNullOrBlank().not() && text.length >= 8 }
                    }
                }
            })
        }

        clearButton = findViewById(R.id.host_invite_code_input_box_clear)?.apply {
            setOnClickListener {
                // ClickDebouncer filters rapid repeated taps; a rejected tap does nothing.
                if (ClickDebouncer.getInstance().onClick(it).not()) {
                    return@setOnClickListener
                }
                // Clearing the text fires afterTextChanged, which hides this button and disables
                // submit.
                inputBox?.editableText?.clear()
            }
        }

        submitButton = (findViewById(R.id.host_invite_code_submit_btn) as? TextView)?.apply {
            setOnClickListener {
                if (ClickDebouncer.getInstance().onClick(it).not()) {
                    return@setOnClickListener
                }
                // A missing editable yields null, which submitInviteCode turns into the prompt
                // toast instead of a request.
                inputBox?.editableText?.toString().also {
                    submitInviteCode(it)
                }
            }
        }

        jumpHintView = findViewById(R.id.host_invite_code_jump_hint)?.apply {
            setOnClickListener {
                if (ClickDebouncer.getInstance().onClick(it).not()) {
                    return@setOnClickListener
                }
                // The lambda given to JumpHintDialog dismisses this dialog when the hint dialog
                // invokes it.
                JumpHintDialog(it.context) {
                    dismiss()
                }.show()
            }
        }
    }

    private fun hideKeyboard() {
        // Uses the input box's window token to close the keyboard, and does nothing if the box was
        // not found.
        inputBox?.let { editText ->
            SystemServiceManager.getInputMethodManager(MainApplication.getMyApplicationContext())
                .hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
    }

    override fun initData() {
    }

    /**
     * This method only rejects null or blank input; the 8-character minimum exists only in the
     * submit button's enabled state, so direct callers can pass shorter codes.
     */
    fun submitInviteCode(inviteCode: String?) {
        if (inviteCode.isNullOrBlank()) {
            ToastUtil.showFailToast("请输入邀请码")
            return
        }
        InviteCodeApi.instance.bind(inviteCode, object : DataCallback<String> {
            override fun onSuccess(data: String?) {
                showBindSuccess(data)
            }

            private fun showBindSuccess(data: String?) {
                // A null or blank server message falls back to the default success text; otherwise
                // the server's text is shown unchanged.
                val msgStr = data?.toString()?.let {
                    if (it.isBlank()) {
                        "邀请码绑定成功"
                    } else {
                        it
                    }
                } ?: "邀请码绑定成功"
                ToastUtil.showToast(msgStr)
                dismiss()
            }

            override fun onError(code: Int, message: String?) {
                // With no message, the toast shows the numeric code in parentheses plus a generic
                // retry text, for example "(500) …". The dialog stays open so the user can try
                // again.
                ToastUtil.showFailToast(message ?: "($code) 未知错误，请稍后再试")
            }

        })
    }
}
