/*
 * Receives the result of one nickname check and holds the fragment plus the unsigned parameter
 * copy for that submit. A non-null success model is handed to NicknameCheckReadyAction after the
 * page animation. An error dismisses the shared progress dialog and branches on the code: 40003
 * opens the contact dialog, 40001 asks for confirmation and resubmits through
 * NicknameConfirmAction, and 40002 and other codes show a toast. An empty message skips every
 * dialog and toast.
 */
package com.obratec.ting.android.live.app.user.fragment;

import android.text.TextUtils;
import android.view.Gravity;

import com.obratec.ting.android.host.model.base.BaseModel;

import callback.ResultCallback;
import app.progress.ConfirmDialogBuilder;
import app.stats2.ToastUtil;

import java.util.Map;

class NicknameCheckCallback implements ResultCallback<BaseModel> {

    final EditPersonalInfoFragment fragment;

    /**
     * Unsigned nickname params, without confirm, nonce or signature, kept for the confirmed
     * resubmit.
     */
    final Map params;

    NicknameCheckCallback(EditPersonalInfoFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess(BaseModel model) {
        if (model != null) {
            fragment.doAfterAnimation(new NicknameCheckReadyAction(this, model));
        }
    }

    @Override
    public void onError(int code, String message) {
        if (!fragment.canUpdateUi()) return;
        if (EditPersonalInfoFragment.getProgressDialog(fragment) != null && EditPersonalInfoFragment.getProgressDialog(fragment).isShowing()) {
            EditPersonalInfoFragment.getProgressDialog(fragment).dismiss();
            EditPersonalInfoFragment.setProgressDialog(fragment,null);
        }
        // 40001 is the one case where the user may force the nickname through with confirm=true.
        if (code == 40002 || code == 40003) {
            if (!TextUtils.isEmpty(message)) {
                if (code == 40003) {
                    EditPersonalInfoFragment.showContactServiceDialogFor(fragment, message);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        } else if (code == 40001) {
            if (!TextUtils.isEmpty(message)) {
                new ConfirmDialogBuilder<>(fragment.getActivity())
                        .setCancelable(false)
                        .setMessage(message)
                        .setMessageGravity(Gravity.CENTER)
                        .setCancelText("取消")
                        .setOkButton("确认", new NicknameConfirmAction(this))
                        .show();
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message);
            }
        }
    }
}
