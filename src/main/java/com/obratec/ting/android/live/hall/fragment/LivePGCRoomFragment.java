/*
 * Runs an entertainment-hall live room page: it loads the room detail, starts playback, and passes
 * room, seat, mic and user data to many components that it looks up by string name, such as the
 * seat panel, bottom bar, chat list, gift panel, wait panels and header. Room detail arrives
 * through applyRoomDetail, which defers onRoomDetailLoaded2 until the entry animation ends; that
 * method stores roomDetail2, starts play from the first FLV URL and requests the room menu.
 * Chat-room callbacks (online users, user status sync, gifts, wait lists, invites) update shared
 * fields such as roomMode2, lastPosition, userInfoModel and userStatusRsp, which most other
 * handlers read. Static access helpers let nested and anonymous classes reach private members.
 * Lifecycle methods add and remove receivers, listeners and delayed tasks in pairs: onCreate with
 * onDestroyView, onMyResume with onPause.
 */
package com.obratec.ting.android.live.hall.fragment;

import ENT.Base.NamingUser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.async.TaskScheduler;
import app.core.EventBridge;
import callback.ResultCallback;
import chatlistener.ChatMessageListener;
import app.config3.SchemeConfig;
import app.live.game.GameComponentApi;
import uihelper.VerticalSlideHelper.VerticalSlideHandle;
import app.stats2.ToastUtil;
import app.chat.link.RoomLinkFactory;
import app.log2.EntLogger;
import app.log2.Log2;
import login.UserInfoManager;
import live.room.media.RoomAlbumRequest;
import chatclient.ChatMessageManager;
import app.room.mode.RoomModeSwitchView;
import app.navigation.LiveUrlUtils;
import app.playback.NetworkUtils2;
import ralteria.RalteRiaCall;
import app.svg.BigSvgMessageModel;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import app.liveurl.LiveRequestApi;
import callback.MenuActionCallback;
import app.chat.message.LoginCallback;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import app.chat.message.ReflectiveDispatcher;
import app.mediapath.GameIconHelper;
import app.navigation.LiveUrlUtils;
import live.setting.LiveSettingManager;
import app.live.usercard.InviteJoinMicDialog;
import app.live.usercard.RoomFollowPresenter;
import app.welcome.LiveConfig;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.component.playbacksetting.LivePlaybackSettingDialog;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.BalanceListener;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.BitmapBackgroundUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2;
import com.obratec.ting.android.live.common.music.LiveBgMusicListFragment;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.StreamUrls;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.dialog.EntInteractiveGameDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcPlayModeGuideDialog;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveRoomBackgroundSettingDialog;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.livetopic.SyreDorEditDialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import android.util.Pair;
import app.live.anchortask.AnchorTaskListener;
import app.log2.BusinessLogger;
import live.bottombar.LiveEntBottomView;
import app.renralor.ChatListGuidePresenter;
import chatroom.ChatRoomConnectionManager;
import danmaku.BulletManager;
import live.gift.GiftInfoManager;
import app.gift.show.GiftShowTask;
import state.MenuState;
import live.mic.BaseMicController;
import app.live.presidewait.WaitUserListener;
import app.live.userverify.LiveVerifyManager;
import app.live.redpacket.TimedRedPacketListener;
import app.resources7.LiveDrawableIds;
import app.live.room.RoomCore;
import app.live.room.RoomCoreLogger;
import live.chatroom.mic.EntSeatPanelPresenter;
import uihelper.VerticalSlideHelper;
import app.stats2.DensityUtils;
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.utils.LiveBaseAttributeRecord;
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt;
import com.obratec.ting.android.live.hall.entity.EnterRoomModel;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.manager.listener.PgcTimeLimitManager;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.xmutil.Logger;
import java.util.List;
import android.content.IntentFilter;
import android.os.Bundle;
import anim.preload.LiveTemplateManager;
import anim.preload.TemplateFetchCallback;
import bgmusic.BgMusicPlayer;
import app.chat.bridge.SingleChatManager;
import live.chatguide.ChatGuideManager;
import emoji.EmojiCache;
import app.live.enterpop.LiveEnterAndGiftPopComponent;
import app.live.exit2.ExitRecordComponent;
import app.live.entgift.GiftPanelComponent;
import app.live.gift.AudienceGiftPanel;
import app.live.gift.AudienceGiftView;
import app.live.enterpop.LoveModeView;
import live.ent.FansEventListener;
import app.live.ui.InputPanelComponent;
import app.resource.DrawableIds;
import broadcast.LocalBroadcastHelper;
import live.newbieguide.NewbieGuideListener;
import live.ralteria.RalteRiaListener;
import app.retry.EntRetry;
import app.live.showback.ShowBackRefresher;
import app.live.seat.SeatActionCallback;
import tuning.ICommonTuningComponent;
import app.mediapath.ManageFragmentHelper;
import telrorex.TelroRexView;
import com.obratec.ting.android.live.hall.components.waitpanel.EntWaitPanelComponent;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.biz.push.NotifyFansDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.hall.view.seat.SeatView;
import com.obratec.ting.android.live.host.fragment.music.LiveLocalBgMusicFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import android.os.SystemClock;
import android.view.ViewTreeObserver;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.FontUtils;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.live.common.view.dialog.VelleRioDialog;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;
import com.obratec.ting.android.live.hall.manager.listener.PgcMinuteListenManager;
import com.obratec.ting.android.live.hall.view.dialog.PgcSoundEffectDialog;
import com.obratec.ting.android.live.host.dialog.background_setting.LiveBackgroundTrace;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import kotlin.Unit;
import app.live.room.RoomCoreJumpHelper;
import app.live.hall.LiveHallRequests;
import live.chat.ChatView;
import app.renralor.ChatListGuideCallback;
import quavetra.LiveGiftReceiverView;
import chatroom.message.ChatMessageListView;
import app.callback4.EventCallback;
import live.room.background.BackgroundControl;
import live.mic.BaseVirtualRoom;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg;
import com.obratec.ting.android.live.common.lib.manager.NewbieGuideManager;
import com.obratec.ting.android.live.hall.components2.EntComponentHost;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import album.AlbumItem;
import app.config.BuildConfig;
import app.livesettings.LiveAreaConfigListBean;
import app.broadcast.BroadcastUtil;
import live.chat.ChatMessageBuilder;
import app.chatlist.model.MessageType2;
import events.GuideEvents;
import stream.StreamStateManager;
import live.overlay.OverlayCallback;
import ent.lovepair.LovePairPanelView;
import live.hall.status.UserStatusSynConverter;
import live.signal.RalteRiaCallManager;
import app.playback.LivePlayHelper;
import live.chat2.LivePrivateChatComponent;
import live.request.LiveRoomApi;
import app.pk.PgcLog;
import app.toast.ToastManager2;
import android.view.ViewGroup;
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager;
import com.obratec.ting.android.live.common.view.clearScreen.ClearScreenConfig;
import com.obratec.ting.android.live.hall.constant.clearview.EntClearScreenConfig;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import live.gift2.GiftSender;
import live.ent.PgcRoomHeaderComponent;
import java.math.BigDecimal;
import app.mediapath.LiveRoomFragmentUtil;
import app.live.redpackrain.LiveRedPacketRainComponent2;
import app.resources7.LiveViewIds;
import seatoperation.SeatOperationPanel;
import live.hall.seatpanel.EntSeatPanelComponent;
import room.springfestival.SpringFestivalCallback;
import state.StateListener;
import jx.LiveAnchorTrace;
import chatdialog.ChatUserCardView;
import androidx.annotation.NonNull;
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage;
import com.obratec.ting.android.live.common.view.dialog.warning.LiveWarningDialog;
import com.obratec.ting.android.live.hall.view.dialog.EntHallMessageReminderDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcRoomPlayRuleDialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.liveroomalbum.PgcRoomPhotoAlbumFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import callback2.Releasable;
import app.livestream.LiveClientManager;
import enterpop.IEnterAndGiftPopComponent;
import app.live.gift.GiftPanelView;
import app.live.room2.RoomLoadView;
import app.live.model.MediaType2;
import sharing.ShareDialogHelper;
import app.voice.VoiceEffectCallback;
import app.live.warning.WarningDialogManager;
import android.app.Activity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import app.live.debug.DebugManager;
import app.drabevan.debug.DebugHandler;
import app.player.PlayerManager;
import app.chat.callback.ChatContactManager;
import app.scroll.feed.ScrollDataManager;
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg;
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg;
import com.obratec.ting.android.live.common.lib.manager.DialogManager;
import com.obratec.ting.android.live.common.lib.manager.GlobalTagHolder;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.host.fragment.debug.DebugItem;
import com.obratec.ting.android.live.host.manager.anchorpilot.PilotIconManager;
import com.obratec.ting.android.live.host.scrollroom.model.BaseScrollRoom;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import live.ent.resource.EntResourceLoader;
import live.room.ui.LiveRoomPresenter;
import privatechat.IPrivateChatComponent;
import app.mediapath.DrabeVanCommonUtil;
import org.json.JSONObject;
import ENT.DrameRo.NamingUserMsg;
import live.giftguide.ActGiftGuideListener;
import app.mediapath.DrabeVanCommonUtil;
import com.obratec.ting.android.xmutil.logkeep.LogUtil;
import app.room.link.MiniRoomRecord;
import app.room.link.RoomLabel;
import roomstate.PendingRoomHolder;
import live.hall.seatpanel.SeatPanelListener;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.hall.data.LiveEntUrlConstants;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;

/**
 * The hall room page. Besides the base room fragment, it serves as seat view, dispatch target for
 * picker results, login callback, keyboard host, click listener, follow-change listener, chat
 * message listener and close listener, so each of those sources calls straight into methods of
 * this class.
 */
