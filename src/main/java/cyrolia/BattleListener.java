/*
 * Receives battle updates as three message kinds: battle info, battle timing and the final battle
 * result.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;

public interface BattleListener {
    void onBattleInfo(CommonEntBattleInfoMessage battleInfoMessage);
    void onBattleTime(CommonEntBattleTimeMessage timeMessage);
    /**
     * The result message type comes from a different package than the info and time message types.
     */
    void onBattleResult(CommonEntBattleResultMessage resultMessage);
}
