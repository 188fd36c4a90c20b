/*
 * Static helpers for sharing a video live room: they build poster data and a deep link, open the
 * share panel with tracking, and follow a share's outcome. shareLive sets an EventBridge listener
 * and registers local broadcast receivers. The receivers live in three static fields, one per
 * action; registering an action first unregisters its old receiver, and unregistering clears the
 * field. A successful share sends a local broadcast, reports the share to the server and may post
 * a fans club relation; a failed one clears the listener and the receivers.
 */
package com.obratec.ting.android.live.video.util;

import app.core.EventBridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import live.share.SharePosterData2;
import live.share.SharePosterUtil;

import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.manager.share.ShareInfo;
import com.obratec.ting.android.host.manager.share.ShareLauncher;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.utils.ShareUtils;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;

import callback.ResultCallback;

import login.UserInfoManager;

import broadcast.LocalBroadcastHelper;

public class IxbeVexShareUtils {

    /**
     * One slot per broadcast action, so at most one receiver per action is registered through
     * these helpers at a time.
     */
    private static volatile BroadcastReceiver itemClickReceiver, tingZoneSuccessReceiver, userChatroomReceiver;
    /**
     * Public static value written each time showSharePanel runs; shareLive works from its own
     * shareLiveId parameter instead.
     */
    public static long shareLiveId;

    public static SharePosterData2 buildShareParams(ILiveRoomDetail roomDetail) {
        // A null detail gives null share data.
        if (roomDetail == null)
            return null;

        SharePosterData2 shareData = new SharePosterData2();
        shareData.setUrl(buildLiveUrl(roomDetail.getLiveId()));
        shareData.setPicUrl(roomDetail.getSmallCoverPath());
        shareData.setTitle(roomDetail.getRoomTitle());
        shareData.setContent(roomDetail.getDescription());
        return shareData;
    }

    public static String buildLiveUrl(long liveId) {
        // A non-positive id yields null, so the share data then has no URL. Example: live id 123
        // becomes the link ending in live_id=123.
        if (liveId <= 0) {
            return null;
        }
        return "iting://open?msg_type=201&live_id=" + liveId;
    }

