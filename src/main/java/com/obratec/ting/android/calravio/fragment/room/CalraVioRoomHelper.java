/*
 * Connects the audience room fragment to its UI components and tracks listening time so that one
 * report is sent per live. Two anonymous callbacks, one for seats and one for room mode and PK,
 * forward room, seat, gift, mic and PK events to components that the fragment looks up by string
 * key. A missing component is usually skipped through a null check or a caught exception. A static
 * nested player listener holds weak references to the fragment and this helper, and its progress
 * callbacks feed reportFansClubFriendShip. That method adds up listening time across pauses and
 * logged-out stretches. setLiveDetail must run first, or nothing is reported.
 */
package com.obratec.ting.android.calravio.fragment.room;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import live.audience.bottombar.BottomBarView;

import app.liveurl.LiveRequestApi;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectPresets;
import com.obratec.ting.android.live.common.sound.effect.pia.PiaVolumeInfo;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lifecycle.ComponentCreatedCallback;
import com.obratec.ting.android.calravio.components.header.LamiaHeaderView;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.xmutil.Logger;

import app.livestream.LiveClientManager;
import app.live.mode.RoomModeManager;
import app.lifecycle.ReverbPreset;
import app.lifecycle.VoiceChangerPreset;
import app.player.media.PlayerEventListener;
import app.live.ui.InputPanelComponent;
import app.live.enterpop.LoveModeView;
import app.chat.message.LoginCallback;
import app.chatroom3.ChatUserInfo;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;
import live.chat3.LiveRoomCallback;
import live.chat3.ChatRoomListener;
import live.gift.audience.GiftDialogHost;
import live.room.view.LiveSeatView;
import live.pia.bgm.PiaBgmPlayer;
import live.stream.LiveStreamController;
import galdara.GaldaRaComponent;
import gift.component.PkAnimListener;
import micbiz.IAudienceMicComponent;
import live.pkvideo.PkVideoCallback;
import stream.StreamStateManager;
import pia.PiaEffectItem;
import login.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkUserTag;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonPkAnchorWrapper;

/**
 * 直播间观众页的辅助类：房间模式与座位回调、收听时长上报
 */
public class CalraVioRoomHelper implements LoginCallback {

