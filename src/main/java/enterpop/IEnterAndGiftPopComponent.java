package enterpop;

import app.gift.show.GiftShowTask;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

/**
 * The room's enter and gift pops ("EnterAndGiftPopComponent").
 */
public interface IEnterAndGiftPopComponent {
    void showEnterPop(CommonChatUserJoinMessage message);
    void showGiftPop(GiftShowTask giftTask);
}
