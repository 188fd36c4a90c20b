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
import chat.ChatMessageListener;
import app.config3.SchemeConfig;
import app.live.game.GameComponentApi;
import gift.GiftManager;
import uihelper.VerticalSlideHelper.VerticalSlideHandle;
import app.stats2.ToastUtil;
import app.chat.link.RoomLinkFactory;
import app.log2.EntLogger;
import app.log2.Log2;
import login.UserInfoManager;
import live.room.media.RoomAlbumRequest;
import message.ChatMessageManager;
import app.room.mode.RoomModeSwitchView;
import app.navigation.LiveUrlUtils;
import app.playback.NetworkUtils2;
import ralteria.RalteRiaCall;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import app.liveurl.LiveRequestApi;
import roommenu.LiveUiCallback;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import roomuser.SeatOperationComponent;
import app.mediapath.GameIconHelper;
import router.LiveJumpUtil;
import live.setting.LiveSettingManager;
import app.live.usercard.InviteJoinMicDialog;
import app.live.usercard.RoomFollowPresenter;
import welcome.WelcomeManager;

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

public class LivePGCRoomFragment extends BasePGCRoomFragment implements EntHallSeatView, ReflectiveDispatcher, LoginCallback, IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener, ChatMessageListener {

    protected static class BackAwareDialog extends DelayedProgressDialog {
        protected boolean backPressed;
        protected RoomAlbumRequest target;

        public BackAwareDialog(Context context) {
            super(context);
        }

