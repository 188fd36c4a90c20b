package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;

/**
 * Room message callbacks of one kind, as FloatScreenAdapter handles them.
 */
public interface FloatScreenListener {

    void handleFloatScreen(CommonFloatScreenMessage msg);
}
