package syncstep;

import IMC.Chat.Model.SingleMessageData;

import java.util.List;

/**
 * Result of the first single chat sync step: done when the new messages came back directly,
 * otherwise the sessions still to sync page by page.
 */
public interface SyncStepCallback {
    void onStepResult(boolean done, List<SingleMessageData> allSessions);

    void onFail(int errCode, String errMsg);
}
