package com.obratec.ting.android.live.hall.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratec.ting.android.common.lib.media.LiveMediaMultiPickFragment;
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem;
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.moremenu.RoomMenuPanelDialog;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.music.LiveBgMusicListFragment;
import com.obratec.ting.android.live.common.view.dialog.warning.LiveWarningDialog;
import com.obratec.ting.android.live.hall.R;
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.presenter.EntHallRoomPresenter;
import com.obratec.ting.android.live.hall.view.dialog.EntHallMessageReminderDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcPlayModeGuideDialog;
import com.obratec.ting.android.live.hall.view.dialog.PgcRoomPlayRuleDialogFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.liveroomalbum.PgcRoomPhotoAlbumFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumRspData;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.xmutil.Logger;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import album.AlbumItem;
import callback2.Releasable;
import app.chat.message.LoginCallback;
import app.chat.message.ReflectiveDispatcher;
import live.chat.ChatMessageBuilder;
import live.chat.ChatView;
import chatmessage.ChatMessageListener;
import app.chatlist.model.MessageType2;
import app.livestream.LiveClientManager;
import app.progress.ConfirmDialogBuilder;
import enterpop.EnterAndGiftPopView;
import quavetra.LiveGiftReceiverView;
import app.core.EventBridge;
import app.live.usercard.RoomFollowPresenter;
import app.live.game.GameComponentApi;
import app.live.gift.AudienceGiftView;
import app.live.gift.GiftPanelView;
import live.ent.FansEventListener;
import app.live.ui.InputPanelComponent;
import app.live.room2.RoomLoadView;
import app.live.model.MediaType2;
import app.playback.NetworkUtils2;
import app.callback4.EventCallback;
import live.chat2.LivePrivateChatComponent;
import app.resources7.LiveViewIds;
import app.live.callback2.ResultCallback;
import seatoperation.SeatOperationPanel;
import seatpanel.SeatPanelComponent;
import live.chatroom.mic.EntSeatPanelPresenter;
import sharing.ShareDialogHelper;
import uihelper.VerticalSlideHelper;
import room.springfestival.SpringFestivalCallback;
import app.stats2.ToastUtil;
import app.voice.VoiceEffectCallback;
import chatdialog.ChatUserCardView;
import app.live.warning.WarningDialogManager;

/**
 * Room fragment for the PGC hall: routes chat-room, seat and album events to components looked up
 * by string name, and tears down every open panel and dialog when the seat state changes.
 */
