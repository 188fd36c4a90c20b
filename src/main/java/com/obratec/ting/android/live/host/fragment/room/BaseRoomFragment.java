/*
 * Provides the shared base of the live room pages. It reads the room ids from the fragment
 * arguments and builds the room type's presenter in onCreate. Through that presenter it reaches
 * the component manager and the component host. It registers three local broadcast receivers and
 * removes them again in onDestroy. Once the room core is ready, a listener binder routes the
 * core's IM messages to the LiveRoomMessageListener callbacks here; most are empty hooks, while
 * bullets, user joins and float screens go to their components, which are made on demand. Ids
 * start from the arguments and are overwritten by the room detail and by switchRoom. The getters
 * prefer a loaded detail's values, and registered message managers get onStart on registration and
 * onStop on destruction.
 */
package com.obratec.ting.android.live.host.fragment.room;

import android.graphics.Point;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import app.room.link.MiniRoomRecord;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.host.components.HostRoomCallback;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomGiftAnimationPlayBroadcastReceiver;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomGiftVibrateBroadcastReceiver;
import com.obratec.ting.android.live.host.fragment.room.receiver.RoomLocalBroadcastReceiver;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.ScrollSupportFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.live.lifecycle.ComponentManager;
import com.obratec.ting.android.live.lifecycle.LifecycleComponentBase;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.broadcast.BroadcastUtil;
import app.gift.show.GiftShowTask;
import app.livestream.LiveClientManager;
import chatroom.ChatRoomConnectionManager;
import live.mic.BaseVirtualRoom;
import live.room.ui.LiveRoomPresenter;
import live.room.ui.LiveRoomStateView;
import live.stream.LiveStreamController;
import live.room.ui.LiveRoomMessageListener;
import androidx.fragment.app.FragmentActivity;
import app.livesettings.LiveAreaConfigListBean;
import com.obratec.ting.android.live.common.lib.entity.AnchorPilotUpdateMsg;
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveAwardGiftV2Msg;
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGiftUnLockNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanNoPushStreamMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel;
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.GameStart;
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop;
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import java.util.List;

import app.router.BundleRouter;
import bullet.BulletComponent;
import enteranim.EnterRoomAnimComponent;
import live.room.floatscreen.FloatScreenComponent;
import app.support2.ClipboardHelper;
import com.obratec.ting.android.framework.view.dialog.MenuDialog;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import org.jetbrains.annotations.NotNull;
import app.live.base.PlayerCallback;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import app.chatlist.model.MessageType2;
import app.toggle.Checkable;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage;
import app.liveurl.LiveUrls;
import login.UserInfoManager;
import com.obratec.ting.android.live.common.view.clearScreen.ClearScreenConfig;

/**
 * Base of the live room pages (audience, hall, course): owns the room's presenter and through it
 * the component host and manager, the room ids read from the arguments, the chat-room connection,
 * and the room's local broadcast receivers. Room types fill in the hooks.
 *
 * @param <P> the room type's presenter
 */
public abstract class BaseRoomFragment<P extends LiveRoomPresenter> extends BaseScrollRoomFragment implements LiveRoomMessageListener, RoomPageInfo {

    /**
     * Created once in onCreate by createPresenter and may stay null; every presenter-based lookup
     * below (room callback, component manager, text and emoji sends) checks for null first.
     */
    protected P presenter;
    /**
     * Starts from the "roomId" argument. switchRoom overwrites it with the room being entered, and
     * applyRoomDetail overwrites it when the detail carries a positive room id.
     */
    protected long roomId;
    /**
     * Read from the "liveId" argument and overwritten by every applied room detail;
     * getCurrentLiveId still prefers the detail's own value once a room type returns one.
     */
    protected long liveId;
    /**
     * parseBundle does not read this field; only applyRoomDetail sets it. Until a detail arrives,
     * getHostUid falls back to it and returns 0 unless a room type sets it.
     */
    protected long hostUid;
    protected long itemId;
    /**
     * Like hostUid, this is set only by applyRoomDetail and is not read from the arguments; it is
     * used as the fallback of getChatId.
     */
    protected long chatId;
    /**
     * The room type sets this in initBusinessId, which onCreate calls right after the arguments
     * are parsed and before super.onCreate.
     */
    protected int businessId;
    /**
     * Read from the "room_type" argument; getBizRoomId compares it with 10000 to choose between
     * the live id and the room id.
     */
    protected int roomBizType;
    protected int mediaType;
    protected int liveType;
    protected int sourceType;
    protected int roomScene;
    protected int playSource;
    /**
     * isFullscreenVideo treats the value 2 as full-screen video; this base never assigns the
     * field, so it stays 0 unless a room type sets it.
     */
    protected int screenOrientationMode;
    protected int mainColor;
    protected int subColor;
    protected String liveCid;
    protected String liveAdPayload;
    protected boolean isOfficialRoom;
    protected boolean isOfficialChannel;
    /**
     * Changed only through onSlideEnabledChanged; isSlideEnabled and isScrollable2 both report it.
     */
    protected boolean slideEnabled = false;
    /**
     * Set by onKickOutChatRoom and never cleared in this base, so isKicked stays true for the rest
     * of the page's life.
     */
    protected boolean kicked;
    protected boolean closingNow;
    protected boolean twoPaneLayout;
    protected ViewGroup roomContainer;
    @Nullable
    protected LiveAnchorAiHelperInfo anchorAiHelperInfo;
    /**
     * The chat-room connection every room type shares; message managers are built on it.
     */
    protected ChatRoomConnectionManager chatManager;
    /**
     * Holds the most recent dialog opened by showH5DialogWithAction. The back press,
     * isAnyH5DialogShowing and isDialogShowing look only at this one.
     */
    @Nullable
    protected ProvideForH5CustomerDialogFragment h5Dialog;
    /**
     * The rank pop is kept apart from h5Dialog so that dismissUserRankPop can still reach it after
     * a later web dialog has replaced h5Dialog.
     */
    @Nullable
    private ProvideForH5CustomerDialogFragment userRankPop;
    @Nullable
    protected GiftPanelLoader<?> giftPanelLoader;
    /**
     * Set by bindScrollContainer when the scroll container hosts this page; this base stores it
     * but never reads it itself.
     */
    @Nullable
    protected ScrollSupportFragment scrollContainer;
    /**
     * Message managers registered by the room type, by name; each runs (PlayerCallback) from its
     * registration until the room is released.
     */
    protected final Map<String, Object> managers = new HashMap<>();

    /**
     * Created and registered in onCreate for three actions, then unregistered and nulled in
     * onDestroy.
     */
    private RoomLocalBroadcastReceiver localReceiver;
    /** Hands the room core's IM messages (chat, gifts, joins...) to this page while it lives. */
    private player.listeners.ListenerBinder messageBinder;
    /**
     * Both gift receivers share one weak reference to the page, made in registerRoomReceivers.
     */
    private RoomGiftAnimationPlayBroadcastReceiver giftAnimationReceiver;
    private RoomGiftVibrateBroadcastReceiver giftVibrateReceiver;

    /**
     * Makes the room type's presenter; called once in onCreate.
     */
    protected abstract P createPresenter();

