package com.obratec.ting.android.alphamovie;

/** A listener of a {@link MoviePlayer}. */
public interface OnErrorListener {
    /** @return true when the error was handled */
    boolean onError(MoviePlayer player, int what, int extra, Exception exception);
}
