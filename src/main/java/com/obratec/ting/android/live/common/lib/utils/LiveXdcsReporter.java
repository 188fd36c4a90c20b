/*
 * Writes diagnostic messages to the local log and, when an IXdcsPost service is registered with
 * ServiceRouter, also posts them as events. The two failure reporters format chat-room join and
 * send failures into one line each and post them under a shared tag.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.text.TextUtils;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import app.routing.ServiceRouter;

/**
 * 直播Xdcs打点
 */
public class LiveXdcsReporter {

    /**
     * An empty or null tag falls back to a default and a null info becomes an empty string, so the
     * log and post calls never receive null. The local log is written whether or not the service
     * exists.
     */
    public static void postXdcsLog(String tag, String info) {
        if(TextUtils.isEmpty(tag)) {
            tag = "LiveXdcsUtil";
        }
        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        Logger.i(tag, info);

        IXdcsPost xdcs = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (xdcs != null) {
            xdcs.postEvent(tag, info);
        }
    }

    /**
     * 打印日志到Logcat和Xdcs
     * @param isForXdcs 是否需要进行Xdcs打点
     */
    public static void logXdcs(String tag, String info, boolean isForXdcs) {
        // With isForXdcs false the message is only logged locally, as given, so a null tag or info
        // is not replaced.
        if(isForXdcs) {
            postXdcsLog(tag, info);
        } else {
            Logger.i(tag, info);
        }
    }

    /**
     * 进入房间失败的信息
     */
    public static void reportJoinChatRoomFailure(JoinChatRoomConfig joinRoomModel, int errorCode, String msg) {
        try {
            long appId = 0;
            long liveUid = 0;
            long roomId = 0;
            // A null config reports all three ids as zero. For example, error 404 with no msg
            // yields "joinChatRoom failed, appId=0, userId=0, roomId=0, errorCode=404".
            if (null != joinRoomModel) {
                appId = joinRoomModel.appId;
                liveUid = joinRoomModel.userId;
                roomId = joinRoomModel.roomId;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("joinChatRoom failed, ");
            sb.append("appId=").append(appId);
            sb.append(", userId=").append(liveUid);
            sb.append(", roomId=").append(roomId);
            sb.append(", errorCode=").append(errorCode);
            if (!TextUtils.isEmpty(msg)) {
                sb.append(", errorMsg=").append(msg);
            }
            postXdcsLog("DrameRoRoomException", sb.toString());
        } catch (Exception e) {
            // Any failure while building or posting is printed and swallowed, so reporting never
            // throws into the caller.
            e.printStackTrace();
        }

    }

    /**
     * 发送数据失败
     */
    public static void reportSendMessageFailure(long roomId, CommonChatMessage message, int errorCode, String msg) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("sendMessage failed, ");
            sb.append("roomId=").append(roomId);
            sb.append(", errorCode=").append(errorCode);
            if (!TextUtils.isEmpty(msg)) {
                sb.append(", errorMsg=").append(msg);
            }
            // The message content is appended only when it is non-empty.
            if (null != message && !TextUtils.isEmpty(message.mMsgContent)) {
                sb.append(", msgContent=").append(message.mMsgContent);
            }
            postXdcsLog("DrameRoRoomException", sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