    /**
     * The steps run in a fixed order. Arguments and the business id are set before super.onCreate,
     * so the getters already return this room's values while the base class creates itself. The
     * presenter is made only after super.onCreate, and the receivers are registered last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A null arguments bundle leaves every id at its field default: zero for numbers and null
        // for strings.
        parseBundle(getArguments());
        initBusinessId();
        // The connection comes from the client-wide LiveClientManager and is not created here. The
        // page reads it through getChatManager and releases it in stopChatManager.
        chatManager = LiveClientManager.getInstance().getChatRoomConnection();
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // A room type may return null here. In that case no lifecycle observer is added, and
        // getRoomCallback and getComponentManager return null for the whole life of the page.
        if (presenter != null) {
            // As a lifecycle observer, the presenter follows this fragment's lifecycle events
            // without explicit calls from the page.
            getLifecycle().addObserver(presenter);
        }
        // Each onCreate registers the receivers once, and onDestroy removes them once.
        registerRoomReceivers();
    }

    /**
     * Teardown runs in a fixed order: IM listeners go first, so no message reaches a page that is
     * half released; then the broadcast receivers, then the message managers; super.onDestroy runs
     * last.
     */
    @Override
    public void onDestroy() {
        if (messageBinder != null) {
            messageBinder.unregisterListeners();
            // Nulled so that a repeated teardown does not unregister the same binder twice.
            messageBinder = null;
        }
        unregisterRoomReceivers();
        // Every registered manager that implements PlayerCallback gets onStop, the counterpart of
        // the onStart it got in registerManager. Managers of other types are only dropped from the
        // map.
        for (Object manager : managers.values()) {
            if (manager instanceof PlayerCallback) {
                ((PlayerCallback) manager).onStop();
            }
        }
        // After clearing, getManager returns null for every name.
        managers.clear();
        super.onDestroy();
    }

    /**
     * Reads the room ids from the arguments: roomId, liveId and room_type as the room list and
     * the scroll container put them.
     */
    protected void parseBundle(@Nullable Bundle bundle) {
        // A null bundle leaves every field unchanged. In switchRoom this means the previous room's
        // values stay.
        if (bundle == null) {
            return;
        }
        // Each read passes the current field as its default, so a key missing from the bundle
        // keeps the old value. For example, a bundle with roomId and room_type but no liveId
        // leaves liveId at the previous room's id.
        roomId = bundle.getLong("roomId", roomId);
        liveId = bundle.getLong("liveId", liveId);
        roomBizType = bundle.getInt("room_type", roomBizType);
        playSource = bundle.getInt("playSource", playSource);
        // Bundle.getString with a default also returns the default when the key is present but
        // mapped to null, so a null entry does not clear liveCid or liveAdPayload.
        liveCid = bundle.getString("liveCid", liveCid);
        liveAdPayload = bundle.getString("liveAdPayload", liveAdPayload);
    }

    /**
     * Sets businessId for the room type.
     */
    protected void initBusinessId() {
    }

    /**
     * The room core this page is bound to: its IM dispatcher's messages come to this page, and the
     * room type's message managers are made (once).
     */
    @Override
    public void onCoreReady(@NonNull app.live.room.RoomCore roomCore) {
        super.onCoreReady(roomCore);
        // The null check binds only once per page. Later calls run super.onCoreReady only; they
        // neither register the listeners again nor build the message managers a second time.
        if (messageBinder == null) {
            messageBinder = new player.listeners.ListenerBinder(this, roomCore);
            messageBinder.registerListeners();
            // Because this is inside the branch that runs only while the binder is null, a room
            // type's initMessageManagers hook runs at most once per page, right after the
            // listeners are registered.
            initMessageManagers();
        }
    }

    /**
     * All three receivers hold the page only through weak references, so a receiver that is still
     * registered does not by itself keep a destroyed fragment reachable.
     */
    private void registerRoomReceivers() {
        WeakReference<BaseRoomFragment<?>> ref = new WeakReference<>(this);
        // The local receiver gets its own weak reference, and this one receiver is registered for
        // the three actions below.
        localReceiver = new RoomLocalBroadcastReceiver(new WeakReference<>(this));
        BroadcastUtil.registerReceiver("com.obratec.ting.android.live.LIVE_H5_DIALOG_DISMISSED", localReceiver);
        BroadcastUtil.registerReceiver("buttonAnim", localReceiver);
        BroadcastUtil.registerReceiver(ILiveFragmentAction.LOCAL_BROADCAST_ACTION_OPEN_CUSTOMER_DIALOG, localReceiver);
        giftAnimationReceiver = new RoomGiftAnimationPlayBroadcastReceiver(ref);
        // The gift animation and gift vibrate receivers each listen to a single action.
        BroadcastUtil.registerReceiver("SCREEN_SHOT_GIFT_START", giftAnimationReceiver);
        giftVibrateReceiver = new RoomGiftVibrateBroadcastReceiver(ref);
        BroadcastUtil.registerReceiver("VIBRATE_GIFT_ACTION", giftVibrateReceiver);
    }

