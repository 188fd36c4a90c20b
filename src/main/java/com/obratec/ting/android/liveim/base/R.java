package com.obratec.ting.android.liveim.base;

public final class R {

    private R() {

    }
}
