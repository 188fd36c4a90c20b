package enterpop;

import app.gift.show.GiftShowTask;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

/**
 * The room's enter and gift pops ("EnterAndGiftPopComponent").
 */
public interface IEnterAndGiftPopComponent {
    void showEnterPop(CommonChatUserJoinMessage message);
    void showGiftPop(GiftShowTask giftTask);

    /**
     * Shows or hides the enter pops.
     */
    void setEnterVisible(boolean visible);

    /**
     * Shows the "go shopping" pop of the user who joined.
     */
    void addGoShoppingMessage(CommonChatUserJoinMessage message);

    /**
     * Follows the playback speed of a course room.
     */
    void onSpeedChanged(float speed);
}
