package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnFirstFrameListener {
    void onFirstFrame();
}
