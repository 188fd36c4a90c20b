package videoplayer;

/**
 * The room's video player ("VideoPlayerComponent").
 */
public interface IVideoPlayerComponent {
    void stopPlay(boolean release);
}
