/*
 * Base page for one live room on the audience side: it keeps the room's current detail and
 * per-room fields, and routes each chat-room event to the matching room component, looked up by
 * name, such as the chat list, barrage, pia mode, header or friend mode. applyRoomDetail fills
 * roomDetail and pushes the room id and anchor data into shared managers, and resetCacheForRoom
 * clears all of it when the room switches. Most incoming messages become a chat line through
 * ChatMessageFactory and then pass through onChatMessageAdded, which hands the line to the chat
 * list, barrage and pia mode. The page also opens and replaces user cards, H5 guard and prediction
 * dialogs, management panels and the topic sheet. A local nickname receiver is active only between
 * onMyResume and onPause, and initMessageManagers must create the PK and game managers before
 * initModeManager reads them.
 */
package com.obratec.ting.android.calravio.fragment.room;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import abtest.LiveAbConfig;
import login.UserInfoManager;
import display.orientation.ResolutionRatio;
import app.priletec.AiHelperViewModel;
import app.live.announce.AnnounceCache;
import app.live.announce.AnnounceDraft;
import app.livesettings.LiveAreaConfigListBean;
import app.liveroom.gift.AudienceRoomCore;
import audiencepop.IAudienceEnterAndGiftPopComponent;
import background.IRoomBackgroundComponent;
import barrage.ILiveBarrageComponent;
import birthday.BirthInfoListener;
import live.audience.bottombar.BottomBarView;
import app.live.giftguide.BottomBarGuideCondition;
import app.chat.message.ReflectiveDispatcher;
import app.chatlist.model.MessageType2;
import chatlist.IChatListComponent;
import app.chat.ChatMessageFactory;
import app.child.ChildProtectManager;
import app.live.ids.ColorResources;
import app.live.ids.LiveDrawableIds;
import app.util3.TingDataStore;

import debuglog.MicServiceHolder;
import display.DensityUtil;
import enterpop.IEnterAndGiftPopComponent;
import app.live.giftguide.RedPackGuideCondition;
import app.live.roommsg.RoomMessageHandler;
import giftcombo.GiftComboRecorder;
import app.gift.show.GiftShowTask;
import goods.ISellGoodsComponent;
import guide.IChatListGuideComponent;
import app.toggle.Checkable;
import headerapi.ILamiaHeaderComponent;
import live.chat3.LiveRoomCallback;
import hotword.IHotWordComponent;
import input.IInputPanelComponent;
import app.livechat.MicController;
import app.ui.util.ViewUtils;
import app.mediapath.DrabeVanCommonUtil;

import app.resources4.LiveViewIds;
import app.liveurl.LiveUrls;
import micbiz.IAudienceMicComponent;
import micbiz.IHostMicComponent;
import app.navigation.LiveUrlUtils;
import official.IOfficialComponent;
import app.live.base.StatusListenerRegistry;
import app.chat.message2.GameMessageHub;
import parser.IntParser;
import live.pia.bgm.PiaBgmPlayer;
import piamode.IFriendModeComponent;
import piamode.IPiaModeComponent;
import live.pk.PkView;
import live.pk.PkRequester;
import live.pk.PrileTecHelper;
import live.pk.presenter.PkPropPanelPresenter;
import live.pk.presenter.ChatServiceImpl;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import app.live.position.LiveViewPositionManager;
import app.live.model.MediaType2;
import privatechat.IPrivateChatComponent;
import recommend.IRecommendLiveComponent;
import callback.ResultCallback;
import roomcache.RoomGlobalCache;
import app.live.room.RoomCore;
import app.live.mode.RoomModeManager;
import app.audio.facade.RoomRecorder;
import telrorex.ITelroRexComponent;
import telrorex.TelroRexView;
import roomview.RoomCallback;
import app.async.TaskScheduler;
import uihelper.VerticalSlideHelper;
import app.live.roomconfig.LiveStatsReporter;
import subscribe.ISubscribeRoomComponent;
import app.chat.link.LiveTocLinks;
import jx.LiveAnchorTrace;

import tuning.ICommonTuningComponent;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import videoplayer.IVideoPlayerComponent;
import live.viewmodel.FansClubViewModel;
import live.viewmodel.GuardGroupViewModel;
import vote.ILiveVoteComponent;
import app.log2.BusinessLogger;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.host.view.dialog.DialogHelper;
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel;
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp;
import com.obratec.ting.android.live.common.dialog.web.ProvideForH5CustomerDialogFragment;
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean;
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher;
import com.obratec.ting.android.live.common.lib.manager.LiveSeatCache;
import com.obratec.ting.android.live.common.lib.utils.BitmapCache;
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache;

import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectPresets;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.host.dialog.manage.LiveManagementFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.lib.liveroomalbum.LiveMediaPreviewFragment;
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData;
import com.obratec.ting.android.live.lib.livetopic.SyreDorEditDialog;
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentHost;
import com.obratec.ting.android.calravio.components.header.AudienceHeaderComponent;
import com.obratec.ting.android.calravio.data.model.friends.FriendsMicInfoWrapper;
import com.obratec.ting.android.calravio.data.model.liveplay.AnchorLiveData;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;
import com.obratec.ting.android.calravio.fragment.topic.LiveTopicInfoFragment;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.calravio.mvp.CalraVioRoomPresenter;
import com.obratec.ting.android.calravio.view.dialog.AnonymityReportDialog;
import com.obratec.ting.android.calravio.view.dialog.LiveUpdateNoticeDialog;
import com.obratec.ting.android.calravio.view.dialog.LiveUserCardDialog;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply the interaction delegate, mode view, advanced controller, admin-room flag and
 * interaction-helper setup. Components are fetched by string name with getComponent and cast at
 * each use, so a name with no component gives null and every caller checks for it before use.
 */
public abstract class LiveRoomBaseFragment extends BaseRoomFragment<CalraVioRoomPresenter> implements RoomCallback, IKeyboardHostFragment, ReflectiveDispatcher {
   /**
    * Created in initMessageManagers and handed to LiveStatsReporter.setRoomListener by
    * initModeManager, so it is null until the message managers exist.
    */
   protected PkView pkMessageDispatcher;
   /**
    * Held weakly so that an open admin panel is not kept alive by this page;
    * showOpenManagementList dismisses the one still referenced before it shows a new one.
    */
   protected WeakReference<VerticalSlideHelper.VerticalSlideHandle<LiveManagementFragment>> adminListRef;
   /**
    * Same pattern as adminListRef, for the panel that showForbidList opens.
    */
   protected WeakReference<VerticalSlideHelper.VerticalSlideHandle<LiveManagementFragment>> forbidListRef;
   /**
    * Set by onCurrentUserInfo; read for the current user's own guard type when guard URLs are
    * built.
    */
   private LiveUserInfo currentUserInfo;
   protected FansClubViewModel fansClubViewModel;
   protected GuardGroupViewModel guardViewModel;
   protected AiHelperViewModel loginViewModel;
   /**
    * Created on the first showUserCardDialog call and reused afterwards, with its room, record,
    * media type and mode updated on each reuse.
    */
   protected LiveUserCardDialog userCardDialog;
   /**
    * Replaced by a new dialog instance every time a guard page opens; onDestroyView dismisses it
    * and sets it to null.
    */
   protected ProvideForH5CustomerDialogFragment guardDialog;
   protected ProvideForH5CustomerDialogFragment predictionDialog;
   protected ProvideForH5CustomerDialogFragment extraDialog;
   /**
    * Set each time showTopicAndNotice runs; onBackPressed and the two dismiss methods close it
    * only while it is showing.
    */
   private VerticalSlideHelper.VerticalSlideHandle<Fragment> topicNoticeSheet;
   /**
    * True after onConnectedChatRoom and false again after resetCacheForRoom.
    */
   private boolean chatRoomConnected;
   /**
    * Non-null only while registered, which lets registerReceivers and unregisterReceivers both run
    * more than once without double work.
    */
   private LiveRoomBaseFragment.NicknameReceiver nicknameReceiver;
   protected PrivateChatViewModel privateChatViewModel;
   /**
    * Added to the game message hub in initMessageManagers and removed from it in onDestroyView.
    */
   private RoomMessageHandler openGameListener;
   /**
    * The last posted self-join welcome task; kept so resetCacheForRoom and onDestroyView can
    * cancel it by identity.
    */
   private Runnable joinWelcomeTask;
   /**
    * The last dialog opened by showThemeEditDialog; area config updates reach it through
    * updateThemeEditor.
    */
   private SyreDorEditDialog themeEditDialog;
   /**
    * Only a detail whose room id matches roomId is stored here; resetCacheForRoom clears it, and
    * most dialogs and cards do nothing while it is null.
    */
   protected PersonLiveDetail roomDetail;
   protected Drawable bgDrawable;
   protected PkRequester pkMessageManager;
   private StatusListenerRegistry openGameMessageManager;
   protected String roomDescription;
   /**
    * 0 means no hot topic; set from the room detail, hot-topic messages, and cleared on room
    * reset.
    */
   protected long hotTopicTagId;
   protected String hotTopicTitle;
   /**
    * Read from the fragment arguments in onCreate and forced to false by switchRoom.
    */
   protected boolean commonStartRoom;
   protected int pageStyle;
   /**
    * A single final instance so removeMain can cancel a pending hide before a new one is posted.
    */
   private final Runnable hideTelroRexTask;

   public LiveRoomBaseFragment() {
      // Empty strings and a 0 tag id stand for no description and no hot topic, the same values
      // resetCacheForRoom restores.
      this.roomDescription = "";
      this.hotTopicTagId = 0L;
      this.hotTopicTitle = "";
      this.commonStartRoom = false;
      this.pageStyle = 1;
      this.hideTelroRexTask = () -> {
         this.hideTelroRexPanel();
      };
   }

