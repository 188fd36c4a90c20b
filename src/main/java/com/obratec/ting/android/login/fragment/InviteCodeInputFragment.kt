/*
 * Shows an invite-code page that the back key and right swipe cannot close, so the user leaves
 * only by skipping or by binding a code. Text and focus changes drive updateViews, which toggles
 * the clear button and the submit background. Submitting needs at least 8 characters after
 * trimming, asks for confirmation, then calls InviteCodeApi.consumeInviteCode. A confirmed skip
 * and a successful bind both set submitted, record finish data and an XDCS entry, then run
 * finishAction. Destroying the view resets LoginActivity.inviteCodePageShowing.
 */
package com.obratec.ting.android.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.obratec.live.R
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.activity.login.LoginActivity
import com.obratec.ting.android.host.live.net.InviteCodeApi
import com.obratec.ting.android.login.view.InviteCodeConfirmDialog
import com.obratec.ting.android.login.view.InviteCodeSkipDialog
import com.obratec.ting.android.opensdk.datatrasfer.IDataCallBack
import com.obratec.ting.android.xmutil.SystemServiceManager

/**
 * 填邀请码页面。
 *
 * 确认跳过或绑定成功都会触发 [finishAction]。
 */
class InviteCodeInputFragment : BaseLoginFragment() {

    /** 绑定成功或确认跳过后执行 */
    var finishAction: Runnable? = null

    /**
     * These fields stay null until initUi runs, so every later use goes through a safe call.
     */
    private var codeEdit: EditText? = null
    private var clearButton: ImageView? = null
    private var submitButton: TextView? = null

    /** 是否已绑定成功 / 已确认跳过 */
    private var submitted = false

    override fun getContainerLayoutId(): Int = R.layout.login_fra_invite_code_input

    override fun getPageLogicName(): String? = "login_invite_code"

    override fun onBackPressed(): Boolean {
        // 拦截返回键
        return true
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        // 禁用右滑关闭
        setCanSlided(false)

        codeEdit = findViewById(R.id.login_invite_code_submit_edit) as EditText?
        clearButton = findViewById(R.id.login_invite_code_delete) as ImageView?
        submitButton = findViewById(R.id.login_invite_code_submit_btn) as TextView?
        val skipButton: View = findViewById(R.id.login_invite_code_skip)

        // When the debouncer's onClick returns false, the lambda returns early and a rapid repeat
        // click reaches no handler.
        skipButton.setOnClickListener { ClickDebouncer.getInstance().onClick(it) || return@setOnClickListener; onSkipClicked(it) }
        clearButton?.setOnClickListener { ClickDebouncer.getInstance().onClick(it) || return@setOnClickListener; onClearClicked(it) }
        submitButton?.setOnClickListener { ClickDebouncer.getInstance().onClick(it) || return@setOnClickListener; onSubmitClicked(it) }

        // 监听输入变化：控制清空按钮显隐 + 提交背景切换
        codeEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                updateViews(s?.toString().orEmpty())
            }
        })

        // 焦点变化时切换清空按钮显隐
        codeEdit?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            clearButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        // 自动获焦
        codeEdit?.requestFocus()
        // This runs once after requestFocus so the first state matches any prefilled text. For
        // example, an empty field keeps the clear button hidden and the grey stroke background.
        updateViews(codeEdit?.text?.toString().orEmpty())
    }

    /**
     * 刷新按钮 UI：
     *  - 清空按钮：获焦 + 有输入 → 显示；其他情况隐藏
     *  - 提交按钮：输入长度 ≥ 8 → 提交背景；< 8 → 灰色描边背景
     */
    private fun updateViews(text: String) {
        // hasText ignores whitespace but canSubmit counts raw length. Eight spaces therefore show
        // the submit background while hiding the clear button, and confirmAndSubmit later trims
        // them and rejects the input.
        val hasText = text.isNotBlank()
        val canSubmit = text.length >= 8
        val focused = codeEdit?.isFocused == true

        clearButton?.visibility = if (focused && hasText) View.VISIBLE else View.GONE

        submitButton?.setBackgroundResource(
            if (canSubmit) R.drawable.login_bg_rect_invite_code_submit
            else R.drawable.login_bg_rect_stroke_dddddd_radius_20
        )
    }

    private fun onClearClicked(view: View) {
        codeEdit?.editableText?.clear()
    }

    private fun onSkipClicked(view: View) {
        hideKeyboard()
        // The lambda's state changes happen only when InviteCodeSkipDialog invokes it, so showing
        // the dialog by itself changes nothing.
        InviteCodeSkipDialog(view.context) {
            setFinishCallBackData("onSkip")
            XDCSCollectUtil.statErrorToXDCS("InviteCode", " 跳过邀请码")
            submitted = true
            finishAction?.run()
        }.show()
    }

    private fun onSubmitClicked(view: View) {
        confirmAndSubmit()
    }

    /**
     * 提交前先弹确认框，确认后走 [sendConsumeRequest]。
     */
    private fun confirmAndSubmit() {
        // The trimmed text is both checked and sent. For example, " AB12CD34 " is sent as
        // "AB12CD34", while 7 characters return silently with no toast.
        val raw = codeEdit?.text?.toString().orEmpty().trim()
        if (raw.length < 8) {
            // 不足 8 位不提交
            return
        }
        hideKeyboard()
        // requireContext throws if the fragment is not attached when submit is handled.
        InviteCodeConfirmDialog(
            requireContext(),
            raw
        ) { sendConsumeRequest(raw) }.show()
    }

    private fun sendConsumeRequest(code: String) {
        InviteCodeApi.consumeInviteCode(code, object : IDataCallBack<String> {
            override fun onSuccess(data: String?) {
                handleSuccess(data.orEmpty())
            }

            // On failure submitted stays false and the page stays open for a retry. A null message
            // shows "(errorCode) 邀请码绑定失败" instead.
            override fun onError(errorCode: Int, message: String?) {
                ToastUtil.showFailToast(message ?: "($errorCode) ${"邀请码绑定失败"}")
                XDCSCollectUtil.statErrorToXDCS("InviteCode", "consumeInviteCode error $errorCode $message")
            }

            private fun handleSuccess(successMsg: String) {
                submitted = true
                // A blank or null server reply falls back to the default success text.
                ToastUtil.showSuccessToast(
                    successMsg.ifBlank { "邀请码绑定成功" }
                )
                setFinishCallBackData("onSuccess")
                XDCSCollectUtil.statErrorToXDCS(
                    "InviteCode",
                    "consumeInviteCode 邀请码绑定成功"
                )
                // If no finishAction was set, the bind still succeeds but the page does not close.
                finishAction?.run()
            }
        })
    }

    private fun hideKeyboard() {
        // Without the edit view there is no window token, so nothing is hidden.
        val edit = codeEdit ?: return
        val imm = SystemServiceManager.getInputMethodManager(MainApplication.getMyApplicationContext())
        imm?.hideSoftInputFromWindow(edit.windowToken, 0)
        // Clearing focus also hides the clear button through the focus listener set in initUi.
        edit.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginActivity.inviteCodePageShowing = false
    }

    companion object
}
