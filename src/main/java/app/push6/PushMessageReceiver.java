/*
 * Receives push SDK callbacks for clicked and arrived messages. A click goes to the routed push
 * logic service when one is registered. Otherwise startMainActivityWithPush parses the message,
 * records a click trace, stores the model and raw JSON in PushManager2 for the later intent parse,
 * and launches the main activity with notification extras. Arrivals with message id 1 record a
 * push filter entry by title, and transmitted messages are ignored.
 */
package app.push6;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.routeservice.service.push.IPushLogicService;

import app.misc.PushArrivedTraceModel;
import app.misc.PushTraceManager;
import app.push2.PushNotifyManager;
import app.push4.PushMessageReceiver4;
import app.routing.ServiceRouter;


public class PushMessageReceiver extends PushMessageReceiver4 {

    /**
     * Parse failures are swallowed, so the activity still starts when the content cannot be parsed
     * or is empty.
     */
    public void startMainActivityWithPush(Context context, String messageContent) {
        if (!TextUtils.isEmpty(messageContent)) {
            try {
                Gson gson = new Gson();
                PushModel pushModel = gson.fromJson(messageContent, PushModel.class);
                int messageType = pushModel.messageType;
                if (!TextUtils.isEmpty(pushModel.msgId)) {
                    // A msgId with at least three underscore-separated parts overrides messageType
                    // with its second part. For example, "a_205_b" gives 205, while a non-numeric
                    // second part keeps the model's own type.
                    String[] split = pushModel.msgId.split("_");
                    if (split.length > 2) {
                        try {
                            messageType = Integer.parseInt(split[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                PushArrivedTraceModel traceModel = new PushArrivedTraceModel(pushModel.msgId, messageType, pushModel.url, PushTraceManager.Companion.isEnabled(), pushModel.directLanding, System.currentTimeMillis());
                PushTraceManager.Companion.getInstance().traceNotificationClick(traceModel);
                pushModel.isPush = true;
                // Once stored here, the model is what PushManager2.parsePushModel returns when the
                // launched intent carries the same JSON.
                PushManager2.setPendingModel(pushModel);
                PushTraceManager.Companion.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context appContext= context.getApplicationContext();
        Intent intent=MainActivity.getMainActivityIntent(appContext);
        intent.putExtra("NOTIFICATION", true);
        if (!TextUtils.isEmpty(messageContent)) {
            intent.putExtra("push_message", messageContent);
            // The stored raw JSON lets PushManager2 recognise this intent and reuse the model
            // stored above instead of parsing again.
            PushManager2.setPendingMessage(messageContent);
        }
        intent.putExtra("push_provider", "xiaomi");

        // Starts from the application context; a failure is reported to the error stats with the
        // intent's target component instead of propagating.
        try {
            appContext.startActivity(intent);
        } catch (Exception e) {
            String packageName = "";
            String className = "";
            try {
                packageName = intent.getComponent().getPackageName();
                className = intent.getComponent().getClassName();
            } catch (Exception ex) {
            }
            String errorMsg = "e = " + e.toString() + intent.getComponent().getPackageName() + "____" + packageName + "__" + className;
            XDCSCollectUtil.statErrorToXDCS("vivo_push_start", errorMsg);
        }
    }

    @Override
    public void onTransmitMessageArrived(int messageId, Context context, String messageContent) {

    }

    @Override
    public void onPushMessageArrived(int messageId, Context context, String messageContent, String title) {
        // Only message id 1 records the filter entry.
        if (messageId == 1) {
            PushNotifyManager.recordPushFilter(title, true);
        }

    }

    @Override
    public void onPushMessageClicked(int messageId, Context context, String messageContent) {
        PushManager2.logDebug("onPushMessageClicked messageContent " + messageContent);
        // With no push logic service registered, the fallback launch runs and an error stat
        // records the message content.
        IPushLogicService pushLogicService = ServiceRouter.getInstance().getService(IPushLogicService.class);
        if (pushLogicService != null) {
            pushLogicService.handlePushMessage(context, messageContent);
        } else {
            startMainActivityWithPush(context, messageContent);
            XDCSCollectUtil.statErrorToXDCS("xiaomi_push_click_error", messageContent);
        }
    }

}
