package com.obratec.ting.android.player;

/**
 * The listener types an XMediaplayerImpl reports through: prepare, completion, seek, error, info,
 * buffering and progress events, and the decoded PCM data.
 */
public final class XMediaPlayer {

    private XMediaPlayer() {
    }

    public interface PreparedListener {
        void onPrepared(XMediaplayerImpl player);
    }

    public interface CompletionListener {
        void onCompletion(XMediaplayerImpl player);
    }

    public interface SeekCompleteListener {
        void onSeekComplete(XMediaplayerImpl player);
    }

    public interface ErrorListener {
        boolean onError(XMediaplayerImpl player, int what, int extra, String err);
    }

    public interface InfoListener {
        boolean onInfo(XMediaplayerImpl player, int what, int extra);
    }

    public interface BufferingUpdateListener {
        void onBufferingUpdate(XMediaplayerImpl player, int percent);
    }

    public interface ProgressListener {
        void onProgress(XMediaplayerImpl player, int position);
    }

    /** Set on a player to hear about its playback; no event is defined on it yet. */
    public interface PlaybackListener {
    }

    /** Receives the decoded PCM bytes as they go to the output. */
    public interface CallbackListener {
        void onPcmData(byte[] pcm);
    }

    public interface PcmListenerExt extends CallbackListener {
        void onPcmDataWithSampleCount(byte[] pcm, int sampleCount);
    }
}
