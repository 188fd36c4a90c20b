/*
 * Turns incoming push payloads into click reports and app launches. reportPushClick parses the
 * JSON payload on a worker thread and uploads a click record through PushReportManager.
 * handlePushMessage parses the payload, records an arrival trace and parks the parsed model and
 * raw text in PushManager2 as pending. It then starts MainActivity with the message attached. The
 * init, registerPush and unregisterPush overrides have empty bodies.
 */
package com.obratec.ting.android.host.manager.push;

import app.misc.PushArrivedTraceModel;
import app.misc.PushTraceManager;
import pushreport.PushReportManager;
import app.push6.PushManager2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.routeservice.service.push.IPushLogicService;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.util.Map;

import app.util.arraymap.ArrayMap2;

/**
 * 各种push的接口实现类
 *
 *
 */
public class PushLogicServiceImpl implements IPushLogicService {

    @Override
    public void reportPushClick(final String msg) {
        // All parsing and uploading happen off the caller's thread, so the caller gets no result
        // and any failure is only printed.
        XmAppHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        // A payload that is not valid JSON for PushModel throws and is swallowed
                        // by the catch below, so nothing is reported.
                        PushModel model = new Gson().fromJson(msg, PushModel.class);
                        if (model != null) {
                            // msgId, the fixed provider tag and createTime are always put, even
                            // when msgId is null; recSrc, recTrack and url are added only when
                            // non-empty.
                            Map<String, String> params = new ArrayMap2<>();
                            params.put("msgId", model.msgId);
                            params.put("provider", "whsh");
                            if (!TextUtils.isEmpty(model.recSrc)) {
                                params.put("recSrc", model.recSrc);
                            }
                            if (!TextUtils.isEmpty(model.recTrack)) {
                                params.put("recTrack", model.recTrack);
                            }
                            if (!TextUtils.isEmpty(model.url)) {
                                params.put("url", model.url);
                            }
                            // createTime is the moment this upload is built, in epoch milliseconds
                            // as a decimal string, not the time the push was sent.
                            params.put("createTime", "" + System.currentTimeMillis());
                            PushReportManager.getInstance().uploadPushClick(BaseApplication.getMyApplicationContext(), params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void handlePushMessage(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                PushModel pushModel = new Gson().fromJson(message, PushModel.class);
                int messageType = pushModel.messageType;
                if (!TextUtils.isEmpty(pushModel.msgId)) {
                    // A msgId with at least three underscore-separated parts carries the type in
                    // its second part: "a_7_b" overrides messageType with 7. If that part is not a
                    // number, the payload's own messageType stays.
                    String[] msgIds = pushModel.msgId.split("_");
                    if (msgIds.length > 2) {
                        try {
                            int temp = Integer.parseInt(msgIds[1]);
                            messageType = temp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                PushTraceManager.Companion companion = PushTraceManager.Companion;
                // The trace captures companion.isEnabled() before setEnabled(true) runs further
                // down, so it records the flag's earlier value.
                PushArrivedTraceModel pushArrivedTraceModel = new PushArrivedTraceModel(pushModel.msgId, messageType, pushModel.url, companion.isEnabled(), pushModel.directLanding, System.currentTimeMillis());
                companion.getInstance().traceNotificationClick(pushArrivedTraceModel);


                // If parsing failed, the catch skips this step and the trace, but the activity is
                // still launched below.
                pushModel.isPush = true;
                PushManager2.setPendingModel(pushModel);
                companion.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The launch happens for every call, including an empty message or a failed parse; only
        // the push_message extra and the pending message depend on the text being non-empty.
        Context applicationContext = context.getApplicationContext();
        Intent intent = MainActivity.getMainActivityIntent(applicationContext);
        intent.putExtra("NOTIFICATION", true);
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("push_message", message);
            // The raw text is kept in two places: as an intent extra and as PushManager2's pending
            // message.
            PushManager2.setPendingMessage(message);
        }
        intent.putExtra("push_provider", "xiaomi");
        try {
            applicationContext.startActivity(intent);
        } catch (Exception e) {
            // If startActivity throws, the failure goes to XDCS with the component's package and
            // class names; pkg and cls stay empty when reading the component fails.
            String pkg = "";
            String cls = "";
            try {
                pkg = intent.getComponent().getPackageName();
                cls = intent.getComponent().getClassName();
            } catch (Exception e1) {
            }
            XDCSCollectUtil.statErrorToXDCS("vivo_push_start", "e = " + e.toString() + intent.getComponent().getPackageName() + "____" + pkg + "__" + cls);
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void registerPush(String pushToken) {

    }

    @Override
    public void unregisterPush() {

    }

}
