package app.message5;

import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

/**
 * Sends the audience's chat-room side reports; one shared instance.
 */
public class ChatMessageHelper {

    public static final ChatMessageHelper instance = new ChatMessageHelper();

    private ChatMessageHelper() {
    }

    /**
     * Reports a tap on the friend-mode button of the bottom bar for the current live.
     */
    public void sendFriendModeClick() {
        FriendsModeHelper.logStatistics("[交友模式按钮] mLiveId: " + FriendsModeHelper.getLiveId());
    }
}
