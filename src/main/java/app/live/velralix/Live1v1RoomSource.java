/*
 * Reports where a 1v1 room was entered from: its source type and play source.
 */
package app.live.velralix;

import com.obratec.live.velralix.model.Live1v1RoomSourceType;

public interface Live1v1RoomSource {
    Live1v1RoomSourceType getRoomSourceType();

    int getPlaySource();
}
