package chat.url;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

/**
 * Lazily created singleton of the chat bundle's endpoint URLs (messenger-web on the base host).
 */
public class ChatUrls extends ServerUrlConfig {

    private static volatile ChatUrls instance;

    private ChatUrls() {
    }

    public static ChatUrls getInstance() {
        if (instance == null) {
            synchronized (ChatUrls.class) {
                if (instance == null) {
                    instance = new ChatUrls();
                }
            }
        }
        return instance;
    }

    /**
     * Whether the peer (peerUserId) may be messaged: follow and block status between the two users.
     */
    public String getChatUserMsgStatusUrl() {
        return getServerNetAddressHost() + "messenger-web/v1/user/msg/status/" + System.currentTimeMillis();
    }

    /**
     * Takes a JSON body (ChatRequest.postJson).
     */
    public String getPostJsonUrl() {
        return getServerNetAddressHost() + "messenger-web/v1/message/json";
    }

    /**
     * Clears all the sessions of strangers (users the current user neither follows nor has
     * replied to) on the server (ChatRequest.clearStrangerSessions).
     */
    public String getClearStrangerSessionsUrl() {
        return getServerNetAddressHost() + "messenger-web/v1/session/stranger/clear";
    }
}
