package com.obratec.ting.android.live.hall.components.seatoperation;

import app.live.hall.LiveHallRequests;
import app.live.usercard.SeatOperationDialog;
import app.stats2.ToastUtil;

import chatroom.ChatRoomConnectionManager;

import com.obratec.ting.android.live.hall.entity.seat.EntSeatInfo;
import com.obratec.ting.android.live.hall.entity.seat.EntSeatUserInfo;
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import live.hall.pgc.BaseLiveComponent;
import roomuser.RoomUserPanel;
import seatoperation.SeatOperationPanel;

/**
 * The hall room's seat operation panel ("EntSeatOperationPanelComponent", no view of its own):
 * the preside user's bottom dialog (SeatOperationDialog) for a tapped seat, whose choices are sent
 * through the room's "EntMessageManager" requests.
 */
public class EntSeatOperationPanelComponent extends BaseLiveComponent implements SeatOperationPanel,
        SeatOperationDialog.SeatOperateCallback, SeatOperationDialog.ClearCharmListener {

    private SeatOperationDialog dialog;

    /**
     * The position is the seat panel's operation code (1-5), which is the dialog's seat type.
     */
    @Override
    public void showSeatOperation(EntSeatInfo seatInfo, int position) {
        if (getContext() == null) {
            return;
        }
        dismissPanel();
        dialog = new SeatOperationDialog(getContext()).setSeatType(position).setSeatInfo(seatInfo)
                .setCallback(this).setClearListener(this);
        dialog.show();
    }

    @Override
    public void dismissPanel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The room menu's entry has no seat: it offers the seat-free operation, clearing the charm
     * values (seat type 7).
     */
    @Override
    public void operate() {
        showSeatOperation(null, 7);
    }

    @Override
    public void onLockSeat(int mode, int seatNo) {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.requestSeatChange(mode, seatNo, true, new FailToastCallback());
        }
    }

    @Override
    public void onUnlockSeat(int mode, int seatNo) {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.requestSeatChange(mode, seatNo, false, new FailToastCallback());
        }
    }

    @Override
    public void onShowProfile(long uid) {
        RoomUserPanel userPanel = getComponentOrNull(RoomUserPanel.class);
        if (userPanel != null && uid > 0) {
            userPanel.showUserCard(uid, false);
        }
    }

    /**
     * Opens the gift panel for the seated user, as a tap on an occupied seat does for other users.
     */
    @Override
    public void onSendGift(EntSeatUserInfo userInfo) {
        EntHallSeatView room = getRoomFragment();
        if (room != null && userInfo != null) {
            room.onUidChanged(userInfo.mUid);
        }
    }

    @Override
    public void onUnmuteMic(long uid) {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.setMute(false, (int) uid, new FailToastCallback());
        }
    }

    @Override
    public void onMuteMic(long uid) {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.setMute(true, (int) uid, new FailToastCallback());
        }
    }

    @Override
    public void onKickOffMic(long uid) {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.removeUser(uid, new FailToastCallback());
        }
    }

    /**
     * The current user leaves the mic (queryEntState is the leave request, as in the seat panel).
     */
    @Override
    public void leaveMic() {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.queryEntState(new FailToastCallback());
        }
    }

    /**
     * The preside user releases the preside seat (leaveConnect is the step-down request).
     */
    @Override
    public void onReleaseSeat() {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.leaveConnect(new FailToastCallback());
        }
    }

    /**
     * refreshHall is the clear-charm request.
     */
    @Override
    public void onClearCharm() {
        LiveHallRequests requests = getRequests();
        if (requests != null) {
            requests.refreshHall(new FailToastCallback());
        }
    }

    private LiveHallRequests getRequests() {
        EntHallSeatView room = getRoomFragment();
        return room != null ? (LiveHallRequests) room.getService("EntMessageManager") : null;
    }

    @Override
    public void onDestroyView() {
        dismissPanel();
        super.onDestroyView();
    }

    private static class FailToastCallback implements ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> {
        @Override
        public void onSuccess(BaseCommonChatRsp result) {
        }

        @Override
        public void onError(int code, String errMsg) {
            ToastUtil.showFailToast(errMsg);
        }
    }
}
