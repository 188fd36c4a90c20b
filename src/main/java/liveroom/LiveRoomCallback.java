package liveroom;

/**
 * Common type of the views a live room hands its room events to (the audience header view, the
 * course room view); each sub-interface declares the events it receives.
 */
public interface LiveRoomCallback {
}
