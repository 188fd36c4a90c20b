/*
 * Shows a chat user's card in a dialog owned by this live component. The first show builds the
 * card dialog with the component's activity, or the app's main activity as a fallback, and wires
 * its events. Later shows reuse that dialog: they update the role and dismiss any showing card
 * before the new one. Room detail and viewer info reach the card through a lazily made data
 * callback. A nickname from a user action goes to the nickname callback, and a close goes to the
 * close listener. onDestroyView drops the dialog, so the next show builds it again.
 */
package chatdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.live.usercard.EntUserCardDialog;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

import live.usercard.UserActionListener;

import live.hall.pgc.BaseLiveComponent;

import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;

import app.log2.EntLogger;
import login.UserInfoManager;

public class ChatUserCardDialog extends BaseLiveComponent implements ChatUserCardView, DialogInterface.OnCancelListener {

    /**
     * Built by the first successful show and reused after that; onDestroyView sets it back to
     * null.
     */
    private EntUserCardDialog dialog;
    /**
     * Set by each show, so onCancel reports a cancel only when the latest show passed true.
     */
    private boolean cancelEnabled;
    private ActivityContextHelper.CloseListener listener;
    private NicknameCallback nicknameCallback;

    /**
     * Forwards the nickname for any action type; a null user, an empty nickname or an unset
     * nickname callback drops the action.
     */
    private final UserActionListener userCallback = new UserActionListener() {
        @Override
        public void onUserAction(CommonChatUser user, int type) {
            if (nicknameCallback != null && user != null && !TextUtils.isEmpty(user.mNickname)) {
                nicknameCallback.onNicknameSelected(user.mNickname);
            }
        }
    };

    private EntUserCardDialog.DataCallback dataCallback;

    /**
     * The room side of the card, made on first use from this component's room data.
     */
    private EntUserCardDialog.DataCallback getDataCallback() {
        if (dataCallback == null) {
            dataCallback = new EntUserCardDialog.DataCallback() {
                @Override
                public PgcRoomDetail getRoomDetail() {
                    return getLiveDetail();
                }

                @Override
                public EntUserInfoModel getUserInfo(long uid) {
                    // The room keeps the hall info of the viewer only; another user's the card loads.
                    LiveUserInfo info = getCurrentUserInfo();
                    // For example, showing another user's card gets null here, and so does the
                    // viewer's own card when the room info is not the hall model.
                    return uid == UserInfoManager.getUid2() && info instanceof EntUserInfoModel ? (EntUserInfoModel) info : null;
                }

                @Override
                public void onUserCardCanceled() {
                    // The hall keeps no state for an open card (see the room's onClose): the cancel is only recorded.
                    EntLogger.INSTANCE.log("ChatUserCardDialog", "user card cancelled");
                }
            };
        }
        return dataCallback;
    }

    /**
     * Runs from the dialog's close callback; if no listener is set, the close is not passed on.
     */
    private void notifyClosed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void setListener(ActivityContextHelper.CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Does nothing before the first show or after onDestroyView, when dialog is null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void show(long roomId, int roomType, long uid, boolean cancelEnabled) {
        if (dialog == null) {
            Activity activity = getActivity();
            // If there is neither a component activity nor a main activity, the method returns
            // without showing anything, and dialog stays null so the next show tries again.
            if (activity == null) {
                activity = BaseApplication.getMainActivity();
            }

            if (activity == null) {
                return;
            }

            dialog = new EntUserCardDialog(activity, getDataCallback(), roomId, roomType);
            // Owner is the activity the dialog was built with, which may be the main activity
            // used as fallback.
            dialog.setOwnerActivity(activity);
            // These listeners are set only here, once, and a reused dialog keeps them.
            dialog.setOnCancelListener(this);
            dialog.setUserActionListener(userCallback);
            dialog.setOnCloseCallback(() -> notifyClosed());
        } else {
            // On reuse the roomId from the constructor stays in place; only the role changes, and
            // any showing card closes before the new uid is shown.
            dialog.setOperatorRole(roomType);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Stored before the card shows, so a cancel of this card reads this show's flag.
        this.cancelEnabled = cancelEnabled;

        if (getDataCallback() != null) {
            // Room detail and viewer info are read again on every show, so the card gets the
            // room's current state.
            dialog.showUserCard(uid, getDataCallback().getRoomDetail(), getDataCallback().getUserInfo(uid));
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            // The dismiss listener is cleared first, so the dismiss below fires no dismiss
            // listener.
            dialog.setOnDismissListener(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Drops the reference, so the next show builds a new dialog for the current activity.
            dialog = null;
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setNicknameCallback(NicknameCallback nicknameCallback) {
        this.nicknameCallback = nicknameCallback;
    }

    @Override
    public void onCancel(DialogInterface di) {
        // A card shown with cancelEnabled false is cancelled without any report.
        if (cancelEnabled && getDataCallback() != null) {
            getDataCallback().onUserCardCanceled();
        }
    }
}
