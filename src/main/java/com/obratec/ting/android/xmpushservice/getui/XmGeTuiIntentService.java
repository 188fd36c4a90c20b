/*
 * Receives callbacks from the Getui SDK and relays them. Pass-through data, the client id and
 * notification arrivals are re-broadcast inside the app under action
 * GeTuiConstants.serviceClassName, with an actionTypeKey extra naming the callback, for
 * XmGetuiLocalBroadCastReceiver to route. Notification clicks are handled here: the content is
 * URL-decoded, replaced by the decoded payload when one exists, parsed by PushUtils and passed to
 * the registered receiver. The first non-empty vendor token is forwarded to
 * XmGeTuiRegisterThirdTokenService.
 */
package com.obratec.ting.android.xmpushservice.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.push4.GeTuiConstants;

import app.push4.PushUtils;

import app.push4.XmPushManager;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obratec.ting.android.xmutil.Logger;

import java.net.URLDecoder;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * 1、onReceiveMessageData 处理透传消息<br>
 * 2、onReceiveClientId 接收 cid <br>
 * 3、onReceiveOnlineState cid 离线上线通知 <br>
 * 4、onReceiveCommandResult 各种事件处理回执 <br>
 */
public class XmGeTuiIntentService extends GTIntentService {

    private final String logTag = "GetuiXmPushManager";
    /**
     * Static, so it lasts for the whole process. After the first non-empty token is forwarded,
     * later tokens, even different ones, are ignored until the process restarts.
     */
    private static volatile boolean tokenRegistered = false;

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(final Context context, final GTTransmitMessage msg) {
        // The payload bytes become a String with the platform default charset, here and again for
        // the extra below.
        Logger.d(logTag, "onReceiveMessageData, GTTransmitMessage = " + new String(msg.getPayload()));
        try {
            final Intent intent = new Intent();
            intent.setAction(GeTuiConstants.serviceClassName);
            intent.putExtra(GeTuiConstants.actionTypeKey, "onReceiveMessageData");
            intent.putExtra(GeTuiConstants.transmitMessageKey, new String(msg.getPayload()));
            // Only receivers holding the permission named by the package name plus
            // GeTuiConstants.permissionReceive get this broadcast. The local receiver matches on
            // the action and routes on the "onReceiveMessageData" type.
            context.sendBroadcast(intent, context.getPackageName() + GeTuiConstants.permissionReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(final Context context, final String clientid) {
        // 将cid发送出去，让receiver手动调用重新绑定
        try {
            final Intent intent = new Intent();
            intent.setAction(GeTuiConstants.serviceClassName);
            intent.putExtra(GeTuiConstants.actionTypeKey, "onReceiveClientId");
            // The id is forwarded even when null or empty. The receiver logs an empty id as a
            // failure but still stores it and binds with it.
            intent.putExtra(GeTuiConstants.clientIdKey, clientid);
            context.sendBroadcast(intent, context.getPackageName() + GeTuiConstants.permissionReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d(logTag, "onReceiveClientId -> " + clientid);
    }

    @Override
    public void onReceiveOnlineState(final Context context, final boolean online) {
        Logger.d(logTag, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(final Context context, final GTCmdMessage cmdMessage) {
        Logger.d(logTag, "onReceiveCommandResult -> " + cmdMessage);
    }

    /**
     * 接收通知到来消息
     */
    @Override
    public void onNotificationMessageArrived(final Context context, final GTNotificationMessage msg) {
        // A null message is dropped without a broadcast. Otherwise the title and content travel as
        // extras to onPushMessageArrived.
        if (msg == null) {
            return;
        }
        Logger.d(logTag, "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = "
                + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
        try {
            final Intent intent = new Intent();
            intent.setAction(GeTuiConstants.serviceClassName);
            intent.putExtra(GeTuiConstants.actionTypeKey, "onNotificationMessageArrived");
            intent.putExtra(GeTuiConstants.receiveTitleKey, msg.getTitle());
            intent.putExtra(GeTuiConstants.receiveContentKey, msg.getContent());
            context.sendBroadcast(intent, context.getPackageName() + GeTuiConstants.permissionReceive);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收点击通知栏消息
     */
    @Override
    public void onNotificationMessageClicked(final Context context, final GTNotificationMessage msg) {
        if (msg == null) {
            return;
        }
        Logger.d(logTag, "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = "
                + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
        Logger.d(logTag, "onNotificationMessageClicked invoke: " + msg.getTitle() + "," + msg.getContent());

        // When the content is null or empty, msgContent stays as it is. If decoding throws, the
        // undecoded content is kept.
        String msgContent = msg.getContent();
        if (!TextUtils.isEmpty(msg.getContent())) {
            // 对通知内容进行 URL 解码
            try {
                msgContent = URLDecoder.decode(msgContent, "utf-8");
                Logger.d(logTag, "onNotificationMessageClicked -> msgContent = " + msgContent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 透传点击，根据 payLoad 转化真实内容
        String payload = msg.getPayload();
        // The payload takes priority: when both are present, msgContent ends as the decoded
        // payload and the decoded content is discarded. URLDecoder turns %XX sequences and '+'
        // into characters, so "x%3D1+y" becomes "x=1 y".
        if (!TextUtils.isEmpty(payload)) {
            try {
                msgContent = URLDecoder.decode(payload, "utf-8");
                Logger.d(logTag, "onNotificationMessageClicked -> payload = " + payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parsing happens before the receiver callback, and both get the same string. That string
        // is null when the content was null and there is no payload.
        PushUtils.parseXmPushModel(context, msgContent, "getui");

        if (XmPushManager.getInstance().getReceiver() != null) {
            // Push type 1 is the same value DistributeActivity and XmGetuiLocalBroadCastReceiver
            // pass.
            XmPushManager.getInstance().getReceiver().onPushMessageClicked(1, context, msgContent);
        }

    }

    /**
     * 厂商 Token 回调，厂商SDK集成上报过程
     *
     * @param device_token 厂商sdk返回的token
     */
    @Override
    public void onReceiveDeviceToken(final Context context, final String device_token) {
        Logger.d("intentSer", "onReceiveDeviceToken, 厂商回调 deviceToken = " + device_token);
        if (TextUtils.isEmpty(device_token)) {
            Logger.d("intentSer", "onReceiveDeviceToken, 厂商回调为空，deviceToken = " + device_token);
            return;
        }
        // An empty token returns before the flag is set, so a later non-empty token can still be
        // registered.
        if (tokenRegistered) {
            return;
        }
        tokenRegistered = true;
        XmGeTuiRegisterThirdTokenService.startTokenRegistration(context, device_token);
    }

}
