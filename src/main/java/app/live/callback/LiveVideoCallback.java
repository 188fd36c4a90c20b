package app.live.callback;

import androidx.annotation.Nullable;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo;
import com.obratec.ting.android.opensdk.model.PlayableModel;

/**
 * Events of the live video player that LiveVideoPlayerManager passes to every added callback. Each
 * method does nothing by default, so a callback overrides only what it needs. The url is the play
 * url the event belongs to.
 */
public interface LiveVideoCallback {

    default void onPlayStart(@Nullable String url) {
    }

    default void onPlayPause(@Nullable String url) {
    }

    default void onPlayStop(@Nullable String url) {
    }

    default void onRenderingStart(@Nullable String url) {
    }

    default void onPlayComplete(@Nullable String url) {
    }

    /**
     * The play ended, by an error or at the end of the stream, at the given position (ms).
     */
    default void onPlayFinished(@Nullable String url, int position) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onSeiData(@Nullable String seiJson, int timestamp) {
    }

    default void onBufferingStart(@Nullable String url) {
    }

    default void onBufferingStop(@Nullable String url) {
    }

    default void onPrepared() {
    }

    default void onProgress(@Nullable String url, int currPos, int duration) {
    }

    default void onTrackChanged(@Nullable PlayableModel lastModel, @Nullable PlayableModel curModel) {
    }

    /**
     * The stream switched between the normal, PK and mic-PK layouts; layoutSize is the layout size
     * the stream's side info names.
     */
    default void onPkLayoutChanged(boolean usePkLayout, boolean useMicPkLayout, String layoutSize) {
    }

    default void onPkAndMicInfoChanged(@Nullable PkAndMicInfo pkAndMicInfo) {
    }

    default void onSpeedChanged(float speed) {
    }

    default void onRelease(@Nullable String url) {
    }

    /**
     * The manager dropped all its callbacks.
     */
    default void onCallbacksReset() {
    }

    default void onPlayerViewChanged(@Nullable XmPlayerVideoView playerView) {
    }

    default void onPlayerViewBound(@Nullable XmPlayerVideoView playerView) {
    }
}
