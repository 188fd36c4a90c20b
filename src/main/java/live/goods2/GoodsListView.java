/*
 * Declares how a live room shows and dismisses its goods list and pushes goods order and info
 * changes to it, on top of resolution change handling.
 */
package live.goods2;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;

import live.course.ResolutionChangeListener;

public interface GoodsListView extends ResolutionChangeListener {
    void showGoodsList();
    void onGoodsOrderChanged(CommonGoodsOrderChangedMessage message);
    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message);
    void dismissGoodsList();
}
