/*
 * Forwards each request to the RalteRiaCallManager singleton and returns the result through the
 * caller's callback. Success values pass through unchanged. Errors are logged under one shared tag
 * and passed on with their code and message. The visibility query is the exception: it turns any
 * error into a hidden entry. Every method first returns when its callback is null, so no request
 * reaches the manager unless someone will receive the result.
 */
package app.chat.invite;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteResult;
import com.obratec.ting.android.xmutil.Logger;

import live.signal.InviteResultCallback;
import live.signal.RalteRiaCallManager;
import live.signal.ResultCallback;
import live.signal.RoomReadyCallback;
import live.signal.ShowStateCallback;

/**
 * Passes each call to the RalteRiaCallManager singleton and maps its callbacks onto the repo
 * callbacks.
 */
public class PrivateChatInviteRepoImpl implements PrivateChatInviteRepo {

    @Override
    public void createInvite(long targetUid, String extInfo, CreateInviteCallback callback) {
        // Without a callback the method ends here, so createImInvite is never called.
        if (callback == null) {
            return;
        }
        RalteRiaCallManager.getInstance().createImInvite(targetUid, extInfo, new InviteResultCallback() {
            @Override
            public void onInviteResult(@Nullable ImInviteResult result) {
                // The manager's result is handed on as is, including null.
                callback.onCreated(result);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d("PrivateChat1v1EntryRepo", "createInvite onError code=" + code + " message=" + msg);
                callback.onError(code, msg);
            }
        });
    }

    @Override
    public void cancelInvite(long inviteId, CancelInviteCallback callback) {
        // Same guard as createInvite: a null callback means the cancel request is never sent.
        if (callback == null) {
            return;
        }
        RalteRiaCallManager.getInstance().cancelImInvite(inviteId, new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                Logger.d("PrivateChat1v1EntryRepo", "cancelInvite onError code=" + code + " message=" + msg);
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void acceptInvite(long inviteId, AcceptInviteCallback callback) {
        if (callback == null) {
            return;
        }
        // On success the caller receives the channelId and userId reported by the manager's
        // room-ready event, with no checks added here.
        RalteRiaCallManager.getInstance().acceptImInvite(inviteId, new RoomReadyCallback() {
            @Override
            public void onRoomReady(long channelId, long userId) {
                callback.onAccepted(channelId, userId);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d("PrivateChat1v1EntryRepo", "acceptInvite onError code=" + code + " message=" + msg);
                callback.onError(code, msg);
            }
        });
    }

    @Override
    public void queryEntryVisible(EntryVisibleCallback callback) {
        if (callback == null) {
            return;
        }
        RalteRiaCallManager.getInstance().queryImInviteEntry(new ShowStateCallback() {
            @Override
            public void onShowChanged(boolean show) {
                callback.onResult(show);
            }

            @Override
            public void onError(int code, String msg) {
                // EntryVisibleCallback has no error method, so the code and message only reach the
                // log. Callers of queryEntryVisible see a failure only as a false result.
                Logger.d("PrivateChat1v1EntryRepo", "queryEntryVisible onError code=" + code + " message=" + msg);
                // 出错时不展示入口
                callback.onResult(false);
            }
        });
    }
}
