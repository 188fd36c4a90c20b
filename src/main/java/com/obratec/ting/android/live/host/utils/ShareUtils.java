/*
 * Builds share-panel and poster inputs for a live room, and tracks which channel a user shared to
 * and whether the share succeeded. The registration methods install one local-broadcast receiver
 * per known action and set a listener on the EventBridge singleton. The receivers are kept in
 * static slots. The listener's callbacks record a trace, send a broadcast and report the share to
 * the server. Receivers unregister themselves once their action arrives. Registration and
 * unregistration both go through the static slots, so a new registration first removes whatever
 * receiver that action's slot still holds.
 */
package com.obratec.ting.android.live.host.utils;

import app.core.EventBridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import live.share.SharePosterUtil;
import live.share.SharePosterData2;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.model.share.SimpleShareData;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import login.UserInfoManager;

import callback.ResultCallback;

import broadcast.LocalBroadcastHelper;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {
    /**
     * One static slot per action, holding the receiver currently registered for it;
     * registerShareReceiver fills these and unregisterShareReceiver empties them.
     */
    private static volatile BroadcastReceiver itemClickReceiver = null;
    private static volatile BroadcastReceiver tingZoneSuccessReceiver = null;
    private static volatile BroadcastReceiver userChatroomSuccessReceiver = null;

    // 分享渠道码
    public static final HashMap<String, String> shareCodes = new HashMap<String, String>() {{
        // EventBridge channel names map to the share codes sent to the server; a channel not
        // listed here, such as "qrcode", makes callers send "0".
        put("weixin", "1");
        put("weixinGroup", "2");
        put("qq", "3");
        put("qzone", "4");
        put("tSina", "5");
        put("tingZone", "6");
        put("xmGroup", "7");
    }};

    /**
     * Handles the channel-selection action by logging the chosen destination type and then
     * unregistering, so it reacts once per registration.
     */
    public static class ShareItemClickBroadcastReceiver extends BroadcastReceiver {
        private long recordId;

        public ShareItemClickBroadcastReceiver(long recordId) {
            this.recordId = recordId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, so any other intent reaching this receiver does
            // nothing.
            if (!"com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(intent.getAction())) {
                return;
            }
            LiveCommonUtils2.LiveLog.logInfo("直播间分享渠道选择回调：" + intent.getStringExtra("key_share_dest_type"));
            // Unregistering by action removes whatever receiver the static slot holds for this
            // action, which is this instance unless a later registration has replaced it.
            unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
        }
    }

    /**
     * Runs when the end-of-live post succeeds, tracking it with a fixed step and the record and
     * user ids captured at registration, then unregistering.
     */
    public static class ShareTingZoneSuccessBroadcastReceiver extends BroadcastReceiver {
        private long recordId;
        private long uid;

        public ShareTingZoneSuccessBroadcastReceiver(long recordId, long uid) {
            this.recordId = recordId;
            this.uid = uid;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"create_dynamic_success_action".equals(intent.getAction())) {
                return;
            }
            LiveCommonUtils2.LiveLog.logInfo("直播结束听友圈分享回调：");
            // "chaos" is what mapShareChannel produces for "tingZone", so this trace carries the
            // same item value as traces made through the listeners.
            trackShare("结束成绩", recordId, "chaos", uid);
            unregisterShareReceiver(context, "create_dynamic_success_action");
        }
    }

    /**
     * Built without ids: the anchor uid comes from the intent extra, defaulting to 0 when absent,
     * and the fan uid is the logged-in user.
     */
    public static class ShareUserChatroomTingZoneSuccessBroadcastReceiver extends BroadcastReceiver {

        private Long anchorUid;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"user_chatroom_share_ting_zong_sucess".equals(intent.getAction())) {
                return;
            }
            anchorUid = intent.getLongExtra("user_chatroom_anchor_uid", 0L);
            Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
            map.put("anchorUid", String.valueOf((anchorUid != null ? anchorUid : 0L)));
            map.put("fansUid", String.valueOf(UserInfoManager.getUid2()));
            map.put("type", "3");
            map.put("bizType", String.valueOf(1));
            // Code "6" is the shareCodes entry for "tingZone".
            map.put("shareCode", "6");
            // A null callback means the response is ignored.
            LiveRequestApi.sendFansClubFriendShip(map, null);
            unregisterShareReceiver(context, "user_chatroom_share_ting_zong_sucess");
        }
    }


    /**
     * Package-visible entry used by the receivers and listeners; it delegates to the private trace
     * method.
     */
    static void trackShare(String step, long recordId, String shareChannel, long uid) {
        trackLiveShareSuccess(step, recordId, shareChannel, uid);
    }

    /**
     * Renames three channels for the trace and passes the rest through unchanged; for example
     * "tSina" becomes "weibo", while "weixin" stays "weixin".
     */
    private static String mapShareChannel(String channel) {
        String shareDest = channel;

        // 群
        if ("xmGroup".equals(channel)) {
            shareDest = "group";
        }

        // ting圈
        else if ("tingZone".equals(channel)) {
            shareDest = "chaos";
        }

        // 微博
        else if ("tSina".equals(channel)) {
            shareDest = "weibo";
        }
        return shareDest;
    }

    /**
     * Returns null for a null detail. The title needs both anchor info and record info, while the
     * content needs only record info, so with no anchor info the title is "" but the content still
     * holds the record name.
     */
    public static SharePosterData2 createShareData(PersonLiveDetail result) {
        if (result == null) {
            return null;
        }

        PersonLiveDetail.LiveRecordInfo recordInfo = result.getLiveRecordInfo();
        LiveUserInfo liveUserInfo = result.getLiveAnchorInfo();

        SharePosterData2 data = new SharePosterData2();
        data.setPicUrl(getCoverUrl(result));
        data.setTitle(liveUserInfo != null && recordInfo != null ? recordInfo.name : "");
        data.setContent(recordInfo != null ? recordInfo.name : "");
        data.setNickname(result.getAnchorName());
        data.setAvatarUrl(liveUserInfo != null ? liveUserInfo.avatar : "");
        return data;
    }

    /**
     * 依次取recordInfo中的coverMiddle、coverSmall、coverLarge字段，都为空时取主播头像
     */
    public static String getCoverUrl(PersonLiveDetail data) {
        // Every miss returns "" rather than null, so the result can go straight into poster data.
        if (data == null) {
            return "";
        }
        PersonLiveDetail.LiveRecordInfo recordInfo = data.getLiveRecordInfo();
        if (recordInfo == null) {
            return "";
        }

        String url = null;
        if (!TextUtils.isEmpty(recordInfo.coverMiddle)) {
            url = recordInfo.coverMiddle;
        } else if (!TextUtils.isEmpty(recordInfo.coverSmall)) {
            url = recordInfo.coverSmall;
        } else {
            url = recordInfo.coverLarge;
        }
        // The avatar fallback is reached only when record info exists; a null recordInfo has
        // already returned "" without trying the avatar.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        LiveUserInfo userInfo = data.getLiveAnchorInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.avatar)) {
            return userInfo.avatar;
        }

        return "";
    }

    /**
     * 创建分享面板入参
     */
    public static ShareInfo createSharePanelParams(long liveRecordId, long hostUid, SimpleShareData shareData, int tabType) {
        // Fills the same fields as showSharePanel but with type 103 and no albumId, and it
        // generates no poster. totalCount carries the record id and remainingTime carries the host
        // uid.
        ShareInfo info = new ShareInfo(103, "liveRoom", tabType);
        info.totalCount = liveRecordId;
        info.remainingTime = hostUid;
        info.simpleData = shareData;
        return info;
    }

    /**
     * 订阅听圈分享
     */
    public static void registerTingZoneShare(Context context, long recordId, long uid) {
        // The receiver handles the tingZone post, so the listener below skips "tingZone" and
        // "chaos" to avoid tracking that share twice; on that path it does not call clear().
        registerShareReceiver(context, recordId, "create_dynamic_success_action", uid);
        EventBridge.getInstance().setListener(new EventBridge.Listener() {
            @Override
            public void onFailure(String channel) {
                EventBridge.getInstance().clear();
            }

            @Override
            public void onSuccess(String channel) {
                // 发布听圈这里不用打点
                if ("tingZone".equals(channel) || "chaos".equals(channel)) {
                    return;
                }
                // Every other channel is tracked with the end-of-live step, and the bridge is
                // cleared afterwards.
                trackShare("结束成绩", recordId, channel, uid);
                EventBridge.getInstance().clear();
            }
        });
    }

    /**
     * 注册分享回调的监听
     */
    public static void registerShareReceiver(Context context, final long recordId, String action, long uid) {
        LiveCommonUtils2.LiveLog.logInfo("直播分享注册：" + action);

        BroadcastReceiver receiver = null;

        // 选择分享渠道
        if ("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(action)) {
            // Unregistering the old receiver before the slot is overwritten stops it from staying
            // registered with nothing left to reference it.
            if (null != itemClickReceiver) {
                unregisterShareReceiver(context, action);
            }
            // The chained assignment stores the new receiver in its slot and in the local variable
            // that gets registered below.
            receiver = itemClickReceiver = new ShareItemClickBroadcastReceiver(recordId);
        }
        // 结束成绩发布听圈
        else if ("create_dynamic_success_action".equals(action)) {
            if (null != tingZoneSuccessReceiver) {
                unregisterShareReceiver(context, action);
            }
            receiver = tingZoneSuccessReceiver = new ShareTingZoneSuccessBroadcastReceiver(recordId, uid);
        }
        // IMV3增加回调监听
        else if ("user_chatroom_share_ting_zong_sucess".equals(action)) {
            if (userChatroomSuccessReceiver != null) {
                unregisterShareReceiver(context, action);
            }
            receiver = userChatroomSuccessReceiver = new ShareUserChatroomTingZoneSuccessBroadcastReceiver();
        } else {
            // An unknown action registers nothing and leaves every slot untouched.
            return;
        }

        LocalBroadcastHelper.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * 注册分享的监听
     */
    public static void registerLiveShareCallback(Context context, final Long roomId, final Long chatId,
                                                 final Long liveRecordId, final Long uid, final Long anchorUid) {
        // 选择分享渠道
        registerShareReceiver(context, liveRecordId != null ? liveRecordId : 0L, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE", uid != null ? uid : 0L);
        // 注册听圈分享（v3版本IM增加回调监听）
        if (anchorUid != null) {
            // Registered only when an anchor uid is given, matching the fans-club request below,
            // which also requires it. Null Long arguments fall back to 0 throughout.
            registerShareReceiver(context, liveRecordId != null ? liveRecordId : 0L, "user_chatroom_share_ting_zong_sucess", uid != null ? uid : 0L);
        }
        EventBridge.getInstance().setListener(new EventBridge.Listener() {

            @Override
            public void onSuccess(String channel) {
                // Every success is tracked first with an empty step, including qrcode.
                trackShare("", liveRecordId != null ? liveRecordId : 0L, channel, uid != null ? uid : 0L);
                // 二维码分享不做后续处理
                if ("qrcode".equals(channel)) {
                    // A qrcode share returns before the broadcast, the server report and the
                    // unregistering, so the selection receiver stays registered.
                    return;
                }

                // Tells other local receivers that the share succeeded.
                Intent intent = new Intent("share_live_success_action");
                LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
                // 分享回调上报

                if (!TextUtils.isEmpty(channel)) {
                    // Example: channel "qq" with all ids null sends roomId, chatId, liveRecordId
                    // and uid as "0", with shareCode "3".
                    Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
                    map.put("roomId", String.valueOf(roomId != null ? roomId : 0));
                    map.put("chatId", String.valueOf(chatId != null ? chatId : 0));
                    map.put("liveRecordId", String.valueOf(liveRecordId != null ? liveRecordId : 0));
                    map.put("uid", String.valueOf(uid != null ? uid : 0));
                    map.put("shareCode", shareCodes.get(channel) != null ? shareCodes.get(channel) : "0");
                    LiveRequestApi.getShareCallback(map, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean aBoolean) {
                            // The bridge is cleared only on a true response; false or null leaves
                            // it as is, while any error clears it.
                            if (aBoolean != null && aBoolean) {
                                EventBridge.getInstance().clear();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            EventBridge.getInstance().clear();
                        }
                    });
                }

                // The fans-club request and the unregistering happen only for a non-zero uid; with
                // a null or 0 uid the selection receiver stays registered.
                if (uid != null && uid != 0) {
                    // 听圈分享时回调放在IM监听，其他分享需要主动请求
                    if (anchorUid != null && !"tingZone".equals(channel)) {

                        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
                        map.put("anchorUid", String.valueOf(anchorUid != null ? anchorUid : 0));
                        map.put("fansUid", String.valueOf(uid != null ? uid : 0));
                        map.put("type", "3");
                        map.put("shareCode", shareCodes.get(channel) != null ? shareCodes.get(channel) : "0");
                        map.put("bizType", String.valueOf(1));
                        LiveRequestApi.sendFansClubFriendShip(map, null);
                    }

                    // 分享回调后解除注册
                    unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
                }
            }

            @Override
            public void onFailure(String channel) {
                // A tSina failure is routed through onSuccess, so it is tracked, broadcast and
                // reported exactly like a success.
                if ("tSina".equals(channel)) {
                    // 微博分享失败也要上报
                    onSuccess(channel);
                } else {
                    // Any other failure clears the bridge and unregisters both receivers this
                    // method may have registered.
                    EventBridge.getInstance().clear();
                    unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
                    if (anchorUid != null) {
                        unregisterShareReceiver(context, "user_chatroom_share_ting_zong_sucess");
                    }
                }
            }
        });

    }

    /**
     * 分享成功埋点
     */
    private static void trackLiveShareSuccess(String step, long recordId, String shareChannelCode, long uid) {
        // A null channel becomes "" so that both the log line and mapShareChannel receive a
        // string.
        if (shareChannelCode == null) {
            shareChannelCode = "";
        }
        LiveCommonUtils2.LiveLog.logInfo("直播间分享成功share: " + shareChannelCode);

        // Sends a trace with fixed meta and service ids, the mapped channel as Item, the uid, and
        // the current live-room parameters.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33465)
                .setServiceId("dialogClick")
                .put("Item", mapShareChannel(shareChannelCode))
                .put("uid", String.valueOf(uid))
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * 调用此方法进入分享界面
     *
     * @param liveRecordId 直播回放ID
     * @param hostUid      主播UID
     * @param entry        入口
     * @param albumId      专辑ID
     */
    public static SharePanelDialog showSharePanel(Activity activity, final long liveRecordId, final long hostUid,
                                                  SharePosterData2 shareData, int entry, long albumId) {

        // Differs from createSharePanelParams in using type 308 and setting albumId. The poster is
        // generated from the same info before the panel is built.
        ShareInfo mShareInfo = new ShareInfo(308, "liveRoom", entry);
        mShareInfo.totalCount = liveRecordId;
        mShareInfo.remainingTime = hostUid;
        mShareInfo.simpleData = shareData;
        mShareInfo.albumId = albumId;

        // 生成分享图
        SharePosterUtil.INSTANCE.shareRoomToPoster(hostUid, mShareInfo, shareData);
        // 唤起分享面板
        ShareLauncher shareLauncher = new ShareLauncher(activity, mShareInfo);
        SharePanelDialog dialog = shareLauncher.createSharePanel();
        return dialog;
    }

    /**
     * 注销广播接收器
     */
    public static void unregisterShareReceiver(Context context, String action) {
        // Logs even when nothing is registered for the action.
        LiveCommonUtils2.LiveLog.logInfo("直播分享解除注册：" + action);

        BroadcastReceiver receiver = null;
        // Each slot is nulled before its receiver is removed, so a later registerShareReceiver
        // sees an empty slot and does not unregister twice.
        if ("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(action) && null != itemClickReceiver) {
            receiver = itemClickReceiver;
            itemClickReceiver = null;
        } else if ("create_dynamic_success_action".equals(action) && null != tingZoneSuccessReceiver) {
            receiver = tingZoneSuccessReceiver;
            tingZoneSuccessReceiver = null;
        } else if ("user_chatroom_share_ting_zong_sucess".equals(action) && null != userChatroomSuccessReceiver) {
            receiver = userChatroomSuccessReceiver;
            userChatroomSuccessReceiver = null;
        }

        // An unknown action, or a known action whose slot is already empty, ends here without
        // calling LocalBroadcastHelper.
        if (receiver == null) {
            return;
        }
        LocalBroadcastHelper.getInstance(context).unregisterReceiver(receiver);
    }
}
