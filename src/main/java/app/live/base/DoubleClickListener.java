package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;

/**
 * Room double-click messages, as DoubleClickHandler handles them.
 */
public interface DoubleClickListener {

    void onDoubleClick(CommonDoubleClickMsg doubleClickMsg);
}
