/*
 * Shows live-room red packets and handles the user's actions on them. Packets arrive two ways: a
 * server list fetched by loadRoomRedPacketList after host data, login or a refresh, and single
 * timed messages from onTimedRedPacketReceived. Both are converted to TimedRedPacketMessageImpl
 * and passed through postRedPack and runAfterInflate to showRedPack, which lazily builds one
 * TimedRedPackShow. Clicks inside it return through RedPackActionAdapter to handleOperate for
 * following a user, sending the packet words or following the room. The dataLoaded and
 * animFinished flags record list and animation progress for isLoadAndAnimDone; room switches and
 * detach clear and reset the show.
 */
package app.live.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.widget.DefendFrameLayout;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.redenvelope.TimedRedPackShow;
import com.obratec.ting.android.live.lib.redenvelope.http.CommonRequestForLiveRedPacket;
import com.obratec.ting.android.live.lib.redenvelope.model.ExtraRedPacketData;
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPacketItem;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPacketListModel;
import com.obratec.ting.android.live.lib.redenvelope.view.TimedRedPacketMessageImpl;
import com.obratec.ting.android.live.lifecycle.ComponentEnv;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.broadcast.BroadcastUtil;
import app.stats2.ToastUtil;
import live.request.LiveRoomApi;
import login.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

/**
 * 直播间红包交互组件
 */