    /**
     * The anonymous callbacks read fragment through the outer instance only when they are invoked,
     * so they see the value assigned here even though their field initializers run before this
     * body.
     */
    protected CalraVioRoomHelper(CalraVioRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * All component lookups, stream access and UI state checks in both callbacks go through this
     * reference.
     */
    private final CalraVioRoomFragment fragment;

    /**
     * Returns the single seat callback instance created with this helper, so every caller shares
     * the same object.
     */
    protected LiveSeatView getSeatCallback() {
        return seatCallback;
    }

    protected RoomModeCallback getModeCallback() {
        return modeCallback;
    }

    /**
     * Routes seat, gift, member and mic events to components. Most events end at the friend-mode
     * component, and an event is dropped if that component is not registered.
     */
    private final LiveSeatView seatCallback = new LiveSeatView() {
        @Override
        public BaseFragment2 getFragment() {
            return fragment;
        }

        @Override
        public void onUserEnter(CommonChatUser user) {
            // A null user is ignored, so no mention is inserted into the input panel.
            if (user == null) return;
            // Any failure in the lookup, the cast or the mention is printed and swallowed. A
            // missing input component therefore shows up as an exception here rather than a crash.
            try {
                InputPanelComponent c = (InputPanelComponent) fragment.getComponent("InputPanelComponent");
                c.onMentionUser(user.mUid, user.mNickname);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public BaseGiftPanelDialog getGiftPanelBySeat(int index, long uid) {
            // Returns null when the gift panel component is missing or the cast fails, so callers
            // must handle a null dialog.
            try {
                GiftDialogHost c = (GiftDialogHost) fragment.getComponent("GiftPanelComponent");
                return c.getOrCreateDialog(index, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public boolean isSeatOpen() {
            // The seat is reported open only in an admin room that is viewed from a non-host
            // fragment.
            return fragment.isAdminRoom() && !fragment.isHostFragment();
        }

        @Override
        public void onVolume(int totalSeconds) {
            try {
                BottomBarView c = (BottomBarView) fragment.getComponent("BottomBarComponent");
                // totalSeconds is passed unchanged to the bottom bar timer.
                c.setTimerSeconds(totalSeconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateSeatState(SeatStateModel state) {
            // The lookup result is null-checked but not wrapped in try/catch, unlike the input,
            // gift and bottom-bar lookups above.
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onSeatStateChanged(state);
        }

        @Override
        public void onGiftMessage(CommonChatGiftMessage msg) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onGiftReceived(msg);
        }

        @Override
        public void onComboOverReceived(CommonChatGiftComboOverMessage msg) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onGiftComboOver(msg);
        }

        @Override
        public void onMessage(UserListRsp lst) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // The friend-mode component receives lst even when it is null. The love-mode view
            // below is updated only for a non-null list and takes its total.
            if (c != null) c.onPlayerStatus(lst);

            LoveModeView lv = (LoveModeView) fragment.getComponent("EnterAndGiftPopComponent");
            if (lv != null && lst != null) lv.setLoveMode(lst.total);
        }

        @Override
        public List<SeatStateModel> getSeatStates() {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // Returns null when the friend-mode component is absent, and callers must accept that.
            if (c != null) return c.getSeatStates();
            return null;
        }

        @Override
        public void onRoomEvent(RankData rd) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onRoomInfo(rd);
        }

        @Override
        public void onMicList(List<ChatUserInfo> g) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onGuestUsers(g);
        }

        @Override
        public void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent info) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onMediaSideInfo(info);
        }

        @Override
        public void onGiftShown(CommonChatGiftMessage msg) {
            // Gift animation is handled by the fragment itself, not by a looked-up component.
            fragment.showGiftAnimation(msg);
        }

        @Override
        public void onRoomMessage(MemberListRsp lst) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onMemberListUpdated(lst);
        }

        @Override
        public boolean isRoomActive() {
            // The room counts as active only while the fragment is resumed.
            return fragment.isResumed();
        }

        @Override
        public void onMicChanged(boolean upMic, ChatUserInfo user) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onMicUsersUpdated(upMic, user);
        }

        @Override
        public void onComboOverEnd(CommonChatGiftComboOverMessage msg) {
            fragment.handleGiftComboOver(msg);
        }

        @Override
        public void onStart() {
            // Nothing is done once the fragment can no longer update its UI, which avoids touching
            // views after teardown.
            if (fragment == null || !fragment.canUpdateUi()) return;
            BottomBarView v = (BottomBarView) fragment.getComponent("BottomBarComponent");
            if (v != null) v.onPanelClosed();

            ChatRoomListener cr = (ChatRoomListener) fragment.getComponent("PiaModeComponent");
            // Role 0 is sent here, and onStop sends -1 to the same Pia-mode listener.
            if (cr != null) cr.onRoleChanged(0);
            // Only when the mode switch is on are the cached vocal and background volumes and the
            // stored effects reapplied to the stream.
            if (RoomModeManager.isMode2SwitchOn()) {
                PiaVolumeInfo info = PiaVolumeInfo.getFromCache();
                // The cached percent is scaled by 200 and truncated. For example, 0.5 gives 100
                // and 0.333 gives 66.
                StreamStateManager.getInstance(fragment.getContext()).setVocalVolume((int) (info.getVocalVolumePercent() * 200));
                PiaBgmPlayer.Companion.getInstance().setVolume((int) (info.getBgmVolumePercent() * 200));

                PiaEffectPresets.Companion presets = PiaEffectPresets.Companion;
                PiaEffectItem reverbItem = presets.getCurrentReverbEffect();
                // A null current reverb preset means the reverb is turned off rather than left at
                // its previous setting.
                if (reverbItem == null) {
                    StreamStateManager.getInstance(fragment.getContext()).setReverb(ReverbPreset.OFF);
                } else {
                    StreamStateManager.getInstance(fragment.getContext()).setReverb(reverbItem.reverbEffect);
                }
                PiaEffectItem voiceItem = presets.getCurrentVoiceEffect();
                // In the same way, a null voice preset switches the voice changer off.
                if (voiceItem == null) {
                    StreamStateManager.getInstance(fragment.getContext()).setVoiceChanger(VoiceChangerPreset.CHANGER_OFF);
                } else {
                    StreamStateManager.getInstance(fragment.getContext()).setVoiceChanger(voiceItem.voiceEffect);
                }
            }
            // The player is refreshed last, after the volumes and effects have been set on the
            // stream.
            if (fragment.getStreamManager() != null) {
                fragment.getStreamManager().refreshPlayer();
            }
        }

        @Override
        public void onStop() {
            // This has the same UI guard as onStart, so a stopped panel on a dead fragment leaves
            // the stream untouched.
            if (fragment == null || !fragment.canUpdateUi()) return;
            BottomBarView v = (BottomBarView) fragment.getComponent("BottomBarComponent");
            if (v != null) v.hideMessageList();

            ChatRoomListener cr = (ChatRoomListener) fragment.getComponent("PiaModeComponent");
            if (cr != null) cr.onRoleChanged(-1);

            // getSeatController returns the fragment's stream manager, so this restarts room
            // stream playback when one exists.
            if (getSeatController() != null) {
                getSeatController().startPlayStream();
            }
        }

        @Override
        public LiveStreamController getSeatController() {
            return fragment.getStreamManager();
        }

        @Override
        public void setUserMuted(long muted, boolean stop) {
            fragment.handleUserClick(muted, stop);
        }

        @Override
        public void releaseSeats() {
            // With a null fragment there is nothing to release, so the call returns.
            if (fragment == null) return;
            fragment.releaseLoveFragment();
        }
    };

