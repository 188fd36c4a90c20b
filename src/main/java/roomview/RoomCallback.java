package roomview;

import audienceroom.LiveRoomView;

/**
 * The live room page as its presenter and room core call it back: a LiveRoomView.
 */
public interface RoomCallback extends LiveRoomView {
}