        /**
         * This is a reference comparison. An equal but distinct request object still counts as a
         * different target, and null compared with null counts as the same.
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
            // The flag is set after the base handler runs, so code called from inside
            // super.onBackPressed() still sees backPressed as false.
            super.onBackPressed();
            this.backPressed = true;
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
    private WeakReference<EntInteractiveGameDialog> interactiveGameDialogRef;
    private WeakReference<BaseFragment2> hostFragmentRef;
    private PgcRoomDetail roomDetail2;
    private RoomBroadcastReceiver receiver;
    protected BackAwareDialog backPressDialog;
    private long anchorUid;
    private EntUserInfoModel userInfoModel;
    private boolean hasInitialized;
    private boolean hasPendingAction;
    private String pendingPlayUrl;
    private ConfirmDialogBuilder<?> alertDialog;
    private GiftManager giftManager;
    private long lastUpdateTime;
    private GameComponentApi gameComponent;
    private boolean isRoomVisible;
    private SharePanelDialog sharePanelDialog;
    private RoomFollowPresenter followPresenter;
    private LiveUserInfo liveUserInfo;
    private boolean dataLoaded;
    private long lastClickTime;
    private NamingUser namingUser;
    protected CommonEntUserStatusSynRsp userStatusSynRsp;
    private VerticalSlideHandle<LiveBgMusicListFragment> bgMusicDialogRef;
    private LiveRoomBackgroundSettingDialog backgroundSettingDialog;
    private boolean followGuidePending;
    private ChatMessageManager broadcastHelper;
    private BroadcastReceiver customReceiver;
    private double diamondBalance;
    private WeakReference<RoomMenuPanelDialog> roomMenuPanelDialogRef;
    private VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private PgcPlayModeGuideDialog playModeGuideDialog;
    private boolean isPendingResume = false;
    /**
     * Only the Runnable heartbeatTask reads and resets this flag from outside; it starts false,
     * and once set it is never cleared by the code shown here.
     */
    private boolean autoPlayed = false;
    private int roomMode2 = 0;
    /* 房间模式为 10060 时每分钟重新请求一次 */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // The loop stops on the first tick where the room mode is not 10060, and marks the
            // timer as not scheduled, so something else can post this task again later.
            if (getRoomMode(LivePGCRoomFragment.this) != 10060) {
                setTimerScheduled(LivePGCRoomFragment.this, false);
                return;
            }
            accessRequestAnchorData(LivePGCRoomFragment.this);
            // Re-posting itself keeps the request running every 60000 ms (one minute) only while
            // the mode stays 10060. Posting it a second time would start a second chain running
            // side by side.
            TaskScheduler.postMainDelayed(this, 60000L);
        }
    };
    private int layoutMode = 0;
    private final LiveEntMenuData menuData = new LiveEntMenuData();
    private boolean isFirstModeApplied = false;
    private final BroadcastReceiver backgroundUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPLOAD_CUSTOM_BACKGROUND".equals(intent.getAction())
                    && getBackgroundSettingDialog(LivePGCRoomFragment.this) == null) {
                accessShowBackgroundSettingDialog(LivePGCRoomFragment.this, true, null);
            }
        }
    };
    private final BalanceListener balanceListener = new BalanceListener() {
        @Override
        public void onBalanceChange(@Nullable XiBeanAndXiDiamond diamond) {
            // A null balance callback is ignored and the last known diamond balance is kept.
            if (diamond != null) {
                setDiamondBalance(LivePGCRoomFragment.this, diamond.xiDiamondAndNobleXiDiamondAmount);
            }
        }
    };
    private boolean isGiftPanelReady = true;
    private final GiftPanelLoader.RepeatHitState giftPanelHelper = new GiftPanelLoader.RepeatHitState();
    private final LiveUiCallback actionListener = new LiveUiCallback() {
        @Override
        public void onPhotoServiceClick() {
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(LivePGCRoomFragment.this.mActivity);
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.mActivity)) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            LivePGCRoomFragment.this.togglePhotoService(false);
        }

        @Override
        public void onCostRemindClick() {
            Log2.log("LivePGCRoomFragment", "ENT onClickCostRemind");
            LiveUrlUtils.routeScheme(RoomLinkFactory.createRoomLink(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getHostUid()));
        }

        @Override
        public void onUserManageClick() {
            LivePGCRoomFragment.accessShowUserManagePanel(LivePGCRoomFragment.this);
        }

        @Override
        public void onSeatOperationClick() {
            SeatOperationComponent operationComponent = (SeatOperationComponent) LivePGCRoomFragment.this.findComponent("EntSeatOperationPanelComponent");
            if (operationComponent != null) {
                operationComponent.operate();
            }
        }

        @Override
        public void onShareClick() {
            LivePGCRoomFragment.this.showShareDialog();
        }

        @Override
        public void onExtraMenuClick() {
            LivePGCRoomFragment.this.performExtraMenuAction();
        }

        @Override
        public void onShareChannel(String shareChannel) {
            LiveJumpUtil.jump(LivePGCRoomFragment.this, shareChannel);
        }

        @Override
        public void onShareChannelAlt(String shareChannel) {
            LiveJumpUtil.jump(LivePGCRoomFragment.this, shareChannel);
        }

        @Override
        public void onStartCall() {
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.getActivity())) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            LivePGCRoomFragment.accessStartCall(LivePGCRoomFragment.this);
        }

        @Override
        public void onSoundEffectClick() {
            LivePGCRoomFragment.accessShowSoundEffectPanel(LivePGCRoomFragment.this);
            if (LivePGCRoomFragment.this.getStreamManager() != null) {
                LivePGCRoomFragment.this.getStreamManager().enableAux(true);
            }
        }

        @Override
        public void onClearScreenClick() {
            LiveClearScreenManager.getInstance().setClearScreen(true);
        }

        @Override
        public void onBgMusicClick() {
            LivePGCRoomFragment.accessShowBgMusicPanel(LivePGCRoomFragment.this);
            if (LivePGCRoomFragment.this.getStreamManager() != null) {
                LivePGCRoomFragment.this.getStreamManager().enableAux(true);
            }
        }

        @Override
        public void onPlaybackSettingClick() {
            LivePlaybackSettingDialog.show(LivePGCRoomFragment.this.getChildFragmentManager());
        }

        @Override
        public void onBackgroundSettingClick() {
            LivePGCRoomFragment.accessShowBackgroundSettingDialog(LivePGCRoomFragment.this, false, null);
        }

        @Override
        public void onEditRoomClick() {
            EntHallCreateRoomFragment dialog = EntHallCreateRoomFragment.newInstance(2, LivePGCRoomFragment.this.roomId);
            LivePGCRoomFragment.this.startFragment(dialog);
        }

        @Override
        public void onGameItemClick(RoomMenuItem menuItem) {
            if (LivePGCRoomFragment.this.isLoggedIn()) {
                GameIconHelper.openGameWithCurrent(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getRoomBizType(), menuItem.gameId, getGameComponent(LivePGCRoomFragment.this) != null ? getGameComponent(LivePGCRoomFragment.this).getGameId() : 0L);
                return;
            }
            GameIconHelper.openGame(LivePGCRoomFragment.this.getRoomId(), LivePGCRoomFragment.this.getRoomBizType(), menuItem.gameId);
        }

        @Override
        public void onResetModeClick() {
            if (!NetworkUtils2.isNetworkAvailable(LivePGCRoomFragment.this.getActivity())) {
                ToastUtil.showToast(R.string.host_network_error);
                return;
            }
            if (LivePGCRoomFragment.this.presenter != null) {
                ((EntHallRoomPresenter) LivePGCRoomFragment.this.presenter).switchRoomMode(0);
            }
        }

        @Override
        public void onRoomMenuClick() {
            LivePGCRoomFragment.accessShowRoomMenuPanel(LivePGCRoomFragment.this);
        }

        @Override
        public void onPanelTypeThreeClick() {
            LivePGCRoomFragment.accessOpenPanelOfType(LivePGCRoomFragment.this, 3);
        }

        @Override
        public void onPanelTypeTwoClick() {
            LivePGCRoomFragment.accessOpenPanelOfType(LivePGCRoomFragment.this, 2);
        }

        @Override
        public void onPanelTypeOneClick() {
            LivePGCRoomFragment.accessOpenPanelOfType(LivePGCRoomFragment.this, 1);
        }
    };
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private boolean hasScheduledTasks = false;
    private final Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            LivePGCRoomFragment.accessRunDelayedCheck(LivePGCRoomFragment.this);
        }
    };
    private final Runnable playModeGuideTask = new Runnable() {
        // Dismissing the guide clears its handle, marks init as pending, and then tries the
        // delayed seat list refresh. This is the same follow-up the no-guide path in
        // tryShowPlayModeGuideDialog2 takes.
        private void onDialogDismissed(DialogInterface di) {
            setPlayModeGuideDialog(LivePGCRoomFragment.this, null);
            setPendingInit(LivePGCRoomFragment.this, true);
            accessScheduleSeatListRefresh(LivePGCRoomFragment.this);
        }

        @Override
        public void run() {
            // While floating chat mode is on, the guide retries every 500 ms. Removing the task
            // before re-posting keeps at most one retry queued.
            if (LivePGCRoomFragment.this.isFloatingChatMode()) {
                EntLogger.instance.logToFile("PlayModeGuide", "playModeGuideDialogShowTask() hasDialogShowing: delay 500ms to try again.");
                TaskScheduler.removeMain(this);
                TaskScheduler.postMainDelayed(this, 500L);
                return;
            }
            EntLogger.instance.logToFile("PlayModeGuide", "playModeGuideDialogShowTask() showGuideDialog invoked.");

            setPlayModeGuideDialog(LivePGCRoomFragment.this, PgcPlayModeGuideDialog.showGuide(getChildFragmentManager(), getRoomMode(LivePGCRoomFragment.this), (dialog) -> {
                onDialogDismissed(dialog);
            }));
        }
    };
    private boolean isFullMicWelcomeShown = false;
    private boolean playModeGuideHandled = false;
    private int lastPosition = -1;
    private boolean hasEnteredRoom = false;

    EventBridge.Listener shareListener = new EventBridge.Listener() {
        @Override
        public void onFailure(String shareChannel) {
            // A failure on "tSina" is treated as a success, so the report and the broadcast still
            // happen for that channel. Any other failure only clears the bridge.
            if ("tSina".equals(shareChannel)) {
                onSuccess(shareChannel);
                return;
            }
            EventBridge.getInstance().clear();
        }

        @Override
        public void onSuccess(String shareChannel) {

            // "qrcode" returns before the bridge is cleared, so its listener state stays
            // registered. "url" clears the bridge first and only then returns.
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
            long myRoomId = roomId;
            // Nothing is broadcast or reported without a positive room id and a non-empty channel.
            if (myRoomId <= 0 || TextUtils.isEmpty(shareChannel)) {
                return;
            }

            Intent intent = new Intent("share_live_success_action");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            Map<String, String> params = new HashMap<>(4);
            params.put("roomId", String.valueOf(roomId));
            params.put("shareChannel", shareChannel);
            // The gift status check and the fans club report both run only when not in compact
            // mode. The reconnecting flag is raised for the whole request and lowered on both the
            // success and the error path.
            if (!isCompactMode(LivePGCRoomFragment.this)) {
                setReconnecting(LivePGCRoomFragment.this, true);
                LiveRequestApi.postGiftStatusCheck(params, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean o) {
                        setReconnecting(LivePGCRoomFragment.this, false);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        setReconnecting(LivePGCRoomFragment.this, false);
                    }
                });
                // "tingZone" shares skip the fans club friendship report but still get the gift
                // status check.
                if (!"tingZone".equals(shareChannel)) {

                    // When no login info is available, the fan uid is reported as 0.
                    Long losterUid = UserInfoManager.getCurrentInstance().awaitLoginInfo() != null ? UserInfoManager.getUid2() : 0L;
                    Map<String, String> params3 = LiveCommonUtils2.createNoCacheParams();
                    PgcRoomDetail roomdetail = getRoomDetail(LivePGCRoomFragment.this);
                    // This dereference assumes the room detail has already loaded by the time a
                    // share succeeds.
                    params3.put("anchorUid", String.valueOf(roomdetail.roomUid));
                    params3.put("fansUid", String.valueOf(losterUid));
                    params3.put("roomId", String.valueOf(roomId));
                    params3.put("type", "3");
                    // Looking up an unmapped channel, such as "url" or an unknown name, gives
                    // null, which falls back to "0".
                    params3.put("shareCode", shareCodeMap.get(shareChannel) != null ? shareCodeMap.get(shareChannel) : "0");//分享编码
                    params3.put("bizType", String.valueOf(5));

                    LiveRequestApi.sendFansClubFriendShip(params3, null);
                }

            }
        }
    };
    private final EntInteractiveGameDialog.MoreClickListener gameDialogListener = new EntInteractiveGameDialog.MoreClickListener() {

        @Override
        public void openSecondaryUrl(String url) {
            LiveJumpUtil.jump(LivePGCRoomFragment.this, url);
        }

        @Override
        public void openUrl(String shareChannel) {
            LiveJumpUtil.jump(LivePGCRoomFragment.this, shareChannel);
        }

        @Override
        public void setDismissPanel(boolean dismiss) {
            // The panel is dismissed only when asked to and while the weakly held dialog is still
            // alive. A collected dialog is skipped silently.
            if (getGameDialogRef(LivePGCRoomFragment.this) != null && getGameDialogRef(LivePGCRoomFragment.this).get() != null && dismiss) {
                ((EntInteractiveGameDialog) getGameDialogRef(LivePGCRoomFragment.this).get()).dismiss();
            }
        }

        @Override
        public void switchModeSecond(@NotNull String url) {
            RoomModeSwitchView switchHelper = (RoomModeSwitchView) LivePGCRoomFragment.this.findComponent("EntChangeModeComponent");
            if (switchHelper != null) {
                switchHelper.onModeSelected(4, url);
            }
        }

        @Override
        public void setOneToOneOpen(boolean open) {
            // When the 1v1 service is not registered on the room core, both opening and closing do
            // nothing.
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
            // Only a weak reference to the role card dialog is kept, so holding it here does not
            // stop the fragment from being collected after it closes.
            LivePGCRoomFragment.setHostFragmentRef(LivePGCRoomFragment.this, new WeakReference<>(roleCardDialog));
        }

        @Override
        public void onThemePointRead() {
            SyreDorEditDialog.showForRoom(LivePGCRoomFragment.this, 5, LivePGCRoomFragment.this.getRoomId(), UserInfoManager.getUid2());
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
        public void switchModeFifth(@NotNull String url) {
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

    static void accessRequestWaitUserList(LivePGCRoomFragment instance, int i) {
        instance.requestWaitUserList(i);
    }

    private boolean showAnchorFansClub() {
        // The anchor fans club page opens only for a followed room whose owner uid equals the
        // current user's uid. A null model, detail or fans club info returns false, so the caller
        // can fall back.
        if (userInfoModel != null && userInfoModel.isHasFavorited() && roomDetail2 != null && roomDetail2.getRoomUid() == UserInfoManager.getUid2()) {
            if (userInfoModel.getFansClubInfo() != null) {
                openH5Dialog(userInfoModel.getFansClubInfo().getFansClubHtmlUrlForAnchor());
                return true;
            }
        }

        return false;
    }

    private void startPlaybackFromDetail(PgcRoomDetail data) {
        StreamUrls streamUrls = data.streamUrls;

        // Playback uses the first FLV url only. With no streams, an empty list, or a room id of 0
        // or less, the progress dialog is dismissed instead.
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

    private void scheduleSeatListRefresh() {
        // The seat list is refreshed 2000 ms later only for a valid room in mode 0, after the
        // full-mic welcome has been shown and while the welcome is still displayed. Otherwise no
        // refresh is scheduled.
        if (!LiveUtils2.isInvalidRoomId(roomId) && isFullMicWelcomeShown && roomMode2 == 0 && WelcomeManager.isWelcomeShowing()) {
            TaskScheduler.postMainDelayed(() -> {
                refreshSeatList();
            }, 2000L);
        }
    }

    static void accessRequestInteractiveGameList(LivePGCRoomFragment instance) {
        instance.requestInteractiveGameList();
    }

    private void showInteractiveGameDialog(EntUserInfoModel model) {
        // Building the panel is skipped when the fragment can no longer update its UI, so the
        // dialog is never committed to a detached manager.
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
        // Live type and category are set only when the room detail is present. Otherwise the
        // dialog keeps its own defaults.
        if (roomDetail2 != null) {
            fragment.setLiveType(roomDetail2.getLiveType());
            fragment.setCategoryId(roomDetail2.mode);
        }

        fragment.setNotifyListener(() -> {
            this.refreshBottomBar2();
        });

        FragmentManager childFragmentManager = getChildFragmentManager();
        try {
            FragmentTransaction transaction = childFragmentManager.s();
            // Any panel still registered under the same tag is removed first, so showNow does not
            // leave two "more_action_panel" fragments.
            Fragment existing = childFragmentManager.findFragmentByTag("more_action_panel");
            if (existing != null) {
                transaction.r(existing);
                transaction.j();
            }
            fragment.showNow(childFragmentManager, "more_action_panel");
        } catch (Exception e) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        interactiveGameDialogRef = new WeakReference<>(fragment);
    }

    private void tryShowPlayModeGuideDialog2() {
        boolean isNewUser = userInfoModel != null && userInfoModel.isNewUser();
        EntLogger.instance.logToFile("PlayModeGuide", "tryShowPlayModeGuideDialog() isNewUser: " + isNewUser);

        // The guide is delayed by the configured pop-up delay only for new users, and only when
        // the dialog still needs exposure. Every other case marks the guide as handled and goes
        // straight to the seat list refresh.
        if (PgcPlayModeGuideDialog.needExposed2() && isNewUser) {
            EntLogger.instance.logToFile("PlayModeGuide", "tryShowPlayModeGuideDialog() delayShow()");
            final long PERMANENT_DELAY = LiveSettingManager.getRoomDelayShowPopMillis();
            TaskScheduler.postMainDelayed(playModeGuideTask, PERMANENT_DELAY);
        } else {
            EntLogger.instance.logToFile("PlayModeGuide", "tryShowPlayModeGuideDialog() -> showFullMicWelcome()");
            this.playModeGuideHandled = true;
            this.scheduleSeatListRefresh();
        }
    }

    static void accessShowChatListGuide(LivePGCRoomFragment instance) {
        instance.showChatListGuide();
    }
}
