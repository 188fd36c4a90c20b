/*
 * Read-only room description that PreloadPlayerManager2 preloads from: ids, play url, anchor,
 * cover, title, type and orientation.
 */
package live.preload;

public interface LiveRoomInfo {
    String getAnchorName();

    String getCoverUrl();

    long getLiveId();

    String getPlayUrl();

    long getRelativeRoomId();

    long getRoomId();

    String getTitle();

    int getType();

    boolean isHorizontal();
}
