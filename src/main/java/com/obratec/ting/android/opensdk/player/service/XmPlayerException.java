package com.obratec.ting.android.opensdk.player.service;

/**
 * A play error of the player: what (the player's error kind, e.g. 613 for a wireless error), the
 * error code given to listeners, the message, and whether the network was up when it happened.
 */
public class XmPlayerException extends Exception {
    private final int what;
    private final int errorCode;
    private final boolean networkConnected;

    public XmPlayerException(int what, int errorCode, String message, boolean networkConnected) {
        super(message);
        this.what = what;
        this.errorCode = errorCode;
        this.networkConnected = networkConnected;
    }

    public int getWhat() {
        return what;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }

    @Override
    public String toString() {
        return "XmPlayerException{what=" + what + ", errorCode=" + errorCode + ", message=" + getMessage()
                + ", networkConnected=" + networkConnected + "}";
    }
}