public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener, ActivityContextHelper.CloseListener {

    /**
     * Progress dialog shown while the room album loads. It records whether the user pressed back
     * and which RoomAlbumRequest it waits for, so that handleBackPress can tell a late album
     * response to drop its result.
     */
    protected static class BackAwareDialog extends DelayedProgressDialog {
        /**
         * Set true in onBackPressed; nothing in this class clears it, so each dialog instance
         * serves a single album request and showRoomAlbum makes a new one each time.
         */
        protected boolean backPressed;
        /**
         * The request this dialog belongs to, set by showRoomAlbum right after the dialog is
         * created and compared by identity in isDifferentTarget.
         */
        protected RoomAlbumRequest target;

        public BackAwareDialog(Context context) {
            super(context);
        }

        /**
         * Uses reference comparison, not equals: any RoomAlbumRequest object other than the stored
         * one counts as different, even if it asks for the same room.
         */
        public boolean isDifferentTarget(RoomAlbumRequest future) {
            return this.target != future;
        }

        public boolean isBackPressed() {
            return this.backPressed;
        }

        public void setTarget(RoomAlbumRequest target) {
            this.target = target;
        }

        @Override
        public void onBackPressed() {
            // The base class handles the press first; the flag is set afterwards, so a response
            // arriving later sees the press and handleBackPress discards it.
            super.onBackPressed();
            this.backPressed = true;
            // Log output only in debug mode; release behaviour does not depend on it.
            if (SchemeConfig.debugMode) {
                Log.i("qmc_test", "onBackPressed");
            }
        }
    }

    /* 分享渠道 -> 上报的分享编码 */
    public static final HashMap<String, String> shareCodeMap = new HashMap<String, String>() {
        {
            put("weixin", "1");
            put("weixinGroup", "2");
            put("qq", "3");
            put("qzone", "4");
            put("tSina", "5");
            put("tingZone", "6");
            put("xmGroup", "7");
        }
    };
    private InviteJoinMicDialog inviteJoinMicDialog;
    /**
     * Weak so the game dialog can be freed after it closes; every reader checks get() for null
     * before use, and the field is replaced each time showInteractiveGameDialog runs.
     */
    private WeakReference<EntInteractiveGameDialog> interactiveGameDialogRef;
    /**
     * Declared but the role-card page is tracked through baseFragmentRef instead; the two fields
     * are separate.
     */
    private WeakReference<BaseFragment2> hostFragmentRef;
    /**
     * Detail of the room now shown. onRoomDetailLoaded2 sets it and switchRoom sets it to null
     * when moving to another room, so handlers that read it check for null and do nothing until
     * the next detail arrives.
     */
    private PgcRoomDetail roomDetail2;
    private BroadcastReceiver receiver;
    /** The room layout's root (live_ent_root_view), found in initLayout or on first use. */
    private ViewGroup rootView;
    /**
     * Non-null while an album request is in flight. showRoomAlbum returns early while it is set,
     * so only one album request runs at a time; success, error, a detected back press and
     * onDestroyView clear it.
     */
    protected BackAwareDialog backPressDialog;
    /**
     * The preside user id last accepted by onUserLeft. A repeat of the same uid is ignored there,
     * and onFollowChanged compares against it to restart the follow guide when that user is
     * unfollowed.
     */
    private long anchorUid;
    /**
     * The current user's info in this room, set by showUserCard. When it is null, role-based code
     * falls back to role type 9 and not-followed.
     */
    private EntUserInfoModel userInfoModel;
    private boolean hasInitialized;
    /**
     * Set with lastEventTime when insertFollowGuide meets an open input panel;
     * onSlideEnabledChanged(false) then shows the deferred guide for that uid and clears both
     * fields.
     */
    private boolean hasPendingAction;
    /**
     * The last play URL handed to presenter.startPlay by onUserAvatarChanged. showHallPlayer
     * replays it, or reports the user as kicked when it is empty; switchRoom clears it.
     */
    private String pendingPlayUrl;
    /**
     * Only one retry dialog exists at a time: showRetryDialog dismisses the old one before
     * building a new one, and onSeatStateChanged dismisses it when shown.
     */
    private ConfirmDialogBuilder<?> alertDialog;
    /**
     * Resource loader started by onAnimationFinished once the entry animation ends; taken from its
     * singleton in onCreate.
     */
    private EntResourceLoader giftManager;
    /**
     * Declared but not read in this class.
     */
    private long lastUpdateTime;
    /**
     * Same object as chatInput; both are assigned together in initRetryAndGameComponents, and
     * getGameId() of it is passed when a game menu item opens a game.
     */
    private GameComponentApi gameComponent;
    /**
     * Declared but not read in this class; visibility checks use isRealVisable instead.
     */
    private boolean isRoomVisible;
    private SharePanelDialog sharePanelDialog;
    private RoomFollowPresenter followPresenter;
    private LiveUserInfo liveUserInfo;
    /**
     * Set by setLocalMicEnabled: true after a successful push. While false, showHallPlayer and
     * resumeHallPlayer may (re)start the play stream, and onMyResume calls showHallPlayer.
     */
    private boolean dataLoaded;
    private long lastClickTime;
    /**
     * Last value given to setAnchorUser, returned by getNamingUser; null when a naming message
     * carries no valid user.
     */
    private NamingUser namingUser;
    /**
     * Declared alongside userStatusRsp, which is the field the sync handlers actually write.
     */
    protected CommonEntUserStatusSynRsp userStatusSynRsp;
    /**
     * Handle of the background-music panel. showBgMusicPanel reuses it unless it is null or
     * released; dismissBgMusicList dismisses it and sets it to null so the next show builds a
     * fresh panel.
     */
    private VerticalSlideHandle<LiveBgMusicListFragment> bgMusicDialogRef;
    /**
     * Non-null while the background dialog is open; the dismiss listener sets it back to null, and
     * backgroundUploadReceiver opens a new dialog only while it is null.
     */
    private LiveRoomBackgroundSettingDialog backgroundSettingDialog;
    /**
     * False after onUserLeft accepts a new preside user; checkFollowGuide sets it true after
     * sending its follow-status query. The query callback passes its value as insertFollowGuide's
     * checkLimit, so guides after the first are subject to the time limit.
     */
    private boolean followGuidePending;
    /**
     * Chat client obtained in init for this page; onDestroyView releases it with the context.
     */
    private ChatMessageManager broadcastHelper;
    /**
     * Local receiver for page-level actions, created in registerLocalReceiver during onMyResume
     * and removed in onPause, so these actions are handled only while the page is resumed.
     */
    private BroadcastReceiver customReceiver;
    /**
     * Diamond balance cached from balanceListener. sendGiftById compares a gift's worth against
     * it, and jumpToRecharge subtracts it to get the recharge amount.
     */
    private double diamondBalance;
    /**
     * Declared but the menu panel is tracked through menuPanelRef.
     */
    private WeakReference<RoomMenuPanelDialog> roomMenuPanelDialogRef;
    /**
     * Panel of the user manager. showUserManager dismisses the old panel before showing a new one;
     * onSeatStateChanged dismisses it and sets it to null.
     */
    private VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    /**
     * The play-mode guide dialog while it is shown. isFloatingChatMode reads it to hold back other
     * popups, and onSeatStateChanged dismisses it.
     */
    private PgcPlayModeGuideDialog playModeGuideDialog;
    /**
     * Set when onIxtaNoFinished fires before the user info has loaded; showUserCard then clears it
     * and runs the guide check once the info arrives.
     */
    private boolean isPendingResume = false;
    /**
     * Passed to the room core as its stream-paused flag in createRoomCore; nothing in this class
     * changes it from false.
     */
    private boolean autoPlayed = false;
    /**
     * Current entertainment mode taken from online-user responses, with 0 for the ordinary mode.
     * getSeatCount returns it, and mode 10060 turns on the one-minute anchor-data refresh.
     */
    private int roomMode2 = 0;
    /* 房间模式为 10060 时每分钟重新请求一次 */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (LivePGCRoomFragment.this.roomMode2 != 10060) {
                setMinuteTimerRunning(LivePGCRoomFragment.this, false);
                return;
            }
            accessRequestAnchorData(LivePGCRoomFragment.this);
            TaskScheduler.postMainDelayed(this, 60000L);
        }
    };
    /**
     * Mic type last given to updatePresideMode; passed to the menu state and the game dialog, and
     * returned by getLayoutMode.
     */
    private int layoutMode = 0;
    /**
     * Holds the room menu and the interactive game list. requestMoreMenuList and
     * requestInteractiveGameList fill it, and the same instance is shared by the menu panel, the
     * game dialog and the bottom bar, so they all see updates.
     */
    private final LiveEntMenuData menuData = new LiveEntMenuData();
    /**
     * Makes the full-mic welcome run only on the first onRoomModeChanged after the page is
     * created; nothing resets it on room switch.
     */
    private boolean isFirstModeApplied = false;
    /**
     * Opens the background dialog with video allowed when the upload action arrives and no
     * background dialog is open. Registered in onCreate and removed in onDestroyView.
     */
    private final BroadcastReceiver backgroundUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPLOAD_CUSTOM_BACKGROUND".equals(intent.getAction())
                    && LivePGCRoomFragment.this.backgroundSettingDialog == null) {
                showBackgroundSettingDialogProxy(LivePGCRoomFragment.this, true, null);
            }
        }
    };
    /**
     * Keeps diamondBalance current; a null update is ignored, so the last known balance stays.
     * Added in initRetryAndGameComponents and removed in releaseMusicPlayer and onDestroy.
     */
    private final BalanceListener balanceListener = new BalanceListener() {
        @Override
        public void onBalanceChange(@Nullable XiBeanAndXiDiamond diamond) {
            if (diamond != null) {
                setDiamondBalance(LivePGCRoomFragment.this, diamond.xiDiamondAndNobleXiDiamondAmount);
            }
        }
    };
    /**
     * False while a gift sent through the red-pack broadcast is pending; onGiftPanelClosed and
     * onGiftPanelFinished set it back to true.
     */
    private boolean isGiftPanelReady = true;
    /**
     * Repeat-hit state shared by all consecutive gift sends from sendGiftById; GiftSender
     * refreshes it and the send callbacks mark combo or acknowledgement on it.
     */
    private final GiftPanelLoader.RepeatHitState giftPanelHelper = new GiftPanelLoader.RepeatHitState();
    /**
     * Callbacks of the room menu panel and the menu item actions. Each one reaches fragment state
     * through the outer instance, so it acts on whatever room the page shows when the user taps.
     */
    private final MenuActionCallback actionListener = new MenuActionCallback() {
        @Override
        public void openPhoto() {
            // Photo upload needs a logged-in user and a network; either failure stops here with a
            // login prompt or a toast instead of opening the picker.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(LivePGCRoomFragment.this.mActivity);
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.mActivity)) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            // false opens the image picker without the camera entry.
            LivePGCRoomFragment.this.togglePhotoService(false);
        }

        @Override
        public void openCostRemind() {
            Log2.info("LivePGCRoomFragment", "ENT onClickCostRemind");
            // Opens the cost-reminder page through a scheme built from this room's id and host
            // uid.
            LiveUrlUtils.routeScheme(RoomLinkFactory.createRoomLink(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getHostUid()));
        }

        @Override
        public void openManage() {
            // Manager panel of type 2, the same type onPanelTypeTwoClick opens.
            LivePGCRoomFragment.showUserManagerProxy(LivePGCRoomFragment.this, 2);
        }

        public void onSeatOperationClick() {
            // The component may not exist in this room layout; a missing one makes the tap do
            // nothing.
            SeatOperationPanel operationComponent = (SeatOperationPanel) LivePGCRoomFragment.this.findComponent("EntSeatOperationPanelComponent");
            if (operationComponent != null) {
                operationComponent.operate();
            }
        }

        @Override
        public void openShare() {
            LivePGCRoomFragment.this.showShareDialog();
        }

        public void onExtraMenuClick() {
            // Opens the interactive game dialog with the current user info, which may be null.
            LivePGCRoomFragment.this.showInteractiveGameDialog(LivePGCRoomFragment.this.userInfoModel);
        }

        @Override
        public void openInternalUrl(String shareChannel) {
            // Internal and external URLs take the same route here: both open through LiveUrlUtils
            // in the current activity.
            LiveUrlUtils.openLiveUrl(LivePGCRoomFragment.this.getActivity(), shareChannel);
        }

        @Override
        public void openExternalUrl(String shareChannel) {
            LiveUrlUtils.openLiveUrl(LivePGCRoomFragment.this.getActivity(), shareChannel);
        }

        public void onStartCall() {
            // Without a network the call is not started and only a toast is shown.
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.getActivity())) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            LivePGCRoomFragment.accessStartCall(LivePGCRoomFragment.this);
        }

        @Override
        public void openSoundEffect() {
            // The dialog opens first; aux audio is then enabled when a stream manager exists, so
            // the effects apply to the stream.
            LivePGCRoomFragment.showSoundEffectDialogProxy(LivePGCRoomFragment.this);
            if (LivePGCRoomFragment.this.getStreamManager() != null) {
                LivePGCRoomFragment.this.getStreamManager().enableAux(true);
            }
        }

        @Override
        public void clearScreen() {
            // Only flips the global clear flag; the clear-screen manager hides the views.
            LiveClearScreenManager.getInstance().setClear(true);
        }

        @Override
        public void openMusic() {
            // As with the sound effect, aux audio is enabled after the panel opens, and only when
            // a stream manager exists.
            LivePGCRoomFragment.showBgMusicPanelProxy(LivePGCRoomFragment.this);
            if (LivePGCRoomFragment.this.getStreamManager() != null) {
                LivePGCRoomFragment.this.getStreamManager().enableAux(true);
            }
        }

        @Override
        public void openPlaybackSetting() {
            LivePlaybackSettingDialog.show(LivePGCRoomFragment.this.getChildFragmentManager());
        }

        @Override
        public void openRoomBgSetting() {
            LivePGCRoomFragment.showBackgroundSettingDialogProxy(LivePGCRoomFragment.this, false, null);
        }

        @Override
        public void openRoomEdit() {
            // Opens the create-room page with the arguments 2 and this room's id.
            EntHallCreateRoomFragment dialog = EntHallCreateRoomFragment.newInstance(2, LivePGCRoomFragment.this.roomId);
            LivePGCRoomFragment.this.startFragment(dialog);
        }

        @Override
        public void onGameItem(RoomMenuItem menuItem) {
            // A logged-in user opens the game directly, passing the running game's id (0 when
            // there is no game component); others only post the game-room action.
            if (UserInfoManager.isLoggedIn()) {
                GameIconHelper.openGame(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getRoomBizType(), menuItem.gameId, LivePGCRoomFragment.this.gameComponent != null ? LivePGCRoomFragment.this.gameComponent.getGameId() : 0L);
                return;
            }
            GameIconHelper.postGameRoomAction(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getRoomBizType(), menuItem.gameId);
        }

        public void onResetModeClick() {
            // Network check first; the mode reset goes to the presenter only when one exists.
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.getActivity())) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            if (LivePGCRoomFragment.this.presenter != null) {
                LivePGCRoomFragment.this.presenter.switchRoomMode(0);
            }
        }

        public void onRoomMenuClick() {
            LivePGCRoomFragment.this.showMoreMenuPanel(LivePGCRoomFragment.this.userInfoModel);
        }

        public void onPanelTypeThreeClick() {
            LivePGCRoomFragment.showUserManagerProxy(LivePGCRoomFragment.this, 3);
        }

        public void onPanelTypeTwoClick() {
            LivePGCRoomFragment.showUserManagerProxy(LivePGCRoomFragment.this, 2);
        }

        public void onPanelTypeOneClick() {
            LivePGCRoomFragment.showUserManagerProxy(LivePGCRoomFragment.this, 1);
        }
    };
    /**
     * Tasks queued for after the room detail loads. runPendingTasks runs them in insertion order
     * and clears the list.
     */
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private boolean hasScheduledTasks = false;
    /**
     * Lets the pending task list be run from a posted message instead of inline.
     */
    private final Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.this.runPendingTasks();
        }
    };
    /**
     * Shows the play-mode guide when nothing else covers the room. While isFloatingChatMode
     * reports an overlay it removes itself and reposts after 500 ms, so at most one copy waits in
     * the queue.
     */
    private final Runnable playModeGuideTask = new Runnable() {
        // After the guide closes, the field is cleared, the guide counts as handled and the
        // delayed seat refresh of scheduleSeatListRefresh may start.
        private void onDialogDismissed(DialogInterface di) {
            setPlayModeGuideDialog(LivePGCRoomFragment.this, null);
            LivePGCRoomFragment.this.playModeGuideHandled = true;
            LivePGCRoomFragment.this.scheduleSeatListRefresh();
        }

        @Override
        public void run() {
            if (LivePGCRoomFragment.this.isFloatingChatMode()) {
                EntLogger.INSTANCE.log("PlayModeGuide", "playModeGuideDialogShowTask() hasDialogShowing: delay 500ms to try again.");
                TaskScheduler.removeMain(this);
                TaskScheduler.postMainDelayed(this, 500L);
                return;
            }
            EntLogger.INSTANCE.log("PlayModeGuide", "playModeGuideDialogShowTask() showGuideDialog invoked.");

            // The dialog gets the current mode; its dismiss callback ends the guide flow.
            setPlayModeGuideDialog(LivePGCRoomFragment.this, PgcPlayModeGuideDialog.show(getChildFragmentManager(), LivePGCRoomFragment.this.roomMode2, (dialog) -> {
                onDialogDismissed(dialog);
            }));
        }
    };
    /**
     * Whether the full-mic welcome applies; set through setFullMicWelcomeShown. onRoomModeChanged
     * and scheduleSeatListRefresh read it.
     */
    private boolean isFullMicWelcomeShown = false;
    /**
     * Set once the play-mode guide has been shown and closed, or skipped for an old user.
     */
    private boolean playModeGuideHandled = false;
    /**
     * Last value given to onSeatCountChanged, also stored as the user's stream role type. It
     * starts at -1, and a return to -1 ends the stream state. A value of 2 means a call is active
     * (isRalteRiaCallActive), and 0 followed by -1 clears the call waiting state.
     */
    private int lastPosition = -1;
    private boolean hasEnteredRoom = false;

    /**
     * Share result listener registered on the event bridge by showShareDialog. A failure on the
     * "tSina" channel is handled as a success; other failures clear the bridge listener.
     */
    EventBridge.Listener shareListener = new EventBridge.Listener() {
        @Override
        public void onFailure(String shareChannel) {
            if ("tSina".equals(shareChannel)) {
                onSuccess(shareChannel);
                return;
            }
            EventBridge.getInstance().clear();
        }

        @Override
        public void onSuccess(String shareChannel) {

            // A QR-code share returns without clearing the bridge listener; a "url" share clears
            // it and stops, so only real channel shares reach the reports below.
            if ("qrcode".equals(shareChannel)) {
                return;
            }
            EventBridge.getInstance().clear();
            if ("url".equals(shareChannel)) {
                return;
            }

            if (!UserInfoManager.isLoggedIn()) {
                return;
            }
            // Reports need a logged-in user, a positive room id and a channel name; any missing
            // one ends here.
            long myRoomId = roomId;
            if (myRoomId <= 0 || TextUtils.isEmpty(shareChannel)) {
                return;
            }

            // Tells other local receivers that a live share succeeded.
            Intent intent = new Intent("share_live_success_action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            Map<String, String> params = new HashMap<>(4);
            params.put("roomId", String.valueOf(roomId));
            params.put("shareChannel", shareChannel);
            // compactFlag blocks a second gift-status post while one is in flight; both the
            // success and error callbacks clear it, so the next share can post again.
            if (!LivePGCRoomFragment.this.compactFlag) {
                setCompactFlag(LivePGCRoomFragment.this, true);
                LiveRequestApi.postGiftStatusCheck(params, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean o) {
                        setCompactFlag(LivePGCRoomFragment.this, false);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        setCompactFlag(LivePGCRoomFragment.this, false);
                    }
                });
                // The "tingZone" channel posts only the gift-status check, without the fans-club
                // friendship request.
                if (!"tingZone".equals(shareChannel)) {

                    // 0 is sent as the fan uid when no login info is available.
                    Long losterUid = UserInfoManager.getCurrentInstance().awaitLoginInfo() != null ? UserInfoManager.getUid2() : 0L;
                    Map<String, String> params3 = LiveCommonUtils2.createNoCacheParams();
                    PgcRoomDetail roomdetail = getRoomDetail(LivePGCRoomFragment.this);
                    params3.put("anchorUid", String.valueOf(roomdetail.roomUid));
                    params3.put("fansUid", String.valueOf(losterUid));
                    params3.put("roomId", String.valueOf(roomId));
                    params3.put("type", "3");
                    // Unknown channels send "0" as their share code.
                    params3.put("shareCode", shareCodeMap.get(shareChannel) != null ? shareCodeMap.get(shareChannel) : "0");//分享编码
                    params3.put("bizType", String.valueOf(5));

                    LiveRequestApi.sendFansClubFriendShip(params3, null);
                }

            }
        }
    };
    /**
     * Callbacks of the interactive game dialog; mode switches go through the mode-switch
     * component, which may be missing, in which case the call does nothing.
     */
    private final EntInteractiveGameDialog.MoreClickListener gameDialogListener = new EntInteractiveGameDialog.MoreClickListener() {

        @Override
        public void openSecondaryUrl(String url) {
            LiveUrlUtils.openLiveUrl(LivePGCRoomFragment.this.getActivity(), url);
        }

        @Override
        public void openUrl(String shareChannel) {
            LiveUrlUtils.openLiveUrl(LivePGCRoomFragment.this.getActivity(), shareChannel);
        }

        @Override
        public void setDismissPanel(boolean dismiss) {
            // Dismisses only when asked to and the dialog still exists.
            if (LivePGCRoomFragment.this.interactiveGameDialogRef != null && LivePGCRoomFragment.this.interactiveGameDialogRef.get() != null && dismiss) {
                LivePGCRoomFragment.this.interactiveGameDialogRef.get().dismiss();
            }
        }

        @Override
        public void switchModeSecond(@NotNull String url) {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                // The switch callbacks pass their URL to onModeSelected with a mode number each:
                // first 3, second 4, third 2, and closeCurrentMode passes 0 with an empty URL.
                switchHelper.onModeSelected(4, url);
            }
        }

        @Override
        public void setOneToOneOpen(boolean open) {
            // The one-on-one service is looked up by name in the room core; without it the toggle
            // does nothing.
            RalteRiaCall call = (RalteRiaCall) LivePGCRoomFragment.this.getRoomCore().getService("live_1v1");
            if (call == null) {
                return;
            }
            if (open) {
                call.startListening();
                return;
            }
            call.stopListening();
        }

        @Override
        public void switchModeThird(@NotNull String url) {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                switchHelper.onModeSelected(2, url);
            }
        }

        @Override
        public void openRoleCardEdit() {
            BaseFragment2 roleCardDialog = ((ILiveAppFragmentAction) LiveRouterUtil.getLiveActionRouter().getFragmentAction())
                    .newLiveRoleCardDialog();
            LivePGCRoomFragment.this.startFragment(roleCardDialog);
            // Kept weakly so finishBaseFragment can close the role-card page when the seat state
            // ends or the view is destroyed.
            LivePGCRoomFragment.setBaseFragmentRef(LivePGCRoomFragment.this, new WeakReference<>(roleCardDialog));
        }

        @Override
        public void onThemePointRead() {
            SyreDorEditDialog.open(LivePGCRoomFragment.this, 5, LivePGCRoomFragment.this.getRoomId(), UserInfoManager.getUid2());
        }

        @Override
        public void switchModeFirst(@NotNull String url) {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                switchHelper.onModeSelected(3, url);
            }
        }

        @Override
        public void switchModeFourth(@NotNull String url) {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                switchHelper.showSwitchDialog();
            }
        }

        @Override
        public void startModeFourth(@NotNull String url) {
            LivePGCRoomFragment.this.stopRoomPk();
        }

        @Override
        public void closeCurrentMode() {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                switchHelper.onModeSelected(0, "");
            }
        }
    };

    /**
     * Static access helpers like this let the anonymous and nested classes call private methods of
     * a given fragment instance.
     */
    static void accessRequestWaitUserList(LivePGCRoomFragment instance, int i) {
        instance.requestWaitUserList(i);
    }

    private boolean showAnchorFansClub() {
        // The anchor fans club page opens only for a followed room whose owner uid equals the
        // current user's uid. A null model, detail or fans club info, or an empty anchor url,
        // returns false, so the caller can fall back.
        if (userInfoModel != null && userInfoModel.isHasFavorited() && roomDetail2 != null && roomDetail2.getRoomUid() == UserInfoManager.getUid2()) {
            if (userInfoModel.getFansClubInfo() != null && !TextUtils.isEmpty(userInfoModel.getFansClubInfo().getFansClubHtmlUrlForAnchor())) {
                openH5Dialog(userInfoModel.getFansClubInfo().getFansClubHtmlUrlForAnchor());
                return true;
            }
        }

        return false;
    }

    /**
     * Starts play from the first FLV URL of the detail by passing the room id and URL to
     * onUserAvatarChanged, which plays only when the scroll list's current room matches. Without a
     * URL or a positive room id, dismissProgress shows the play-error retry dialog.
     */
    private void startPlaybackFromDetail(PgcRoomDetail data) {
        StreamUrls streamUrls = data.streamUrls;

        if (streamUrls != null && !CommonUtils.isCollectionEmpty(streamUrls.getFlvUrls()) && data.getRoomId() > 0L) {
            String url = streamUrls.getFlvUrls().get(0);
            onUserAvatarChanged(data.getRoomId(), url);
            return;
        }
        dismissProgress();
    }

    static void accessRequestAnchorData(LivePGCRoomFragment instance) {
        instance.requestAnchorData();
    }

    /**
     * Refreshes the seat list 2000 ms later only for a valid room in mode 0 with the full-mic
     * welcome shown and enabled in config; otherwise nothing is posted.
     */
    private void scheduleSeatListRefresh() {
        if (!LiveUtils2.isInvalidRoomId(roomId) && isFullMicWelcomeShown && roomMode2 == 0 && LiveConfig.isFullMicWelcomeEnabled()) {
            TaskScheduler.postMainDelayed(() -> {
                refreshSeatList();
            }, 2000L);
        }
    }

    static void accessRequestInteractiveGameList(LivePGCRoomFragment instance) {
        instance.requestInteractiveGameList();
    }

    /**
     * Builds a new game dialog each time, fills it with the current menu data, user info and room
     * info, then replaces any fragment under the "more_action_panel" tag. The menu panel uses the
     * same tag, so opening one closes the other. showNow adds it synchronously; in debug builds a
     * failure is rethrown as IllegalStateException.
     */
    private void showInteractiveGameDialog(EntUserInfoModel model) {
        if (!canUpdateUi()) {
            return;
        }
        EntInteractiveGameDialog fragment = new EntInteractiveGameDialog();
        fragment.setHostComponents(mContext, getChildFragmentManager());
        fragment.setMoreClickListener(gameDialogListener);
        fragment.setMicType(layoutMode);
        fragment.setEntMode(roomMode2);
        fragment.setMenuData(menuData);
        fragment.setUserInfo(model);
        fragment.setBlurDrawable(BitmapBackgroundUtil.getBlurDrawable());
        fragment.setRoomId(getRoomId());
        fragment.setHostUid(getHostUid());
        if (roomDetail2 != null) {
            fragment.setLiveType(roomDetail2.getLiveType());
            fragment.setCategoryId(roomDetail2.mode);
        }

        // When the dialog reports a change, the bottom bar refreshes its game entry.
        fragment.setNotifyListener(() -> {
            this.refreshBottomBar2();
        });

        FragmentManager childFragmentManager = getChildFragmentManager();
        try {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Fragment existing = childFragmentManager.findFragmentByTag("more_action_panel");
            if (existing != null) {
                transaction.remove(existing);
                transaction.commitAllowingStateLoss();
            }
            fragment.showNow(childFragmentManager, "more_action_panel");
        } catch (Exception e) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        // The reference is kept even if showing failed, so later data updates reach the new
        // dialog.
        interactiveGameDialogRef = new WeakReference<>(fragment);
    }

    /**
     * New users for whom the guide still needs exposure get the play-mode guide after the delay
     * from settings; everyone else skips it, and the delayed seat refresh may start at once.
     */
    private void tryShowPlayModeGuideDialog2() {
        boolean isNewUser = userInfoModel != null && userInfoModel.isNewUser();
        EntLogger.INSTANCE.log("PlayModeGuide", "tryShowPlayModeGuideDialog() isNewUser: " + isNewUser);

        if (PgcPlayModeGuideDialog.needExposed() && isNewUser) {
            EntLogger.INSTANCE.log("PlayModeGuide", "tryShowPlayModeGuideDialog() delayShow()");
            final long PERMANENT_DELAY = LiveSettingManager.getRoomDelayShowPopMillis();
            TaskScheduler.postMainDelayed(playModeGuideTask, PERMANENT_DELAY);
        } else {
            EntLogger.INSTANCE.log("PlayModeGuide", "tryShowPlayModeGuideDialog() -> showFullMicWelcome()");
            this.playModeGuideHandled = true;
            this.scheduleSeatListRefresh();
        }
    }

    static void accessShowChatListGuide(LivePGCRoomFragment instance) {
        instance.tryShowChatListGuide();
    }

    private InviteJoinMicDialog guideDialog;
    private WeakReference<RoomMenuPanelDialog> menuPanelRef;
    private WeakReference<BaseFragment2> baseFragmentRef;
    private PgcRoomDetail roomDetail;
    private long lastEventTime;
    protected CommonEntUserStatusSynRsp userStatusRsp;

    /**
     * Opens the room menu panel with menu type 3, the user's role (9 when unknown) and the layout
     * mode, replacing any fragment under the shared "more_action_panel" tag. It uses
     * showAllowingStateLoss so it may run after state is saved; errors are only printed.
     */
    private void showMoreMenuPanel(EntUserInfoModel user) {
        if (!canUpdateUi()) {
            return;
        }
        int roleType = user == null ? 9 : user.getRoleType();
        int streamRoleType = user == null ? -1 : user.getStreamRoleType();
        RoomMenuPanelDialog fragment = new RoomMenuPanelDialog(this);
        fragment.setActionCallback(actionListener);
        MenuState menuState = new MenuState.Builder().setMenuType(3).setRoleType(roleType).setLayoutMode(layoutMode).build();
        fragment.setMenuState(menuState);
        fragment.setMenuData(menuData.getMenuData(), 5);
        // Menu data updates from the panel refresh the bottom bar's red points.
        fragment.setDataListener(data -> onRoomMenuUpdated(data));

        FragmentManager fm = getChildFragmentManager();

        try {
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment menufm = fm.findFragmentByTag("more_action_panel");
            if (menufm != null) {
                transaction.remove(menufm);
                transaction.commitAllowingStateLoss();
            }
            fragment.showAllowingStateLoss(fm, "more_action_panel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuPanelRef = new WeakReference<>(fragment);
    }

    /**
     * Tells the host-task component whether the user is online. A null response counts as offline;
     * otherwise only status 2 counts as online.
     */
    private void updateHostTaskState(CommonEntUserStatusSynRsp rsp) {
        AnchorTaskListener anchorTaskListener = (AnchorTaskListener) findComponent("HostTaskComponent");
        if (anchorTaskListener == null) {
            return;
        }

        if (rsp == null) {
            anchorTaskListener.onOnlineStateChanged(false);
            return;
        }

        // 以状态码为准
        anchorTaskListener.onOnlineStateChanged(rsp.mUserStatus == 2);
    }

    static void setOneOnOneStatusProxy(LivePGCRoomFragment fragment, boolean isStart) {
        fragment.setOneOnOneStatus(isStart);
    }

    /**
     * 彻底的释放
     */
    private void leaveRoomCleanup() {
        if(getRoomCore()!=null){
            getRoomCore().destroyRoomTimer();
        }
        dismissBgMusicList();
    }

    /**
     * 刷新底部bar
     */
    private void refreshBottomBar(){
        // Passes the current user info to the bottom bar; skipped when the UI can no longer be
        // updated.
        if(!canUpdateUi()){
            return;
        }
        LiveEntBottomView bottom = (LiveEntBottomView) findComponent("BottomBarComponent");
        if (bottom != null) {
            bottom.onUserInfoChanged(userInfoModel);
        }
    }

    static void showOneOnOneDialogProxy(LivePGCRoomFragment fragment) {
        fragment.showOneOnOneInviteDialog();
    }

    /**
     * Closes the role-card page only if it still exists and is still added.
     */
    private void finishBaseFragment() {
        WeakReference<BaseFragment2> weakReference = this.baseFragmentRef;
        if (weakReference != null && weakReference.get() != null && this.baseFragmentRef.get().isAdded()) {
            this.baseFragmentRef.get().finish();
        }
    }

    /**
     * 关闭背景音乐列表
     */
    private void dismissBgMusicList() {
        // The panel's player listener is removed before the dismiss, and the handle set to null,
        // so the next show builds a new panel.
        VerticalSlideHelper.VerticalSlideHandle<LiveBgMusicListFragment> verticalSlideHandle = this.bgMusicDialogRef;
        if (verticalSlideHandle != null) {
            if (verticalSlideHandle.contentFragment != null) {
                this.bgMusicDialogRef.contentFragment.unregisterPlayerListener();
            }
            this.bgMusicDialogRef.dismiss();
            this.bgMusicDialogRef = null;
        }
    }

    static void showBgMusicPanelProxy(LivePGCRoomFragment fragment) {
        fragment.showBgMusicPanel();
    }

    /**
     * 处理送礼消息
     */
    private void handleGiftMessage2(CommonQuaveTraMessage message) {
        if (!canUpdateUi() || message == null || message.mSender == null || message.mReceiverList == null) {
            return;
        }

        if (message.mReceiverList.isEmpty()) {
            return;
        }

        // Without the hall gift loader no gift can be looked up, so the message is dropped.
        HallGiftLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        if(loader == null){
            return;
        }
        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, message.mGiftId);
        if (giftInfo != null && !giftInfo.isSuperGift()) {
            GiftShowTask giftPopInfo = buildGiftPopInfo(message, giftInfo, null, loader);
            if (giftPopInfo.isHitGift()) {
                //连击礼物，取单个，连击数=连击次数*对象数
                giftPopInfo.hitCount = message.mHits * message.mReceiverList.size();
                giftPopInfo.setQuantity(1L);
                giftPopInfo.setTotalAmount(1L);
            } else {
                //非连击礼物，因为是一次对象，将数量放入所有对象中
                long count = (long) message.mQuantity * message.mReceiverList.size();
                giftPopInfo.setQuantity(count);
                giftPopInfo.setTotalAmount(count);
            }
            playSingleGiftTask(giftPopInfo);
        }

        // Interactive gifts animate once for the whole message, so the per-receiver loop below is
        // skipped.
        if(giftInfo != null && giftInfo.isInteractiveGift()) {
            if(message.mReceiverList != null && !message.mReceiverList.isEmpty()){
                GiftInfoManager.fetchGiftInfo(loader, message.mGiftId,
                        new GiftLoadCallback(this, loader, message.mReceiverList.get(0), message));
            } else {
                BusinessLogger.logWithBusiness(getRoomBizType(),"giftMessage.mReceiverList为空："+message);
            }
            return;
        }
        for (CommonEntUserInfo receiver : message.mReceiverList) {
            GiftInfoManager.fetchGiftInfo(loader, message.mGiftId, new GiftLoadCallback(this, loader, receiver, message));
        }
    }

    /**
     * Removes the balance listener and releases the danmaku manager; called on room switch, status
     * cleanup and view destruction.
     */
    private void releaseMusicPlayer() {
        XiBeanBalanceManager.getInstance().removeListener(balanceListener);
        BulletManager.getInstance().release();
    }

    static void showRetryDialogProxy(LivePGCRoomFragment fragment, String message,
            ConfirmDialogBuilder.DialogButtonListener listener) {
        fragment.showRetryDialog(message, listener);
    }

    /**
     * Runs queued tasks in order, then empties the list. A task must not add to the list while it
     * runs, since the loop iterates the same list.
     */
    private void runPendingTasks() {
        // 执行任务队列
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }

        // 清空任务队列
        pendingTasks.clear();
    }

    private void releaseHallGiftLoader() {
        GiftPanelLoader.clearInstance(HallGiftLoader.class);
    }

    static void showChatListGuideProxy(LivePGCRoomFragment fragment, long uid) {
        fragment.showChatListFollowGuide(uid);
    }

    /**
     * Asks the room core's message manager for the online user list; a non-null result goes to
     * onOnlineUsersReceived, and errors only show a debug toast.
     */
    private void requestOnlineUserList() {
        if (getRoomCore() == null) {
            ToastUtil.showDebug("reqOnlineUserList getRoomCore null");
            return;
        }
        LiveHallRequests roomCore = getRoomCore().getEntMessageManager();
        if (roomCore != null) {
            RoomCoreLogger.logDefault(getClass().getSimpleName() + " reqOnlineUserList ");
            roomCore.fetchOnlineUsers(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(CommonEntOnlineUserRsp rsp) {
                    if (rsp != null) {
                        LivePGCRoomFragment.this.onOnlineUsersReceived(rsp);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtil.showDebug("reqOnlineUserList error " + message);
                }
            });
            return;
        }
        LiveHallRequests micService = getRoomCore().getEntMessageManager();
        if (micService != null) {
            micService.fetchOnlineUsers(new ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntOnlineUserRsp rsp) {
                    if (rsp != null) {
                        LivePGCRoomFragment.this.onOnlineUsersReceived(rsp);
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
        }
    }

    /**
     * Updates the header's fan state from the user's follow flag; false when no user info exists.
     */
    private void updateHeaderFollowState() {
        if (canUpdateUi()) {
            FansEventListener header = (FansEventListener) findComponent("LamiaHeaderComponent");
            if (header != null) {
                EntUserInfoModel model = userInfoModel;
                header.onFansStateChanged(model != null && model.isHasFavorited(), false);
            }
        }
    }

    static void tryShowGiftGuideProxy(LivePGCRoomFragment fragment, long uid, String source, boolean flag) {
        fragment.insertFollowGuide(uid, source, flag);
    }

    /**
     * Loads the mic wait list of the given type and passes it to the preside wait component. In
     * mode 2, the type-0 response chains a request for type 1, so both lists load. Failed or
     * unsuccessful responses are ignored.
     */
    private void requestWaitUserList(int type) {
        if (getRoomCore() == null) {
            ToastUtil.showDebug("reqWaitUserListAndUpdatePresideWaitingView getRoomCore null");
            return;
        }
        LiveHallRequests micService = getRoomCore().getEntMessageManager();
        if (micService != null) {
            micService.fetchWaitList(type, new ChatRoomConnectionManager.ResultCallback<CommonEntWaitUserRsp>() {
                @Override
                public void onSuccess(@Nullable CommonEntWaitUserRsp rsp) {
                    if (rsp != null && rsp.isSuccess()) {
                        List<CommonEntMicUser> waitUserList = rsp.mWaitUserList;
                        int size = waitUserList != null ? waitUserList.size() : 0;
                        LiveCommonUtils2.LiveLog.logInfo("reqWaitUserListAndUpdatePresideWaitingView: " + type + ", size: " + size);
                        boolean firstType = type == 0;
                        app.live.presidewait.WaitUserListener listener = (app.live.presidewait.WaitUserListener) LivePGCRoomFragment.this.findComponent("PresideWaitOperationComponent");
                        if (listener != null) {
                            listener.onMicUsersUpdated(firstType, rsp.mWaitUserList);
                        }
                        if (LivePGCRoomFragment.this.roomMode2 == 2 && firstType) {
                            LivePGCRoomFragment.accessRequestWaitUserList(LivePGCRoomFragment.this, 1);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {}
            });
        }
    }

    /**
     * Writes a snapshot of the room's state to the shared attribute record: live status, mode,
     * role (9 when unknown), stream position, room id, follow flag and preside uid. The seat-count
     * field gets getSeatCount(), which returns roomMode2. It is called after each change to these
     * values.
     */
    private void updateBaseAttributeRecord() {
        EntUserInfoModel model = userInfoModel;
        int roleType = model == null ? 9 : model.getRoleType();
        boolean favorited = userInfoModel != null && userInfoModel.isHasFavorited();
        LiveBaseAttributeRecord.BaseAttribute attribute = new LiveBaseAttributeRecord.BaseAttribute.Builder()
                .setLiveStatus(String.valueOf(getRoomDetail() != null ? getRoomDetail().getStatus() : 0))
                .setSeatCount(String.valueOf(getSeatCount()))
                .setRoleType(String.valueOf(roleType))
                .setPosition(String.valueOf(lastPosition))
                .setRoomId(String.valueOf(roomId))
                .setFavorited(String.valueOf(favorited))
                .setAnchorUid(String.valueOf(anchorUid))
                .build();
        LiveBaseAttributeRecord.getInstance().setBaseAttributeTrace(attribute);
    }

    static void showMaskGuideProxy(LivePGCRoomFragment fragment) {
        fragment.showMaskGuide();
    }

    /**
     * Reports the room entry; the result and any error are ignored.
     */
    private void reportEnterRoom() {
        CommonRequestForLiveEnt.statEnterEntHallRoom(getRoomId(), getPlaySource(), getCurrentRoomId(), new ResultCallback<EnterRoomModel>() {
            @Override
            public void onSuccess(@Nullable EnterRoomModel result) {}

            @Override
            public void onError(int code, String message) {}
        });
    }

    /**
     * Tells the red-pack component whether the room is followed; skipped until user info exists.
     */
    private void updateRedPackFollowState() {
        if (userInfoModel != null) {
            TimedRedPacketListener redPacketListener = (TimedRedPacketListener) findComponent("RedPackComponent");
            if (redPacketListener != null) {
                EntUserInfoModel model = userInfoModel;
                redPacketListener.onFollowRoomChanged(model != null && model.isHasFavorited());
            }
        }
    }

    static void showMaskGuideWithViewProxy(LivePGCRoomFragment fragment, View view) {
        fragment.showMaskGuideWithView(view);
    }

    /**
     * Loads the interactive game list into menuData, then updates the open game dialog, the bottom
     * bar's entry and the mode-switch component. A null list leaves menuData's old list in place.
     * Errors are ignored.
     */
    private void requestInteractiveGameList() {
        CommonRequestForLiveEnt.getInteractiveGameList(roomId, new ResultCallback<List<RoomMenuData.MenuList>>() {
            @Override
            public void onSuccess(@Nullable @org.jetbrains.annotations.Nullable List<RoomMenuData.MenuList> list) {
                if (LivePGCRoomFragment.this.canUpdateUi()) {
                    if (list != null) {
                        LivePGCRoomFragment.this.menuData.setInteractiveGameList(list);
                    }
                    if (LivePGCRoomFragment.this.interactiveGameDialogRef != null
                            && LivePGCRoomFragment.this.interactiveGameDialogRef.get() != null) {
                        LivePGCRoomFragment.this.interactiveGameDialogRef.get()
                                .updateData(LivePGCRoomFragment.this.menuData,
                                LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this));
                    }
                    LiveEntBottomView bottom = (LiveEntBottomView) LivePGCRoomFragment.this.findComponent("BottomBarComponent");
                    if (bottom != null) {
                        bottom.updateInteractiveGameEntry();
                    }
                    RoomModeSwitchView modeSwitchView = (RoomModeSwitchView) LivePGCRoomFragment.this.getComponent("EntChangeModeComponent");
                    if (modeSwitchView != null) {
                        modeSwitchView.setMenuList(list);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {}
        });
    }

    static void refreshCommonTuningProxy(LivePGCRoomFragment fragment) {
        fragment.showTuningPanel();
    }

    /**
     * Loads the room menu for business type 5 with role 2 for a special user (on mic as type 2)
     * and 1 otherwise. On success it chains the game list request, stores the data, updates an
     * open menu panel and game dialog, and refreshes the bottom bar's tips, entries and red
     * points. Errors are only logged.
     */
    private void requestMoreMenuList() {
        LiveRequestApi.getRoomMenu(5, roomId, getHostUid(), isSpecialUser() ? 2 : 1, new ResultCallback<RoomMenuData>() {
            @Override
            public void onSuccess(@Nullable RoomMenuData data) {
                LivePGCRoomFragment.accessRequestInteractiveGameList(LivePGCRoomFragment.this);
                LivePGCRoomFragment.this.menuData.setMenuData(data);
                if (LivePGCRoomFragment.this.menuPanelRef != null
                        && LivePGCRoomFragment.this.menuPanelRef.get() != null) {
                    int roleType = LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this) != null
                            ? LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this).getRoleType() : 9;
                    int streamRoleType = LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this) != null
                            ? LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this).getStreamRoleType() : -1;
                    LivePGCRoomFragment.this.menuPanelRef.get()
                            .updateMenuData(data, roleType, streamRoleType);
                }
                if (LivePGCRoomFragment.this.interactiveGameDialogRef != null
                        && LivePGCRoomFragment.this.interactiveGameDialogRef.get() != null) {
                    LivePGCRoomFragment.this.interactiveGameDialogRef.get()
                            .updateData(LivePGCRoomFragment.this.menuData,
                            LivePGCRoomFragment.getUserInfoModel(LivePGCRoomFragment.this));
                }
                LiveEntBottomView bottom = (LiveEntBottomView) LivePGCRoomFragment.this.findComponent("BottomBarComponent");
                if (bottom != null) {
                    bottom.showMoreTips();
                    bottom.updateInteractiveGameEntry();
                    bottom.showGameMenuGuide();
                    bottom.refreshRedPoints();
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("LivePGCRoomFragment", "requestMoreMenuList error, errorCode = " + code + ", errorMsg = " + message);
            }
        });
    }

    static void showFollowGuideProxy(LivePGCRoomFragment fragment, ChatIMUserInfo info, SingleChatMessage message) {
        fragment.showFollowGuide(info, message);
    }

    /**
     * Returns the user's own seat, or null when the seat store is not an EntSeatPanelPresenter or
     * the seat panel lookup throws.
     */
    private EntSeatInfo getMySeatInfo() {
        EntSeatInfo info = null;
        SeatPanelListener<EntSeatInfo> controller;
        try {
            controller = getSeatPanel().getSeatStore();
        } catch (Exception e) {
            e.printStackTrace();
            controller = null;
        }
        return controller instanceof EntSeatPanelPresenter ? ((EntSeatPanelPresenter) controller).findMySeat() : info;
    }

    /**
     * Adds the bind guide for a user who does not follow the room, at most once per limit window
     * of key 2; the time is marked only when the component exists.
     */
    private void tryShowChatListGuide() {
        EntUserInfoModel model = userInfoModel;
        if ((model == null || !model.isHasFavorited()) && !PgcTimeLimitManager.isWithinDefaultLimit(2)) {
            ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
            if (guidePresenter != null) {
                guidePresenter.addBindGuide();
                PgcTimeLimitManager.markTime(2);
            }
        }
    }

    static void showFansNotifyProxy(LivePGCRoomFragment fragment) {
        fragment.showFansNotify();
    }

    // 屏幕宽度减去 80dp
    private int getPanelWidth() {
        return DensityUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(mActivity, 80.0F);
    }

    static void showSoundEffectDialogProxy(LivePGCRoomFragment fragment) {
        fragment.showSoundEffectDialog();
    }

    /**
     * 设置 1v1 开启状态
     */
    private void setOneOnOneStatus(boolean isStart) {
        CommonRequestForLiveEnt.set1v1OpenStatus(isStart, new ResultCallback<Pair<Boolean, String>>() {
            @Override
            public void onSuccess(@Nullable Pair<Boolean, String> result) {
                if (result != null) {
                    if (!result.first) {
                        ToastUtil.showFailToast(TextUtils.isEmpty(result.second) ? "系统错误" : result.second);
                    } else {
                        RalteRiaCall service = (RalteRiaCall) getRoomCore().getService("live_1v1");
                        if (isStart) {
                            if (service != null) {
                                service.startListening();
                            }
                        } else {
                            if (service != null) {
                                service.stopListening();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "系统错误" : message);
            }
        });
    }

    static void checkMicModeSwitchProxy(LivePGCRoomFragment fragment) {
        fragment.checkMicModeSwitch();
    }

    /**
     * Safe to call when no game dialog exists or it was already freed.
     */
    private void dismissInteractiveGameDialog(){
        if(interactiveGameDialogRef!=null&&interactiveGameDialogRef.get()!=null){
            interactiveGameDialogRef.get().dismiss();
        }
    }

    static void showUserManagerProxy(LivePGCRoomFragment fragment, int type) {
        fragment.showUserManager(type);
    }

    /**
     * 关闭引导弹窗
     */
    private void dismissGuideDialog() {
        // Dismisses and drops the guide dialog so a later call does nothing.
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    static void showBackgroundSettingDialogProxy(LivePGCRoomFragment fragment, boolean isOpen, VideoMediaItem item) {
        fragment.showBackgroundSettingDialog(isOpen, item);
    }

    /**
     * 关闭房间菜单面板
     */
    private void dismissRoomMenuPanel() {
        // Dismisses the menu panel if it still exists.
        if (menuPanelRef != null && menuPanelRef.get() != null) {
            menuPanelRef.get().dismiss();
        }
    }

    static void scheduleRetryDialogProxy(LivePGCRoomFragment fragment) {
        fragment.retryStreamPush();
    }

    // 用户类型或上麦状态是否发生变化
    private boolean isUserStatusChanged(CommonEntUserStatusSynRsp rsp) {
        CommonEntUserStatusSynRsp lastRsp = this.userStatusRsp;
        if (lastRsp == null) {
            return false;
        }
        if (rsp == null) {
            return false;
        }
        int lastUserType = lastRsp.mUserType;
        boolean becameType2 = lastUserType != 2 && rsp.mUserType == 2;
        boolean leftType2 = lastUserType == 2 && rsp.mUserType != 2;
        int lastUserStatus = lastRsp.mUserStatus;
        boolean becameStatus2 = lastUserStatus != 2 && rsp.mUserStatus == 2;
        boolean leftStatus2 = lastUserStatus == 2 && rsp.mUserStatus != 2;
        boolean statusChangedAsType2 = lastUserType == 2 && rsp.mUserType == 2 && (becameStatus2 || leftStatus2);
        return becameType2 || leftType2 || statusChangedAsType2;
    }

    /**
     * Asks the user on mic whether to open one-on-one calls; either button calls
     * setOneOnOneStatus. The dialog cannot be cancelled, so the user must pick one.
     */
    private void showOneOnOneInviteDialog() {
        ConfirmDialogBuilder<?> build = new ConfirmDialogBuilder<>(getActivity())
                .setTitle("您已上麦，是否开启1v1交友？")
                .setMessage("开启后将会收到用户发起的语音连线")
                .setOkButton("开启", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        setOneOnOneStatus(true);
                    }
                })
                .setCancelButton("不开启", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        setOneOnOneStatus(false);
                    }
                })
                .setCancelable(false);
        build.show();
    }
	/**
	 * The anchor id from the "anchorId" argument or a switch bundle, 0 when absent. It drives the
	 * mask guide, getCurrentRoomId and entering by a followed anchor.
	 */
	private long anchorId;
	/**
	 * Same object as gameComponent; read by isAudioOnly, isInputPanelVisible and sendComment.
	 */
	private GameComponentApi chatInput;
	/**
	 * The share panel from showShareDialog. insertFollowGuide skips the guide while it shows, and
	 * onSeatStateChanged dismisses it.
	 */
	private SharePanelDialog sharePanel;
	private VerticalSlideHandle<EntHallUserManagerFragment> userManagerDialog;
	/**
	 * Set true once the top mask guide has been shown and reset by switchRoom; while true,
	 * showMaskGuide does nothing, so the guide appears at most once per room.
	 */
	private boolean isForeground = false;
	/**
	 * Guards the gift-status post in shareListener against a second post while one is in flight.
	 */
	private boolean compactFlag = false;
	private boolean isFullMic = false;
	/**
	 * Set when the local music picker opens; on the next onMyResume the music panel reopens and
	 * the flag clears.
	 */
	private boolean isInitWelcome;
	private boolean roomStateFlag = false;

	/**
	 * Opens the background-music panel. The handle is rebuilt only when it is missing or released,
	 * so an open panel keeps its state; the panel plays through the room core's timer.
	 */
	private void showBgMusicPanel() {
		if (getRoomCore() == null) {
			ToastUtil.showFailToast("RoomCore 为空");
			return;
		}

		if (bgMusicDialogRef == null || bgMusicDialogRef.isReleased()) {
			BgMusicPlayer player = getRoomCore().getRoomTimer();
			LiveBgMusicListFragment fragment = new LiveBgMusicListFragment(player);
			// The panel's action opens the local music picker.
			fragment.setActionListener(() -> showLocalBgMusicPicker());
			bgMusicDialogRef = VerticalSlideHelper.wrapFragment(fragment)
					.setSlideOffset(getPanelWidth())
					.setBackgroundRes(DrawableIds.livecomm_bg_bgm_panel_dialog)
					.setDraggable(false)
					.setSlideOffset(fragment.getContainerHeight())
					.setDismissOnTouchOutside(false)
					.setClearOnDestroy(false);
		}

		bgMusicDialogRef.show(getChildFragmentManager(), "music");
	}

	/**
	 * Reopens the music panel after the user returns from the local picker.
	 */
	private void showPendingBgMusicPanel() {
		if (isInitWelcome) {
			showBgMusicPanel();
			isInitWelcome = false;
		}
	}

	/**
	 * Called before lastPosition takes the new value: when the previous value was 0 and the new
	 * one is -1, the call component's waiting state is cleared.
	 */
	private void handleRalteRiaCallStatus(int status) {
		if (lastPosition == 0 && status == -1) {
			RalteRiaListener listener = (RalteRiaListener) findComponent("RalteRiaCallComponent");
			if (listener != null) {
				listener.clearWaiting();
			}
		}
	}

	/**
	 * Shows one retry dialog at a time with only an OK button that runs the listener; an empty
	 * message gets a default text.
	 */
	private void showRetryDialog(String msg, ConfirmDialogBuilder.DialogButtonListener listener) {
		if (!canUpdateUi()) {
			return;
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		if (TextUtils.isEmpty(msg)) {
			msg = "出错了，是否重试？";
		}
		alertDialog = new ConfirmDialogBuilder<>(getActivity())
				.setMessage(msg)
				.setOkButton("确定", listener);
		alertDialog.show();
	}

	/**
	 * 判断是否需要显示关注区引导
	 */
	private void checkFollowGuide(List<? extends CommonChatUser> undoFollow) {
		tryShowChatListGuide();
		if (CommonUtils.isCollectionEmpty(undoFollow)) {
			return;
		}
		List<Long> uids = new ArrayList<>();
		for (CommonChatUser chatUser : undoFollow) {
			if (chatUser == null || chatUser.mUid == UserInfoManager.getUid2()) {
				continue;
			}
			if (chatUser.mUid > 0) {
				uids.add(chatUser.mUid);
			}
		}
		LiveRequestApi.queryHostFollowStatus(uids,
				new ResultCallback<List<DrabeVanFollowStatusModel>>() {
					@Override
					public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> object) {
						if (!canUpdateMyUi() || object == null) {
							return;
						}
						for (int i = 0; i < object.size(); i++) {
							DrabeVanFollowStatusModel drabeVanFollowStatusModel = object.get(i);
							// 未关注就调用接口
							if (drabeVanFollowStatusModel.isUnfollow()) {
								for (CommonChatUser chatUser : undoFollow) {
									if (chatUser == null) {
										continue;
									}
									if (chatUser.mUid == drabeVanFollowStatusModel.toUid) {
										insertFollowGuide(drabeVanFollowStatusModel.toUid, chatUser.mNickname, followGuidePending);
										return;
									}
								}

								EntLogger.INSTANCE.log("FollowGuide", "查询用户关注状态: 有未关注用户但未匹配到信息");
							}
						}
					}

					@Override
					public void onError(int code, String message) {
						EntLogger.INSTANCE.log("FollowGuide", "查询用户关注状态失败(" + code + "): " + message);
					}
				}
		);
		// Set after the query is sent; the callback reads the field when it runs, passing it as
		// checkLimit.
		followGuidePending = true;
	}

	/**
	 * 弹出礼物动画
	 */
	private void showGiftAnimation(CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo giftInfo,
	                               CommonEntUserInfo sourceUserInfo, HallGiftLoader giftLoader
	) {
		if (giftInfo == null) {
			return;
		}
		if (giftInfo.isSuperGift()) {
			LiveTemplateManager
					.getInstance()
					.getTemplateAsync(giftInfo.animationId, new TemplateFetchCallback() {
						@Override
						public void onFetchFailed(@Nullable String s) {
							GiftShowTask task = buildGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
							LiveXdcsReporter.postXdcsLog("BigGift", "单个模板资源请求失败，" + " giftShowTask= " + task);
							task.setState(3);
							enqueueGiftAnimation(task);
						}

						@Override
						public void onFetchSuccess(@Nullable LiveTemplateModel.TemplateDetail detail) {
							GiftShowTask task = buildGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
							enqueueGiftAnimation(task);
						}
					});
		} else {
			GiftShowTask task = buildGiftPopInfo(message, giftInfo, sourceUserInfo, giftLoader);
			onGiftAnimationDone(task);
		}
	}

	/**
	 * Marks time key 1 before inserting the guide, so the limit counts from this attempt even when
	 * the guide component is missing.
	 */
	private void showChatListFollowGuide(long uid) {
		if (canUpdateUi() && CommonUtils.isActivityAlive(getActivity()) && uid > 0L) {
			PgcTimeLimitManager.markTime(1);
			ChatListGuidePresenter presenter = (ChatListGuidePresenter) getExistComponent("ChatListGuideComponent");
			if (presenter != null) {
				presenter.insertFollowGuide(uid, 1);
			}
		}
	}

	/**
	 * Inserts a follow guide for uid when the page is visible and, with checkLimit, when key 1 is
	 * outside its limit. An open input panel defers it to onSlideEnabledChanged; an open share
	 * panel drops it; an open gift panel delays it until that panel closes.
	 */
	private void insertFollowGuide(long uid, String nickname, boolean checkLimit) {
		if (isRealVisable() && uid > 0L && (!checkLimit || !PgcTimeLimitManager.isWithinLimit(1, 3))) {
			InputPanelComponent inputPanel = (InputPanelComponent) getExistComponent("InputPanelComponent");
			if (inputPanel != null && inputPanel.isPanelShowing()) {
				// 键盘弹出时先记下，稍后再展示
				hasPendingAction = true;
				lastEventTime = uid;
				return;
			}
			if (sharePanel == null || !sharePanel.isShowing()) {
				LiveGiftReceiverView giftPanel = (LiveGiftReceiverView) getExistComponent("GiftPanelComponent");
				if (giftPanel != null && giftPanel.isGiftPanelShowing()) {
					giftPanel.addListener(new AudienceGiftPanel.AwardListener() {
						@Override
						public void onDismiss() {
							showChatListFollowGuide(uid);
						}

						@Override
						public void onShow() {}
					});
					return;
				}
				showChatListFollowGuide(uid);
			}
		}
	}

	/**
	 * Pairs with registerLocalReceiver: removes the receiver in onPause and sets the field to null
	 * so the next resume registers again.
	 */
	private void unregisterLocalReceiver() {
		if (customReceiver != null) {
			LocalBroadcastHelper.getInstance(mContext).unregisterReceiver(customReceiver);
			customReceiver = null;
		}
	}

	/**
	 * Registers the "login_chat" retry: each try shows a toast and joins the chat room again;
	 * after the maximum number of tries a dialog lets the user cancel and restart the retry. It
	 * also caches the game component and adds the balance listener.
	 */
	private void initRetryAndGameComponents() {
		EntRetry retryComponent = (EntRetry) getExistComponent("EntReTryComponent");
		if (retryComponent != null) {
			retryComponent.schedule("login_chat", new EntRetry.RetryTask() {
				@Override
				public void run() {
					ToastUtil.showFailToast("尝试重新登录聊天室");
					loginChatRoom();
				}

				@Override
				public void onMaxRetriesExceeded() {
					showRetryDialog("聊天室登录失败，请重试", () -> {
						retryComponent.cancel("login_chat");
						retryComponent.retry("login_chat");
					});
				}
			});
		}
		chatInput = (GameComponentApi) getExistComponent("GameComponent");
		gameComponent = chatInput;
		XiBeanBalanceManager.getInstance().addListener(balanceListener);
	}

	/**
	 * Registers the page's local actions only when no receiver exists, so repeated resumes do not
	 * register it twice.
	 */
	private void registerLocalReceiver() {
		if (customReceiver == null) {
			customReceiver = new LocalActionReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("action_send_message_XmlObjcJsCall");
			filter.addAction("action_close_current_page_xmlobjcjscall");
			filter.addAction("local_broadcast_action_share_room");
			filter.addAction("com.ximalaya.ting.android.live.CLICK_FREE_DANMAKU_MSG");
			filter.addAction("local_broadcast_action_open_input_component");
			filter.addAction("com.ximalaya.ting.android.live.giftDialog");
			LocalBroadcastHelper.getInstance(mContext).registerReceiver(customReceiver, filter);
		}
	}

	/**
	 * Links the gift panel's show and hide to the love entry and the newbie guide, then attaches
	 * the wait panel to this page and its child fragment manager.
	 */
	private void setupGiftPanelCallbacks() {
		AudienceGiftView giftPanel = (LiveGiftReceiverView) getExistComponent("GiftPanelComponent");
		if (giftPanel != null) {
			giftPanel.setListener(new AudienceGiftPanel.AwardListener() {
				@Override
				public void onDismiss() {
					LoveModeView popView = (LiveEnterAndGiftPopComponent) getExistComponent("EnterAndGiftPopComponent");
					if (popView != null) {
						popView.showLoveEntry(false);
					}
					NewbieGuideListener newbieGuide = (NewbieGuideListener) getExistComponent("NewbieGuideComponent");
					if (newbieGuide != null) {
						newbieGuide.onGiftPanelToggled(false);
					}
				}

				@Override
				public void onShow() {
					LoveModeView popView = (LiveEnterAndGiftPopComponent) getExistComponent("EnterAndGiftPopComponent");
					if (popView != null) {
						popView.showLoveEntry(true);
					}
					NewbieGuideListener newbieGuide = (NewbieGuideListener) getExistComponent("NewbieGuideComponent");
					if (newbieGuide != null) {
						newbieGuide.onGiftPanelToggled(true);
					}
				}
			});
		}
		EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent");
		if (waitPanel != null) {
			waitPanel.attach(this, getChildFragmentManager());
		}
	}

	/**
	 * Shows the top mask guide on the anchor's seat for certain play sources when the anchor id is
	 * known and the guide has not been shown. If the anchor has left the seats it gives up; if the
	 * seat view has no size yet it retries after layout.
	 */
	private void showMaskGuide() {
		if (!isForeground) {
			int source = playSource;
			if ((source == 4031 || source == 4042 || source == 100002 || source == 100001 || source == 4429)
					&& anchorId > 0L) {
				EntSeatPanelComponent seatPanel = (EntSeatPanelComponent) getExistComponent("EntSeatPanelComponent");
				if (seatPanel != null) {
					View view = seatPanel.findSeatViewById(anchorId);
					if (view == null) {
						Logger.e("dev_test", "showMaskGuide 根据anchorId 获取头像位置失败，可能不在麦上了");
						return;
					}
					if (view.getWidth() > 0 && view.getHeight() > 0) {
						showMaskGuideWithView(view);
						return;
					}
					// 头像还没布局完成，等布局后再展示
					view.post(() -> showMaskGuide(seatPanel));
				}
			}
		}
	}

	/**
	 * The guide is marked as shown before it appears, so a second call does nothing. The host flag
	 * is true only in mode 3 when the preside user is the anchor.
	 */
	private void showMaskGuideWithView(View view) {
		if (!isForeground && canUpdateUi()) {
			long hostUid = getSeatPanel().getHostUid();
			boolean isHostAnchor = hostUid > 0L && hostUid == anchorId && roomMode2 == 3;
			SeatActionCallback maskComponent = (SeatActionCallback) getExistComponent("EntTopMaskComponent");
			if (maskComponent != null) {
				Logger.e("dev_test",
						"showMaskGuideWithView width=" + view.getWidth() + ", height=" + view.getHeight() + ", x="
								+ view.getX() + ", y=" + view.getY());
				isForeground = true;
				maskComponent.showGuide(view, anchorId, isHostAnchor);
			}
		}
	}

	/**
	 * True only while the menu panel exists and is visible.
	 */
	private boolean isRoomMenuPanelVisible() {
		return menuPanelRef != null && menuPanelRef.get() != null && menuPanelRef.get().isVisible();
	}

	/**
	 * Position 2 from onSeatCountChanged means a call is active.
	 */
	private boolean isRalteRiaCallActive() {
		return lastPosition == 2;
	}

	private void showTuningPanel() {
		if (canUpdateUi()) {
			ICommonTuningComponent tuning = (ICommonTuningComponent) getExistComponent("CommonTuningComponent");
			if (tuning != null) {
				tuning.showTuningPanel();
			}
		}
	}

	private void updateChatListGuide(long uid) {
		ChatListGuideCallback guide = (ChatListGuideCallback) getExistComponent("ChatListGuideComponent");
		if (guide != null) {
			guide.onFollowCancelled(uid);
		}
	}

	/**
	 * Starts the resource loader once the entry animation has finished.
	 */
	private void onAnimationFinished() {
		if (giftManager != null) {
			giftManager.start(getContext());
		}
	}

	/**
	 * Shows the chat-list guide for an offline chat message only if the user does not follow the
	 * sender, the sender is on a seat here, and the room is still under its show limit. The show
	 * is recorded even when the guide component is missing. Tapping the guide invites the sender
	 * through onUserNicknameChanged.
	 */
	private void showFollowGuide(ChatIMUserInfo msg2, SingleChatMessage singleChatMessage) {
		if (msg2.isMyFollow > 0) {
			Logger.e("dev_test", "关注状态 不展示c区引导");
			return;
		}
		if (!isUserOnMic(singleChatMessage.mSenderUid)) {
			Logger.e("dev_test", "非当前房间麦上用户 ，不展示c区引导");
			return;
		}
		if (!ChatGuideManager.INSTANCE.canShowForRoom(getRoomId())) {
			Logger.e("dev_test", "展示次数超过房间限量，不展示c区引导");
			return;
		}
		ChatListGuidePresenter presenter = (ChatListGuidePresenter) getExistComponent("ChatListGuideComponent");
		if (presenter != null) {
			presenter.addChatMessageGuide(
					singleChatMessage,
					() -> onChatUserNicknameClick(msg2)
			);
		}
		ChatGuideManager.INSTANCE.recordShown(getRoomId());
	}

	/**
	 * Defers resource loading until after the entry animation and gets a foreground chat client
	 * for this page.
	 */
	private void init() {
		doAfterAnimation(this::onAnimationFinished);
		broadcastHelper = SingleChatManager.getInstance(mContext).obtainClientWithForeground(this, true);
	}

	/**
	 * Marks the exit record closed; used when the verify warning dialog is dismissed.
	 */
	private void notifyExitRecord() {
		ExitRecordComponent record = (ExitRecordComponent) getExistComponent("ExitRecordComponent");
		if (record != null) {
			record.markClosed();
		}
	}

	/**
	 * Applies a loaded room detail after the entry animation. It makes the view visible again,
	 * since switchRoom hid it, then stores the detail in the shared managers, starts play, binds
	 * it to the seat panel, presenter, gift loader and header components, and requests the menu. A
	 * detail of another type only calls onIdleTick.
	 */
	private void onRoomDetailLoaded2(ILiveRoomDetail detail) {
		if (!canUpdateUi()) {
			return;
		}
		View content = getView();
		if (content != null) {
			content.setAlpha(1.0f);
		}
		if (!(detail instanceof PgcRoomDetail)) {
			onIdleTick();
			return;
		}

		SeatView.loadHatResources(true, null);
		LiveRoomInfoManager.getInstance().setRoomDetail(detail, getRoomBizType());
		LiveRoomInfoManager.getInstance().setMode(((PgcRoomDetail) detail).mode);
		XiBeanBalanceManager.getInstance().refreshBalance();
		// Play starts before the base class applies the detail and before roomDetail2 is set.
		startPlaybackFromDetail((PgcRoomDetail) detail);

		super.applyRoomDetail(detail);

		roomDetail2 = (PgcRoomDetail) detail;
		chatId = roomDetail2.chatId;
		roomMode = roomDetail2.mode;

		// A missing seat panel throws here; the exception is caught so the rest of the setup still
		// runs.
		try {
			getSeatPanel().setRoomId(roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The login user's role in the room (the room menu's items follow it), asked once while unknown.
		if (presenter != null) {
			presenter.setRoomId(roomId);
		}
		updateBaseAttributeRecord();
		LiveBaseAttributeRecord.getInstance().bindPageData(this);
		EmojiCache.getInstance().loadGroup(0);
		// The gift loader needs the anchor uid before it loads the gift list.
		HallGiftLoader quaveTraLoader = GiftPanelLoader.getInstance(HallGiftLoader.class);
		if (quaveTraLoader != null) {
			quaveTraLoader.setAnchorUid(roomDetail2.roomUid);
			quaveTraLoader.requestGiftList();
		}

		setupGiftPanelCallbacks();

		TimedRedPacketListener redPacketComp = (TimedRedPacketListener) getExistComponent("RedPackComponent");
		if (redPacketComp != null) {
			redPacketComp.onFollowRoomChanged(userInfoModel != null && userInfoModel.isHasFavorited());
		}

		FansEventListener fansComp = (FansEventListener) getExistComponent("LamiaHeaderComponent");
		if (fansComp != null) {
			// The header gets fan mode only for a followed room that the current user owns.
			boolean fansMode = userInfoModel != null && userInfoModel.isHasFavorited()
					&& roomDetail2.getRoomUid() == UserInfoManager.getUid2();
			fansComp.onFansStateChanged(fansMode, false);
		}

		getExistComponent("HostTaskComponent");

		if (getComponentHost() != null) {
			getComponentHost().dispatchHostData(roomDetail2);
		}

		requestMoreMenuList();

		// When the page was opened with showBack set to false, the back-to-room timer is reset to
		// 0.
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("showBack") && !args.getBoolean("showBack")) {
				args.putLong("showBackTime", 0L);
				BackRoomManager.getInstance().setStartTime(0L);
			}
		}

		ShowBackRefresher showBackMgr = (ShowBackRefresher) getExistComponent("ReturnRoomComponent");
		if (showBackMgr != null) {
			showBackMgr.refresh();
		}
		bindRightComponent();
		refreshRoomBackground();
		// Tasks waiting for the detail run last, after every component has received it.
		runPendingTasks();
	}

	/**
	 * Opens the notify-fans dialog for this room.
	 */
	private void showFansNotify() {
		if (!canUpdateUi()) {
			return;
		}
		NotifyFansDialogFragment.show(getContext(), getChildFragmentManager(), roomId);

	}

	/**
	 * Closes the music panel and opens the local music picker with the panel's current sounds;
	 * isInitWelcome makes onMyResume reopen the panel afterwards.
	 */
	private void showLocalBgMusicPicker() {
		if (bgMusicDialogRef == null) {
			return;
		}
		bgMusicDialogRef.dismiss();
		startFragment(
				LiveLocalBgMusicFragment.newInstance(this, bgMusicDialogRef.contentFragment.getBgSounds(), 2)
		);
		isInitWelcome = true;
	}

	/**
	 * Refreshes the bottom bar's game entry after the game dialog reports a change.
	 */
	private void refreshBottomBar2() {
		LiveEntBottomView bottom = (LiveEntBottomView) getExistComponent("BottomBarComponent");
		if (bottom != null) {
			bottom.updateInteractiveGameEntry();
		}
	}

	/**
	 * Sets the mode on the switch component and, for users who are neither preside nor on mic,
	 * shows a toast: a fixed text for mode 0, or the menu's name for other modes. A mode without a
	 * name shows no toast.
	 */
	private void onRoomModeChanged2(int mode) {
		RoomModeSwitchView modeView = (RoomModeSwitchView) getExistComponent("EntChangeModeComponent");
		if (modeView != null) {
			modeView.setCurrentMode(mode);

			if (!isReady()) {
				String message;
				if (mode == 0) {
					message = "主持人已开启普通模式";
				} else {
					String modeName = modeView.getMenuName(mode);
					if (!TextUtils.isEmpty(modeName)) {
						message = "主持人已开启" + modeName;
					} else {
						message = "";
					}
				}
				if (!TextUtils.isEmpty(message)) {
					ToastUtil.showToast(message);
				}
			}
		}
	}

	/**
	 * The menu data argument is not used; only the red points are refreshed.
	 */
	private void onRoomMenuUpdated(RoomMenuData menuData) {
		LiveEntBottomView bottom = (LiveEntBottomView) getExistComponent("BottomBarComponent");
		if (bottom != null) {
			bottom.refreshRedPoints();
		}
	}

    /**
     * Static accessors like this expose private fields to the nested listeners and callbacks.
     */
    static EntUserInfoModel getUserInfoModel(LivePGCRoomFragment fragment) {
        return fragment.userInfoModel;
    }

    static LiveUserInfo getLiveUserInfo(LivePGCRoomFragment fragment) {
        return fragment.liveUserInfo;
    }

    /**
     * The menu's call item: the room core's 1v1 call service ("live_1v1", as setOneOnOneStatus
     * uses it) places the call; a refusal shows its message, as the call component's accept does.
     */
    static void accessStartCall(LivePGCRoomFragment instance) {
        RalteRiaCall call = instance.getRoomCore() != null ? (RalteRiaCall) instance.getRoomCore().getService("live_1v1") : null;
        if (call == null) {
            return;
        }
        call.startCall(new live.signal.ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    /**
     * The delayed refresh of refreshRunnable: the room detail is requested again.
     */
    static void runDelayedRefresh(LivePGCRoomFragment fragment) {
        fragment.notifyPresenterRoom();
    }

    static PgcRoomDetail getRoomDetail(LivePGCRoomFragment fragment) {
        return fragment.roomDetail2;
    }

    static void setGiftPanelReady(LivePGCRoomFragment fragment, boolean ready) {
        fragment.isGiftPanelReady = ready;
    }

    static boolean isMaskGuideShown(LivePGCRoomFragment fragment) {
        return fragment.isForeground;
    }

    /**
     * Used by heartbeatTask to stop the timer without calling stopMinuteTimer.
     */
    static void setMinuteTimerRunning(LivePGCRoomFragment fragment, boolean running) {
        fragment.minuteTimerRunning = running;
    }

    static void setCompactFlag(LivePGCRoomFragment fragment, boolean flag) {
        fragment.compactFlag = flag;
    }

    static void setBaseFragmentRef(LivePGCRoomFragment fragment, WeakReference reference) {
        fragment.baseFragmentRef = reference;
    }

    static void setDiamondBalance(LivePGCRoomFragment fragment, double balance) {
        fragment.diamondBalance = balance;
    }

    static void setPlayModeGuideDialog(LivePGCRoomFragment fragment, PgcPlayModeGuideDialog dialog) {
        fragment.playModeGuideDialog = dialog;
    }

    static void setFullMicWelcomeShown(LivePGCRoomFragment fragment, boolean shown) {
        fragment.isFullMicWelcomeShown = shown;
    }

    static GiftShowTask callBuildGiftPopInfo(LivePGCRoomFragment fragment, CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo info,
            CommonEntUserInfo receiverInfo, HallGiftLoader loader) {
        return fragment.buildGiftPopInfo(message, info, receiverInfo, loader);
    }

    static void callShowGiftAnimation(LivePGCRoomFragment fragment, CommonQuaveTraMessage message, GiftInfoCombine.GiftInfo info,
            CommonEntUserInfo receiverInfo, HallGiftLoader loader) {
        fragment.showGiftAnimation(message, info, receiverInfo, loader);
    }

    /**
     * Clearing the field lets backgroundUploadReceiver open a new background dialog.
     */
    private void onBackgroundDialogDismiss(DialogInterface dialog) {
        backgroundSettingDialog = null;
    }

    /**
     * Shows the new-audience award with the given id after delay; does nothing before the room
     * detail exists.
     */
    @Override
    public void onRoomSwitchProgress(long id, long delay) {
        if (!canUpdateUi()) {
            return;
        }
        if (roomDetail2 == null) {
            return;
        }
        NewAudienceAwardInfo info = new NewAudienceAwardInfo("");
        info.id = id;
        LiveGiftReceiverView liveGiftReceiverView = (LiveGiftReceiverView) this.findComponent("GiftPanelComponent");
        if (liveGiftReceiverView != null) {
            liveGiftReceiverView.showNewAudienceAward(roomDetail2.getRoomId(), roomDetail2.roomUid, info, delay);
        }
    }

    /**
     * An open invite dialog is updated in place with the new inviter. Otherwise a dialog is
     * created only when the "EntMessageManager" service is a LiveHallRequests, which the dialog
     * uses to answer.
     */
    @Override
    protected void onInviteMessage(CommonEntInviteMessage msg) {
        if (!canUpdateMyUi()) return;
        if (msg == null) return;

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.setInviteInfo(msg.nickName, msg.userId, msg.msg);
            inviteDialog.updateViews();
        } else {
            if (this.getService("EntMessageManager") instanceof LiveHallRequests) {
                LiveHallRequests room = (LiveHallRequests) this.getService("EntMessageManager");
                inviteDialog = new InviteJoinMicDialog(mActivity, room);
                inviteDialog.setInviteInfo(msg.nickName, msg.userId, msg.msg);
                inviteDialog.show();
            }
        }
    }

    /**
     * Builds the animation task for a gift message. Duration comes in seconds and is turned into
     * ms, and the total count adds extra time. Example for an interactive gift, quantity 2, to 3
     * receivers: count 6; in hit mode hits 4 become 12 with gift count 1 and a manual count of 6,
     * otherwise gift count 6. A quantity below 1 becomes 1. The current user's gifts get priority
     * 50, others 60.
     */
    private GiftShowTask buildGiftPopInfo(final CommonQuaveTraMessage commonChatRoomSysGiftMsg, GiftInfoCombine.GiftInfo giftInfo, @Nullable final CommonEntUserInfo receiveInfo,HallGiftLoader loader) {

        GiftShowTask info = new GiftShowTask();
        GiftInfoCombine.GiftInfo dbGiftId = GiftInfoManager.getGiftInfo(loader, commonChatRoomSysGiftMsg.mGiftId);
        info.giftId = commonChatRoomSysGiftMsg.mGiftId;
        info.giftName = giftInfo.name;
        if (dbGiftId != null) {
            info.animationId = dbGiftId.animationId;
        }
        info.extData = commonChatRoomSysGiftMsg.extData;
        info.senderUid = info.userId = commonChatRoomSysGiftMsg.mSender.mUid;

        info.senderName = info.nickName = FontUtils.defaultIfEmpty(commonChatRoomSysGiftMsg.mSender.mNickname, "");
        if (receiveInfo != null) {
            if(giftInfo.isInteractiveGift()){
                if(commonChatRoomSysGiftMsg.mReceiverList != null&&commonChatRoomSysGiftMsg.mReceiverList.size()>1){
                    //交互礼物 多人赠送
                    info.setReceiverUid(receiveInfo.mUid);
                    info.setReceiverName("");
                }else{
                    info.setReceiverUid(receiveInfo.mUid);
                    info.setReceiverName(FontUtils.defaultIfEmpty(receiveInfo.mNickname, ""));
                }
            }else{
                info.setReceiverUid(receiveInfo.mUid);
                info.setReceiverName(FontUtils.defaultIfEmpty(receiveInfo.mNickname, ""));
            }


        }
        info.nobleTemplateId = commonChatRoomSysGiftMsg.mNobleTemplateId;
        info.giftIcon = loader.getGiftUrl(commonChatRoomSysGiftMsg.mGiftId);
        // The task id joins the sender uid, gift name and thread CPU time.
        info.taskId = info.senderUid+info.giftName+ SystemClock.currentThreadTimeMillis();
        info.hits= commonChatRoomSysGiftMsg.mHits;
        info.conseUnifiedNo = commonChatRoomSysGiftMsg.mConseUnifiedNo;
        //动画时长
        if (commonChatRoomSysGiftMsg.mDuration > 0) {
            info.duration = commonChatRoomSysGiftMsg.mDuration * 1000L;
        }
        if (commonChatRoomSysGiftMsg.mQuantity < 1) {
            info.setQuantity(1L);
            info.setGiftCount(1L);

        } else {
            info.setQuantity(commonChatRoomSysGiftMsg.mQuantity);
            //终端计算赠送数量和hit 交互送礼&&多人
            if(dbGiftId != null&&dbGiftId.isInteractiveGift()){
                long multiNumber = 1;
                // 多人送礼
                if (commonChatRoomSysGiftMsg.mReceiverList != null &&
                        !commonChatRoomSysGiftMsg.mReceiverList.isEmpty()) {
                    multiNumber = commonChatRoomSysGiftMsg.mReceiverList.size();
                }
                long count = commonChatRoomSysGiftMsg.mQuantity * multiNumber;
                if(info.isHitMode()){
                    info.hits= commonChatRoomSysGiftMsg.mHits* multiNumber;
                    info.setGiftCount(1);
                    //多人送礼手动设置count
                    info.setCountManual(true);
                    info.setManualCount(count);
                }else{
                    //单人送礼 count=总个数
                    info.setGiftCount(count);
                }

            }else{
                info.setGiftCount(commonChatRoomSysGiftMsg.mQuantity);
            }
            info.duration = info.duration + GiftShowTask.computeExtraDuration(info.getTotalCount());
        }

        // Takes the worth from the gift info when the task has none yet.
        if (info.xiDiamondWorth <= 0.0) {
            info.xiDiamondWorth = giftInfo.xiDiamondWorth;
        }
        info.setHallGift(true);
        info.setRoomId(loader.getRoomId());
        info.setHostUid(LiveRoomInfoManager.getInstance().getAnchorId());
        info.setLiveId(LiveRoomInfoManager.getInstance().getLiveId());
        info.setBizType(getRoomBizType());
        if(commonChatRoomSysGiftMsg.mSender != null){
            if(commonChatRoomSysGiftMsg.mSender.mUid == (UserInfoManager.getUid2())){
                info.setPriority(50);
            }else{
                info.setPriority(60);
            }
        }
        info.receiveTime = System.currentTimeMillis();
        //高级装扮
        info.replaceFrameList = commonChatRoomSysGiftMsg.replaceFrameBean;
        //礼物的接收者用户ID列表赋值
        ArrayList<Long> receiverList = new ArrayList<>();
        if (commonChatRoomSysGiftMsg.mReceiverList != null) {
            for (CommonEntUserInfo receiver : commonChatRoomSysGiftMsg.mReceiverList) {
                receiverList.add(receiver.mUid);
            }
        }
        info.setReceiverUidList(receiverList);
        return info;
    }


    /**
     * Applies a mode from the online-user response. On an actual change it may show the mode toast
     * on re-entry, closes the wait panel, tells the component host, and ends the mini game when
     * leaving mode 10060. The old mode is still in roomMode2 at that check. Then, for every call,
     * it stores the mode, marks the room core ready, starts or stops the minute timer, and passes
     * the mode to the background, seats, bottom bar, chat, guides and PK component.
     */
    public void onRoomModeChanged(final int roomMode) {
        if(!canUpdateUi()){
            return;
        }
        if (this.roomMode2 != roomMode) {
            boolean isReconnect = this.getRoomCore() != null && this.getRoomCore().isReenterRoom();
            if (isReconnect) {
                onRoomModeChanged2(roomMode);
            }

            EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) this.findComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.dismiss();
            }

            getComponentHost().setRoomMode(roomMode);

            if (this.roomMode2 == 10060) {
                GameComponentApi gameComponent = (GameComponentApi) this.findComponent("GameComponent");
                if (gameComponent != null) {
                    gameComponent.destroyMG();
                }
            }
        }
        this.roomMode2 = roomMode;
        final LiveRoomInfoManager instance = LiveRoomInfoManager.getInstance();
        instance.setMode(this.roomMode2);
        final BaseVirtualRoom roomCore = this.getRoomCore();
        roomCore.setRoomReady(true);
        if (this.roomMode2 == 10060) {
            this.startMinuteTimer();
        } else {
            this.stopMinuteTimer();
        }
        // The full-mic welcome appears only on the first mode applied to this page.
        if (!this.isFirstModeApplied) {
            this.isFirstModeApplied = true;
            if (this.isFullMicWelcomeShown) {
                this.getSeatPanel().showFullMicWelcome();
            }
        }
        this.updateBaseAttributeRecord();
        final BackgroundControl backgroundComponent = (BackgroundControl) this.findComponent("RoomBackgroundComponent");
        if (backgroundComponent != null) {
            // Mode 4 uses background display mode 1; every other mode uses 0.
            if (this.roomMode2 == 4) {
                backgroundComponent.setDisplayMode(1);
            } else {
                backgroundComponent.setDisplayMode(0);
            }
        }
        final EntSeatPanelComponent seatPanelAPi = this.getSeatPanel();
        if (seatPanelAPi != null && seatPanelAPi instanceof EntSeatPanelComponent) {
            final EntSeatPanelComponent seatPanelView = seatPanelAPi;
            seatPanelView.onRoomModeChanged(roomMode);
        }
        final LiveEntBottomView bottomView = (LiveEntBottomView) this.findComponent("BottomBarComponent");
        if (bottomView != null) {
            bottomView.onMicRoleChanged(roomMode);
        }
        final ChatView chatView = (ChatView) this.findComponent("ChatListComponent");
        if (chatView != null) {
            chatView.setMode(roomMode);
        }
        final ChatListGuideCallback chatListGuideCallback = (ChatListGuideCallback) this.findComponent("ChatListGuideComponent");
        if (chatListGuideCallback != null) {
            chatListGuideCallback.onGameModeChanged(roomMode == 10060);
        }
        final RoomModeSwitchView entChangeModeComponent= (RoomModeSwitchView) this.findComponent("EntChangeModeComponent");
        if (entChangeModeComponent != null) {
            entChangeModeComponent.setCurrentMode(roomMode);
        }
        LiveHallRequests messageManager = this.getRoomCore().getEntMessageManager();
        final EventCallback pkComponent = (EventCallback) this.findComponent("RoomPkComponent");
        if (pkComponent != null) {
            pkComponent.onResult(messageManager);
            pkComponent.onProgress(roomMode);
        }

    }

    /**
     * Replaces any open user-manager panel with a new one of the given type, sized by
     * getPanelWidth and not draggable.
     */
    private void showUserManager(int type) {

        if (!canUpdateUi()) {
            return;
        }
        if(userManagerRef != null){
            userManagerRef.dismiss();
        }
        userManagerRef = VerticalSlideHelper.wrapFragment(EntHallUserManagerFragment.newInstance(roomId,type));
        userManagerRef.setSlideOffset(getPanelWidth());
        userManagerRef.setBackgroundRes(LiveDrawableIds.livecomm_bg_vertical_slide_panel_dialog);
        userManagerRef.setDraggable(false);
        userManagerRef.show(getChildFragmentManager(), "user_manager");

    }

    /**
     * Clears the flag and removes any posted heartbeat so no refresh fires after the mode leaves
     * 10060 or the view is destroyed.
     */
    private void stopMinuteTimer() {
        minuteTimerRunning = false;
        TaskScheduler.removeMain(heartbeatTask);
    }

    /**
     * Does nothing while already running. Otherwise it requests anchor data at once and posts
     * heartbeatTask for one minute later.
     */
    private void startMinuteTimer() {
        if(minuteTimerRunning) return;
        minuteTimerRunning = true;
        requestAnchorData();
        // 每分钟执行一次
        TaskScheduler.postMainDelayed(heartbeatTask, 60000L);

    }

    /**
     * Starts the minute listener with a type: 1 shows the chat-list guide, 0 and 2 check whether
     * the user follows the current live user and insert a follow guide. The listener holds the
     * fragment weakly.
     */
    private void registerMinuteListener(int age) {
        PgcMinuteListenManager.getInstance().startListening(this, new FollowGuideListener(new WeakReference<>(this), age));
    }

    /**
     * Switching to grab-mic mode (mode 1) clears the wait list, so when users are waiting a
     * confirm dialog asks first; with an empty list or no wait component the switch happens at
     * once.
     */
    private void checkMicModeSwitch() {
        app.live.presidewait.WaitUserListener waitUserComponent = (app.live.presidewait.WaitUserListener) findComponent("PresideWaitOperationComponent");
        if (waitUserComponent != null && waitUserComponent.getWaitUserCount() > 0) {

            new VelleRioDialog.ConfirmDialogBuilder()
                    .setOwnerContext(getActivity())
                    .setHideCancel(false)
                    .setFragmentManager(getChildFragmentManager())
                    .setContent("切换为抢麦模式会清空排麦列表，是否切换？")
                    .setLeftButton("取消", null)
                    .setRightButton("立即切换", this::switchToGrabMicMode)
                    .build()
                    .show("switch_mic_type");

        } else {

            if (presenter != null) {
                presenter.switchRoomMode(1);
            }
        }
    }

    private void switchToGrabMicMode(View it) {
        if (presenter != null) {
            presenter.switchRoomMode(1);
        }
    }

    /**
     * Kotlin callback: invites the chat user through onUserNicknameChanged and returns Unit.
     */
    private Unit onChatUserNicknameClick(ChatIMUserInfo userInfo) {
        onUserNicknameChanged(userInfo.uid, userInfo.nickName);
        return Unit.INSTANCE;
    }

    /**
     * A missing seat panel throws and is only printed; the retry dialog of retryStreamPush uses
     * this.
     */
    private void clearSeatList() {
        try {
            getSeatPanel().getSeatStore().clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSeatList() {
        try {
            getSeatPanel().onSeatStateRefreshed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the user is preside, on a guest seat or on mic; false before the room detail loads
     * or when the seat panel lookup throws.
     */
    private boolean hasSeatPermission() {
        if (roomDetail2 != null) {
            try {
                return getSeatPanel().isPresideUser() || getSeatPanel().getSeatStore().isOnGuestSeat() || getSeatPanel().isOnMic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True while the current user holds the preside seat: the room is then ready at once, keeps
     * its screen uncleared and fetches the wait list.
     */
    private boolean isSeatModeActive() {
        // Used to decide readiness, whether the clear screen may slide, and whether the wait list
        // is fetched.
        return getSeatPanel() != null && getSeatPanel().isPresideUser();
    }

    /**
     * Releases the danmaku manager and the balance listener when switching rooms.
     */
    private void refreshSeatState() {
        releaseMusicPlayer();
    }


    /**
     * Requests the room detail again; skipped without a presenter or when the UI cannot update.
     */
    private void notifyPresenterRoom() {
        if (presenter != null && canUpdateUi()) {
            presenter.requestRoomDetail(roomId);
        }
    }

    /**
     * Applies a new stream position. A change closes the menu and game dialogs, and a change to 0
     * checks one-on-one approval. The call state is checked against the old value before
     * lastPosition is updated. Position -1 ends streaming and runs leave cleanup; any other value
     * closes the guide dialog. The value then reaches the user info, header, wait panels and seat
     * panel.
     */
    @Override
    public void onSeatCountChanged(int seatCount) {
        if (seatCount != lastPosition) {
            dismissRoomMenuPanel();
            dismissInteractiveGameDialog();
            if (seatCount == 0) {
                checkOneOnOneApproved();
            }
        }

        handleRalteRiaCallStatus(seatCount);
        this.lastPosition = seatCount;
        // Preside users cannot use the slide-to-clear gesture; a cleared screen is restored first.
        if (isSeatModeActive() && LiveClearScreenManager.getInstance().isClear()) {
            SlideClearScreenManager.getInstance().resetToInit();
        }
        SlideClearScreenManager.getInstance().setEnabled(!isSeatModeActive());
        updateBaseAttributeRecord();
        if (this.lastPosition != -1) {
            this.dismissGuideDialog();
        }
        if (this.lastPosition == -1) {
            this.streamStarted = false;
            this.leaveRoomCleanup();
            Logger.i("LivePGCRoomFragment", "StreamPlay mStreamRoleType changed to USER_TYPE_AUDIENCE ");
        }
        if (this.userInfoModel != null) {
            this.userInfoModel.setStreamRoleType(seatCount);
            this.refreshBottomBar();
        }
        final FansEventListener fansEventListener = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            fansEventListener.onRoleTypeChanged(this.lastPosition);
        }
        final EntWaitPanelComponent entWaitPanelView = (EntWaitPanelComponent) this.findComponent("EntWaitPanelComponent");
        if (entWaitPanelView != null) {
            entWaitPanelView.onRoleTypeChanged(seatCount);
        }
        final app.live.presidewait.WaitUserListener waitUserListener = (app.live.presidewait.WaitUserListener) this.findComponent("PresideWaitOperationComponent");
        if (waitUserListener != null) {
            waitUserListener.onWaitListCleared();
        }
        final EntSeatPanelComponent seatPanelApi = this.getSeatPanel();
        if (seatPanelApi instanceof EntSeatPanelComponent) {
            final EntSeatPanelComponent seatPanelView = seatPanelApi;
            seatPanelView.onStreamRoleChanged(seatCount);
        }
    }

    /**
     * Passes a small gift pop to the gift pop component only while the page is resumed and can
     * update; errors from the component lookup are printed and the pop is dropped.
     */
    @Override
    public void playSingleGiftTask(GiftShowTask quaveTraMessage) {
        EntLogger.INSTANCE.info("ent-box  addToSmallGiftPopTask: " + quaveTraMessage, null);
        if (quaveTraMessage != null && isResumed() && canUpdateUi()) {

            try {
                EntHallRoomPresenter entHallRoomPresenter = getPresenter();
                GiftPanelComponent giftPanelComponent = (GiftPanelComponent) entHallRoomPresenter.getPlayerController().getComponent("EnterAndGiftPopComponent");
                giftPanelComponent.receiveGiftTask(quaveTraMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The room id and play source go into arguments, which onCreate and the base class read back.
     */
    public static LivePGCRoomFragment newInstance(long roomId, int playSource) {
        LivePGCRoomFragment pgcRoomComponentFragment = new LivePGCRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putInt("playSource", playSource);
        pgcRoomComponentFragment.setArguments(bundle);
        return pgcRoomComponentFragment;
    }

    /** LoginCallback: a user logged in (or the account switched), as the room page's onLogin. */
    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew info) {
        onLogin(info);
    }

    /** LoginCallback: the user logged out (the old record is passed), as the room page's onLogout. */
    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew info) {
        onLogout(info);
    }

    /**
     * Restores the room a bundle of newInstance's form names: the page switches to its "roomId"
     * (the components get the bundle as their switch arguments). A bundle without a room id
     * restores nothing.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null && bundle.getLong("roomId", 0L) > 0L) {
            switchRoom(bundle.getLong("roomId"), bundle);
        }
    }

    /**
     * True while the minute timer for mode 10060 runs; startMinuteTimer checks it to avoid a
     * second cycle.
     */
    private boolean minuteTimerRunning;
    /**
     * Set to false when the stream position returns to -1.
     */
    private boolean streamStarted;

    private long lastTime;
    /**
     * Mic invite dialog, reused by onInviteMessage while it shows.
     */
    private InviteJoinMicDialog inviteDialog;


    /**
     * Adds a chat message to the chat list component when one exists.
     */
    @Override
    public void onChatMessage(CommonChatMessage message) {
        if (!canUpdateUi()) {
            return;
        }
        ChatMessageListView listView = (ChatMessageListView) findComponent("ChatListComponent");
        if (listView != null) {
            listView.addMessage(message);
        }
    }

    /**
     * A sub-page shown over the room counts as the seat state being active: dialogs close through
     * onSeatStateChanged(true) and the header is told.
     */
    @Override
    public void onSubFragmentShown(final Fragment fragment) {
        super.onSubFragmentShown(fragment);
        this.onSeatStateChanged(true);
        final FansEventListener fansEventListener = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            fansEventListener.onChildPageShown();
        }
    }

    private void showRuleInfo() {
        if(presenter != null) {
            if (roomDetail2 != null && TextUtils.isEmpty(roomDetail2.ruleInfo)) {
                presenter.sendRuleMessage("玩法介绍",roomDetail2.ruleInfo);
            }
        }
    }

    /**
     * Opens diamond recharge of type 1 with the missing amount, worth minus the cached balance.
     */
    private void jumpToRecharge(GiftInfoCombine.GiftInfo info) {
        MainActivity activity = (MainActivity) getActivity();
        // The amount is derived from the gift's worth and the cached diamond balance. The rule is
        // inside IdUtils.subtractPrecise (the shortfall).
        double amount = IdUtils.subtractPrecise(info.xiDiamondWorth * 1.0, diamondBalance);
        if (activity != null) {
            LiveRouterUtil.startRechargeDiamondWithAmount(activity, 1, null, amount);
        }
    }

    private void checkOneOnOneApproved() {
        // The one-on-one dialog is shown only on a true result while no 1v1 room is open. Errors
        // are ignored.
        CommonRequestForLiveEnt.query1v1Approved(new  ResultCallback<Boolean>() {

            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    if (aBoolean && !RalteRiaCallManager.getInstance().isIn1v1RoomPage()) {
                        showOneOnOneDialogProxy(LivePGCRoomFragment.this);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Collects positive uids of online users, guests and the preside user so their avatars can
     * load together.
     */
    private void updateOnlineUsers(CommonEntOnlineUserRsp rsp) {
        if (rsp != null && rsp.isSuccess()) {
            List<Long> list = new ArrayList<>();
            if (!CommonUtils.isCollectionEmpty(rsp.mOnlineUserList)) {
                for (CommonEntMicUser user : rsp.mOnlineUserList) {
                    long uid = user.mUid;
                    if (uid > 0L) {
                        list.add(uid);
                    }
                }
            }
            if (!CommonUtils.isCollectionEmpty(rsp.mGuestList)) {
                for (CommonEntMicUser user : rsp.mGuestList) {
                    long uid = user.mUid;
                    if (uid > 0L) {
                        list.add(uid);
                    }
                }
            }
            BaseCommonChatUser preside = rsp.mPreside;
            if (preside != null) {
                long uid = preside.mUid;
                if (uid > 0L) {
                    list.add(uid);
                }
            }
            // Queued without a request each (immediate), then fetched as one batch.
            for (Long uid : list) ChatUserAvatarCache.self().getAvatarUrl(uid, true);
            ChatUserAvatarCache.self().doRequest();
        }
    }

    /**
     * Puts a mention text into the input panel and clears the emoji guide task.
     */
    private void openInputPanel(String text) {
        InputPanelComponent inputPanelComponent = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanelComponent != null) {
            inputPanelComponent.onMentionCommand(text);
        }
        NewbieGuideListener newbieGuideListener = (NewbieGuideListener) findComponent("NewbieGuideComponent");
        if (newbieGuideListener != null) {
            newbieGuideListener.clearEmojiGuideTask();
        }
    }

    /**
     * Opens the sound effect dialog for this live id.
     */
    private void showSoundEffectDialog() {
        if (!canUpdateUi()) {
            return;
        }
        PgcSoundEffectDialog.showDialog(liveId, getChildFragmentManager());
    }

    /**
     * Opens the background setting dialog for business type 5; the dismiss listener clears the
     * field so the upload receiver can reopen it.
     */
    private void showBackgroundSettingDialog(boolean withVideo, VideoMediaItem item) {
        LiveBackgroundTrace.trackLiveRoomClick(5);
        LivePGCRoomFragment fragment = this;
        (backgroundSettingDialog = LiveRoomBackgroundSettingDialog.newInstance(this, -1L, getRoomId(), 5, 0, withVideo, item))
                .addDismissListener(di -> fragment.onBackgroundDialogDismiss(di));
        backgroundSettingDialog.show(getChildFragmentManager(), "LiveRoomBackgroundSettingDialog");
    }

    /**
     * Stops the play stream when the media player is not playing this room, so a stream from
     * another room does not keep playing after a switch.
     */
    private void pauseOnRoomSwitch() {
        if (!LiveMediaPlayerManager.getInstance().isPlayingRoom(getRoomId()) && getStreamManager() != null) {
            getStreamManager().stopPlayStream(false);
            Logger.i("LivePGCRoomFragment", "切换房间，停止播放");
        }
    }

    /**
     * Retry of the mask guide after the seat view is laid out: with a size it shows at once,
     * otherwise a layout listener waits for one. A missing view gives up.
     */
    private void showMaskGuide(EntSeatPanelComponent seatPanelView) {

        if (!canUpdateUi() || isForeground) {
            return;


        }
        final View view = seatPanelView.findSeatViewById(anchorId);
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Logger.e("xyz_test", "showMaskGuide seatView.post");
            showMaskGuideWithView(view);

        } else if (view != null) {
            // 座位视图尚未完成布局，等布局完成后再显示引导
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new MaskGuideLayoutListener(this, view));
            }
        }


    }

    /**
     * A consecutive send succeeded: it counts as a combo hit. The first one after the panel was
     * not ready also lets the repeat entry show (as the audience room's GiftSendSuccessCallback).
     * Both paths return null where a Unit is declared.
     */
    private Unit onGiftPanelClosed() {
        if (!isGiftPanelReady) {
            isGiftPanelReady = true;
            this.giftPanelHelper.markCombo();
            GiftPanelLoader.RepeatHitState giftPanelHelper = this.giftPanelHelper;
            giftPanelHelper.showRepeat = true;
            giftPanelHelper.showRepeatGift();
            return null;
        }
        this.giftPanelHelper.markCombo();
        return null;
    }

    /**
     * A consecutive send failed: marks the panel ready again and acknowledges the send in the
     * repeat-hit state. The code and message arguments are unused.
     */
    private Unit onGiftPanelFinished(Integer giftId, String summary) {
        this.isGiftPanelReady = true;
        this.giftPanelHelper.markAck();
        return null;
    }
    private VerticalSlideHandle<EntHallUserManagerFragment> userManagerFragmentHolder;
    private boolean isInSeat = false;
    // Posted with a delay after the online user list arrives
    private final Runnable onlineUserDelayedTask = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.showMaskGuideProxy(LivePGCRoomFragment.this);
        }
    };

    /**
     * Passes the area config to the seat panel as its theme; errors are printed.
     */
    @Override
    public void onAlertMessage(LiveAreaConfigListBean configList) {
        super.onAlertMessage(configList);
        try {
            EntSeatPanelComponent seatPanelUi = (EntSeatPanelComponent) findComponent("EntSeatPanelComponent");
            if (seatPanelUi != null) {
                seatPanelUi.sendContentTheme(configList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A notice with both a URL and link text becomes a call-to-action message; otherwise a plain
     * system notice.
     */
    @Override
    public void onNoticeMessage(CommonChatRoomNoticeMessage noticeMsg) {
        MessageType2 type = MessageType2.TYPE_COMMON_SYSTEM_NOTICE;
        if (!TextUtils.isEmpty(noticeMsg.url) && !TextUtils.isEmpty(noticeMsg.urlText)) {
            type = MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION;
        }
        CommonChatMessage message = ChatMessageBuilder.INSTANCE.createMessage(type, noticeMsg);
        if (message != null) {
            onChatMessageAdded(message);
        }
    }

    /**
     * The base class asks for a host uid for reports; this page reports 0.
     */
    protected long getHostUidForReport() {
        return 0;
    }

    /**
     * Shows the host award on the gift panel once the room detail exists.
     */
    @Override
    public void onAudienceAwardShow(NewAudienceAwardInfo message) {
        if (canUpdateUi() && roomDetail2 != null) {
            LiveGiftReceiverView giftReceiverView = (LiveGiftReceiverView) this.findComponent("GiftPanelComponent");
            if (giftReceiverView != null) {
                giftReceiverView.showHostAward(
                        roomDetail2.getRoomId(), roomDetail2.roomUid, message);
            }
        }
    }

    /**
     * Shows the invite result's reason as a toast; an empty reason shows nothing.
     */
    @Override
    protected void onInviteResultMessage(CommonEntInviteResultMessage inviteResult) {
        if (canUpdateMyUi() && inviteResult != null && !TextUtils.isEmpty(inviteResult.reason)) {
            ToastUtil.showToast(inviteResult.reason);
        }
    }

    protected void resetPlayer() {
        // The IM connection is closed before the play stream is stopped.
        closeRoomImConnection();
        if (getStreamManager() != null) {
            getStreamManager().stopPlayStream(false);
        }
    }

    /**
     * Opens the room photo album: it logs the click, refuses when the seats are empty, and shows a
     * delayed progress dialog while the album loads. Responses check handleBackPress so a
     * cancelled or replaced request is dropped. An image index of -1 opens from the first photo
     * without replay; any other index replays from the given album item.
     */
    public void showRoomAlbum(@Nullable final AlbumItem album, final int imgIndex, View view) {
        new ZalviDorManager.TraceBuilder()
                .click(46268)
                .put("currPage", "pgcRoom")
                .put("photoId", album != null ? String.valueOf(album.getId()) : "")
                .put("roomId", String.valueOf(getRoomId()))
                .putAll(LiveRoomInfoManager.getInstance().getRequestHeaders())
                .createTrace();
        try {
            EntSeatPanelComponent seatPanelUI = getSeatPanel();
            if (seatPanelUI.getSeatStore().isSeatEmpty()) {
                ToastUtil.showFailToast("暂无数据");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (backPressDialog != null) {
            return;
        }
        backPressDialog = new BackAwareDialog(mActivity);
        backPressDialog.showDelayed();
        final RoomAlbumRequest request = new RoomAlbumRequest();
        backPressDialog.setTarget(request);
        request.requestAlbum(roomId, new ResultCallback<RoomAlbumRspData>() {
            @Override
            public void onSuccess(@Nullable RoomAlbumRspData albumRspData) {
                if (handleBackPress(request) || !canUpdateUi()) return;
                if (backPressDialog != null) {
                    backPressDialog.dismissDialog();
                    backPressDialog = null;
                }
                if (albumRspData != null && !albumRspData.getAlbumList().isEmpty()) {
                    int index = imgIndex;
                    if (index == -1) {
                        index = 0;
                        showPhotoAlbum(null, albumRspData, index, false);
                    } else {
                        showPhotoAlbum(album, albumRspData, index, true);
                    }
                } else {
                    ToastUtil.showFailToast("暂无数据");
                }

            }

            @Override
            public void onError(int code, String message) {
                if (handleBackPress(request) || !canUpdateUi()) return;
                if (backPressDialog != null) {
                    backPressDialog.dismissDialog();
                    backPressDialog = null;
                }
                ToastUtil.showFailToast(message);
            }
        });
    }


    /**
     * Applies the online-user response in order: avatars, mode, mic type, naming user, seats, then
     * the mask guide 800 ms later, the gift panel's user list and the battle flag of the mode
     * switch.
     */
    @Override
    public void onOnlineUsersReceived(CommonEntOnlineUserRsp onlineUsersReponse) {
        if (canUpdateUi()) {
            LiveCommonUtils2.LiveLog.logInfo("online-user: " + onlineUsersReponse);
            if (onlineUsersReponse != null) {
                LiveCommonUtils2.LiveLog.logInfo("online-user battle open?  " + onlineUsersReponse.isBattleOpen());
                updateOnlineUsers(onlineUsersReponse);
                onRoomModeChanged(onlineUsersReponse.mEntMode);
                updatePresideMode(onlineUsersReponse.mMicType);
                setAnchorUser(onlineUsersReponse.mRoomSponsor);
                try {
                    EntSeatPanelComponent seatPanelUI = getSeatPanel();
                    seatPanelUI.onOnlineUsersReceived(onlineUsersReponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TaskScheduler.postMainDelayed(onlineUserDelayedTask, 800L);
                LiveGiftReceiverView giftPanel = (LiveGiftReceiverView) findComponent("GiftPanelComponent");
                if (giftPanel != null) {
                    giftPanel.onOnlineUsers(onlineUsersReponse);
                }
                RoomModeSwitchView modeSwitchView = (RoomModeSwitchView) findComponent("EntChangeModeComponent");
                if (modeSwitchView != null) {
                    modeSwitchView.setHostMode(onlineUsersReponse.isBattleOpen());
                }
            }
        }
    }

    /**
     * Records the newbie guide message for this business type, then tells the newbie component a
     * gift was received.
     */
    @Override
    public void onNewbieGuide(LiveNewbieGuideMsg newbieGuideMsg) {
        NewbieGuideManager.onGuideMsgReceived(getRoomBizType(), newbieGuideMsg);
        NewbieGuideListener component = (NewbieGuideListener) findComponent("NewbieGuideComponent");
        if (component != null) {
            component.onNewbieGiftReceived();
        }
    }

    /**
     * The cast through Object lets the check run on the returned seat panel; errors are printed.
     */
    @Override
    protected void onLoveInfo(CommonEntLoveInfoMessage loveInfo) {
        if (canUpdateMyUi() && loveInfo != null) {
            try {
                EntSeatPanelComponent seatPanelUI = getSeatPanel();
                if ((Object) seatPanelUI instanceof EntSeatPanelComponent) {
                    ((EntSeatPanelComponent) (Object) seatPanelUI).onReceiveLoveInfo(loveInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The gift panel preloader is the shared HallGiftLoader instance.
     */
    @Override
    public HallGiftLoader getGiftPanelPreloader() {
        return GiftPanelLoader.getInstance(HallGiftLoader.class);
    }

    /**
     * Applies a user status sync. The change test uses the previous response, so it runs before
     * userStatusRsp is overwritten. A change reloads the menu and calls the presenter for this
     * room. The status is then converted for the seat panel, and for status 2 the bottom bar's
     * mute state is set from mute type 0.
     */
    @Override
    public void onUserStatusSynced(CommonEntUserStatusSynRsp responseMsg) {
        if (canUpdateUi()) {
            boolean userStatusChange = isUserStatusChanged(responseMsg);
            GuideEvents.getInstance().updateMicStatus(responseMsg != null ? responseMsg.mUserStatus : 0);
            this.userStatusRsp = responseMsg;
            updateHostTaskState(responseMsg);
            if (userStatusChange) {
                requestMoreMenuList();
                if (presenter != null && roomId > 0) {
                    presenter.onRoomClosed(roomId);
                }
            }
            if (responseMsg != null) {
                Logger.i("LivePGCRoomFragment", "onReceiveCurrentUserMicStatusSyncMessage: " + responseMsg.mUserStatus);
            }
            // Status 1 counts as seated for isInSeat.
            isInSeat = responseMsg != null
                    && responseMsg.mUserStatus == 1;
            CommonEntUserStatusSynRsp normalizedInfo = UserStatusSynConverter.convert(responseMsg);
            try {
                EntSeatPanelComponent seatPanelUI = getSeatPanel();
                seatPanelUI.onUserStatusSynced(normalizedInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (normalizedInfo != null && normalizedInfo.mUserStatus == 2) {
                boolean mute = normalizedInfo.mMuteType == 0;
                LiveEntBottomView bottomView = (LiveEntBottomView) findComponent("BottomBarComponent");
                if (bottomView != null) {
                    bottomView.onMuteStateChanged(mute);
                }
            }
        }
    }

    /**
     * Passes the message text to the background component as its dynamic URL.
     */
    @Override
    public void showMessage(String msg) {
        BackgroundControl backgroundControl = (BackgroundControl) findComponent("RoomBackgroundComponent");
        if (backgroundControl != null) {
            backgroundControl.setDynamicUrl(msg);
        }
    }

    /**
     * Sliding is enabled only while the synced status is 2.
     */
    @Override
    public boolean isSlideEnabled() {
        return userStatusRsp != null && userStatusRsp.mUserStatus == 2;
    }

    @Override
    public void onLiveStateCleared() {
        if (canUpdateUi()) {
            InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.clearInputText();
            }
            NewbieGuideListener newbieGuideListener = (NewbieGuideListener) findComponent("NewbieGuideComponent");
            if (newbieGuideListener != null) {
                newbieGuideListener.clearEmojiGuideTask();
            }
        }
    }

    @Override
    protected void onLovePair(CommonEntLovePairRsp lovePairRsp) {
        if (canUpdateMyUi() && lovePairRsp != null) {
            LovePairPanelView panelView = (LovePairPanelView) findComponent("EntLovePairPanelComponent");
            if (panelView != null) {
                panelView.onPairResult(lovePairRsp);
            }
        }
    }

    /**
     * The presenter is built with this page and the base class's chat manager.
     */
    @Override
    protected EntHallRoomPresenter createPresenter() {
        return new EntHallRoomPresenter(this, chatManager);
    }

    /**
     * Passes the mic user list to the preside wait component as the first list type.
     */
    @Override
    public void onMicUsersUpdated(List<CommonEntMicUser> list) {
        if (canUpdateUi()) {
            LiveCommonUtils2.LiveLog.logInfo("abc onMicWaitDataChanged in roomFragment: " + list);
            app.live.presidewait.WaitUserListener prewsideWaitComp = (app.live.presidewait.WaitUserListener) findComponent("PresideWaitOperationComponent");
            if (prewsideWaitComp != null) {
                prewsideWaitComp.onMicUsersUpdated(true, list);
            }
        }
    }

    /**
     * Applies a skin update only for this room: it stores the new background path in the detail
     * and redraws the background.
     */
    @Override
    public void onSkinUpdate(CommonChatRoomSkinUpdateMessage message) {
        if (canUpdateUi() && message != null && roomDetail2 != null && message.roomId == roomId) {
            roomDetail2.bgImagePath = message.bgUrl;
            refreshRoomBackground();
        }
    }

    @Override
    public void onStreamUrlChanged(String streamUrl) {
        if (!canUpdateUi()) {
            return;
        }
        // The url the live route opens in the current room (LiveScrollFragment.showRoomNotice) is
        // shown in the room's H5 dialog 500 ms later, as the audience room's openUrl does. The
        // lambda captures the URL given now, so a later change posts its own task.
        TaskScheduler.postMainDelayed(() -> openH5Dialog(streamUrl), 500L);
    }

    /**
     * Passes room PK events to the PK component.
     */
    @Override
    protected void onObjectEvent(Object object) {
        PgcLog.logWithFlag("onReceivedRoomPkMessage " + object, false);
        EventCallback callback = (EventCallback) findComponent("RoomPkComponent");
        if (callback != null) {
            callback.onEvent(object);
        }
    }

    /**
     * Puts text in the input panel as a mention command.
     */
    public void setInputText(String content) {
        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.onMentionCommand(content);
        }
    }

    /**
     * Shows a room warning as a system warning message in chat.
     */
    @Override
    public void onWarning(CommonChatRoomWarningMessage message) {
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_WARNING, message);
        if (chatMessage != null) {
            onChatMessageAdded(chatMessage);
        }
    }

    /**
     * Overrides the base dismiss with a play-error retry dialog whose OK requests the room detail
     * again; startPlaybackFromDetail calls it when no URL exists.
     */
    @Override
    public void dismissProgress() {
        if (canUpdateUi()) {
            showRetryDialog("播放出错，是否重试？", () -> notifyPresenterRoom());
        }
    }

    /**
     * Besides the base handling, business messages of type 2 show the overlay component.
     */
    @Override
    public void onBusinessMessage(CommonBusinessMsg wrapper) {
        super.onBusinessMessage(wrapper);
        if (wrapper.getType() != null && wrapper.getType().intValue() == 2) {
            OverlayCallback callback = (OverlayCallback) findComponent("ZenmeRelComponent");
            if (callback != null) {
                callback.onOverlayShow();
            }
        }
    }

    @Override
    protected int getRankPopOffset() {
        return 0;
    }

    /**
     * True while the private chat panel shows.
     */
    public boolean isFullscreenMode() {
        LivePrivateChatComponent chat = (LivePrivateChatComponent) this.findComponent("PrivateChatComponent");
        return chat != null && chat.isChatPanelShowing();
    }

    /**
     * Passes the collect state to the chat list.
     */
    public void setChatListVisible(boolean isShowing) {
        ChatView chatView = (ChatView) findComponent("ChatListComponent");
        if (chatView != null) {
            chatView.updateCollectState(isShowing);
        }
    }

    /**
     * A bottom button notice reloads the menu and the game list.
     */
    @Override
    public void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg buttonMessage) {
        super.onBottomButtonNotify(buttonMessage);
        requestMoreMenuList();
        requestInteractiveGameList();
    }

    /**
     * Replaces the input text with a mention of the given content; used as the nickname callback
     * of the user card.
     */
    @Override
    public void setNoticeText(String content) {
        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.clearInputText();
            inputPanel.onMentionWithText(content, "");
        }
    }

    /**
     * With no chat list the type counts as handled; otherwise the list decides by scrolling in
     * that direction.
     */
    @Override
    public boolean canHandleType(int type) {
        ChatMessageListView listView = (ChatMessageListView) findComponent("ChatListComponent");
        return listView == null || listView.scrollByDirection(type);
    }

    @Override
    protected int getRankPopType() {
        return 1;
    }

    protected void cleanupOnRoomStatusChange() {
        super.cleanupOnRoomStatusChange();
        // Stream state is reset and the play stream stopped before the music player and gift
        // loader are released, and the seat state is set to not seated.
        StreamStateManager.reset();
        if (getStreamManager() != null) {
            getStreamManager().stopPlayStream(false);
        }
        releaseMusicPlayer();
        onSeatStateChanged(false);
        releaseHallGiftLoader();
    }

    /**
     * Starts or resumes play while no push has succeeded. If this room's stream already plays it
     * returns; otherwise other rooms' streams stop first. Users with seat permission pause normal
     * playback instead. The pending URL is played for the matching room, or the user is reported
     * kicked when there is none.
     */
    @Override
    protected void showHallPlayer() {
        if (!dataLoaded) {
            if (isMicOpened() && getStreamManager() != null && getStreamManager().isPlaying()) {
                LiveCommonUtils2.LiveLog.logInfo("StreamPlay  isPlayThisRoomStream return ");
                return;
            }
            LiveCommonUtils2.LiveLog.logInfo("StreamPlay  not playThisRoomStream");
            pauseOnRoomSwitch();
            if (hasSeatPermission()) {
                LivePlayHelper.pausePlayback(mContext);
                return;
            }
            if (roomDetail2 == null || roomDetail2.getRoomId() != roomId) {
                return;
            }
            if (TextUtils.isEmpty(pendingPlayUrl)) {
                if (presenter != null) {
                    presenter.onUserKicked(roomId);
                }
            } else {
                if (presenter != null) {
                    presenter.startPlay(pendingPlayUrl);
                }
            }
        }
    }

    /**
     * Stores the naming user and passes its uid, 0 when null, to the header.
     */
    public void setAnchorUser(NamingUser mobileUser) {
        namingUser = mobileUser;
        long toUid = mobileUser != null ? mobileUser.userId : 0;
        FansEventListener headerComp = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (headerComp != null) {
            headerComp.onFansUserIdChanged(toUid);
        }
    }

    /**
     * A relation bind message also adds a bind guide to the chat list.
     */
    @Override
    public void onRelationBindUser(LiveRelationBindUserMsg relationBindUserMsg) {
        super.onRelationBindUser(relationBindUserMsg);
        ChatListGuidePresenter component = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
        if (component != null) {
            component.addRelationBindGuide(relationBindUserMsg);
        }
    }

    /**
     * Restarts the play stream only while no push has succeeded.
     */
    @Override
    public void resumeHallPlayer() {
        if (!dataLoaded && getStreamManager() != null) {
            getStreamManager().startPlayStream();
        }
    }

    /**
     * Applies a follow change: the red-pack component learns it, a new fan may see the primary
     * guide, and a missing notification permission brings the reminder dialog. The flag is stored
     * and the attribute record updated.
     */
    public void setFavorited(boolean isFav) {
        TimedRedPacketListener packetListener = (TimedRedPacketListener) findComponent("RedPackComponent");
        if (packetListener != null) {
            packetListener.onFollowRoomChanged(isFav);
        }
        if (isFav && userInfoModel != null && userInfoModel.getFansClubInfo() != null) {
            // The primary guide is shown only to users without seat permission who do not own the
            // room and whose fans-club code is neither -1 nor 1.
            if (!hasSeatPermission() && roomDetail2.getRoomUid() != UserInfoManager.getUid2()
                    && userInfoModel.getFansClubInfo().getCode() != -1
                    && userInfoModel.getFansClubInfo().getCode() != 1) {
                ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) findComponent("ChatListGuideComponent");
                if (guidePresenter != null) {
                    guidePresenter.addPrimaryGuide();
                }
            }
        }
        if (isFav && !DeviceUtil.areNotificationsEnabled2(mContext)) {
            showMessageReminder();
        }
        if (userInfoModel != null) {
            userInfoModel.setHasFavorited(isFav);
        }
        updateBaseAttributeRecord();
    }

    /**
     * A gift message sent by the current user starts the follow-guide check for its receiver
     * before the message is shown.
     */
    @Override
    public void onChatMessageAdded(CommonChatMessage message) {
        super.onChatMessageAdded(message);
        if (canUpdateUi()) {
            if (message != null && message.mSender != null && message.mSender.mUid == UserInfoManager.getUid2()) {
                if (message.mGiftAttachInfo != null && message.itemViewType == MessageType2.TYPE_COMMON_GIFT) {
                    List<CommonChatUser> userList = new ArrayList<>();
                    if (message.mReceiver != null) {
                        userList.add(message.mReceiver);
                    }
                    checkFollowGuide(userList);
                }
            }
            ChatMessageListView chatMessageListView = (ChatMessageListView) findComponent("ChatListComponent");
            if (chatMessageListView != null) {
                chatMessageListView.showMessage(message);
            }
        }
    }

    /**
     * Passes the rank to the header as its fan level.
     */
    @Override
    public void onRankUpdate(CommonChatRoomRankMessage rank) {
        FansEventListener fansHeader = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (fansHeader != null) {
            fansHeader.onFansLevelChanged(rank.getRank());
        }
    }

    public void onRoomStateChanged(int state) {
    }

    /**
     * Follows the room after login and network checks. On success it confirms with a toast,
     * broadcasts the new favourite state and removes the chat-list bind guide.
     */
    public void followAnchor() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(getContext());
        if (!isNetworkConnected) {
            ToastUtil.showToast(R.string.host_network_error);
            return;
        }
        LiveRoomApi.postFollowState(true, getRoomId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean object) {
                if (object != null && object) {
                    ToastManager2.showBasic("关注成功");
                    Intent intent = new Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE");
                    intent.putExtra("live_ent_favorite", true);
                    BroadcastUtil.sendBroadcast(intent);
                    ChatListGuideCallback mvpComponent = (ChatListGuideCallback) findComponent("ChatListGuideComponent");
                    if (mvpComponent != null) {
                        mvpComponent.onBindRemoved();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showFailToast(message);
            }
        });
    }

    @Override
    public void onWelcomeUser(CommonWelcomeUserMessage message) {
        if (canUpdateMyUi()) {
            CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_WELCOME, message);
            if (chatMessage != null) {
                onChatMessageAdded(chatMessage);
            }
        }
    }

    /**
     * Audio-only while the player is in a game of the game component.
     */
    @Override
    public boolean isAudioOnly() {
        GameComponentApi chatInput = this.chatInput;
        return chatInput != null && chatInput.isPlayerInGame();
    }

    protected EntComponentHost getComponentHost() {
        return (EntComponentHost) super.getRoomCallback();
    }

    /**
     * Keeps the room detail's online count current.
     */
    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg listMessage) {
        super.onOnlineUserList(listMessage);
        if (listMessage != null) {
            if (roomDetail2 != null) {
                roomDetail2.onlineCount = listMessage.onlineCount;
            }
        }
    }

    /**
     * Refreshes the wait panel with the user's stream role after seats change; skipped without
     * user info.
     */
    @Override
    public void onSeatsRefreshed() {
        if (canUpdateUi() && userInfoModel != null) {
            EntWaitPanelComponent waitPanelView = (EntWaitPanelComponent) findComponent("EntWaitPanelComponent");
            if (waitPanelView != null) {
                waitPanelView.setRoleType(userInfoModel.getStreamRoleType());
                waitPanelView.refresh();
            }
        }
    }

    @Override
    public void onFansRankRefresh(CommonChatRoomFansRankMessage message) {
        super.onFansRankRefresh(message);
        FansEventListener fansHeader = (FansEventListener) findComponent("LamiaHeaderComponent");
        if (fansHeader != null) {
            fansHeader.onFansRankMessage(message);
        }
    }
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.runDelayedRefresh(LivePGCRoomFragment.this);
        }
    };

    /**
     * Only join messages with an animated style above 0 play the enter animation.
     */
    @Override
    protected boolean shouldPlayEnterAnim(CommonChatUserJoinMessage msg) {
        return msg.mAnimatedStyleType > 0;
    }

    /**
     * Opens the user card for uid with the user's role; nickname taps write a mention into the
     * input, and card events come back to this page.
     */
    @Override
    public void onUserClick(long uid, boolean canInvite) {
        Object findComponent;
        if (canUpdateUi() && (findComponent = getComponent("EntUserInfoPanelComponent")) != null) {
            ChatUserCardView v5Dialog = (ChatUserCardView) findComponent;
            v5Dialog.setNicknameCallback(this::setNoticeText);
            v5Dialog.show(roomId, getMyRoleType(), uid, canInvite);
            v5Dialog.setListener(this);
        }
    }

    public NamingUser getNamingUser() {
        return this.namingUser;
    }

    /**
     * PK seat mic changes apply only in modes 5 and 6, since getSeatCount returns roomMode2.
     */
    @Override
    public void setUserMicStatus(long uid, boolean open) {
        EventCallback component;
        if ((getSeatCount() == 5 || getSeatCount() == 6) && (component = (EventCallback) getComponent("RoomPkComponent")) != null) {
            component.onSeek(uid, open);
        }
    }

    /**
     * Stores the push result, offers a retry when the push failed, shows a toast and tells the
     * header.
     */
    @Override
    public void setLocalMicEnabled(boolean enabled) {
        if (canUpdateUi()) {
            dataLoaded = enabled;
            if (!enabled) {
                retryStreamPush();
            }
            ToastUtil.showToast(enabled ? "推流成功" : "推流失败");
            setRoomLocked(enabled);
        }
    }

    @Override
    @Nullable
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onAudienceAwardChanged(NewAudienceAwardInfo model) {
        Object findComponent;
        if (canUpdateUi() && roomDetail2 != null && (findComponent = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) findComponent).showNewbieAward(roomDetail2.getRoomId(), roomDetail2.roomUid, model);
        }
    }

    @Override
    @Nullable
    public EntUserInfoModel getCurrentUserInfo() {
        return userInfoModel;
    }

    /**
     * Passes a wait seat change to the wait panel with the user's stream role when known.
     */
    @Override
    public void onSeatStateChanged(int seatNo) {
        EntWaitPanelComponent callback;
        if (canUpdateUi() && (callback = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent")) != null) {
            if (userInfoModel != null) {
                callback.setStreamRoleType(userInfoModel.getStreamRoleType());
            }
            callback.onWaitSeatChanged(seatNo);
        }
    }

    /**
     * On mic when the stream manager is in this room.
     */
    @Override
    public boolean isMicOpened() {
        return getStreamManager() != null && getStreamManager().isInRoom(getRoomId());
    }

    /**
     * Audio is allowed only while the synced status is 1.
     */
    @Override
    public boolean isAudioAllowed() {
        return this.userStatusRsp != null && this.userStatusRsp.mUserStatus == 1;
    }

    /**
     * 9 is the role type used when no user info is loaded.
     */
    public int getMyRoleType() {
        return this.userInfoModel == null ? 9 : this.userInfoModel.getRoleType();
    }

    /**
     * Runs the play-mode guide check once the entry animation ends; when user info is still
     * missing, showUserCard runs it later.
     */
    @Override
    public void onIxtaNoFinished() {
        EntLogger.INSTANCE.log("PlayModeGuide", "onIxtaNoAnimationFinished()");
        if (this.userInfoModel == null) {
            EntLogger.INSTANCE.log("PlayModeGuide", "onIxtaNoAnimationFinished() MyUserInfo is null, wait for InfoReqCallback");
            this.isPendingResume = true;
        } else {
            tryShowPlayModeGuideDialog2();
        }
    }

    /**
     * Updates the fans club count; change type 2 updates the count without the header notice.
     */
    @Override
    public void onFansProgress(LiveFansProgressBean bean) {
        Object findComponent;
        if (canUpdateUi() && getRoomDetail2() != null) {
            try {
                getRoomDetail2().fansClubVo.setActiveOrGuardCount(bean.getCount());
                if (bean.getChangeType() != 2 && (findComponent = getComponent("LamiaHeaderComponent")) != null) {
                    ((FansEventListener) findComponent).onFansNotice(bean.getIcon(), bean.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the anchor chat message with the user's role flags for role types 3 and 5.
     */
    @Override
    public void onAnchorMessage(CommonChatAnchorMessage msg) {
        CommonChatMessage commonChatMessage = ChatMessageBuilder.INSTANCE.buildAnchorMessage(msg,
                userInfoModel != null && userInfoModel.getRoleType() == 3,
                userInfoModel != null && userInfoModel.getRoleType() == 5
        );
        if (commonChatMessage != null) {
            onChatMessageAdded(commonChatMessage);
        }
    }

    /**
     * Closing from the dialog's OK goes through the exit record component when one exists;
     * otherwise the base handles it.
     */
    @Override
    public boolean interceptOkButton(View v) {
        GuideEvents.getInstance().onRoomClosed();
        ExitRecordComponent component = (ExitRecordComponent) getComponent("ExitRecordComponent");
        if (component != null) {
            return component.finishRoomDirectly();
        }
        return super.interceptOkButton(v);
    }

    /**
     * Disabling the slide replays a follow guide deferred by the input panel, then tells the
     * component host.
     */
    @Override
    public void onSlideEnabledChanged(boolean enabled) {
        super.onSlideEnabledChanged(enabled);
        if (!enabled && hasPendingAction) {
            showChatListFollowGuide(lastEventTime);
            hasPendingAction = false;
            lastEventTime = 0L;
        }
        if (getComponentHost() != null) {
            getComponentHost().onSlideEnabledChanged(enabled);
        }
    }

    /**
     * Sends one gift by id from the red-pack broadcast. Worth and balance are compared as
     * BigDecimal: worth 100 with balance 80 opens the balance dialog, whose recharge asks for the
     * 20 missing. The preside uid is the target, falling back to the host uid when 0. Consecutive
     * gifts go through the repeat-hit state with success and failure callbacks; others send once.
     */
    public void sendGiftById(long id) {
        HallGiftLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        if (loader == null) {
            return;
        }

        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, id);
        if (giftInfo == null) {
            return;
        }

        boolean needDiamond = new BigDecimal(giftInfo.xiDiamondWorth).compareTo(new BigDecimal(diamondBalance)) > 0;
        long anchorId = getOwnerUid();
        if (anchorId == 0L) {
            anchorId = getHostUid();
        }

        if (needDiamond) {
            LiveCommonUtils2.showBalanceNotEnoughDialog(
                    roomId, -1L, -1, getActivity(),
                    () -> jumpToRecharge(giftInfo),
                    null
            );
            return;
        }

        if (!GiftSender.isValidGiftSend(giftInfo, 1, getHostUid(), roomId)) {
            return;
        }

        if (giftInfo.isConsecutive) {
            GiftSender.refreshSession(giftPanelHelper);
            giftPanelHelper.markSent();
            GiftSender.sendEntHallGift(
                    1, roomMode2, roomDetail2.roomUid, roomId,
                    getChatId(), anchorId, id, 1,
                    false,
                    () -> onGiftPanelClosed(),
                    (code, message) -> onGiftPanelFinished(code, message),
                    giftPanelHelper,
                    giftPanelHelper.timestamp
            );
        } else {
            GiftSender.sendEntHallGift(
                    1, roomMode2, roomDetail2.roomUid, roomId,
                    getChatId(), anchorId, id, 1,
                    false,
                    () -> null
            );
        }
    }

    /**
     * Passes game messages to the seat panel.
     */
    @Override
    public void onGameMessage(CommonChatGameMessage msg) {
        EntSeatPanelComponent seatPanel = (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
        if (seatPanel != null) {
            seatPanel.onReceiveGameMsg(msg);
        }
    }

    /**
     * Builds the audience message with the user's role, the room and seat permission; type 4 also
     * tells the chat list it is ready and logs the follow trace.
     */
    @Override
    public void onAudienceMessage(CommonChatAudienceMessage msg) {
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.buildAudienceMessage(msg, userInfoModel, roomDetail2, hasSeatPermission());
        if (chat == null) {
            return;
        }
        if (msg.mType == 4) {
            ChatView chatView = (ChatView) getComponent("ChatListComponent");
            if (chatView != null) {
                chatView.onChatReady();
            }
            LiveAnchorTrace.trackFollowSlip();
        }
        onChatMessageAdded(chat);
    }

    @Override
    public void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage msg) {
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE, msg);
        if (chat != null) {
            onChatMessageAdded(chat);
        }
    }

    public PgcRoomDetail getRoomDetail2() {
        return roomDetail2;
    }

    @Override
    public void showTipText(String text) {
        if (canUpdateUi() && !TextUtils.isEmpty(text)) {
            ToastUtil.showToast(text);
        }
    }

    /**
     * Stores new rule text in the detail and redraws the header.
     */
    @Override
    public void onRoomNotice(String ruleInfo) {
        if (canUpdateUi() && roomDetail2 != null) {
            roomDetail2.ruleInfo = ruleInfo;
            LiveCommonUtils2.LiveLog.logInfo("onReceiveGameRulesUpdateMessage-user:  ruleInfo = " + ruleInfo);
            PgcRoomHeaderComponent component = (PgcRoomHeaderComponent) getComponent("LamiaHeaderComponent");
            if (component != null) {
                component.setHostData(this.roomDetail2);
            }
        }
    }

    /**
     * Stores a non-empty new title and redraws the header.
     */
    @Override
    public void onRoomTip(String title) {
        if (canUpdateUi() && roomDetail2 != null && !TextUtils.isEmpty(title)) {
            roomDetail2.title = title;
            LiveCommonUtils2.LiveLog.logInfo("onReceiveTitleUpdateMessage-user:  title = " + title);
            PgcRoomHeaderComponent component = (PgcRoomHeaderComponent) getComponent("LamiaHeaderComponent");
            if (component != null) {
                component.setHostData(this.roomDetail2);
            }
        }
    }

    /**
     * Follows the preside user, if there is one, with the given height; on completion the
     * chat-list guide learns of the follow.
     */
    @Override
    public void onHeightChanged(int newHeight) {
        long followId = getOwnerUid();
        if (followId <= 0) {
            return;
        }
        followAnchor(followId, newHeight, () -> updateChatListGuide(followId));
    }

    @Override
    public void onRoomLeaveStart(long uid) {
        onUserClick(uid, false);
    }

    /**
     * Looks up the root view once and caches it.
     */
    public ViewGroup findRootView() {
        if (rootView == null) {
            rootView = (ViewGroup) findViewById(LiveViewIds.live_ent_root_view);
        }
        return rootView;
    }

    @Override
    public void onAnchorRelationBind(LiveAnchorRelationBindMsg msg) {
        super.onAnchorRelationBind(msg);
    }

    @Override
    public void onRoomLeaveCompleted(long uid, int roomStatus) {
        onRoomLeaveStart(uid);
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Passes the push state to the header as its fan visibility.
     */
    @Override
    public void setRoomLocked(boolean locked) {
        LiveCommonUtils2.LiveLog.logInfo("zsx onStreamState: " + locked);
        if (canUpdateUi()) {
            FansEventListener listener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (listener != null) {
                listener.onFansVisibilityChanged(locked);
            }
        }
    }

    /**
     * The presenter gets the detail at once; the UI work of onRoomDetailLoaded2 waits for the
     * entry animation.
     */
    @Override
    public void applyRoomDetail(ILiveRoomDetail roomDetail2) {
        if (presenter != null) {
            presenter.setRoomDetail((PgcRoomDetail) roomDetail2);
        }
        doAfterAnimation(() -> onRoomDetailLoaded2(roomDetail2));
    }

    public LiveEntMenuData getEntMenuData() {
        return menuData;
    }

    /**
     * Passes spring festival messages to the festival and red packet rain components.
     */
    @Override
    public void onSpringFestival(LiveSpringFestivalMessage msg) {
        SpringFestivalCallback callback = (SpringFestivalCallback) getComponent("LiveSpringFestival");
        if (callback != null) {
            callback.onMessage(msg);
        }
        LiveRedPacketRainComponent2 redPacket = (LiveRedPacketRainComponent2) getComponent("RedPacketRainComponent");
        if (redPacket != null) {
            redPacket.onSpringFestivalMessage(msg);
        }
    }

    @Override
    public void onWantPlayGame(CommonChatWantPlayGameMessage msg) {
        super.onWantPlayGame(msg);
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_WANT_PLAY_GAME, msg);
        if (msg != null) {
            onChatMessageAdded(chat);
        }
    }

    /**
     * Stores the live user info, which the minute follow guide reads, and shows the card through
     * the component host.
     */
    @Override
    public void showUserInfo(LiveUserInfo userInfo) {
        liveUserInfo = userInfo;
        if (getComponentHost() != null) {
            getComponentHost().showUserCard(userInfo);
        }
    }

    public LiveUserInfo getLiveUserInfo() {
        return liveUserInfo;
    }

    @Override
    public void onRelationBindSuccess(LiveRelationBindUserSuccessMsg liveRelationBindUserSuccessMsg) {
        super.onRelationBindSuccess(liveRelationBindUserSuccessMsg);
        CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_PGC_USER_RELATION_BIND_SUCCESS, liveRelationBindUserSuccessMsg);
        if (liveRelationBindUserSuccessMsg != null) {
            onChatMessageAdded(chat);
        }
    }

    /**
     * Returns the entertainment mode; PK checks compare it with 5 and 6.
     */
    @Override
    public int getSeatCount() {
        return roomMode2;
    }

    public int getSourceType() {
        return roomMode;
    }

    @Override
    public void onInviteMic(CommonChatRoomInviteMicMessage msg) {
        super.onInviteMic(msg);
        if (canUpdateMyUi() && msg != null) {
            CommonChatMessage chat = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED, msg);
            if (chat != null) {
                onChatMessageAdded(chat);
            }
        }
    }

    /**
     * Reloads the package gifts without force.
     */
    @Override
    public void onStateReset() {
        if (canUpdateUi()) {
            GiftPanelLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
            if (loader != null) {
                loader.requestPackageGifts(false);
            }
        }
    }

    /**
     * True when something covers the room or the room is not current: the live scroll is hidden, a
     * top page shows, the gift panel, input panel, user card, guide dialog, menu panel or H5
     * dialog is open, or the page is not visible. The play-mode guide waits while this is true.
     */
    @Override
    public boolean isFloatingChatMode() {
        boolean topVisible = DrabeVanCommonUtil.isTopPageShown();
        Object giftPanelView = getComponent("GiftPanelComponent");
        boolean giftShown = giftPanelView != null && ((LiveGiftReceiverView) giftPanelView).isGiftPanelShowing();
        Object inputView = getComponent("InputPanelComponent");
        boolean inputShown = inputView != null && ((InputPanelComponent) inputView).isPanelShowing();
        ChatUserCardView cardView = (ChatUserCardView) getComponent("EntUserInfoPanelComponent");
        boolean cardShown = cardView != null && cardView.isShowing();
        LiveBaseDialogFragment guideDialog = playModeGuideDialog;
        boolean guideDialogShown = guideDialog != null && guideDialog.isShowing();
        boolean menuShown = isRoomMenuPanelVisible();
        boolean h5Dialogue = getH5Dialog() != null && getH5Dialog().isShowing();
        boolean isCurrentPage = isRealVisable();
        return !ManageFragmentHelper.isLiveScrollShowing() || topVisible || giftShown || inputShown || cardShown || guideDialogShown || menuShown || h5Dialogue || !isCurrentPage;
    }

    /**
     * The base class's detail callback only reloads the menu; the full detail setup runs in
     * onRoomDetailLoaded2.
     */
    @Override
    protected void onRoomDetailLoaded() {
        requestMoreMenuList();
    }

    public long getRoomUid() {
        return roomDetail2 != null ? roomDetail2.roomUid : 0L;
    }

    /**
     * Shows the award for the new uid after a delay.
     */
    @Override
    public void onUidChanged(long newUid) {
        Object findComponent;
        if (canUpdateUi() && roomDetail2 != null && (findComponent = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) findComponent).showAwardWithDelay(roomDetail2.getRoomId(), roomDetail2.roomUid, newUid);
        }
    }

    /**
     * Reads the anchor id from arguments; a missing or wrongly typed value is printed and leaves
     * the field as it was.
     */
    @Override
    protected void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);

        try {
            anchorId = (Long) LiveRoomFragmentUtil.getArgument(this, "anchorId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to another room. The anchor id comes from the bundle, 0 when absent; the pending
     * detail refresh is cancelled and the mask guide reset. After the base switch, a new room
     * hides the view until its detail loads, clears the stored room state, stops foreign streams
     * and sets up retry and game components again. Switching to the same room stops after the base
     * switch.
     */
    @Override
    public void switchRoom(long toRoomId, Bundle bundle) {
        anchorId = 0L;

        if (bundle != null) {
            if (bundle.containsKey("anchorId")) {
                anchorId = bundle.getLong("anchorId");
            }
            Logger.i("LivePGCRoomFragment", "switchRoom:mChatAnchorId:" + anchorId + ", mPlaySource:" + playSource);
        }

        TaskScheduler.removeMain(refreshRunnable);
        isForeground = false;
        boolean isSameRoom = (roomId == toRoomId);

        super.switchRoom(toRoomId, bundle);

        if (bundle == null) {
            Bundle newBundle = new Bundle();
            newBundle.putLong("roomId", toRoomId);
        }

        if (!canUpdateUi() || isSameRoom) {
            return;
        }

        View rootView = getView();
        if (rootView != null) {
            rootView.setAlpha(0.0f);
        }

        RoomInfoManager.getInstance().reset();
        roomId = toRoomId;
        pendingPlayUrl = null;
        roomDetail2 = null;
        roomMode2 = 0;

        LiveRoomInfoManager.getInstance().setExtraState(roomMode2);

        pauseOnRoomSwitch();
        refreshSeatState();
        initRetryAndGameComponents();
    }

    /**
     * The seat panel may be missing, and callers catch or check for null.
     */
    protected EntSeatPanelComponent getSeatPanel() {
        return (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
    }

    /**
     * A first-charge notice also shows in the chat-list guide.
     */
    @Override
    public void onFirstCharge(FirstChargeNotify data) {
        super.onFirstCharge(data);
        if (canUpdateUi()) {
            ChatListGuidePresenter guidePresenter = (ChatListGuidePresenter) getComponent("ChatListGuideComponent");
            if (guidePresenter != null) {
                guidePresenter.showFirstCharge(data);
            }
        }
    }

    /**
     * Shows the love pair panel when it exists.
     */
    @Override
    public void clearSeats() {
        LovePairPanelView panelView = (LovePairPanelView) getComponent("EntLovePairPanelComponent");
        if (panelView != null) {
            panelView.showPanel();
        }
    }

    /**
     * With checkBlock, an anchor who owns the followed room gets the fans club page instead of the
     * URL.
     */
    public void sendMessageUnlessBlocked(String text, boolean checkBlock) {
        if (checkBlock) {
            boolean handled = showAnchorFansClub();
            if (handled) {
                return;
            }
        }
        openH5Dialog(text);
    }

    /**
     * Opens the seat operation panel for a seat and a mode position.
     */
    @Override
    public void updateSeat(EntSeatInfo seatInfo, int position) {
        Object panel;
        if (canUpdateUi() && (panel = getComponent("EntSeatOperationPanelComponent")) != null) {
            ((SeatOperationPanel) panel).showSeatOperation(seatInfo, position);
        }
    }

    /**
     * Handles a new preside uid. Negative or unchanged uids are ignored. Outside the limit window
     * a follow-guide minute listener starts; the uid is stored, the record updated and the owner's
     * info requested, and the follow-guide pending flag is cleared.
     */
    @Override
    public void onUserLeft(long uid) {
        LiveCommonUtils2.LiveLog.logInfo("updatePresideUid: " + uid);
        if (uid < 0 || anchorUid == uid) {
            return;
        }

        if (!PgcTimeLimitManager.isWithinLimit(1, 3)) {
            registerMinuteListener(0);
        }

        anchorUid = uid;
        updateBaseAttributeRecord();
        if (presenter != null) {
            presenter.requestTargetUserInfo(roomId, getOwnerUid());
        }
        followGuidePending = false;
    }

    /**
     * The room core gets the paused flag and the presenter is added as a stream state listener; it
     * returns the existing room core.
     */
    @Override
    public BaseVirtualRoom createRoomCore() {
        BaseVirtualRoom room = getRoomCore();
        if (room != null) {
            room.setStreamPaused(autoPlayed);
        }
        getStreamManager().addListener((StateListener) presenter);
        return room;
    }

    /**
     * Reloads the brocade bag gifts.
     */
    @Override
    public void onReset() {
        if (canUpdateUi()) {
            GiftPanelLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
            if (loader != null) {
                loader.requestBrocadeBag();
            }
        }
    }

    /**
     * Returns true when an album response must be dropped: the dialog belongs to another request,
     * or back was pressed, which also releases the dialog. Example: after a back press, the
     * response of the first request returns true and the field is cleared, so the next tap can
     * load again.
     */
    protected boolean handleBackPress(RoomAlbumRequest k1) {
        if (backPressDialog != null && backPressDialog.isDifferentTarget(k1)) {
            return true;
        }
        if (backPressDialog != null && backPressDialog.isBackPressed()) {
            backPressDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Shows the new-audience award for uid.
     */
    public void refreshGiftRoom(long uid) {
        Object component;
        if (canUpdateUi() && roomDetail2 != null && (component = getComponent("GiftPanelComponent")) != null) {
            ((LiveGiftReceiverView) component).onNewAudienceAward(roomDetail2.getRoomId(), roomDetail2.roomUid, uid);
        }
    }

    /**
     * The preside user from the seat panel, or 0 without one.
     */
    @Override
    public long getOwnerUid() {
        return getSeatPanel() != null ? getSeatPanel().getPresideUserId() : 0L;
    }

    @Override
    protected ClearScreenConfig getClearScreenView() {
        return new EntClearScreenConfig(rootView);
    }
    /**
     * Set by finishFragment so onBackPressed no longer holds the page during a game.
     */
    private boolean exitBlocked = false;
    private boolean firstLoad = true;
    /**
     * Play rule panel from showPlayRuleDialog; onSeatStateChanged dismisses it.
     */
    private RoomFollowPresenter playRulePanel;

    /**
     * Noble join messages show their enter pop; errors are printed.
     */
    @Override
    protected void onNobleEnter(CommonChatUserJoinMessage commonChatUserJoinMessage) {
        try {
            ((IEnterAndGiftPopComponent) this.getPresenter().getPlayerController()
                    .getComponent("EnterAndGiftPopComponent")).showEnterPop(commonChatUserJoinMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canUpdateMyUi() {
        return canUpdateUi();
    }

    /**
     * Needs an activity, a positive room id and a loaded detail; the share listener is registered
     * on the bridge before the panel opens.
     */
    public void showShareDialog() {
        if (this.mActivity != null && this.roomId > 0L && this.roomDetail2 != null) {
            EventBridge.getInstance().setListener(this.shareListener);
            this.sharePanel = ShareDialogHelper.show(this.mActivity, this.roomDetail2, this.getSourceType());
        }
    }

    /**
     * Updates the noble count in the detail; errors are printed.
     */
    @Override
    public void onNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage message) {
        super.onNobleClubUpdate(message);

        try {
            if (this.getRoomDetail2() != null) {
                this.getRoomDetail2().updateOnlineNobleCount(message.cnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Status 2 with user type 2; requestMoreMenuList then asks for the role-2 menu.
     */
    protected boolean isSpecialUser() {
        return this.userStatusRsp != null && this.userStatusRsp.mUserStatus == 2 && this.userStatusRsp.mUserType == 2;
    }

    @Override
    public void onStreamInfoReceived(CommonStreamSdkInfo commonStreamSdkInfo) {
        if (this.canUpdateUi() && this.getSeatPanel() != null) {
            this.getSeatPanel().onStreamInfoReceived(commonStreamSdkInfo);
        }

    }

    @Override
    public void refreshHeaderComponent() {
        super.refreshHeaderComponent();
        FansEventListener headerComponent = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (headerComponent != null) {
            headerComponent.onFansRefresh();
        }

    }

    public boolean isInputPanelVisible() {
        return this.chatInput != null && this.chatInput.isGameInProgress();
    }

    /**
     * Reloads the detail, resets the input panel and reloads the menu.
     */
    @Override
    public void onRoomRefresh() {
        if (this.canUpdateUi() && this.presenter != null && this.roomId > 0L) {
            this.presenter.requestRoomDetail(this.roomId);
        }

        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.resetState();
        }

        this.requestMoreMenuList();
    }

    /**
     * Replaces any earlier reminder dialog, then loads the preside user's avatar into it; errors
     * are printed.
     */
    public void showMessageReminder() {
        if (this.canUpdateUi()) {
            EntHallMessageReminderDialog entHallMessageReminderDialog = new EntHallMessageReminderDialog();
            FragmentManager fragmentManager = this.getChildFragmentManager();
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("EntHallMessageReminderDialog");
                if (prev != null) {
                    fragmentTransaction.remove(prev);
                    fragmentTransaction.commitAllowingStateLoss();
                }

                entHallMessageReminderDialog.showNow(fragmentManager, "EntHallMessageReminderDialog");
                String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(this.getOwnerUid(), false);
                entHallMessageReminderDialog.loadAvatar(avatarUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void finishFragment() {
        this.exitBlocked = true;
        super.finishFragment();
    }

    /**
     * Null counts in the model become 0.
     */
    @Override
    public void onDanmuCount(PeldaRexCountModel peldaRexCountModel) {
        InputPanelComponent inputPanel = (InputPanelComponent) this.findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.updateOrdinaryBullet(peldaRexCountModel.getAmount() == null ? 0 : peldaRexCountModel.getAmount(), peldaRexCountModel.getOrdinaryWillOverTime() == null ? 0 : peldaRexCountModel.getOrdinaryWillOverTime(), peldaRexCountModel.getOrdinaryLimit() == null ? 0 : peldaRexCountModel.getOrdinaryLimit());
        }

    }

    /**
     * Finds the root view and starts the retry, game and minute-guide setup with type 1.
     */
    @Override
    protected void initLayout(Bundle bundle) {
        this.rootView = (ViewGroup) this.findViewById(LiveViewIds.live_ent_root_view);
        this.initRetryAndGameComponents();
        this.registerMinuteListener(1);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.liveent_fra_room;
    }

    @Override
    protected String getPageLogicName() {
        return "娱乐厅直播间";
    }

    @Override
    public IXmMicService getMicService() {
        return LiveClientManager.getInstance().attachMicService();
    }

    @Override
    public void onSpringFestivalProgress(LiveSpringFestivalProgressMessage liveSpringFestivalProgressMessage) {
        SpringFestivalCallback springFestival = (SpringFestivalCallback) this.findComponent("LiveSpringFestival");
        if (springFestival != null) {
            springFestival.onProgressMessage(liveSpringFestivalProgressMessage);
        }
    }

    /**
     * Passes a speaking or mute state for uid to the seat presenter.
     */
    @Override
    public void setSpeakingState(long l, boolean b) {
        EntSeatPanelComponent seatPanel = this.getSeatPanel();
        Releasable seatPresenter = null;
        if (seatPanel != null) {
            try {
                seatPresenter = seatPanel.getSeatStore();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (seatPresenter instanceof EntSeatPanelPresenter) {
                ((EntSeatPanelPresenter) seatPresenter).updateUserMute(l, b);
            }
        }

    }

    /**
     * The room core calls the runnable when it reports a result.
     */
    @Override
    public void onOpenBackgroundTask(Runnable runnable) {
        super.onOpenBackgroundTask(runnable);
        if (this.getRoomCore() != null) {
            this.getRoomCore().setRoomCallback(new app.live.callback2.ResultCallback() {
                @Override
                public void onResult(boolean b, int i, @NonNull String s) {
                    if (runnable != null) {
                        runnable.run();
                    }

                }
            });
        }

    }

    /**
     * Shows a load-failure text on the loading component.
     */
    public void showLoading(String s) {
        if (this.canUpdateUi()) {
            RoomLoadView roomLoadView = (RoomLoadView) this.findComponent("RoomLoadingComponent");
            if (roomLoadView != null) {
                roomLoadView.showLoadFail(s);
            }
        }

    }

    @Override
    public void onFansGroup(CommonFansGroupMsg commonFansGroupMsg) {
        super.onFansGroup(commonFansGroupMsg);
        FansEventListener headerComponent = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (headerComponent != null) {
            headerComponent.onFansGroupMessage(commonFansGroupMsg);
        }

    }

    /**
     * Applies the user info. A role change closes the menu and game dialogs; a waiting play-mode
     * guide check runs; the current stream position is copied in; the stream manager, header and
     * gift panel get the info; then bottom bar, follow states and the record update.
     */
    @Override
    public void showUserCard(EntUserInfoModel entUserInfoModel) {
        if (this.canUpdateUi()) {
            if (this.getComponentHost() != null) {
                this.getComponentHost().onUserUpdated(entUserInfoModel);
            }
            if (entUserInfoModel != null && this.userInfoModel != null && entUserInfoModel.getRoleType() != this.userInfoModel.getRoleType()) {
                this.dismissRoomMenuPanel();
                this.dismissInteractiveGameDialog();
            }

            this.userInfoModel = entUserInfoModel;
            if (this.isPendingResume) {
                this.isPendingResume = false;
                tryShowPlayModeGuideDialog2();
            }

            if (this.userInfoModel != null) {
                this.userInfoModel.setStreamRoleType(this.lastPosition);
            }

            if (this.getStreamManager() != null) {
                this.getStreamManager().setPublishUserInfo(this.userInfoModel);
            }

            FansEventListener headerComponent = (FansEventListener) this.findComponent("LamiaHeaderComponent");
            if (headerComponent != null) {
                headerComponent.onFansUserJoined(entUserInfoModel);
            }

            GiftPanelView giftPanel = (LiveGiftReceiverView) this.findComponent("GiftPanelComponent");
            if (giftPanel != null) {
                giftPanel.showUserInfo(entUserInfoModel);
            }

            this.refreshBottomBar();
            this.updateHeaderFollowState();
            this.updateRedPackFollowState();
            this.updateBaseAttributeRecord();
        }

    }

    /**
     * Closes panels, dialogs and popups over the room when the seat state changes. With false, the
     * role-card page also closes. The PK component stops only in modes 5 and 6.
     */
    @Override
    public void onSeatStateChanged(boolean b) {
        super.onSeatStateChanged(b);
        if (this.userManagerRef != null) {
            this.userManagerRef.dismiss();
            this.userManagerRef = null;
        }

        VoiceEffectCallback commonTuningPanelComponent = (VoiceEffectCallback) this.findComponent("CommonTuningComponent");
        if (commonTuningPanelComponent != null) {
            commonTuningPanelComponent.dismissDialogs();
        }

        if (this.bgMusicDialogRef != null) {
            this.bgMusicDialogRef.dismiss();
        }

        this.dismissGuideDialog();
        if (this.getSeatCount() == 5 || this.getSeatCount() == 6) {
            EventCallback pkComponent = (EventCallback) this.findComponent("RoomPkComponent");
            if (pkComponent != null) {
                pkComponent.onStop();
            }
        }

        ChatUserCardView userInfoPanel = (ChatUserCardView) this.findComponent("EntUserInfoPanelComponent");
        if (userInfoPanel != null) {
            userInfoPanel.dismiss();
        }

        GiftPanelView giftPanel = (LiveGiftReceiverView) this.findComponent("GiftPanelComponent");
        if (giftPanel != null) {
            giftPanel.dismissGiftPanel();
        }

        SeatOperationPanel seatOperationPanel = (SeatOperationPanel) this.findComponent("EntSeatOperationPanelComponent");
        if (seatOperationPanel != null) {
            seatOperationPanel.dismissPanel();
        }

        if (!b) {
            this.finishBaseFragment();
        }

        DialogHelper.INSTANCE.dismissAll();
        if (this.playRulePanel != null && this.playRulePanel.isShowing()) {
            this.playRulePanel.dismiss();
            this.playRulePanel = null;
        }

        if (this.playModeGuideDialog != null && this.playModeGuideDialog.isShowing()) {
            this.playModeGuideDialog.dismiss();
            this.playModeGuideDialog = null;
        }

        if (this.sharePanel != null && this.sharePanel.isShowing()) {
            this.sharePanel.dismiss();
        }

        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }

        PgcRoomPlayRuleDialogFragment.dismissInstance();
        this.dismissRoomMenuPanel();
        this.dismissInteractiveGameDialog();
        this.hideInputPanel();
        LivePrivateChatComponent privateChat = (LivePrivateChatComponent) this.findComponent("PrivateChatComponent");
        if (privateChat != null) {
            privateChat.dismissChatPanel(false);
        }

        this.dismissMoreLiveDialog();
        this.dismissH5Dialog();
        this.dismissUserRankPop();
    }

    private void dismissMoreLiveDialog() {
        // BaseRoomFragment.showMoreLiveDialog adds it to the child fragment manager under this tag.
        Fragment moreLive = getChildFragmentManager().findFragmentByTag("MoreLiveDialogFragment");
        if (moreLive instanceof LiveBaseDialogFragment) {
            ((LiveBaseDialogFragment) moreLive).dismissAllowingStateLoss();
        }
    }

    /**
     * Dismisses the base class's H5 dialog when one shows.
     */
    private void dismissH5Dialog() {
        if (isAnyH5DialogShowing()) {
            h5Dialog.dismiss();
        }
    }

    @Override
    public boolean isH5DialogShowing() {
        return this.isAnyH5DialogShowing();
    }

    @Override
    protected boolean isPageBgDark() {
        return true;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Ready when the user is preside or on mic; a failed seat lookup counts as not ready.
     */
    @Override
    public boolean isReady() {
        if (this.isSeatModeActive()) {
            return true;
        } else {
            try {
                return this.getSeatPanel() != null && this.getSeatPanel().isOnMic();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    protected void onOpenGiftList(ReceiverOpenGiftListChatMessage receiverOpenGiftListChatMessage) {
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, receiverOpenGiftListChatMessage);
        if (chatMessage != null) {
            this.onChatMessageAdded(chatMessage);
        }

    }

    /**
     * When leaving with the back-to-room entry, its avatar is the room cover, then the live user's
     * avatar, then the anchor's avatar as a last fallback.
     */
    @Override
    public void beforeLeaveRoom(long oldRoomId, Bundle arguments) {
        super.beforeLeaveRoom(oldRoomId, arguments);
        if (arguments != null && arguments.containsKey("showBack") && arguments.getBoolean("showBack")) {
            LiveUserInfo userInfo = this.getLiveUserInfo();
            PgcRoomDetail detail = this.getRoomDetail2();
            String coverPath = "";
            if (detail != null) {
                coverPath = detail.getSmallCoverPath();
            } else if (userInfo != null) {
                coverPath = userInfo.getAvatar();
            }

            if (TextUtils.isEmpty(coverPath) && detail != null) {
                coverPath = detail.getAnchorAvatar();
            }

            BackRoomManager.getInstance().setAvatar(coverPath);
        }

    }

    public void onIdleTick() {

    }

    /**
     * Handles picker results while the UI can update. Code 22001 sets the music playlist from a
     * map's values; an image picker result uploads the first image; code 1017 from the media
     * picker opens the background dialog with the chosen video.
     */
    @Override
    public void dispatch(Class<?> aClass, int code, Object... objects) {
        if (this.canUpdateUi()) {
            if (objects != null && objects.length != 0) {
                if (code != 22001) {
                    if (ImageMultiPickFragment.class == aClass) {
                        List images = (List) objects[0];
                        if (!images.isEmpty()) {
                            LiveCommonUtils2.LiveLog.logInfo("onFinishCallback select image path: " + ((ImgItem) images.get(0)).getPath());
                            if (this.presenter != null) {
                                this.presenter.uploadImage(((ImgItem) images.get(0)).getPath());
                            }
                        }

                    } else if (code == 1017 && aClass == DynamicMediaMultiPickFragment.class) {
                        Object item = objects[0];
                        if (item instanceof VideoMediaItem) {
                            this.showBackgroundSettingDialog(false, (VideoMediaItem) item);
                        }

                    }
                } else {
                    if (!(objects[0] instanceof Map) || this.getRoomCore() == null) {
                        return;
                    }

                    List musicList = new ArrayList<>(((Map) objects[0]).values());
                    Logger.i("BgMusic", "addMusicCallback: addListSize=" + musicList.size() + "\n" + musicList);
                    this.getRoomCore().getRoomTimer().setPlaylist(musicList);
                }

            }
        }
    }

    /**
     * Returns the anchor id from arguments.
     */
    @Override
    public long getCurrentRoomId() {
        return this.anchorId;
    }

    /**
     * While scrolling, room guides are always allowed; otherwise the base decides.
     */
    @Override
    public boolean canShowRoomGuide() {
        return this.getScrollHost().isScrolling() ? true : super.canShowRoomGuide();
    }

    /**
     * Without network a load-failure text shows; otherwise foreign streams stop.
     */
    @Override
    protected void restoreStreamState() {
        super.restoreStreamState();
        if (!NetworkUtils2.isNetworkAvailable(this.mContext)) {
            this.showLoading("移动网络未连接");
        } else {
            this.pauseOnRoomSwitch();
        }

    }

    /**
     * Emojis wait for the chat room connection; a connected or missing manager sends through the
     * presenter.
     */
    @Override
    public void sendEmoji(IEmojiItem iEmojiItem) {
        if (this.chatManager != null && !this.chatManager.isConnected()) {
            ToastUtil.showToast("正在连接聊天室");
        } else {
            if (this.presenter != null) {
                this.presenter.sendEmoji(iEmojiItem);
            }

        }
    }


    @Override
    public boolean isCurrentUserOnMic() {
        boolean result;
        try {
            result = getSeatPanel().isOnMic();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Opens the album page at the given item (uid, id and URL only for an item with a valid
     * index), with video type for media type 2. Selecting media opens a second page whose removals
     * move the first page's position. Sending a gift checks that the owner is the preside user or
     * on a seat.
     */
    protected void showPhotoAlbum(@Nullable AlbumItem albumItem, RoomAlbumRspData data, int
            curIndex, boolean replay) {
        PgcRoomPhotoAlbumFragment fragment = PgcRoomPhotoAlbumFragment.newInstance(this.roomId,
                albumItem != null && curIndex >= 0 ? albumItem.getUid() : 0,
                albumItem != null && curIndex >= 0 ? albumItem.getId() : 0,
                albumItem != null && curIndex >= 0 ? albumItem.getUrl() : "",
                albumItem != null && albumItem.getMediaType() == 2 ?
                        MediaType2.VIDEO : MediaType2.PHOTO, replay);
        fragment.setAlbumData(data);
        fragment.setListener(new PgcRoomPhotoAlbumFragment.PhotoAlbumListener() {

            @Override
            public void onMediaSelected(@Nullable RoomAlbumMediaInfo info) {
                if (info == null) {
                    return;
                }
                PgcRoomPhotoAlbumFragment fragment2 = PgcRoomPhotoAlbumFragment.newInstance(roomId,
                        info.getOwnerUid(), info.getMediaId(),
                        info.getMediaUrl(), info.getMediaType(), true);
                fragment2.setAlbumData(data);
                fragment2.setListener(new PgcRoomPhotoAlbumFragment.PhotoAlbumListener() {
                    @Override
                    public void onGiftSent(@NonNull View giftView, @Nullable RoomAlbumOwnerInfo ownerInfo) {

                    }

                    @Override
                    public void onMediaSelected(@Nullable RoomAlbumMediaInfo RoomAlbumMediaInfo) {

                    }

                    @Override
                    public void onMediaRemoved(@Nullable RoomAlbumMediaInfo RoomAlbumMediaInfo, int currentIndex) {
                        fragment.setCurrentMediaPosition(currentIndex);
                    }
                });
                fragment2.show(getChildFragmentManager(), PgcRoomPhotoAlbumFragment.class
                        .getSimpleName());
            }

            @Override
            public void onMediaRemoved(@Nullable RoomAlbumMediaInfo info, int currentIndex) {

            }

            @Override
            public void onGiftSent(@NonNull View giftView, @Nullable RoomAlbumOwnerInfo ownerInfo) {
                if (!canUpdateUi()) {
                    return;
                }
                long anchorUid = getOwnerUid();
                boolean userJoined = false;
                List<EntSeatInfo> seatInfos = null;
                try {
                    seatInfos = getSeatPanel().getSeatList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ownerInfo != null && ownerInfo.getUid() != null && anchorUid == ownerInfo
                        .getUid()) {
                    userJoined = true;
                }
                if (!userJoined && seatInfos != null) {
                    for (EntSeatInfo seatInfo : seatInfos) {
                        if (ownerInfo != null && ownerInfo.getUid() != null && seatInfo
                                .getSeatUserId() == ownerInfo.getUid()) {
                            userJoined = true;
                            break;
                        }
                    }
                }
                if (!userJoined) {
                    ToastUtil.showToast("主播已下麦");
                    return;
                }

                AudienceGiftView giftPanelView = (LiveGiftReceiverView) findComponent("GiftPanelComponent");
                if (giftPanelView != null) {
                    giftPanelView.showAwardWithDelay(getRoomId(), getHostUid(),
                      ownerInfo.getUid() == null ? 0: ownerInfo.getUid());
                }
            }
        });
        fragment.show(getChildFragmentManager(), PgcRoomPhotoAlbumFragment.class
                .getSimpleName());
    }

    @Override
    public void onDanmuFree(PeldaRexFreeModel peldaRexFreeModel) {
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.createMessage(MessageType2.TYPE_COMMON_FREE_DANMU, peldaRexFreeModel);
        if (chatMessage != null) {
            this.onChatMessageAdded(chatMessage);
        }

    }

    /**
     * Updates the fans club count, and for type 1 marks the user as joined in the detail and the
     * chat list.
     */
    @Override
    public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage commonChatRoomFansClubUpdateMessage) {
        if (commonChatRoomFansClubUpdateMessage != null) {
            if (this.getRoomDetail2() != null) {
                this.getRoomDetail2().updateFansClubCount(commonChatRoomFansClubUpdateMessage.cnt);
                if (commonChatRoomFansClubUpdateMessage.type == 1) {
                    this.getRoomDetail2().updateFansClubJoinStatus(true);
                }
            }

            ChatView chatView;
            if (commonChatRoomFansClubUpdateMessage.type == 1) {
                chatView = (ChatView) this.findComponent("ChatListComponent");
                if (chatView != null) {
                    chatView.onJoinStateChanged(true);
                }
            }

        }
    }

    /**
     * The retry dialog's OK clears the seat list.
     */
    public void retryStreamPush() {
        if (this.canUpdateUi()) {
            LivePGCRoomFragment fragment = this;
            this.showRetryDialog("推流失败，是否重试？", () -> {
                fragment.clearSeatList();
            });
        }
    }

    /**
     * A verify warning closes the IM connection and stops play, then shows the warning; its
     * dismissal marks the exit record closed.
     */
    @Override
    public void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage commonChatRoomAnchorVerifyWarningMessage) {
        this.resetPlayer();
        LiveWarningDialog warningDialog = (new WarningDialogManager()).showWarningDialog(commonChatRoomAnchorVerifyWarningMessage);
        LivePGCRoomFragment fragment = this;
        warningDialog.setDismissListener(() -> {
            fragment.notifyExitRecord();
        });
        warningDialog.showNow(this.getChildFragmentManager(), LiveWarningDialog.class.getName());
    }

    /**
     * A running game receives the comment as game config before it is sent as chat.
     */
    @Override
    public void sendComment(String words) {
        if (chatInput != null && chatInput.isGameActive()) {
            chatInput.applyGameConfig(words);
        }
        super.sendComment(words);
    }
    private boolean roomEntered = false;

    @Override
    protected void onConnectedSignal(final ConnectedSingalMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if (null != component) {
            component.onConnected(msg);
        }
    }

    /**
     * Selects the gift panel item at index.
     */
    public void updateGiftPanelIndex(int index) {
        if (!this.canUpdateUi()) return;
        LiveGiftReceiverView giftPanelListener = (LiveGiftReceiverView) getComponent("GiftPanelComponent");
        if (giftPanelListener != null) {
            giftPanelListener.updateSelectedIndex(index);
        }
    }

    /**
     * The bridge's light-gift system notice. The room's data carries no light-gift switch, so
     * the notice is only logged; there is nothing in the room to turn on or off.
     */
    public void checkLightGiftEnabled() {
        EntLogger.INSTANCE.log("LightGift", "checkLightGiftEnabled(): no light-gift switch in the room data");
    }

    /**
     * Shows the award on the gift panel once the detail exists.
     */
    @Override
    public void onTick() {
        if (canUpdateUi()) {
            if (roomDetail2 != null) {
                AudienceGiftView audienceGiftView = (LiveGiftReceiverView) getComponent("GiftPanelComponent");
                if (audienceGiftView != null) {
                    audienceGiftView.showAward(roomDetail2.getRoomId(), roomDetail2.roomUid);
                }
            }
        }
    }

    /**
     * Updates an existing message in the chat list.
     */
    @Override
    public void onChatMessageReceived(CommonChatMessage message) {
        if (canUpdateUi()) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if (liveMessageFragment != null) {
                liveMessageFragment.updateMessage(message);
            }
        }
    }

    @Override
    public void onBroadcastMessage(final ImBroadcastMessage message, final boolean otherRoom) {
    }

    /**
     * Removes a withdrawn message by id from the chat list.
     */
    @Override
    public void onChatWithdrawn(final CommonWithdrawChatMsg msg) {
        super.onChatWithdrawn(msg);
        Logger.i("LivePGCRoomFragment", "onReceiveWithdrawChatMsg, CommonWithdrawChatMsg = " + msg);
        if (canUpdateMyUi() && msg != null) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if (liveMessageFragment != null) {
                liveMessageFragment.removeMessage(msg.msgId);
            }
        }
    }

    /**
     * A join while the user holds a seat marks the join message as host-page.
     */
    @Override
    protected void onUserEntered(final CommonChatUserJoinMessage data) {
        if (getMySeatInfo() != null) {
            data.isHostFragment = true;
        }
    }

    @Override
    protected void onDisconnectedSignal(final DisconnectedSingalMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if(null != component) {
            component.onDisconnected(msg);
        }
    }

    /**
     * Clears the input text and emoji guide.
     */
    public void restartRoom() {
        onLiveStateCleared();
    }

    /**
     * Opens the play rule panel only when no other dialog shows.
     */
    public void showPlayRuleDialog(final RoomPlayRuleInfo detail) {
        if (this.canUpdateUi() && !ViewUtil.haveDialogShowing(this.getActivity())) {
            try {
                final FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    (this.playRulePanel = new RoomFollowPresenter(activity, this, detail)).show(0L, 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether a game of the room's game component is running. */
    private boolean isPlayingGame() {
        return gameComponent != null && gameComponent.isGameActive();
    }

    /**
     * During a game in audio-only mode, back is consumed so the user does not leave by mistake,
     * unless the page is finishing or the UI is blocked.
     */
    @Override
    public boolean onBackPressed() {
        if (this.isPlayingGame() && this.isAudioOnly() && !this.exitBlocked && !this.isUiBlocked()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("LivePGCRoomFragment", "onBackPressed: 游戏中屏蔽返回，避免误触退出");
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
    }

    /**
     * Reads the room id, loads resources, listens for follow changes and registers the red-pack
     * gift receiver and the upload receiver. In debug builds a one-on-one waiting signal is
     * simulated after 3000 ms and a debug item sends a disconnect.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalTagHolder.setTag(this.getClass().getName());
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.roomId = bundle.getLong("roomId", 0L);
        }
        if (this.roomId < 0L) {
            ToastUtil.showFailToast("没有传入直播间id信息");
        }
        this.giftManager = EntResourceLoader.getInstance();
        this.init();
        AnchorFollowManage.getInstance().addListener(this);
        if (mContext != null) {
            if (this.receiver == null) {
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("LIVE_RED_PACK_SEND_GIFT");
                this.receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        final Bundle extras = intent.getExtras();
                        if (extras == null) {
                            return;
                        }
                        // The red-pack broadcast sends a gift by id; the panel counts as busy
                        // until the send callback.
                        final long longExtra = extras.getLong("giftId");
                        LivePGCRoomFragment.setGiftPanelReady(LivePGCRoomFragment.this, false);
                        LivePGCRoomFragment.this.sendGiftById(longExtra);
                    }
                };
                // The flag value 4 (not exported) is passed as given to Context.registerReceiver; recent
                // Android versions require an exported/not-exported flag for runtime receivers, so
                // dropping it can throw.
                mContext.registerReceiver(this.receiver, intentFilter, 4);
            }
            BroadcastUtil.registerReceiver("UPLOAD_CUSTOM_BACKGROUND", this.backgroundUploadReceiver);
        }
        PilotIconManager.getInstance().requestAllIcons(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Debug builds only: simulate 1v1 call signals
        if (SchemeConfig.debugMode && DebugManager.isEnabledInGroup("1v1等待面板", "1v1")) {
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    LivePGCRoomFragment.this.onWaitingSignal(new WaitingSignalMsg(LivePGCRoomFragment.this.getRoomId(), 123L, "1313"));
                }
            }, 3000L);
            DebugManager.registerEventHandler("发送1v1断开连接消息", "1v1", new DebugHandler() {
                @Override
                public boolean handle(@NonNull final DebugItem item) {
                    LivePGCRoomFragment.this.onDisconnectedSignal(null);
                    return true;
                }
            });
        }
    }

    /**
     * Releases the animation queue and balance listener and closes the music panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimPlayQueueManager.getInstance().release();
        XiBeanBalanceManager.getInstance().removeListener(this.balanceListener);
        this.dismissBgMusicList();
    }

    /**
     * Undoes onCreate and resume work: timers and posted tasks are removed, receivers and
     * listeners unregistered, dialogs and guides closed, shared loaders and caches released. The
     * base class runs last.
     */
    @Override
    public void onDestroyView() {
        this.unregisterListeners();
        this.releaseMusicPlayer();
        this.stopMinuteTimer();
        BroadcastUtil.unregisterReceiver(this.backgroundUploadReceiver);
        TaskScheduler.removeMain(this.playModeGuideTask);
        TaskScheduler.removeMain(this.refreshRunnable);
        if (this.receiver != null) {
            if (this.mContext != null) {
                this.mContext.unregisterReceiver(this.receiver);
            }
            this.receiver = null;
        }
        AnchorFollowManage.getInstance().removeListener(this);
        this.onSeatStateChanged(false);
        SeatActionCallback topMask = (SeatActionCallback) getComponent("EntTopMaskComponent");
        if (topMask != null) {
            topMask.hideGuide();
        }
        this.releaseHallGiftLoader();
        EmojiCache.getInstance().clearListeners();
        DialogManager.release();
        AnimPlayQueueManager.getInstance().release();
        LiveBaseAttributeRecord.getInstance().release();
        PgcMinuteListenManager.getInstance().cancelTimer();
        PgcTimeLimitManager.clearRecords();
        if (this.broadcastHelper != null) {
            this.broadcastHelper.release(this.mContext);
        }
        if (this.backPressDialog != null) {
            this.backPressDialog.dismissDialog();
            this.backPressDialog = null;
        }
        this.finishBaseFragment();
        super.onDestroyView();
    }

    /**
     * Signed in elsewhere: the page marks itself kicked, cleans up its stream state and closes.
     */
    @Override
    public void onKickOut() {
        if (this.canUpdateUi()) {
            EntSeatPanelComponent f = (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
            if(f != null) {
                f.onGameActionTapped();
            }

            this.kicked = true;
            this.cleanupOnRoomStatusChange();
            this.finishFragment();
            ToastUtil.showToast("该账号已在其它设备登录，请到新设备上直播");
        }
    }

    // The room registers with the IM client mainly to learn it was signed in elsewhere (onKickOut);
    // the IM status itself is not used here.
    @Override
    public void onImStatusChanged(int status) {
    }

    /**
     * Reopens the music panel after the local picker, starts play while no push has succeeded and
     * registers the local receiver.
     */
    @Override
    public void onMyResume() {
        this.tabIdInBugly = 139531;
        super.onMyResume();
        this.showPendingBgMusicPanel();

        if (!this.dataLoaded) {
            this.showHallPlayer();
        }
        PlayerManager.getInstance().setBackPressed(false);
        registerLocalReceiver();
    }

    /**
     * The guide dialog closes and local actions stop before the base pause.
     */
    @Override
    public void onPause() {
        this.dismissGuideDialog();
        unregisterLocalReceiver();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the first unread message is used. Cached or fetched sender info is needed, and a sender
     * with unread messages left gets no guide.
     */
    @Override
    public void onOfflineMessages(final List<SingleChatMessage> imNoReadMessages) {
        if (imNoReadMessages.isEmpty()) {
            return;
        }
        final SingleChatMessage singleChatMessage = imNoReadMessages.get(0);
        if (singleChatMessage == null) {
            return;
        }
        final ChatIMUserInfo chatIMUserInfo = ChatContactManager.getInstance(this.getContext()).getCachedUserInfo(singleChatMessage.mSenderUid, false);
        if (chatIMUserInfo == null) {
            Logger.e("jdoe_test", "getIMUserInfoByUid 获取用户信息失败， " + singleChatMessage.mSenderUid);
            ChatContactManager.getInstance(this.getContext()).fetchUserInfo(singleChatMessage.mSenderUid, new ResultCallback<ChatIMUserInfo>() {
                @Override
                public void onSuccess(@Nullable final ChatIMUserInfo chatUserInfo) {
                    if (chatUserInfo == null || chatUserInfo.isNoReadNum > 0) {
                        return;
                    }
                    LivePGCRoomFragment.showFollowGuideProxy(LivePGCRoomFragment.this, chatUserInfo, singleChatMessage);
                }

                @Override
                public void onError(final int code, final String message) {
                }
            });
        }
        else if (chatIMUserInfo.isNoReadNum <= 0) {
            this.showFollowGuide(chatIMUserInfo, singleChatMessage);
        }
    }

    /**
     * Sets the gift panel's type, target and dynamic target from the room detail.
     */
    @Override
    protected void onGiftPrepare(GiftPanelLoader giftPanelLoader, final long anchorUid, final String nickName) {
        if (roomDetail2 != null) {
            giftPanelLoader
                    .setPanelType(roomDetail2.getRoomBizType())
                    .setTargetUid(roomDetail2.getLiveId())
                    .setDynamicType(anchorUid, nickName);
        }
    }


    /**
     * Passes call invites to the call component.
     */
    @Override
    protected void onCallInvite(CallInviteMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if (null != component) {
            component.onCallInvite(msg);
        }
    }

    /**
     * Binds the right-side operation container to the current room, as the course room does: the
     * lazily made "TelroRexComponent" is created and refreshed.
     */
    private void bindRightComponent() {
        Object rightView = getComponent("TelroRexComponent");
        if (rightView instanceof TelroRexView) {
            ((TelroRexView) rightView).refreshRightContainer();
        }
    }

    /**
     * Closes the input panel if it shows; an input panel not made yet is not made for this.
     */
    private void hideInputPanel() {
        InputPanelComponent inputPanel = (InputPanelComponent) getExistComponent("InputPanelComponent");
        if (inputPanel != null && inputPanel.isPanelShowing()) {
            inputPanel.onPanelBackPressed();
        }
    }

    /**
     * The anchor's (presider's) data: the presenter loads the owner's user info, which comes back
     * through showUserInfo, as a new presider's does in onUserLeft.
     */
    private void requestAnchorData() {
        if (presenter != null && roomId > 0L) {
            presenter.requestTargetUserInfo(roomId, getOwnerUid());
        }
    }

    /**
     * A super gift (or a big SVG) goes into the room's animation play queue.
     */
    private void enqueueGiftAnimation(GiftShowTask task) {
        if (task != null) {
            AnimPlayQueueManager.getInstance().addTask(task);
        }
    }

    /**
     * A big SVG of a love animation is played as a gift task built from the hall's gift loader.
     */
    private void showBigSvg(CommonChatRoomBigSvgMessage svgMessage) {
        HallGiftLoader loader = GiftPanelLoader.getInstance(HallGiftLoader.class);
        if (svgMessage != null && loader != null) {
            enqueueGiftAnimation(BigSvgMessageModel.fromMessage(svgMessage, loader));
        }
    }

    /**
     * Logs into the room's chat room again (the "login_chat" retry): the room core joins its IM
     * room, as the course room's reconnect does.
     */
    private void loginChatRoom() {
        if (getRoomCore() != null && roomId > 0L) {
            getRoomCore().joinImConnection();
        }
    }

    /**
     * The menu's photo item: the image picker opens for one picture (with the camera entry when
     * showCamera), and its result comes back to this page's dispatch (ImageMultiPickFragment).
     */
    private void togglePhotoService(boolean showCamera) {
        if (!canUpdateUi()) {
            return;
        }
        BaseFragment2 picker = ImageMultiPickFragment.newInstanceWithCamera(1, 1, showCamera, "发送");
        picker.setCallbackFinish(this);
        startFragment(picker);
    }

    /**
     * The user card (EntUserInfoPanelComponent) closed. Nothing in the hall waits for it: the
     * overlay checks read the card's isShowing live (isFloatingChatMode), the guides held back
     * retry on their own, and the card's follow reaches onFollowChanged.
     */
    @Override
    public void onClose() {
    }

    public void resetInputAndGuide() {
        InputPanelComponent inputPanel = ((InputPanelComponent) getComponent("InputPanelComponent"));
        if(inputPanel != null) {
            inputPanel.onPanelBackPressed();
        }

        NewbieGuideListener component = ((NewbieGuideListener) getComponent("NewbieGuideComponent"));
        if(component != null) {
            component.clearEmojiGuideTask();
        }
    }

    public void stopRoomPk() {
        EventCallback component = ((EventCallback) getComponent("RoomPkComponent"));
        if(null != component) {
            component.onPause();
        }
    }

    @Override
    public void onStreamCdnChanged(LiveStreamCdnChangedMsg msg) {
        if (msg.getType() == 1 && canUpdateUi()) {
            LiveRoomPresenter liveRoomPresenter = presenter;
            if (liveRoomPresenter != null) {
                ((EntHallRoomPresenter) liveRoomPresenter).onUserKicked(roomId);
            }
        }
    }

    /**
     * Invites a chat user to the room through private chat. Share JSON with cover, title and room
     * link is built only for a user who is on mic or ready and verified.
     */
    @Override
    public void onUserNicknameChanged(long uid, String nickname) {
        try {
            IPrivateChatComponent component = (IPrivateChatComponent) findComponent("PrivateChatComponent");
            if (null != component) {
                boolean hasLogin = isCurrentUserOnMic() || isReady();
                boolean isVerified =  UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
                boolean mIsForeign = hasLogin && isVerified;
                String shareInfo = null;
                if (mIsForeign && roomDetail2 != null) {
                    try {
                        JSONObject shareJson = new JSONObject();
                        shareJson.put("coverUrl", TextUtils.isEmpty(roomDetail2.getSmallCoverPath()) ? "" : roomDetail2.getSmallCoverPath());
                        shareJson.put("title", TextUtils.isEmpty(roomDetail2.getRoomTitle()) ? "" : roomDetail2.getRoomTitle());
                        shareJson.put("roomLink", "iting://open?msg_type=137&liveroom_id="+ getRoomId());
                        shareInfo = shareJson.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                component.inviteFriendToRoom(uid, nickname, mIsForeign, shareInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onWaitingSignal(WaitingSignalMsg msg) {
        RalteRiaListener component = (RalteRiaListener) getComponent("RalteRiaCallComponent");
        if(null != component) {
            component.onWaitingSignal(msg);
        }
    }

    /**
     * Reopens the game dialog with the current user info.
     */
    public void refreshUserInfo() {
        showInteractiveGameDialog(userInfoModel);
    }

    /**
     * Shows a sent message in the chat list.
     */
    @Override
    public void onChatMessageSent(CommonChatMessage message) {
        if (canUpdateUi()) {
            ChatMessageListView liveMessageFragment = (ChatMessageListView) getComponent("ChatListComponent");
            if(null != liveMessageFragment) {
                liveMessageFragment.showMessage(message);
            }
        }
    }

    /**
     * Passes the fans club status to the header.
     */
    @Override
    public void onFansClubStatus(LiveFansClubStatusModel fansClubStatusModel) {
        super.onFansClubStatus(fansClubStatusModel);
        if (fansClubStatusModel != null) {
            FansEventListener fansEventListener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (fansEventListener != null) {
                fansEventListener.onFansClubStatus(fansClubStatusModel);
            }
        }
    }

    /**
     * Adds a join message of the given type to chat.
     */
    @Override
    protected void addUserEnterMessage(MessageType2 entType, CommonChatUserJoinMessage msg) {
        CommonChatMessage commonChatMessage = ChatMessageBuilder.INSTANCE.createMessage(entType, msg);
        if (commonChatMessage != null) {
            onChatMessageAdded(commonChatMessage);
        }
    }

    @Override
    public void onBattleInfo(final CommonEntBattleInfoMessage model){
        try {
            EntSeatPanelComponent seatPanel = getSeatPanel();
            if (seatPanel instanceof EntSeatPanelComponent) {
                seatPanel.onBattleInfoMessage(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a room share card through private chat after login, with share JSON under the same
     * rules as onUserNicknameChanged.
     */
    public void sendRoomShareCard() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(this.getContext());
            return;
        }
        try {
            IPrivateChatComponent component = (IPrivateChatComponent) findComponent("PrivateChatComponent");
            if (null != component) {
                boolean hasLogin = isCurrentUserOnMic() || isReady();
                boolean isVerified =  UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
                boolean mIsForeign = hasLogin && isVerified;
                String shareInfo = null;
                if (mIsForeign && roomDetail2 != null) {
                    try {
                        JSONObject shareJson = new JSONObject();
                        shareJson.put("coverUrl", TextUtils.isEmpty(roomDetail2.getSmallCoverPath()) ? "" : roomDetail2.getSmallCoverPath());
                        shareJson.put("title", TextUtils.isEmpty(roomDetail2.getRoomTitle()) ? "" : roomDetail2.getRoomTitle());
                        shareJson.put("roomLink", "iting://open?msg_type=137&liveroom_id="+ getRoomId());
                        shareInfo = shareJson.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                component.inviteToRoom(null, mIsForeign, shareInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes intimacy messages to the header.
     */
    @Override
    public void onFansIntimacy(CommonChatFansIntimacyMsg fansIntimacyMsg) {
        Logger.i("LivePGCRoomFragment", "onReceiveNotifyBottomButton, msg = " + fansIntimacyMsg);
        super.onFansIntimacy(fansIntimacyMsg);
        if (fansIntimacyMsg != null) {
            FansEventListener fansEventListener = (FansEventListener) getComponent("LamiaHeaderComponent");
            if (fansEventListener != null) {
                fansEventListener.onFansIntimacyMessage(fansIntimacyMsg);
            }
        }
    }

    /**
     * Unfollowing the preside user starts a follow-guide listener of type 2; any follow removes
     * that user's chat-list guide.
     */
    @Override
    public void onFollowChanged(final long uid, final boolean followed) {
        if (uid > 0L && uid == this.anchorUid) {
            if (!followed) {
                this.registerMinuteListener(2);
            }
        }
        if (followed) {
            ChatListGuideCallback guideFragment = (ChatListGuideCallback)this.getComponent("ChatListGuideComponent");
            if (guideFragment != null) {
                guideFragment.onFollowCancelled(uid);
            }
        }
    }

    /**
     * Starts play with the URL when the scroll list has no current room or its id equals uid,
     * which is the room id in startPlaybackFromDetail; otherwise a late detail for another room is
     * ignored.
     */
    @Override
    public void onUserAvatarChanged(long uid, String smallAvatarPath) {
        if (!this.canUpdateUi() || TextUtils.isEmpty(smallAvatarPath) || this.presenter == null) {
            return;
        }
        final BaseScrollRoom roomAt = ScrollDataManager.obtain().getRoomAt();
        if (roomAt == null || roomAt.roomId == uid) {
            this.pendingPlayUrl = smallAvatarPath;
            this.presenter.startPlay(smallAvatarPath);
        }
        else {
            Logger.i("asmith--preload", "解决快速上下滑动的时序问题：详情接口慢了(ENT)");
        }
    }

    /**
     * Scrolling follows the detail's follow-anchor flag.
     */
    @Override
    public boolean isScrollable2() {
        BaseRoomDetail detail = roomDetail2;
        return detail != null && detail.isFollowAnchor();
    }

    @Override
    public void onBattleResult(final CommonEntBattleResultMessage model) {
        try {
            EntSeatPanelComponent seatPanel = this.getSeatPanel();
            if (seatPanel instanceof EntSeatPanelComponent) {
                seatPanel.onBattleResult(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the wait panel after login.
     */
    public void showWaitPanel() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(this.getContext());
            return;
        }
        EntWaitPanelComponent entWaitPanel = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent");
        if(null != entWaitPanel) {
            entWaitPanel.showPanel();
        }
    }

    @Override
    public void showChargeDialog(final long roomId, final int chargeType, final Activity activity, final CommonDialog.ButtonCallback btnCallback) {
        DrabeVanCommonUtil.showChargeDialog(roomId, chargeType, activity, btnCallback);
    }

    /**
     * An empty URL opens the anchor fans club page when allowed, else the fans club page through
     * onFollowChanged().
     */
    @Override
    public void openH5Dialog(String url) {
        if (TextUtils.isEmpty(url)) {
            if (showAnchorFansClub()) return;
            onFollowChanged();
        } else {
            super.openH5Dialog(url);
        }
    }

    /**
     * Stores the mic type and passes it to seats and the bottom bar, then clears the preside wait
     * list.
     */
    public void updatePresideMode(int mode) {
        if (!canUpdateUi()) {
            return;
        }
        this.layoutMode = mode;
        if (getSeatPanel() instanceof EntSeatPanelComponent)
            getSeatPanel().setMicType(mode);
        LiveEntBottomView bottomBar = (LiveEntBottomView) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.onStreamRoleChanged(mode);
        }
        app.live.presidewait.WaitUserListener waitList = (app.live.presidewait.WaitUserListener) getComponent("PresideWaitOperationComponent");
        if (waitList != null) {
            waitList.onWaitListCleared();
        }
    }

    /**
     * True when uid is the preside user, holds the preside seat or any listed seat; lookup errors
     * give false.
     */
    @Override
    public boolean isUserOnMic(long uid) {
        try {
            long presideUid = getSeatPanel().getPresideUserId();
            if (presideUid > 0 && presideUid == uid) {
                return true;
            }
            EntSeatInfo hostSeat = getSeatPanel().getPresideSeat();
            if (hostSeat != null && hostSeat.mUid > 0 && hostSeat.mUid == uid) {
                return true;
            }

            List<EntSeatInfo> cachedSeatList = getSeatPanel().getSeatList();
            if (cachedSeatList == null || cachedSeatList.isEmpty()) {
                return false;
            }
            for (EntSeatInfo seatInfo : cachedSeatList) {
                if (seatInfo.mUid > 0 && seatInfo.mUid == uid) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A preside user reloads the type-0 wait list.
     */
    @Override
    public void onMicClosed() {
        if (canUpdateUi() && isSeatModeActive()) {
            LiveCommonUtils2.LiveLog.logInfo("tqw: reqWaitUserListIfPreside");
            requestWaitUserList(0);
        }
    }


    @Override
    public void onBattleTime(CommonEntBattleTimeMessage message) {
        try {
            if (getSeatPanel() instanceof EntSeatPanelComponent) {
                getSeatPanel().onBattleTimeSync(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWaitPanel() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent");
        if (waitPanel != null) {
            waitPanel.showPanel(0);
        }
    }

    @Override
    public void resetSeatState() {
        GameComponentApi gameComponent = (GameComponentApi) getComponent("GameComponent");
        long gameId = 0;
        if (gameComponent != null) {
            gameId = gameComponent.getGameId();
        }
        GameIconHelper.closeMiniGame(getRoomId(), getRoomBizType(), gameId);
    }

    /**
     * A failed join starts the "login_chat" retry. A successful one refreshes the header and
     * rules, records this room as pending unless already recorded, cancels the retry, and for play
     * source 4429 enters by the followed anchor.
     */
    @Override
    public void onChatRoomJoinResult(boolean isSuccess, int code, String msg) {
        LiveCommonUtils2.LiveLog.logInfo("tqw onChatRoomJoined: " + isSuccess);
        super.onChatRoomJoinResult(isSuccess, code, msg);
        if (!isSuccess) {
            EntRetry entRetry = (EntRetry) getComponent("EntReTryComponent");
            if (entRetry != null) {
                entRetry.retry("login_chat");
            }
            return;
        }
        FansEventListener fansEventListener = (FansEventListener) getComponent("LamiaHeaderComponent");
        if (fansEventListener != null) {
            fansEventListener.onFansRefresh();
        }
        showRuleInfo();
        if (presenter != null) {
            if (PendingRoomHolder.hasPendingRoom() && PendingRoomHolder.getPendingRoomId() == roomId) {
                return;
            }
            PendingRoomHolder.setPendingRoomId(roomId);
        }
        EntRetry entRetry = (EntRetry) getComponent("EntReTryComponent");
        if (entRetry != null) {
            entRetry.cancel("login_chat");
        }
        if (playSource == 4429) {
            if (anchorId > 0) {
                presenter.enterRoomByFollowingAnchor(getRoomBizType(), getRoomId(), anchorId);
            }
        }
    }

    @Override
    protected void onRedPointChanged(@Nullable PackageInfo.RedPoint redPoint) {
        super.onRedPointChanged(redPoint);
        Logger.d("RoomRedPointManager",
                "fragment showBottomBarGiftRedPoint  redPoint " + redPoint);

        LiveEntBottomView bottomBar = (LiveEntBottomView) getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.updateGiftRedPoint();
        }
    }

    /**
     * A gift sent by the current user starts the follow-guide check for its receivers; the gift is
     * shown and the seat panel gets the receiver list.
     */
    @Override
    public void onQuaveTra(CommonQuaveTraMessage giftMessage) {
        if (!canUpdateUi() || giftMessage == null) {
            return;
        }

        BaseCommonChatUser sender = giftMessage.mSender;
        if (sender != null && sender.mUid == UserInfoManager.getUid2()) {
            checkFollowGuide(giftMessage.mReceiverList);
        }
        handleGiftMessage2(giftMessage);
        try {
            getSeatPanel().setReceiverList(giftMessage.mReceiverList);
        } catch (Exception e) {
            Logger.e("LivePGCRoomFragment", e.getMessage());
        }
    }

    /**
     * Opens the seat operation with mode 8 for ready users and 6 otherwise.
     */
    public void onSeatClicked(Object obj) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        int mode = isReady() ? 8 : 6;
        if (obj instanceof EntSeatInfo) {
            updateSeat((EntSeatInfo) obj, mode);
        }
    }

    @Override
    public void showEnterRoomTip() {
        String tipUrl = "iting://open?msg_type=184&position=bottom&width=360&height=456&animationFrom=bottom&transparent=1&showClose=0&extraUrl=" + LiveEntUrlConstants.getInstance().getEntLoveModeH5Rule();
        LiveUrlUtils.routeScheme(tipUrl);
    }

    /**
     * On connection the online users and wait list load and the seat state refreshes.
     */
    @Override
    protected void onChatRoomConnected() {
        if (!canUpdateUi()) {
            return;
        }

        EntLogger.INSTANCE.log("流量激增排查", "Client reqOnlineUserList()、reqSyncUserStatusSingle()");
        requestOnlineUserList();

        onMicClosed();
        try {
            getSeatPanel().onSeatStateRefreshed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A naming message with a positive uid sets the naming user, otherwise clears it; a reason is
     * posted as a system rule message.
     */
    @Override
    public void onNamingUser(NamingUserMsg message) {
        if (message != null && message.namingUsers != null && message.namingUsers.userId > 0) {
            setAnchorUser(new NamingUser(message.namingUsers.userId));
        } else {
            setAnchorUser(null);
        }
        
        if (message != null && (!TextUtils.isEmpty(message.reason))) {
            presenter.sendRuleMessage("系统提示：", message.reason);
        }
    }
    


    public void showHostInfo() {
        showMoreMenuPanel(userInfoModel);
    }

    /**
     * Exits through the exit record when present; otherwise the page finishes.
     */
    @Override
    public void onRoomExit() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("LivePGCRoomFragment", "finishRoomDirectly");
        ExitRecordComponent component = (ExitRecordComponent) getComponent("ExitRecordComponent");
        if (component != null) {
            component.handleExit(false);
            return;
        }
        finishFragment();
    }

    @Override
    public void onVerifyLimit(String message) {
        // The mic wait page stops at the verify limit (-3): the user is told why, with the
        // verify manager's notice dialog.
        if (!canUpdateUi()) {
            return;
        }
        LiveVerifyManager.instance.showNoticeDialog(message, "知道了", null);
    }

    @Override
    public void onWaitUserListChanged(List<CommonEntMicUser> waitUsers) {
        // The wait list loaded by the mic wait page goes to the preside wait operation view; a
        // null list empties it.
        if (!canUpdateUi()) {
            return;
        }
        app.live.presidewait.WaitUserListener waitList = (app.live.presidewait.WaitUserListener) getComponent("PresideWaitOperationComponent");
        if (waitList == null) {
            return;
        }
        if (waitUsers == null) {
            waitList.onWaitListCleared();
            return;
        }
        CommonEntWaitUserRsp rsp = new CommonEntWaitUserRsp();
        rsp.mWaitUserList = new ArrayList<>(waitUsers);
        waitList.onWaitUserListReceived(rsp);
    }

    @Override
    protected void onRoomConnectionLost() {
    }

    /**
     * A close broadcast stops play, exits and shows the message or a default.
     */
    @Override
    public void onBroadcastText(String msg) {
        if (!canUpdateUi()) {
            return;
        }
        resetPlayer();
        ExitRecordComponent component = (ExitRecordComponent) getComponent("ExitRecordComponent");
        if (component != null) {
            component.handleExit(false);
        }
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "房间已关闭" : msg);
    }

    @Override
    public void onChatStatusChanged(int netCode, boolean isConnected) {
    }

    /**
     * These result codes close their dialog on their own.
     */
    @Override
    protected boolean isAutoDismissCode(int code) {
        if (code == 1000
                || code == 3000
                || code == 3002
                || code == 3008
                || code == 3009) {
            return true;
        }
        return false;
    }

    /**
     * Fills the mini room record with seat labels, cover, subtitle, preside uid as timestamp,
     * notice and title.
     */
    @Override
    protected void prepareStreamInfo(MiniRoomRecord data) {
        super.prepareStreamInfo(data);
        EntSeatPanelComponent seatPanel = (EntSeatPanelComponent) getComponent("EntSeatPanelComponent");
        if (seatPanel == null) {
            return;
        }
        super.prepareStreamInfo(data);
        List<RoomLabel> labels = new ArrayList<>();
        List<EntSeatInfo> seatInfos = seatPanel.getSeatList();
        if (seatInfos != null && !seatInfos.isEmpty()) {
            for (EntSeatInfo seatInfo : seatInfos) {
                RoomLabel label = new RoomLabel();
                label.setId(seatInfo.getSeatUserId());
                label.setLevel(seatInfo.getSeatNo());
                label.setName(seatInfo.getSeatUserName());
                label.setType(seatInfo.getSeatUserType());
                labels.add(label);
            }
        }
        data.setCover(roomDetail2.getSmallCoverPath());
        data.setSubtitle(roomDetail2.getBgImage());
        data.setBadges(labels);
        data.setTimestamp(seatPanel.getPresideUserId());
        data.setTagline(seatPanel.getNoticeText());

        data.setRoomName(roomDetail2.getRoomTitle());
    }

    public void exitRoom2() {
        onTick();
    }

    @Override
    public void onActGiftGuide(LiveCommonActGiftGuideMsg message) {
        ActGiftGuideListener guideListener = (ActGiftGuideListener) getComponent("CommonGuideComponent");
        if (guideListener != null) {
            guideListener.showGiftGuide(message);
        }
    }


    /**
     * Full wait list: the wait panel always gets it, and the preside wait view gets it while the
     * user is ready.
     */
    @Override

    public void onWaitUsers(CommonEntWaitUserRsp message) {
        if (!canUpdateUi()) {
            return;
        }
        Logger.i("LivePGCRoomFragment", "tqw-wait-list 批量: " + message);
        if (message != null) {
            EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.handleWaitUserList(message);
            }
            if (isReady()) {
                app.live.presidewait.WaitUserListener waitList = (app.live.presidewait.WaitUserListener) getComponent("PresideWaitOperationComponent");
                if (waitList != null) {
                    waitList.onWaitUserListReceived(message);
                }
            }
        }
    }

    /**
     * Wait list change: handled like the full list, per update.
     */
    @Override
    public void onWaitUserUpdate(CommonEntWaitUserUpdateMessage message) {
        if (!canUpdateUi()) {
            return;
        }
        Logger.i("LivePGCRoomFragment", "onReceiveWaitUserNotifyMessage 差量: " + message);
        if (message != null) {
            EntWaitPanelComponent waitPanel = (EntWaitPanelComponent) getComponent("EntWaitPanelComponent");
            if (waitPanel != null) {
                waitPanel.handleWaitUserUpdate(message);
            }
            if (isReady()) {
                app.live.presidewait.WaitUserListener waitList = (app.live.presidewait.WaitUserListener) getComponent("PresideWaitOperationComponent");
                if (waitList != null) {
                    waitList.onWaitUserUpdated(message);
                }
            }
        }
    }

    /**
     * Passes a non-super gift to the seat panel; errors are printed.
     */
    protected void onGiftAnimationDone(GiftShowTask task) {
        try {
            getSeatPanel().onGiftShow(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Counts as fullscreen while the input panel shows.
     */
    @Override
    public boolean isFullscreenVideo() {
        if (!canUpdateUi() || getPresenter() == null || getPresenter().getPlayerController() == null) {
            return false;
        }
        InputPanelComponent inputPanel = (InputPanelComponent) getComponent("InputPanelComponent");
        return inputPanel != null && inputPanel.isPanelShowing();
    }

    /**
     * Each big SVG in the love animation goes to the animation queue.
     */
    @Override
    protected void onLoveAnim(CommonEntLoveAnim message) {
        if (!canUpdateMyUi() || message == null) {
            return;
        }
        List<CommonChatRoomBigSvgMessage> bigSvgMessages = message.mRoomBigSvgMessageList;
        if (bigSvgMessages != null && !bigSvgMessages.isEmpty()) {
            for (CommonChatRoomBigSvgMessage svgMessage : message.mRoomBigSvgMessageList) {
                showBigSvg(svgMessage);
            }
        }
    }

    /**
     * Opens the fans club page after login and child-protection checks: users on mic, preside or
     * the owner get the anchor URL, others the fans URL. Both URLs must be present.
     */
    @Override
    public void onFollowChanged() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getContext());
            return;
        }
        if (DrabeVanCommonUtil.enterChildProtect(getContext())) {
            return;
        }
        if (!canUpdateUi()) {
            return;
        }
        LiveUserInfo userInfo = userInfoModel;
        if (userInfo != null && userInfo.getFansClubInfo() != null) {
            String urlForFans = userInfoModel.getFansClubInfo().getFansClubHtmlUrlForFans();
            String urlForAnchor = userInfoModel.getFansClubInfo().getFansClubHtmlUrlForAnchor();
            if (!TextUtils.isEmpty(urlForFans) && !TextUtils.isEmpty(urlForAnchor)) {
                try {
                    boolean isPreside = isReady();
                    boolean isAnchor = getRoomUid() == UserInfoManager.getUid2();
                    String url = isCurrentUserOnMic() || isAnchor || isPreside ? urlForAnchor : urlForFans;
                    openH5Dialog(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onHatUser(CommonEntHatUserMessage message) {
        if (!canUpdateMyUi()) {
            return;
        }
        try {
            if (getSeatPanel() instanceof EntSeatPanelComponent) {
                getSeatPanel().onHatUsersUpdated(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Minute listener of registerMinuteListener; the fragment is held weakly so a closed page is
     * not kept.
     */
    static class FollowGuideListener implements PgcMinuteListenManager.MinuteListener {
        WeakReference<LivePGCRoomFragment> fragmentRef;
        int type;

        public FollowGuideListener(WeakReference<LivePGCRoomFragment> fragmentRef, int type) {
            this.fragmentRef = fragmentRef;
            this.type = type;
        }

        @Override
        public void onMinuteElapsed() {
            LivePGCRoomFragment fragment = null;
            if (fragmentRef != null) fragment= fragmentRef.get();
            if (fragmentRef == null) return;
            if (fragment == null || !fragment.canUpdateMyUi()) {
                return;
            }

            // Type 1 shows the chat-list guide; types 0 and 2 check the live user's follow status.
            switch (type) {
                case 1:
                    accessShowChatListGuide(fragment);
                    break;
                case 2:
                case 0:
                    if (getLiveUserInfo(fragment) != null) {
                        showFollowGuide(fragment, getLiveUserInfo(fragment).getUid(),
                                getLiveUserInfo(fragment).getNickname());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * The current user gets no guide for themselves; an unfollowed result inserts a guide with
         * the time limit.
         */
        private void showFollowGuide(LivePGCRoomFragment fragment, long uid, String nickname) {
            if (uid == UserInfoManager.getUid2()) return;
            LiveRequestApi.getHostFollowStatus(uid, new ResultCallback<List<DrabeVanFollowStatusModel>>() {
                @Override
                public void onSuccess(@Nullable List<DrabeVanFollowStatusModel> drabeVanFollowStatusModels) {
                    if (drabeVanFollowStatusModels == null || drabeVanFollowStatusModels.isEmpty()) {
                        return;
                    }
                    DrabeVanFollowStatusModel current = drabeVanFollowStatusModels.get(0);
                    if (current.isUnfollow()) {
                        fragment.insertFollowGuide(uid, nickname,true);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    EntLogger.INSTANCE.log("FollowGuide", "查询主持人关注状态失败(" + code + "): " + message);
                }
            });
        }
    }

    /**
     * Gift info callback that ends in showGiftAnimation for one receiver; the fragment is held
     * weakly.
     */
    static class GiftLoadCallback implements GiftPanelListener {
        public GiftLoadCallback(LivePGCRoomFragment fragment, HallGiftLoader loader, CommonEntUserInfo userInfo, CommonQuaveTraMessage giftMessage) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.loader = loader;
            this.userInfo = userInfo;
            this.giftMessage = giftMessage;
        }

        private final WeakReference<LivePGCRoomFragment> fragmentRef;
        private final HallGiftLoader loader;
        private final CommonEntUserInfo userInfo;
        private final CommonQuaveTraMessage giftMessage;

        @Override
        public void onGiftSelected(@NonNull GiftInfoCombine.GiftInfo giftInfo) {
            if (fragmentRef.get() != null) {
                fragmentRef.get().onGiftPrepare(loader, giftMessage.mGiftId, "");
                callShowGiftAnimation(fragmentRef.get(), giftMessage, giftInfo, userInfo, loader);
            }
        }

        @Override
        public void onAmountChanged(long amount) {
            // The amount value is looked up as a gift id in the loader; an unknown one is logged
            // and dropped.
            GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(loader, amount);
            if (fragmentRef.get() != null) {
                if (giftInfo == null) {
                    BusinessLogger.logWithBusiness(fragmentRef.get().getRoomBizType(), "onReceiveGiftMessage 本地没有该礼物:" + amount);
                    return;
                }
                fragmentRef.get().onGiftPrepare(loader, giftMessage.mGiftId, "");
                callShowGiftAnimation(fragmentRef.get(), giftMessage, giftInfo, userInfo, loader);
            }
        }
    }

    /**
     * Handles page-level local actions while resumed and after the detail loads: chat messages
     * from web pages (also passed to a running game), free danmaku taps, opening input, the award
     * dialog, closing the page and sharing.
     */
    final class LocalActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !canUpdateUi() || !isResumed()) {
                return;
            }
            if (getRoomDetail(LivePGCRoomFragment.this) == null) {
                return;
            }

            if ("action_send_message_XmlObjcJsCall".equals(intent.getAction())) {
                String chatMessage = intent.getStringExtra("key_send_message_XmlObjcJsCall");
                if (!TextUtils.isEmpty(chatMessage)) {
                    if (LivePGCRoomFragment.this.gameComponent != null && LivePGCRoomFragment.this.gameComponent.isGameActive()) {
                        LivePGCRoomFragment.this.gameComponent.applyGameConfig(chatMessage);
                    }
                    // 下发房间内消息
                    if (presenter != null) {
                        presenter.sendChatMessage(chatMessage);
                    }
                }
            } else if ("com.obratec.ting.android.live.CLICK_FREE_DANMAKU_MSG".equals(intent.getAction())) {
                String id = intent.getStringExtra("com.obratec.ting.android.live.KEY_CLICK_FREE_DANMAKU_MSG");
                if (id == null) {
                    id = "";
                }
                setInputText(id);
            } else if ("local_broadcast_action_open_input_component".equals(intent.getAction())) {
                Log2.info("LivePGCRoomFragment", "local broadcast receive inputPanelComponent");
                GiftPanelView giftPanelComponent = (GiftPanelView) getComponent("GiftPanelComponent");
                if (giftPanelComponent != null) {
                    giftPanelComponent.dismissGiftPanel();
                }
                setInputText("");
            } else if ("com.obratec.ting.android.live.giftDialog".equals(intent.getAction())) {
                if (isRealVisable()) {
                    AudienceGiftView audienceGiftView = (AudienceGiftView) getComponent("GiftPanelComponent");
                    if (audienceGiftView != null) {
                        audienceGiftView.showAward(roomId, hostUid);
                    }
                }
            } else if ("action_close_current_page_xmlobjcjscall".equals(intent.getAction())) {
                GuideEvents.getInstance().onRoomClosed();
                ExitRecordComponent component = (ExitRecordComponent) getComponent("ExitRecordComponent");
                if (component != null) {
                    component.handleExit(false);
                }
            } else if ("local_broadcast_action_share_room".equals(intent.getAction())) {
                showShareDialog();
            }
        }
    }
}
