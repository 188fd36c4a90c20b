/*
 * Serves as the one bridge the audience room's components call through: each interface method is
 * routed either to the host room fragment or to a sibling component looked up by name. Lookups
 * through getComponent are null-checked, while requireComponent calls sit in try/catch blocks that
 * print and swallow any exception, so a missing or wrongly typed component turns a call into a
 * no-op. The typed fragment reference liveRoomFragment is set only by attachHost, which must run
 * first. A random PK request may first stop the mic, and StopMicCallback starts the match once
 * that stop succeeds.
 */
package com.obratec.ting.android.calravio.components.component2;

import PK.Draberex.Mode;
import PK.Draberex.RandomPkType;

import RM.Base.ClickType;
import RM.DrameRo.DoubleClickReq;
import RM.DrameRo.DoubleClickRsp;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import audiencepk.AudiencePkCallback;

import app.live.barrage.LiveBarrageComponent;

import live.audience.bottombar.BottomBarPresenter;
import live.audience.bottombar.BottomBarView;
import live.audience.bottombar.LivePlayerControl;

import live.audience.component.ComponentBridge;

import app.chatlist.guide.ChatListGuideCallback;

import app.chat.ChatMessageFactory;
import app.chat.ChatRoomActions;
import app.chat.ChatRoomCallback;

import chatroom.ChatRoomConnectionManager;

import live.game.ChatSender;

import app.livestream.LiveClientManager;

import app.combo.ComboClickListener;
import app.combo.LiveDoubleClickCallback;

import live.giftguide2.GiftGuideHandler;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.host.components.FragmentRoomComponent;
import com.obratec.ting.android.live.video.fragment.dialog.coupon.CouponListDialogFragment;
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.BaseScrollRoomFragment;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg;
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo;
import com.obratec.ting.android.live.lib.stream.medainfo.data.Anchor;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.calravio.components.header.HeaderActionListener;
import com.obratec.ting.android.calravio.components.header.LamiaHeaderView;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.fragment.room.CalraVioRoomFragment;
import com.obratec.ting.android.calravio.fragment.room.LiveRoomBaseFragment;
import com.obratec.ting.android.live.host.utils.ShareUtils;
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.live.enterpop.LoveModeView;

import app.live.enter.EnterRoomView;

import app.live.exit2.ExitRecordComponent;

import app.live.audience.FansClubController;

import live.chat3.LiveRoomCallback;
import live.chat3.ChatRoomListener;

import app.live.gift.GiftPanelView;

import live.host.guide.GiftGuide;

import live.gift.audience.GiftDialogHost;
import live.gift.audience.GiftRoomService;

import app.live.enterpop.LiveEnterAndGiftPopComponent;

import app.gift.show.GiftShowTask;

import app.live.goods.GoodsShowListener;

import live.goods.CommonGoodsPanel;

import live.guide2.ChatSayHiView;
import app.renralor.ChatListGuidePresenter;

import events.GuideEvents;

import com.obratec.ting.android.live.host.components.hotword.HotWordComponent;

import app.live.util2.IdGenerator;

import app.live.ui.InputPanelComponent;

import java.util.List;
import java.util.Map;

import login.UserInfoManager;

import app.chatlist.model.MessageType2;

import app.playback4.PlaybackController;
import mic.LifecycleLogger;
import app.audience.mic.LiveRoomView;
import app.audience.mic.MicPkPanelCallback;

import live.audience.mic.MicServiceProvider;

import live.newbieguide.NewbieGuideListener;
import live.newbieguide.NewbieGuideView;

import overlay.OverlayStubProvider;

import live.pk.PrileTecHelper;

import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorInfo;

import live.pkvideo.PkPlayerView;

import app.live.player2.LiveVideoPlayerManager;

import app.live.retry.RetryListener;
import app.live.retry.VisibilityListener;

import display.orientation.ResolutionRatio;

import app.resources4.LiveViewIds;

import app.live.mode.RoomModeManager;

import telrorex.TelroRexView;

import live.room.ui.LiveRoomMessageListener;

import app.stats2.ToastUtil;

import jx.LiveRoomTrace;

import tracking.AppEventTracker;

import live.player2.LiveRoomPlayerView;
import live.player2.PlayerControl;

import live.overlay.ViewStubProvider;

/**
 * Implements many small view and presenter interfaces at once, so each component holds this one
 * object and never a direct reference to the fragment or to other components. Most methods first
 * narrow roomFragment with instanceof, which also returns false for null, and do nothing for other
 * fragment types.
 */
