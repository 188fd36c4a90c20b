/*
 * Parses an "alert" object out of a JSON response into RequestError and, for confirm-style types,
 * shows a confirm dialog on the main thread. The OK button opens the alert's URL through
 * openUrlInternal. That method either hands the URL to the system or reopens MainActivity with a
 * bundle asking it to show the URL in WebActivity. After the dialog is shown, the caller's key is
 * stored as true in CacheStore.
 */
package com.obratec.ting.android.host.fragment.other;

import app.core.CacheStore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.async.TaskScheduler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.data.model.message.RequestError;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.CommonConstants;

import app.progress.ConfirmDialogBuilder;

import org.json.JSONObject;

import app.support2.UrlUtil;

public class DialogAlertHelper {
    /**
     * Package-level entry point that simply forwards to the private implementation.
     */
    static void openUrl(String url) {
        openUrlInternal(url);
    }

    /**
     * 打开链接：需外部打开的交给系统处理，否则在应用内网页打开
     *
     */
    private static void openUrlInternal(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = BaseApplication.getTopActivity();
        // Needs a live top activity to start from; if there is none, or it is finishing, the URL
        // is dropped.
        if (null != activity && !activity.isFinishing()) {
            if (UrlUtil.shouldOpenExternally(url)) {
                Intent netIntent = new Intent();
                netIntent.setAction(Intent.ACTION_VIEW);
                netIntent.setData(Uri.parse(url));
                // NEW_TASK is added, and startActivitySafely is used in case no app can handle the
                // URL.
                netIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.startActivitySafely(activity, netIntent);
            } else {
                Intent intent = MainActivity.getMainActivityIntent(activity);
                // MainActivity is brought forward with the stack above it cleared. It receives the
                // URL in a bundle plus the WebActivity class under the CommonConstants keys.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                Bundle bundle = new Bundle();
                bundle.putString("extra_url", url);
                intent.putExtra(CommonConstants.bundleKey, bundle);
                intent.putExtra(CommonConstants.classNameKey, WebActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 显示弹窗，供其他地方引用
     *
     */
    public static void showAlert(final Activity activity, String key, JSONObject jsonObject, int delay) {
        if (null == jsonObject || !jsonObject.has("alert")) {
            return;
        }
        RequestError alert = null;
        try {
            Gson gson = new Gson();
            // The alert value is read as a string and parsed by Gson; bad JSON is printed and
            // leaves alert null, so nothing is shown.
            alert = gson.fromJson(jsonObject.optString("alert"), RequestError.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (alert != null) {
            if ("toast".equalsIgnoreCase(alert.getType())) {

            } else if ("alter".equalsIgnoreCase(alert.getType()) || "confirm".equals(alert.getType())) {
                final RequestError request = alert;
                // The dialog is built on the main thread because showAlert may be called from a
                // background thread.
                TaskScheduler.postMain(new Runnable() {

                    @Override
                    public void run() {
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder<>(activity);
                        // 设置标题和提示
                        if (!TextUtils.isEmpty(request.getTitle())) {
                            builder.setTitle(request.getTitle());
                        }
                        if (!TextUtils.isEmpty(request.getDescription())) {
                            builder.setMessage(request.getDescription());
                        }
                        // 设置确认按钮和事件
                        if (!TextUtils.isEmpty(request.getConfirmButtonText())) {
                            // An OK button is added only when its text is non-empty; without it,
                            // the dialog has no way to open the URL.
                            builder.setOkButton(request.getConfirmButtonText(), new ConfirmDialogBuilder.DialogButtonListener() {

                                @Override
                                public void onClick() {
                                    openUrl(request.getUrl());
                                }
                            });
                        }
                        // 设置取消按钮，使用默认的关闭事件
                        if (request.isHasCancelButton() && !TextUtils.isEmpty(request.getCancelButtonText())) {
                            builder.setCancelButton(request.getCancelButtonText(), null);
                        }
                        builder.show();
                        // The key is marked true as soon as the dialog is shown, whichever button
                        // the user later picks.
                        CacheStore.getInstance().putBoolean(key, true);
                    }
                });

            }
        }
    }
}
