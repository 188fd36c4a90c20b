package com.obratec.ting.android.xmutil;

public final class R {
    private R() {
    }
}
