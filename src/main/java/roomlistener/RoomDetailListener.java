package roomlistener;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;

/**
 * Told when the detail of the room on screen has loaded or failed to load.
 */
public interface RoomDetailListener {

    void onDetailLoaded(@Nullable ILiveRoomDetail roomDetail);

    void onRoomDetailFailed(long roomId, int status, int code, String message);
}
