/*
 * Handles a game log bridge call by passing the log content to the current game state manager, if
 * one is held, then reporting a JSON result to the supplied callback.
 */
package app.gamelog;

import tech.renlefen.gip.core.ISudFSMMG;

import callback.GiftAnimView;

public final class GameLogHandler implements bridge.Callback {

    public final GameSdkHolder sdk;

    public GameLogHandler(GameSdkHolder sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void handleLog(String module, String process, String code, String content, GiftAnimView callback) {
        try {
            // The reference can be empty, in which case the log is dropped without error.
            ISudFSMMG mgr = sdk.fsmMgRef.get();
            if (mgr != null) mgr.onGameLog(content);

            // Success is reported whether or not a manager received the log.
            callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
        } catch (Exception e) {
            // Any exception thrown in the try block, including one from success itself, is
            // reported as this failure.
            callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
        }
    }
}
