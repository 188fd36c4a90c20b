/*
 * Adapts the anchor room fragment to two callback interfaces, messageListener and chatListener,
 * which are handed out through getters. Each callback looks up a component on the fragment by its
 * string name, casts it to the interface it needs and forwards the event only when that component
 * exists, so a room without it drops the event. messageListener keeps the set of uids on the mic
 * and passes its size to the bottom bar as the room mode. chatListener stores the visitor stream
 * from the last mic status sync so that a later panel sync can stop playing it, and it shows and
 * dismisses the PK accept dialog held in pkAcceptDialog.
 */
package com.obratec.ting.android.liveanchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.liveanchor.dialog.QuataTixPkAcceptDialog;
import com.obratec.ting.android.calravio.view.mode.RoomModeCallback;
import com.obratec.ting.android.calravio.view.pk.PkPanelControlView;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import app.stats2.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.liveroom.RoomControl;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;

import app.chat.ChatMessageFactory;
import app.chat.ChatRoomCallback;
import app.live.ui.InputPanelComponent;
import app.playback4.PlaybackController;
import gift.component.PkAnimListener;
import galdara.GaldaRaComponent;
import live.chat3.LiveRoomCallback;
import live.host.preview.PkMicListener;
import live.room.view.LiveGiftView;

import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonPkUserTag;

public class AnchorRoomDelegate {
    /**
     * Owning fragment, fixed at construction; components are looked up on it by name at each event
     * rather than cached.
     */
    private final LiveAnchorRoomFragment fragment;
    /**
     * Last PK invitation dialog shown by setChatListener, replaced on each new invitation and
     * dismissed by setAnchorListener; null until the first invitation.
     */
    private QuataTixPkAcceptDialog pkAcceptDialog;

