package com.obratec.ting.android.encryptcheck;

public final class R {
    private R() {
    }
}
