/*
 * Receives the result of stopping the mic before a random PK: a failure shows only a fixed toast,
 * while a success shows another fixed toast and then starts the simple-division match through the
 * stored interaction.
 */
package com.obratec.ting.android.calravio.components.component2;

import com.obratec.ting.android.liveim.base.callback.ISendCallback;

import app.stats2.ToastUtil;

class StopMicCallback implements ISendCallback {
    final AudienceComponentInteraction interaction;

    StopMicCallback(AudienceComponentInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onSendError(int code, String message) {
        ToastUtil.showToast("\u5173\u95ed\u8fde\u9ea6\u5931\u8d25");
    }

    @Override
    public void onSendSuccess() {
        ToastUtil.showToast("\u5df2\u5173\u95ed\u8fde\u9ea6");
        AudienceComponentInteraction.requestSimpleDivisionPk(this.interaction);
    }
}