    /**
     * Handles mode and PK events. Several setters have empty bodies, which means those event types
     * are ignored for this audience room.
     */
    private final RoomModeCallback modeCallback = new RoomModeCallback() {

        @Override
        public Context getContext() {
            return fragment.getContext();
        }

        @Override
        public String getHostAvatar() {
            // Before setLiveDetail supplies a detail, the avatar is an empty string rather than
            // null.
            if (liveDetail == null) return "";
            return liveDetail.getAnchorAvatar();
        }

        @Override
        public void setAnchorListener(CommonPkUserTag tag) {
        }

        @Override
        public void setSeatListener(CommonPkAnchorWrapper listener) {

        }

        @Override
        public void setLoading(boolean loading) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // The loading flag is passed straight to the friend-mode component's setMuted.
            if (c != null) c.setMuted(loading);
        }

        @Override
        public void registerPkListener(CommonPkBadge badge) {

        }

        @Override
        public boolean isPkRunning() {
            // Always reports that PK is running, whatever the actual state.
            return true;
        }

        @Override
        public void setGiftListener(CommonPkMicStatusRsp msg) {
            if (fragment == null || msg == null) return;
            IXmMicService micService = fragment.getMicService();
            // With no mic service there is no stream to start or stop.
            if (micService == null) {
                return;
            }
            Logger.i("LiveRoomImplHelper", "onPkMicStatusSyncResult, micStatusRsp = " + msg + ", UserStatus = " + micService.getUserStatus());
            // Other streams are handled only in the mode checked here and only while the local
            // user is currently on the mic.
            if (RoomModeManager.isModeFourOrEleven()
                    && micService.getUserStatus() == UserStatus.USER_STATUS_MICING) {
                // micStatus 为 2 时播放对方的流，否则停止
                boolean isOnPk = msg.mMicStatus == 2;
                long visitorUserId = msg.mVisitorUserId;
                String visitorStreamId = msg.mVisitorStreamId;
                // Both a positive visitor uid and a non-empty stream id are required. Otherwise
                // the status message causes no stream change.
                if (visitorUserId > 0 && !TextUtils.isEmpty(visitorStreamId)) {
                    List<StreamInfo> list = new ArrayList<>();
                    // A one-element list is built with the uid as a string, an empty third field
                    // and a false flag.
                    list.add(new StreamInfo(String.valueOf(visitorUserId), visitorStreamId, "", false));
                    if (isOnPk) {
                        micService.startPlayOtherStreams(list);
                    } else {
                        micService.stopPlayOtherStreams(list);
                    }
                }
            }
        }

