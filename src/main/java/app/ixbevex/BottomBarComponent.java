package app.ixbevex;

import android.view.ViewGroup;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;

/**
 * The course room's bottom bar (input area, function buttons, gift and share entries) as the room
 * drives it: room, mic, seat and goods events in, and the bar's container and state out. The room
 * registers CourseRoomBottomFragment under the component name "BottomBarComponent".
 */
public interface BottomBarComponent {

    void onCourseShopMessage(CommonCourseShopMessage message);

    void onLiveCallStateChanged();

    void onSeatStatusChanged(int enabled);

    void onRefreshBottomButtons(int type, boolean isDeleted);

    void onBottomVisibilityChanged(int visibility);

    void shareRoom();

    void onMicStateChanged(boolean micOpen);

    void onOnlineCountChanged(int count);

    /**
     * The button layout, taken out of the bar so the caller can place it elsewhere (landscape).
     */
    ViewGroup getBottomContainer();

    void setChatFrameStatus(int status);

    void onStatusChanged(int status);

    void refreshInputVisibility();

    void onKeyboardVisibility(boolean opened);

    boolean isSharePanelShowing();

    void setGiftButtonVisible(boolean visible);

    void onRoomMicClose();

    void updateInputAreaState(boolean visible, boolean enabled, boolean forceHide);

    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message);

    void onLiveStarted();

    /**
     * Puts the button layout taken out by getBottomContainer back into the bar.
     */
    void attachBottomLayout();

    /**
     * The room's all-member mute changed (the room detail already holds the new value).
     */
    void setRoomForbidden(boolean forbidden);
}
