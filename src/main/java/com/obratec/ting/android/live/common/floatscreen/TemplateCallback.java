/*
 * Finishes the template lookup after a fetch. The returned model is searched by the requested id
 * in decimal string form, and a template found there is applied to the view with the original
 * message and parsed content. A null model, a template missing from the model or a failed request
 * each report the error and hide the view.
 */
package com.obratec.ting.android.live.common.floatscreen;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;

import callback.ResultCallback;

class TemplateCallback
        implements ResultCallback<LiveTemplateModel> {

    /**
     * Supplies the view and message, so this callback holds no view reference of its own.
     */
    final NoticeCallback noticeCallback;
    final int templateId;
    final FloatScreenContentModel contentModel;

    TemplateCallback(NoticeCallback callback,
                            int templateId,
                            FloatScreenContentModel contentModel) {
        this.noticeCallback = callback;
        this.templateId = templateId;
        this.contentModel = contentModel;
    }

    @Override
    public void onSuccess(@Nullable LiveTemplateModel model) {
        if (model == null) {
            FloatScreenView.reportError(noticeCallback.view,
                    "飘屏显示失败：未查询到模板信息，getSingleTemplateById, data==null，m="
                    + noticeCallback.message);
            FloatScreenView.hideOnErrorFor(noticeCallback.view);
            return;
        }

        LiveTemplateModel.TemplateDetail template =
                model.getTemplateById(String.valueOf(templateId));
        if (template != null) {
            FloatScreenView.applyTemplateFor(noticeCallback.view,
                    noticeCallback.message,
                    contentModel,
                    template);
        } else {
            FloatScreenView.reportError(noticeCallback.view,
                    "飘屏显示失败：未查询到模板信息，getSingleTemplateById, detail==null，m="
                    + noticeCallback.message);
            FloatScreenView.hideOnErrorFor(noticeCallback.view);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        FloatScreenView.reportError(noticeCallback.view,
                "飘屏显示失败：查询到模板信息请求失败，getSingleTemplateById, code="
                + errorCode + ", errorMsg=" + errorMsg + noticeCallback.message);
        FloatScreenView.hideOnErrorFor(noticeCallback.view);
    }
}