    private void unregisterRoomReceivers() {
        // Each receiver is checked for null and then nulled, so calling this twice, or before
        // registration, does nothing the second time.
        if (localReceiver != null) {
            BroadcastUtil.unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        if (giftAnimationReceiver != null) {
            BroadcastUtil.unregisterReceiver(giftAnimationReceiver);
            giftAnimationReceiver = null;
        }
        if (giftVibrateReceiver != null) {
            BroadcastUtil.unregisterReceiver(giftVibrateReceiver);
            giftVibrateReceiver = null;
        }
    }

    // ---- presenter, components ----

    public P getPresenter() {
        return presenter;
    }

    /**
     * The component host that hands room state to the components, or null before the presenter
     * has made it.
     */
    @Nullable
    public HostRoomCallback<?> getRoomCallback() {
        // Both checks are needed. Before createPresenter has run, or when the presenter has no
        // interaction helper, there is no component host.
        if (presenter == null || presenter.getInteractionHelper() == null) {
            return null;
        }
        Object host = presenter.getInteractionHelper();
        // An interaction helper of any other type also gives null, so callers only ever see a
        // HostRoomCallback or null.
        return host instanceof HostRoomCallback ? (HostRoomCallback<?>) host : null;
    }

    @Nullable
    public ComponentManager getComponentManager() {
        // The presenter's player controller serves as the component manager. It is null until
        // onCreate has created the presenter, so every component lookup below returns null before
        // then.
        return presenter != null ? presenter.getPlayerController() : null;
    }

    /**
     * The component of that name, made now if it was not made yet; null without a manager or
     * when the factory knows no such name.
     */
    @Nullable
    public Component getComponent(String name) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            return null;
        }
        // Any exception from the manager is logged with the component name and turned into null,
        // so callers only need a null check.
        try {
            return manager.getComponent(name);
        } catch (Exception e) {
            logWarning("getComponent " + name + " " + e);
            return null;
        }
    }

    /**
     * The component of that name if it was made already; never makes one.
     */
    @Nullable
    public Component getExistComponent(String name) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            return null;
        }
        try {
            return manager.findComponent(name);
        } catch (Exception e) {
            logWarning("getExistComponent " + name + " " + e);
            return null;
        }
    }

    @Nullable
    public Component findComponent(String name) {
        // Works the same as getExistComponent and never makes a component.
        return getExistComponent(name);
    }

    /**
     * The component of that name only once its view is attached.
     */
    @Nullable
    public Component findAttachedComponent(String name) {
        Component component = getExistComponent(name);
        // A component that exists but whose view is not created yet counts as absent.
        return component != null && component.isViewCreated() ? component : null;
    }

    /**
     * Calls back with the component of that name at once if it exists, else when it is made.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void waitForComponent(String name, ComponentCreatedCallback<T> callback) {
        ComponentManager manager = getComponentManager();
        if (manager == null) {
            // Without a component manager, the callback is dropped and never called.
            return;
        }
        try {
            // The raw cast lets the typed callback pass through the manager's untyped observer.
            // The caller's T must match the component registered under that name.
            manager.observeComponent(name, (ComponentCreatedCallback) callback);
        } catch (Exception e) {
            logWarning("waitForComponent " + name + " " + e);
        }
    }

    public void registerManager(String name, Object manager) {
        // Putting under a name that is already used replaces that entry. Only managers still in
        // the map at onDestroy get onStop.
        managers.put(name, manager);
        if (manager instanceof PlayerCallback) {
            ((PlayerCallback) manager).onStart();
        }
    }

    @Nullable
    public Object getManager(String name) {
        return managers.get(name);
    }

    // ---- room ids and detail ----

    @Override
    public long getRoomId() {
        return roomId;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getCurrentLiveId() {
        // Prefers the loaded detail's live id. Until a room type returns a detail, it uses the id
        // from the arguments or from applyRoomDetail.
        return getRoomDetail() != null ? getRoomDetail().getLiveId() : liveId;
    }

    public long getRoomLiveId() {
        return getCurrentLiveId();
    }

    /**
     * The id the room type keys its room by: the live id for type 10000, else the room id.
     */
    public long getBizRoomId() {
        // For example, with bizType 10000, liveId 55 and roomId 7 the result is 55; with any other
        // bizType it is 7.
        return getRoomBizType() == 10000 ? getLiveId() : getRoomId();
    }

    public long getHostUid() {
        // Follows the same rule as getCurrentLiveId: the detail's anchor uid once one is returned,
        // else the hostUid field.
        return getRoomDetail() != null ? getRoomDetail().getHostUid() : hostUid;
    }

    public long getOwnerUid() {
        return getHostUid();
    }

    public long getChatId() {
        return getRoomDetail() != null ? getRoomDetail().getChatId() : chatId;
    }

    public int getRoomBizType() {
        return roomBizType;
    }

    public int getBizType() {
        return getRoomBizType();
    }

    public int getMediaType() {
        return getRoomDetail() != null ? getRoomDetail().getMediaType() : mediaType;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getRoomScene() {
        return roomScene;
    }

    public int getPlaySource() {
        return playSource;
    }

    public int getScreenOrientationMode() {
        return screenOrientationMode;
    }

    public String getLiveCid() {
        return liveCid;
    }

    public String getLiveAdPayload() {
        return liveAdPayload;
    }

    public boolean isOfficialRoomFlag() {
        return isOfficialRoom;
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    /**
     * The room's detail once loaded; room types return their own detail type.
     */
    @Nullable
    public BaseRoomDetail getRoomDetail() {
        // Returns null in this base. Every getter that prefers the detail therefore falls back to
        // the page's fields until a room type overrides this.
        return null;
    }

    @Nullable
    public BaseRoomDetail getRoomDetail4() {
        return getRoomDetail();
    }

    public boolean isHostSelf() {
        return false;
    }

    @Nullable
    public LiveUserInfo getCurrentUserInfo() {
        return null;
    }

    @Nullable
    public LiveAnchorAiHelperInfo getAnchorAiHelperInfo() {
        return anchorAiHelperInfo;
    }

    @Nullable
    public LiveAnchorAiHelperInfo getAnchorAiInfo() {
        return getAnchorAiHelperInfo();
    }

    /**
     * The room page the room's components are built on: this fragment.
     */
    public Fragment getRoomContext() {
        return this;
    }

    public Fragment getHostFragment() {
        return this;
    }

    public ViewGroup getRootView() {
        // Casts the fragment's root view, so the room layout's root must be a ViewGroup. The
        // result is null while no view exists.
        return (ViewGroup) getView();
    }

    @Override
    @Nullable
    public BaseVirtualRoom getRoomCore() {
        // A core of any other type comes back as null instead of failing the cast.
        Object core = super.getRoomCore();
        return core instanceof BaseVirtualRoom ? (BaseVirtualRoom) core : null;
    }

    public ChatRoomConnectionManager getChatManager() {
        return chatManager;
    }

    public IXmMicService getMicService() {
        // Asks the client manager to attach the mic service on each call; the page keeps no
        // instance of its own.
        return LiveClientManager.getInstance().attachMicService();
    }

    @Nullable
    public LiveStreamController getStreamManager() {
        return null;
    }

    @Nullable
    public PrivateChatViewModel getPrivateChatViewModel() {
        return null;
    }

    @Nullable
    public GiftPanelLoader<?> getGiftPanel() {
        return giftPanelLoader;
    }

    @Nullable
    public GiftPanelLoader<?> getGiftPanelPreloader() {
        return getGiftPanel();
    }

    // ---- scroll container ----

    /**
     * Binds the room page to the scroll container that hosts it.
     */
    public void bindScrollContainer(ScrollSupportFragment container) {
        this.scrollContainer = container;
    }

    public void setScrollHost(ScrollSupportFragment host) {
        // A host that does not implement LiveRoomStateView is ignored, and the previous scrollHost
        // stays.
        if (host instanceof LiveRoomStateView) {
            this.scrollHost = (LiveRoomStateView) host;
        }
    }

    /**
     * Called before the container moves to another room; the arguments are those of the next room.
     */
    public void beforeLeaveRoom(long currentRoomId, @Nullable Bundle nextArgs) {
        logInfo("beforeLeaveRoom " + currentRoomId);
    }

    /**
     * Moves this page to another room of the same type: takes the new ids and tells the
     * components.
     */
    public void switchRoom(long newRoomId, Bundle bundle) {
        // Runs first, while the fields still hold the old room's ids, so a room type can drop what
        // it cached for the room it is leaving.
        resetCacheForRoom(newRoomId);
        parseBundle(bundle);
        // Set after parseBundle so the explicit argument wins over any roomId in the bundle. For
        // example, switchRoom(20, bundle with roomId 30) leaves roomId at 20.
        roomId = newRoomId;
        HostRoomCallback<?> callback = getRoomCallback();
        if (callback != null) {
            // The component host then moves its components to the new room with the same bundle.
            // Without a presenter or host this step is skipped, and only the page's fields change.
            callback.restoreState(newRoomId, bundle);
        }
    }

    protected void resetCacheForRoom(long newRoomId) {
    }

    public void onSameRoomEntered() {
        HostRoomCallback<?> callback = getRoomCallback();
        if (callback != null) {
            // Re-entering the same room only resets the hot words. Ids and components stay as they
            // are.
            callback.resetHotWords();
        }
    }

    /**
     * Leaves the mic, if on it, then runs next.
     */
    public void leaveMicConnection(Runnable next) {
        // No mic state is kept in this base, so next runs at once on the caller's thread. It must
        // not be null.
        next.run();
    }

    public boolean isAudioAllowed() {
        return false;
    }

    public boolean isSlideEnabled() {
        return slideEnabled;
    }

    public void onSlideEnabledChanged(boolean enabled) {
        this.slideEnabled = enabled;
    }

    public boolean isAudioOnly() {
        return false;
    }

    public boolean isFullscreenVideo() {
        // Mode 2 is the only value read as full-screen video here.
        return screenOrientationMode == 2;
    }

    public boolean isRecommendLiveVisible() {
        return false;
    }

    public boolean isTwoPaneLayout() {
        return twoPaneLayout;
    }

    public boolean isKicked() {
        return kicked;
    }

    public boolean isClosingNow() {
        return closingNow;
    }

    public boolean isChatGuideDisplayed() {
        return false;
    }

    public boolean canHandleType(int type) {
        return false;
    }

    public boolean canShowRightTab(int type, int direction) {
        return true;
    }

    public int getTopOffset() {
        return 0;
    }

    @Nullable
    public Point getRightComponentPosition() {
        return null;
    }

    public void applyTargetLayout(int targetLayout) {
    }

    public void onHeaderHeightChanged(int height) {
    }

    public void onHeightChanged(int height) {
    }

    public int getHeightOffset() {
        return 0;
    }

    public void onScrollOffset(int offset) {
    }

    public void onFlingToPrevious() {
    }

    public void handleSlipGesture() {
    }

    public void stopChatManager() {
        if (chatManager != null) {
            // The connection is released only when one was obtained in onCreate;
            // closeRoomImConnection goes through the same path.
            chatManager.release();
        }
    }

    public void closeRoomImConnection() {
        stopChatManager();
    }

    public void onRoomSwitchProgress(long countdown, long progress) {
    }

    public void resetSwitchProgress() {
    }

    public void onRoomSwitchState(long value, int type) {
    }

    public void onRoomLeaveCompleted(long roomId, int position) {
    }

    public void onAudienceAwardShow(NewAudienceAwardInfo info) {
    }

    public void onAudienceAwardChanged(NewAudienceAwardInfo info) {
    }

    public void onLiveStateCleared() {
    }

    public void onStreamUrlChanged(String notice) {
    }

    public void onFollowStateChanged(boolean enabled) {
    }

    // ---- what the room's components ask of the page ----

    public boolean isReady() {
        // Because this base's getRoomDetail returns null, isReady is false unless a room type
        // returns its detail.
        return canUpdateUi() && getRoomDetail() != null;
    }

    public void onRoomLeaveStart(long uid) {
    }

    public void onRoomEvent() {
    }

    public void reloadRoomData() {
    }

    public void setupRoomCore() {
    }

    public void refreshHeaderComponent() {
    }

    public void refreshHeaderState() {
    }

    public void refreshRoomBackground() {
    }

    public void notifyChatListRefresh() {
    }

    public void sendComment(@Nullable String text) {
        // Both the comment and chat sends route to sendTextMessage, so a room type can change text
        // sending by overriding that one method.
        sendTextMessage(text);
    }

    public void sendChatMessage(String text) {
        sendTextMessage(text);
    }

    /** The room presenter sends the text (LiveRoomPresenter.showToast is its text send). */
    public void sendTextMessage(String text) {
        if (presenter != null) {
            // Without a presenter the text is dropped silently.
            presenter.showToast(text);
        }
    }

    public void sendEmoji(IEmojiItem emoji) {
        if (presenter != null) {
            presenter.sendEmoji(emoji);
        }
    }

    public void addChatMessage(CommonChatMessage message) {
    }

    public void selectGift(long giftId) {
    }

    public void followAnchor(long action, int giftEntryType, @Nullable Runnable callback) {
        // There is no follow logic in this base, so the callback runs at once; a null callback is
        // allowed.
        if (callback != null) {
            callback.run();
        }
    }

    public void playSingleGiftTask(GiftShowTask task) {
    }

    public boolean isFloatingChatMode() {
        return false;
    }

    public boolean canShowRoomGuide() {
        return canUpdateUi() && isResumed();
    }

    public boolean isHeaderFullShown() {
        return false;
    }

    public boolean canSendMessage() {
        return canUpdateUi();
    }

    public boolean isGameEnabled() {
        return false;
    }

    public boolean isGameMode() {
        return false;
    }

    public boolean isDialogShowing() {
        return isAnyH5DialogShowing();
    }

    public boolean isPanelShowing() {
        return false;
    }

    public boolean isBusy() {
        // A web dialog on screen, or an open panel from a room type's isPanelShowing, makes the
        // page count as busy.
        return isDialogShowing() || isPanelShowing();
    }

    public void onPlayStateChanged() {
    }

    public void onRecallH5Closed(String closeIdentity) {
    }

    public void onRedirectUrlChanged(String text) {
    }

    // ---- web dialogs ----

    @Nullable
    public ProvideForH5CustomerDialogFragment getH5Dialog() {
        return h5Dialog;
    }

    public boolean isAnyH5DialogShowing() {
        return h5Dialog != null && h5Dialog.isShowing();
    }

    /**
     * Shows the room's web dialog with these arguments; the listener gets the dialog before it
     * is shown.
     */
    public void showH5DialogWithAction(Bundle bundle, @Nullable ProvideForH5CustomerDialogFragment.FragmentBoundListener listener) {
        // Nothing opens once the page can no longer update its UI, and the listener is not called
        // either.
        if (!canUpdateUi()) {
            return;
        }
        ProvideForH5CustomerDialogFragment dialog = ProvideForH5CustomerDialogFragment.newInstance(bundle);
        if (listener != null) {
            // The listener runs before show, so anything it sets on the dialog is in place when
            // the dialog appears.
            listener.onFragmentBound(dialog);
        }
        // Each call replaces the stored dialog. An earlier dialog still on screen is no longer
        // seen by isAnyH5DialogShowing or onBackPressed.
        h5Dialog = dialog;
        // The dialog is shown through the child fragment manager, so it belongs to this page's
        // fragment tree.
        dialog.show(getChildFragmentManager(), "ProvideForH5CustomerDialogFragment");
    }

    public void openH5Dialog(String url) {
        // An empty or null url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PageParamKeys.extraUrlKey, url);
        showH5DialogWithAction(bundle, null);
    }

    /**
     * Opens the more-live list at the given tab position for this room; recParam, when given,
     * names the tab and room the list recommends. The dialog itself does not take fromSlide.
     */
    public void showMoreLiveDialog(int position, boolean fromSlide, @Nullable MoreLiveDialogFragment.RecParam recParam) {
        if (!canUpdateUi()) {
            return;
        }
        // A missing detail or a missing avatar is sent as an empty string.
        String avatar = getRoomDetail() != null ? getRoomDetail().getAnchorAvatar() : null;
        // Without recParam, the recommended tab id is null, the room 0 and the biz type 0. With a
        // recParam whose tab is null, only the tab id is null.
        MoreLiveDialogFragment.create(position, getRoomBizType(), getRoomId(), getHostUid(), avatar != null ? avatar : "", getCurrentLiveId(),
                recParam != null && recParam.getRecTab() != null ? recParam.getRecTab().getTabId() : null,
                recParam != null ? recParam.getRecRoomId() : 0L, recParam != null ? recParam.getRecBizType() : 0)
                .show(getChildFragmentManager(), "MoreLiveDialogFragment");
    }

    /**
     * The room's web dialog at the bottom of the screen, with the height the web dialog reads
     * under PageParamKeys.heightKey.
     */
    public void openBottomWebDialog(String url, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PageParamKeys.extraUrlKey, url);
        // The height goes into the same bundle as the url, and showH5DialogWithAction applies the
        // same UI guard as the other web dialogs.
        bundle.putInt(PageParamKeys.heightKey, height);
        showH5DialogWithAction(bundle, null);
    }

    /**
     * Leaves the room: the page is closed.
     */
    public void finishRoom() {
        finishFragment();
    }

    @Override
    public boolean onBackPressed() {
        // An open web dialog takes the back press first and is only dismissed; the page stays
        // open.
        if (isAnyH5DialogShowing()) {
            h5Dialog.dismiss();
            return true;
        }
        // The components take back in their configured order (the first that handles it wins).
        ComponentManager manager = getComponentManager();
        if (manager != null) {
            // The list is copied before sorting so the manager's own component list keeps its
            // order.
            List<Component> components = new ArrayList<>(manager.getComponents());
            // Sorting is by ascending priority. Components with priorities 3, 1 and 2 are asked in
            // the order 1, 2, 3.
            components.sort((a, b) -> Integer.compare(a.getBackPressPriority(), b.getBackPressPriority()));
            for (Component component : components) {
                // Only LifecycleComponentBase components are asked. The first whose canHandleBack
                // returns true ends the search, and the page consumes the back press.
                if (component instanceof LifecycleComponentBase && ((LifecycleComponentBase) component).canHandleBack()) {
                    return true;
                }
            }
        }
        // When neither a dialog nor a component took the back press, the base fragment's back
        // handling applies.
        return super.onBackPressed();
    }

    @Override
    public void finishFragment() {
        super.finishFragment();
    }


    // ---- room page hooks (the audience, anchor, hall and course rooms override them) ----

    /**
     * A page was shown over the room (a child fragment of it).
     */
    public void onSubFragmentShown(Fragment fragment) {
    }

    /**
     * The kick-out pop's OK button (KickOutPop.OkButtonInterceptor): true when the room handles
     * the tap itself; by default the pop goes on with leaving the room.
     */
    public boolean interceptOkButton(View v) {
        return false;
    }

    /**
     * The room's gift red point (RoomRedPointManager) changed.
     */
    protected void onRedPointChanged(@Nullable PackageInfo.RedPoint redPoint) {
    }

    /**
     * The room's status ended this page's stay (kick-out): room pages drop their stream and seat
     * state here.
     */
    protected void cleanupOnRoomStatusChange() {
    }

    /**
     * Fills the mini room record with what every room has: its room core, detail and id; room
     * pages add their cover, title and badges.
     */
    protected void prepareStreamInfo(MiniRoomRecord data) {
        // Only the fields common to every room are set here. An override that does not call this
        // leaves the core, detail and room id unset.
        data.setVirtualRoom(getRoomCore());
        data.setDetail(getRoomDetail());
        data.setRoomId(getRoomId());
    }

    protected boolean shouldInterceptGift(GiftShowTask giftTask) {
        return false;
    }

    public void onMainColorChanged(int mainColor) {
        this.mainColor = mainColor;
    }

    public void onSubColorChanged(int subColor) {
        this.subColor = subColor;
    }

    protected void initAbstractUi() {
    }

    public boolean isFriendMode() {
        return false;
    }

    protected void onUserEntered(CommonChatUserJoinMessage message) {
    }

    public void onAreaConfigUpdate(LiveAreaConfigListBean areaConfigList) {
    }

    public void onRoomExtra(long value) {
    }

    protected int getRankPopType() {
        return 0;
    }

    protected int getRankPopOffset() {
        return 0;
    }

    /**
     * Shows the user rank pop: the room's rank page (getGalvoVioPopUrl) in the room's web
     * dialog, with the pop type and offset this room gives. Nothing shows without a page.
     */
    public void showUserRankPop() {
        String url = getGalvoVioPopUrl();
        // Nothing opens without a rank page url, or while another web dialog is showing.
        if (TextUtils.isEmpty(url) || isAnyH5DialogShowing()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The separator depends on the url. A url without "?" gets
        // ?roomId=7&anchorUid=9&type=0&offset=0 for room 7 and anchor 9 with the default pop type
        // and offset. A url that already contains "?" gets the same pairs starting with "&".
        bundle.putString(PageParamKeys.extraUrlKey, url + (url.contains("?") ? "&" : "?") + "roomId=" + getRoomId()
                + "&anchorUid=" + getHostUid() + "&type=" + getRankPopType() + "&offset=" + getRankPopOffset());
        showH5DialogWithAction(bundle, null);
        // Stored right after showing, so dismissUserRankPop can close this dialog even after
        // h5Dialog points at a later one.
        userRankPop = h5Dialog;
    }

    /**
     * The audience live room's entry to the user rank pop (its online count click).
     */
    public void showUserRankPopForLive() {
        showUserRankPop();
    }

    public void dismissUserRankPop() {
        // Dismisses only while the pop is showing, but the reference is cleared in every case.
        if (userRankPop != null && userRankPop.isShowing()) {
            userRankPop.dismiss();
        }
        userRankPop = null;
    }

    /**
     * Asks for a page of the room's chat history: pageCount messages from message msgId on. The
     * page comes back through onChatMessages.
     */
    public void sendEnterRoomRequest(long msgId, int pageCount) {
        if (presenter != null) {
            presenter.playGiftAnimation(getRoomId(), 0L, 0L, msgId, 0, pageCount, false);
        }
    }

    /**
     * The record mode the voice effect panel traces (MyRoomModel's modes); a room records as a
     * chat room unless it says otherwise.
     */
    public Integer getRoomRecordMode() {
        // Rooms that record in another mode override this with one of MyRoomModel's other modes.
        return MyRoomModel.RECORD_MODE_CHAT;
    }

    /**
     * The room detail arrived: the ids of the room are taken from it.
     */
    public void applyRoomDetail(ILiveRoomDetail liveRoomDetail) {
        // A null detail changes nothing.
        if (liveRoomDetail == null) {
            return;
        }
        // A detail with a room id of 0 or less keeps the page's room id. The live id, host uid and
        // chat id are always taken from the detail, even when they are zero.
        if (liveRoomDetail.getRoomId() > 0) {
            roomId = liveRoomDetail.getRoomId();
        }
        liveId = liveRoomDetail.getLiveId();
        hostUid = liveRoomDetail.getHostUid();
        chatId = liveRoomDetail.getChatId();
    }

    /**
     * The room core's detail of this room: the page takes it, and its components get it as their
     * host data.
     */
    @Override
    public void onRoomDetail(@Nullable BaseRoomDetail detail) {
        // super.onRoomDetail always runs first. The ids are applied and the components fed only
        // when there is both a detail and a component manager.
        super.onRoomDetail(detail);
        ComponentManager manager = getComponentManager();
        if (detail != null && manager != null) {
            // Ids are applied before dispatching, so components that read the page's getters
            // during dispatch see the new room's ids.
            applyRoomDetail(detail);
            manager.getHost().dispatchHostData(detail);
        }
    }

    public void onRoomDetailError(long roomId, int errorType, String message) {
        logWarning("room detail error " + roomId + " " + errorType + " " + message);
    }

    protected void onRoomConnectionLost() {
    }

    protected void onConnectedChatRoom() {
    }

    protected void onChatRoomConnected() {
        // Both connect paths end in the onConnectedChatRoom hook; onReconnected also comes here.
        onConnectedChatRoom();
    }

    public boolean isLandscapeVideoRoom() {
        return false;
    }

    protected void onGiftPrepare(GiftPanelLoader giftPanelLoader, long targetUid, String targetName) {
    }

    protected String getGalvoVioPopUrl() {
        return null;
    }

    public void onFloatingTick() {
    }

    public void onMessageReceived(CommonChatMessage message) {
    }

    public void onShowTips(String text) {
    }

    public void onFirstChargeNotify(FirstChargeNotify notify) {
    }

    public void onGetNewCoupon(CommonGetNewCouponMsg msg) {
    }

    /**
     * The user was put out of the chat room.
     */
    protected void onKickOutChatRoom() {
        kicked = true;
    }

    protected boolean shouldPlayEnterAnim(CommonChatUserJoinMessage message) {
        // By default every join message plays the entrance animation; onUserJoin has already ruled
        // out null.
        return message != null;
    }

    public boolean isAnchorFollowed() {
        return false;
    }

    protected void addUserEnterMessage(MessageType2 viewType, CommonChatUserJoinMessage message) {
    }

    protected void onNobleEnter(CommonChatUserJoinMessage message) {
    }

    protected void handleGiftCombo(CommonChatGiftMessage message) {
    }

    public void onNetworkChanged(boolean connected, boolean changed) {
    }

    public void onAnchorMessageDisplayChanged(boolean showing) {
    }

    public void onRoomReset() {
    }

    public void onFollowChanged() {
    }

    protected Checkable[] createAnimPlugins() {
        return new Checkable[0];
    }

    public int getHeaderHeight() {
        return 0;
    }

    public void onReceiveGiftMessage(GiftShowTask giftTask) {
    }

    public void onPlayTimeUpdate(long currentTime, long totalTime) {
    }

    public void onLogin(LoginInfoModelNew loginInfo) {
    }

    public void onLogout(LoginInfoModelNew loginInfo) {
    }

    public void onCouponViewStatusChange(CommonCouponShowViewStatusMsg msg) {
    }

    public void onHotTopicMessage(CommonChatHotTopicMessage message) {
    }

    public void onGiftPanelRelease() {
    }

    protected void onUserEnterPop(CommonChatUserJoinMessage message) {
    }

    public void onAdminChanged(boolean isAdmin) {
    }

    public void onComponentsReady() {
    }

    protected void initMessageManagers() {
    }

    protected void initArguments() {
    }

    protected void initData() {
    }

    protected void initLayout(Bundle savedInstanceState) {
    }

    /**
     * The page's UI: its arguments are read first, then its layout is built (the room pages'
     * initArguments / initLayout hooks).
     */
    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Arguments are read before the layout is built, so initLayout can use what initArguments
        // set.
        initArguments();
        initLayout(savedInstanceState);
    }

    /**
     * The page's data: the room pages' initData hook.
     */
    @Override
    protected void loadData() {
        initData();
    }

    public void refreshRoomDetail() {
    }

    public boolean isH5DialogShowing() {
        return isAnyH5DialogShowing();
    }

    protected void onOpenGiftList(ReceiverOpenGiftListChatMessage message) {
    }

    public void onNewPkAnim(LiveNewPkAnimMessage message) {
    }

    protected void onPlayUrlReady(String playUrl) {
    }

    protected void restoreStreamState() {
    }

    protected void showLoadingProgressView() {
    }

    protected void updateUiStatus(int status) {
    }

    protected boolean isAutoDismissCode(int code) {
        return false;
    }

    protected void onRoomRelease() {
    }

    protected void releaseRoom() {
        // releaseRoom only forwards to the onRoomRelease hook.
        onRoomRelease();
    }

    public void onRoomClose() {
    }

    public boolean isHostFragment() {
        return false;
    }

    public void onCurrentUserInfo(LiveUserInfo info) {
    }

    /**
     * The chat room connection is back: the page treats it as connected again.
     */
    @Override
    public void onReconnected() {
        onChatRoomConnected();
    }

    /**
     * The messages the room core kept while the page was away go into the chat list.
     */
    @Override
    public void onCachedMessages(List<? extends CommonChatMessage> coreCacheMessages) {
        // Null or empty caches are skipped. The copy turns the core's List of subtypes into the
        // List<CommonChatMessage> that onChatMessageList takes, and it keeps the core's own list
        // apart from what the page does with the copy.
        if (coreCacheMessages != null && !coreCacheMessages.isEmpty()) {
            onChatMessageList(new java.util.ArrayList<CommonChatMessage>(coreCacheMessages));
        }
    }

    /**
     * The phone call state changed (isCalling: a call is going on); the room pages react to it.
     */
    @Override
    public void onCallStateChanged(boolean isCalling) {
    }

    protected void onHighMemory() {
    }

    public void onHallPlayStateChanged(boolean play, boolean force) {
    }

    protected void onRoomDetailLoaded() {
    }

    /**
     * The room core this page plays through (the one it is bound to).
     */
    protected BaseVirtualRoom createRoomCore() {
        // Returns the core the page is already bound to and never builds one, so it is null until
        // onCoreReady has given a BaseVirtualRoom.
        return getRoomCore();
    }

    /**
     * What the clear-screen gesture hides on this page; none by default.
     */
    protected ClearScreenConfig getClearScreenView() {
        return null;
    }

    public void onOpenBackgroundTask(Runnable runnable) {
    }

    /**
     * Whether the user may scroll from this room to the next.
     */
    public boolean isScrollable2() {
        // Scrolling follows the slide flag set through onSlideEnabledChanged.
        return isSlideEnabled();
    }

    public void onChatRoomJoinResult(boolean isSuccess, int code, String msg) {
    }

    /**
     * Opens the noble page to buy the noble grade for the given user (the anchor) in this room;
     * a user who is not logged in is sent to log in.
     */
    public void buyNoble(int nobleGrade, long buyForUid) {
        // A user who is not logged in is sent to the default login, and no page opens. This method
        // does not resume the purchase after login.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        // For room 7, anchor uid 9, chat 11 and grade 3, the noble info url gets
        // ?roomid=7&anchorUid=9&chatId=11&gradeId=3; the room key is all lowercase here.
        openH5Dialog(LiveUrls.sharedInstance().nobleInfoUrl() + "?roomid=" + getRoomId() + "&anchorUid=" + buyForUid
                + "&chatId=" + getChatId() + "&gradeId=" + nobleGrade);
    }

    // ---- room messages (LiveRoomMessageListener): no-op hooks a room page overrides ----

    @Override
    public void onChatMessage(CommonChatMessage commonChatMessage) {
    }

    @Override
    public void onWishListComplete(CommonChatRoomCompleteWishListMessage commonChatRoomCompleteWishListMessage) {
    }

    @Override
    public void onAlertMessage(LiveAreaConfigListBean liveAreaConfigList) {
    }

    @Override
    public void onNoticeMessage(CommonChatRoomNoticeMessage commonChatRoomNoticeMessage) {
    }

    @Override
    public void onRedPacketReceived(CommonChatGetRedPacketMessage commonChatGetRedPacketMessage) {
    }

    @Override
    public void onNewbieGuide(LiveNewbieGuideMsg liveNewbieGuideMsg) {
    }

    @Override
    public void onGuardGuide(LiveGuardGuideBean liveGuardGuideBean) {
    }

    @Override
    public void onCourseShop(CommonCourseShopMessage commonCourseShopMessage) {
    }

    @Override
    public void onRoomModeQueried(CommonChatQueryRoomModeRsp commonChatQueryRoomModeRsp) {
    }

    @Override
    public void onCustomMessage(CustomMessage customMessage) {
    }

    @Override
    public void onSkinUpdate(CommonChatRoomSkinUpdateMessage commonChatRoomSkinUpdateMessage) {
    }

    @Override
    public void onSurprisePack(LiveSurprisePackModel liveSurprisePackModel) {
    }

    @Override
    public void onWarning(CommonChatRoomWarningMessage commonChatRoomWarningMessage) {
    }

    @Override
    public void onRedPacket(CommonChatRedPacketMessage commonChatRedPacketMessage) {
    }

    @Override
    public void onBusinessMessage(CommonBusinessMsg commonBusinessMsg) {
    }

    @Override
    public void onVideoInfoChanged(CommonLiveVideoInfoChangeMessage commonLiveVideoInfoChangeMessage) {
    }

    @Override
    public void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg commonChatRoomNotifyBottomButtonMsg) {
    }

    @Override
    public void onLoveValueChanged(CommonChatRoomLoveValueChangeMessage commonChatRoomLoveValueChangeMessage) {
    }

    @Override
    public void onChatMessages(List<CommonChatMessage> list) {
    }

    @Override
    public void onRelationBindUser(LiveRelationBindUserMsg liveRelationBindUserMsg) {
    }

    @Override
    public void onHostNotice(String str) {
    }

    @Override
    public void onMoreLiveNotify(LiveMoreLiveNotifyMsg liveMoreLiveNotifyMsg) {
    }

    @Override
    public void onChatMessageAdded(CommonChatMessage commonChatMessage) {
    }

    @Override
    public void onRankUpdate(CommonChatRoomRankMessage commonChatRoomRankMessage) {
    }

    @Override
    public void onChatMessageList(List<CommonChatMessage> list) {
    }

    @Override
    public void onTaskNotify(LiveTaskNotify liveTaskNotify) {
    }

    @Override
    public void onWelcomeUser(CommonWelcomeUserMessage commonWelcomeUserMessage) {
    }

    @Override
    public void onNewCouponReceived(CommonGetNewCouponMsg commonGetNewCouponMsg) {
    }

    @Override
    public void onSpecialModeChanged(CommonRoomSpecialMode commonRoomSpecialMode) {
    }

    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg commonChatRoomOnlineUserListMsg) {
    }

    @Override
    public void onFansRankRefresh(CommonChatRoomFansRankMessage commonChatRoomFansRankMessage) {
    }

    @Override
    public void onLiveRoomShared(CommonChatShareLiveRoomMessage commonChatShareLiveRoomMessage) {
    }

    @Override
    public void onCouponViewStatus(CommonCouponShowViewStatusMsg commonCouponShowViewStatusMsg) {
    }

    @Override
    public void onRedPacketGot(CommonChatGetRedPacketMessage commonChatGetRedPacketMessage) {
    }

    @Override
    public void onSelfRewardGuide(SelfRewardGuidanceMessage selfRewardGuidanceMessage) {
    }

    @Override
    public void onCdnStatus(CommonCdnStatusMessage commonCdnStatusMessage) {
    }

    @Override
    public void onGiftUnlockNotify(LiveGiftUnLockNotifyMsg liveGiftUnLockNotifyMsg) {
    }

    @Override
    public void onFansProgress(LiveFansProgressBean liveFansProgressBean) {
    }

    @Override
    public void onAnchorMessage(CommonChatAnchorMessage commonChatAnchorMessage) {
    }

    @Override
    public void onGameMessage(CommonChatGameMessage commonChatGameMessage) {
    }

    @Override
    public void onAudienceMessage(CommonChatAudienceMessage commonChatAudienceMessage) {
    }

    @Override
    public void onRecallGiftGuide(LiveRecallGiftGuideMsg liveRecallGiftGuideMsg) {
    }

    @Override
    public void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage commonChatRoomRuleInfoUpdateMessage) {
    }

    @Override
    public void onDoubleClick(CommonDoubleClickMsg commonDoubleClickMsg) {
    }

    @Override
    public void onRoomNotice(String str) {
    }

    @Override
    public void onRoomTip(String str) {
    }

    @Override
    public void onAnchorRelationBind(LiveAnchorRelationBindMsg liveAnchorRelationBindMsg) {
    }

    @Override
    public void onFirstCommentAward(CommonFirstCommentAward commonFirstCommentAward) {
    }

    @Override
    public void onGiftScreenshotConfig(LiveAnchorAiConfigInfo.GiftScreenshotConfig giftScreenshotConfig) {
    }

    @Override
    public void onHotTopic(CommonChatHotTopicMessage commonChatHotTopicMessage) {
    }

    @Override
    public void onSpringFestival(LiveSpringFestivalMessage liveSpringFestivalMessage) {
    }

    @Override
    public void onWantPlayGame(CommonChatWantPlayGameMessage commonChatWantPlayGameMessage) {
    }

    @Override
    public void onAiSoundPenalty(LiveAiSoundPenalty liveAiSoundPenalty) {
    }

    @Override
    public void onRelationBindSuccess(LiveRelationBindUserSuccessMsg liveRelationBindUserSuccessMsg) {
    }

    @Override
    public void onPageReset() {
    }

    @Override
    public void onInviteMic(CommonChatRoomInviteMicMessage commonChatRoomInviteMicMessage) {
    }

    @Override
    public void onStateReset() {
    }

    @Override
    public void onUidChanged(long j) {
    }

    @Override
    public void onNewTopic(CommonChatRoomNewTopicMessage commonChatRoomNewTopicMessage) {
    }

    @Override
    public void onFirstCharge(FirstChargeNotify firstChargeNotify) {
    }

    @Override
    public void onOfficialTimer(LiveOfficialTimerMessage liveOfficialTimerMessage) {
    }

    @Override
    public void onUserStatus(UserStatusNotify userStatusNotify) {
    }

    @Override
    public void onBirthInfo(CommonBirthInfoMessage commonBirthInfoMessage) {
    }

    @Override
    public void onH5Dialog(CommonChatRoomCommonH5DialogMsg commonChatRoomCommonH5DialogMsg) {
    }

    @Override
    public void onOperationChanged(CommonChatRoomOperationChangeMessage commonChatRoomOperationChangeMessage) {
    }

    @Override
    public void onUserInfoUpdate(CommonChatRoomUserInfoUpdateMsg commonChatRoomUserInfoUpdateMsg) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage commonGoodsOrderChangedMessage) {
    }

    @Override
    public void onPlainText(String str) {
    }

    @Override
    public void onOfficialNotice(LiveOfficialNoticeMessage liveOfficialNoticeMessage) {
    }

    @Override
    public void onAvatarDecorate(LiveRoomAvatarDecorate liveRoomAvatarDecorate) {
    }

    @Override
    public void onAnimationLayer(LiveAnimationLayerMsg liveAnimationLayerMsg) {
    }

    @Override
    public void onBigSvg(CommonChatRoomBigSvgMessage commonChatRoomBigSvgMessage) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPreviewInfoUpdate(LiveRoomPreviewInfoUpdateNotifyMsg liveRoomPreviewInfoUpdateNotifyMsg) {
    }

    @Override
    public void onNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage commonChatRoomNobleClubUpdateMessage) {
    }

    @Override
    public void onVisibilityChanged(boolean z) {
    }

    @Override
    public void onRemindPk(LiveRemindPkMsg liveRemindPkMsg) {
    }

    @Override
    public void onComboBigGift(CommonChatRoomComboBigGiftMessage commonChatRoomComboBigGiftMessage) {
    }

    @Override
    public void onAnchorTask(LiveAnchorTaskMessage liveAnchorTaskMessage) {
    }

    @Override
    public void onLuckySilkBag(LiveLuckySilkBagMessage liveLuckySilkBagMessage) {
    }

    @Override
    public void onRoomRefresh() {
    }

    @Override
    public void onDanmuCount(PeldaRexCountModel peldaRexCountModel) {
    }

    @Override
    public void onKtvPreOrder(CommonChatRoomKtvPreOrderMessage commonChatRoomKtvPreOrderMessage) {
    }

    @Override
    public void onSpringFestivalProgress(LiveSpringFestivalProgressMessage liveSpringFestivalProgressMessage) {
    }

    @Override
    public void onAiGift(LiveGetAiGiftMsg liveGetAiGiftMsg) {
    }

    @Override
    public void onGameStart(GameStart gameStart) {
    }

    @Override
    public void onFansGroup(CommonFansGroupMsg commonFansGroupMsg) {
    }

    @Override
    public void onOfficialSwitch(LiveOfficialSwitchMessage liveOfficialSwitchMessage) {
    }

    @Override
    public void onGiftMessage(CommonChatGiftMessage commonChatGiftMessage) {
    }

    @Override
    public void onTopicUpdate(CommonChatRoomTopicUpdateMessage commonChatRoomTopicUpdateMessage) {
    }

    @Override
    public void onNobelBenefit(LiveNobelBenefitMsg liveNobelBenefitMsg) {
    }

    @Override
    public void onAudienceJoin(CommonChatAudienceMessage commonChatAudienceMessage) {
    }

    @Override
    public void onH5DialogShown(CommonChatRoomCommonH5DialogMsg commonChatRoomCommonH5DialogMsg) {
    }

    @Override
    public void onGoShopping(CommonGoShoppingMessage commonGoShoppingMessage) {
    }

    @Override
    public void onTimedRedPacket(CommonChatTimedRedPacketMessage commonChatTimedRedPacketMessage) {
    }

    @Override
    public void onPkAnim(LiveNewPkAnimMessage liveNewPkAnimMessage) {
    }

    @Override
    public void onGiftBoxList(CommonGiftBoxListMessage commonGiftBoxListMessage) {
    }

    @Override
    public void onRedPacketOver(CommonChatRoomRedPacketOverMessage commonChatRoomRedPacketOverMessage) {
    }

    @Override
    public void onDanmuFree(PeldaRexFreeModel peldaRexFreeModel) {
    }

    @Override
    public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage commonChatRoomFansClubUpdateMessage) {
    }

    @Override
    public void onStatusChanged(CommonChatRoomStatusChangeMessage commonChatRoomStatusChangeMessage) {
    }

    @Override
    public void onAnchorTaskUpdate(LiveAnchorTaskMessage liveAnchorTaskMessage) {
    }

    @Override
    public void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage commonChatRoomAnchorVerifyWarningMessage) {
    }

    @Override
    public void onCarouselRank(LiveCarouselRankNotify liveCarouselRankNotify) {
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onChatMessageReceived(CommonChatMessage commonChatMessage) {
    }

    @Override
    public void onWealCenter(LiveWealCenterModel liveWealCenterModel) {
    }

    @Override
    public void onChatWithdrawn(CommonWithdrawChatMsg commonWithdrawChatMsg) {
    }

    @Override
    public void onTimedRedPacketReceived(CommonChatTimedRedPacketMessage commonChatTimedRedPacketMessage) {
    }

    @Override
    public void onStreamCdnChanged(LiveStreamCdnChangedMsg liveStreamCdnChangedMsg) {
    }

    @Override
    public void onGameStop(GameStop gameStop) {
    }

    @Override
    public void onRoomLeave() {
    }

    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage commonGoodsInfoChangedMessage) {
    }

    @Override
    public void onChatMessageSent(CommonChatMessage commonChatMessage) {
    }

    @Override
    public void onFansClubStatus(LiveFansClubStatusModel liveFansClubStatusModel) {
    }

    @Override
    public void onBullet(CommonChatBullet commonChatBullet) {
        // getComponent makes BulletComponent if it does not exist yet, so the first bullet builds
        // it. When the manager cannot supply it, the bullet is dropped.
        Component component = getComponent("BulletComponent");
        if (component instanceof BulletComponent) {
            ((BulletComponent) component).showBullet(commonChatBullet);
        }
    }

    @Override
    public void onUserJoin(CommonChatUserJoinMessage commonChatUserJoinMessage) {
        // Each room decides which joins get the entrance animation.
        if (commonChatUserJoinMessage != null && shouldPlayEnterAnim(commonChatUserJoinMessage)) {
            // As with bullets, the first animated join makes EnterRoomAnimComponent on demand; if
            // no such component can be had, no animation plays.
            Component component = getComponent("EnterRoomAnimComponent");
            if (component instanceof EnterRoomAnimComponent) {
                ((EnterRoomAnimComponent) component).playEnterAnim(commonChatUserJoinMessage);
            }
        }
    }

    @Override
    public void onFansIntimacy(CommonChatFansIntimacyMsg commonChatFansIntimacyMsg) {
    }

    @Override
    public void onAwardGift(LiveAwardGiftV2Msg liveAwardGiftV2Msg) {
    }

    @Override
    public void onPushJsData(CommonPushJsData commonPushJsData) {
    }

    @Override
    public void onNewUserIm(CommonChatNewUserImMessage commonChatNewUserImMessage) {
    }

    @Override
    public PlayerCallback getTipView(String str) {
        // This base has no tip view, so callers get null for every name.
        return null;
    }

    @Override
    public void onHeadAnchorInfo(HeadAnchorInfo headAnchorInfo) {
    }

    @Override
    public void onNobleExpire(LiveNobleExpireNotifyMsg liveNobleExpireNotifyMsg) {
    }

    @Override
    public void onBroadcastText(String str) {
    }

    @Override
    public void onFloatScreen(CommonFloatScreenMessage commonFloatScreenMessage) {
        // The first float-screen message makes FloatScreenComponent on demand; without it the
        // message is dropped.
        Component component = getComponent("FloatScreenComponent");
        if (component instanceof FloatScreenComponent) {
            ((FloatScreenComponent) component).showFloatScreen(commonFloatScreenMessage);
        }
    }

    @Override
    public void onActGiftGuide(LiveCommonActGiftGuideMsg liveCommonActGiftGuideMsg) {
    }

    @Override
    public void onAnchorPilotUpdate(AnchorPilotUpdateMsg anchorPilotUpdateMsg) {
    }

    @Override
    public void onToast(CommonChatNordaDorMessage commonChatNordaDorMessage) {
    }

    @Override
    public void onRedPacketSent(CommonChatRedPacketMessage commonChatRedPacketMessage) {
    }

    @Override
    public void onGiftComboOver(CommonChatGiftComboOverMessage commonChatGiftComboOverMessage) {
    }

    @Override
    public void onFansRemind(LiveFansRemindMessage liveFansRemindMessage) {
    }

    @Override
    public void onAuditNotify(LiveAuditNotify liveAuditNotify) {
    }

    /**
     * Long press on a chat message: offers copy for plain text and report for other users' text
     * or picture messages, as the chat list's own menu does (resend needs the list position, so it
     * stays with the list).
     */
    public void showMessageMenu(Activity activity, CommonChatMessage msg) {
        // A null activity or message shows nothing.
        if (activity == null || msg == null) {
            return;
        }
        final List<String> options = new ArrayList<>();
        // A message counts as a picture message when its small picture url is non-empty.
        boolean hasPic = msg.getSmallPicUrl() != null && msg.getSmallPicUrl().length() != 0;
        // Copy is offered only for plain-text messages without a picture.
        if (msg.itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT && !hasPic) {
            options.add("复制");
        }
        // Report is offered for other users' messages that are plain text or carry a picture. So
        // another user's plain text gets copy and report, their picture gets report only, the
        // user's own plain text gets copy only, and the user's own picture gets nothing.
        if (msg.getSenderUid() != UserInfoManager.getUid2()
                && (msg.itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT || hasPic)) {
            options.add("举报");
        }
        // With no option to offer, no menu is shown.
        if (options.isEmpty()) {
            return;
        }
        final MenuDialog dialog = new MenuDialog(activity, options);
        // A tap is matched by the option's label, not its position, because which options exist
        // changes from message to message.
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            if ("复制".equals(options.get(position))) {
                ClipboardHelper.copyToClipboard(activity, msg.mMsgContent);
            } else if ("举报".equals(options.get(position))) {
                reportMessage(msg);
            }
            // The menu closes after any tap, whether it copied, reported or matched no label.
            dialog.dismiss();
        });
        dialog.show();
    }

    private void reportMessage(CommonChatMessage msg) {
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("businessType", 6);
            bundle.putString("report_title", "");
            bundle.putLong("reportedAnchorUid", msg.getSenderUid());
            // businessId here carries the message id, not the page's businessId field.
            bundle.putLong("businessId", msg.getMsgId());
            Map<String, Object> reporterData = new HashMap<>();
            reporterData.put("bizType", getRoomBizType());
            reporterData.put("roomId", getRoomId());
            reporterData.put("liveId", getLiveId());
            // The picture is reported when there is one, else the text.
            if (msg.getSmallPicUrl() == null || msg.getSmallPicUrl().length() == 0) {
                reporterData.put("text", msg.mMsgContent);
            } else {
                reporterData.put("img", msg.getSmallPicUrl());
            }
            // The room ids and the reported content go as one JSON string built with the shared
            // Gson.
            bundle.putString("reporterData", CommonRequestM.sGson.toJson(reporterData));
            // The report page comes from the main bundle's action router; without that router or
            // its fragment action, nothing opens.
            MainActionRouter router = (MainActionRouter) BundleRouter.getActionRouter("main");
            if (router != null && router.getFragmentAction() != null) {
                startFragment(router.getFragmentAction().newReportFragment(bundle));
            }
        } catch (Exception e) {
            // Any exception while building or opening the report is printed, and no report page
            // opens.
            e.printStackTrace();
        }
    }
}