public class AudienceComponentInteraction extends FragmentRoomComponent implements
        AudienceRoomView, ComponentBridge, AudiencePkCallback, GoodsShowListener, FansClubController, HeaderActionListener,
        ViewStubProvider, CommonGoodsPanel, NewbieGuideView, MicServiceProvider, ChatRoomActions, ChatSayHiView, LivePlayerControl, LiveRoomPlayerView, GiftRoomService,
        GiftGuide, ComboClickListener, LifecycleLogger, PkPlayerView, ChatSender, RetryListener, OverlayStubProvider, EnterRoomView, MicPkPanelCallback, BottomBarPresenter {
    /**
     * Set only in attachHost, and only when the host fragment is a LiveRoomBaseFragment. It stays
     * null otherwise, so every method that reads it must check for null first. getViewStub and
     * getBottomLayout do not check.
     */
    LiveRoomBaseFragment liveRoomFragment;

    @Keep
    public AudienceComponentInteraction() {
    }

    /**
     * Starts a match in the simple-division mode, with 0 as the second argument, the room
     * fragment's live type and the ordinary random type. It dereferences roomFragment without a
     * null check.
     */
    private void startSimpleDivisionPk() {
        PrileTecHelper.getInstance().startPkMatch(Mode.MODE_SIMPLE_DIVISION.getValue(), 0, this.roomFragment.getLiveType(), RandomPkType.RANDOM_PK_ORDINARY.getValue());
    }

    /**
     * Package-level static entry so StopMicCallback, which holds only this instance, can start the
     * match after the mic has been stopped.
     */
    static void requestSimpleDivisionPk(AudienceComponentInteraction interaction) {
        interaction.startSimpleDivisionPk();
    }

    /**
     * The view argument is ignored. The stop result goes to a new StopMicCallback, which starts
     * the PK match only on success, so a failed stop never starts a match.
     */
    private void onStopMicClick(View view) {
        LiveClientManager.getInstance().attachMicService().stopMic(new StopMicCallback(this));
    }

    @Override
    public int getViewStatus() {
        // Reads the fragment through the component host on every call instead of the cached
        // liveRoomFragment, and returns the fragment's main colour, or 0 when it is not a
        // LiveRoomBaseFragment.
        return getComponentHost().getComponentContext().getFragment() instanceof LiveRoomBaseFragment ? ((LiveRoomBaseFragment) getComponentHost().getComponentContext().getFragment()).getMainColor() : 0;
    }

    @Override
    public void setFollowEnabled(boolean enabled) {
        // Only an audience CalraVioRoomFragment acts on this. The barrage toggle and the click
        // trace share one try block, so if the barrage component is missing or of another type,
        // the trace is skipped as well.
        if (this.roomFragment instanceof CalraVioRoomFragment) {
            try {
                LiveBarrageComponent barrage = (LiveBarrageComponent) this.requireComponent("LiveBarrageComponent");
                if (enabled) {
                    barrage.postEnableBarrage();
                } else {
                    barrage.disableBarrage();
                }

                // Builds a click trace with event id 39275, the page name and the room's common
                // live parameters from LiveRoomInfoManager.
                new ZalviDorManager.TraceBuilder()
                        .click(39275)
                        .put("currPage", "liveRoom")
                        .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Only resets the gift pop-up. The method returns nothing, so it cannot tell the
            // caller whether the back press was consumed.
            LiveEnterAndGiftPopComponent giftPop = (LiveEnterAndGiftPopComponent) this.getComponent("EnterAndGiftPopComponent");
            if (giftPop != null) {
                giftPop.resetGiftPop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPkAnchors(@NonNull List<Anchor> anchorList, long timestamp, int count) {
        // Forwards the anchor list, timestamp and count unchanged to the friend-mode component. A
        // ClassCastException from the cast is caught along with a missing component.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onAnchorListChanged(anchorList, timestamp, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRoomLayoutHeight() {
        // Returns the gift panel's current mode value, which showGiftPanel sets to 0 and init sets
        // to 4, or 0 when no gift panel exists.
        GiftDialogHost giftPanel = (GiftDialogHost) this.getComponent("GiftPanelComponent");
        return giftPanel != null ? giftPanel.getMode() : 0;
    }

    @Override
    public void updatePkPanel(@NonNull CommonMicPkPanelSyncRsp syncRsp, CommonMicPkPanelScore score) {
        // Hands both the sync response and the score to the friend-mode component; a null score is
        // passed through as is.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onMicStateChanged(syncRsp, score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendInputText(String text) {
        // Finds the input panel through the room callback's component manager rather than
        // getComponent. A null roomFragment or a missing component raises an exception that the
        // catch swallows, so the text is silently dropped.
        try {
            ((InputPanelComponent) this.roomFragment.getRoomCallback().getComponentManager().findComponent(
                    "InputPanelComponent")).onSendText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPlay() {
        // Asks the audience fragment to reconnect if it needs to; this does not stop the player
        // itself, and other fragment types ignore the call.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).reconnectIfNeeded();
        }
    }

    @Override
    public void setPkAnchorCount(int count) {
        // Runs only while the attached fragment can still update its UI.
        BaseScrollRoomFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment.canUpdateUi()) {
            boolean expanded;
            // The pendant counts as expanded only with more than one anchor, e.g. count 2 gives
            // true while 1 or 0 gives false.
            if (count > 1) {
                expanded = true;
            } else {
                expanded = false;
            }

            // requireComponent may throw; the exception is caught so the play-mode switch below
            // still runs.
            try {
                ((TelroRexView) this.requireComponent("TelroRexComponent")).onPendantExpanded(expanded);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Switches to play mode 1 only when expanding and the fragment is not already in
            // orientation mode 1; collapsing never switches the mode back.
            if (expanded && this.liveRoomFragment.getScreenOrientationMode() != 1) {
                this.setPlayMode(1);
            }
        }
    }

    @Override
    public void removeGift(GiftShowTask giftShowTask) {
        // Plays the task through the fragment's single-gift path, the same call that submitTask
        // makes.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.playSingleGiftTask(giftShowTask);
        }
    }

    @Override
    public boolean isActive() {
        // True only when the host is a LiveRoomBaseFragment reporting itself as the host fragment.
        return getComponentHost().getComponentContext().getFragment() instanceof LiveRoomBaseFragment ? ((LiveRoomBaseFragment) getComponentHost().getComponentContext().getFragment()).isHostFragment() : false;
    }

    @Override
    @Nullable
    public List<Anchor> getPkAnchors() {
        // Returns the audience fragment's mic anchor list, or null for any other fragment type or
        // before attachHost; instanceof alone already rejects null.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        return fragment != null && fragment instanceof CalraVioRoomFragment ? ((CalraVioRoomFragment) fragment).getMicAnchorList() : null;
    }

    @Override
    public void dismissPanels() {
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            // Shows the live user-rank pop-up instead of closing panels.
            fragment.showUserRankPopForLive();
        }
    }

    @Override
    public void atUser(@NonNull String s) {
        // The fragment's context is needed because the reward text appended to the mention is read
        // from a string resource.
        Fragment fragment = this.roomFragment;
        if (fragment != null && fragment.getContext() != null) {
            InputPanelComponent inputPanel = (InputPanelComponent) this.getComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.onMentionWithText(s, this.roomFragment.getContext().getString(R.string.live_audience_reward_content));
            }
        }
    }

    @Override
    public void setPanelVisible(boolean visible) {
        // Forwards the PK panel visibility only to an audience CalraVioRoomFragment.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).onPkPanelVisibility(visible);
        }
    }

    @Override
    public void onSayHiSent() {
        // Opens the input panel as if its input field had been clicked.
        InputPanelComponent inputPanel = (InputPanelComponent) this.getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.onInputClick();
        }
    }

    @Override
    public boolean isLandscape() {
        // Mode 8 or mode 9 alone makes this true. Otherwise the mic component decides, and more
        // than one online user is needed, e.g. 2 gives true and 1 gives false. getComponent is
        // called a second time for the cast.
        if (this.getComponent("AudienceMicComponent") != null) {
            return RoomModeManager.isMode8Active() || RoomModeManager.isMode9Active() || ((LiveRoomView) this.getComponent("AudienceMicComponent")).getOnlineCount() > 1;
        }

        return RoomModeManager.isMode8Active() || RoomModeManager.isMode9Active();
    }

    @Override
    public void setPanelVisible2(boolean visible) {
        // Sends the PK panel visibility to the friend-mode component, unlike setPanelVisible,
        // which sends it to the fragment.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).setPkPanelVisible(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setShowFlag(boolean enabled) {
        // Passes the flag to the fragment as its sell-goods state.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).setSellGoodsState(enabled);
        }
    }

    @Override
    public void dispatchTouchEvent(@NonNull MotionEvent event) {
        // Forwards the touch coordinates to the combo effect with fromUser set to false, whereas
        // playComboEffect lets the caller choose.
        LiveDoubleClickCallback comboEffect = (LiveDoubleClickCallback) this.getComponent("ClickComboEffectComponent");
        if (comboEffect != null) {
            comboEffect.onDoubleClickAt(event.getX(), event.getY(), false);
        }
    }

    @Override
    public void attachHost(ComponentHost<?> host) {
        // super.attachHost runs first so getComponentHost and roomFragment are ready before the
        // typed reference is taken.
        super.attachHost(host);
        // liveRoomFragment is only ever assigned here and never cleared, so a later attach to
        // another fragment type keeps the previous reference.
        if (host.getComponentContext().getFragment() instanceof LiveRoomBaseFragment) {
            this.liveRoomFragment = (LiveRoomBaseFragment) host.getComponentContext().getFragment();
        }
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // Acts only for live type 1 and only once the room detail with the play URL is loaded;
        // otherwise the call is ignored.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment.getRoomDetail4() != null && this.roomFragment.getLiveType() == 1) {
            PlayerControl player = (PlayerControl) this.getComponent("VideoPlayerComponent");
            LiveRoomCallback friendMode = (LiveRoomCallback) this.getComponent("FriendModeComponent");
            // Enabled hides the video player and resets the friend-mode view. Disabled points
            // playback back at the room's FLV source and URL, then refreshes that view.
            if (enabled) {
                if (player != null) {
                    player.hidePlayer();
                }

                if (friendMode != null) {
                    friendMode.onRoomReset();
                    return;
                }
            } else {
                // getRoomDetail() is dereferenced without a check, and the guard above covers only
                // getRoomDetail4().
                LiveVideoPlayerManager.getInstance().setPlaySource(this.liveRoomFragment.getRoomDetail().getLivePlaySourceInfo(), "live_flv", this.roomFragment.getRoomBizType(), this.liveRoomFragment.getRoomDetail4().getPlayUrl());
                if (player != null) {
                    // The player gets the same URL that was just given to LiveVideoPlayerManager,
                    // with 2 as the second argument.
                    player.setPlayUrl(this.liveRoomFragment.getRoomDetail4().getPlayUrl(), 2);
                }

                if (friendMode != null) {
                    friendMode.refreshView();
                }
            }
        }
    }

    public boolean isIncludedBadge() {
        // Read straight from the static RoomModeManager state, so it does not depend on which
        // fragment is attached.
        return RoomModeManager.isBadgeMode();
    }

    /**
     * Following a user needs no action in this room, so the call is ignored.
     */
    @Override
    public void followUser(long userId) {
    }

    @Override
    public boolean isPkRunning() {
        // Any failure to reach the friend-mode component counts as no PK running.
        try {
            return ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).isPanelEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // After the base class handles loading, the header's subscribe entry is always hidden,
        // whatever the visible flag says.
        super.setLoadingVisible(visible);
        try {
            ((LamiaHeaderView) this.requireComponent("LamiaHeaderComponent")).setSubscribeVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPlayMode() {
        // Returns the fragment's screen orientation mode, or 0 before attachHost.
        BaseRoomFragment fragment = this.liveRoomFragment;
        return fragment != null ? fragment.getScreenOrientationMode() : 0;
    }

    @Nullable
    @Override
    public ViewStub getViewStub() {
        // Dereferences liveRoomFragment without a check, so this must only be called after a
        // successful attachHost.
        return (ViewStub) this.liveRoomFragment.findViewById(LiveViewIds.live_vote_stub);
    }

    /**
     * Passes the newbie gift event straight to the friend-mode component.
     */
    public void onNewbieGiftReceived() {
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onNewbieGiftReceived();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses getComponent without a null check, so a missing guide component throws a
     * NullPointerException that is caught; clearGuideTask does the same job with an explicit
     * check.
     */
    public void removeGuideType(int type) {
        try {
            ((ChatListGuideCallback) this.getComponent("ChatListGuideComponent")).removeGuideType(
                    type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the combo effect at the given point; fromUser is passed through unchanged.
     */
    public void playComboEffect(float x, float y, boolean fromUser) {
        LiveDoubleClickCallback comboEffect = (LiveDoubleClickCallback) this.getComponent("ClickComboEffectComponent");
        if (comboEffect != null) {
            comboEffect.onDoubleClickAt(x, y, fromUser);
        }
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // Seat counts reach the bottom bar only in an audience CalraVioRoomFragment; the component
        // is found through the host's component manager.
        if (this.roomFragment instanceof CalraVioRoomFragment) {
            try {
                ((BottomBarView) getComponentHost().getComponentManager().findComponent("BottomBarComponent")).setSeatCount(count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearGuideTask(int guideType) {
        // Removes the given guide type from the chat-list guide if that component exists.
        ChatListGuideCallback guide = (ChatListGuideCallback) this.getComponent("ChatListGuideComponent");
        if (guide != null) {
            guide.removeGuideType(guideType);
        }
    }

    /**
     * Like getViewStub, this dereferences liveRoomFragment unchecked and needs a prior successful
     * attachHost.
     */
    public View getBottomLayout() {
        return this.liveRoomFragment.findViewById(LiveViewIds.live_bottom_layout);
    }

    @Override
    public void setResolution(@Nullable ResolutionRatio ratio, int width, int height) {
        // The ratio may be null; it is passed with the width and height to the audience fragment's
        // aspect-ratio handling.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).setAspectRatio(ratio, width, height);
        }
    }

    @Nullable
    @Override
    public Map<Long, Rect> getSeatRects() {
        // Always returns null, so callers must cope with having no seat rectangles.
        return null;
    }

    public void setMicEnabled(boolean enabled) {
        // Toggles the mic through the friend-mode component if it exists.
        LiveRoomCallback friendMode = (LiveRoomCallback) this.getComponent("FriendModeComponent");
        if (friendMode != null) {
            friendMode.setMicEnabled(enabled);
        }
    }

    @Override
    public void setDialogVisible(boolean visible) {
        // The same visibility flag is fanned out to three optional components, and each one is
        // skipped on its own when absent.
        if (this.roomFragment instanceof CalraVioRoomFragment) {
            LoveModeView loveMode = (LoveModeView) this.getComponent("EnterAndGiftPopComponent");
            if (loveMode != null) {
                loveMode.showLoveEntry(visible);
            }

            BottomBarView bottomBar = (BottomBarView) this.getComponent("BottomBarComponent");
            if (bottomBar != null) {
                bottomBar.setKeyboardVisible(visible);
            }

            NewbieGuideListener newbieGuide = (NewbieGuideListener) this.getComponent("NewbieGuideComponent");
            if (newbieGuide != null) {
                newbieGuide.onGiftPanelToggled(visible);
            }
        }
    }

    @Override
    public int getStatus() {
        // Returns the audience mode code kept by the RoomModeManager singleton.
        return RoomModeManager.getInstance().getAudienceModeCode();
    }

    @Override
    public void setChatTipsNeeded(boolean isOpenLine) {
        // The system hint is added only when isOpenLine is true, but the bottom bar's gift list is
        // refreshed in both cases.
        if (isOpenLine) {
            CommonSimpleTxtMsg innerMsg = new CommonSimpleTxtMsg("\u4e3b\u64ad\u5f00\u542f\u89c2\u4f17\u8fde\u7ebf\u5566\uff0c\u5feb\u53bb\u548c\u4e3b\u64ad\u8fde\u7ebf\u4e92\u52a8\u5427~");
            CommonChatMessage message = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT, innerMsg);
            // The message factory can return null, and then nothing is added to the chat.
            if (message != null) {
                LiveRoomBaseFragment fragment = this.liveRoomFragment;
                if (fragment != null) {
                    fragment.addChatMessage(message);
                }
            }
        }

        BottomBarView bottomBar = (BottomBarView) this.getComponent("BottomBarComponent");
        if (bottomBar != null) {
            bottomBar.refreshGiftList();
        }
    }

    @Override
    public void onTabChanged(int position) {
        // Only a LiveRoomBaseFragment shows guard details for the selected tab position.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).showGuardDetail(position);
        }
    }

    @Override
    public boolean isPlayingInBackground() {
        // True only when the fragment has a scroll host and that host can currently scroll.
        BaseScrollRoomFragment fragment = this.roomFragment;
        return fragment != null && fragment.getScrollHost() != null && this.roomFragment.getScrollHost().isHostScrollable();
    }

    @Override
    public void setFlvOpened(boolean on) {
        // Passes the flag to the audience fragment as its player visibility.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).setPlayerVisible(on);
        }
    }

    @Override
    public void onClickTypeChanged(@NonNull ClickType clickType) {
        // Without a room fragment there is no chat manager, so the click type is not reported.
        if (this.roomFragment != null) {
            // The same fresh id is used both as the send key and inside the request.
            long uniqueId = IdGenerator.nextId();
            DoubleClickReq req = new DoubleClickReq.Builder()
                    .uniqueId(uniqueId)
                    .clickType(clickType.getValue())
                    .build();
            // Both callbacks only log, so a failed report has no visible effect in the room.
            this.roomFragment.getChatManager().sendProtoMessage(uniqueId, req, new ChatRoomConnectionManager.ResultCallback<DoubleClickRsp>() {
                @Override
                public void onSuccess(DoubleClickRsp rsp) {
                    Logger.i("DoubleClick", "succeed rsp -> " + rsp);
                }

                @Override
                public void onError(int code, String message) {
                    Logger.i("DoubleClick", "failed rsp -> (" + code + ") " + message);
                }
            });
        }
    }

    @Override
    public void refreshHeader() {
        // Closing the topic sheet is the only step; nothing is redrawn in the header itself.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.closeTopicSheet();
        }
    }

    @Override
    public void setMicState(int count, int type) {
        // Maps type 4 to the badge count with guide mic status 2, type 2 to the red-point count
        // with status 1, and type 1 to the viewer count with status 0. Any other type changes
        // nothing.
        if (type == 4) {
            try {
                ((BottomBarView) this.getComponent("BottomBarComponent")).setBadgeCount(count);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The guide status is updated even when the bottom bar call above failed, since it
            // sits outside that try block.
            GuideEvents.getInstance().updateMicStatus(2);
        } else if (type == 2) {
            try {
                ((BottomBarView) this.getComponent("BottomBarComponent")).setRedPointCount(count);
            } catch (Exception e) {
                e.printStackTrace();
            }

            GuideEvents.getInstance().updateMicStatus(1);
        } else if (type == 1) {
            try {
                ((BottomBarView) this.getComponent("BottomBarComponent")).setViewerCount(count);
            } catch (Exception e) {
                e.printStackTrace();
            }

            GuideEvents.getInstance().updateMicStatus(0);
        }
    }

    public void setVideoEnabled(boolean enabled) {
        // roomFragment is used without a check. The right area's bottom margin is switched by the
        // flag between the values 100 and 60.
        View rightArea = roomFragment.findViewById(LiveViewIds.live_id_right_area_root);
        if (rightArea != null) {
            ViewUtilsKt.setBottomMarginConditional(rightArea, enabled, 100, 60);
        }

        // Unlike most methods here, a failure is shown to the user as a toast with the exception
        // message.
        try {
            if (this.getComponent("AudienceMicComponent") != null) {
                ((LiveRoomView) this.getComponent("AudienceMicComponent")).setVideoEnabled(enabled);
                return;
            }
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rank dialogs are not shown in this room, so this does nothing.
     */
    @Override
    public void showRankDialog() {
    }

    @Nullable
    @Override
    public IXmMicService getMicService() {
        // Returns the fragment's mic service, or null when no room fragment is attached.
        BaseRoomFragment listener = this.roomFragment;
        return listener != null ? listener.getMicService() : null;
    }

    @Override
    public void hideLoading() {
        // Header and bottom bar sit in separate try blocks, so a failure in the first still lets
        // the gift badge be hidden.
        if (this.roomFragment instanceof CalraVioRoomFragment) {
            try {
                ((LamiaHeaderView) this.requireComponent("LamiaHeaderComponent")).resetAnimations();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ((BottomBarView) this.requireComponent("BottomBarComponent")).hideGiftBadge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the friend-mode component that its panel was hidden, if that component exists.
     */
    public void onPanelHidden() {
        LiveRoomCallback friendMode = (LiveRoomCallback) this.getComponent("FriendModeComponent");
        if (friendMode != null) {
            friendMode.onPanelHidden();
        }
    }

    @Override
    public void onGiftSent(long amount) {
        // The amount is passed unchanged to the audience fragment's gift-or-award sending.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).sendGiftOrAward(amount);
        }
    }

    public void dismiss() {
        // Marks the exit record as closed; nothing else is closed here.
        ExitRecordComponent exitRecord = (ExitRecordComponent) this.getComponent("ExitRecordComponent");
        if (exitRecord != null) {
            exitRecord.markClosed();
        }
    }

    @Override
    public void postChatMessage(CommonChatMessage message) {
        // Only an audience CalraVioRoomFragment handles the message, as an extended message.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).handleExtendMessage(message);
        }
    }

    @Override
    public void updateVideoVisibility(boolean first, boolean second) {
        // Both flags go unchanged to the friend-mode component's status update.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onStatusUpdated(first, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Although named for subscribing, it sets the header's follow entry visibility.
     */
    public void setSubscribeVisible(boolean visible) {
        LamiaHeaderView header = (LamiaHeaderView) this.getComponent("LamiaHeaderComponent");
        if (header != null) {
            header.setFollowVisible(visible);
        }
    }

    @Override
    public void hideOperations() {
        // Hiding operations means dismissing the audience fragment's emoji panel.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).dismissEmojiPanel();
        }
    }

    @Override
    public void showAnchorInfos(@NonNull List<? extends CommonPkAnchorInfo> list) {
        // The wildcard list is cast to List<CommonPkAnchorInfo> without a check; the friend-mode
        // component gets the same list object.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onGuestListChanged((List<CommonPkAnchorInfo>) list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public CommonChatMessage getSayHiMessage() {
        // Returns the chat list's say-hi message, or null when there is no chat list component.
        ChatRoomCallback chatList = (ChatRoomCallback) this.getComponent("ChatListComponent");
        return chatList != null ? chatList.getSayHiMessage() : null;
    }

    @Override
    public boolean isTouchEnabled() {
        // Touch is enabled only when the attached fragment reports that the host is the current
        // user; before attachHost this returns false.
        BaseRoomFragment fragment = this.liveRoomFragment;
        return fragment != null ? fragment.isHostSelf() : false;
    }

    @Override
    public void showPanel() {
        // Showing the panel toggles the mic on the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).toggleMic();
        }
    }

    @Override
    public void onStateChanged(boolean newState) {
        // The base class sees the new state first, and then the fragment updates its placeholder.
        super.onStateChanged(newState);
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.onPlaceholderChanged(newState);
        }
    }

    @Override
    public void onRoomExit() {
        // Shows the room notice, the same action as onResumeRoom.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.showRoomNotice();
        }
    }

    @Override
    public void dismissPanel() {
        // Despite the name, this shows the emoji panel on the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).showEmojiPanelPublic();
        }
    }

    @Override
    public void onReminderDismissed() {
        // onFollowChanged is called through the base type, but only for a LiveRoomBaseFragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            fragment.onFollowChanged();
        }
    }

    @Override
    public void showShareDialog() {
        // Opens the input panel the same way onSayHiSent does.
        InputPanelComponent inputPanel = (InputPanelComponent) this.getComponent("InputPanelComponent");
        if (inputPanel != null) {
            inputPanel.onInputClick();
        }
    }

    /**
     * For live type 2 with mode 8 active, the match is not started here; it waits for the mic
     * stop. In every other case it starts at once.
     */
    public void startRandomPk() {
        // While the host is on mic, the mic is stopped first and the match starts once that succeeds
        if (this.roomFragment.getLiveType() == 2 && RoomModeManager.isMode8Active()) {
            PlaybackController hostMic = (PlaybackController) this.getComponent("HostMicComponent");
            // When there is no host mic component, nothing happens and no match is started.
            if (hostMic != null) {
                AudienceComponentInteraction interaction = this;
                // Hands the host mic component a click handler that stops the mic; StopMicCallback
                // then starts the match only if that stop succeeds.
                hostMic.onClick2(view -> interaction.onStopMicClick(view));
            }
            // Returning here keeps the match from also being started directly, which would start
            // it twice.
            return;
        }
        startSimpleDivisionPk();
    }

    @Override
    public void showMediaList(@NonNull List<MediaInfo> list, int position) {
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).showMediaPreview(list, position);
        }
    }

    @Nullable
    @Override
    public ViewGroup getContainer() {
        // roomFragment is dereferenced unchecked, and the result is the room container view cast
        // to ViewGroup.
        return (ViewGroup) this.roomFragment.findViewById(LiveViewIds.live_lamia_room_container);
    }

    @Override
    public boolean canShowEnterTips() {
        // Enter tips are allowed only while the fragment's recommended-live view is visible.
        BaseRoomFragment fragment = this.liveRoomFragment;
        return fragment != null && fragment.isRecommendLiveVisible();
    }

    @Override
    public void refresh() {
        // Notifies an audience CalraVioRoomFragment that its play state changed; other fragments
        // ignore the call.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            fragment.onPlayStateChanged();
        }
    }

    @Override
    public void setPlayMode(int mode) {
        // setPkAnchorCount relies on this to switch to mode 1; only an audience fragment applies
        // the mode to its video player.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).setVideoPlayerState(mode);
        }
    }

    @Nullable
    @Override
    public PackageInfo.Item findPackageItem(int itemId) {
        // The result of the GiftDialogHost cast is stored as a GiftPanelView. The method returns
        // null when there is no gift panel or the item is not found.
        GiftPanelView giftPanel = (GiftDialogHost) this.getComponent("GiftPanelComponent");
        return giftPanel != null ? giftPanel.findPackageItem(itemId) : null;
    }

    @Override
    public void setChatTipsAndLineButton(boolean isCloseLine, boolean isOpenGifePanel) {
        // The two flags are independent, so one call can add the closing hint, open the gift
        // panel, do both or do neither.
        if (isCloseLine) {
            CommonSimpleTxtMsg info = new CommonSimpleTxtMsg("\u4e3b\u64ad\u5173\u95ed\u4e86\u89c2\u4f17\u8fde\u7ebf");
            CommonChatMessage message = ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT, info);
            if (message != null) {
                LiveRoomBaseFragment fragment = this.liveRoomFragment;
                if (fragment != null) {
                    fragment.addChatMessage(message);
                }
            }
        }

        // A missing bottom bar makes the cast result null, and the resulting NullPointerException
        // is caught.
        if (isOpenGifePanel) {
            try {
                ((BottomBarView) this.getComponent("BottomBarComponent")).showGiftPanel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String url) {
        // The url argument is opened by the audience fragment rather than shown as an error
        // message.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).openUrl(url);
        }
    }

    @Override
    public boolean isDoubleClicking() {
        // Returns the flag that onDoubleClickingChanged stores in RoomModeManager.
        return RoomModeManager.isDoubleClickMode();
    }

    @Override
    public void onResume2() {
        // Opens the script list on the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).openScriptList();
        }
    }

    public void hideInput() {
        // Goes through the room callback's component manager, so a null roomFragment ends in the
        // catch. onFansEntryClick relies on this.
        try {
            ((InputPanelComponent) this.roomFragment.getRoomCallback().getComponentManager().findComponent("InputPanelComponent")).onPanelBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeaveRoom() {
        // Opens the guard rank on the audience fragment; openGuardPanel reuses this.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).showGuardRank();
        }
    }

    @Override
    public void updatePkScore(@NonNull CommonMicPkPanelScore score) {
        // The PK score is delivered to the friend-mode component as a mic user joining.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onMicUserJoined(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Shows the room menu on the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).showRoomMenu();
        }
    }

    @Override
    public void setPendantExpanded(boolean state) {
        // The base class records the state first, and then a LiveRoomBaseFragment gets the mic
        // switch change.
        super.setPendantExpanded(state);
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).onMicSwitchChanged(state);
        }
    }

    @Override
    public boolean isMuted() {
        // Returns the audience fragment's PK-audience flag, and false for any other fragment type.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            return ((CalraVioRoomFragment) fragment).isPkAudienceActive();
        }
        return false;
    }

    @Override
    public void onConnect() {
        // Runs the fragment's load hook once connected, if the fragment is attached.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.onLoadHook();
        }
    }

    /**
     * Refresh requests need no handling here, so the call is ignored.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void replyToMessage(long userId, @Nullable CommonChatMessage message) {
        // The reply is handled as a click on that user in the chat, with the message passed along
        // even when it is null.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.onChatUserClick(userId, message);
        }
    }

    @Override
    public void showMoreLiveDialog(int type, boolean flag, @Nullable MoreLiveDialogFragment.RecParam param) {
        // All three arguments go unchanged to the fragment's more-live dialog.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.showMoreLiveDialog(type, flag, param);
        }
    }

    @Override
    public void release() {
        // Release only triggers the audience fragment's room report.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).reportRoom();
        }
    }

    @Override
    public void onResumeRoom() {
        // Shows the room notice, as onRoomExit does.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.showRoomNotice();
        }
    }

    @Override
    public void clearUnread() {
        // Clearing unread opens the fragment's notice page.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.showNoticePage();
        }
    }

    public void showActGiftGuide(@NonNull LiveCommonActGiftGuideMsg msg) {
        // Shows the activity gift guide if the chat-list guide component exists;
        // showGiftGuide(LiveCommonActGiftGuideMsg) delegates here.
        ChatListGuideCallback guide = (ChatListGuideCallback) this.getComponent("ChatListGuideComponent");
        if (guide != null) {
            guide.onActGiftGuide(msg);
        }
    }

    @Override
    public void init() {
        // Only an audience CalraVioRoomFragment is handled. A signed-out user gets the login path
        // and nothing else, while a signed-in user gets three separately guarded steps.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            LiveRoomBaseFragment audienceFragment = (CalraVioRoomFragment) fragment;
            if (!UserInfoManager.isLoggedIn()) {
                // In a two-pane layout the video player is put into play mode 1 before login
                // starts.
                if (audienceFragment.isTwoPaneLayout()) {
                    try {
                        ((PlayerControl) this.requireComponent("VideoPlayerComponent")).setPlayMode(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Login uses the host fragment's context, and the return skips the panel resets
                // below.
                UserInfoManager.loginWithDefault(getComponentHost().getComponentContext().getFragment().getContext());
                return;
            }

            // Closes the input panel as if back had been pressed, then clears the emoji guide
            // task.
            try {
                ((InputPanelComponent) this.requireComponent("InputPanelComponent")).onPanelBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }

            NewbieGuideListener newbieGuide = (NewbieGuideListener) this.getComponent("NewbieGuideComponent");
            if (newbieGuide != null) {
                newbieGuide.clearEmojiGuideTask();
            }

            // Leaves the gift panel in mode 4; showGiftPanel later sets mode 0 before opening it.
            try {
                ((GiftDialogHost) this.requireComponent("GiftPanelComponent")).setMode(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The restored bundle goes to the fragment's H5 dialog with a null action, the same call
        // openHeadlinesPage makes.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.showH5DialogWithAction(savedInstanceState, null);
        }
    }

    /**
     * Only the receiver id is used, to show an anonymity report; oriPrice is not read.
     */
    public void onGiftSendResult(int recieveUserId, long oriPrice) {
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).showAnonymityReport(recieveUserId);
        }
    }

    // The bottom bar's gift button: the room's gift panel opens as its other openers find it (mode 0).
    @Override
    public void showGiftPanel(long giftId) {
        // giftId is not read. The mode is set to 0 before showing, which replaces mode 4 left by
        // init.
        GiftDialogHost giftPanel = (GiftDialogHost) this.getComponent("GiftPanelComponent");
        if (giftPanel != null) {
            giftPanel.setMode(0);
            giftPanel.showGiftPanel();
        }
    }

    // The bottom bar's share button: the room's share panel from its detail (ShareUtils), with its share callbacks;
    // 27 is the share of a live record (its content asked by the live id).
    @Override
    public void share() {
        // Nothing is shared before attachHost. The share callback is registered before the panel
        // is shown so it is in place when the user picks a target.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            ShareUtils.registerLiveShareCallback(fragment.getContext(), fragment.getRoomId(), fragment.getChatId(), fragment.getLiveId(), UserInfoManager.getUid2(), fragment.getHostUid());
            ShareUtils.showSharePanel(fragment.getActivity(), fragment.getLiveId(), fragment.getHostUid(), ShareUtils.createShareData(fragment.getRoomDetail()), 27, 0);
        }
    }

    @Override
    public boolean isJoinFansClub() {
        // Returns the audience fragment's presenter-ready flag, and false for other fragments.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            return ((CalraVioRoomFragment) fragment).isPresenterReady();
        }
        return false;
    }

    @Override
    public void resetPk() {
        // Resetting the PK tells the friend-mode component that the room closed.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onRoomClosed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSayHi(@NonNull CommonChatMessage message) {
        // Shows the say-hi message in the chat list if that component exists.
        ChatRoomCallback chatList = (ChatRoomCallback) this.getComponent("ChatListComponent");
        if (chatList != null) {
            chatList.showSayHiMessage(message);
        }
    }

    @Override
    public void cancelPendingSends(boolean cancel) {
        // The flag is passed unchanged to the guide component's removeActions.
        try {
            ((ChatListGuideCallback) this.requireComponent("ChatListGuideComponent")).removeActions(cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetState() {
        // Resets room state only on an audience CalraVioRoomFragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).resetRoomState();
        }
    }

    @Override
    public int getRoomMode() {
        // Returns the audience fragment's ratio height, and 0 for other fragments; getRoomState
        // returns the matching width.
        return getComponentHost().getComponentContext().getFragment() instanceof CalraVioRoomFragment ? ((CalraVioRoomFragment) getComponentHost().getComponentContext().getFragment()).getRatioHeight() : 0;
    }

    @Override
    public GiftPanelLoader<?> createGiftLoader() {
        // Gifts are always loaded through the LiveGiftLoader instance of GiftPanelLoader.
        return GiftPanelLoader.getInstance(LiveGiftLoader.class);
    }

    public void clearInput() {
        // Clears the input text through the room callback's component manager; any lookup failure
        // is swallowed.
        try {
            ((InputPanelComponent) this.roomFragment.getRoomCallback().getComponentManager().findComponent("InputPanelComponent")).clearInputText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRoomState() {
        // Returns the audience fragment's ratio width, and 0 for other fragments.
        return getComponentHost().getComponentContext().getFragment() instanceof CalraVioRoomFragment ? ((CalraVioRoomFragment) getComponentHost().getComponentContext().getFragment()).getRatioWidth() : 0;
    }

    public void showHotWord(HotWordModel model) {
        try {
            ((InputPanelComponent) this.roomFragment.getRoomCallback().getComponentManager().findComponent("InputPanelComponent")).setHotWordModel(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFansClubGuide() {
        // Casts the chat-list guide to ChatListGuidePresenter, while other methods cast it to
        // ChatListGuideCallback, so that component has to implement both. This cast is not inside
        // a try block.
        ChatListGuidePresenter guide = (ChatListGuidePresenter) this.getComponent("ChatListGuideComponent");
        if (guide != null) {
            guide.addPrimaryGuide();
        }
    }

    @Override
    public void onGroupOnlineUsers(@NonNull GroupOnlineUserListSyncResult result) {
        // Forwards the group online-user sync result to the friend-mode component.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onGroupUserListUpdated(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUserMentioned(@NonNull String userName, long userId) {
        // A mention needs a positive id and a non-empty name; e.g. id 0 or a null name is ignored.
        if (userId > 0L && !TextUtils.isEmpty(userName)) {
            InputPanelComponent inputPanel = (InputPanelComponent) this.getComponent("InputPanelComponent");
            if (inputPanel != null) {
                inputPanel.onMentionUser(userId, userName);
            }
        }
    }

    public boolean isPiaActive() {
        // The Pia component is found through roomFragment.findComponent, and roomFragment is not
        // null-checked.
        ChatRoomListener piaMode = (ChatRoomListener) this.roomFragment.findComponent("PiaModeComponent");
        return piaMode != null ? piaMode.isPiaActive() : false;
    }

    @Override
    public ResolutionRatio getRoomInfo() {
        // Returns the fragment's advanced controller as the room info, or null when the host is
        // not a LiveRoomBaseFragment.
        return getComponentHost().getComponentContext().getFragment() instanceof LiveRoomBaseFragment ? ((LiveRoomBaseFragment) getComponentHost().getComponentContext().getFragment()).getAdvancedController() : null;
    }

    @Override
    public void onDestroy() {
        // On destroy, the audience fragment shows its loading view.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).showLoadingView();
        }
    }

    @Override
    public void onGoodsShowChanged(boolean shown) {
        // The shown flag is passed to a LiveRoomBaseFragment as its official-flag change.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).onOfficialFlagChanged(shown);
        }
    }

    @Override
    public void onUserLeft(long userId) {
        // Forwards the id of the user who left to the friend-mode component as a leaving anchor.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onAnchorLeft(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGuide(@NonNull LiveNewbieGuideMsg.GuideModel model) {
        // Shows the newbie guide in the chat-list guide if that component exists.
        ChatListGuideCallback guide = (ChatListGuideCallback) this.getComponent("ChatListGuideComponent");
        if (guide != null) {
            guide.onNewbieGuide(model);
        }
    }

    @Override
    public void openProfile() {
        // Reports event 4, then runs the same follow-change step as onReminderDismissed, then
        // tracks the fan-group bubble click.
        AppEventTracker.getInstance().report(4);
        onReminderDismissed();
        LiveRoomTrace.trackFanGroupBubbleClick();
    }

    @Override
    public void onOnlineUsersInfo(@NonNull OnlineUserListSyncResult result) {
        // Forwards the online-user sync result to the friend-mode component.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onOnlineUsersInfo(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hidePanel() {
        // Hiding the panel stops the audience fragment's video player.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).stopVideoPlayer();
        }
    }

    @Override
    public boolean isPlayerReady() {
        // Returns the fragment's floating-chat flag, and false for fragments that are not
        // LiveRoomBaseFragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            return fragment.isFloatingChatMode();
        }
        return false;
    }

    @Override
    public boolean isMicOpen() {
        // True only for an attached audience fragment that is awaiting a refresh.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        return fragment != null && fragment instanceof CalraVioRoomFragment && ((CalraVioRoomFragment) fragment).isAwaitingRefresh();
    }

    @Override
    public void onResume() {
        // Only an audience CalraVioRoomFragment is handled, and each step has its own try block so
        // one failure does not skip the other.
        if (this.roomFragment instanceof CalraVioRoomFragment) {
            try {
                this.hideRankDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hides the bottom bar's function menu on resume.
            try {
                ((BottomBarView) this.requireComponent("BottomBarComponent")).hideFunctionMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUserJoined(long value) {
        // The value is passed to the friend-mode component as PK progress.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onPkProgress(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPlayError() {
        // A play error finishes the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            fragment.finishFragment();
        }
    }

    @Override
    public void submitTask(@NonNull GiftShowTask giftTask) {
        // Plays the gift task right away through the fragment, the same path removeGift uses.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.playSingleGiftTask(giftTask);
        }
    }

    @Override
    public void showPkProgressIcon(@NonNull PkBuffAndPropInfo.PkProgressIconModel pkProgressIconModel) {
        // Forwards the PK progress icon model to the friend-mode component's buff-icon handling.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onPkBuffIconChanged(pkProgressIconModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBannerRequested() {
        // Shows the banner hint if that component exists.
        TelroRexView telroRex = (TelroRexView) this.getComponent("TelroRexComponent");
        if (telroRex != null) {
            telroRex.showBannerHint();
        }
    }

    // 公屏展示提示信息
    @Override
    public void showAnnouncement(String text) {
        // Uses the same system-hint path as the line tips, but with caller-supplied text. Nothing
        // is shown before attachHost or when the factory returns null.
        CommonSimpleTxtMsg hint = new CommonSimpleTxtMsg(text);
        CommonChatMessage msg =
                ChatMessageFactory.INSTANCE.createMessage(MessageType2.TYPE_COMMON_SYSTEM_HINT, hint);
        if (msg != null) {
            LiveRoomBaseFragment fragment = this.liveRoomFragment;
            if (fragment != null) {
                fragment.addChatMessage(msg);
            }
        }
    }

    @Override
    public void setGiftPanelOpen(boolean flag) {
        // The bottom bar is found through the fragment's room callback; other fragment types are
        // ignored.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            try {
                ((BottomBarView) fragment.getRoomCallback().getComponentManager().findComponent("BottomBarComponent")).setGiftPanelVisible(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getHotWordText() {
        try {
            // Returns null when there is no attached fragment, when the hot-word component is
            // missing, or when it yields no word.
            return ((HotWordComponent) this.liveRoomFragment.getRoomCallback().getComponentManager().findComponent("HotWordComponent")).randomHotWord();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void hideGiftGuide() {
        // Dismisses whatever guide the chat-list guide component is currently showing.
        ChatListGuideCallback guide = (ChatListGuideCallback) this.getComponent("ChatListGuideComponent");
        if (guide != null) {
            guide.dismissCurrentGuide();
        }
    }

    @Override
    public void sendText(@NonNull String s) {
        // Reaches the input panel through requireComponent, whereas sendInputText goes through the
        // room callback's component manager.
        try {
            ((InputPanelComponent) this.requireComponent("InputPanelComponent")).onSendText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing needs no action here, so the call is ignored.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void setVisitorUid(long value) {
        // The value goes to the friend-mode component's PK play-state handler.
        try {
            ((LiveRoomCallback) this.requireComponent("FriendModeComponent")).onPlayStateChangedForPk(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPanelExpanded(boolean enabled) {
        // The base class records the expanded state first, and then a LiveRoomBaseFragment gets it
        // as its special flag.
        super.setPanelExpanded(enabled);
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof LiveRoomBaseFragment) {
            ((LiveRoomBaseFragment) fragment).onSpecialFlagChanged(enabled);
        }
    }

    @Override
    public void onEnterRoom() {
        // Entering the room shows the user-rank pop-up; onRoomEnter reuses this.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.showUserRankPop();
        }
    }

    @Override
    public void showLoading() {
        // Showing loading pauses the audience fragment's video for login.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).pauseVideoOnLogin();
        }
    }

    @Override
    public void onSubscribeInfoUpdated(RoomSubscribeItem item) {
        // Passes the subscribe item to the header; onRoomSubscribed also comes through here.
        LamiaHeaderView header = (LamiaHeaderView) this.getComponent("LamiaHeaderComponent");
        if (header != null) {
            header.updateSubscribeItem(item);
        }
    }

    @Override
    public void showMuteDialog() {
        // The menu listener returned by the fragment is not null-checked before its menu is
        // refreshed.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).getMenuListener().refreshMenu();
        }
    }

    @Override
    public void refreshMessages() {
        this.getComponent("ChatListStubComponent");
    }

    @Override
    public boolean isInteractive() {
        // Returns the audience fragment's real-visibility flag, and false for other fragments.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            return ((CalraVioRoomFragment) fragment).isRealVisible();
        }
        return false;
    }

    @Override
    public void onRetryClick2() {
        // instanceof also rejects a null liveRoomFragment, so nothing happens before attachHost.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).resumeRoomPlayback();
        }
    }

    @Override
    public void showGiftGuide(@NonNull LiveNewbieGuideMsg.GuideModel model) {
        // Type 1 goes to the gift panel and type 2 to the input panel; every other type is
        // ignored.
        int type = model.getType();
        if (type != 1) {
            if (type == 2) {
                InputPanelComponent inputPanel = (InputPanelComponent) this.getComponent("InputPanelComponent");
                if (inputPanel != null) {
                    inputPanel.onNewbieGuide(model);
                    return;
                }
            }
        } else {
            GiftPanelView giftPanel = (GiftDialogHost) this.getComponent("GiftPanelComponent");
            if (giftPanel != null) {
                giftPanel.showNewbieGuide(model);
            }
        }
    }

    /**
     * As in setVideoEnabled, a failure here is shown to the user as a toast carrying the exception
     * message.
     */
    public void hideGiftGuideCommon() {
        try {
            ((GiftGuideHandler) this.requireComponent("CommonGuideComponent")).hideGiftGuide();
            return;
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onSwitchRoom() {
        // Switching room refreshes the audience fragment's love fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).refreshLoveFragment();
        }
    }

    @Nullable
    public RoomMenuData getRoomMenuData() {
        // Returns the audience fragment's room menu data, or null for other fragment types.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            return ((CalraVioRoomFragment) fragment).getRoomMenuDataValue();
        }
        return null;
    }

    @Override
    public void onVolumeChanged(long pkId, long id, double score) {
        // Ignored once the fragment can no longer update its UI.
        BaseScrollRoomFragment fragment = this.liveRoomFragment;
        if (fragment != null && fragment.canUpdateUi()) {
            // Waits for the friend-mode component through whenComponentCreated instead of looking
            // it up directly, so the score is delivered to that component by callback.
            this.whenComponentCreated("FriendModeComponent", new ComponentCreatedCallback<LiveRoomCallback>() {
                @Override
                public void accept(LiveRoomCallback callback) {
                    callback.onScoreChanged(pkId, id, score);
                }
            });
        }
    }

    @Override
    public void loadMessagePage(long time, int position) {
        // Loading a page sends the fragment's enter-room request with the time and position.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.sendEnterRoomRequest(time, position);
        }
    }

    @Nullable
    @Override
    public Integer getEffectId() {
        // Returns the fragment's room record mode, or null when no fragment is attached.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            return fragment.getRoomRecordMode();
        }
        return null;
    }

    public boolean isLiveRoomActive() {
        // Returns the fragment's anonymous-room flag, and false when the host is not a
        // LiveRoomBaseFragment.
        return getComponentHost().getComponentContext().getFragment() instanceof LiveRoomBaseFragment ? ((LiveRoomBaseFragment) getComponentHost().getComponentContext().getFragment()).isAnonymousRoom() : false;
    }

    @Override
    public void onClose2() {
        // This close action opens the seal list on the audience fragment.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment instanceof CalraVioRoomFragment) {
            ((CalraVioRoomFragment) fragment).openSealList();
        }
    }

    @Override
    public void setVisible2(boolean visible) {
        // Sets the visibility of the player-fail component; any lookup failure is swallowed.
        try {
            ((VisibilityListener) this.requireComponent("PlayerFailComponent")).setVisible(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutMode() {
        // Returns the fragment's sub colour, paired with getViewStatus returning the main colour;
        // 0 otherwise.
        return getComponentHost().getComponentContext().getFragment() instanceof LiveRoomBaseFragment ? ((LiveRoomBaseFragment) getComponentHost().getComponentContext().getFragment()).getSubColor() : 0;
    }

    @Override
    public void showNotice(String s) {
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            // The string is opened as an H5 dialog, the same call openFansClubPage makes.
            fragment.openH5Dialog(s);
        }
    }

    @Override
    public void onRetryClick() {
        // A retry resumes the room's playback, as onRetryClick2 does.
        onRetryClick2();
    }

    @Override
    public boolean isCoverShowing() {
        // The cover stays up while the audience room's player is not visible.
        BaseRoomFragment fragment = this.roomFragment;
        // Other fragment types never report a cover.
        return fragment instanceof CalraVioRoomFragment && !((CalraVioRoomFragment) fragment).isPlayerVisible();
    }

    @Override
    public void onDoubleClickingChanged(boolean isDoubleClicking) {
        // The state is kept in RoomModeManager, where isDoubleClicking reads it.
        RoomModeManager.setDoubleClickMode(isDoubleClicking);
        // Every change is logged under the same tag as the click-type reports.
        Logger.i("DoubleClick", "doubleClicking -> " + isDoubleClicking);
    }

    @Override
    public void showGiftGuide(@NonNull LiveCommonActGiftGuideMsg guideMsg) {
        // Delegates so both entry points show the activity gift guide the same way.
        showActGiftGuide(guideMsg);
    }

    @Override
    public void onRoomSubscribed(@Nullable RoomSubscribeItem item) {
        // A null item is passed on to the header unchanged.
        onSubscribeInfoUpdated(item);
    }

    @Override
    public void hideRankDialog() {
        // showRankDialog shows nothing, so there is nothing to hide either.
    }

    @Override
    public void setRoomTitle(String title) {
        // The title is shown as the header's topic.
        LamiaHeaderView header = (LamiaHeaderView) this.getComponent("LamiaHeaderComponent");
        if (header != null) {
            header.updateTopic(title);
        }
    }

    @Override
    public void hideControls() {
        // Sets the player's decoration views to GONE, so they take no layout space.
        PlayerControl player = (PlayerControl) this.getComponent("VideoPlayerComponent");
        if (player != null) {
            player.setDecorationVisibility(View.GONE);
        }
    }

    @Override
    public void setAudioPanel(boolean isAudio) {
        // The flag is passed unchanged, so true means video enabled in setVideoEnabled.
        setVideoEnabled(isAudio);
    }

    @Override
    public void hideVideoView() {
        // Hides the video player if it exists, the same step setAudioEnabled takes when enabled.
        PlayerControl player = (PlayerControl) this.getComponent("VideoPlayerComponent");
        if (player != null) {
            player.hidePlayer();
        }
    }

    @Override
    public void onRoomEnter() {
        onEnterRoom();
    }

    @Override
    public void openFansClubPage(String url) {
        // The fans club URL opens in the fragment's H5 dialog.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.openH5Dialog(url);
        }
    }

    @Override
    public void onFansEntryClick() {
        // The fans club page opens over the room, so the room's panels are closed first.
        hideInput();
    }

    @Override
    public void refreshHeadlines() {
        // The header has already refreshed its headline and coupon views before calling this; the
        // room keeps no headline state of its own.
    }

    @Override
    public void onTopicClick() {
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.showTopicAndNotice();
        }
    }

    @Override
    public void openHeadlinesPage(Bundle bundle) {
        // The bundle goes to the H5 dialog with a null action, as in onRestoreState.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null) {
            fragment.showH5DialogWithAction(bundle, null);
        }
    }

    @Override
    public void openCouponPanel() {
        // The UI check keeps a dialog from being created for a fragment that can no longer show
        // it.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null && fragment.canUpdateUi()) {
            // Showing with the child fragment manager ties the dialog to the room fragment rather
            // than to the activity.
            CouponListDialogFragment.newInstance(fragment.getActivity(), fragment.getHostUid(), fragment.getRoomId(), fragment.getRoomBizType())
                    .show(fragment.getChildFragmentManager(), CouponListDialogFragment.TAG);
        }
    }

    @Override
    public void setBarrageEnabled(boolean enabled) {
        // setFollowEnabled is the one that turns the barrage on and off.
        setFollowEnabled(enabled);
    }

    @Override
    public void openGuardPanel() {
        // onLeaveRoom is the one that opens the guard rank.
        onLeaveRoom();
    }

    @Override
    public void showUserCard(long uid) {
        // Opens the user card for the uid, with false as the second argument.
        LiveRoomBaseFragment fragment = this.liveRoomFragment;
        if (fragment != null) {
            fragment.showUserCard(uid, false);
        }
    }

    @Override
    public void minimizeRoom() {
        // moveTaskToBack(true) moves the whole task to the background even when this activity is
        // not the task's root; the room is not finished.
        BaseRoomFragment fragment = this.roomFragment;
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().moveTaskToBack(true);
        }
    }
}
