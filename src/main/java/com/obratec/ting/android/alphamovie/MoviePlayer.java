package com.obratec.ting.android.alphamovie;

import android.view.Surface;

/**
 * A video player behind the alpha movie view: {@link MediaMoviePlayer} on the platform
 * MediaPlayer, {@link ExoMoviePlayer} on ExoPlayer. Each listener setter holds one listener.
 */
public interface MoviePlayer {

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnFirstFrameListener(OnFirstFrameListener listener);

    void prepare();

    void setSurface(Surface surface);

    int getCurrentPosition();

    void setDataSource(String fileName);

    void setAssetDataSource(String fileName);

    void setScreenOnWhilePlaying(boolean on);

    void setLooping(boolean looping);

    void start();

    void stop();

    void reset();

    void release();
}
