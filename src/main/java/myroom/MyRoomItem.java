package myroom;

import java.util.List;

/**
 * The user's own hall rooms as the "my rooms" request returns them (MyRoomModel): the rooms
 * created and the rooms hosted, each reduced to the fields a room row needs.
 */
public interface MyRoomItem {

    List<RoomItem> ownerRooms();

    List<RoomItem> presenterRooms();

    /**
     * One room row: id, title, large cover and room mode.
     */
    interface RoomItem {

        void setMode(int mode);

        void setRoomId(long roomId);

        void setTitle(String title);

        void setLargeCogerUrl(String url);
    }
}
