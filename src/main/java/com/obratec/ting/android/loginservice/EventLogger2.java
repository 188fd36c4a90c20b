/*
 * Both logging methods have empty bodies, so calls to them do nothing.
 */
package com.obratec.ting.android.loginservice;

public class EventLogger2 {
    public static void logEvent(int u, String who, int v, String what) {

    }
    public static void logSimpleEvent(int u, String who) {

    }
}