public class LivePGCRoomFragment extends BasePGCRoomFragment implements
        EntHallSeatView, ReflectiveDispatcher, LoginCallback,
        IKeyboardHostFragment, View.OnClickListener, AnchorFollowManage.FollowChangeListener,
        ChatMessageListener {
    private PgcRoomDetail roomDetail2;
    private EntUserInfoModel userInfoModel;
    private long anchorId;
    private boolean exitBlocked = false;
    protected CommonEntUserStatusSynRsp userStatusRsp;
    private SharePanelDialog sharePanel;
    private ConfirmDialogBuilder<?> alertDialog;
    private WeakReference<RoomMenuPanelDialog> menuPanelRef;
    private final LiveEntMenuData menuData = new LiveEntMenuData();

    private PgcPlayModeGuideDialog playModeGuideDialog;

    private boolean autoPlayed = false;
    private boolean firstLoad = true;
    private RoomFollowPresenter playRulePanel;
    private VerticalSlideHelper.VerticalSlideHandle<LiveBgMusicListFragment> bgMusicDialogRef;
    private GameComponentApi chatInput;
    private BroadcastReceiver receiver;
    private VerticalSlideHelper.VerticalSlideHandle<EntHallUserManagerFragment> userManagerRef;
    private double diamondBalance;
    private int lastPosition = -1;
    private boolean isPendingResume = false;

    @Override
    protected void onNobleEnter(CommonChatUserJoinMessage commonChatUserJoinMessage) {
        // The presenter cast and the component lookup can each fail; any exception is printed and
        // the join banner is skipped rather than crashing the room.
        try {
            ((EnterAndGiftPopView) ((EntHallRoomPresenter) this.getRoomCallback()).getComponentManager()
                    .getComponent("EnterAndGiftPopComponent")).onUserJoin(commonChatUserJoinMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canUpdateMyUi() {
        return canUpdateUi();
    }

    public void showShareDialog() {
        // Sharing needs a positive room id and a loaded room detail; before the detail arrives
        // this call does nothing.
        if (this.mActivity != null && this.roomId > 0L && this.roomDetail2 != null) {
            // The share listener is registered only when the panel is actually shown.
            EventBridge.getInstance().addListener(this.shareListener);
            this.sharePanel = ShareDialogHelper.show(this.mActivity, this.roomDetail2, this.getSourceType());
        }
    }

    @Override
    public void onNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage message) {
        super.onNobleClubUpdate(message);

        try {
            // The detail may still be null early in the room's life, so the noble count update is
            // dropped in that case.
            if (this.getRoomDetail2() != null) {
                this.getRoomDetail2().updateOnlineNobleCount(message.cnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected boolean isSpecialUser() {
        // Both the status and the type must equal 2; a null status response counts as not special.
        return this.userStatusRsp != null && this.userStatusRsp.mUserStatus == 2 && this.userStatusRsp.mUserType == 2;
    }

    @Override
    public void onStreamInfoReceived(CommonStreamSdkInfo commonStreamSdkInfo) {
        if (this.canUpdateUi() && this.getSeatPanel() != null) {
            this.getSeatPanel().onStreamSdkInfo(commonStreamSdkInfo);
        }

    }

    @Override
    public void refreshHeader() {
        super.refreshHeader();
        FansEventListener headerComponent = (FansEventListener) this.findComponent("LamiaHeaderComponent");
        if (headerComponent != null) {
            headerComponent.refresh();
        }

    }

    public boolean isInputPanelVisible() {
        // Returns false when no chat input component has been set.
        return this.chatInput != null && this.chatInput.isGameInProgress();
    }

    @Override
    public void onRoomRefresh() {
        // The detail request needs a live UI, a presenter and a positive room id; the input panel
        // and menu refresh below run regardless.
        if (this.canUpdateUi() && this.presenter != null && this.roomId > 0L) {
            ((EntHallRoomPresenter) this.presenter).requestRoomDetail(this.roomId);
        }

        InputPanelComponent inputPanel = (InputPanelComponent) findComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.refresh();
        }

        this.requestMoreMenuList();
    }

    public void showMessageReminder() {
        if (this.canUpdateUi()) {
            EntHallMessageReminderDialog entHallMessageReminderDialog = new EntHallMessageReminderDialog();
            FragmentManager fragmentManager = this.getChildFragmentManager();
            try {
                // Any earlier reminder dialog with the same tag is removed and committed before
                // the new one is shown, so two copies are never stacked.
                FragmentTransaction fragmentTransaction = fragmentManager.s();
                Fragment prev = fragmentManager.n0("EntHallMessageReminderDialog");
                if (prev != null) {
                    fragmentTransaction.r(prev);
                    fragmentTransaction.j();
                }

                // showNow is used so the dialog is attached synchronously and loadAvatar can run
                // right after it.
                entHallMessageReminderDialog.showNow(fragmentManager, "EntHallMessageReminderDialog");
                // The avatar comes from the shared avatar cache for the room owner's uid.
                String avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(this.getOwnerUid(), false);
                entHallMessageReminderDialog.loadAvatar(avatarUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void finishFragment() {
        // The flag is set before the base finish runs, so code reached during finishing already
        // sees the exit as blocked.
        this.exitBlocked = true;
        super.finishFragment();
    }

    @Override
    public void onDanmuCount(PeldaRexCountModel peldaRexCountModel) {
        InputPanelComponent inputPanel = (InputPanelComponent) this.findComponent("InputPanelComponent");
        if (inputPanel != null) {
            // Each null field from the server is passed on as 0.
            inputPanel.updateDanmuCount(peldaRexCountModel.getAmount() == null ? 0 : peldaRexCountModel.getAmount(), peldaRexCountModel.getOrdinaryWillOverTime() == null ? 0 : peldaRexCountModel.getOrdinaryWillOverTime(), peldaRexCountModel.getOrdinaryLimit() == null ? 0 : peldaRexCountModel.getOrdinaryLimit());
        }

    }

    @Override
    protected void initLayout(Bundle bundle) {
        this.rootView = (ViewGroup) this.findViewById(LiveViewIds.live_ent_root_view);
        // Room listeners are registered once the root view is found; the minute listener is
        // started with an argument of 1.
        this.registerRoomListeners();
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

    @Override
    public void setSpeakingState(long l, boolean b) {
        SeatPanelComponent<SeatPanelComponent.SeatView<EntSeatInfo>> seatPanel = this.getSeatPanel();
        Releasable seatPresenter = null;
        if (seatPanel != null) {
            try {
                seatPresenter = seatPanel.getPresenter();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (seatPresenter instanceof EntSeatPanelPresenter) {
                ((EntSeatPanelPresenter) seatPresenter).updateUserMute(l, b);
            }
        }

    }

    @Override
    public void onOpenBackgroundTask(Runnable runnable) {
        super.onOpenBackgroundTask(runnable);
        if (this.getRoomCore() != null) {
            // The runnable runs only after the room core reports back, whatever the result. With
            // no room core, nothing beyond the base call runs, so the runnable is not run here.
            this.getRoomCore().prepareForBackground(new ResultCallback() {
                @Override
                public void onResult(boolean b, int i, @NonNull String s) {
                    if (runnable != null) {
                        runnable.run();
                    }

                }
            });
        }

    }

    public void showLoading(String s) {
        if (this.canUpdateUi()) {
            RoomLoadView roomLoadView = (RoomLoadView) this.findComponent("RoomLoadingComponent");
            if (roomLoadView != null) {
                // A message passed here is shown through the load-fail view, not as a spinner.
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

    @Override
    public void showUserCard(EntUserInfoModel entUserInfoModel) {
        if (this.canUpdateUi()) {
            this.updateUserInfo(entUserInfoModel);
            // When the role type changes between the old and new user info, the menu panel and
            // game dialog are closed because their contents depend on the role.
            if (entUserInfoModel != null && this.userInfoModel != null && entUserInfoModel.getRoleType() != this.userInfoModel.getRoleType()) {
                this.dismissRoomMenuPanel();
                this.dismissInteractiveGameDialog();
            }

            this.userInfoModel = entUserInfoModel;
            // A play-mode guide that was deferred until the user info arrived is shown now, once
            // only.
            if (this.isPendingResume) {
                this.isPendingResume = false;
                tryShowPlayModeGuideDialog2();
            }

            if (this.userInfoModel != null) {
                // The last stream position is copied onto the new model before it reaches the
                // stream manager.
                this.userInfoModel.setStreamRoleType(this.lastPosition);
            }

            if (this.getStreamManager() != null) {
                this.getStreamManager().setUserInfo(this.userInfoModel);
            }

            FansEventListener headerComponent = (FansEventListener) this.findComponent("LamiaHeaderComponent");
            if (headerComponent != null) {
                headerComponent.onFansUserJoined(entUserInfoModel);
            }

            GiftPanelView giftPanel = (LiveGiftReceiverView) this.findComponent("GiftPanelComponent");
            if (giftPanel != null) {
                giftPanel.showUserInfo(entUserInfoModel);
            }

            // The bottom bar, favourite state and red pack are refreshed after the new model is
            // stored, because they read it.
            this.refreshBottomBar();
            this.refreshFavoriteState();
            this.refreshRedPackComponent();
            this.traceBaseAttributes();
        }

    }

    @Override
    public void onSeatStateChanged(boolean b) {
        super.onSeatStateChanged(b);
        // The handle is cleared after dismissing, so a later seat change does not dismiss it
        // again.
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
        // The PK component is stopped only for rooms with 5 or 6 seats.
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

        // A false state finishes the fragment, but the cleanup that follows still runs.
        if (!b) {
            this.finishBaseFragment();
        }

        // Every helper-managed dialog is closed, then each dialog this fragment owns is closed in
        // turn.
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

        PgcRoomPlayRuleDialogFragment.dismissIfShowing();
        this.dismissRoomMenuPanel();
        this.dismissInteractiveGameDialog();
        this.hideInputPanel();
        LivePrivateChatComponent privateChat = (LivePrivateChatComponent) this.findComponent("PrivateChatComponent");
        if (privateChat != null) {
            privateChat.showChatPanel(false);
        }

        this.dismissMoreLiveDialog();
        this.dismissH5Dialog();
        this.dismissUserRankPop();
    }

    @Override
    public boolean isH5DialogShowing() {
        return this.isH5DialogShowing2();
    }

    @Override
    protected boolean isPageBgDark() {
        return true;
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public boolean isReady() {
        // In seat mode the room counts as ready at once; otherwise the seat panel decides, and a
        // missing panel or any exception counts as not ready.
        if (this.isSeatModeActive()) {
            return true;
        } else {
            try {
                return this.getSeatPanel() != null && this.getSeatPanel().isReady();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    protected void onReceiverGiftListReady(ReceiverOpenGiftListChatMessage receiverOpenGiftListChatMessage) {
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.build(MessageType2.TYPE_COMMON_GIFT, receiverOpenGiftListChatMessage);
        if (chatMessage != null) {
            this.onChatMessageAdded(chatMessage);
        }

    }

    @Override
    public void handleBackRoomOnSwitch(long oldRoomId, Bundle arguments) {
        super.handleBackRoomOnSwitch(oldRoomId, arguments);
        // The back-room avatar uses the detail's small cover, then the user avatar when there is
        // no detail, then the anchor avatar if the cover is still empty.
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

    @Override
    public void onCallback(Class<?> aClass, int code, Object... objects) {
        if (this.canUpdateUi()) {
            // Callbacks without arguments are ignored. Code 22001 carries a map of background
            // music; every other code is treated as a picker result.
            if (objects != null && objects.length != 0) {
                if (code != 22001) {
                    if (ImageMultiPickFragment.class == aClass) {
                        // Only the first selected image is uploaded.
                        List images = (List) objects[0];
                        if (!images.isEmpty()) {
                            LiveCommonUtils2.LiveLog.logInfo("onFinishCallback select image path: " + ((ImgItem) images.get(0)).getPath());
                            if (this.presenter != null) {
                                ((EntHallRoomPresenter) this.presenter).uploadImage(((ImgItem) images.get(0)).getPath());
                            }
                        }

                    } else if (code == 1017 && aClass == LiveMediaMultiPickFragment.class) {
                        Object item = objects[0];
                        if (item instanceof VideoMediaItem) {
                            this.showBackgroundSettingDialog(false, (VideoMediaItem) item);
                        }

                    }
                } else {
                    // Only a map payload is accepted; its values, not its keys, become the music
                    // list.
                    if (!(objects[0] instanceof Map) || this.getRoomCore() == null) {
                        return;
                    }

                    List musicList = new ArrayList<>(((Map) objects[0]).values());
                    Logger.i("BgMusic", "addMusicCallback: addListSize=" + musicList.size() + "\n" + musicList);
                    this.getRoomCore().getBgMusicManager().addMusicList(musicList);
                }

            }
        }
    }

    @Override
    public long getCurrentRoomId() {
        // The current room id reported here is anchorId, not roomId.
        return this.anchorId;
    }

    @Override
    public boolean canShowRoomGuide() {
        // While the scroll host is scrolling, the guide is always allowed.
        return this.getScrollHost().isScrolling() ? true : super.canShowRoomGuide();
    }

    @Override
    protected void restoreStreamState() {
        super.restoreStreamState();
        // With no network, a failure message is shown instead of pausing for the room switch.
        if (!NetworkUtils2.isNetworkAvailable(this.mContext)) {
            this.showLoading("移动网络未连接");
        } else {
            this.pauseOnRoomSwitch();
        }

    }

    @Override
    public void sendEmoji(IEmojiItem iEmojiItem) {
        // An emoji is not sent while the chat manager exists but is disconnected; with no chat
        // manager at all, it goes straight to the presenter.
        if (this.chatManager != null && !this.chatManager.isConnected()) {
            ToastUtil.showToast("正在连接聊天室");
        } else {
            if (this.presenter != null) {
                ((EntHallRoomPresenter) this.presenter).sendEmoji(iEmojiItem);
            }

        }
    }


    @Override
    public boolean isCurrentUserOnMic() {
        boolean result;
        try {
            // A missing seat panel throws here; that, like any other error, is reported as not on
            // mic.
            result = getSeatPanel().isCurrentUserOnMic();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    protected void showPhotoAlbum(@Nullable AlbumItem albumItem, RoomAlbumRspData data, int
            curIndex, boolean replay) {
        // Uid, id and url are passed only when an item exists and curIndex is not negative;
        // otherwise 0, 0 and "" open the album with nothing selected. A media type of 2 opens it
        // as video.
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
                // Choosing an item opens a second album in replay mode. A removal there moves the
                // first album to the reported index.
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
                // A gift is allowed only when the owner is the room owner or sits on a seat;
                // otherwise the user sees a toast and no gift is sent.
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
        CommonChatMessage chatMessage = ChatMessageBuilder.INSTANCE.build(MessageType2.TYPE_COMMON_FREE_DANMU, peldaRexFreeModel);
        if (chatMessage != null) {
            this.onChatMessageAdded(chatMessage);
        }

    }

    @Override
    public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage commonChatRoomFansClubUpdateMessage) {
        if (commonChatRoomFansClubUpdateMessage != null) {
            if (this.getRoomDetail2() != null) {
                this.getRoomDetail2().updateFansClubCount(commonChatRoomFansClubUpdateMessage.cnt);
                // Type 1 marks the current user as joined, both in the detail and in the chat
                // list.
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

    public void retryStreamPush() {
        if (this.canUpdateUi()) {
            LivePGCRoomFragment fragment = this;
            // Confirming the retry clears the seat list.
            this.showRetryDialog("推流失败，是否重试？", () -> {
                fragment.clearSeatList();
            });
        }
    }

    @Override
    public void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage commonChatRoomAnchorVerifyWarningMessage) {
        // The player is reset before the warning is shown; dismissing the warning records the
        // exit.
        this.resetPlayer();
        LiveWarningDialog warningDialog = (new WarningDialogManager()).showWarningDialog(commonChatRoomAnchorVerifyWarningMessage);
        LivePGCRoomFragment fragment = this;
        warningDialog.setDismissListener(() -> {
            fragment.notifyExitRecord();
        });
        warningDialog.showNow(this.getChildFragmentManager(), LiveWarningDialog.class.getName());
    }

    @Override
    public void sendComment(String words) {
        // While a game is active the words are also applied as game config, and they are still
        // sent as a normal comment.
        if (chatInput != null && chatInput.isGameActive()) {
            chatInput.applyGameConfig(words);
        }
        super.sendComment(words);
    }
}
