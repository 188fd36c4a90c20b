/*
 * Read-only view of a live stream source: host identity, room and stream ids, cover URLs, status,
 * title and tracking text, plus optional hooks whose defaults return 0 or false.
 */
package com.obratec.ting.android.live.lib.stream.data;

import com.obratec.ting.android.live.common.lib.base.constants.RoomModeType;

public interface IPlaySourceInfo {

    /**
     * Implementations that do not override this report mode 0.
     */
    @RoomModeType
    default int getRoomModelType() { return 0; }
    String getHostAvatar();
    String getHostNickname();
    int getLiveType();
    long getRoomId();
    long getStreamUid();
    String largeCoverUrl();
    String middleCoverUrl();
    String smallCoverUrl();
    int getStatus();

    String trackInfo();
    String title();

    /**
     * By default, network changes are not intercepted before auto-play.
     */
    default boolean needInterceptNetChangeAutoPlay() {
        return false;
    }

    default boolean isFromNewHomePage(){
        return false;
    }
}