    protected AnchorRoomDelegate(LiveAnchorRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the same instance on every call, so its mic uid set lasts as long as the delegate.
     */
    protected LiveGiftView getMessageListener() {
        return messageListener;
    }

    protected RoomModeCallback getChatListener() {
        return chatListener;
    }

    /**
     * Room, mic, gift and user events; each getComponent result is cast, so a component registered
     * under a name must implement the cast type or a ClassCastException follows.
     */
    private final LiveGiftView messageListener = new LiveGiftView() {

        // Uids currently on the mic; the set counts a repeated join only once. For example, two
        // joins and one leave give setRoomMode(1).
        private final Set<Long> micUids = new HashSet<>();

        @Override
        public void onVolume(int volume) {

        }

        @Override
        public void onMessage(UserListRsp userListRsp) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onPlayerStatus(userListRsp);
            }

            // An exception while updating the chat list is printed and swallowed, so a failure
            // stops the remaining users in the loop but does not reach the caller.
            try {
                ChatRoomCallback commonChatManager = (ChatRoomCallback) fragment.getComponent("ChatListComponent");
                if (commonChatManager != null && userListRsp != null) {
                    List<ChatUserInfo> mChatUserInfos = userListRsp.users;
                    if (mChatUserInfos != null) {
                        for (BaseCommonChatUser user : mChatUserInfos) {
                            if (user != null) {
                                // This path only marks users as on the mic in the chat list;
                                // micUids and the bottom bar are left unchanged.
                                commonChatManager.onUserMicStateChanged(user.mUid, true);
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onMicChanged(boolean z, ChatUserInfo userInfo) {
            // z true means the user joined the mic and false that they left; a null user leaves
            // the set as it is, but the components below are still notified.
            if (userInfo != null) {
                if (z) {
                    micUids.add(userInfo.mUid);
                } else {
                    micUids.remove(userInfo.mUid);
                }
            }

            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onMicUsersUpdated(z, userInfo);
            }

            RoomControl roomControlPanelView = (RoomControl) fragment.getComponent("BottomBarComponent");
            if (roomControlPanelView != null) {
                roomControlPanelView.setRoomMode(micUids.size());
            }

            // A chat message about the user is added only on joining and only if the factory
            // returns one.
            if (userInfo != null && z) {
                CommonChatMessage message = ChatMessageFactory.INSTANCE.createMicUserMsg(userInfo);

                if (message != null) {
                    fragment.onChatMessageAdded(message);
                }
            }
        }

        @Override
        public void onMicList(List<ChatUserInfo> userInfos) {
            // A non-null list replaces the whole set; a null list keeps the previous uids, while
            // the friend component still receives null.
            if (userInfos != null) {
                micUids.clear();
                for (ChatUserInfo item : userInfos) {
                    // Entries are read without a null check, so the list must not contain null
                    // items.
                    micUids.add(item.mUid);
                }
            }

            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onGuestUsers(userInfos);
            }

            RoomControl roomControlPanelView = (RoomControl) fragment.getComponent("BottomBarComponent");
            if (roomControlPanelView != null) {
                roomControlPanelView.setRoomMode(micUids.size());
            }
        }

        @Override
        public void onUserEnter(CommonChatUser user) {
            // An arriving user's uid and nickname go to the input panel as a mention; a null user
            // is ignored.
            if (user != null) {
                InputPanelComponent managerComponent = (InputPanelComponent) fragment.getComponent("InputPanelComponent");
                if (managerComponent != null) {
                    managerComponent.onMentionUser(user.mUid, user.mNickname);
                }
            }
        }

        @Override
        public void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent content) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onMediaSideInfo(content);
            }
        }

        @Override
        public void onComboOverReceived(CommonChatGiftComboOverMessage giftComboOverMsg) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onGiftComboOver(giftComboOverMsg);
            }
        }

        @Override
        public BaseGiftPanelDialog getGiftPanel(long uid) {
            if (fragment == null) {
                return null;
            }
            return fragment.showFriendsGiftDialog(uid);
        }

        @Override
        public void setGiftPanelVisible(boolean isOpen) {
            if (fragment == null) {
                return;
            }
            fragment.setGiftPanelVisible(isOpen);
        }

        // The combo end goes to the fragment itself, whereas onComboOverReceived goes to the
        // friend mode component.
        @Override
        public void onComboOverEnd(CommonChatGiftComboOverMessage message) {
            fragment.onGiftComboOver(message);
        }

        @Override
        public void onGiftMessage(CommonChatGiftMessage message) {
            fragment.onGiftMessage(message);
        }

        // Shown gifts notify the friend mode component, separately from onGiftMessage, which goes
        // to the fragment.
        @Override
        public void onGiftShown(CommonChatGiftMessage message) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onGiftReceived(message);
            }
        }

        @Override
        public void onRoomMessage(MemberListRsp memberListRsp) {

        }

        @Override
        public void setUserMuted(long uid, boolean isMute) {
            fragment.handleUserClick(uid, isMute);
        }

        @Override
        public void onRoomEvent(RankData rankData) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onRoomInfo(rankData);
            }
        }

        // The room counts as active only while the fragment is resumed.
        @Override
        public boolean isRoomActive() {
            return fragment.isResumed();
        }

        @Override
        public BaseFragment2 getFragment() {
            return fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    };

    /**
     * PK and mic-match callbacks; it keeps the visitor stream from the latest mic status so that
     * setRoomStateListener can stop it.
     */
    private final RoomModeCallback chatListener = new RoomModeCallback() {

        // Copied from the last sync accepted by setGiftListener; empty and zero until then, which
        // turns off the stream stop in setRoomStateListener.
        private String visitorStreamId;
        private long visitorUserId;

        @Override
        public View getRootView() {
            return fragment.getMainContentLayout();
        }

        @Override
        public boolean canUpdateUi() {
            return fragment.canUpdateUi();
        }

        @Override
        public Context getContext() {
            return fragment.getContext();
        }

        @Override
        public String getHostAvatar() {
            // Returns an empty string rather than null when no room detail is loaded.
            if (fragment != null && fragment.getRoomDetail() != null) {
                return fragment.getRoomDetail().getAnchorAvatar();
            }
            return "";
        }

        @Override
        public void updateMicState(boolean isSuccess, CommonPkTimeRsp result) {
            // The fragment is told first; then the bottom bar disables chat on success and enables
            // it on failure, and finally the friend mode component gets the match result.
            fragment.handleOperationResult(isSuccess, result);

            RoomControl roomPanelView = (RoomControl) fragment.getComponent("BottomBarComponent");
            if (roomPanelView != null) {
                roomPanelView.setChatEnabled(!isSuccess);
            }

            // The same FriendModeComponent entry is cast to GaldaRaComponent here, so it must
            // implement both this and LiveRoomCallback.
            GaldaRaComponent friendModeComponent = (GaldaRaComponent) fragment.getComponent("FriendModeComponent");
            if (friendModeComponent != null) {
                friendModeComponent.onStartMatchResult(isSuccess, result);
            }
        }

        @Override
        public void setMessageListener(CommonMicPkPanelSyncRsp rsp) {
            // A mic PK panel sync goes to both the bottom bar and the host mic component.
            RoomControl roomControlPanelView = (RoomControl) fragment.getComponent("BottomBarComponent");
            if (roomControlPanelView != null) {
                roomControlPanelView.onMicPkPanelSync(rsp);
            }

            PlaybackController hostMic = (PlaybackController) fragment.getComponent("HostMicComponent");
            if (hostMic != null) {
                hostMic.onMicPkPanelSync(rsp);
            }
        }

        @Override
        public void setSeatListener(CommonPkAnchorWrapper micInfoMic) {
        }

        @Override
        public void setMicListener(CommonPkResultNotify rsp) {
            // A failure while resuming the PK animation is printed and swallowed, so the friend
            // mode component still receives the PK status.
            try {
                PkAnimListener pkAnimListener = (PkAnimListener) fragment.getComponent("PrileTecAnimComponent");
                if (pkAnimListener != null) {
                    pkAnimListener.resumeAnimIfNeeded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onPkStatus(rsp);
            }
        }

        @Override
        public void setTimerListener(CommonPkRewardTitle rewardTitle) {
            if (fragment != null) {
                fragment.showAlertEvent(rewardTitle);
            }
        }

        @Override
        public void registerPkListener(CommonPkBadge errorBadge) {
            if (fragment != null) {
                fragment.onErrorEvent(errorBadge);
            }
        }

        @Override
        public void setAnchorListener(CommonPkUserTag tag) {
            // Only a tag with a non-empty name has an effect: its name is shown as a toast and any
            // PK accept dialog shown earlier is dismissed.
            if (tag != null && !TextUtils.isEmpty(tag.tagName)) {
                ToastUtil.showToast(tag.tagName);
                if (pkAcceptDialog != null) {
                    pkAcceptDialog.dismiss();
                }
            }
        }

        @Override
        public void setUserListener(CommonPkDetail detail) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onPkInvite(detail);
            }
        }

        @Override
        public void setLoading(boolean isLoading) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                // The loading flag becomes the friend component's mute state, so loading true
                // means muted.
                friendCallback.setMuted(isLoading);
            }
        }

        @Override
        public PkPanelControlView getPkControlView() {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                return friendCallback.getPkControlView();
            }
            return null;
        }

        @Override
        public void setRoomStateListener(CommonPkPanelSyncRsp rsp) {
            // Does nothing when the response is null or the fragment cannot update its UI.
            if (rsp == null || fragment == null || !fragment.canUpdateUi()) {
                return;
            }

            PkMicListener pkMicListener = (PkMicListener) fragment.getComponent("HostVideoPkComponent");
            if (pkMicListener != null) {
                pkMicListener.onPkPanelSync(rsp);
            }

            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onAnnouncement(rsp);
            }

            // Stopping needs a positive visitor uid, a non-empty stream id from an earlier
            // setGiftListener and a pkStatus of exactly 200. For example, visitorUserId 42 with
            // stream s1 and pkStatus 200 stops s1 for user "42".
            if (visitorUserId > 0 && !TextUtils.isEmpty(visitorStreamId)) {
                if (rsp.pkStatus == 200) {
                    List<StreamInfo> list = new ArrayList<>();
                    // The uid is passed as its decimal string, built by concatenation.
                    list.add(new StreamInfo("" + visitorUserId, visitorStreamId, "", true));
                    if (fragment.getStreamPlayer() != null) {
                        fragment.getStreamPlayer().stopPlayOtherStreams(list);
                    }
                }
            }
        }

        @Override
        public void setGiftListener(CommonPkMicStatusRsp statusMic) {
            if (statusMic == null || fragment == null || !fragment.canUpdateUi()) {
                return;
            }

            // After the UI guard, the fragment handles the status first, then the visitor stream
            // is stored, and then the video PK component is notified.
            fragment.handlePkMicStatus(statusMic);

            // Overwritten by every accepted sync, even with empty or zero values, and such values
            // turn off the later stream stop.
            this.visitorStreamId = statusMic.mVisitorStreamId;
            this.visitorUserId = statusMic.mVisitorUserId;

            PkMicListener pkMicListener = (PkMicListener) fragment.getComponent("HostVideoPkComponent");
            if (pkMicListener != null) {
                pkMicListener.onPkMicStatusSync(statusMic);
            }
        }

        @Override
        public void setChatListener(CommonMicPkInviteeSyncMsg msg) {
            // Each invitation creates a new dialog and replaces the stored reference, but a dialog
            // that is still showing is not dismissed here.
            pkAcceptDialog = QuataTixPkAcceptDialog.newInstance(msg, fragment.getLiveType());
            // The dialog cannot be cancelled by the user; it is shown on the child fragment
            // manager, which ties it to the fragment.
            pkAcceptDialog.setCancelable(false);
            pkAcceptDialog.show(fragment.getChildFragmentManager(), "QuataTixPkAcceptDialog");
        }

        @Override
        public boolean isPkRunning() {
            // Always reports that no PK is running.
            return false;
        }

        @Override
        public void setRankListener(CommonPkSettlement data) {
            if (fragment != null) {
                // Settlement data goes to the fragment's dialog handling when a fragment exists.
                fragment.handleDialogEvent(data);
            }
        }

        @Override
        public PkPanelView getPkPanelView() {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                return friendCallback.getPkPanelView();
            }
            return null;
        }

        @Override
        public void addCallback(CommonMicPkPanelScore ranking) {
            // The score ranking is handed to the host mic component.
            PlaybackController hostMic = (PlaybackController) fragment.getComponent("HostMicComponent");
            if (hostMic != null) {
                hostMic.setCallback(ranking);
            }
        }

        @Override
        public void onRoomEvent(CommonPkRoomInfo roomInfo) {
            LiveRoomCallback friendCallback = (LiveRoomCallback) fragment.getComponent("FriendModeComponent");
            if (friendCallback != null) {
                friendCallback.onPkProgressUpdate(roomInfo);
            }
        }

        @Override
        public void onChatResult(boolean isSuccess, BaseCommonChatRsp rsp) {
            // Match operation results go only to the friend mode component, whereas updateMicState
            // also updates the fragment and the bottom bar.
            GaldaRaComponent friendModeComponent = (GaldaRaComponent) fragment.getComponent("FriendModeComponent");
            if (friendModeComponent != null) {
                friendModeComponent.onMatchOperationResult(isSuccess, rsp);
            }
        }
    };
}
