/*
 * Empty static hooks for player service init and destroy; both do nothing.
 */
package com.obratec.ting.android.host.manager;

public class PlayServiceInitStub {

    public static void onPlayerServiceInit(){

    }

    public static void onPlayerServiceDestroy(){

    }
}
