/*
 * Listener with two callbacks: one for a love-pair response and one for a separate love-info
 * message.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;

public interface LoveListener {
    void onLovePair(CommonEntLovePairRsp rsp);
    void onLoveInfo(CommonEntLoveInfoMessage info);
}
