/*
 * Turns the reply to a viewer's join-link request into a toast; a failed send shows the server
 * message, or a default text when empty, and posts a log.
 */
package app.audience.mic;

import android.text.TextUtils;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.liveim.base.callback.ISendCallback;

class JoinAnchorCallback implements ISendCallback {
    final AudienceComponent component;

    JoinAnchorCallback(AudienceComponent audienceComponent) {
        this.component = audienceComponent;
    }

    @Override
    public void onSendError(int i, String str) {
        ToastUtil.showToast(TextUtils.isEmpty(str) ? "申请连线失败" : str);
        LiveXdcsReporter.postXdcsLog("AudienceMicComponent", "requestJoinAudioMic failed:" + str);
    }

    @Override
    public void onSendSuccess() {
        ToastUtil.showToast("申请连线成功，已在申请队列中");
    }
}
