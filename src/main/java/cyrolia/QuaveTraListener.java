/*
 * Listener for QuaveTra messages, with a separate callback for the message reporting that a combo
 * of them is over.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;

public interface QuaveTraListener {
    void onQuaveTra(CommonQuaveTraMessage giftMessage);
    void onQuaveTraComboOver(CommonQuaveTraComboOverMessage comboOverMessage);
}
