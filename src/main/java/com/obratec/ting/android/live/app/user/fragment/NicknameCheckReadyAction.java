/*
 * Runs once the page animation ends: ret 0 toasts the server message or "审核中", reports the
 * nickname to the caller and closes the page; any other ret toasts the message or "修改失败" and keeps
 * the page open.
 */
package com.obratec.ting.android.live.app.user.fragment;

import com.obratec.ting.android.host.model.base.BaseModel;

import app.callback7.ReadyListener;
import app.stats2.ToastUtil;

class NicknameCheckReadyAction implements ReadyListener {

    final NicknameCheckCallback callback;

    final BaseModel model;

    NicknameCheckReadyAction(NicknameCheckCallback callback, BaseModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onReady() {
        if (model.getRet() == 0) {
            ToastUtil.showToast(model.getMsg() != null ? model.getMsg() : "审核中");
            EditPersonalInfoFragment.finishWithCallbackData(callback.fragment);
            callback.fragment.finish();
        } else {
            ToastUtil.showToast(model.getMsg() != null ? model.getMsg() : "修改失败");
        }
    }
}