    public static SharePanelDialog showSharePanel(Activity activity, long liveId, long anchorUid, SharePosterData2 shareData, int type, long albumId) {
        // Code 309 and "videoLive" set the share kind; the live id and anchor uid travel to the
        // launcher in totalCount and remainingTime.
        final ShareInfo shareInfo = new ShareInfo(309, "videoLive", type);
        shareInfo.totalCount = liveId;
        shareInfo.remainingTime = anchorUid;
        shareInfo.simpleData = shareData;
        shareInfo.albumId = albumId;
        shareLiveId = albumId;
        // Records that the share panel was shown, with the current room's params.
        new ZalviDorManager.TraceBuilder().setMetaId(16158).setServiceId("dialogView")
                .putParams(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        // The poster is prepared before the panel is built from the same share info.
        SharePosterUtil.INSTANCE.shareRoomToPoster(anchorUid, shareInfo, shareData);
        return new ShareLauncher(activity, shareInfo,shareListener).createSharePanel();
    }

    /**
     * Shared by every panel opened here; it only records which share target was tapped.
     */
    public static ShareLauncher.ShareTypeListener shareListener = new ShareLauncher.ShareTypeListener() {


        @Override
        public void onShareTypeSelected(AbstractShareType type) {
            new ZalviDorManager.TraceBuilder().setMetaId(16159).setServiceId("dialogClick").put("item", type.getTitle())
                    .putParams(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
        }
    };

    public static void shareLive(final Context context, final long liveId, final long hostUid,
                                 final long shareLiveId, final long fansUid, final long anchorUid) {
        // The item click receiver is always registered, while the chatroom receiver is registered
        // only for a positive anchorUid, which matches the unregistering in onFailure.
        registerShareReceiver(context, shareLiveId, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
        if (anchorUid > 0) {
            registerShareReceiver(context, shareLiveId, "user_chatroom_share_ting_zong_sucess");
        }
        EventBridge.getInstance().setListener(new EventBridge.Listener() {
            @Override
            public void onSuccess(String channel) {
                // A QR code share returns early: no broadcast, no server report, and the receivers
                // stay registered.
                if ("qrcode".equals(channel)) {
                    return;
                }
                Intent intent = new Intent("share_live_success_action");
                LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
                // Server reports go out only for a non-empty channel. The listener is cleared when
                // the server confirms true or fails, and a false or null answer leaves it set.
                if (!TextUtils.isEmpty(channel)) {
                    CommonRequestForIxbeVex.sendShareCallback(shareLiveId, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                EventBridge.getInstance().clear();
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            EventBridge.getInstance().clear();
                        }
                    });
                    CommonRequestForIxbeVex.postShareSucceed(shareLiveId, UserInfoManager.getUid2(), hostUid, new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean aBoolean) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
                // With fansUid 0 the method returns here, before the fans club post and before the
                // item click receiver is unregistered.
                if (fansUid == 0)
                    return;
                // Shares to tingZone skip the fans club post. Example: a channel with no entry in
                // shareCodes sends shareCode "0".
                if (anchorUid > 0 && !"tingZone".equals(channel)) {
                    Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
                    params.put("anchorUid", String.valueOf(anchorUid));
                    params.put("fansUid", String.valueOf(fansUid));
                    params.put("roomId", String.valueOf(liveId));
                    params.put("bizType", "10000");
                    params.put("type", "3");
                    Map<String, String> shareCodes = ShareUtils.shareCodes;
                    params.put("shareCode", shareCodes.get(channel) != null ? shareCodes.get(channel) : "0");
                    CommonRequestForIxbeVex.sendFansClubFriendShip(params, null);
                }
                // Only the item click receiver is removed here; the chatroom receiver unregisters
                // itself once it fires.
                unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
            }

            @Override
            public void onFailure(String channel) {
                // A failure on channel "tSina" is handled exactly like a success.
                if ("tSina".equals(channel)) {
                    onSuccess(channel);
                    return;
                }
                EventBridge.getInstance().clear();
                unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
                if (anchorUid > 0) {
                    unregisterShareReceiver(context, "user_chatroom_share_ting_zong_sucess");
                }
            }
        });
    }

    /**
     * An unknown action returns without registering anything. For a known action, the old receiver
     * is unregistered before the new one is stored, so repeat calls do not leave duplicates
     * registered.
     */
    public static void registerShareReceiver(Context context, long shareLiveId, String action) {
        Logger.i("IxbeVexShareUtils", "直播分享注册：" + action);
        BroadcastReceiver receiver = null;
        if ("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(action)) {
            if (itemClickReceiver != null) {
                unregisterShareReceiver(context, action);
            }
            itemClickReceiver = new ShareItemClickBroadcastReceiver(shareLiveId);
            receiver = itemClickReceiver;
        } else if ("create_dynamic_success_action".equals(action)) {
            if (tingZoneSuccessReceiver != null) {
                unregisterShareReceiver(context, action);
            }
            tingZoneSuccessReceiver = new ShareTingZoneSuccessBroadcastReceiver(shareLiveId);
            receiver = tingZoneSuccessReceiver;
        } else if ("user_chatroom_share_ting_zong_sucess".equals(action)) {
            if (userChatroomReceiver != null) {
                unregisterShareReceiver(context, action);
            }
            userChatroomReceiver = new ShareUserChatroomTingZoneSuccessBroadcastReceiver();
            receiver = userChatroomReceiver;
        } else {
            return;
        }
        LocalBroadcastHelper.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * 取消注册直播分享接收广播
     */
    public static void unregisterShareReceiver(Context context, String action) {
        // An unknown action, or one with no stored receiver, does nothing; the field is cleared
        // before unregistering, so calling twice is harmless.
        LiveCommonUtils2.LiveLog.logInfo("直播分享解除注册：" + action);
        BroadcastReceiver receiver = null;
        if ("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(action)) {
            receiver = itemClickReceiver;
            itemClickReceiver = null;
        } else if ("create_dynamic_success_action".equals(action)) {
            receiver = tingZoneSuccessReceiver;
            tingZoneSuccessReceiver = null;
        } else if ("user_chatroom_share_ting_zong_sucess".equals(action)) {
            receiver = userChatroomReceiver;
            userChatroomReceiver = null;
        }

        if (receiver == null) {
            return;
        }
        LocalBroadcastHelper.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 点击分享按钮广播接收者
     */
    public static class ShareItemClickBroadcastReceiver extends BroadcastReceiver {

        private final long liveId;

        public ShareItemClickBroadcastReceiver(long liveId) {
            this.liveId = liveId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE".equals(intent.getAction())) {
                return;
            }
            // The chosen share target is only logged, and the receiver then unregisters itself, so
            // it handles a single broadcast.
            String shareDestType = intent.getStringExtra("key_share_dest_type");
            LiveCommonUtils2.LiveLog.logInfo("直播间分享渠道选择回调：" + shareDestType);
            unregisterShareReceiver(context, "com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE");
        }
    }

    /**
     * 在听圈发布动态成功的接收者
     */
    public static class ShareTingZoneSuccessBroadcastReceiver extends BroadcastReceiver {

        private final long liveId;

        public ShareTingZoneSuccessBroadcastReceiver(long liveId) {
            this.liveId = liveId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"create_dynamic_success_action".equals(intent.getAction())) {
                return;
            }

            LiveCommonUtils2.LiveLog.logInfo("直播结束听友圈分享回调：");

            // Unregisters itself, so it handles one broadcast.
            unregisterShareReceiver(context, "create_dynamic_success_action");
        }
    }

    public static class ShareUserChatroomTingZoneSuccessBroadcastReceiver extends BroadcastReceiver {
        private Long anchorUid;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"user_chatroom_share_ting_zong_sucess".equals(intent.getAction())) {
                return;
            }
            // A missing extra gives 0, so the request is sent with anchorUid 0.
            anchorUid = intent.getLongExtra("user_chatroom_anchor_uid", 0L);

            Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
            params.put("anchorUid", String.valueOf(anchorUid == null ? 0 : anchorUid));
            params.put("fansUid", String.valueOf(UserInfoManager.getUid2()));
            params.put("type", "3");
            params.put("shareCode", "6");
            // The room id comes from the current room in LiveRoomInfoManager, not from a stored
            // share id.
            params.put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()));
            params.put("bizType", "10000");
            CommonRequestForIxbeVex.sendFansClubFriendShip(params, null);
            // Unregisters itself after one post, so a new share must register it again.
            unregisterShareReceiver(context, "user_chatroom_share_ting_zong_sucess");
        }
    }
}
