package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnPreparedListener {
    void onPrepared(MoviePlayer player);
}