        @Override
        public void setUserListener(CommonPkDetail payload) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // The PK detail payload is forwarded to the friend-mode component's invite handler.
            if (c != null) c.onPkInvite(payload);
        }

        @Override
        public PkPanelControlView getPkControlView() {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // Returns null when the friend-mode component is not registered.
            if (c != null) return c.getPkControlView();

            return null;
        }

        @Override
        public void setRankListener(CommonPkSettlement t) {
        }

        @Override
        public View getRootView() {
            // Returns null for the root view if no fragment is attached.
            if (fragment == null) return null;
            return fragment.getMainContentLayout();
        }

        @Override
        public void setChatListener(CommonMicPkInviteeSyncMsg listener) {

        }

        @Override
        public void onRoomEvent(CommonPkRoomInfo info) {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // The room info is forwarded as a PK progress update.
            if (c != null) c.onPkProgressUpdate(info);
        }

        @Override
        public boolean canUpdateUi() {
            return fragment.canUpdateUi();
        }

        @Override
        public void setMicListener(CommonPkResultNotify t) {
            // The animation resume runs inside try/catch, so a failure there does not stop the
            // friend-mode status update below.
            try {
                PkAnimListener c = (PkAnimListener) fragment.getComponent("PrileTecAnimComponent");
                if (c != null) c.resumeAnimIfNeeded();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onPkStatus(t);
        }

        @Override
        public void setMessageListener(CommonMicPkPanelSyncRsp t) {
            if (fragment != null) {
                // The panel sync response goes to the audience mic component as a stream event.
                IAudienceMicComponent c = (IAudienceMicComponent) fragment.getComponent("AudienceMicComponent");
                if (c != null) c.onStreamEvent(t);
            }
        }

        @Override
        public void addCallback(CommonMicPkPanelScore t) {
            if (fragment != null) {
                // The panel score goes to the same mic component as a player event.
                IAudienceMicComponent c = (IAudienceMicComponent) fragment.getComponent("AudienceMicComponent");
                if (c != null) c.onPlayerEvent(t);
            }
        }

        @Override
        public void setRoomStateListener(CommonPkPanelSyncRsp t) {
            // Only the bottom-bar step is inside the try block. The video PK and friend-mode steps
            // run after it whatever its outcome.
            try {
                BottomBarView v = (BottomBarView) fragment.getComponent("BottomBarComponent");
                if (v != null) v.showMessageEntry(t);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 视频PK组件
            PkVideoCallback c = (PkVideoCallback) fragment.getComponent("VideoPkAudienceComponent");
            if (c != null) c.onPanelSync(t);

            LiveRoomCallback cb = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (cb != null) cb.onAnnouncement(t);
        }

        @Override
        public void setTimerListener(CommonPkRewardTitle t) {
        }

        @Override
        public void updateMicState(boolean isOnVoice, CommonPkTimeRsp t) {
            // This cast requires the friend-mode component to also implement
            // GaldaRaComponent. If it does not, a ClassCastException is thrown, because
            // nothing here catches it.
            GaldaRaComponent c = (GaldaRaComponent) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onStartMatchResult(isOnVoice, t);
        }

        @Override
        public void onChatResult(boolean isOnVoice, BaseCommonChatRsp rsp) {
            // This uses the same friend-mode cast as updateMicState and forwards the match
            // operation result with its voice flag.
            GaldaRaComponent c = (GaldaRaComponent) fragment.getComponent("FriendModeComponent");
            if (c != null) c.onMatchOperationResult(isOnVoice, rsp);
        }

        @Override
        public PkPanelView getPkPanelView() {
            LiveRoomCallback c = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            // Returns null when the friend-mode component is missing.
            if (c != null) return c.getPkPanelView();

            return null;
        }
    };

    /**
     * This field, liveAnchorInfo and liveId are cached from the detail by setLiveDetail and read
     * by the listening-time report.
     */
    private PersonLiveDetail.LiveRecordInfo liveRecordInfo;
    private PersonLiveDetail.LiveAnchorInfo liveAnchorInfo;
    private PersonLiveDetail liveDetail;
    /**
     * The id of the current live, compared with lastRequestId to allow only one report per live.
     */
    private long liveId;

    /**
     * The listener is created lazily, once per helper, and is reused afterwards. The helper is
     * passed through a weak reference so the listener does not keep it alive.
     */
    public PlayerEventListener getPlaybackListener() {
        if (playbackListener == null) {
            playbackListener = new PlaybackListener(fragment, new WeakReference<>(this));
        }
        return playbackListener;
    }

    private PlaybackListener playbackListener;

    public void setLiveDetail(PersonLiveDetail liveDetail) {
        // When passed null, only liveDetail is cleared and the three derived fields keep their
        // earlier values. Reporting still stops, because it requires liveDetail.
        this.liveDetail = liveDetail;
        if (liveDetail != null) {
            this.liveRecordInfo = liveDetail.getLiveRecordInfo();
            this.liveAnchorInfo = liveDetail.getLiveAnchorInfo();
            this.liveId = liveDetail.getLiveId();
        }
    }

    /**
     * Accumulated real listening time in milliseconds, recomputed on every progress callback while
     * logged in.
     */
    private int currentRealListenTime;

    /**
     * Holds the liveId of the last report, and is reset to -1 on login.
     */
    private long lastRequestId;
    private int beforePauseListenTime;// 暂停前的听课时长

    /**
     * The last progress position seen while logged out. It is subtracted once the user logs in,
     * and a pause resets it to 0.
     */
    private int unLoginCurrentProgressTime;

    /**
     * These static accessors give the nested static listener access to the helper's private fields
     * through the instance it holds.
     */
    static int getCurrentRealListenTime(CalraVioRoomHelper helper) {
        return helper.currentRealListenTime;
    }

    static void setBeforePauseListenTime(CalraVioRoomHelper helper, int time) {
        helper.beforePauseListenTime = time;
    }

    static void setUnLoginCurrentProgressTime(CalraVioRoomHelper helper, int time) {
        helper.unLoginCurrentProgressTime = time;
    }

    /**
     * The class is static, so it holds no implicit reference to the helper, and both of its
     * references are weak.
     */
    private static class PlaybackListener implements PlayerEventListener {
        WeakReference<CalraVioRoomFragment> fragmentRef;
        WeakReference<CalraVioRoomHelper> ownerRef;

        public PlaybackListener(CalraVioRoomFragment fragment, WeakReference<CalraVioRoomHelper> owner) {
            if (fragment != null) {
                // fragmentRef stays null for a null fragment, and every method checks it before
                // use.
                fragmentRef = new WeakReference<>(fragment);
            }
            ownerRef = owner;
        }

        @Override
        public void onPlayStart2() {
            if (fragmentRef != null) {
                CalraVioRoomFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    // runOnComponent receives a callback that sets the header fans count to 0 on
                    // play start.
                    fragment.runOnComponent("LamiaHeaderComponent", new ComponentCreatedCallback<LamiaHeaderView>() {
                        @Override
                        public void accept(LamiaHeaderView v) {
                            v.setFansCount(0);
                        }
                    });
                }
            }
        }

        @Override
        public void onPlayStop2() {

        }

        @Override
        public void onPlayPause2() {
            if (ownerRef != null && ownerRef.get() != null) {
                // Time is carried over only when the client is not publishing.
                boolean isPublish = LiveClientManager.getInstance().attachMicService().isPublish();
                Logger.i("LiveRoomImplHelper", "onPlayPause, isPublish = " + isPublish);
                if (!isPublish) {
                    // 重置 未登录用户 当前进度时间
                    setUnLoginCurrentProgressTime(ownerRef.get(), 0);
                    // 重置 播放暂停前的 听课时长 为 当前实际听课时长
                    setBeforePauseListenTime(ownerRef.get(), getCurrentRealListenTime(ownerRef.get()));
                }
            }
        }

        @Override
        public void onSoundPrepared() {
        }

        @Override
        public void onPlayStateChanged(int state) {

        }

        @Override
        public void onProgressChanged(int position, int duration) {
            if (ownerRef != null && ownerRef.get() != null) {
                // Each progress tick triggers the report check, as long as the helper has not been
                // collected.
                onPlayProgress(ownerRef.get(), position, duration);
            }
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onTrackChanged(PlayableModel last, PlayableModel current) {

        }

        @Override
        public void onPlayerReleased() {

        }

        @Override
        public boolean onPlayError(XmPlayerException e) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                LamiaHeaderView v = (LamiaHeaderView) fragmentRef.get().getComponent("LamiaHeaderComponent");
                // On a play error the header count is set to 1, and true is returned whether or
                // not the header exists.
                if (v == null) return true;
                v.setFansCount(1);
            }
            return true;
        }
    }

    /**
     * 播放进度回调
     *
     * @param position 当前进度 毫秒
     * @param duration 时长
     */
    static void onPlayProgress(CalraVioRoomHelper helper, int position, int duration) {
        // Delegates directly to the instance report method.
        helper.reportFansClubFriendShip(position, duration);
    }

    /**
     * 粉丝团亲密度上报：实际收听时长超过5分钟后，每场直播上报一次
     *
     * @param position 当前进度 毫秒
     * @param duration 时长
     */
    private void reportFansClubFriendShip(int position, int duration) {
        // While logged out, no time is added up and no request is sent. Only the position is
        // remembered.
        if (!UserInfoManager.isLoggedIn()) {
            // 未登录时不调用接口，只记录当前进度
            unLoginCurrentProgressTime = position;
            return;
        }
        if (liveDetail != null) {
            // For example, a position of 60000 recorded while logged out, a base of 0 and a
            // current position of 400000 give 340000, which passes the threshold.
            if (unLoginCurrentProgressTime > 0) {
                // 登录前已有进度：实际听的时间 = 此时的进度 + 之前暂停前的听课时长 - 未登录时记录的进度
                currentRealListenTime = beforePauseListenTime + position - unLoginCurrentProgressTime;
            } else {
                // 实际听的时间 = 此时的进度 + 之前暂停前的听课时长
                currentRealListenTime = beforePauseListenTime + position;
            }
            // 实际听课时长超过 5 分钟才上报
            boolean judge = currentRealListenTime > (5 * 60 * 1000);
            if (judge && liveRecordInfo != null) {
                // 同一场直播只上报一次
                if (liveAnchorInfo != null && lastRequestId != liveId && liveAnchorInfo.uid > 0) {
                    Logger.i("listenTimeInfo", "liveId = " + liveId + "  current time = " + position + "  mUnLoginCurrentProgressTime = " + unLoginCurrentProgressTime + "  mBeforePauseListenTime  = " + beforePauseListenTime + "  mCurrentRealListenTime = " + currentRealListenTime + "  lastRequestId = " + lastRequestId);
                    lastRequestId = liveId;
                    Map<String, String> mapParams = new HashMap<>();
                    mapParams.put("anchorUid", String.valueOf(liveAnchorInfo.uid));
                    mapParams.put("fansUid", String.valueOf(UserInfoManager.getUid2()));
                    mapParams.put("type", String.valueOf(2));
                    mapParams.put("bizType", String.valueOf(liveDetail.getRoomBizType()));
                    // A null callback is passed, so the result of the request is ignored.
                    LiveRequestApi.sendFansClubFriendShip(mapParams, null);
                }
            }
        }
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew data) {
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew data) {
        // Login clears the per-live guard and the carried-over base. unLoginCurrentProgressTime is
        // kept, so its subtraction still applies to the first logged-in totals.
        lastRequestId = -1;
        beforePauseListenTime = 0;
    }
}
