/*
 * Drives the friends (love-seat) mode of a live room through the shared FriendsModeUIManager
 * singleton. bindView builds its config, and only an anchor passes the waiting-seat views.
 * onEnterRoom refreshes data and visibility, and onDestroy releases the manager. Other callbacks
 * forward seat, gift, media side info, audience and member data to it. The block keeps two pieces
 * of state: the set of on-mic user ids, whose size becomes the queue count, and seatMode, so the
 * mode switch runs only when the room's total value changes.
 */
package app.calravio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.calravio.data.model.friends.SeatStateModel;
import com.obratec.ting.android.calravio.fragment.love.LoveSeatListener;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RankData;
import app.chatroom3.UserListRsp;
import app.livechat.FriendsModeUIManager;
import app.livechat.LoveModeManager;
import app.livechat.MicController;
import app.live.mode.RoomModeManager;
import app.live.res.ViewIds;
import app.message5.ChatMessageHelper;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import live.bgsound.player.BaseRoomModeBlock;

import login.UserInfoManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FriendModePresenter extends BaseRoomModeBlock implements FriendModeView {

    /**
     * 直播间 麦上用户
     */
    private Set<Long> micUserIds = new HashSet<>();

    /**
     * Last value parsed from UserListRsp.total. It starts at 0 and reset() sets it back to 0.
     */
    private int seatMode;

    /**
     * One listener shared by the waiting-seat layout, the bottom button and the mute icon,
     * dispatched by view id.
     */
    private final View.OnClickListener chairClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch needs the love fragment, so a missing context or fragment drops the
            // click.
            if (v == null || roomContext == null || roomContext.getLoveFragment() == null) {
                return;
            }
            // Returns early when the debouncer rejects the click, so a rejected tap sends no
            // message, opens no seat and logs nothing.
            if (!ClickDebouncer.getInstance().onClick(v)) {
                return;
            }
            int id = v.getId();
            if (id == LiveViewIds.live_chat_chairs_waiting_layout) {
                roomContext.getLoveFragment().onSeatTap();

            } else if (id == LiveViewIds.live_bottom_friend_mode_button_tv) {
                // The anchor gets a toast instead of a seat request, and nothing is logged.
                if (roomContext.isAnchor()) {
                    ToastUtil.showToast("直播间不支持与自己连麦哦");
                    return;
                }
                // For a viewer, the click message is sent before the seat tap is forwarded, and
                // the bottom-bar log comes last.
                ChatMessageHelper.instance.sendFriendModeClick();
                roomContext.getLoveFragment().onSeatTap();
                FriendsModeHelper.FriendsLogHelper.logBottomBar();
            } else if (id == LiveViewIds.live_bottom_friend_mode_mute_iv) {
                // The love fragment is used through its LoveSeatListener interface to dismiss the
                // seat.
                LoveSeatListener loveSeatListener = (LoveSeatListener) roomContext.getLoveFragment();
                loveSeatListener.onSeatDismiss();
            }
        }
    };

    /**
     * Visibility and the enabled state of the root view both follow show, which is true only for
     * an anchor for whom roomContext reports not logged in; in that case a page trace is also sent
     * if live detail exists. The manager is attached to modeContainer every time, and seats are
     * refreshed whenever a helper exists.
     */
    private void refreshRoomMode() {
        if (roomContext == null || modeContainer == null) {
            return;
        }
        boolean show = (roomContext.isAnchor() && !roomContext.isLoggedIn());
        if (show && roomContext.getLiveDetail() != null) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(33479)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put("isDuplicateView", "2")
                    .createTrace();
        }
        /**显示*/
        ViewUtils.setViewsVisibleOrGone(show, FriendsModeUIManager.getInstance().getRootView());
        ViewUtils.setViewsEnabledOrDisabled(show, FriendsModeUIManager.getInstance().getRootView());

        FriendsModeUIManager.getInstance().attach(modeContainer, getContext7());
        if (getModeHelper() != null) {
            getModeHelper().refreshSeats();
        }
    }

    /**
     * Recreates the set if it is null, so the mic callbacks never act on a null set.
     */
    private void ensureMicUserSet() {
        if (micUserIds == null) {
            micUserIds = new HashSet<>();
        }
    }

    /**
     * True when there is no helper, when the helper is not an anchor, or when no user is logged
     * in. A logged-in anchor gets false.
     */
    private boolean shouldHideFriendEntry() {
        return (getModeHelper() == null || !getModeHelper().isAnchor()) || !UserInfoManager.isLoggedIn();
    }

    /**
     * Observer for the mode-switch LiveData. A true value hides the root view, but only while the
     * UI can still be updated; false changes nothing.
     */
    private void onPanelUpdate(Boolean enable) {
        if (roomContext.canUpdateUi() && enable) {
            ViewUtils.setViewsVisibleOrGone(false, FriendsModeUIManager.getInstance().getRootView());
        }
    }

    private void updateFriendCount(int count) {
        FriendsModeUIManager.getInstance().updateQueueCount(count);
    }

    @Override
    public void refreshMicState() {
        // Turns the mode switch off only when mode 2 is not active; otherwise the switch is left
        // as it is.
        if (!RoomModeManager.isMode2Active())
            RoomModeManager.setModeSwitch(false);
    }

    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override
    public void onSeatStateChanged(SeatStateModel seatList) {
        FriendsModeUIManager.getInstance().updateMyLover(seatList);
    }

    @Override
    public void onMediaSideInfo(LiveMediaSideInfo.MediaSideInfoContent mediaSideInfo) {
        FriendsModeUIManager.getInstance().onMediaSideInfo(mediaSideInfo);
    }

    @Override
    public void onModeStart() {
        super.onModeStart();
        FriendsModeUIManager.getInstance().resetCountDown();
    }

    @Override
    public void onGiftReceived(CommonChatGiftMessage giftMessage) {
        // A null message or an empty receiver list is ignored. Only the first receiver gets the
        // message's total charm value.
        if (giftMessage == null
                || CommonUtils.isCollectionEmpty(giftMessage.mReceiverList)) {
            return;
        }
        CommonChatUser user = giftMessage.mReceiverList.get(0);
        if (user != null) {
            FriendsModeUIManager.getInstance().onCharmUpdated(user, giftMessage.mTotalCharmValue);
        }
    }

    @Override
    public void onMicStateChanged(boolean isOnMic, ChatUserInfo user) {
        if (user == null) {
            return;
        }
        // Example: onMic for uid 5 twice gives a count of 1, and a later off-mic for uid 5 gives
        // 0. Removing an absent uid leaves the count unchanged.
        ensureMicUserSet();
        long uid = user.mUid;
        if (isOnMic) {
            micUserIds.add(uid);
        } else {
            micUserIds.remove(uid);
        }
        updateFriendCount(micUserIds.size());
    }

    @Override
    public void onAudienceChanged(RankData rankData) {
        FriendsModeUIManager.getInstance().onSeiVoiceInfo(rankData);
    }

    @Override
    public void onMicUsersUpdated(List<ChatUserInfo> users) {
        // When the entry should be hidden, the set is not touched and the count is not updated.
        if (roomContext == null
                || shouldHideFriendEntry()) {
            return;
        }

        if (users == null) {
            return;
        }
        ensureMicUserSet();
        // The list is a full snapshot, so old ids are cleared before the new ones are added.
        micUserIds.clear();
        for (BaseCommonChatUser user : users) {
            micUserIds.add(user.mUid);
        }
        updateFriendCount(micUserIds.size());
    }

    @Override
    public void bindView() {
        if (roomContext == null) {
            return;
        }
        // A non-anchor still initialises the manager, just without the container, animation and
        // queue views.
        FriendsModeUIManager.ManagerConfig.ManagerConfigBuilder builder = new FriendsModeUIManager.ManagerConfig.ManagerConfigBuilder()
                .setActivity((FragmentActivity) roomContext.getActivity())
                .setModeController(roomContext.getModeManager());
        if (roomContext.isAnchor()) {
            View view = roomContext.findViewById(LiveViewIds.live_chat_chairs_waiting_layout);
            if (view != null) {
                view.setOnClickListener(chairClickListener);
                ImageView iv = (ImageView) roomContext.findViewById(LiveViewIds.live_chat_waiting_iv);
                TextView queueText = (TextView) roomContext.findViewById(LiveViewIds.live_chat_waiting_number_tv);
                builder.setContainerView(view)
                        .setAnimImageView(iv)
                        .setQueueTextView(queueText);
            }
        }

        FriendsModeUIManager.getInstance().init(builder.build());
        if (modeContainer != null) {
            modeContainer.setRoomModeHelper(roomContext.getModeManager());

        }
        // Bound to the fragment's lifecycle, so onPanelUpdate stops firing once the fragment is
        // destroyed.
        RoomModeManager.getInstance().getModeSwitchLiveData().observe(roomContext.getFragment(), this::onPanelUpdate);
    }

    @Override
    public void onRoomModeChanged(UserListRsp userListRsp) {
        if (userListRsp == null || roomContext == null) {
            return;
        }
        if (getModeHelper() != null) {
            FriendsModeUIManager.getInstance().onOnlineUserData(userListRsp, getModeHelper().getFriendsMicInfo());
        }
        // seatMode is updated even when no helper exists, so a later call with the same total will
        // not switch.
        int seatSource = IdUtils.toIntOrZero(userListRsp.total);
        // Example: seatMode 0 and a total that isMarry accepts gives switchMode; a different
        // non-marry value gives hidePanel; repeating the same total does nothing.
        if (seatMode != seatSource) {
            this.seatMode = seatSource;
            if (getModeHelper() != null) {
                /**
                 * marry 模式 其他模式
                 */
                if (FriendsModeUIManager.LoveModeConst.isMarry(seatSource)) {
                    getModeHelper().switchMode();
                } else {
                    getModeHelper().hidePanel();
                }
            }
        }
    }

    @Override
    public void onSeatReleased(boolean hasInit) {
        if (roomContext == null) {
            return;
        }
        // The marry flag is read before the panel is hidden and the view is detached.
        boolean isMarryMode = FriendsModeUIManager.getInstance().isMarryMode();
        if (getModeHelper() != null) {
            if (isMarryMode) {
                getModeHelper().hidePanel();
            }
            getModeHelper().reconnect();
        }
        // Lover info is released even when there is no helper or container.
        SeatStateModel.releaseMyLoverInfo();
        if (modeContainer != null) {
            FriendsModeUIManager.getInstance().detachView(modeContainer, hasInit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FriendsModeUIManager.getInstance().release();
    }

    @Override
    public void reset() {
        // Only seatMode is cleared, so the next non-zero total triggers a switch again. The mic
        // set is kept.
        seatMode = 0;
    }

    @Override
    public List<SeatStateModel> getSeatList() {
        return FriendsModeUIManager.getInstance().getSeatStates();
    }

    @Override
    public void onEnterRoom() {
        if (roomContext == null) {
            return;
        }
        LoveModeManager.getInstance().refreshLoveData();

        if (getModeHelper() != null) {
            MicController.getInstance().addListener(getModeHelper().getPkBuffInfo());
        }
        refreshRoomMode();

        FriendsModeUIManager.getInstance().refreshView();
    }

    @Override
    public void onFriendUpdate(MemberListRsp memberListRsp) {
        if (memberListRsp == null) {
            return;
        }
        FriendsModeUIManager.getInstance().selectMyLover(memberListRsp);
    }
}
