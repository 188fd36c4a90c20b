package com.obratec.ting.android.liveim.client;

public final class R {

	private R() {
	}

}
