/*
 * Holds playback options, defaulting to audio and video on, LinkMode.NONE, no mirroring and zero
 * offsets. Only the audio flag can be changed, and its setter returns this so calls can be
 * chained.
 */
package app.live.config;

public class PlayConfig {

    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private LinkMode mode = LinkMode.NONE;
    private boolean mirrored = false;
    private float offsetX;
    private float offsetY;

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public LinkMode getMode() {
        return mode;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public PlayConfig setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
        return this;
    }
}
