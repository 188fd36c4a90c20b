/*
 * Each action calls PrivateChatInviteRepo with a callback that turns the reply into a result
 * object and posts it to a LiveData. The page observes outcomes there instead of getting return
 * values. postValue lets the repo answer on any thread, and observers receive the value later on
 * the main thread. If several values are posted before dispatch, only the latest one is delivered.
 * Sending and cancelling an invite both post to inviteResult, so that stream alone does not tell
 * an observer which action finished.
 */
package live.privatechat;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteResult;

import app.chat.invite.PrivateChatInviteRepo;
import app.chat.invite.PrivateChatInviteRepoImpl;

/**
 * The 1v1 invite state of a private chat page: whether the keyboard's 1v1 entry shows, and the
 * results of sending, cancelling and accepting invites, all through PrivateChatInviteRepo.
 */
public class PrivateChatViewModel extends ViewModel {

    /**
     * One repository per ViewModel instance, which lives as long as the ViewModel does.
     */
    private final PrivateChatInviteRepo repo = new PrivateChatInviteRepoImpl();
    private final MutableLiveData<Boolean> entryVisible = new MutableLiveData<>();
    private final MutableLiveData<PrivateChatInviteResult> inviteResult = new MutableLiveData<>();
    private final MutableLiveData<PrivateChatAcceptResult> acceptResult = new MutableLiveData<>();

    /**
     * Returned as MutableLiveData, so callers could also set it; it holds no value until
     * loadEntryConfig gets an answer.
     */
    public MutableLiveData<Boolean> getEntryVisible() {
        return entryVisible;
    }

    public MutableLiveData<PrivateChatInviteResult> getInviteResult() {
        return inviteResult;
    }

    public MutableLiveData<PrivateChatAcceptResult> getAcceptResult() {
        return acceptResult;
    }

    public void loadEntryConfig() {
        repo.queryEntryVisible(new PrivateChatInviteRepo.EntryVisibleCallback() {
            @Override
            public void onResult(boolean visible) {
                // postValue is used because the callback is not guaranteed to arrive on the main
                // thread.
                entryVisible.postValue(visible);
            }
        });
    }

    public void invite(long targetUid) {
        // The invite is sent with an empty second argument.
        repo.createInvite(targetUid, "", new PrivateChatInviteRepo.CreateInviteCallback() {
            @Override
            public void onCreated(@Nullable ImInviteResult result) {
                // A null result counts as failure, with invite id 0 and a null message, so
                // observers must accept a failure that has no message.
                inviteResult.postValue(new PrivateChatInviteResult(result != null,
                        result != null ? result.getInviteId() : 0L, null));
            }

            @Override
            public void onError(int code, String message) {
                // The server message is kept and the invite id is 0.
                inviteResult.postValue(new PrivateChatInviteResult(false, 0L, message));
            }
        });
    }

    /** The anchor taps its own pending invite card: the invite is withdrawn. */
    public void onAnchorInviteClick(long inviteId) {
        // Both outcomes of a cancel reuse inviteResult with the tapped id; for example, cancelling
        // invite 42 successfully posts (true, 42, null).
        repo.cancelInvite(inviteId, new PrivateChatInviteRepo.CancelInviteCallback() {
            @Override
            public void onSuccess() {
                inviteResult.postValue(new PrivateChatInviteResult(true, inviteId, null));
            }

            @Override
            public void onError(int code, String message) {
                inviteResult.postValue(new PrivateChatInviteResult(false, inviteId, message));
            }
        });
    }

    /** The invited user taps the card: the invite is accepted and its room reported. */
    public void onUserInviteClick(long inviteId) {
        repo.acceptInvite(inviteId, new PrivateChatInviteRepo.AcceptInviteCallback() {
            @Override
            public void onAccepted(long channelId, long userId) {
                // The channel id becomes the result's room id and the invite id becomes its record
                // id; userId is dropped.
                acceptResult.postValue(new PrivateChatAcceptResult(true, channelId, inviteId, null));
            }

            @Override
            public void onError(int code, String message) {
                // On failure the room id is 0 and the invite id stays attached as the record id.
                acceptResult.postValue(new PrivateChatAcceptResult(false, 0L, inviteId, message));
            }
        });
    }
}
