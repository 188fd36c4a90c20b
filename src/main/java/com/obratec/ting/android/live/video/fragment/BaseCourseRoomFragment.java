/*
 * Drives the course video live room as an abstract base page. The presenter delivers a room
 * detail, which is cached in roomDetail4 and in LiveRoomInfoManager, and its status is fanned out
 * to child components that are looked up by name through getComponent. Chat-room events and custom
 * IM messages are turned into chat entries by CourseChatMessageBuilder and funnelled through
 * onChatMessageAdded, which colours each entry and flags the host. Listeners have paired
 * lifecycles: onCreate adds the follow and login listeners and onDestroyView removes them, while
 * onMyResume registers the local broadcast receiver and onPause unregisters it. Status 1 means the
 * live has ended and 9 means it is live, as the debug toast in onStatusChanged states. Subclasses
 * supply exitRoom and fill in empty hooks such as onPlayUrlReady, onRoomStatusSynced and
 * onRoomFinish.
 */
package com.obratec.ting.android.live.video.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.UserInfoManageProxy;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.lib.utils.BitmapCache;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.custom.CustomPublishTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg;
import com.obratec.ting.android.live.lib.stream.live.data.LivePullUrls;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftFragment;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftLoader;
import com.obratec.ting.android.live.video.components2.CourseComponentHost;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.ILiveUserInfo;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;
import com.obratec.ting.android.live.video.data.systemnotice.EnterRoomInfo;
import com.obratec.ting.android.live.video.data.systemnotice.OnlineStatusInfo;
import com.obratec.ting.android.live.video.data.systemnotice.RoomStatusInfo;
import com.obratec.ting.android.live.video.fragment.dialog.IxbeVexWarningDialog;
import com.obratec.ting.android.live.video.util.IxbeVexShareUtils;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.chat.message.ActivityResultCallback;
import app.room.link.UrlBuilder;
import app.room.link.UrlBuilderFactory;
import androidx.fragment.app.DialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import app.live.guide2.GuideActions;
import app.ixbevex.BottomBarComponent;
import app.live.goods.GoodsStateCallback;
import app.live.exit2.ExitRecordComponent;
import app.live.util.IxbeVexUtils;
import app.live.player2.LiveVideoPlayerManager;
import app.live.position.LiveViewPositionManager;
import app.live.timeshift.TimeShiftControl;
import app.live.announce.AnnounceCache;
import app.gardenia.GardeNiaManager;
import app.livestream.LiveClientManager;
import app.guard.MedalManager;
import app.log2.Log2;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.stats2.DensityUtils;
import app.task.event.EventListener;
import app.course.dialog.CourseRoomDialogView;
import app.livevideo.hybrid.HybridVideoCallback;
import chatroom.message.ChatMessageListView;
import course.chat.message.CourseChatMessageBuilder;
import course.chat.message.CourseLiveRoomView;
import course.room.CourseRoomCore;
import live.award.AudienceAwardView;
import app.live.gift.GiftPanelView;
import live.course.auth.CourseAuthView;
import live.course.header.LiveRoomView;
import live.course.room.CourseRoomView;
import live.goods2.GoodsListView;
import live.keyboard.VideoInputCallback;
import live.player.component.LiveVideoPlayerCallback;
import app.chatlist.model.ChatColors2;
import app.chatlist.model.MessageType2;
import parser.IntParser;
import telrorex.TelroRexComponent;
import telrorex.TelroRexView;
import enterpop.IEnterAndGiftPopComponent;
import courseroom.ICourseRoomPresenter;
import courseroom.ICourseRoomView;
import login.UserInfoManager;

/**
 * 课堂直播间基类
 */
