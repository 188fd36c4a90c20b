package com.obratec.ting.android.live.lib.redenvelope.http;

/**
 * Has no members yet.
 */
public final class RedPacketHttpHelper {

}
