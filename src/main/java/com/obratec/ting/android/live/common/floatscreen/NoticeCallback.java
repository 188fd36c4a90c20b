/*
 * Receives the parsed notice content, stores it on the view and resolves its template. A null
 * result or a template id of zero or less is reported and hides the view. A template that
 * LiveTemplateManager already holds is applied at once, and a missing one is fetched with a
 * TemplateCallback carrying this callback, the id and the content. Parse errors are also reported
 * and hide the view.
 */
package com.obratec.ting.android.live.common.floatscreen;

import app.util3.JsonParseTask;
import anim.preload.LiveTemplateManager;
import message.queue.MessageQueue2;

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;

class NoticeCallback
        implements JsonParseTask.ResultCallback<FloatScreenContentModel> {

    final FloatScreenView view;
    final CommonFloatScreenMessage message;

    NoticeCallback(FloatScreenView view,
                          CommonFloatScreenMessage message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
        FloatScreenView.reportError(view,
                "飘屏显示失败：反序列化异常, e=" + exception.getMessage() + ", m=" + message);
        FloatScreenView.hideOnErrorFor(view);
    }

    @Override
    public void onSuccess(FloatScreenContentModel result) {
        MessageQueue2.log("解析飘屏礼物成功: " + result
                + "\nmCurrentRoomId: " + FloatScreenView.getCurrentRoomId(view));

        // Stored before validation, so a rejected result still replaces the view's previous
        // content.
        FloatScreenView.setNoticeContent(view, result);

        if (result == null || result.getTmpId() <= 0) {
            FloatScreenView.reportError(view,
                    "飘屏显示失败：解析结果不合法，r=" + result);
            FloatScreenView.hideOnErrorFor(view);
            return;
        }

        int templateId = result.getTmpId();
        LiveTemplateManager manager = LiveTemplateManager.getInstance();
        LiveTemplateModel.TemplateDetail template = manager.getTemplate(templateId);
        // No cached template yet, so applying it waits for the fetch result.
        if (template == null) {
            manager.fetchSingleTemplateWithCallback(templateId,
                    new TemplateCallback(this, templateId, result));
        } else {
            FloatScreenView.applyTemplateFor(view, message, result, template);
        }
    }

}
