package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(MoviePlayer player, int width, int height);
}
