package app.player.track;

/**
 * One track of the media a MediaPlayer2 plays, as getTrackInfo lists them. XmExoPlayer lists none.
 */
public class PlayerTrack {
}
