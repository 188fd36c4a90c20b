/*
 * Runs on confirming the 40001 dialog and resubmits the stored unsigned params with confirm=true,
 * so a fresh nonce and signature are built.
 */
package com.obratec.ting.android.live.app.user.fragment;

import app.progress.ConfirmDialogBuilder;

/**
 * 确认后以 confirm=true 重新提交昵称
 */
class NicknameConfirmAction implements ConfirmDialogBuilder.DialogButtonListener {

    final NicknameCheckCallback callback;

    NicknameConfirmAction(NicknameCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        EditPersonalInfoFragment.submitNicknameWithNonce(callback.fragment, callback.params, true);
    }
}
