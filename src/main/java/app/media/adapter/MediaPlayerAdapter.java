/*
 * Keeps the LiveStreamPlayer passed at construction behind the BeautyManager interface.
 */
package app.media.adapter;

import app.live.LiveStreamPlayer;
import app.live.material.BeautyManager;

public class MediaPlayerAdapter implements BeautyManager {
    private LiveStreamPlayer livePlayer;

    public MediaPlayerAdapter(LiveStreamPlayer cloudPlayer) {
        livePlayer = cloudPlayer;
    }
}