   /**
    * Collapses the expanded view of the right-side component; a lookup or cast failure is caught
    * and only printed, so a pending hide can never throw on the main thread.
    */
   private void hideTelroRexPanel() {
      try {
         ITelroRexComponent view = (ITelroRexComponent)this.getComponent("TelroRexComponent");
         if (view != null) {
            view.showExpandView(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Refreshes the subscribe state and then collapses the right panel 2000 ms later; calling it
    * again within that time restarts the countdown, since postDelayedHide first removes the
    * pending task.
    */
   public void refreshSubscribeAndHide() {
      this.notifySubscribeRoom();
      this.postDelayedHide(2000L);
   }

   /**
    * Builds the preview list from the media items and maps the tapped index onto it. Type 1 items
    * need a URL and become photos; type 2 items need a URL and a first-frame picture and become
    * videos; any other item is dropped. The start index is the tapped index minus the items
    * dropped before it, or 0 when the tapped item is itself dropped. Example: items [photo with
    * URL, type 3, video with URL and picture] and index 2 give two entries and a start index of 2
    * - 1 = 1.
    */
   public void showMediaPreview(List<MediaInfo> mediaInfoList, int index) {
      ArrayList<MediaPreviewData> dataList = new ArrayList<>();
      int previewIndex = index;
      int skippedCount = 0;

      for (int i = 0; i < mediaInfoList.size(); i++) {
         MediaInfo mediaInfo = mediaInfoList.get(i);
         // The type arrives as a string and is turned into an int here before the 1 and 2 checks.
         int type = IntParser.parseInt(mediaInfo.getType());
         if (type != 1) {
            if (type != 2) {
               // The tapped item is dropped, so the preview starts at the first kept entry
               // instead.
               if (i == index) {
                  previewIndex = 0;
               }
            } else {
               if (!TextUtils.isEmpty(mediaInfo.getUrl()) && !TextUtils.isEmpty(mediaInfo.getFirstFramePic())) {
                  if (i == index) {
                     previewIndex = index - skippedCount;
                  }

                  dataList.add(new MediaPreviewData(MediaType2.VIDEO, mediaInfo.getUrl() != null ? mediaInfo.getUrl() : "",
                          mediaInfo.getFirstFramePic() != null ? mediaInfo.getFirstFramePic() : ""));
                  // Kept items skip the counter below; only dropped items raise skippedCount.
                  continue;
               }

               if (i == index) {
                  previewIndex = 0;
               }
            }
         } else {
            if (!TextUtils.isEmpty(mediaInfo.getUrl())) {
               if (i == index) {
                  previewIndex = index - skippedCount;
               }

               dataList.add(new MediaPreviewData(MediaType2.PHOTO, mediaInfo.getUrl() != null ? mediaInfo.getUrl() : "", ""));
               continue;
            }

            if (i == index) {
               previewIndex = 0;
            }
         }

         // Counts dropped items seen so far, which is the shift applied to a later tapped index.
         skippedCount++;
      }

      // Shown as a child of this fragment, so the preview goes away with the room page.
      LiveMediaPreviewFragment.createAndShow(this.getChildFragmentManager(), dataList, previewIndex);
   }

   /**
    * Passed as a Kotlin function to AnnounceCache.updateTopic, so it returns Unit; null is the
    * value returned here. It copies the current hot-topic tag id and title into the draft.
    */
   private Unit fillHotTopicParams(AnnounceDraft announceDraft) {
      announceDraft.setTagId(this.hotTopicTagId);
      announceDraft.setTopicTitle(this.hotTopicTitle);
      return null;
   }

   /**
    * Only the room background is redrawn here; the overload taking a force flag does nothing in
    * this class.
    */
   public void refreshRoomInfo() {
      this.refreshRoomBackground();
   }

   /**
    * Order matters: the pending welcome task is cancelled first so a join from the old room cannot
    * add a welcome line to the new one, then the shared managers get the new room id and the
    * switch event is sent before super clears its own caches. After that the per-room fields
    * return to their constructor defaults, and the presenter's admin flag is reset, so
    * isCurrentUserAdmin and isAnonymousRoom report as a non-admin until the flag is set again.
    */
   @Override
   protected void resetCacheForRoom(long newRoomId) {
      TaskScheduler.removeMain(this.joinWelcomeTask);
      RoomModeManager.getInstance().setRoomId(newRoomId);
      RoomRecorder.setStartPosition(newRoomId);
      LiveStatsReporter.setRoomId3(newRoomId);
      LiveGlobalDispatcher.RoomEvent event = new LiveGlobalDispatcher.RoomEvent();
      event.roomId = newRoomId;
      LiveGlobalDispatcher.getInstance().dispatchRoomSwitched(event);
      super.resetCacheForRoom(newRoomId);
      this.roomDetail = null;
      this.chatRoomConnected = false;
      this.roomDescription = "";
      this.hotTopicTitle = "";
      this.hotTopicTagId = 0L;
      this.bgDrawable = null;
      if (this.presenter != null) {
         this.presenter.operatorIsAdmin = false;
      }

      Logger.i("LiveRoomBaseFragment", "switchToNewRoom, new roomId = " + newRoomId);
   }

   /**
    * Acts only when the presenter's interaction helper is an AudienceComponentHost; the
    * official-room flag is passed to its setLoading.
    */
   protected void setAudienceHostPlay(boolean officialRoom) {
      if (this.presenter != null && this.presenter.getInteractionHelper() instanceof AudienceComponentHost) {
         ((AudienceComponentHost)this.presenter.getInteractionHelper()).setLoading(officialRoom);
      }

   }

   /**
    * Reads commonStartRoom from the arguments, defaulting to false. The three view models are
    * scoped to this fragment and observed with it as lifecycle owner, so updates stop when it is
    * destroyed. AI helper info goes to loadAiConfig; fans-club and guard updates go to the two
    * hook methods, which onCurrentUserInfo feeds by posting values.
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = this.getArguments();
      if (args != null) {
         this.commonStartRoom = args.getBoolean("commonStartRoom", false);
      }

      this.fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
      this.loginViewModel = new ViewModelProvider(this).get(AiHelperViewModel.class);
      this.guardViewModel = new ViewModelProvider(this).get(GuardGroupViewModel.class);
      // onLogout sets this value to null, which reaches loadAiConfig and clears anchorAiHelperInfo
      // without a request.
      this.loginViewModel.getAiInfo().observe(this, info -> this.loadAiConfig(info));
      this.fansClubViewModel.getFansClub().observe(this, this::onFansClubUpdated);
      this.guardViewModel.getGuardGroup().observe(this, this::onGuardGroupChanged);
   }

   /**
    * Hook for subclasses; receives the guard group that onCurrentUserInfo posts to guardViewModel.
    */
   public void onGuardGroupChanged(LiveUserInfo.GuardGroupVo guardGroupVo) {
   }

   /**
    * Hook for subclasses; receives the fans club info that onCurrentUserInfo posts to
    * fansClubViewModel.
    */
   public void onFansClubUpdated(LiveUserInfo.FansClubVoBean fansClubVoBean) {
   }

   /**
    * Stores the helper info, then asks for the AI config only when the info is present and
    * enabled. The answer is attached to whichever info object is stored when it arrives; an error
    * attaches a null config. With null or disabled info no request is made.
    */
   private void loadAiConfig(LiveAnchorAiHelperInfo aiHelperInfo) {
      this.anchorAiHelperInfo = aiHelperInfo;
      if (aiHelperInfo != null && aiHelperInfo.isEnableFlag()) {
         CommonRequestForLive.getAiConfigInfo(new ResultCallback<LiveAnchorAiConfigInfo>() {
            @Override
            public void onSuccess(@Nullable LiveAnchorAiConfigInfo configInfo) {
               if (configInfo != null && LiveRoomBaseFragment.this.anchorAiHelperInfo != null) {
                  LiveRoomBaseFragment.this.anchorAiHelperInfo.setAnchorAiConfigInfo(configInfo);
               }
            }

            @Override
            public void onError(int code, String message) {
               if (LiveRoomBaseFragment.this.anchorAiHelperInfo != null) {
                  LiveRoomBaseFragment.this.anchorAiHelperInfo.setAnchorAiConfigInfo(null);
               }
            }
         });
      }
   }

   public void onStartHook() {
   }

   public void onShowHook() {
   }

   /** Called before the anchor enters the assign-PK flow; subclasses hook in here. */
   public void onPreEnterHook() {
   }

   /** Called when the room's connection is up and its content loads; subclasses hook in here. */
   public void onLoadHook() {
   }

   /** The placeholder (loading) state of the room changed; subclasses hook in here. */
   public void onPlaceholderChanged(boolean showing) {
   }

   /** Passes a changed official-room flag on to the interaction host, as the room detail does. */
   public void onOfficialFlagChanged(boolean official) {
      this.setAudienceHostPlay(official);
   }

   /**
    * Records a click trace with the button title; nothing else happens here.
    */
   public void openBgm() {
      this.trackClick("BGM");
   }

   /**
    * The pia BGM player is a shared singleton, so it is stopped here before the fragment goes
    * away; otherwise playback would outlive the room page.
    */
   @Override
   public void onDestroy() {
      PiaBgmPlayer.Companion.getInstance().stop();
      super.onDestroy();
   }

   /**
    * Closes dialogs, cancels the welcome and hide tasks so they cannot run against a destroyed
    * view, and clears the bitmap, drawable and seat caches through their static calls. The game
    * status listener added in initMessageManagers is removed here. userCardDialog is dismissed but
    * kept, so it is reused if the view is created again.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (this.userCardDialog != null) {
         this.userCardDialog.dismiss();
      }

      TaskScheduler.removeMain(this.joinWelcomeTask);
      BitmapCache.clearAll();
      DrawableLruCache.clearDrawables();
      LiveSeatCache.clearAll();
      if (this.extraDialog != null) {
         this.extraDialog.dismiss();
         this.extraDialog = null;
      }

      if (this.predictionDialog != null) {
         this.predictionDialog.dismiss();
         this.predictionDialog = null;
      }

      if (this.guardDialog != null) {
         this.guardDialog.dismiss();
         this.guardDialog = null;
      }

      if (this.openGameMessageManager != null) {
         this.openGameMessageManager.removeStatusListener(this.openGameListener);
      }

      TaskScheduler.removeMain(this.hideTelroRexTask);
   }

   /**
    * expandRoomPanel passes true and both collapse methods pass false.
    */
   protected void setFunctionLayoutHidden(boolean hidden) {
      // Hiding removes the function layout from layout, not just from sight.
      ViewUtils.setVisibilityAll(hidden ? View.GONE : View.VISIBLE, this.findViewById(LiveViewIds.live_function_layout));
   }

   /**
    * Hides a gift animation only when the chat mode switch is on, the pia component reports its
    * chat visible and the gift was sent by someone else. Example: with chat mode on and pia chat
    * visible, a gift from the current user still shows, and without a pia component nothing is
    * ever hidden.
    */
   @Override
   protected boolean shouldInterceptGift(GiftShowTask giftTask) {
      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      boolean chatVisible = piaComponent != null ? piaComponent.isChatVisible() : false;
      boolean isSelfGift = giftTask.getSenderUid() == UserInfoManager.getUid2();
      return this.isChatModeEnabled() && !isSelfGift && chatVisible;
   }

   /** The friend-mode component, which runs the room's mode panel and mic controls; null before it exists. */
   @Nullable
   private LiveRoomCallback getRoomModeHelper() {
      return (LiveRoomCallback)this.getComponent("FriendModeComponent");
   }

   /** The detail's anchor becomes the room's anchor data, and the header redraws the anchor's avatar. */
   private void updateRightUserInfo(PersonLiveDetail.LiveAnchorInfo anchorInfo) {
      AnchorLiveData.getInstance().setUserInfo(anchorInfo);
      ILamiaHeaderComponent header = (ILamiaHeaderComponent)this.getComponent("LamiaHeaderComponent");
      if (header != null) {
         header.updateAvatarDecorate();
      }
   }

   /** 1 while this user takes part in the mic room as its anchor, else 0. */
   protected int getMicRole() {
      IXmMicService service = this.getMicService();
      return service != null && service.isAnchor() ? 1 : 0;
   }

   /** The room turned official: the room info says so and the detail (with its official info) is loaded again. */
   private void showOfficialRoom() {
      LiveRoomInfoManager.getInstance().setOfficialLive(true);
      this.refreshRoomDetail();
   }

   /**
    * Called from onAnchorMessageDisplayChanged; it shows or hides the friend-mode PK panel and
    * does nothing before that component exists.
    */
   private void setFocused(boolean showing) {
      if (this.getRoomModeHelper() != null) {
         this.getRoomModeHelper().setPkPanelVisible(showing);
      }

   }

   /**
    * The color is kept on the fragment even without a presenter, so getMainColor still answers;
    * the presenter's color controller gets it when present.
    */
   @Override
   public void onMainColorChanged(int mainColor) {
      Log.i("房间背景颜色", "房间内mainColor:" + mainColor);
      this.mainColor = mainColor;
      if (this.presenter != null) {
         this.presenter.getColorController().setMainColor(mainColor);
      }

   }

   /**
    * Same as onMainColorChanged, for the secondary color.
    */
   @Override
   public void onSubColorChanged(int subColor) {
      this.subColor = subColor;
      if (this.presenter != null) {
         this.presenter.getColorController().setSubColor(subColor);
      }

   }

   /**
    * Registers for two local actions, a nickname click and a nickname long click.
    * LocalBroadcastManager only delivers in-process broadcasts, and the null check keeps repeated
    * resumes from registering twice.
    */
   private void registerReceivers() {
      if (this.nicknameReceiver == null) {
         this.nicknameReceiver = new LiveRoomBaseFragment.NicknameReceiver();
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction("com.ximalaya.ting.android.live.view.click.nickname");
         intentFilter.addAction("com.ximalaya.ting.android.live.view.longclick.nickname");
         LocalBroadcastManager.getInstance(this.mContext).registerReceiver(this.nicknameReceiver, intentFilter);
      }

   }

   /**
    * Clearing the field lets the next registerReceivers call create and register a fresh receiver.
    */
   private void unregisterReceivers() {
      if (this.nicknameReceiver != null) {
         LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.nicknameReceiver);
         this.nicknameReceiver = null;
      }

   }

   /**
    * Paired with onPause, so nickname broadcasts are handled only while the page is resumed.
    */
   @Override
   public void onMyResume() {
      super.onMyResume();
      this.registerReceivers();
   }

   public void openSettings() {
      this.trackClick("设置");
   }

   /**
    * Unregisters before super pauses, so no broadcast arrives during or after the pause.
    */
   @Override
   public void onPause() {
      this.unregisterReceivers();
      super.onPause();
   }

   @Override
   public void initAbstractUi() {
      super.initAbstractUi();
   }

   @Override
   @Nullable
   public AudienceRoomCore getRoomCore() {
      return (AudienceRoomCore)super.getRoomCore();
   }

   @Override
   public boolean isFriendMode() {
      // Reports whether the mode is active now, while isChatModeEnabled below reports only whether
      // its switch is on; both read RoomModeManager statics.
      return RoomModeManager.isMode2Active();
   }

   public boolean isChatModeEnabled() {
      return RoomModeManager.isMode2SwitchOn();
   }

   public abstract MicController.Listener getInteractDelegate();

   @Nullable
   public String getShareJson() {
      // Same rule as buildShareJson: JSON only for a verified anchor viewing their own room,
      // otherwise null.
      return this.buildShareJson();
   }

   public RelativeLayout getMainContentLayout() {
      // Returns null when the layout has no view with this id.
      return (RelativeLayout)this.findViewById(LiveViewIds.live_room_main_content);
   }

   /**
    * Needs the UI and a room detail with record info. Official rooms open the topic-and-notice
    * sheet in place; otherwise a record status of 5 routes to the notice page and any other status
    * routes to the topic page.
    */
   public void showRoomNotice() {
      if (this.canUpdateUi()) {
         if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
            PersonLiveDetail.LiveRecordInfo recordInfo = this.roomDetail.getLiveRecordInfo();
            boolean ended = recordInfo != null && recordInfo.status == 5;
            if (this.isOfficialRoom) {
               this.showTopicAndNotice();
            } else if (ended) {
               LiveUrlUtils.routeScheme(LiveTocLinks.getNoticeUrl());
            } else {
               LiveUrlUtils.routeScheme(LiveTocLinks.getTopicUrl());
            }
         }
      }

   }

   public abstract RoomModeCallback getModeView();

   public abstract ResolutionRatio getAdvancedController();

   public void onMicSwitchChanged(boolean enabled) {
   }

   /**
    * Removing first keeps at most one pending hide; the new delay always counts from this call.
    */
   private void postDelayedHide(long delayMillis) {
      TaskScheduler.removeMain(this.hideTelroRexTask);
      TaskScheduler.postMainDelayed(this.hideTelroRexTask, delayMillis);
   }

   public void onSyncClick() {
      this.trackClick("同步");
   }

   public void onTuneClick() {
      this.trackClick("调音");
   }

   /**
    * Puts the right-side component into clear-screen mode and removes the function layout;
    * collapseRoomPanel undoes both.
    */
   public void expandRoomPanel() {
      try {
         ITelroRexComponent rightView = (ITelroRexComponent)this.getComponent("TelroRexComponent");
         if (rightView != null) {
            rightView.setClearScreen(true);
         }
      } catch (Exception e1) {
         e1.printStackTrace();
      }

      this.setFunctionLayoutHidden(true);
   }

   /**
    * Reverses expandRoomPanel; a failing component lookup is printed and the function layout is
    * still shown again.
    */
   public void collapseRoomPanel() {
      try {
         ITelroRexComponent rightView = (ITelroRexComponent)this.getComponent("TelroRexComponent");
         if (rightView != null) {
            rightView.setClearScreen(false);
         }
      } catch (Exception e1) {
         e1.printStackTrace();
      }

      this.setFunctionLayoutHidden(false);
   }

   /**
    * Sends click event 40085 with page, live id, room type, anchor id, room id and the button
    * title, each as a string. isLiveAnchor is derived from comparing the current uid with the host
    * uid.
    */
   private void trackClick(String buttonTitle) {
      int isAnchor = UserInfoManager.getUid2() == this.getHostUid() ? 1 : 0;
      new ZalviDorManager.TraceBuilder().click(40085).put("currPage", "liveRoom").put("liveId", "" + this.getLiveId()).put("liveRoomType", "" + this.getRoomBizType()).put("anchorId", "" + this.getHostUid()).put("isLiveAnchor", isAnchor != 0 ? "0" : "1").put("roomId", "" + this.getRoomId()).put("ubt_buttonTitle", buttonTitle).createTrace();
   }

   /**
    * This page is the audience side, so every join message it handles is marked as not coming from
    * the host page.
    */
   @Override
   protected void onUserEntered(CommonChatUserJoinMessage commonChatUserJoinMessage) {
      commonChatUserJoinMessage.isHostFragment = false;
   }

   /**
    * Runs on the UI thread and uses getExistComponent, so it does nothing if the right component
    * has not been created yet. The right component refreshes its container (for the room mode
    * and its views) through its TelroRexView.
    */
   private void refreshTelroRex() {
      this.postOnUiThread(new Runnable() {
         @Override
         public void run() {
            TelroRexView rightView = (TelroRexView)LiveRoomBaseFragment.this.getExistComponent("TelroRexComponent");
            if (rightView == null) {
               return;
            }

            rightView.refreshRightContainer();
         }
      });
   }

   /**
    * Runs from JoinWelcomeTask one second after the user's own join. Nothing is added when the UI
    * is gone or the detail is missing, or when the factory returns null; otherwise the welcome
    * line goes through onChatMessageAdded and a trace is recorded.
    */
   private void addJoinWelcomeMessage(CommonChatUserJoinMessage commonChatUserJoinMessage) {
      if (this.canUpdateUi()) {
         if (this.roomDetail == null) {
            return;
         }

         CommonChatMessage welcomeMessage = ChatMessageFactory.INSTANCE.createWelcomeMsg(this.roomDetail, commonChatUserJoinMessage);
         if (welcomeMessage != null) {
            this.onChatMessageAdded(welcomeMessage);
            LiveAnchorTrace.trackRoomInviteSlip();
         }
      }

   }

   /**
    * super runs first; the friend-mode component then gets the area list, and the theme editor is
    * updated only when the current user is the room's host. Any exception is caught and printed.
    */
   @Override
   public void onAreaConfigUpdate(LiveAreaConfigListBean areaConfigList) {
      super.onAreaConfigUpdate(areaConfigList);

      try {
         IFriendModeComponent friendMode = (IFriendModeComponent)this.getComponent("FriendModeComponent");
         if (friendMode != null) {
            friendMode.onAreaConfigUpdate(areaConfigList);
         }

         if (UserInfoManager.getUid2() == this.getHostUid()) {
            this.updateThemeEditor(areaConfigList);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Acts only after showThemeEditDialog has opened a dialog; the list is applied to that last
    * dialog.
    */
   public void updateThemeEditor(LiveAreaConfigListBean areaConfigList) {
      if (this.themeEditDialog != null) {
         this.themeEditDialog.applyAreaConfig(areaConfigList.getList());
      }

   }

   /**
    * Hook for subclasses; showAnonymityReport calls it with false as the first argument.
    */
   public void onAnonymityReport(boolean reported, long liveId, long uid) {
   }

   /**
    * Opens the card for the user with card type 0 in the current room, then closes an open guard
    * dialog.
    */
   public void showForbidCardAndDismiss(long userId) {
      this.showForbidCard(userId, false, this.roomId, 0L, 0, null, null);
      if (this.guardDialog != null && this.guardDialog.isShowing()) {
         this.guardDialog.dismiss();
      }

   }

   /**
    * Set as the cancel listener only when the card dialog is first created; onForbidDialogCancel
    * is used on reuse, and both end in onDialogCancelled.
    */
   private void onUserCardCancel(DialogInterface dialog) {
      this.onDialogCancelled();
   }

   private void onForbidDialogCancel(DialogInterface dialog) {
      this.onDialogCancelled();
   }

   public void onDialogCancelled() {
   }

   /**
    * type is not read; the user's uid and nickname are inserted as a mention in the input panel. A
    * null user or missing input panel does nothing.
    */
   private void mentionUserInInput(CommonChatUser user, int type) {
      if (user != null) {
         IInputPanelComponent inputPanel = (IInputPanelComponent)this.getComponent("InputPanelComponent");
         if (inputPanel != null) {
            inputPanel.insertAtUser(user.mUid, user.mNickname);
         }

      }
   }

   /**
    * Turns the friend-mode mic on and then refreshes the right container on the UI thread.
    */
   public void enableMicMode() {
      if (this.getRoomModeHelper() != null) {
         this.getRoomModeHelper().setMicEnabled(true);
      }

      this.refreshTelroRex();
   }

   /**
    * Same steps as enableMicMode.
    */
   public void enableQuataTixOn() {
      if (this.getRoomModeHelper() != null) {
         this.getRoomModeHelper().setMicEnabled(true);
      }

      this.refreshTelroRex();
   }

   /**
    * The mic state follows RoomModeManager.isMode5Active, so it can turn the mic off as well as
    * on.
    */
   public void refreshQuataTixState() {
      if (this.getRoomModeHelper() != null) {
         this.getRoomModeHelper().setMicEnabled(RoomModeManager.isMode5Active());
      }

      this.refreshTelroRex();
   }

   /**
    * Same mic rule as refreshQuataTixState, but collapses the right panel 2000 ms later instead of
    * refreshing it.
    */
   public void refreshMicStateAndHide() {
      if (this.getRoomModeHelper() != null) {
         this.getRoomModeHelper().setMicEnabled(RoomModeManager.isMode5Active());
      }

      this.postDelayedHide(2000L);
   }

   /**
    * 172800000 ms is 48 hours; the check is strictly greater, so a time exactly 48 hours old is
    * not yet expired.
    */
   private boolean isExpired(long lastNotifyTime) {
      return System.currentTimeMillis() - lastNotifyTime > 172800000L;
   }

   @Override
   public void onRoomExtra(long value) {
   }

   /**
    * Closes the room IM connection before anything else, falls back to a fixed text when the given
    * text is empty, tells the pia component the chat closed and shows the text as a toast. Skipped
    * entirely when the UI cannot update.
    */
   @Override
   public void onBroadcastText(String text) {
      if (!this.canUpdateUi()) {
         return;
      }

      this.closeRoomImConnection();
      if (TextUtils.isEmpty(text)) {
         text = "房间已关闭";
      }

      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      if (piaComponent != null) {
         piaComponent.onChatClose();
      }

      ToastUtil.showToast(text);
   }

   /**
    * Needs the UI and a room detail with record info. A still-referenced panel is dismissed first,
    * so only one admin panel is open; the new one, created with list type 0, is not draggable and
    * is shown as a child of this page.
    */
   protected void showOpenManagementList() {
      if (this.canUpdateUi()) {
         PersonLiveDetail detail = this.roomDetail;
         if (detail != null && detail.getLiveRecordInfo() != null) {
            Reference reference = this.adminListRef;
            if (reference != null && reference.get() != null) {
               this.adminListRef.get().dismiss();
            }

            LiveManagementFragment fragment = LiveManagementFragment.newInstance(this.getRoomBizType(), this.getRoomId(), this.getLiveId(), 0);
            // No fixed height: the management panel wraps its list (a height of 0 lets the window wrap
            // its content).
            int height = 0;
            VerticalSlideHelper.VerticalSlideHandle handle = VerticalSlideHelper.wrapFragment(fragment);
            handle.setSlideOffset(height);
            handle.setDraggable(false);
            handle.setBackgroundRes(ColorResources.live_color_262626);
            handle.show(this.getChildFragmentManager(), "admin-list");
            this.adminListRef = new WeakReference<>(handle);
         }
      }
   }

   /**
    * nickname and avatar are not used, and unlike showUserCardWithRole no anonymity check is made.
    * The card opens from the PK panel path with the anchor uid read from the room detail.
    */
   public void showForbidCard(long uid, boolean ignoreAnonymous, long targetRoomId, long extraId, int cardType, String nickname, String avatar) {
      if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
         this.showUserCardDialog(false);
         long anchorUid = ((LiveUserInfo)this.roomDetail.getLiveAnchorInfo()).uid;
         this.userCardDialog.showFromPkPanel(anchorUid, uid, ignoreAnonymous, targetRoomId, extraId, cardType, this.isHostFragment());
      }
   }

   /**
    * Creates and wires the card dialog on first use: mention, mute, invite, connect and guard
    * callbacks, plus owner activity and host fragment. Later calls dismiss a showing card and
    * update its room id, record id, media type and mode instead. Without a detail with record
    * info, or without an activity on first use, nothing is created.
    */
   private void showUserCardDialog(final boolean withCancelListener) {
      if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
         long liveId = this.roomDetail.getLiveRecordInfo().id;
         int modeCode = RoomModeManager.getInstance().getAudienceModeCode();
         int bizType = this.roomDetail.getLiveRecordInfo().bizType;
         int mediaType = this.roomDetail.getMediaType();
         if (this.userCardDialog == null) {
            if (this.mActivity == null) {
               return;
            }

            this.userCardDialog = new LiveUserCardDialog(this.mActivity, this, liveId, this.roomId, modeCode, bizType, this.isHostFragment(), mediaType);
            this.userCardDialog.setAtUserListener((user, type) -> this.mentionUserInInput(user, type));
            this.userCardDialog.setOwnerActivity(this.mActivity);
            this.userCardDialog.setActionCallback(new LiveUserCardDialog.UserCardActionCallback() {
               @Override
               public void onUserMuteRequested(long id) {
                  IHostMicComponent hostMic = (IHostMicComponent)LiveRoomBaseFragment.this.getComponent("HostMicComponent");
                  if (hostMic != null) {
                     hostMic.muteUser(id);
                  }

               }

               @Override
               public void onProfileRequested(long id, String nickname) {
                  IPrivateChatComponent privateChat = (IPrivateChatComponent)LiveRoomBaseFragment.this.getComponent("PrivateChatComponent");
                  if (privateChat != null) {
                     // Sharing the room is allowed only for the room's host whose login info is
                     // verified; the JSON holds the cover, title and a room link built from
                     // roomId, and falls back to null on any error.
                     boolean isHost = LiveRoomBaseFragment.this.hostUid > 0L && LiveRoomBaseFragment.this.hostUid == UserInfoManager.getUid2();
                     boolean isVerified = UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
                     boolean canShare = isHost && isVerified;
                     String shareJson;
                     if (canShare && LiveRoomBaseFragment.this.roomDetail != null) {
                        try {
                           JSONObject object = new JSONObject();
                           object.put("coverUrl", TextUtils.isEmpty(LiveRoomBaseFragment.this.roomDetail.getSmallCoverPath()) ? "" : LiveRoomBaseFragment.this.roomDetail.getSmallCoverPath());
                           object.put("title", !TextUtils.isEmpty(LiveRoomBaseFragment.this.roomDetail.getRoomTitle()) ? LiveRoomBaseFragment.this.roomDetail.getRoomTitle() : "");
                           object.put("roomLink", "iting://open?msg_type=52&live_type=0&liveroom_id=" + LiveRoomBaseFragment.this.roomId);
                           shareJson = object.toString();
                        } catch (Exception e) {
                           e.printStackTrace();
                           shareJson = null;
                        }
                     } else {
                        shareJson = null;
                     }

                     privateChat.inviteFriendToRoom(id, nickname, canShare, shareJson);
                     // Traces the invite with the page's class name and the shared live params.
                     new ZalviDorManager.TraceBuilder().setMetaId(35490).setServiceId("dialogView").put("currPage", LiveRoomBaseFragment.this.getClass().getSimpleName()).putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
                  }

               }

               @Override
               public void onConnectRequested(long id, String nickname) {
                  IHostMicComponent hostMic = (IHostMicComponent)LiveRoomBaseFragment.this.getComponent("HostMicComponent");
                  if (hostMic != null) {
                     hostMic.connectUser(id, nickname);
                  }

               }

               @Override
               public void onGuardRequested(LiveUserInfo info, boolean fromGuardIcon) {
                  LiveRoomBaseFragment.this.showGuardDialog(info, fromGuardIcon);
               }
            });
            this.userCardDialog.setHostFragment(this);
            if (withCancelListener) {
               this.userCardDialog.setOnCancelListener(dialog -> this.onUserCardCancel(dialog));
            } else {
               this.userCardDialog.setOnCancelListener(null);
            }
         } else {
            if (this.userCardDialog.isShowing()) {
               this.userCardDialog.dismiss();
            }

            this.userCardDialog.setRoomId(this.roomId);
            this.userCardDialog.setLiveRecordId(liveId);
            this.userCardDialog.setMediaType(mediaType);
            this.userCardDialog.setMode(RoomModeManager.getInstance().getAudienceModeCode());
            if (withCancelListener) {
               this.userCardDialog.setOnCancelListener(dialog -> this.onForbidDialogCancel(dialog));
            } else {
               this.userCardDialog.setOnCancelListener(null);
            }
         }

      }
   }

   /**
    * Three outcomes: in an anonymous room, unless ignoreAnonymous is set, any user other than the
    * host and the current user gets the report dialog; card type 5 opens the simple card for
    * targetId with the nickname and avatar; any other case opens the full card from the PK panel
    * path. isAnonymousRoom is false for admins, so admins always see the card.
    */
   public void showUserCardWithRole(long uid, boolean ignoreAnonymous, long targetId, long extraId, int cardType, String nickname, String avatar) {
      if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
         long selfUid = UserInfoManager.getUid2();
         if (this.isAnonymousRoom() && !ignoreAnonymous && uid != this.getHostUid() && uid != selfUid) {
            this.showAnonymityReport(uid);
         } else if (cardType == 5) {
            this.showSenderDialog(targetId, nickname, avatar);
         } else {
            this.showUserCardDialog(false);
            long anchorUid = ((LiveUserInfo)this.roomDetail.getLiveAnchorInfo()).uid;
            this.userCardDialog.showFromPkPanel(anchorUid, uid, ignoreAnonymous, targetId, extraId, cardType, this.isHostFragment());
         }
      }
   }

   /**
    * Same anonymity rule as showUserCardWithRole, applied to the message's sender; the full card
    * then opens from the chat path with the message.
    */
   public void showSenderCard(CommonChatMessage message, boolean ignoreAnonymous) {
      if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
         long selfUid = UserInfoManager.getUid2();
         long hostUid = ((LiveUserInfo)this.roomDetail.getLiveAnchorInfo()).uid;
         long senderUid = message.getSenderUid();
         if (this.isAnonymousRoom() && !ignoreAnonymous && senderUid != this.getHostUid() && senderUid != selfUid) {
            this.showAnonymityReport(senderUid);
         } else {
            this.showUserCardDialog(false);
            this.userCardDialog.showFromChat(hostUid, senderUid, ignoreAnonymous, message, this.isHostFragment());
         }
      }
   }

   /**
    * Uses the other card dialog class from the live.usercard package; null nickname and avatar
    * become empty strings, and nothing opens without an activity.
    */
   private void showSenderDialog(long targetId, String nickname, String avatar) {
      if (this.mActivity == null) {
         return;
      }

      final live.usercard.LiveUserCardDialog userCard = new live.usercard.LiveUserCardDialog(this.mActivity, this, targetId, avatar == null ? "" : avatar, nickname == null ? "" : nickname);
      userCard.showCard(0L, 0L);
   }

   /**
    * Needs a detail with guard info. From the guard icon, the user's guard page scheme is routed
    * directly. Otherwise the URL is chosen: the host page uses the weekly rank URL, a user who is
    * not the anchor gets the detail URL with their guard type, and the anchor gets the weekly rank
    * URL with the current user's own guard type. appId, bizType, anchorUid and roomId are then
    * appended. Example: an audience member tapping a user with guard type 2 opens the detail URL
    * with guardType=2 plus those four parameters.
    */
   private void showGuardDialog(LiveUserInfo userInfo, boolean fromGuardIcon) {
      if (this.roomDetail != null && this.roomDetail.getGuardInfoVO() != null) {
         if (fromGuardIcon) {
            if (userInfo == null) {
               return;
            }

            if (userInfo.getGuardGroupVo() != null) {
               LiveUrlUtils.routeScheme(userInfo.getGuardGroupVo().getGuardHtmlUrl());
            }
         } else {
            int guardType = 0;
            if (userInfo != null && userInfo.getGuardGroupVo() != null) {
               guardType = userInfo.getGuardGroupVo().getGuardType();
            }

            int selfGuardType = 0;
            LiveUserInfo currentUserInfo = this.currentUserInfo;
            if (currentUserInfo != null && currentUserInfo.getGuardGroupVo() != null) {
               selfGuardType = this.currentUserInfo.getGuardGroupVo().getGuardType();
            }

            String url;
            if (this.isHostFragment()) {//主播
               url = this.roomDetail.getGuardInfoVO().getWeeklyRankUrl();
            } else if (userInfo == null || userInfo.getUid() != this.hostUid) {//不是主播
               url = LiveWebUtil.appendQueryParam(this.roomDetail.getGuardInfoVO().getGuardDetailUrl(), "guardType=" + guardType);
            } else {//是主播
               url = LiveWebUtil.appendQueryParam(this.roomDetail.getGuardInfoVO().getWeeklyRankUrl(), "guardType=" + selfGuardType);
            }

            url = LiveWebUtil.appendQueryParam(url, "appId=0");
            url = LiveWebUtil.appendQueryParam(url, "bizType=" + this.getRoomBizType());
            url = LiveWebUtil.appendQueryParam(url, "anchorUid=" + this.roomDetail.getHostUid());
            url = LiveWebUtil.appendQueryParam(url, "roomId=" + this.roomDetail.getRoomId());
            FragmentManager fragmentManager = this.getChildFragmentManager();
            // An empty URL leaves the previous guard dialog in place, though guardDialog is only
            // replaced inside this branch.
            if (!TextUtils.isEmpty(url)) {
               FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
               // The guard and prediction dialogs share this tag, so an open one of either kind is
               // removed in its own committed transaction before the new one is shown.
               Fragment oldFragment = fragmentManager.findFragmentByTag("ProvideForH5CustomerDialogFragment");
               Bundle args = new Bundle();
               args.putString(PageParamKeys.positionKey, "bottom");
               args.putInt(PageParamKeys.heightKey, 600);
               args.putString(PageParamKeys.extraUrlKey, url);
               args.putInt(PageParamKeys.showCloseKey, 0);
               this.guardDialog = ProvideForH5CustomerDialogFragment.newInstance(args);

               try {
                  if (oldFragment != null) {
                     fragmentTransaction.remove(oldFragment);
                     fragmentTransaction.commit();
                  }

                  // Allowing state loss keeps the show from throwing after the fragment's state
                  // has been saved.
                  this.guardDialog.showAllowingStateLoss(fragmentManager, "ProvideForH5CustomerDialogFragment");
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         }
      }
   }

   /**
    * Opens the mixer dialog, while showTuningPanel opens the tuning panel of the same component.
    */
   protected void refreshTuning() {
      if (this.canUpdateUi()) {
         ICommonTuningComponent tuning = (ICommonTuningComponent)this.getComponent("CommonTuningComponent");
         if (tuning != null) {
            tuning.showMixerDialog();
         }
      }

   }

   /**
    * Reacts only to the current user's own join, with a non-zero uid. A fresh welcome flag shows
    * the say-hi guide and hot words at once; otherwise a welcome line is posted one second later.
    * Both need a room detail.
    */
   private void handleSelfJoin(CommonChatUserJoinMessage commonChatUserJoinMessage) {
      BaseCommonChatUser userInfo = commonChatUserJoinMessage.mUserInfo;
      long uid;
      if (userInfo != null) {
         uid = userInfo.mUid;
      } else {
         uid = 0L;
      }

      if (uid != 0L && uid == UserInfoManager.getUid2()) {
         if (commonChatUserJoinMessage.mWelcomeFreshFlag) {
            if (this.roomDetail != null) {
               IChatListGuideComponent guide = (IChatListGuideComponent)this.getComponent("ChatListGuideComponent");
               if (guide != null) {
                  guide.showSayHiGuide();
               }

               try {
                  IHotWordComponent hotWord = (IHotWordComponent)this.getComponent("HotWordComponent");
                  if (hotWord != null) {
                     hotWord.showHotWords();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } else if (this.roomDetail != null) {
            // The field keeps the task so resetCacheForRoom and onDestroyView can cancel it before
            // it runs.
            this.joinWelcomeTask = new JoinWelcomeTask(commonChatUserJoinMessage);
            TaskScheduler.postMainDelayed(this.joinWelcomeTask, 1000L);
         }
      }

   }

   @Override
   protected int getRankPopType() {
      return 0;
   }

   @Override
   protected int getRankPopOffset() {
      return 1;
   }

   public void refreshRoomInfo(boolean force) {
   }

   /**
    * super always runs first. A detail for the current room becomes roomDetail and is pushed into
    * the anchor data, mode manager, recorder, stats reporter and room info manager, with
    * description and hot topic copied from its record info. A detail for another room is ignored.
    * The else branch runs only when the UI cannot update or the detail is null, and then drops a
    * cached detail that belongs to another room.
    */
   @Override
   public void applyRoomDetail(ILiveRoomDetail liveRoomDetail) {
      super.applyRoomDetail(liveRoomDetail);
      if (this.canUpdateUi() && liveRoomDetail != null) {
         if (liveRoomDetail.getRoomId() == this.roomId) {
            this.roomDetail = (PersonLiveDetail)liveRoomDetail;
            this.setAudienceHostPlay(this.isOfficialRoom);
            AnchorLiveData.getInstance().setDetailInfo(this.roomDetail);
            RoomModeManager.getInstance().setRoomId(this.roomId);
            // The audience mode flag is true only when this page is a CalraVioRoomFragment.
            RoomModeManager.getInstance().setAudienceMode(this instanceof CalraVioRoomFragment);
            RoomRecorder.setStartPosition(this.roomId);
            RoomRecorder.setSource(this.roomDetail.getAnchorName());
            LiveStatsReporter.setRoomId3(this.roomId);
            LiveStatsReporter.setRoomTag(this.roomDetail.getAnchorName());
            RoomModeManager.getInstance().setPlaySource(this.playSource);
            RoomModeManager.getInstance().setDisplayType((int) this.itemId);
            if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
               this.roomDescription = this.roomDetail.getLiveRecordInfo().description;
            }

            if (this.roomDetail != null && this.roomDetail.getLiveRecordInfo() != null) {
               this.hotTopicTitle = this.roomDetail.getLiveRecordInfo().hotTopicTitle;
               this.hotTopicTagId = this.roomDetail.getLiveRecordInfo().tagId;
            }

            // businessId is 1, set by initBusinessId.
            LiveRoomInfoManager.getInstance().setRoomDetail(this.roomDetail, this.businessId);
            LiveRoomInfoManager.getInstance().setAnchorFlag(this.isHostFragment());
            LiveRoomInfoManager.getInstance().setOfficialLive(this.isOfficialRoom);
            // The sell-goods component may not exist yet, so the status is applied when it is
            // created; a status of 9 passes true.
            this.waitForComponent("SellGoodsComponent", new ComponentCreatedCallback<ISellGoodsComponent>() {
               @Override
               public void accept(@NonNull ISellGoodsComponent component) {
                  ILiveRoomDetail detail = liveRoomDetail;
                  if (detail == null) {
                     return;
                  }

                  component.updateLiveStatus(detail.getStatus() == 9);
               }
            });
            if (this.roomDetail != null) {
               this.updateRightUserInfo(this.roomDetail.getLiveAnchorInfo());
            }
         }
      } else if (this.roomDetail != null && this.roomDetail.getRoomId() != this.roomId) {
         this.roomDetail = null;
      }

   }

   @Override
   public void showChargeDialog(long amount, int type, Activity activity, CommonDialog.ButtonCallback callback) {
      DrabeVanCommonUtil.showChargeDialog(amount, type, activity, callback);
   }

   /**
    * Returns the pia component's chat-muted state, and false when there is no pia component.
    */
   public boolean isPiaModeActive() {
      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      if (piaComponent != null) {
         return piaComponent.isChatMuted();
      }

      return false;
   }

   /**
    * Mode queries are paused here and started again in onConnectedChatRoom.
    */
   @Override
   protected void onRoomConnectionLost() {
      RoomModeManager.getInstance().pauseQueryRoomMode();
      PrileTecHelper.getInstance().onChatRoomDisconnected();
      Logger.i("LiveRoomBaseFragment", "onDisconnectChatRoom, roomId = " + this.roomId);
   }

   /**
    * A room restored after being minimized queries its mode at once; a fresh connection restarts
    * the regular query. The pia component is started and the connected flag is set last.
    */
   @Override
   protected void onConnectedChatRoom() {
      RoomCore roomCore = this.getRoomCore();
      if (roomCore != null && roomCore.isReenterRoom()) {
         this.logInfo(" onConnectedChatRoom,此房间时最小化后恢复的，需要立即获取当前房间模式");
         RoomModeManager.getInstance().restartQueryRoomModeNow();
      } else {
         this.logInfo(" onConnectedChatRoom,RoomModeManager onConnectChatRoom");
         RoomModeManager.getInstance().restartQueryRoomMode();
      }

      PrileTecHelper.getInstance().onChatRoomConnected();
      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      if (piaComponent != null) {
         piaComponent.onPiaStart();
      }

      Logger.i("LiveRoomBaseFragment", "onReconnectChatRoom, roomId = " + this.roomId);
      this.chatRoomConnected = true;
   }

   /**
    * No friends-mic info at this level; subclasses may return one.
    */
   public FriendsMicInfoWrapper getFriendsMicInfo() {
      return null;
   }

   @Override
   public ViewGroup getRootView() {
      return (ViewGroup)this.mContainerView;
   }

   /**
    * Compact here means landscape, taken from the activity's orientation.
    */
   protected boolean isCompactMode() {
      return ViewUtils.isLandscape(this.mActivity);
   }

   @Override
   public boolean isLandscapeVideoRoom() {
      return this.isCompactMode() && this.isVideoRoom();
   }

   /**
    * False while no detail is loaded, and also false for the current user when they are an admin,
    * so admins see real identities.
    */
   public boolean isAnonymousRoom() {
      PersonLiveDetail detail = this.roomDetail;
      if (detail == null) {
         return false;
      }

      boolean roomAnon = detail.isAnonymousRoom();
      boolean adminUser = this.isCurrentUserAdmin();
      return roomAnon && !adminUser;
   }

   /**
    * Reads the presenter's flag, which resetCacheForRoom sets back to false; without a presenter
    * the answer is false. Every call also writes a log line.
    */
   public boolean isCurrentUserAdmin() {
      Logger.i("LiveRoomBaseFragment", "mRoomId = " + this.roomId + "currentUserIsAdmin = " + (this.presenter != null && this.presenter.operatorIsAdmin));
      return this.presenter != null && this.presenter.operatorIsAdmin;
   }

   /**
    * Entry point for nickname clicks from NicknameReceiver: the card opens for the current room
    * with the anonymity rule applied, then an open guard dialog is closed.
    */
   public void onNicknameClicked(long uid) {
      this.showUserCardWithRole(uid, false, this.roomId, 0L, 0, null, null);
      if (this.guardDialog != null && this.guardDialog.isShowing()) {
         this.guardDialog.dismiss();
      }

   }

   /**
    * Consumes back only while the topic sheet is showing; otherwise the base class decides.
    */
   @Override
   public boolean onBackPressed() {
      if (this.topicNoticeSheet != null && this.topicNoticeSheet.isShowing2()) {
         this.topicNoticeSheet.dismiss();
         return true;
      }

      return super.onBackPressed();
   }

   /**
    * The description comes from the official info in official rooms and from the record info
    * otherwise, with null turned into an empty string. The sheet takes 58% of the screen height: a
    * 2000 px screen gives (int)(2000 * 0.58) = 1160 px.
    */
   public void showTopicAndNotice() {
      if (this.canUpdateUi()) {
         if (this.roomDetail != null) {
            String description;
            if (this.isOfficialRoom) {
               if (this.roomDetail.getOfficialInfo() != null) {
                  description = this.roomDetail.getOfficialInfo().getDescription();
               } else {
                  description = null;
               }
            } else if (this.roomDetail.getLiveRecordInfo() != null) {
               description = this.roomDetail.getLiveRecordInfo().description;
            } else {
               description = null;
            }

            if (description == null) {
               description = "";
            }

            LiveTopicInfoFragment fragment = LiveTopicInfoFragment.newInstance(this.roomDetail, description, false);
            int height = (int)(DensityUtils.getScreenHeight(this.getContext()) * 0.58);
            this.topicNoticeSheet = VerticalSlideHelper.wrapFragment(fragment);
            this.topicNoticeSheet.setSlideOffset(height).setDraggable(false).setBackgroundRes(LiveDrawableIds.live_common_bg_vertical_slide_layout_white);
            this.topicNoticeSheet.show(this.getChildFragmentManager(), "topic_and_notice");
         }
      }
   }

   /**
    * Nothing is set before a room detail arrives, and targetName is not used.
    */
   @Override
   protected void onGiftPrepare(GiftPanelLoader giftPanelLoader, long targetUid, String targetName) {
      if (this.roomDetail != null) {
         // The loader reads the room (biz type, live id) from its host page; only the receiver is
         // set here.
         giftPanelLoader.setTargetUid(targetUid);
      }
   }

   /**
    * Opens the guard detail page for the given guard type with appId, bizType, anchorUid and
    * roomId appended, replacing an open guard or prediction dialog with the shared tag.
    */
   public void showGuardDetail(int guardType) {
      if (this.roomDetail != null && this.roomDetail.getGuardInfoVO() != null) {
         String url = LiveWebUtil.appendQueryParam(this.roomDetail.getGuardInfoVO().getGuardDetailUrl(), "guardType=" + guardType);
         url = LiveWebUtil.appendQueryParam(url, "appId=0");
         url = LiveWebUtil.appendQueryParam(url, "bizType=" + this.getRoomBizType());
         url = LiveWebUtil.appendQueryParam(url, "anchorUid=" + this.roomDetail.getHostUid());
         url = LiveWebUtil.appendQueryParam(url, "roomId=" + this.roomDetail.getRoomId());
         FragmentManager fragmentManager = this.getChildFragmentManager();
         if (!TextUtils.isEmpty(url)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment oldFrag = fragmentManager.findFragmentByTag("ProvideForH5CustomerDialogFragment");
            Bundle args = new Bundle();
            args.putString(PageParamKeys.positionKey, "bottom");
            args.putInt(PageParamKeys.heightKey, 600);
            args.putString(PageParamKeys.extraUrlKey, url);
            args.putInt(PageParamKeys.showCloseKey, 0);
            this.guardDialog = ProvideForH5CustomerDialogFragment.newInstance(args);

            try {
               if (oldFrag != null) {
                  transaction.remove(oldFrag);
                  transaction.commit();
               }

               this.guardDialog.showAllowingStateLoss(fragmentManager, "ProvideForH5CustomerDialogFragment");
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * Blocked while child protection is on. A user who is not logged in is sent to login and
    * nothing opens, so they must tap again. The URL is the weekly rank URL with appId, bizType,
    * anchorUid, roomId and the current user's guard type, 0 when unknown. The dialog is three
    * quarters of the screen height with integer division: 1999 px gives 1999 / 4 * 3 = 1497 px.
    */
   protected void showGuardRank() {
      if (this.roomDetail != null && this.roomDetail.getGuardInfoVO() != null && !ChildProtectManager.isOpen(this.mContext)) {
         if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(this.mContext);
            return;
         }

         String url = LiveWebUtil.appendQueryParam(this.roomDetail.getGuardInfoVO().getWeeklyRankUrl(), "appId=0");
         url = LiveWebUtil.appendQueryParam(url, "bizType=" + this.getRoomBizType());
         url = LiveWebUtil.appendQueryParam(url, "anchorUid=" + this.roomDetail.getHostUid());
         url = LiveWebUtil.appendQueryParam(url, "roomId=" + this.roomDetail.getRoomId());
         int guardType = 0;
         if (this.currentUserInfo != null && this.currentUserInfo.getGuardGroupVo() != null) {
            guardType = this.currentUserInfo.getGuardGroupVo().getGuardType();
         }

         final String rankUrl = LiveWebUtil.appendQueryParam(url, "guardType=" + guardType);
         if (!TextUtils.isEmpty(rankUrl)) {
            // In orientation mode 2 the dialog opens after 500 ms instead of at once.
            if (this.screenOrientationMode == 2) {
               this.postOnUiThreadDelayed(new Runnable() {
                  @Override
                  public void run() {
                     LiveRoomBaseFragment.this.openBottomWebDialog(rankUrl, DensityUtils.getScreenHeight(LiveRoomBaseFragment.this.getContext()) / 4 * 3);
                  }
               }, 500L);
            } else {
               this.openBottomWebDialog(rankUrl, DensityUtils.getScreenHeight(this.getContext()) / 4 * 3);
            }
         }

      }
   }

   public abstract boolean isAdminRoom();

   @Override
   protected String getGalvoVioPopUrl() {
      // A non-empty URL from the base class wins; null or empty falls back to the shared user rank
      // URL.
      String url = super.getGalvoVioPopUrl();
      if (url != null && !url.isEmpty()) {
         return url;
      }

      return LiveUrls.sharedInstance().liveTocUserRankUrl();
   }

   /**
    * Only for a verified anchor in their own room with a detail loaded; missing cover or title
    * becomes an empty string. A JSON error is printed and gives null.
    */
   @Nullable
   protected String buildShareJson() {
      if (this.isSelfVerifiedAnchor() && this.roomDetail != null) {
         try {
            JSONObject object = new JSONObject();
            object.put("coverUrl", TextUtils.isEmpty(this.roomDetail.getSmallCoverPath()) ? "" : this.roomDetail.getSmallCoverPath());
            object.put("title", !TextUtils.isEmpty(this.roomDetail.getRoomTitle()) ? this.roomDetail.getRoomTitle() : "");
            object.put("roomLink", "iting://open?msg_type=52&live_type=0&liveroom_id=" + this.roomId);
            return object.toString();
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }

      return null;
   }

   /**
    * hostUid must be positive, so an unset 0 never matches the current uid; login info must be
    * present and verified.
    */
   protected boolean isSelfVerifiedAnchor() {
      boolean isHost = this.hostUid > 0L && this.hostUid == UserInfoManager.getUid2();
      boolean isVerified = UserInfoManager.getCurrentInstance().awaitLoginInfo() != null && UserInfoManager.getCurrentInstance().awaitLoginInfo().isVerified();
      return isHost && isVerified;
   }

   public long getAnchorUid() {
      // 0 when no detail is loaded.
      return this.roomDetail != null ? this.roomDetail.getHostUid() : 0L;
   }

   public void setMarryBackground() {
      IRoomBackgroundComponent background = (IRoomBackgroundComponent)this.getComponent("RoomBackgroundComponent");
      if (background != null) {
         background.setBackgroundRes(LiveDrawableIds.live_bg_for_marry_mode);
      }

   }

   /**
    * The sell-goods status is applied when that component exists, and a status of 9 passes true.
    * Status 1 releases the pia effects and stops the shared BGM player for everyone; for a viewer
    * who is not the host and has a detail, it also closes the pia chat.
    */
   @Override
   public void onStatusChanged(final CommonChatRoomStatusChangeMessage message) {
      super.onStatusChanged(message);
      this.waitForComponent("SellGoodsComponent", new ComponentCreatedCallback<ISellGoodsComponent>() {
         @Override
         public void accept(ISellGoodsComponent component) {
            component.updateLiveStatus(message.status == 9);
         }
      });
      if (message.status == 1) {
         PiaEffectPresets.Companion.release();
         PiaBgmPlayer.Companion.getInstance().stop();
      }

      boolean isHost = this.hostUid > 0L && this.hostUid == UserInfoManager.getUid2();
      if (this.roomDetail != null && !isHost && message.status == 1) {
         IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
         if (piaComponent != null) {
            piaComponent.onChatClose();
         }
      }

   }

   /**
    * Adds the message to the chat list and gives it to the pia component. Barrage gets only gift
    * messages, or plain-text messages whose msgType is 0, since && binds tighter than ||; a
    * plain-text message with msgType 1 stays off the barrage.
    */
   @Override
   public void onChatMessage(CommonChatMessage message) {
      if (this.canUpdateUi()) {
         IChatListComponent chatList = (IChatListComponent)this.getComponent("ChatListComponent");
         if (chatList != null) {
            chatList.addMessage(message);
         }

         IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
         if (piaComponent != null) {
            piaComponent.onChatMessage(message);
         }

         ILiveBarrageComponent barrage = (ILiveBarrageComponent)this.getComponent("LiveBarrageComponent");
         if (barrage != null && barrage.isBarrageEnabled()) {
            MessageType2 itemViewType = message.itemViewType;
            if (itemViewType == MessageType2.TYPE_COMMON_GIFT || itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT && message.mMsgType == 0) {
               barrage.processChatMessage(message);
            }
         }
      }

   }

   /**
    * super runs and the log is written even for a null message; the chat list removes the line by
    * message id only when the UI can update.
    */
   @Override
   public void onChatWithdrawn(CommonWithdrawChatMsg msg) {
      super.onChatWithdrawn(msg);
      Logger.i("LiveRoomBaseFragment", "onReceiveWithdrawChatMsg, CommonWithdrawChatMsg = " + msg);
      if (this.canUpdateUi() && msg != null) {
         IChatListComponent chatList = (IChatListComponent)this.getComponent("ChatListComponent");
         if (chatList != null) {
            chatList.removeMessage(msg.msgId);
         }
      }

   }

   /**
    * Updates an existing line in the chat list instead of adding one.
    */
   @Override
   public void onChatMessageReceived(CommonChatMessage message) {
      if (this.canUpdateUi()) {
         IChatListComponent chatList = (IChatListComponent)this.getComponent("ChatListComponent");
         if (chatList != null) {
            chatList.updateMessage(message);
         }
      }

   }

   @Override
   public void onFloatingTick() {
   }

   /**
    * Goes to the chat list's showMessage only, without the barrage or pia steps of
    * onChatMessageAdded.
    */
   @Override
   public void onMessageReceived(CommonChatMessage message) {
      if (this.canUpdateUi()) {
         IChatListComponent chatList = (IChatListComponent)this.getComponent("ChatListComponent");
         if (chatList != null) {
            chatList.showMessage(message);
         }
      }

   }

   @Override
   public void onShowTips(String text) {
   }

   @Override
   public void onRoomTip(String text) {
   }

   /**
    * After super, the chat guide shows the first-charge notice when the UI can update.
    */
   @Override
   public void onFirstChargeNotify(FirstChargeNotify notify) {
      super.onFirstChargeNotify(notify);
      if (this.canUpdateUi()) {
         IChatListGuideComponent guide = (IChatListGuideComponent)this.getComponent("ChatListGuideComponent");
         if (guide != null) {
            guide.showFirstCharge(notify);
         }
      }

   }

   @Override
   public void onGetNewCoupon(CommonGetNewCouponMsg msg) {
   }

   /**
    * Bullets reach the barrage only while it is enabled; a null bullet still goes to super.
    */
   @Override
   public void onBullet(CommonChatBullet bullet) {
      super.onBullet(bullet);
      if (bullet != null) {
         ILiveBarrageComponent barrage = (ILiveBarrageComponent)this.getComponent("LiveBarrageComponent");
         if (barrage != null && barrage.isBarrageEnabled()) {
            barrage.processBullet(bullet);
         }
      }

   }

   /**
    * After super, the room mode is left and the PK helper is told about the kick.
    */
   @Override
   protected void onKickOutChatRoom() {
      super.onKickOutChatRoom();
      RoomModeManager.getInstance().onLeaveRoomMode();
      PrileTecHelper.getInstance().onKickOut();
      Logger.i("LiveRoomBaseFragment", "onKickOutChatRoom, roomId = " + this.roomId);
   }

   /**
    * Order: super, then the own-join welcome handling, then the pia component.
    */
   @Override
   public void onUserJoin(CommonChatUserJoinMessage message) {
      super.onUserJoin(message);
      this.handleSelfJoin(message);
      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      if (piaComponent != null) {
         piaComponent.onUserJoin(message);
      }

   }

   /**
    * An enter animation needs an animated style above 0 and no landscape video room, and is
    * suppressed by the same chat-mode rule as shouldInterceptGift. Example: the current user's own
    * join still animates in chat mode.
    */
   @Override
   protected boolean shouldPlayEnterAnim(CommonChatUserJoinMessage message) {
      IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
      boolean chatVisible = piaComponent != null ? piaComponent.isChatVisible() : false;
      boolean isSelf = message.uid() == UserInfoManager.getUid2();
      boolean suppressed = this.isChatModeEnabled() && !isSelf && chatVisible;
      return message.mAnimatedStyleType > 0 && !this.isLandscapeVideoRoom() && !suppressed;
   }

   @Override
   public boolean isAnchorFollowed() {
      // False until the detail and its anchor info are both present.
      return this.roomDetail != null && this.roomDetail.getLiveAnchorInfo() != null ? this.roomDetail.isFollowed() : false;
   }

   /**
    * The factory may return null for a view type, in which case no line is added.
    */
   @Override
   protected void addUserEnterMessage(MessageType2 viewType, CommonChatUserJoinMessage message) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(viewType, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   /**
    * The user's own message, as the room presenter hands it on before sending it (the hall and
    * course rooms show it in their chat list too): shown as a locally created one.
    */
   @Override
   public void onChatMessageSent(CommonChatMessage message) {
      onChatMessageAdded(message);
   }

   // The room's components (AudienceComponentInteraction's line hints) add messages by this name.
   @Override
   public void addChatMessage(CommonChatMessage message) {
      this.onChatMessageAdded(message);
   }

   /**
    * The single sink for locally created chat lines: super first, then the chat list shows the
    * line, the barrage takes gift or plain-text lines with msgType 0, and the pia component gets
    * it as a system message. A null message or a page that cannot update does nothing beyond
    * super.
    */
   @Override
   public void onChatMessageAdded(CommonChatMessage message) {
      super.onChatMessageAdded(message);
      if (message != null) {
         if (this.canUpdateUi()) {
            IChatListComponent listView = (IChatListComponent)this.getComponent("ChatListComponent");
            if (listView != null) {
               listView.showMessage(message);
            }

            ILiveBarrageComponent barrage = (ILiveBarrageComponent)this.getComponent("LiveBarrageComponent");
            if (barrage != null && barrage.isBarrageEnabled()) {
               MessageType2 itemViewType = message.itemViewType;
               if (itemViewType == MessageType2.TYPE_COMMON_GIFT || itemViewType == MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT && message.mMsgType == 0) {
                  barrage.processChatMessage(message);
               }
            }

            IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
            if (piaComponent != null) {
               piaComponent.onSystemChatMessage(message);
            }

         }
      }
   }

   /**
    * A red packet type of 10 uses the box or new-year claim view; every other type uses the plain
    * claim view.
    */
   @Override
   public void onRedPacketGot(CommonChatGetRedPacketMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("LiveRoomBaseFragment", "addGetRedPacketNoticeMessage " + message);
      CommonChatMessage chatMessage;
      if (message.mRedPacketType == 10) {
         chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET, message);
      } else {
         chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_CLAIM_RED_PACKET, message);
      }

      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   /**
    * The call-to-action view is used only when both the URL and its link text are non-empty;
    * otherwise it is a plain system notice.
    */
   @Override
   public void onNoticeMessage(CommonChatRoomNoticeMessage message) {
      MessageType2 viewType = MessageType2.TYPE_COMMON_SYSTEM_NOTICE;
      if (!TextUtils.isEmpty(message.url) && !TextUtils.isEmpty(message.urlText)) {
         viewType = MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION;
      }

      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(viewType, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   @Override
   public void onRedirectUrlChanged(String text) {
      // The bottom bar is cast to the BottomBarView class, not to an interface.
      BottomBarView bottomBar = (BottomBarView)this.getComponent("BottomBarComponent");
      if (bottomBar != null) {
         bottomBar.showTipMessage(text);
      }

   }

   /**
    * After super, the online count, play count and hot score are written into the cached record
    * info in place.
    */
   @Override
   public void onOnlineUserList(CommonChatRoomOnlineUserListMsg msg) {
      super.onOnlineUserList(msg);
      if (msg != null) {
         if (this.roomDetail != null) {
            if (this.roomDetail.getLiveRecordInfo() != null) {
               this.roomDetail.getLiveRecordInfo().onlineCount = msg.onlineCount;
               this.roomDetail.getLiveRecordInfo().playCount = msg.playCnt;
               this.roomDetail.getLiveRecordInfo().hotScore = msg.hotScore;
            }
         }
      }
   }

   /**
    * A function flag of 0 turns celebration off whatever the switch says; otherwise the switch
    * flag decides. The celebration type is always copied, and the header redraws even without a
    * detail.
    */
   @Override
   public void onSpecialModeChanged(CommonRoomSpecialMode mode) {
      if (this.canUpdateUi()) {
         if (mode != null) {
            if (this.getRoomDetail() != null) {
               if (mode.getFunctionFlag() == 0) {
                  this.getRoomDetail().setCelebrationFlag(false);
               } else {
                  this.getRoomDetail().setCelebrationFlag(mode.getSwitchFlag());
               }

               this.getRoomDetail().setCelebrationType(mode.getCelebrationType());
            }

            ILamiaHeaderComponent header = (ILamiaHeaderComponent)this.getComponent("LamiaHeaderComponent");
            if (header != null) {
               header.updateCelebration();
            }
         }
      }
   }

   public boolean isVerifiedSelf() {
      return this.isSelfVerifiedAnchor();
   }

   @Override
   public void onAnchorMessage(CommonChatAnchorMessage message) {
      // The factory gets whether this is an admin room and whether the current user is an admin.
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createAnchorAutoSpeakMsg(message, this.isAdminRoom(), this.isCurrentUserAdmin());
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   /**
    * After super, business type 2 shows the vote and type 3 hides it; a null type or any other
    * type does nothing here.
    */
   @Override
   public void onBusinessMessage(CommonBusinessMsg msg) {
      super.onBusinessMessage(msg);
      if (msg.getType() != null) {
         if (msg.getType().intValue() == 2) {
            ILiveVoteComponent vote = (ILiveVoteComponent)this.getComponent("ZenmeRelComponent");
            if (vote != null) {
               vote.showVote();
            }
         } else if (msg.getType().intValue() == 3) {
            ILiveVoteComponent vote = (ILiveVoteComponent)this.getComponent("ZenmeRelComponent");
            if (vote != null) {
               vote.hideVote();
            }
         }
      }

   }

   /**
    * An empty text is ignored. The dialog shows when no time is stored (0 or less) or the stored
    * time is more than 48 hours old; otherwise only an error is logged. The stored time is only
    * read here.
    */
   @Override
   public void onHostNotice(String text) {
      if (!TextUtils.isEmpty(text)) {
         long lastNotifyTime = TingDataStore.getInstance(this.getContext()).getLong("live_last_update_notify_time");
         if (lastNotifyTime <= 0L || this.isExpired(lastNotifyTime)) {
            new LiveUpdateNoticeDialog.LiveUpdateNoticeDialogBuilder().setContext(this.getContext()).setFragmentManager(this.getChildFragmentManager()).setTitle(text).setTimeoutMillis(this.getLiveRecordId()).build().show("app_update");
         } else {
            LiveCommonUtils2.LiveLog.logInfo("ERROR: VersionUpdataTips is not expired !!!!!!!!!!!!!!!!!!!!!");
         }

      }
   }

   @Override
   public void onNetworkChanged(boolean connected, boolean changed) {
      super.onNetworkChanged(connected, changed);
   }

   /**
    * After super, the chat guide shows the guard guide when the UI can update.
    */
   @Override
   public void onGuardGuide(LiveGuardGuideBean guideBean) {
      super.onGuardGuide(guideBean);
      if (this.canUpdateUi()) {
         IChatListGuideComponent guide = (IChatListGuideComponent)this.getComponent("ChatListGuideComponent");
         if (guide != null) {
            guide.showGuardGuide(guideBean);
         }
      }

   }

   /**
    * Hook for subclasses; the response may be null.
    */
   public void onPiaStatusChanged(@Nullable CommonPiaStatusRsp rsp) {
   }

   /**
    * The anchor message's visibility also drives the friend-mode PK panel through setFocused.
    */
   @Override
   public void onAnchorMessageDisplayChanged(boolean showing) {
      super.onAnchorMessageDisplayChanged(showing);
      this.setFocused(showing);
   }

   public void onRoomOpened() {
   }

   /**
    * The global room cache is cleared after super resets the room.
    */
   @Override
   public void onRoomReset() {
      super.onRoomReset();
      RoomGlobalCache.clear();
   }

   @Override
   public void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage message) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   public void onFocusChanged() {
   }

   /**
    * Opens the fans-club H5 page after a follow change, only when the detail has a non-empty
    * fans-club URL.
    */
   @Override
   public void onFollowChanged() {
      PersonLiveDetail detail = this.roomDetail;
      if (detail == null || TextUtils.isEmpty(detail.getFansClubHtmlUrl())) {
         return;
      }

      this.openH5Dialog(this.roomDetail.getFansClubHtmlUrl());
   }

   public void onFullScreenChanged(boolean fullScreen) {
   }

   /**
    * A finished combo is shown as a gift line.
    */
   @Override
   public void onGiftComboOver(CommonChatGiftComboOverMessage message) {
      super.onGiftComboOver(message);
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   /**
    * Shares the send-red-packet view type with onTimedRedPacket.
    */
   @Override
   public void onRedPacket(CommonChatRedPacketMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("LiveRoomBaseFragment", "addRedPacketNoticeMessage " + message);
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   @Override
   public void onTimedRedPacket(CommonChatTimedRedPacketMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("LiveRoomBaseFragment", "addTimeRedPacketNoticeMessage " + message);
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SEND_RED_PACKET, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   @Override
   protected Checkable[] createAnimPlugins() {
      // Two guide conditions, for the bottom bar and red packets, each given this page.
      return new Checkable[]{new BottomBarGuideCondition(this), new RedPackGuideCondition(this)};
   }

   public abstract void initInteractionHelper();

   protected void onPreSetup() {
   }

   protected void onPrepareHook() {
   }

   /**
    * Handles only results from the image multi-pick page: the path of the first picked image is
    * uploaded as the room background. requestCode is not read, an empty list does nothing, and
    * params[0] is expected to be a list of ImgItem.
    */
   @Override
   public void dispatch(Class<?> cls, int requestCode, Object... params) {
      if (ImageMultiPickFragment.class == cls && params != null && params.length > 0) {
         List list = (List)params[0];
         if (!list.isEmpty()) {
            LiveCommonUtils2.LiveLog.logInfo("onFinishCallback select image path: " + ((ImgItem)list.get(0)).getPath());
            this.presenter.uploadBackgroundImage(((ImgItem)list.get(0)).getPath());
         }
      }

   }

   public void onScaleChanged(float scale) {
   }

   public void onScreenLockEffect() {
      this.trackClick("屏蔽特效");
   }

   /**
    * After super, the fans-club count is always updated; a type of 1 also marks the current user
    * as joined.
    */
   @Override
   public void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage message) {
      super.onFansClubUpdate(message);
      if (message != null && this.getRoomDetail() != null) {
         this.getRoomDetail().updateFansClubCount(message.cnt);
         if (message.type == 1) {
            this.getRoomDetail().updateFansClubJoinStatus(true);
         }
      }
   }

   /**
    * Applies only to a skin for this room, with a detail and anchor info loaded: static and
    * dynamic background URLs are stored, the background redraws, and friend mode gets the new
    * static URL.
    */
   @Override
   public void onSkinUpdate(CommonChatRoomSkinUpdateMessage message) {
      if (message != null) {
         if (this.roomDetail != null) {
            if (this.roomDetail.getLiveAnchorInfo() != null) {
               if (message.roomId == this.roomId) {
                  this.roomDetail.getLiveAnchorInfo().bgImagePath = message.bgUrl;
                  this.roomDetail.getLiveAnchorInfo().dynamicBgUrl = message.dynamicBgUrl;
                  this.refreshRoomBackground();
                  IFriendModeComponent friendMode = (IFriendModeComponent)this.getComponent("FriendModeComponent");
                  if (friendMode != null) {
                     friendMode.updateBackground(message.bgUrl);
                  }
               }

            }
         }
      }
   }

   public int getMainColor() {
      return this.mainColor;
   }

   @Override
   public void onWantPlayGame(CommonChatWantPlayGameMessage message) {
      super.onWantPlayGame(message);
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_WANT_PLAY_GAME, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }

   }

   public void onSpecialFlagChanged(boolean flag) {
   }

   /**
    * The pia component hears the warning only when a chat line was created for it.
    */
   @Override
   public void onWarning(CommonChatRoomWarningMessage message) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_WARNING, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
         IPiaModeComponent piaComponent = (IPiaModeComponent)this.getComponent("PiaModeComponent");
         if (piaComponent != null) {
            piaComponent.onRoomWarning(message);
         }
      }

   }

   @Override
   public GiftPanelLoader getGiftPanelPreloader() {
      // The shared LiveGiftLoader instance; onGiftPanelRelease clears it, and onReceiveGiftMessage
      // records combos against it.
      return GiftPanelLoader.getInstance(LiveGiftLoader.class);
   }

   public void onChatRoomVideo() {
   }

   /**
    * Same steps as collapseRoomPanel.
    */
   public void collapseRoomPanelOnce() {
      try {
         ITelroRexComponent rightView = (ITelroRexComponent)this.getComponent("TelroRexComponent");
         if (rightView != null) {
            rightView.setClearScreen(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.setFunctionLayoutHidden(false);
   }

   /**
    * Sets the chat list's top margin to the given value.
    */
   public void scrollChatList(int margin) {
      IChatListComponent chatList = (IChatListComponent)this.getComponent("ChatListComponent");
      if (chatList != null) {
         chatList.setTopMargin(margin);
      }

   }

   /**
    * Header height from the position manager plus 10 dp; with no position info only the 10 dp
    * remains. Example: a 120 px header at density 3 gives 120 + 30 = 150 px.
    */
   @Override
   public int getHeaderHeight() {
      LiveViewPositionInfo positionInfo = LiveViewPositionManager.getInstance().getPositionInfo("type_full_header");
      return (positionInfo != null ? positionInfo.getHeight() : 0) + DensityUtil.dp2px(10);
   }

   /**
    * After super, gifts flagged needRecord are recorded for combos. The pop component is cast to
    * the audience interface; a failure is logged with the room's business type and printed, so the
    * gift pop is just skipped.
    */
   @Override
   public void onReceiveGiftMessage(GiftShowTask giftTask) {
      super.onReceiveGiftMessage(giftTask);
      if (giftTask.needRecord) {
         LiveGiftLoader loader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
         GiftComboRecorder.getInstance().record(giftTask, loader);
      }

      try {
         IEnterAndGiftPopComponent popComponent = (IAudienceEnterAndGiftPopComponent)this.getComponent("EnterAndGiftPopComponent");
         if (popComponent != null) {
            popComponent.showGiftPop(giftTask);
         }
      } catch (Exception e) {
         BusinessLogger.logWithBusiness(this.getRoomBizType(), "init GiftPopComponent exception." + Log.getStackTraceString(new Throwable()));
         e.printStackTrace();
      }
   }

   @Override
   public void onPlayTimeUpdate(long currentTime, long totalTime) {
   }

   /**
    * -1 when no detail or record info is loaded.
    */
   protected long getLiveRecordId() {
      PersonLiveDetail detail = this.roomDetail;
      if (detail != null && detail.getLiveRecordInfo() != null) {
         return this.roomDetail.getLiveRecordInfo().id;
      }

      return -1L;
   }

   public int getSubColor() {
      return this.subColor;
   }

   public PersonLiveDetail getRoomDetail() {
      return this.roomDetail;
   }

   /**
    * Synchronized so two release calls cannot interleave. The room is left only while the mic
    * service is publishing, passing whether this user is the mic anchor; unInit runs whenever a
    * service exists.
    */
   public synchronized void releaseMicService(boolean force) {
      IXmMicService service = this.getMicService();
      if (service != null) {
         if (service.isPublish()) {
            service.leaveRoom(force, this.getMicRole() == 1);
         }

         service.unInit();
      }
   }

   /**
    * Refreshing AI status feeds the view model, whose observer runs loadAiConfig.
    */
   @Override
   public void onLogin(LoginInfoModelNew loginInfo) {
      super.onLogin(loginInfo);
      this.loginViewModel.refreshAiStatus();
   }

   @Override
   public void onCouponViewStatusChange(CommonCouponShowViewStatusMsg msg) {
      super.onCouponViewStatusChange(msg);
      LiveCommonUtils2.LiveLog.logInfoWithTag("LiveRoomBaseFragment", "onGetCouponViewStatusChangeMsg:" + msg.toString());
   }

   /**
    * Skipped in official rooms; only an AudienceHeaderComponent header plays the relation
    * animation with the icon and count.
    */
   @Override
   public void onFansProgress(LiveFansProgressBean bean) {
      if (this.canUpdateUi() && !this.isOfficialRoom) {
         ILamiaHeaderComponent header = (ILamiaHeaderComponent)this.getComponent("LamiaHeaderComponent");
         if (header instanceof AudienceHeaderComponent) {
            ((AudienceHeaderComponent)header).playRelationAnimation(bean.getIcon(), bean.getCount());
         }
      }
   }

   /**
    * Closes the topic sheet only while it is showing; closeTopicSheet does the same for outside
    * callers.
    */
   protected void dismissTopicSheet() {
      if (this.topicNoticeSheet != null && this.topicNoticeSheet.isShowing2()) {
         this.topicNoticeSheet.dismiss();
      }
   }

   public void closeTopicSheet() {
      if (this.topicNoticeSheet != null && this.topicNoticeSheet.isShowing2()) {
         this.topicNoticeSheet.dismiss();
      }
   }

   /**
    * The report action calls onAnonymityReport with false, the live id and the uid; it returns
    * null as the Kotlin Unit result.
    */
   public void showAnonymityReport(long uid) {
      AnonymityReportDialog dialog = AnonymityReportDialog.newInstance();
      dialog.setReportAction(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            LiveRoomBaseFragment fragment = LiveRoomBaseFragment.this;
            fragment.onAnonymityReport(false, fragment.getLiveId(), uid);
            return null;
         }
      });
      DialogHelper.showDialog(dialog, this.getChildFragmentManager());
   }

   /**
    * Same flow as showOpenManagementList with list type 1, but with a dark background whose top
    * two corners are rounded by 16 dp and bottom corners square. The radii array lists x and y per
    * corner, top-left first; at density 3 each top radius is 48 px.
    */
   protected void showForbidList() {
      if (this.canUpdateUi()) {
         PersonLiveDetail detail = this.roomDetail;
         if (detail != null && detail.getLiveRecordInfo() != null) {
            Reference reference = this.forbidListRef;
            if (reference != null && reference.get() != null) {
               this.forbidListRef.get().dismiss();
            }

            LiveManagementFragment fragment = LiveManagementFragment.newInstance(this.getRoomBizType(), this.getRoomId(), this.getLiveId(), 1);
            // No fixed height: the management panel wraps its list (a height of 0 lets the window wrap
            // its content).
            int height = 0;
            VerticalSlideHelper.VerticalSlideHandle handle = VerticalSlideHelper.wrapFragment(fragment);
            handle.setSlideOffset(height);
            handle.setDraggable(false);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(this.getResources().getColor(ColorResources.live_color_262626));
            drawable.setCornerRadii(new float[]{DensityUtils.dp2px(this.getContext(), 16.0F), DensityUtils.dp2px(this.getContext(), 16.0F),
                    DensityUtils.dp2px(this.getContext(), 16.0F), DensityUtils.dp2px(this.getContext(), 16.0F), 0.0F, 0.0F, 0.0F, 0.0F});
            handle.setBackground(drawable);
            handle.show(this.getChildFragmentManager(), "forbid-list");
            this.forbidListRef = new WeakReference<>(handle);
         }
      }
   }

   /**
    * After super, a null text becomes empty and a null tag becomes 0; both go into the cached
    * record info, then into the announcement draft through fillHotTopicParams.
    */
   @Override
   public void onHotTopicMessage(CommonChatHotTopicMessage message) {
      super.onHotTopicMessage(message);
      this.hotTopicTitle = message.getTxt() == null ? "" : message.getTxt();
      this.hotTopicTagId = message.getTagId() == null ? 0L : (int) message.getTagId().longValue();
      PersonLiveDetail detail = this.roomDetail;
      if (detail != null && detail.getLiveRecordInfo() != null) {
         this.roomDetail.getLiveRecordInfo().tagId = this.hotTopicTagId;
         this.roomDetail.getLiveRecordInfo().hotTopicTitle = this.hotTopicTitle;
      }

      AnnounceCache.updateTopic(this.hostUid, this.roomId, announceDraft -> this.fillHotTopicParams(announceDraft));
   }

   /**
    * Needs the room core to wire the mode query source and the recorder's event and playback
    * listeners; without it only a debug toast appears. The two PK managers are read from fields,
    * so this must run after initMessageManagers creates them.
    */
   protected void initModeManager() {
      if (this.getRoomCore() != null) {
         RoomModeManager.getInstance().setQueryCallbackSource(this.getRoomCore().getRoomService());
         RoomRecorder.setEventListener(this.getRoomCore().getLoveMessageManager());
         RoomRecorder.setPlaybackListener(this.getRoomCore().getLoveDispatcher());
      } else {
         ToastUtil.showDebug("initModeManager getRoomnCore null");
      }

      LiveStatsReporter.setRoomStateListener(this.pkMessageManager);
      LiveStatsReporter.setRoomListener(this.pkMessageDispatcher);
   }

   /**
    * The next room must not count as a common start, so both the field and the outgoing bundle are
    * set to false; pia effects are released before super switches.
    */
   @Override
   public void switchRoom(long newRoomId, Bundle bundle) {
      this.commonStartRoom = false;
      bundle.putBoolean("commonStartRoom", false);
      PiaEffectPresets.Companion.release();
      super.switchRoom(newRoomId, bundle);
   }

   /**
    * In an official channel that is not an admin room the official text replaces the normal text;
    * an empty text shows nothing.
    */
   @Override
   public void onOfficialTimer(LiveOfficialTimerMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("\u5b98\u65b9\u76f4\u64ad\u95f4\uff1a", "\u5b9a\u65f6\u6d88\u606f-" + message.toString());
      String txt = message.getTxt();
      if (this.isOfficialChannel && !this.isAdminRoom()) {
         txt = message.getOfficialTxt();
      }

      if (!TextUtils.isEmpty(txt)) {
         try {
            ITelroRexComponent rightView = (ITelroRexComponent)this.getComponent("TelroRexComponent");
            if (rightView != null) {
               rightView.showOfficialTimer(message.getRemainTime(), txt);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * After super, the birthday component gets the info; any lookup or cast failure is caught and
    * printed.
    */
   @Override
   public void onBirthInfo(CommonBirthInfoMessage message) {
      super.onBirthInfo(message);
      try {
         BirthInfoListener birthDay = (BirthInfoListener)this.getComponent("BirthDayComponent");
         if (birthDay != null) {
            birthDay.onBirthInfo(message);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onGiftPanelRelease() {
      // Drops the shared loader that getGiftPanelPreloader returns.
      GiftPanelLoader loader = GiftPanelLoader.getInstance(LiveGiftLoader.class);
      if (loader != null) {
         GiftPanelLoader.clearInstance(LiveGiftLoader.class);
      }
   }

   /**
    * The noble purchase is always for the room's host uid.
    */
   public void buyNobleForHost(int nobleType) {
      super.buyNoble(nobleType, this.getHostUid());
   }

   @Override
   public void onOfficialNotice(LiveOfficialNoticeMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("\u5b98\u65b9\u76f4\u64ad\u95f4\uff1a", "\u901a\u77e5\u6d88\u606f-" + message.toString());
      IOfficialComponent official = (IOfficialComponent)this.getComponent("OfficialComponent");
      if (official != null) {
         official.onOfficialNotice(message);
      }
   }

   public boolean isNotCommonStartRoom() {
      return !this.commonStartRoom;
   }

   @Override
   public void onAvatarDecorate(LiveRoomAvatarDecorate roomAvatarDecorate) {
      if (this.canUpdateUi()) {
         if (this.getRoomDetail() != null && this.getRoomDetail().getLiveAnchorInfo() != null) {
            this.getRoomDetail().getLiveAnchorInfo().roomAvatarDecorate = roomAvatarDecorate;
         }

         ILamiaHeaderComponent header = (ILamiaHeaderComponent)this.getComponent("LamiaHeaderComponent");
         if (header != null) {
            header.updateAvatarDecorate();
         }
      }
   }

   /**
    * Clearing the AI info triggers loadAiConfig with null, which clears the stored helper info.
    */
   @Override
   public void onLogout(LoginInfoModelNew loginInfo) {
      super.onLogout(loginInfo);
      this.loginViewModel.getAiInfo().setValue(null);
   }

   /**
    * Same cast as in onReceiveGiftMessage; a failure is only printed.
    */
   @Override
   protected void onUserEnterPop(CommonChatUserJoinMessage message) {
      try {
         IEnterAndGiftPopComponent popComponent = (IAudienceEnterAndGiftPopComponent)this.getComponent("EnterAndGiftPopComponent");
         if (popComponent != null) {
            popComponent.showEnterPop(message);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   protected boolean isVideoRoom() {
      PersonLiveDetail detail = this.roomDetail;
      // Media type 2 is the value tested here; isLandscapeVideoRoom relies on it.
      return detail != null && detail.getMediaType() == 2;
   }

   protected void showTuningPanel() {
      if (this.canUpdateUi()) {
         ICommonTuningComponent tuning = (ICommonTuningComponent)this.getComponent("CommonTuningComponent");
         if (tuning != null) {
            tuning.showTuningPanel();
         }
      }
   }

   @Override
   public Fragment getFragment() {
      return this;
   }

   @Override
   public void onNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage message) {
      // A null message or missing detail leaves the noble count unchanged.
      if (message != null) {
         PersonLiveDetail detail = this.roomDetail;
         if (detail != null) {
            detail.updateOnlineNobleCount(message.cnt);
         }
      }
   }

   /**
    * Only adds a chat line; the presenter's admin flag is not changed here.
    */
   @Override
   public void onAdminChanged(boolean isAdmin) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_ADMIN_CHANGE, isAdmin);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }
   }

   /**
    * Read by applyRoomDetail when the detail is handed to LiveRoomInfoManager.
    */
   @Override
   protected void initBusinessId() {
      this.businessId = 1;
   }

   /**
    * Skipped without a detail or while the screen is cleared. The URL gets roomId, liveId,
    * anchorUid and predictionId in that order, and the dialog shares its tag with the guard
    * dialog, so it replaces an open one. showNow adds it at once instead of scheduling the show.
    */
   public void showPredictionDialog(long predictionId) {
      if (this.roomDetail != null && !LiveClearScreenManager.getInstance().isClear()) {
         String url = LiveWebUtil.appendQueryParam(LiveWebUtil.appendQueryParam(LiveWebUtil.appendQueryParam(LiveWebUtil.appendQueryParam(LiveUrls.sharedInstance().predictionHomeUrl(), "roomId=" + this.roomDetail.getRoomId()),
                 "liveId=" + this.roomDetail.getLiveId()), "anchorUid=" + this.roomDetail.getHostUid()), "predictionId=" + predictionId);
         FragmentManager fragmentManager = this.getChildFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         Fragment oldFragment = fragmentManager.findFragmentByTag("ProvideForH5CustomerDialogFragment");
         Bundle args = new Bundle();
         args.putString(PageParamKeys.positionKey, "bottom");
         args.putInt(PageParamKeys.heightKey, 445);
         args.putString(PageParamKeys.extraUrlKey, url);
         args.putInt(PageParamKeys.showCloseKey, 0);
         this.predictionDialog = ProvideForH5CustomerDialogFragment.newInstance(args);
         try {
            if (oldFragment != null) {
               transaction.remove(oldFragment);
               transaction.commit();
            }

            this.predictionDialog.showNow(fragmentManager, "ProvideForH5CustomerDialogFragment");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * After super, the chat guide shows the PK reminder.
    */
   @Override
   public void onRemindPk(LiveRemindPkMsg msg) {
      super.onRemindPk(msg);
      IChatListGuideComponent guide = (IChatListGuideComponent)this.getComponent("ChatListGuideComponent");
      if (guide != null) {
         guide.showRemindPk(msg);
      }
   }

   /**
    * onPrepareHook runs only after super has finished readying the components.
    */
   @Override
   public void onComponentsReady() {
      super.onComponentsReady();
      this.onPrepareHook();
   }

   /**
    * Order: super sets up the base managers and chatManager, then the PK, PK dispatcher and game
    * managers are built on it and registered by name. The status listener is added to the game
    * hub, the mic service is stored in the holder, and initModeManager runs last because it reads
    * the PK managers.
    */
   @Override
   protected void initMessageManagers() {
      super.initMessageManagers();
      this.registerManager("PkMessageManager", this.pkMessageManager = new ChatServiceImpl(this.chatManager));
      this.registerManager("PkMessageDispatcherManager", this.pkMessageDispatcher = new PkPropPanelPresenter(this.chatManager));
      this.registerManager("IOpenGameMessageDispatcherManager", this.openGameMessageManager = new GameMessageHub(this.chatManager));
      RoomMessageHandler listener = this.openGameListener = new RoomMessageHandler(this);
      this.openGameMessageManager.addStatusListener(listener);
      MicServiceHolder.setMicService(this.getMicService());
      this.initModeManager();
   }

   public void onRoomOpenedHook() {
   }

   @Override
   public void refreshRoomDetail() {
      // Asks the presenter for the detail only when both the presenter and the UI are available.
      if (this.presenter != null && this.canUpdateUi()) {
         this.presenter.requestRoomDetail(this.getRoomId());
      }
   }

   /**
    * Routes to the notice page only when a detail with record info is loaded.
    */
   public void showNoticePage() {
      if (this.canUpdateUi()) {
         PersonLiveDetail detail = this.roomDetail;
         if (detail != null && detail.getLiveRecordInfo() != null) {
            LiveUrlUtils.routeScheme(LiveTocLinks.getNoticeUrl());
         }
      }
   }

   /**
    * Nothing is parsed here; onCreate reads commonStartRoom from the arguments.
    */
   @Override
   protected void parseBundle(Bundle bundle) {
   }

   @Override
   protected String getPageLogicName() {
      return this.getClass().getSimpleName();
   }

   /**
    * Applies the anonymity rule without an ignore flag, then opens the full card for the current
    * room from the PK panel path; withCancelListener decides whether cancelling reaches
    * onDialogCancelled.
    */
   public void showUserCard(long uid, boolean withCancelListener) {
      PersonLiveDetail detail = this.roomDetail;
      if (detail != null && detail.getLiveRecordInfo() != null) {
         long selfUid = UserInfoManager.getUid2();
         long anchorUid = ((LiveUserInfo)this.roomDetail.getLiveAnchorInfo()).uid;
         if (this.isAnonymousRoom() && uid != this.getHostUid() && uid != selfUid) {
            this.showAnonymityReport(uid);
            return;
         }

         this.showUserCardDialog(withCancelListener);
         this.userCardDialog.showFromPkPanel(anchorUid, uid, false, this.roomId, 0L, 0, this.isHostFragment());
      }
   }

   @Override
   public LiveUserInfo getCurrentUserInfo() {
      return this.currentUserInfo;
   }

   public void showThemeEditDialog() {
      // The dialog is kept so onAreaConfigUpdate can pass new area lists to it.
      this.themeEditDialog = SyreDorEditDialog.open(this, 1, this.getRoomId(), UserInfoManager.getUid2());
   }

   /**
    * Action 1 marks the room official and reloads the detail. Action 2 in a non-admin official
    * channel either routes to the next room's scheme or, with official info, ends the official
    * live: restores the screen, copies the follow flag, then finishes the room when the config
    * says so, or shows the end recommendation, closes IM, marks the record status 1 and stops the
    * video. Outside an official channel, or in an admin room, action 2 only clears the official
    * flags. Other actions do nothing.
    */
   @Override
   public void onOfficialSwitch(LiveOfficialSwitchMessage message) {
      LiveCommonUtils2.LiveLog.logInfoWithTag("\u5b98\u65b9\u76f4\u64ad\u95f4\uff1a",
              "\u5207\u6362\u623f\u95f4\u6d88\u606f-" + message.toString());
      if (message.getAction() == 1) {
         this.setAudienceHostPlay(true);
         this.isOfficialRoom = true;
         this.showOfficialRoom();
         return;
      }

      if (message.getAction() == 2) {
         if (!this.isAdminRoom()) {
            if (this.isOfficialChannel) {
               if (!TextUtils.isEmpty(message.getNextItingUrl())) {
                  this.setAudienceHostPlay(false);
                  LiveUrlUtils.routeScheme(message.getNextItingUrl());
               } else {
                  OfficialLiveInfo officialInfo = this.roomDetail != null ? this.roomDetail.getOfficialInfo() : null;
                  if (officialInfo != null) {
                     LiveClearScreenManager.getInstance().restoreShowScreen();
                     LiveUserInfo anchorInfo = new PersonLiveDetail.LiveAnchorInfo();
                     this.roomDetail.setFollowed(officialInfo.getFollowFlag());
                     anchorInfo.largeAvatar = officialInfo.getLogoPic();
                     anchorInfo.uid = officialInfo.getUid();
                     anchorInfo.nickname = officialInfo.getNickName();
                     // Finishing returns early, so the audience-mic and friend-mode notices below
                     // are skipped in this case.
                     if (LiveAbConfig.isExitOnOfficialEnd()) {
                        this.finishRoom();
                        return;
                     }

                     IRecommendLiveComponent recommend = (IRecommendLiveComponent)this.getComponent("RecommendLiveComponent");
                     if (recommend != null) {
                        recommend.showOfficialEndRecommend("\u8fd4\u56de\u76f4\u64ad\u95f4", this.roomDetail, officialInfo);
                     }

                     this.closeRoomImConnection();
                     new ZalviDorManager.TraceBuilder().setMetaId(60226).createTrace();
                     PersonLiveDetail detail = this.getRoomDetail();
                     if (detail != null && detail.getLiveRecordInfo() != null) {
                        detail.getLiveRecordInfo().status = 1;
                     }

                     // Friend mode may not exist yet, so the end notice waits for its creation and
                     // uses the detail captured here.
                     this.waitForComponent("FriendModeComponent", new ComponentCreatedCallback<IFriendModeComponent>() {
                        @Override
                        public void accept(@NonNull IFriendModeComponent component) {
                           PersonLiveDetail liveDetail = detail;
                           if (liveDetail != null) {
                              component.onOfficialLiveEnd(liveDetail);
                           }
                        }
                     });
                     IVideoPlayerComponent videoPlayer = (IVideoPlayerComponent)this.getComponent("VideoPlayerComponent");
                     if (videoPlayer != null) {
                        videoPlayer.stopPlay(true);
                        LiveMediaPlayerManager.getInstance().release2();
                     }
                  }
               }

               // Runs after either branch above, whether the page routed away or ended the
               // official live.
               IAudienceMicComponent audienceMic = (IAudienceMicComponent)this.getComponent("AudienceMicComponent");
               if (audienceMic != null) {
                  audienceMic.onOfficialSwitch(true);
               }

               IFriendModeComponent friendMode = (IFriendModeComponent)this.getComponent("FriendModeComponent");
               if (friendMode != null) {
                  friendMode.onOfficialSwitchEnd();
               }
            } else {
               this.isOfficialRoom = false;
               this.setAudienceHostPlay(false);
               PersonLiveDetail detail = this.roomDetail;
               if (detail != null) {
                  detail.setOfficialRoomFlag(false);
               }
            }
         } else {
            this.isOfficialRoom = false;
            this.setAudienceHostPlay(false);
            PersonLiveDetail detail = this.roomDetail;
            if (detail != null) {
               detail.setOfficialRoomFlag(false);
            }
         }
      }
   }

   /**
    * Subclasses overriding this must call it. Empty messages, and rooms without record info, are
    * ignored. Otherwise a topic line with a fixed title is added, the cached description and topic
    * name are replaced, and the announcement draft gets the new content, media list and topic
    * name.
    */
   @Override
   @CallSuper
   public void onTopicUpdate(CommonChatRoomTopicUpdateMessage message) {
      super.onTopicUpdate(message);
      if (message != null) {
         PersonLiveDetail detail = this.roomDetail;
         if (detail != null && detail.getLiveRecordInfo() != null && !message.isEmpty()) {
            CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_TOPIC, message);
            if (chatMessage != null) {
               chatMessage.mTitle = "\u53d1\u5e03\u4e86\u65b0\u516c\u544a\uff1a";
               this.onChatMessageAdded(chatMessage);
            }

            PersonLiveDetail currentDetail = this.roomDetail;
            if (currentDetail != null && currentDetail.getLiveRecordInfo() != null) {
               this.roomDetail.getLiveRecordInfo().description = message.txt;
               this.roomDetail.getLiveRecordInfo().hotTopicTitle = message.topicName;
            }

            this.roomDescription = message.txt;
            AnnounceCache.updateTopic(this.hostUid, this.roomId, announceDraft -> {
               announceDraft.setContent(message.txt);
               announceDraft.setMediaList(message.mediaInfos);
               announceDraft.setTopicTitle(message.topicName);
               return null;
            });
         }
      }
   }

   @Override
   protected void initUi(Bundle bundle) {
      // The room container must be found before super builds the UI.
      this.roomContainer = (ViewGroup)this.findViewById(LiveViewIds.live_lamia_room_container);
      super.initUi(bundle);
   }

   @Override
   public boolean isH5DialogShowing() {
      return this.isAnyH5DialogShowing();
   }

   @Override
   protected boolean isShowPlayButton() {
      return false;
   }

   /**
    * An opened gift list is shown as a gift line.
    */
   @Override
   protected void onOpenGiftList(ReceiverOpenGiftListChatMessage message) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
      }
   }

   /**
    * The card is for the message's sender; uid is used only in the click trace, which is sent only
    * for a non-null message.
    */
   public void onChatUserClick(long uid, CommonChatMessage message) {
      this.showSenderCard(message, false);
      if (message != null) {
         new ZalviDorManager.TraceBuilder().click(33386).put("uid", String.valueOf(uid))
                 .put("currPage", "liveRoom").putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                 .createTrace();
      }
   }

   /**
    * The gift becomes a chat line, and then a GiftShowTask built from it goes through
    * onReceiveGiftMessage for combo recording and the gift pop. Sender fields come from the
    * created line, while gift id and quantity come from the incoming message. Nothing happens when
    * the factory returns null.
    */
   @Override
   public void onGiftMessage(CommonChatGiftMessage message) {
      CommonChatMessage chatMessage = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_GIFT, message);
      if (chatMessage != null) {
         this.onChatMessageAdded(chatMessage);
         // The gift's pop, of the sender and gift the chat line shows (the fields the pop view reads).
         GiftShowTask task = new GiftShowTask();
         task.giftId = message.mGiftId;
         task.senderUid = task.userId = chatMessage.getSenderUid();
         task.nickName = chatMessage.getSenderName();
         task.giftName = chatMessage.mGiftAttachInfo.mGiftName;
         task.sendText = "送出" + task.giftName;
         task.giftImageUrl = chatMessage.mGiftAttachInfo.mGiftPath;
         task.setQuantity(message.mQuantity);
         task.setGiftCount(message.mQuantity);
         this.onReceiveGiftMessage(task);
      }
   }

   @Override
   public void onNewPkAnim(LiveNewPkAnimMessage message) {
      super.onNewPkAnim(message);
      if (message != null) {
         IFriendModeComponent friendMode = (IFriendModeComponent)this.getComponent("FriendModeComponent");
         if (friendMode != null) {
            friendMode.onNewPkAnim(message);
         }
      }
   }

   @Override
   protected void onRoomRelease() {
      super.onRoomRelease();
   }

   /**
    * After super loads, the anchor data gets the room id and play source.
    */
   @Override
   protected void loadData() {
      super.loadData();
      AnchorLiveData.getInstance().setRoomId(this.roomId);
      AnchorLiveData.getInstance().setPlaySource(this.playSource);
   }

   @Override
   public void onRoomClose() {
   }

   /**
    * Always false here; the guard URL choice and user cards depend on this value, and subclasses
    * may override it.
    */
   @Override
   public boolean isHostFragment() {
      return false;
   }

   /**
    * After super, the info is always stored. Only with a loaded detail is it applied to the
    * detail, posted to the fans-club and guard view models (the observers run later on the main
    * thread), and passed to friend mode once it exists; the callback reads roomDetail when it
    * runs, not when it is posted.
    */
   @Override
   public void onCurrentUserInfo(LiveUserInfo info) {
      super.onCurrentUserInfo(info);
      this.currentUserInfo = info;
      PersonLiveDetail detail = this.roomDetail;
      if (detail != null) {
         detail.handleUserSelfInfo(info);
         if (info.getFansClubInfo() != null) {
            this.fansClubViewModel.getFansClub().postValue(info.getFansClubInfo());
         }

         if (info.getGuardGroupVo() != null) {
            this.guardViewModel.getGuardGroup().postValue(info.getGuardGroupVo());
         }

         this.waitForComponent("FriendModeComponent", new ComponentCreatedCallback<IFriendModeComponent>() {
            @Override
            public void accept(@NonNull IFriendModeComponent component) {
               component.updateRoomDetail(LiveRoomBaseFragment.this.roomDetail);
            }
         });
      }
   }

   /**
    * A missing or failing subscribe component is caught and printed.
    */
   private void notifySubscribeRoom() {
      try {
         ISubscribeRoomComponent subscribe = (ISubscribeRoomComponent)this.getComponent("SubscribeRoomComponent");
         if (subscribe != null) {
            subscribe.refreshSubscribe();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Carries the join message to addJoinWelcomeMessage; the instance is what
    * TaskScheduler.removeMain cancels.
    */
   private class JoinWelcomeTask implements Runnable {
      private final CommonChatUserJoinMessage message;

      public JoinWelcomeTask(CommonChatUserJoinMessage message) {
         this.message = message;
      }

      @Override
      public void run() {
         LiveRoomBaseFragment.this.addJoinWelcomeMessage(this.message);
      }
   }

   /**
    * Handles broadcasts only while the page can update and is resumed. A click opens the user card
    * when the id is positive; a long click inserts a mention when both the name and a positive id
    * are present. The -1 default for a missing id fails both checks.
    */
   final class NicknameReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent != null && LiveRoomBaseFragment.this.canUpdateUi() && LiveRoomBaseFragment.this.isResumed()) {
            if ("com.ximalaya.ting.android.live.view.click.nickname".equals(intent.getAction())) {
               long userId = intent.getLongExtra("key_user_id", -1L);
               if (userId > 0L) {
                  LiveRoomBaseFragment.this.onNicknameClicked(userId);
               }
            } else if ("com.ximalaya.ting.android.live.view.longclick.nickname".equals(intent.getAction())) {
               String userName = intent.getStringExtra("key_user_name");
               long userId = intent.getLongExtra("key_user_id", -1L);
               if (!TextUtils.isEmpty(userName) && userId > 0L) {
                  IInputPanelComponent inputPanel = (IInputPanelComponent)LiveRoomBaseFragment.this.getComponent("InputPanelComponent");
                  if (inputPanel != null) {
                     inputPanel.insertAtUser(userId, userName);
                  }
               }
            }

         }
      }
   }
}
