/*
 * Shows a user card dialog in a course live room and keeps one dialog instance that is built on
 * first use and reused after that. Before each card opens, the mic is released through a looked-up
 * component, and a trace event is recorded. A rotation or dismiss() only closes the card.
 * onDetachRoom closes it and drops the instance. Actions taken in the card are forwarded as user
 * clicks to the ChatUserListener component.
 */
package app.course.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.course.CourseLiveRoom;
import live.course.MicController;
import live.usercard.UserActionListener;

/**
 * 直播间展示的用户信息 Dialog
 */
public class CourseRoomDialogPanel extends CourseLiveRoom implements CourseRoomDialogView, DialogInterface.OnCancelListener {
    /**
     * Built on the first valid showDialog call and set back to null only in onDetachRoom, so the
     * next showDialog after a detach builds a fresh dialog.
     */
    private CourseChatUserDialog dialog;

    @Override
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onOrientationChanged2(int currentOrientation, boolean isPortrait) {
        super.onOrientationChanged2(currentOrientation, isPortrait);

        // An open card is closed on rotation, but the instance is kept for reuse.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialog(long positionId, long liveRoomId, int mOperatorRole, long userId, long myUserId) {
        // 判断 context 是否还存活...
        if (!canUpdateUi()) {
            return;
        }

        // All three ids must be positive. Otherwise nothing is shown and no trace is sent; for
        // example, positionId 0 returns silently.
        if (positionId > 0 && liveRoomId > 0 && userId > 0) {
            // The ChatUserListener component is used here as a MicController. If it is absent, the
            // mic step is skipped and the card still opens.
            MicController controller = findComponent(ChatUserListener.class);
            if (controller != null) {
                controller.releaseMic();
            }

            if (dialog == null) {
                CourseRoomFragment fragment = (CourseRoomFragment) getFragment();
                dialog = new CourseChatUserDialog(getActivity(), fragment, positionId, liveRoomId, mOperatorRole);
                dialog.setOwnerActivity(getActivity());
                dialog.setOnCancelListener(this);
                dialog.setUserActionListener(userActionListener);
            } else {
                // A reused dialog keeps the positionId and liveRoomId it was built with; only the
                // role is updated. An open card is dismissed first, so showCard starts from a
                // closed dialog.
                dialog.setOperatorRole(mOperatorRole);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // The dialog is shown and loaded with the user's info.
            dialog.showCard(userId, myUserId);

            // One trace is recorded per card shown, with the live params from LiveRoomInfoManager
            // added to it.
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(16162)
                    .setServiceId("dialogView")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        if (dialog != null) {
            // The dismiss listener is cleared first, so dismissing during detach fires no dismiss
            // callback. The reference is then dropped.
            dialog.setOnDismissListener(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Passed to the dialog on creation. It forwards a card action as onUserClick(uid, nickname),
     * but only when the user and listener exist, the nickname is non-empty and the UI can still
     * update.
     */
    private final UserActionListener userActionListener = new UserActionListener() {
        @Override
        public void onUserAction(CommonChatUser user, int ranking) {
            ChatUserListener listener = findComponent(ChatUserListener.class);
            if (user != null && listener != null) {
                if (!TextUtils.isEmpty(user.mNickname) && canUpdateUi()) {
                    listener.onUserClick(user.mUid, user.mNickname);
                }
            }
        }
    };
}
