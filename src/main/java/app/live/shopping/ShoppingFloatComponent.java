/*
 * Receives go-shopping chat messages; GoShoppingFloatPresenter shows each in a float view.
 */
package app.live.shopping;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;

public interface ShoppingFloatComponent {
    void onGoShoppingMessage(CommonGoShoppingMessage msg);
}
