package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnInfoListener {
    boolean onInfo(MoviePlayer player, int what, int extra);
}