public class RedPacketComponent extends RoomDataComponent<BaseRoomDetail>
        implements TimedRedPacketListener, AnchorFollowManage.FollowChangeListener {

    /**
     * Null until the first packet reaches showRedPack. Every caller checks for null, because
     * packets may never arrive.
     */
    private TimedRedPackShow redPackShow;
    /**
     * Root view of this component, made in createComponentView. The red packet show attaches its
     * views to it.
     */
    private DefendFrameLayout defendLayout;
    private ViewStub viewStub;
    /**
     * Inflated once from the provider's ViewStub in onViewCreated. Room switches and landscape
     * hide it.
     */
    private ViewGroup bigAnimContainer;

    /**
     * Last room-follow state from onFollowRoomChanged, copied onto packets shown in special rooms.
     */
    private boolean followRoom;

    /**
     * 是否成功加载红包列表数据
     */
    private boolean dataLoaded;
    /**
     * 弹出红包及其动画是否展示完毕
     */
    private boolean animFinished;
    /**
     * 是否正在拉取红包列表
     */
    private boolean loadingList = false;
    /**
     * Pending delayed reload, posted by setHostData for biz types 4 and 10000 and removed in
     * resetView or when replaced.
     */
    private RefreshTask refreshTask;

    /**
     * Builds a display message from a server list item. Types 1, -1 and 2 get a zero countdown;
     * every other type computes its countdown from the item's times via computeCountDownTime.
     */
    @NonNull
    private TimedRedPacketMessageImpl toTimedMessage(@NonNull RedPacketItem red) {
        TimedRedPacketMessageImpl hbMessage = new TimedRedPacketMessageImpl();
        hbMessage.mRedPacketId = red.redPacketId;
        int redPacketType = red.packetType;
        hbMessage.mRedPacketType = redPacketType;
        hbMessage.mTotalTime = red.totalTime;
        hbMessage.mServiceTimestamp = red.timestamp;
        hbMessage.mStartTime = red.startTime;
        if (redPacketType == 1 ||
                redPacketType == -1 ||
                redPacketType == 2) {//这几类红包不需要倒计时
            hbMessage.setCountdownTime(0);
        } else {
            hbMessage.computeCountDownTime();
        }

        hbMessage.hostUid = getHostUid();
        // With no live detail, the host name falls back to an empty string.
        hbMessage.hostName = getLiveDetail() != null ? getLiveDetail().getAnchorName() : "";

        CommonChatUser user = new CommonChatUser();
        user.mNickname = red.nickname;
        user.mUid = red.userId;
        hbMessage.mUserInfo = user;
        hbMessage.mPacketToken = red.packetToken;
        hbMessage.mPacketTokenStatus = red.packetTokenStatus;
        hbMessage.mTemplateId = red.templateId;
        hbMessage.mIsSuperRedPacket = red.superPacket;
        hbMessage.mAmount = red.amount;
        return hbMessage;
    }

    /**
     * Follows the current room. The view is shown as followed before the request, so a failed or
     * negative result must set it back to unfollowed.
     */
    private void followRoom(long roomId) {
        if (redPackShow != null) {
            redPackShow.updateFollowRoomView(true);
        }
        // The room sent is always getRoomId(), whatever roomId was passed in.
        LiveRoomApi.postFollowState(true, getRoomId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean followed) {
                if (!canUpdateUi()) {
                    return;
                }
                //关注成功后广播收藏状态变化
                if (followed != null && followed) {
                    // A true result is broadcast as a favorite-state change with extra true. This
                    // happens only while the UI can still update, because the earlier check
                    // returns first.
                    Intent intent = new Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE");
                    intent.putExtra("live_ent_favorite", true);
                    BroadcastUtil.sendBroadcast(intent);
                    if (redPackShow != null) {
                        redPackShow.updateFollowRoomView(true);
                    }
                } else {
                    if (redPackShow != null) {
                        redPackShow.updateFollowRoomView(false);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // The failure toast is shown even when the UI can no longer update; only the view
                // reset needs canUpdateUi.
                ToastUtil.showFailToast(s);
                if (canUpdateUi() && redPackShow != null) {
                    redPackShow.updateFollowRoomView(false);
                }
            }
        });
    }


    /**
     * Follows toUid through AnchorFollowManage, with the room info JSON as the trace. It needs an
     * existing show and a positive uid, and the result is shown in the packet's follow-user view.
     */
    private void followUser(long redPacketId, long toUid) {
        if (redPackShow == null) {
            return;
        }
        Logger.d("qmc_test13", "RedComponent followUser senderUid " + toUid);
        // A zero or negative uid is only reported through a debug toast and a log, and no request
        // is made.
        if (toUid <= 0) {
            ToastUtil.showDebug("followUser toUid <= 0");
            LiveXdcsReporter.logXdcs("RedPackComponent", "followUser toUid <=0 ", true);
            return;
        }
        String trace = RoomInfoManager.getInstance().toJson();
        AnchorFollowManage.checkAndFollow(getActivity(), toUid,false, 21, 2, trace, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean followed) {
                Logger.d("qmc_test13", "RedComponent followUser senderUid " + toUid + " onSuccess ");
                if (followed != null && followed) {
                    if (redPackShow != null) {
                        redPackShow.updateFollowUserView(toUid, true);
                    }
                } else {
                    if (redPackShow != null) {
                        redPackShow.updateFollowUserView(toUid, false);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("qmc_test13", "RedComponent followUser senderUid " + toUid + " onError ");
                if (redPackShow != null) {
                    // In special rooms any error shows the user as not followed.
                    if (isSpecialRoom()) {
                        if (redPackShow != null) {
                            redPackShow.updateFollowUserView(toUid, false);
                        }
                        return;
                    }
                    // Elsewhere, error code 3002 while the live detail says the anchor is not
                    // followed shows followed; every other error shows not followed.
                    if (i == 3002 && !getLiveDetail().isFollowAnchor()) {
                        if (redPackShow != null) {
                            redPackShow.updateFollowUserView(toUid, true);
                        }
                    } else {
                        if (redPackShow != null) {
                            redPackShow.updateFollowUserView(toUid, false);
                        }
                    }
                }
            }
        }, true, false);
    }

    /**
     * Sends the packet's password words. Only non-empty words are shown and then recorded with
     * updatePacketTokenSend.
     */
    private void sendRedPackWords(long redPacketId) {
        Logger.d("qmc_test13", "handSendRedPackMessage redPacketId " + redPacketId);
        if (redPackShow != null) {
            String redPackWords = redPackShow.getRedPacketWords(redPacketId);

            Logger.d("qmc_test13", "handSendRedPackMessage redPacketWords " + redPackWords);
            if (!TextUtils.isEmpty(redPackWords)) {
                // An exception while finding ViewStubProvider or showing the words is only
                // printed, so the token send below is still recorded.
                try {
                    getComponent(ViewStubProvider.class)
                            .showWords(redPackWords);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                redPackShow.updatePacketTokenSend(redPacketId, redPackWords);
            }

        }
    }

    /**
     * 处理红包操作回调
     *
     * @param redPacketId 红包id
     * @param operate     1 关注，2 发送消息 3 关注直播间
     * @param toUid       关注的uid
     */
    void handleOperate(long redPacketId, int operate, long toUid) {
        // Example: operate 1 with toUid 42 follows uid 42 in a special room (biz type 5), but
        // follows the host uid in any other room, where toUid is ignored.
        switch (operate) {
            case 1://关注
                if (isSpecialRoom()) {
                    followUser(redPacketId, toUid);
                    return;
                }
                followUser(redPacketId, getHostUid());
                break;
            case 2: //发送红包口令
                sendRedPackWords(redPacketId);
                break;
            case 3://关注直播间
                followRoom(redPacketId);
                break;
            default:
                ToastUtil.showDebug("test:未识别红包操作");
                break;
        }
    }

    /**
     * Completion callback of addRedPacketAndPlayAnim, which feeds isLoadAndAnimDone.
     */
    private void markAnimFinished() {
        animFinished = true;
    }

    /**
     * Shows one packet, creating and wiring the show on first use. On that first call the big
     * packet view is enabled only in portrait, and a click trace labels each packet as super or
     * normal.
     */
    private void showRedPack(IRedPacketMessage impl) {
        if (redPackShow == null) {
            redPackShow = new TimedRedPackShow();
            redPackShow.setNeedShowBigRedPackViewStatus(!isLandscape());
            redPackShow.addBigAnimView(bigAnimContainer);
            redPackShow.addViewToRoot(defendLayout);
            redPackShow.setTrackListener(message -> new ZalviDorManager.TraceBuilder()
                    .click(33373)
                    .put("currPage", "liveRoom")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put("type", message != null && message.isSuperRedPacket() ? "超级红包" : "普通红包")
                    .createTrace());
            redPackShow.setIAction(new RedPackActionAdapter(this));
        }

        // This extra data goes to the show itself. A separate instance is built below for the
        // message.
        ExtraRedPacketData extraRedPacketData;
        // Special rooms send room type 5 and only a few fields. Other rooms send room type 10000
        // when premium and 1 otherwise, plus broadcast state, category and anchor flags.
        if (isSpecialRoom()) {
            extraRedPacketData = new ExtraRedPacketData().setRoomType(5)
                    .setLiveRoomType(getRoomBizType())
                    .setRoomName(getLiveDetail().getRoomName())
                    .setAnchorId("" + getHostUid())
                    .setRoomId(getRoomId())
            ;
        } else {
            // The category stays 0 when ViewStubProvider lookup or getStatus throws.
            int currentCategoryId = 0;
            try {
                currentCategoryId = getComponent(ViewStubProvider.class).getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String anchorId = getLiveDetail() != null ? ("" + getLiveDetail().getHostUid()) : "";
            extraRedPacketData = new ExtraRedPacketData()
                    .setRoomType(isPremiumRoom() ? 10000 : 1)
                    .setRoomName(getLiveDetail().getRoomName())
                    .setLiveRoomType(getRoomBizType())
                    .setLiveBroadcastState("" + getLiveDetail().getStatus())
                    .setReceiverId(getHostUid())
                    .setLiveCategoryId(String.valueOf(currentCategoryId))
                    .setIsLiveAnchor(isAnchor() ? "0" : "1")
                    .setAnchorId(anchorId)
                    .setLiveId(getLiveId())
                    .setRoomId(getRoomId());
        }
        redPackShow.setExtraRedPacketData(extraRedPacketData);
        redPackShow.setNowRoomId(getRoomId());
        if (isSpecialRoom()) {
            extraRedPacketData = new ExtraRedPacketData().setRoomType(5)
                    .setLiveRoomType(getRoomBizType())
                    .setRoomName(getLiveDetail().getRoomName())
                    .setAnchorId("" + getHostUid())
                    .setRoomId(getRoomId())
            ;
            // Special-room packets take the stored room-follow state; other rooms take the
            // anchor-follow state from the live detail.
            impl.setIsFollowRoom(followRoom);
        } else {
            int currentCategoryId = 0;
            try {
                currentCategoryId = getComponent(ViewStubProvider.class).getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String anchorId = getLiveDetail() != null ? ("" + getLiveDetail().getHostUid()) : "";
            extraRedPacketData = new ExtraRedPacketData()
                    .setRoomType(isPremiumRoom() ? 10000 : 1)
                    .setRoomName(getLiveDetail().getRoomName())
                    .setLiveRoomType(getRoomBizType())
                    .setLiveBroadcastState("" + getLiveDetail().getStatus())
                    .setReceiverId(getHostUid())
                    .setLiveCategoryId(String.valueOf(currentCategoryId))
                    .setIsLiveAnchor(isAnchor() ? "0" : "1")
                    .setAnchorId(anchorId)
                    .setLiveId(getLiveId())
                    .setRoomId(getRoomId());
            impl.setIsFollowTarget(getLiveDetail().isFollowAnchor());
        }
        impl.setExtraRedPacketData(extraRedPacketData);

        // animFinished becomes true only when this packet's animation completes.
        redPackShow.addRedPacketAndPlayAnim(impl, () -> markAnimFinished());
    }

    /**
     * Fetches the room's packet list. loadingList lets only one request run at a time, and any
     * call made during a request is dropped.
     */
    private void loadRoomRedPacketList(final long roomId) {
        if (loadingList) {
            return;
        }
        // Checks the current room id, not the roomId argument. A non-positive id is reported and
        // nothing is fetched.
        if (getRoomId() <= 0) {
            ComponentEnv.postDebugCrash("loadRoomRedPacketList roomId <= 0");
            LiveXdcsReporter.postXdcsLog(getClass().getSimpleName(), "loadRoomRedPacketList roomId <= 0 ");
            return;
        }
        loadingList = true;
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("bizType", String.valueOf(getRoomBizType()));
        // The uid comes from the login state, which is why login callbacks trigger a reload.
        params.put("acquireUid", UserInfoManager.getUid2() + "");
        CommonRequestForLiveRedPacket.getRoomRedPacketList(params, new ResultCallback<RedPacketListModel>() {
            @Override
            public void onSuccess(@Nullable RedPacketListModel redPacketListModel) {
                loadingList = false;
                //确认请求时所在房间与加载完成时所在房间没变
                if (roomId != getRoomId()) {
                    loadRoomRedPacketList(getRoomId());
                    return;
                }
                //标志这次红包列表拉取完成，不管拉到拉不到
                dataLoaded = true;

                // With no model or no usable UI, nothing will animate, so the animation is marked
                // finished right away.
                if (redPacketListModel == null || !canUpdateUi()) {
                    animFinished = true;
                    return;
                }

                //是否红包列表为空
                boolean emptyRedPack = true;

                // Timed packets are posted before normal ones, and each goes through postRedPack.
                if (!CommonUtils.isCollectionEmpty(redPacketListModel.timedRedPacketList)) {
                    emptyRedPack = false;
                    TimedRedPacketMessageImpl hbMessage;
                    for (RedPacketItem red : redPacketListModel.timedRedPacketList) {
                        hbMessage = toTimedMessage(red);
                        postRedPack(hbMessage);
                    }
                }

                if (!CommonUtils.isCollectionEmpty(redPacketListModel.redPacketList)) {
                    emptyRedPack = false;
                    TimedRedPacketMessageImpl hbMessage;
                    for (RedPacketItem red : redPacketListModel.redPacketList) {
                        // Normal packets with no sender nickname get a default nickname before
                        // conversion.
                        if (TextUtils.isEmpty(red.nickname)) {
                            red.nickname = "听友";
                        }
                        hbMessage = toTimedMessage(red);
                        postRedPack(hbMessage);
                    }
                }

                if (emptyRedPack) { //如果拉回来是空列表,表明没有动画播放,这里手动把动画完成标志也置为true
                    animFinished = true;
                }

            }

            @Override
            public void onError(int code, String message) {
                // The loading flag is cleared before the room check so that the retry below can
                // run.
                loadingList = false;
                if (roomId != getRoomId()) {
                    loadRoomRedPacketList(getRoomId());
                    return;
                }
                //请求失败也视为数据加载完成
                dataLoaded = true;
                // On error animFinished is left unchanged, so isLoadAndAnimDone stays false until
                // something else sets it.
                Logger.i("RedPackComponent", "loadRoomRedPacketList, onError, code = " + code + ", message = " + message);
            }
        });
    }


    /**
     * Common gate for both packet sources before showRedPack.
     */
    private void postRedPack(@NonNull final IRedPacketMessage impl) {
        // Packets are skipped entirely while accessibility touch is enabled, and while the UI
        // cannot update or there is no live detail.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return;
        }
        if (!canUpdateUi() || getLiveDetail() == null) {
            return;
        }
        runAfterInflate(() -> showRedPack(impl));
    }

    @Override
    public void onFollowRoomChanged(boolean followed) {
        // Stored first so that packets shown later also pick up the state.
        this.followRoom = followed;
        if (redPackShow != null) {
            redPackShow.updateFollowRoomView(followed);
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModel) {
        super.onLoginInfoLoaded(loginInfoModel);
        // Reloads because the request carries the logged-in uid.
        loadRoomRedPacketList(getRoomId());
    }

    @Override
    public void onSwitchRoom2(long newRoomId, Bundle bundle) {
        super.onSwitchRoom2(newRoomId, bundle);
        // Clears the shared serial task queue and resets the show to the new room, so packets and
        // dialogs from the old room are not kept.
        text.span.SerialTaskQueue.INSTANCE.clear();
        if (redPackShow != null) {
            redPackShow.setNowRoomId(getRoomId());
            redPackShow.dismissRedPacketDialog();
            redPackShow.reset();
        }

        // Restores the big animation container's visibility, alpha, translation and scale to
        // defaults, so an interrupted animation cannot leave it offset or scaled.
        if (bigAnimContainer != null) {
            bigAnimContainer.setVisibility(View.GONE);
            bigAnimContainer.setAlpha(1.0f);
            bigAnimContainer.setTranslationX(0);
            bigAnimContainer.setTranslationY(0);
            bigAnimContainer.setScaleX(1.0f);
            bigAnimContainer.setScaleY(1.0f);
        }
    }

    @Override
    public void onRedPackDeleted(long redPacketId) {
        if (null != redPackShow) {
            redPackShow.deleteRedPack(redPacketId, true);
        }
    }

    /**
     * Inflates the big animation container from the provider's stub. A ViewStub loses its parent
     * once inflated, so the parent check together with the null field makes this happen only once.
     */
    @Override
    public void onViewCreated(@Nullable View roomView) {
        super.onViewCreated(roomView);
        try {
            viewStub = getComponent(ViewStubProvider.class).getViewStub2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (viewStub != null && viewStub.getParent() != null && bigAnimContainer == null) {
            bigAnimContainer = (ViewGroup) viewStub.inflate();
        }
        // In fullscreen the packet root stays hidden.
        if (isFullscreen()) {
            defendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers for anchor-follow changes; onDetachRoom removes the same listener.
     */
    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        AnchorFollowManage.getInstance().addListener(this);
    }

    /**
     * Premium rooms are biz type 10000, which also gets room type 10000 and a delayed refresh.
     */
    protected boolean isPremiumRoom() {
        return getRoomBizType() == 10000;
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean playViewFullscreen) {
        super.onOrientationChanged2(orientation, playViewFullscreen);
        if (!canUpdateUi()) {
            return;
        }
        // Landscape hides the big animation, turns off the big packet view and closes any open
        // packet dialog; portrait only turns the big view back on.
        if (isLandscape()) {
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, bigAnimContainer);
            if (redPackShow != null) {
                redPackShow.setNeedShowBigRedPackViewStatus(false);
                redPackShow.dismissRedPacketDialog();
            }
        } else {
            if (redPackShow != null) {
                redPackShow.setNeedShowBigRedPackViewStatus(true);
            }
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Unregisters, clears the queue, hides the root view and destroys the show. The field
        // keeps the destroyed show.
        AnchorFollowManage.getInstance().removeListener(this);
        text.span.SerialTaskQueue.INSTANCE.clear();
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE, defendLayout);
        if (redPackShow != null) {
            redPackShow.destroy();
        }
    }

    /**
     * Special rooms are biz type 5. They change the follow target, the extra data and the
     * follow-error handling.
     */
    protected boolean isSpecialRoom() {
        return getRoomBizType() == 5;
    }

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        // Uses the activity context when there is one, otherwise the application context.
        final Context context = ActivityContextHelper.getContextOrApp(getActivity());
        defendLayout = new DefendFrameLayout(context);
        // Accessibility is forced off for this root view and it starts hidden.
        defendLayout.setForceDisableAccessibility(true);
        defendLayout.setVisibility(View.GONE);
        return defendLayout;
    }

    /**
     * Converts a live timed-packet message into a display message. Unlike the list path, a
     * non-exempt countdown is copied from the message instead of computed.
     */
    @Override
    public void onTimedRedPacketReceived(CommonChatTimedRedPacketMessage message) {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return;
        }
        if (message == null) {
            return;
        }
        TimedRedPacketMessageImpl hbMessage = new TimedRedPacketMessageImpl();
        hbMessage.mRedPacketId = message.mRedPacketId;
        hbMessage.mRedPacketType = message.mRedPacketType;
        if (hbMessage.getRedPacketType() == 1 ||
                hbMessage.getRedPacketType() == -1 ||
                hbMessage.getRedPacketType() == 2) {//这几类红包不需要倒计时
            hbMessage.setCountdownTime(0);
        } else {
            hbMessage.mCountdownTime = message.mCountdownTime;
        }
        hbMessage.mTotalTime = message.mTotalTime;
        hbMessage.mUserInfo = message.mUserInfo;
        hbMessage.hostName = message.hostName;
        hbMessage.hostUid = message.hostUid;
        hbMessage.mPacketToken = message.mPacketToken;
        hbMessage.mPacketTokenStatus = message.mPacketTokenStatus;
        hbMessage.mTemplateId = message.mTemplateId;
        hbMessage.mStartTime = message.mStartTime;
        hbMessage.mIsSuperRedPacket = message.mIsSuperRedPacket;
        hbMessage.mAmount = message.mAmount;
        // A new packet clears the show's big-animation flag, so its big animation can play again.
        if (null != redPackShow) {
            //收到新的红包时，先重置是否显示大动画标志，避免不播大动画
            redPackShow.setIsShowedBigAnim(false);
        }
        postRedPack(hbMessage);
    }

    @Override
    public void onInputShowChanged(boolean isShowing) {
        super.onInputShowChanged(isShowing);
        if (redPackShow != null) {
            redPackShow.setUserInput(isShowing);
        }
    }

    @Override
    protected boolean isListenRoomEnabled() {
        return true;
    }

    @Override
    public void resetView() {
        super.resetView();
        // Drops any delayed reload posted by setHostData.
        TaskScheduler.removeMain(refreshTask);
    }

    @Override
    public void onFollowChanged(long anchorId, boolean followed) {
        // Special rooms ignore anchor-follow changes; their follow target is the uid from the
        // packet instead.
        if (isSpecialRoom()) {
            return;
        }
        // Updates the view only when the changed anchor is this room's host.
        if (getLiveDetail() != null && getHostUid() == anchorId) {
            if (redPackShow != null) {
                redPackShow.updateFollowUserView(anchorId, followed);
            }
        }
    }

    /**
     * 判断房间的红包列表数据是否请求完成并播放完成
     */
    public boolean isLoadAndAnimDone() {
        // True only after one list fetch has ended, on success or error, and the animation flag
        // has been set by an empty list, a missing model or UI, or a finished animation.
        Logger.i("LiveRecallGiftGuideDialog",
                "红包条件判断: 数据请求完成(" + dataLoaded + "), 动画完成(" + animFinished + ")");
        return dataLoaded && animFinished;
    }

    /**
     * 重新加载当前房间的红包列表
     */
    public void refreshRedPackList() {
        // Does nothing while accessibility touch is enabled, matching postRedPack.
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) {
            return;
        }
        loadRoomRedPacketList(getRoomId());
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoNew) {
        super.onLoginInfoUpdated(loginInfoNew);
        loadRoomRedPacketList(getRoomId());
    }

    /**
     * Biz types 4 and 10000 reload after 1100 ms, replacing any pending task; other rooms reload
     * at once.
     */
    @Override
    public void setHostData(@NonNull BaseRoomDetail data) {
        super.setHostData(data);
        if (getRoomBizType() == 4 || getRoomBizType() == 10000) {
            if (refreshTask != null) {
                TaskScheduler.removeMain(refreshTask);
            }
            refreshTask = new RefreshTask(this);
            TaskScheduler.postMainDelayed(refreshTask, 1100);
        } else {
            refreshRedPackList();
        }
    }
}
