/*
 * Declares the asynchronous invite operations: create, cancel and accept a private chat invite,
 * and ask whether the invite entry should be shown. Each operation reports through its own
 * callback interface.
 */
package app.chat.invite;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteResult;

public interface PrivateChatInviteRepo {

    interface CreateInviteCallback {
        /**
         * result may be null even on success, so receivers must handle a missing invite result.
         */
        void onCreated(@Nullable ImInviteResult result);
        void onError(int code, String message);
    }

    interface CancelInviteCallback {
        void onSuccess();
        void onError(int code, String message);
    }

    interface AcceptInviteCallback {
        void onAccepted(long channelId, long userId);
        void onError(int code, String message);
    }

    interface EntryVisibleCallback {
        void onResult(boolean visible);
    }

    void createInvite(long targetUid, String extInfo, CreateInviteCallback callback);

    void cancelInvite(long inviteId, CancelInviteCallback callback);

    void acceptInvite(long inviteId, AcceptInviteCallback callback);

    void queryEntryVisible(EntryVisibleCallback callback);
}