public abstract class BaseCourseRoomFragment extends BaseRoomFragment<ICourseRoomPresenter>
        implements ICourseRoomView, ReflectiveDispatcher,
        ActivityResultCallback, LoginCallback, AnchorFollowManage.FollowChangeListener {
    /**
     * The current user's info, stored by onUserInfoReceived. Its role type becomes 2 when an admin
     * grant (custom type 5) names this user and 3 when it is revoked (type 6). isHostRole reads it
     * as role 2, and onRoomLeaveStart falls back to 3 when it is missing.
     */
    protected ILiveUserInfo userInfo;
    /**
     * The last detail accepted by applyRoomDetail2, or null until one arrives, which is why most
     * callers null-check it. Status, follow, forbidden and topic fields are mutated in place as
     * chat messages arrive.
     */
    protected ILiveRoomDetail roomDetail4;
    /**
     * Stays true until onChatMessages appends its first non-empty page. While it is true and the
     * room has ended, joining the chat room requests the first history page.
     */
    protected boolean firstPageLoad = true;
    /**
     * In-flight guard for history requests. It is set before presenter.requestHistoryMessages and
     * cleared at the end of onChatMessages, so only one page is requested at a time.
     */
    protected boolean roomRequestSent = false;  //直播间请求
    protected boolean liveFlag = false;
    protected boolean visibleFlag = false;
    /**
     * Path of the file capturePhoto asked the camera to write. onActivityResult reads it back for
     * request code 10, inserts it into the media store and sends it as a message.
     */
    private String pendingPhotoPath;
    /**
     * One warning dialog is reused: it is created on the first warning, and later warnings only
     * replace its data before showNow is called again.
     */
    protected IxbeVexWarningDialog courseWarningDialog;

    /**
     * Held as a single instance so removeGuideCallbacks can cancel the delayed post that
     * applyRoomDetail2 schedules with this same Runnable.
     */
    private final Runnable guideRunnable = this::showChatListGuide;
    /**
     * Non-null exactly while the receiver is registered. registerReceivers and unregisterReceivers
     * use it as the flag, so repeated resumes never register twice.
     */
    private CourseBroadcastReceiver courseReceiver;
    /**
     * Makes the first accepted room detail send the page-view trace. Page views on later resumes
     * come from onMyResume.
     */
    private boolean firstRoomDetail = true;
    /**
     * 是否是第一次resume
     */
    private boolean firstResume = true;
    /**
     * 上次的直播间状态
     */
    protected int lastRoomStatus = -1;


    /**
     * 显示评论区引导
     */
    private void showChatListGuide() {

        // The guide is posted with a delay, so the fragment may be hidden by the time it runs;
        // nothing is shown then.
        if (!isVisible()) {
            return;
        }

        // Components come from a name lookup and may be absent, so every lookup result in this
        // class is null-checked before use.
        GuideActions courseChatListGuideComponent = (GuideActions) getComponent("ChatListGuideComponent");
        if (courseChatListGuideComponent != null) {
            courseChatListGuideComponent.showGuide();
        }
    }

    /**
     * 处理直播间状态变更
     */
    private void handleRoomStatusChange(CommonChatRoomStatusChangeMessage message) {
        // A status equal to the cached one is ignored, so duplicate status messages do nothing.
        // The cached status is written first so later code and the refreshed detail see the new
        // value.
        if (message.status != roomDetail4.getStatus()) {
            roomDetail4.setLiveStatus(message.status);
            BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
            LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
            LiveVideoPlayerCallback videoPlayerComponent = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
            GoodsStateCallback sellGoodsComponent = (GoodsStateCallback) getComponent("SellGoodsComponent");
            // Only statuses 1, 9 and 5 get per-component handling. Any other changed status still
            // reaches the countdown component below.
            switch (message.status) {
                case 1:
                    // When GardeNiaManager reports a full live running, the room is exited and the
                    // method returns, so the countdown component is not told about this status.
                    if (GardeNiaManager.isRunningFullLive()) {
                        exitRoom();
                        return;
                    } else {
                        // The player is told the live ended, then stopped, then marked finished,
                        // in that order.
                        if (videoPlayerComponent != null) {
                            videoPlayerComponent.onLiveEnd();
                            videoPlayerComponent.onLiveStop();
                            videoPlayerComponent.setLiveFinish(true);
                        }

                        if (roomView != null)
                            roomView.onStatusChanged(3);

                        GoodsListView goodsListComponent = (GoodsListView) getComponent("CourseGoodsListComponent");
                        if (goodsListComponent != null)
                            goodsListComponent.dismissGoodsList();

                        if (sellGoodsComponent != null)
                            sellGoodsComponent.onLivingChanged(false);
                        if (bottomBarComponent != null)
                            bottomBarComponent.onMicStateChanged(false);

                        CourseAuthView courseAuthComponent = (CourseAuthView) getComponent("CourseAuthComponent");
                        if (courseAuthComponent != null) {
                            courseAuthComponent.onTrySeeFinished(true);
                        }

                        // Re-requesting the detail makes applyRoomDetail2 run again with the
                        // server's view of the ended room.
                        refreshRoomDetail();
                        // If the user had cleared the screen, it is restored so the end-state
                        // views are visible.
                        if (LiveClearScreenManager.getInstance().isClear()) {
                            LiveClearScreenManager.getInstance().restoreShowScreen();
                        }
                    }
                    break;
                // Live again (9): the player is reset with start, stop and finish=false.
                // refreshRoomDetail then brings a detail whose case 9 in applyRoomDetail2 starts
                // playback through onPlayUrlReady or a pull-url request.
                case 9:
                    if (videoPlayerComponent != null) {
                        videoPlayerComponent.onLiveStart();
                        videoPlayerComponent.onLiveStop();
                        videoPlayerComponent.setLiveFinish(false);
                    }
                    if (roomView != null)
                        roomView.onStatusChanged(0);
                    if (sellGoodsComponent != null)
                        sellGoodsComponent.onLivingChanged(true);
                    if (bottomBarComponent != null)
                        bottomBarComponent.onMicStateChanged(true);
                    refreshRoomDetail();
                    break;
                // Status 5 updates the header, goods and mic views only; unlike 1 and 9, it
                // triggers no detail refresh.
                case 5:
                    if (roomView != null)
                        roomView.onStatusChanged(2);
                    if (videoPlayerComponent != null)
                        videoPlayerComponent.onLiveEnd();

                    if (sellGoodsComponent != null)
                        sellGoodsComponent.onLivingChanged(false);
                    if (bottomBarComponent != null)
                        bottomBarComponent.onMicStateChanged(false);
                    break;
            }
            // The countdown component receives every status that differs from the cached one,
            // including values outside the switch.
            CourseRoomView roomTopView = (CourseRoomView) getComponent("CourseCountDownComponent");
            if (roomTopView != null)
                roomTopView.onStatusChanged(message.status);
        }
    }

    /**
     * 取消广播监听
     */
    private void unregisterReceivers() {
        // Safe to call when nothing is registered. Clearing the field lets the next
        // registerReceivers create a fresh receiver.
        if (courseReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(courseReceiver);
            courseReceiver = null;
        }
    }

    /**
     * 注册广播监听
     */
    private void registerReceivers() {
        // onMyResume calls this on every resume; the null check keeps a single registration until
        // onPause removes it.
        if (courseReceiver == null) {
            courseReceiver = new CourseBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // Only actions added to this filter are delivered to courseReceiver by
            // LocalBroadcastManager, which carries in-process broadcasts only.
            filter.addAction("action_send_message_XmlObjcJsCall");
            filter.addAction("com.ximalaya.ting.android.live.view.click.nickname");
            filter.addAction("com.ximalaya.ting.android.live.view.longclick.nickname");
            filter.addAction("com.ximalaya.ting.android.live.giftDialog");
            filter.addAction("action_close_current_page_xmlobjcjscall");
            filter.addAction("local_broadcast_action_share_room");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(courseReceiver, filter);
        }
    }

    /**
     * 是否是公屏管理消息
     */
    private boolean isAdminMessage(CommonChatMessage message) {
        // Messages without extendInfo are never marked admin.
        if (message.extendInfo == null) {
            return false;
        }

        try {
            // extendInfo is cast to String and parsed as JSON. A non-string value or bad JSON
            // throws, is printed, and falls through to false. For example, {"role":2} gives true,
            // {"role":1} gives false, and a missing role key gives false.
            JSONObject jsonObject = new JSONObject((String) message.extendInfo);
            if (jsonObject.has("role")) {
                return jsonObject.optInt("role") == 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public int getRoomBizType() {
        // 10000 is the same business id that initArguments assigns to businessId and that
        // requestRoomHistory and onChatRoomJoinResult check. buildTraceParams and onGiftPrepare
        // pass it on.
        return 10000;
    }

    @Override
    public void onRoomSwitchProgress(long roomId, long switchProgress) {

    }

    @Override
    public void onRoomLeaveStart(long uid) {
        // Role type passed to the card is the user's role when it is positive, otherwise 3. For
        // example, a null userInfo or a role of 0 both give 3.
        ILiveUserInfo hostUserInfo = userInfo;
        int roleType = hostUserInfo != null && hostUserInfo.getRoleType() > 0 ? userInfo.getRoleType() : 3;
        CourseRoomDialogView courseRoomDialogView = (CourseRoomDialogView) getComponent("CourseUserInfoCardComponent");
        if (courseRoomDialogView != null) {
            courseRoomDialogView.showDialog(liveId, roomId, roleType, uid, getHostUid());
        }
    }


    @Override
    public ViewGroup getRootView() {
            // The container view is assumed to be a ViewGroup; the cast throws if it is not.
            return (ViewGroup) mContainerView;
    }

    @Override
    public void showGiftDialog() {
        // Looks up GiftPanelComponent as an AudienceAwardView and calls hideAward. The gift-dialog
        // broadcast reaches this only when the page is really visible.
        AudienceAwardView courseVideoGiftComponent = (AudienceAwardView) getComponent("GiftPanelComponent");
        if (courseVideoGiftComponent != null) {
            courseVideoGiftComponent.hideAward();
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public void resetHeader() {
        // Lets the header component clear its room-specific state.
        LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        if (roomView != null) {
            roomView.onRoomReset();
        }
    }

    @Override
    public void applyRoomDetail(ILiveRoomDetail recordInfo) {
        // The base class handles the detail first, then the course-specific steps run.
        super.applyRoomDetail(recordInfo);
        applyRoomDetail2(recordInfo);
    }

    @Override
    public void onRoomDetailError(long roomId, int errorType, String message) {
        // After the base handling, the error type and message go to the onRoomError hook, which is
        // empty here.
        super.onRoomDetailError(roomId, errorType, message);
        onRoomError(errorType, message);
    }

    public void applyRoomDetail2(ILiveRoomDetail recordInfo) {
        // A null detail is logged and dropped; roomDetail4 keeps the previous value.
        if (recordInfo == null) {
            Logger.i("BaseLiveVideoFragment", "recordInfo = null");
            return;
        }
        // Publishing the detail with businessId must come before reportPageView below, because the
        // trace parameters are built from LiveRoomInfoManager.
        LiveRoomInfoManager.getInstance().setRoomDetail(recordInfo, businessId);
        this.roomDetail4 = recordInfo;

        // The course gift list is requested again on every detail, including refreshes.
        GiftPanelLoader giftPanelLoader = GiftPanelLoader.getInstance(CourseVideoGiftLoader.class);
        giftPanelLoader.requestGiftList();

        // Components receive the detail through the room callback.
        getRoomCallback().dispatchHostData(recordInfo);

        // For a room the user does not follow, the chat-list guide is posted for 30000 ms (30 s)
        // later. removeGuideCallbacks cancels it once the room ends or is followed.
        if (!this.roomDetail4.isFollowed()) {
            postOnUiThreadDelayed(guideRunnable, 30000);
        }

        BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
        LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
        LiveVideoPlayerCallback videoPlayerComponent = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        GoodsStateCallback sellGoodsComponent = (GoodsStateCallback) getComponent("SellGoodsComponent");
        // Status 1 is ended, 9 is live, and 5 gets a reduced update; other values skip the switch
        // but still update the gift button and lastRoomStatus.
        switch (recordInfo.getStatus()) {
            case 1:
                // With no UI, an ended room returns here. The gift button, the first page view and
                // lastRoomStatus are then all left unchanged.
                if (!canUpdateUi()) {
                    return;
                }
                if (videoPlayerComponent != null) {
                    videoPlayerComponent.setLiveFinish(true);
                    videoPlayerComponent.onLiveEnd();
                }
                // An ended room no longer needs the follow guide, so both the pending post and any
                // shown guide are removed.
                removeGuideCallbacks();

                if (roomView != null)
                    roomView.onStatusChanged(3);
                if (sellGoodsComponent != null)
                    sellGoodsComponent.onLivingChanged(false);
                if (bottomBarComponent != null)
                    bottomBarComponent.onMicStateChanged(false);
                // lastRoomStatus still holds the previous detail's status here, since it is
                // updated only at the end. For example, going from 9 to 1 passes 9, so the hook
                // can tell a live just ended.
                onRoomStatusSynced(lastRoomStatus);
                break;
            case 9:
                // A play URL in the detail is used directly. Without one, pull URLs are requested
                // only when the player is not already playing; a missing player counts as not
                // playing.
                if (!TextUtils.isEmpty(recordInfo.getPlayUrl())) {
                    onPlayUrlReady(recordInfo.getPlayUrl());
                } else {
                    boolean isPlaying = false;
                    if(videoPlayerComponent != null){
                        isPlaying = videoPlayerComponent.isPlaying();
                    }
                    if (!isPlaying && presenter != null) {
                        presenter.requestPullUrls(businessId, recordInfo.getRoomId(), recordInfo.getLiveId());
                    }
                }

                if (roomView != null)
                    roomView.onStatusChanged(0);
                if (sellGoodsComponent != null)
                    sellGoodsComponent.onLivingChanged(true);
                if (bottomBarComponent != null)
                    bottomBarComponent.onMicStateChanged(true);
                // onRoomFinish is called for statuses 9 and 5, but not for 1.
                onRoomFinish();

                break;
            case 5:

                if (roomView != null)
                    roomView.onStatusChanged(2);

                if (sellGoodsComponent != null)
                    sellGoodsComponent.onLivingChanged(false);
                if (bottomBarComponent != null)
                    bottomBarComponent.onMicStateChanged(false);
                onRoomFinish();

                break;
        }
        // The gift button follows isOpenGift, and only course details carry that flag.
        if (bottomBarComponent != null && recordInfo instanceof CourseRoomDetail) {
            bottomBarComponent.setGiftButtonVisible(((CourseRoomDetail) recordInfo).isOpenGift());
        }

        // Only the first accepted detail sends a page view; later ones come from onMyResume.
        if (firstRoomDetail) {
            reportPageView();
            firstRoomDetail = false;
        }

        // Remembered last, so the next call's onRoomStatusSynced sees this value as the previous
        // status.
        lastRoomStatus = recordInfo.getStatus();
    }

    @Override
    protected ICourseRoomPresenter createPresenter() {
        return null;
    }

    @Override
    public void dispatch(Class<?> sender, int requestCode, Object... data) {
        // This callback arrives from ImageMultiPickFragment, because openImagePicker registers
        // this fragment as the finish callback. data[0] is taken as the picked list, and each
        // non-empty path is sent through sendTextMessage.
        if (ImageMultiPickFragment.class == sender && data != null && data.length > 0) {
            for (ImgItem imgItem : (List<ImgItem>) data[0]) {
                if (imgItem != null && !TextUtils.isEmpty(imgItem.getPath())) {
                    sendTextMessage(imgItem.getPath());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Request code 10 is the one capturePhoto passes to the camera. A failure to insert into
        // the media store is printed, and the path is still sent.
        if (requestCode == 10) {
            try {
                IxbeVexUtils.insertImageToMediaStore(this, mContext, pendingPhotoPath, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendTextMessage(pendingPhotoPath);
        }
    }

    @Override
    public void onCustomMessage(CustomMessage customMessage) {
        // The base class sees the message first, even a null one; null is then ignored here.
        super.onCustomMessage(customMessage);
        if (customMessage == null) {
            return;
        }
        try {
            // Everything below runs inside one try, so a Gson parse failure or a missing field
            // ends handling of that message only.
            LiveCommonUtils2.LiveLog.logInfoWithTag("BaseLiveVideoFragment", "onReceiveRoomCustomMessage:" + customMessage.type + " " + customMessage.content);
            int type = customMessage.type;
            switch (type) {
                // Online counts are copied into a list message and sent through onOnlineUserList,
                // the same path the chat room uses.
                case 1: //在线人数
                    OnlineStatusInfo onlineUserInfo = GsonUtils.gson.fromJson(customMessage.content, OnlineStatusInfo.class);
                    CommonChatRoomOnlineUserListMsg onlineMsg = new CommonChatRoomOnlineUserListMsg();
                    onlineMsg.onlineCount = onlineUserInfo.onlineCnt;
                    onlineMsg.playCnt = onlineUserInfo.playCnt;
                    onlineMsg.hotScore = onlineUserInfo.hotScore;
                    onOnlineUserList(onlineMsg);
                    break;
                // The status is rebuilt as a status-change message and goes through
                // onStatusChanged, so it follows the same rules as chat-room status messages.
                case 2:  //房间状态变更
                    RoomStatusInfo statusInfo = GsonUtils.gson.fromJson(customMessage.content, RoomStatusInfo.class);
                    CommonChatRoomStatusChangeMessage statusChangeMessage = new CommonChatRoomStatusChangeMessage();
                    statusChangeMessage.status = statusInfo.status;
                    statusChangeMessage.reason = statusInfo.reason;
                    onStatusChanged(statusChangeMessage);
                    break;
                // A join notice is rebuilt from uid, nickname and text and handed to onUserJoin.
                case 3: {
                    EnterRoomInfo enterRoomInfo = GsonUtils.gson.fromJson(customMessage.content, EnterRoomInfo.class);
                    CommonChatUserJoinMessage userJoinMessage = new CommonChatUserJoinMessage();
                    userJoinMessage.mContent = enterRoomInfo.txt;
                    CommonChatUser userInfo = new CommonChatUser();
                    userInfo.mUid = enterRoomInfo.uid;
                    userInfo.mNickname = enterRoomInfo.nn;
                    userJoinMessage.mUserInfo = userInfo;
                    onUserJoin(userJoinMessage);
                    break;
                }
                // Types 8 and 9 are built against the current room detail; a null result adds
                // nothing.
                case 8:    //送礼信息
                case 9:
                    CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createCustomMessage(roomDetail4, customMessage);
                    if (chatMessage != null) {
                        onChatMessageAdded(chatMessage);
                    }
                    break;
                // Type 5 grants admin and type 6 revokes it. touid stays 0 when missing or
                // unparseable. For example, type 5 with touid equal to the user's uid sets role 2;
                // any other uid changes nothing.
                case 5:  //管理权限变更
                case 6: {
                    boolean isAdmin = type == 5;
                    long touid = 0L;
                    try {
                        JSONObject jsonObject = new JSONObject(customMessage.content);
                        if (jsonObject.has("touid")) {
                            touid = jsonObject.optLong("touid");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (userInfo != null && userInfo.getUid() == touid) {
                        if (isAdmin) {
                            userInfo.setRoleType(2);
                        } else {
                            userInfo.setRoleType(3);
                        }

                        // The presenter's own copy of the user info gets the same role, so both
                        // sides agree.
                        if (presenter != null && presenter.getUserInfo() != null) {
                            presenter.getUserInfo().setRoleType(userInfo.getRoleType());
                        }

                        if (userInfo instanceof LiveUserInfo) {
                            applyUserInfo((LiveUserInfo) userInfo);
                        }
                        // An admin-change entry appears in chat, the input panel rebinds its
                        // actions, and the bottom bar gets the new role.
                        CommonChatMessage chatMessage2 = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_ADMIN_CHANGE, isAdmin);
                        if (chatMessage2 != null) {
                            onChatMessageAdded(chatMessage2);
                        }

                        VideoInputCallback inputPanelComponent = (VideoInputCallback) getComponent("InputPanelComponent");
                        if (inputPanelComponent != null) {
                            inputPanelComponent.bindMoreActions();
                        }
                        BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
                        if (bottomBarComponent != null) {
                            bottomBarComponent.onStatusChanged(userInfo.getRoleType());
                        }
                    }
                    break;
                }
                // forbidden defaults to false, so a message without the key is shown as mute
                // lifted. The detail flag is updated even without UI, and insertMentionToInput
                // reads it.
                case 4:  //全员禁言消息
                    try {
                        JSONObject jsonObject = new JSONObject(customMessage.content);
                        boolean forbidden = false;
                        if (jsonObject.has("forbidden")) {
                            forbidden = jsonObject.optBoolean("forbidden");
                        }
                        String tip = forbidden ? "主播开启了全员禁言" : "主播取消了全员禁言";
                        CommonChatMessage chatMessage3 = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT,
                                new CommonSimpleTxtMsg(tip));
                        if (chatMessage3 != null) {
                            onChatMessageAdded(chatMessage3);
                        }
                        if (roomDetail4 != null) {
                            roomDetail4.setRoomForbidden(forbidden);
                        }

                        // Only the bottom bar waits for UI; the chat entry and the detail flag
                        // were already updated above.
                        if (canUpdateUi()) {
                            BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
                            if (bottomBarComponent != null) {
                                bottomBarComponent.setRoomForbidden(forbidden);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Warnings are dropped while the UI cannot update. Fields missing from the JSON
                // keep the message object's defaults.
                case 12:  //预警提示
                    if (!canUpdateUi()) {
                        return;
                    }
                    try {
                        CommonChatRoomAnchorVerifyWarningMessage verifyWarningMessage = new CommonChatRoomAnchorVerifyWarningMessage();
                        JSONObject jsonObject = new JSONObject(customMessage.content);
                        if (jsonObject.has("title"))
                            verifyWarningMessage.title = jsonObject.optString("title");
                        if (jsonObject.has("txt"))
                            verifyWarningMessage.txt = jsonObject.optString("txt");
                        if (jsonObject.has("btnTxt"))
                            verifyWarningMessage.btnTxt = jsonObject.optString("btnTxt");
                        if (jsonObject.has("type")) {
                            verifyWarningMessage.type = jsonObject.optInt("type");
                        }
                        if (courseWarningDialog == null) {
                            courseWarningDialog = IxbeVexWarningDialog.newInstance(verifyWarningMessage);
                        } else {
                            courseWarningDialog.setWarningData(verifyWarningMessage);
                        }
                        // showNow commits at once under the same tag, so the reused dialog is
                        // shown again with the new data.
                        courseWarningDialog.showNow(getChildFragmentManager(), "LiveVideo_Warning");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoomNotice(String notice) {

    }

    @Override
    public void onRoomTip(String text) {

    }

    @Override
    public void onChatRoomNotice(CommonChatRoomNoticeMessage noticeMessage) {
        // The call-to-action type is chosen only when both url and urlText are non-empty;
        // otherwise the entry is a plain notice.
        MessageType2 type = !TextUtils.isEmpty(noticeMessage.url) && !TextUtils.isEmpty(noticeMessage.urlText)
                ? MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION : MessageType2.TYPE_COMMON_SYSTEM_NOTICE;
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(type, noticeMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void sendEmoji(IEmojiItem emoji) {
        // Sending is refused with a toast only when a chat manager exists and is disconnected. A
        // null manager falls through to the presenter.
        if (getChatManager() != null && !getChatManager().isConnected()) {
            ToastUtil.showToast("正在连接聊天室");
            return;
        }
        if (presenter != null) {
            presenter.sendEmoji(emoji);
        }
    }

    @Override
    public void sendTextMessage(String text) {
        // Same connection rule as sendEmoji. Picked image paths and the captured photo path also
        // come through here.
        if (getChatManager() != null && !getChatManager().isConnected()) {
            ToastUtil.showToast("正在连接聊天室");
            return;
        }
        if (presenter != null) {
            presenter.sendChatMessage(text);
        }
    }

    public void handleFollowAction(boolean action, long uid, long roomId) {
        // Returns only when both ids are invalid. For example, uid 0 with roomId 5 continues.
        if (uid <= 0 && roomId < 0) {
            return;
        }

        // In landscape, onActionResult(1) is called first; it is empty here.
        if (DensityUtils.isLandscape(getActivity())) {
            onActionResult(1);
        }

        // A logged-out user gets the login flow (type 19) instead, and the follow is not retried
        // here afterwards.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithType(mContext, 19);
            return;
        }

        // toggleFollow acts on roomDetail4's host, not on the uid argument.
        toggleFollow();
    }

    public void onActionResult(int action) {

    }

    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg userListMsg) {
        // The counts are copied into the course detail even when the UI cannot update; only the
        // header refresh waits for UI.
        super.onOnlineUserList(userListMsg);
        LiveCommonUtils2.LiveLog.logInfoWithTag("BaseLiveVideoFragment", "onReceiveHostOnlineListMessage:" + userListMsg);
        if (userListMsg != null && getRoomDetail() instanceof CourseRoomDetail) {
            ((CourseRoomDetail) getRoomDetail()).hotScore = userListMsg.hotScore;
            ((CourseRoomDetail) getRoomDetail()).onlineCount = userListMsg.onlineCount;
            ((CourseRoomDetail) getRoomDetail()).playCount = userListMsg.playCnt;
        }

        if (canUpdateUi()) {
            LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
            if (roomView != null) {
                roomView.onOnlineUserList(userListMsg);
            }
        }
    }

    protected void onPlayUrlReady(String playUrl) {

    }

    @Override
    protected boolean shouldPlayEnterAnim(CommonChatUserJoinMessage userJoinMessage) {
        return false;
    }

    protected void onRoomStatusSynced(int lastRoomStatus) {
    }

    protected void onRoomFinish() {

    }

    @Override
    protected void onRoomConnectionLost() {

    }

    /**
     * 请求直播间历史消息
     */
    public void requestRoomHistory(long startAt, long stopAt, long roomId, int callBackType,
                                   int pageSize, boolean fetchForward) {
        // Requests are made only with a presenter, with none already in flight, and for business
        // 10000. The flag is set before the call and cleared by onChatMessages.
        if (presenter != null && !roomRequestSent && businessId == 10000) {
            roomRequestSent = true;
            presenter.requestHistoryMessages(getRoomId(), startAt, stopAt, roomId, callBackType, pageSize, fetchForward);
        }
    }

    @Override
    protected void onChatRoomConnected() {

    }

    public void showHostDisconnectHint(boolean anchorHasConnect) {
        // Shown only when the flag is false; true adds nothing.
        if (!anchorHasConnect) {
            CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT, new CommonSimpleTxtMsg("主播关闭了观众连线"));
            if (chatMessage != null) {
                onChatMessageAdded(chatMessage);
            }
        }
    }

    public void showAudienceConnectHint(boolean audienceHasConnect) {
        // Like the host hint: the entry is added only when the flag is false.
        if (!audienceHasConnect) {
            CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT, new CommonSimpleTxtMsg("主播开启观众连线啦，快去和主播连线互动吧~"));
            if (chatMessage != null) {
                onChatMessageAdded(chatMessage);
            }
        }
    }

    public void hideInputPanel2() {
        VideoInputCallback videoInputCallback = (VideoInputCallback)
                getComponent("InputPanelComponent");
        // Dismiss is called only when the panel is showing.
        if (videoInputCallback != null && videoInputCallback.isInputVisible()) {
            videoInputCallback.dismissInput();
        }
    }

    @Override
    public int getHeaderHeight() {
        // Height of the recorded full header; 0 until the position manager has it.
        LiveViewPositionInfo positionInfo = LiveViewPositionManager.getInstance().getPositionInfo("type_full_header");
        if (positionInfo != null) {
            return positionInfo.getHeight();
        }
        return 0;
    }

    @Override
    protected void addUserEnterMessage(MessageType2 type, CommonChatUserJoinMessage userJoinMessage) {
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(type, userJoinMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onChatMessageReceived(CommonChatMessage commonChatMessage) {
        super.onChatMessageReceived(commonChatMessage);
        // The chat list is looked up as the course view type, and the update is applied only when
        // the UI can change.
        ChatMessageListView chatMessageListView =
                (CourseLiveRoomView) getComponent("ChatListComponent");
        if (canUpdateUi() && chatMessageListView != null) {
            chatMessageListView.updateMessage(commonChatMessage);
        }
    }

    @Override
    public void onChatMessageChanged(CommonChatMessage commonChatMessage) {
        super.onChatMessageReceived(commonChatMessage);
        ChatMessageListView chatMessageListView =
                (CourseLiveRoomView) getComponent("ChatListComponent");
        if (canUpdateUi() && chatMessageListView != null) {
            chatMessageListView.updateMessage(commonChatMessage);
        }
    }

    @Override
    public void onChatMessageSent(CommonChatMessage commonChatMessage) {
        // Sent messages get white text when no colour is set and a cyan nickname. Unlike
        // onChatMessageAdded, no host flag is set here.
        super.onChatMessageSent(commonChatMessage);
        if (canUpdateUi()) {
            if (commonChatMessage != null) {
                if (commonChatMessage.mColor == 0) {
                    commonChatMessage.mColor = ChatColors2.white;
                }
                commonChatMessage.mUserNickNameColor = ChatColors2.cyan;
            }
            ChatMessageListView chatMessageListView =
                    (CourseLiveRoomView) getComponent("ChatListComponent");
            if (chatMessageListView != null) {
                chatMessageListView.showMessage(commonChatMessage);
            }
        }
    }

    @Override
    public void onChatMessages(List<CommonChatMessage> list) {
        // No UI means the page is dropped.
        if (!canUpdateUi()) {
            return;
        }

        ChatMessageListView chatMessageListView =
                (ChatMessageListView) getComponent("ChatListComponent");
        // An empty page appends nothing, but the in-flight flag below is still cleared.
        if (chatMessageListView != null && !list.isEmpty()) {

            for (CommonChatMessage chatMessage : list) {
                if (chatMessage != null) {
                    if (chatMessage.mColor == 0) {
                        chatMessage.mColor = ChatColors2.white;
                    }
                    chatMessage.mUserNickNameColor = ChatColors2.cyan;

                    // A hostUid of 0 or less disables host marking; otherwise senders matching the
                    // host uid are flagged as host.
                    if (hostUid > 0 && chatMessage.getSenderUid() == hostUid) {
                        chatMessage.mSender.mIsHost = true;
                    }
                }

            }

            if (firstPageLoad) {
                firstPageLoad = false;
            }
            chatMessageListView.appendMessages(list);
        }
        // Clearing the flag lets requestRoomHistory ask for the next page.
        roomRequestSent = false;
    }

    @Override
    public void onChatMessageAdded(CommonChatMessage commonChatMessage) {
        // Most builders route their entries here. The base class runs first, then colour defaults
        // and host marking apply before display.
        super.onChatMessageAdded(commonChatMessage);
        if (canUpdateUi()) {
            if (commonChatMessage != null) {
                if (commonChatMessage.mColor == 0) {
                    commonChatMessage.mColor = ChatColors2.white;
                }
                commonChatMessage.mUserNickNameColor = ChatColors2.cyan;
                if (hostUid > 0 && commonChatMessage.getSenderUid() == hostUid) {
                    commonChatMessage.mSender.mIsHost = true;
                }
            }
            ChatMessageListView chatMessageListView =
                    (ChatMessageListView) getComponent("ChatListComponent");
            if (chatMessageListView != null) {
                chatMessageListView.showMessage(commonChatMessage);
            }
        }
    }

    public void setLiveFlag(boolean liveFlag) {
        this.liveFlag = liveFlag;
    }

    @Override
    public void onAudienceMessage(CommonChatAudienceMessage audienceMessage) {
        // Audience messages are built with the room detail; a null build result adds nothing.
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createAudienceMessage(roomDetail4, audienceMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onChatMessageList(List<CommonChatMessage> list) {
        // A null or empty history list returns before any component lookup.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<CommonChatMessage> l = new ArrayList<CommonChatMessage>();
        for (CommonChatMessage chatMessage : list) {
            if (chatMessage != null) {
                if (chatMessage.mColor == 0) {
                    chatMessage.mColor = ChatColors2.white;
                }
                chatMessage.mUserNickNameColor = ChatColors2.cyan;
                // Unlike the live paths, history entries not from the host are also checked for
                // admin role through extendInfo.
                if (hostUid > 0 && chatMessage.getSenderUid() == hostUid) {
                    chatMessage.mSender.mIsHost = true;
                } else {
                    chatMessage.mSender.mIsAdmin = isAdminMessage(chatMessage);
                }
                l.add(chatMessage);
            }
        }
        ChatMessageListView chatMessageListView =
                (ChatMessageListView) getComponent("ChatListComponent");
        if (chatMessageListView != null) {
            // Prepending places this history above the messages already shown.
            chatMessageListView.prependMessages(l);
        }
    }

    @Override
    public void onUserInfoReceived(ILiveUserInfo liveUserInfo) {
        // The info is stored whatever its type, but only a LiveUserInfo is applied and shown in
        // the gift panel.
        this.userInfo = liveUserInfo;
        if (liveUserInfo instanceof LiveUserInfo) {
            applyUserInfo((LiveUserInfo) liveUserInfo);
        }

        if (liveUserInfo instanceof LiveUserInfo) {
            try {
                // The component is cast to CourseVideoGiftFragment, and any failure in the lookup
                // or call is caught and printed.
                GiftPanelView courseVideoGiftComponent = (CourseVideoGiftFragment) getComponent("GiftPanelComponent");
                if (courseVideoGiftComponent != null) {
                    courseVideoGiftComponent.showUserInfo((LiveUserInfo) liveUserInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRoomError(int errorType, String message) {

    }

    public void insertMentionToInput(long uid, String nickName) {
        // With the room muted, mentions are not inserted into the input.
        if(roomDetail4 != null && roomDetail4.isRoomForbidden()) return;
        VideoInputCallback videoInputCallback = (VideoInputCallback) getComponent("InputPanelComponent");
        if (videoInputCallback != null) {
            videoInputCallback.mentionUser(uid, nickName);
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew userInfo) {
        // The base login handling runs first. The same account (equal uid) stops here; a different
        // account, or either info being null, restores the stream state and re-requests the
        // detail.
        super.onLogin(userInfo);
        if (this.userInfo != null && userInfo != null && this.userInfo.getUid() == userInfo.getUid()) {
            return;
        }
        restoreStreamState();
    }

    public boolean isNicknameClickEnabled() {
        return false;
    }

    @Override
    public void checkPermission(Map<String, Integer> permissionsMap, IMainFunctionAction.PermissionCallback
            permissionCallback) {
        // Nothing happens without a callback or an activity, and the callback is not invoked.
        if (permissionCallback == null || getActivity() == null) {
            return;
        }

        // Only activities implementing PermissionRequest2 can check. Router failures are printed
        // and reported as denied; otherwise only an error is logged and the callback is never
        // called.
        if (getActivity() instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                MainActionRouter actionRouter = (MainActionRouter) BundleRouter.getActionRouter("main");
                actionRouter.getFunctionAction().checkPermission(getActivity(), (IMainFunctionAction.PermissionRequest2) getActivity(),
                        permissionsMap, permissionCallback);
            } catch (Exception e) {
                e.printStackTrace();
                permissionCallback.onDenied(permissionsMap);
            }
        } else {
            Logger.e("BaseFragment2", "activity没有实现ISetRequestPermissionCallBack 不能检查权限");
        }
    }

    @Override
    public void onLiveRoomShared(CommonChatShareLiveRoomMessage message) {
        // Share messages become share entries through the common funnel.
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SHARE_ROOM, message);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onGiftComboOver(CommonChatGiftComboOverMessage message) {
        // Base handling first, then a gift entry is added for the finished combo.
        super.onGiftComboOver(message);
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, message);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage commonGoodsInfoChangedMessage) {
        super.onGoodsInfoChanged(commonGoodsInfoChangedMessage);
        // The new cart GIF URL is stored only on a course detail.
        if (commonGoodsInfoChangedMessage != null && getRoomDetail() instanceof CourseRoomDetail) {
            ((CourseRoomDetail) getRoomDetail()).cartGifUrl = commonGoodsInfoChangedMessage.gifUrl;
        }
    }

    @Override
    public void onAnchorMessage(CommonChatAnchorMessage chatAnchorMessage) {
        // Anchor messages are built with the special-mode flag (false in this base) and the
        // host-role flag.
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createAnchorMessage(chatAnchorMessage, isSpecialRoomMode(), isHostRole());
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onSlideEnabledChanged(boolean enabled) {
        super.onSlideEnabledChanged(enabled);
    }

    @Override
    public void onBusinessMessage(CommonBusinessMsg businessMessage) {
        super.onBusinessMessage(businessMessage);
    }

    public boolean isSpecialRoomMode() {
        // Subclasses may override; the base never uses special mode.
        return false;
    }

    public boolean isHostRole() {
        if (userInfo == null) {
            return false;
        }
        // Role type 2 counts as host role; no user info means false.
        return userInfo.getRoleType() == 2;
    }

    @Override
    public void onWarning(CommonChatRoomWarningMessage chatRoomWarningMessage) {
        // Warnings appear as system warning entries.
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_WARNING, chatRoomWarningMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }



    @Override
    public void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage ruleInfoUpdateMessage) {

        // Rule updates appear as call-to-action entries.
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION, ruleInfoUpdateMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onSkinUpdate(CommonChatRoomSkinUpdateMessage skinUpdateMessage) {

    }



    public void sendLocalText(String content, boolean anchor) {
        presenter.sendChatMessage(content);

    }

    @Override
    public void onPullUrlsError(int errorCode, String errorMessage) {
        // Any pull-URL error shows the same failure toast; the code and message are not shown.
        ToastUtil.showFailToast("获取拉流地址失败！");
    }

    @Override
    public void onRedPacket(CommonChatRedPacketMessage redPacketMessage) {
        // Ordinary and timed red packets both map to the send-red-packet entry type.
        Log2.info("BaseLiveVideoFragment", "addRedPacketNoticeMessage " + redPacketMessage);
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, redPacketMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }


    @Override
    public void onTimedRedPacket(CommonChatTimedRedPacketMessage timedRedPacketMessage) {
        Log2.info("BaseLiveVideoFragment", "addTimeRedPacketNoticeMessage " + timedRedPacketMessage);
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, timedRedPacketMessage);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onRedPacketGot(CommonChatGetRedPacketMessage chatGetRedPacketMessage) {
        Log2.info("BaseLiveVideoFragment", "addGetRedPacketNoticeMessage " + chatGetRedPacketMessage);
        CommonChatMessage chatMessage;
        // Red packet type 10 gets the box/new-year claim entry; every other type gets the plain
        // claim entry.
        if (chatGetRedPacketMessage.mRedPacketType == 10) {
            chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET, chatGetRedPacketMessage);
        } else {
            chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_RED_PACKET, chatGetRedPacketMessage);
        }
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onCdnStatus(CommonCdnStatusMessage cdnStatusMessage) {
        // After the base class, the CDN status type goes to the player as a tick, only when the UI
        // can update.
        super.onCdnStatus(cdnStatusMessage);
        if (canUpdateUi()) {
            LiveVideoPlayerCallback videoPlayerComponent = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
            if (videoPlayerComponent != null) {
                videoPlayerComponent.onPlayerTick(cdnStatusMessage.getStatusType());
            }
        }
    }


    @Override
    public int getContainerLayoutId() {
        return 0;
    }

    /**
     * Unlike sendTextMessage, this path has no connection check; the broadcast receiver uses it
     * for script-sent text.
     */
    public void sendChatText(String content) {
        if (presenter != null) {
            presenter.sendChatMessage(content);
        }
    }

    public void openCameraWithPermission() {
        // Without UI, no permission is requested.
        if (!canUpdateUi()) {
            return;
        }
        checkImagePermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                // On grant, the camera is launched and its target path is kept for
                // onActivityResult; on denial, a toast appears and nothing is stored.
                pendingPhotoPath = capturePhoto();
                Logger.d("checkPermission", "有权限READ_EXTERNAL_STORAGE");
            }

            @Override
            public void onDenied(Map<String, Integer> permissionMap) {
                ToastUtil.showToast(R.string.host_deny_perm_read_sdcard);
            }
        });
    }

    @Override
    public void onShowToast(int duration, String toast) {

    }

    @Override
    protected String getPageLogicName() {
        return null;
    }

    @Override
    public void onPlayStateChanged() {
        // The same fixed system UI visibility flags are applied again on each play-state change.
        getWindow().getDecorView().setSystemUiVisibility(5638);
    }

    public void shareLiveRoom() {
        // Sharing needs a room detail. The share request is sent first, and the share panel opens
        // only while attached to an activity.
        if (roomDetail4 != null) {
            IxbeVexShareUtils.shareLive(getContext(), getRoomId(), getChatId(), getCurrentLiveId(), UserInfoManager.getUid2(), getHostUid());
            if (getActivity() != null)
                IxbeVexShareUtils.showSharePanel(getActivity(), getCurrentLiveId(), getRoomId(), IxbeVexShareUtils.buildShareParams(roomDetail4),
                        69, getHostUid());
        }
    }

    public void openImagePicker() {
        if (!canUpdateUi()) {
            return;
        }
        // The picker reports back through dispatch because this fragment is set as its finish
        // callback.
        BaseFragment2 baseFragment2 = ImageMultiPickFragment.newInstance(1, 1, "发送");
        baseFragment2.setCallbackFinish(this);
        startFragment(baseFragment2);
    }

    public String capturePhoto() {
        // The file name is the current time in milliseconds plus .jpg. Request code 10 ties the
        // camera result to onActivityResult, and an empty string is returned when no file was
        // given.
        File file = CommonUtils.getImageCacheFile(System.currentTimeMillis() + ".jpg");
        DeviceUtil.takePhotoWithCameraPermission(mActivity, UriFileUtil.getUriDefault(file), 10);
        if (file != null) {
            return file.getPath();
        }
        return "";
    }

    @Override
    @Nullable
    public CourseRoomCore getRoomCore() {
        // The room core is assumed to be a CourseRoomCore; this is null before the core exists.
        return (CourseRoomCore) super.getRoomCore();
    }

    public TimeShiftControl getTimeShiftService() {
        // Null when there is no room core or no service registered under that name.
        if (getRoomCore() != null && getRoomCore().getService("CourseTimeShiftService") != null) {
            return (TimeShiftControl) getRoomCore().getService("CourseTimeShiftService");
        }
        return null;
    }

    @Override
    public boolean isPreviewMode() {
        // Speed above 1.0 counts as preview. For example, 1.5 gives true and 1.0 gives false.
        return LiveVideoPlayerManager.getInstance().getSpeed() > 1.0F;
    }

    @Override
    public boolean isScrollable2() {
        // Scrolling is allowed only for a course detail whose host the user follows.
        return getRoomDetail() instanceof CourseRoomDetail && getRoomDetail().isFollowed();
    }

    public void onHostEnterReset() {
    }

    @Override
    protected void restoreStreamState() {
        // After the base restore and the reset hook, the detail is requested only for a positive
        // liveId.
        super.restoreStreamState();
        onHostEnterReset();
        long currentLiveId = this.liveId;
        if (currentLiveId > 0) {
            presenter.requestRoomDetail(currentLiveId);
        }
    }

    public IKeyboardHostFragment getKeyboardHost() {
        return null;
    }

    @Override
    protected void onNobleEnter(CommonChatUserJoinMessage userJoinMessage) {
        // A missing component manager or component throws; the error is printed and no pop is
        // shown.
        try {
            IEnterAndGiftPopComponent enterAndGiftPopComponent = (IEnterAndGiftPopComponent)
                    getRoomCallback().getComponentManager().getComponent("EnterAndGiftPopComponent");
            enterAndGiftPopComponent.showEnterPop(userJoinMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOpenNotifyGuide(long courseId) {
        EventListener courseOpenNotifyComponent = (EventListener) getComponent("CourseOpenNotifiComponent");
        if (courseOpenNotifyComponent != null) {
            // The anchor avatar is passed when a detail exists, otherwise an empty string.
            String url = roomDetail4 != null ? roomDetail4.getAnchorAvatar() : "";
            courseOpenNotifyComponent.onEvent(getHostUid(), url, courseId);
        }
    }

    @Override
    public void onPublishTopicReceived(CustomPublishTopicMessage customPublishTopicMessage) {
        if (customPublishTopicMessage != null) {
            // The detail is updated before the try, so it changes even when a later step fails.
            if (roomDetail4 != null) {
                roomDetail4.updateDescription(customPublishTopicMessage.txt);
                roomDetail4.updateTopicId(customPublishTopicMessage.tagId);
                roomDetail4.updateTopic(customPublishTopicMessage.topicName);
            }
            // Header notice, announcement cache, chat entry and exposure trace run in that order;
            // an exception skips the remaining steps.
            try {
                LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
                if (roomView != null) {
                    roomView.showNotice(customPublishTopicMessage.txt);
                }

                // The cached topic for this host and room gets the same text, tag and title as the
                // detail.
                AnnounceCache.updateTopic(hostUid, roomId, topic -> {
                    topic.setContent(customPublishTopicMessage.txt);
                    topic.setTagId(customPublishTopicMessage.tagId);
                    topic.setTopicTitle(customPublishTopicMessage.topicName);
                    return null;
                });

                CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_TOPIC, customPublishTopicMessage);
                if (chatMessage != null) {
                    onChatMessageAdded(chatMessage);
                }

                new ZalviDorManager.TraceBuilder().setMetaId(16668).setServiceId("exposure")
                        .put("liveId", liveId + "")
                        .put("moduleType", "评论区公告")
                        .put("currPage", "videoLive")
                        .put("currModule", "videoLive")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .put("isDuplicateView", "2")
                        .createTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTopicUpdate(CommonChatRoomTopicUpdateMessage topicUpdateMessage) {
        // A null update is ignored, and only a course detail gets the new topic and description.
        if (topicUpdateMessage == null) {
            return;
        }

        if (getRoomDetail() instanceof CourseRoomDetail) {
            getRoomDetail().updateTopic(topicUpdateMessage.topicName);
            getRoomDetail().updateDescription(topicUpdateMessage.txt);
        }
    }

    @Override
    protected void handleGiftCombo(CommonChatGiftMessage combo) {
        CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, combo);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    @Override
    public void onPullUrlsLoaded(LivePullUrls pullUrls) {

    }

    @Override
    public void onFollowChanged(long uid, boolean isFollow) {
        if (roomDetail4 != null) {
            // Only follow changes for this room's host matter. A follow removes the guide and
            // sends the follow request for this live.
            if (roomDetail4.getHostUid() == uid) {
                roomDetail4.setFollowed(isFollow);
                if (roomDetail4.isFollowed()) {
                    removeGuideCallbacks();

                    CommonRequestForIxbeVex.followRoomOwner(liveId, null);
                }
                CourseLiveRoomView chatMessageView =
                        (CourseLiveRoomView) getComponent("ChatListComponent");

                if (chatMessageView != null) {
                    chatMessageView.setFollowed(true);
                }
            }
        }
    }

    /**
     * Follows the host of this room, or asks to unfollow when already followed (course biz type
     * 21/1, as the header's follow button); the result reaches onFollowChanged through
     * AnchorFollowManage's listeners.
     */
    private void toggleFollow() {
        if (roomDetail4 == null) {
            return;
        }
        AnchorFollowManage.followAnchor(getActivity(), roomDetail4.getHostUid(), roomDetail4.isFollowed(), 21, 1, null, true);
    }

    /**
     * The current user's info: kept by the room page and handed to the components.
     */
    protected void applyUserInfo(LiveUserInfo info) {
        onCurrentUserInfo(info);
        if (getRoomCallback() != null) {
            getRoomCallback().onUserUpdated(info);
        }
    }

    /**
     * The photo screen asks for another shot (request 12): the camera opens again.
     */
    @Override
    public void onRetry() {
        openCameraWithPermission();
    }

    /**
     * Leaves the room; the course room hands this to its exit record component.
     */
    public abstract void exitRoom();

    /**
     * The logged-in account's info changed: handled as loaded login info (the room reloads only
     * for another account).
     */
    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew info) {
        onLoginInfoLoaded(info);
    }

    /**
     * The photo screen was cancelled: nothing was taken, so nothing is sent.
     */
    @Override
    public void onDismissed() {
    }

    /**
     * The link builder of this room's business (10000 for the course room); subclasses add
     * their ids.
     */
    protected UrlBuilder buildTraceParams() {
        return new UrlBuilderFactory().createBuilder(getRoomBizType());
    }

    /**
     * Binds the right-side operation container to the current room: the lazily made
     * "TelroRexComponent" is created and refreshed.
     */
    public void bindRightComponent() {
        Object rightView = getComponent("TelroRexComponent");
        if (rightView instanceof TelroRexView) {
            ((TelroRexView) rightView).refreshRightContainer();
        }
    }

    /**
     * Closes the more-live list opened by showMoreLiveDialog, if it is up.
     */
    public void dismissMoreLiveDialog() {
        // Without attachment there is no child fragment manager to search.
        if (!isAdded()) {
            return;
        }
        Fragment moreLiveDialog = getChildFragmentManager().findFragmentByTag("MoreLiveDialogFragment");
        if (moreLiveDialog instanceof DialogFragment) {
            ((DialogFragment) moreLiveDialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Closes the room's web dialog, if it is up, and forgets it.
     */
    public void dismissH5Dialog() {
        // The reference is cleared whether or not a dialog was showing.
        if (isAnyH5DialogShowing()) {
            h5Dialog.dismissAllowingStateLoss();
        }
        h5Dialog = null;
    }

    // ICourseRoomView hooks the base course page takes no action on; CourseRoomFragment adds its
    // handling after calling these.

    @Override
    public void onLoadingError(int code, String message) {
    }

    @Override
    public void onChatRoomStatusChanged(long chatId, long newStatus, int code, String message) {
    }

    @Override
    public void onPanelStateChanged(boolean isShown) {
    }

    /**
     * The detail request failed: handled as a detail error of the current room.
     */
    @Override
    public void onRoomDetailError(int code, String message) {
        onRoomDetailError(getRoomId(), code, message);
    }

    /**
     * Opens the page the presenter hands over on top of the room.
     */
    @Override
    public void attachChildFragment(Fragment fragment) {
        startFragment(fragment);
    }

    @Override
    public void onCourseShopMessage(CommonCourseShopMessage message) {
    }

    @Override
    public void showInputPanel() {
    }

    protected void removeGuideCallbacks() {
        removeCallbacks(guideRunnable);
        GuideActions guideListener = (GuideActions) getComponent("ChatListGuideComponent");
        if (guideListener != null) {
            guideListener.removeGuide();
        }
    }

    @Override
    public void onHeightChanged(int height) {
        // Nothing happens until the host uid is known; the height then goes to followAnchor with
        // the host uid.
        long hostUid = getHostUid();
        if (hostUid <= 0) {
            return;
        }
        followAnchor(hostUid, height, null);
    }

    @Override
    protected void onUserEntered(CommonChatUserJoinMessage userJoinMessage) {
        // Every join message seen here is marked as not coming from a host fragment.
        userJoinMessage.isHostFragment = false;
    }

    @Override
    public void onPause() {
        // The receiver is removed and the exit trace sent before the base pause runs.
        unregisterReceivers();
        reportPageExit();
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base creation runs before the dimensions are cached and the listeners are added.
        super.onCreate(savedInstanceState);
        // Dimensions are cached once on creation; the follow and login listeners added here are
        // removed in onDestroyView.
        IxbeVexUtils.getCachedDimen();
        AnchorFollowManage.getInstance().addListener(this);
        UserInfoManageProxy.getInstance().addLoginListener(this);
    }

    public CourseComponentHost getCourseHost() {
        // Null when the room callback is not a course component host.
        if (getRoomCallback() instanceof CourseComponentHost) {
            return (CourseComponentHost) getRoomCallback();
        }
        return null;
    }

    public void updateHalfScreenUrl(String url) {
        // The URL is loaded only when the half-screen component exists.
        HybridVideoCallback halfScreenComponent = (HybridVideoCallback) getComponent("CourseHalfScreenHybridComponent");
        if (halfScreenComponent != null) {
            halfScreenComponent.loadUrl(url);
        }
    }


    @Override
    public GiftPanelLoader getGiftPanelPreloader() {
        // The same course gift loader instance that applyRoomDetail2 asks for the gift list.
        return GiftPanelLoader.getInstance(CourseVideoGiftLoader.class);
    }


    public void setEnterPopVisible(boolean visible) {
        // Failures in the lookup or the call are caught and printed, so visibility may silently
        // stay unchanged.
        try {
            IEnterAndGiftPopComponent enterAndGiftPopComponent = (IEnterAndGiftPopComponent)
                    getRoomCallback().getComponentManager().getComponent("EnterAndGiftPopComponent");
            enterAndGiftPopComponent.setEnterVisible(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IXmMicService getMicService2() {
        // The mic service comes from the live client manager.
        return LiveClientManager.getInstance().attachMicService();
    }

    @Override
    public void onBroadcastText(String content) {
        // The text is shown as a failure toast, and the player is stopped when present.
        ToastUtil.showFailToast(content);
        LiveVideoPlayerCallback videoPlayerComponent = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (videoPlayerComponent != null) {
            videoPlayerComponent.stop();
        }
    }

    @Override
    public void onFloatScreen(CommonFloatScreenMessage message) {

    }

    @Override
    public void onHotTopic(CommonChatHotTopicMessage message) {
        // A null message skips even the base handling. The cache and chat entry need a tag id
        // above 0 and non-empty text; for example, tag 0 still updates the detail and header but
        // adds no entry.
        if (message != null) {
            super.onHotTopic(message);
            if (message.getTagId() != null && message.getTagId() > 0 && !TextUtils.isEmpty(message.getTxt())) {
                AnnounceCache.updateTopic(hostUid, roomId, topic -> {
                    topic.setContent(message.getTxt());
                    topic.setTagId(message.getTagId());
                    return null;
                });
                CommonChatMessage chatMessage = CourseChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_TOPIC, message);
                if (chatMessage != null) {
                    onChatMessageAdded(chatMessage);
                }
            }

            // The tag id is parsed to a long for the detail, and the header shows the text as a
            // notice.
            if (roomDetail4 != null) {
                roomDetail4.updateTopicId(IntParser.parseLong(message.getTagId()));
                roomDetail4.updateTopic(message.getTxt());
                LiveRoomView roomView = (LiveRoomView) getComponent("LamiaHeaderComponent");
                if (roomView != null) {
                    roomView.showNotice(message.getTxt());
                }
            }
        }
    }

    @Override
    public void onUidChanged(long uid) {

    }

    @Override
    public void onStatusChanged(CommonChatRoomStatusChangeMessage message) {
        // The base class runs and a debug toast shows the status before the room-detail check;
        // without a detail the message is dropped.
        super.onStatusChanged(message);
        ToastUtil.showDebug("收到直播间状态变化通知：" + message.status
                + " （1为直播结束，9为正在直播）");
        LiveCommonUtils2.LiveLog.logInfoWithTag("BaseLiveVideoFragment", "onReceiveRoomStatusChangeMessage:" + message.status);
        if (roomDetail4 == null) {
            return;
        }
        // An ended room going live (1 to 9) is applied only when the UI can update, and it also
        // removes the chat guide; all other transitions apply regardless of UI state.
        if (roomDetail4.getStatus() == 1 && message.status == 9) {
            if (canUpdateUi()) {
                handleRoomStatusChange(message);
                GuideActions guideListener = (GuideActions) getComponent("ChatListGuideComponent");
                if (guideListener != null) {
                    guideListener.removeGuide();
                }
            }
            return;
        }
        handleRoomStatusChange(message);
    }

    @Override
    public void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage message) {
        // After the base handling, the reused warning dialog is shown only when the UI can update.
        super.onAnchorVerifyWarning(message);
        if (!canUpdateUi()) {
            return;
        }
        if (courseWarningDialog == null) {
            courseWarningDialog = IxbeVexWarningDialog.newInstance(message);
        } else {
            courseWarningDialog.setWarningData(message);
        }
        courseWarningDialog.showNow(getChildFragmentManager(), "LiveVideo_Warning");
    }

    @Override
    public void refreshRoomDetail() {
        // The refresh uses the cached liveId, so it needs a detail and a presenter.
        if (roomDetail4 != null) {
            if (presenter != null) {
                presenter.requestRoomDetail(roomDetail4.getLiveId());
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 163851;
        super.onMyResume();
        // Registered on each resume and removed in onPause; the null check inside prevents
        // duplicates.
        registerReceivers();

        LiveVideoPlayerCallback videoPlayerComponent = (LiveVideoPlayerCallback) getComponent("VideoPlayerComponent");
        if (videoPlayerComponent != null) {
            videoPlayerComponent.onResumeShowGuide();
        }
        // This fragment is added as the photo listener on each resume; it is removed in
        // onDestroyView.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPhotoActionListener(this);
        }

        // Resumes after the first send a page view when a detail exists; the first comes from
        // applyRoomDetail2.
        if (roomDetail4 != null && !firstResume) {
            reportPageView();
        }
        firstResume = false;
    }

    protected void reportPageView() {
        // Page-view trace with the live parameters; currPage and videoLiveType are put after the
        // live parameters.
        new ZalviDorManager.TraceBuilder().pageView(16150, "liveRoom")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("currPage", "videoLive")
                .put("videoLiveType", "1")
                .createTrace();
    }

    protected void reportPageExit() {
        // Page-exit trace with the same live parameters, sent from onPause.
        new ZalviDorManager.TraceBuilder().pageExit2(16151)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("videoLiveType", "1")
                .put("currPage", "videoLive")
                .createTrace();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void onGiftPrepare(GiftPanelLoader preloader, long powerId, String tips) {
        // No detail means no gift panel setup yet.
        if (getRoomDetail() == null) {
            return;
        }
        // Gift preparation is skipped until a room detail exists. The host uid is set as the
        // panel's target uid.
        preloader.setPanelType(getRoomBizType())
                .setTargetUid(getHostUid())
                .setDynamicType(powerId, tips);
    }

    @Override
    protected void initLayout(Bundle bundle) {
    }

    @Override
    protected void initData() {
        // Restoring the stream state requests the room detail when liveId is positive, which
        // starts the detail flow.
        restoreStreamState();
    }

    @Override
    protected void initArguments() {
        // The business id is set here, before any detail or history request reads it.
        businessId = 10000;
    }

    @Override
    public void onDestroyView() {
        // The minimum-room flag is reset and the bitmap cache is cleared. The photo, follow and
        // login listeners are removed before the base view teardown.
        if (LiveUtils2.isMarkClickMinimumLiveRoom()) {
            LiveUtils2.setMarkClickMinimumLiveRoom(false);
        }
        BitmapCache.clearAll();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removePhotoActionListener(this);
        }
        AnchorFollowManage.getInstance().removeListener(this);
        UserInfoManageProxy.getInstance().removeLoginListener(this);
        super.onDestroyView();
    }

    @Override
    public void onChatWithdrawn(CommonWithdrawChatMsg message) {
        super.onChatWithdrawn(message);
        Logger.i("BaseLiveVideoFragment", "onReceiveWithdrawChatMsg, CommonWithdrawChatMsg = " + message);

        ChatMessageListView chatMessageListView =
                (CourseLiveRoomView) getComponent("ChatListComponent");
        // The withdrawn message is removed by its id only when the UI can update.
        if (canUpdateUi() && message != null && chatMessageListView != null) {
            chatMessageListView.removeMessage(message.msgId);
        }
    }

    @Override
    public void onPushJsData(CommonPushJsData pushJsData) {
        super.onPushJsData(pushJsData);
        TelroRexView telroRexComponent = (TelroRexComponent) getComponent("TelroRexComponent");
        // Push data goes to the right-side container only when present and the UI can update.
        if (pushJsData != null && canUpdateUi()) {
            if (telroRexComponent != null) {
                telroRexComponent.onPushData(pushJsData);
            }
        }
    }

    @Override
    public void onChatRoomJoinResult(boolean result, int errCode, String reason) {
        super.onChatRoomJoinResult(result, errCode, reason);
        getComponent("CourseMicComponent");

        BottomBarComponent bottomBarComponent = (BottomBarComponent) getComponent("BottomBarComponent");
        if (bottomBarComponent != null) {
            // The join result picks the chat frame status: 2 on success, 4 otherwise.
            bottomBarComponent.setChatFrameStatus(result ? 2 : 4);
        }

        if (result && roomDetail4 != null) {
            // For an ended room on first load in business 10000, the first 15 history messages
            // between the live's start and stop times are requested with the in-flight flag set.
            // Otherwise, an empty list is appended.
            if (roomDetail4.getStatus() == 1 && firstPageLoad && businessId == 10000) {
                roomRequestSent = true;
                if (presenter != null) {
                    presenter.requestHistoryMessages(getRoomId(), roomDetail4.getLiveStartAt(), roomDetail4.getLiveStopAt(), 0, 0, 15, true);
                }
            } else {
                ChatMessageListView chatMessageListView = (CourseLiveRoomView) getComponent("ChatListComponent");
                if (chatMessageListView != null) {
                    chatMessageListView.appendMessages(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public void triggerDoublePromiseGuide() {

    }

    @Override
    public void cancelDoublePromiseGuide() {

    }

    /**
     * Dispatches local broadcasts by action to room methods on this fragment.
     */
    final class CourseBroadcastReceiver extends BroadcastReceiver {
        CourseBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Broadcasts are ignored unless the UI can update and the fragment is resumed.
                if (canUpdateUi() && isResumed()) {
                    if ("com.ximalaya.ting.android.live.view.click.nickname".equals(intent.getAction())) {
                        long tUid = intent.getLongExtra("key_user_id", -1);
                        // Nickname clicks open the user card only for a positive uid and when
                        // isNicknameClickEnabled, which is false in this base.
                        if (tUid > 0 && isNicknameClickEnabled()) {
                            onRoomLeaveStart(tUid);
                        }
                    } else if ("com.ximalaya.ting.android.live.view.longclick.nickname".equals(intent.getAction())) {
                        String userName = intent.getStringExtra("key_user_name");
                        long useId = intent.getLongExtra("key_user_id", -1);
                        // A long press inserts a mention only with a non-empty name and a positive
                        // uid.
                        if (!TextUtils.isEmpty(userName) && useId > 0) {
                            insertMentionToInput(useId, userName);
                        }

                    } else if ("com.ximalaya.ting.android.live.view.longclick.content".equals(intent.getAction())) {
                        Serializable serializable = intent.getSerializableExtra("key_content");
                        if (serializable instanceof CommonChatMessage) {
                            showMessageMenu(getActivity(), (CommonChatMessage) serializable);
                        }
                    } else if ("com.ximalaya.ting.android.live.view.refresh.medal".equals(intent.getAction())) {
                        MedalManager.getInstance().loadMedal(roomId);
                    } else if ("action_close_current_page_xmlobjcjscall".equals(intent.getAction())) {
                        // Closing the page goes through the exit record component with false.
                        ExitRecordComponent exitRecordComponent = (ExitRecordComponent) getComponent("ExitRecordComponent");
                        if (exitRecordComponent != null) {
                            exitRecordComponent.handleExit(false);
                        }
                    } else if ("com.ximalaya.ting.android.live.giftDialog".equals(intent.getAction())) {
                        // The gift dialog opens only when the page is really visible.
                        if (isRealVisable()) {
                            showGiftDialog();
                        }
                    } else if ("action_send_message_XmlObjcJsCall".equals(intent.getAction())) {
                        String content = intent.getStringExtra("key_send_message_XmlObjcJsCall");
                        // Script-sent text is sent through sendChatText when non-empty.
                        if (!TextUtils.isEmpty(content)) {
                            sendChatText(content);
                        }
                    } else if ("local_broadcast_action_share_room".equals(intent.getAction())) {
                        shareLiveRoom();
                    }

                }
            }
        }
    }

}
