package barrage;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * The room's barrage ("LiveBarrageComponent"): chat lines and bullets shown over the room while it is on.
 */
public interface ILiveBarrageComponent {
    boolean isBarrageEnabled();
    void processChatMessage(CommonChatMessage message);
    void processBullet(CommonChatBullet bullet);
}
