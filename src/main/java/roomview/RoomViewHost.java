package roomview;

import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem;

/**
 * The room page as its views see it: reload and retry, readiness, slide and minimise state,
 * layout height and panel changes, and the subscribe-room strip.
 */
public interface RoomViewHost {

    void reloadRoom();

    void onRetry();

    boolean isRoomReady();

    void handleRoomEvent();

    int getStatus();

    void setSlidable(boolean isSlidable);

    void onMinimize();

    void onLayoutHeightChanged(int layoutHeight);

    void setPanelVisible(boolean inRoom);

    void onPendantRefresh();

    void onRoomIdUpdated(String roomId);

    void onSubscribeItemUpdated(@Nullable RoomSubscribeItem item);

    void onSubscribeItemClicked(RoomSubscribeItem item);

    View getExtraView();

    String getExtraText();
}
