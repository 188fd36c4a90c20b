/*
 * Declares what a live room chat view must support for its caller: panel, mic and seat state,
 * online and mic counts, goods and course shop messages, a loading state, access to the chat
 * container and room controls. It also inherits the resolution callbacks.
 */
package app.ixbevex;

import live.course.ResolutionChangeListener;

import android.view.ViewGroup;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;

public interface LiveRoomChatView extends ResolutionChangeListener {

    void setPanelVisible(boolean visible);

    void setMicIndex(int index);

    void setSeatCount(int count);

    void setSeatIndex(int index);

    void setMicEnabled(boolean enabled);

    void setRoomMicCount(int count);

    void setOnlineCount(int count);

    void updateMicState(int i, boolean isClosed);

    boolean isMicOpen();

    void setMuted(boolean muted);

    void hideMicPanel();

    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage m);

    void clearChatMessages();

    void hideGoodsPanel();

    void showCourseShopMessage(CommonCourseShopMessage message);

    void showLoading();

    ViewGroup getChatContainer();

    void onRoomMicClose();

    /**
     * Takes three flags in one call, one each for the mic, speaker and gift controls.
     */
    void updateRoomControls(boolean showMic,boolean showSpeaker,boolean showGift);
}
