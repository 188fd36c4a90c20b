/*
 * Callback contract with four methods: two take no arguments, while onOrderChanged and
 * onInfoChanged each receive a message object of its own type.
 */
package live.goods;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;

public interface CommonGoodsListener {
    void onGoodsRefreshed();
    void onOrderChanged(CommonGoodsOrderChangedMessage message);
    void onGoodsReset();
    void onInfoChanged(CommonGoodsInfoChangedMessage message);
}
