package audienceroom;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

import live.room.ui.LiveRoomMessageListener;

/**
 * The room page a room presenter (CalraVioRoomPresenter, LiveAnchorRoomPresenter) drives: the
 * chat-room messages it hands on, plus what the presenter reads from and tells the page.
 */
public interface LiveRoomView extends LiveRoomMessageListener {

    /**
     * The room page (its fragment) the room's components are built on.
     */
    Fragment getRoomContext();

    /**
     * The current user became or stopped being an admin of the room.
     */
    void onAdminChanged(boolean isAdmin);

    /**
     * The current user's info in this room (fans club, guard, medals) was loaded.
     */
    void onCurrentUserInfo(LiveUserInfo info);
}
