package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnCompletionListener {
    void onCompletion(MoviePlayer player);
}
