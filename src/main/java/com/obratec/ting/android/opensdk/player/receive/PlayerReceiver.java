/*
 * Takes a notification broadcast, removes the "_MAIN" suffix, logs the action to file, and matches
 * it against the player actions. Each action calls the running player service, found through a
 * static getter. The only exceptions are play/pause, which with no service starts playback from
 * scratch, and close, which stops playback through a static call. Any action the switch does not
 * list is ignored.
 */
package com.obratec.ting.android.opensdk.player.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Receives the buttons of the player notification (the broadcasts PlayerNotificationIntents
 * builds, with or without the "_MAIN" suffix of the main app's package) and turns them into
 * player service calls.
 */
public class PlayerReceiver extends BroadcastReceiver {
    private static final String TAG = "PlayerReceiver";
    /**
     * Each case label is this prefix plus a name; both parts are constants, so the concatenation
     * is legal in a switch.
     */
    private static final String PREFIX = "com.obratec.ting.android.";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // Makes both variants match the same cases; for example,
        // "com.obratec.ting.android.ACTION_CLOSE_MAIN" becomes
        // "com.obratec.ting.android.ACTION_CLOSE".
        if (action.endsWith("_MAIN")) {
            action = action.substring(0, action.length() - "_MAIN".length());
        }
        Logger.logToFile(TAG, "onReceive action=" + action);
        // Null when no player service instance is running; every case except close checks it.
        XmPlayerService service = XmPlayerService.getPlayerService();
        switch (action) {
            case PREFIX + "ACTION_CONTROL_START_PAUSE":
                if (service == null) {
                    // With no service, play/pause becomes a cold start.
                    WireControlReceiver.initAndStartPlay(context);
                } else if (service.isPlaying()) {
                    service.pausePlay(true, 0);
                } else {
                    WireControlReceiver.startPlay(service);
                }
                break;
            case PREFIX + "ACTION_CONTROL_PLAY_NEXT":
                if (service != null) {
                    service.playNext(true);
                }
                break;
            case PREFIX + "ACTION_CONTROL_PLAY_PRE":
                if (service != null) {
                    service.playPrevious(true);
                }
                break;
            // 15 s back or forward, as the media session's custom actions do.
            case PREFIX + "ACTION_LESS_TIME":
                if (service != null) {
                    // Positions are in ms and clamped at zero: from 9000 ms it seeks to 0, and
                    // from 40000 ms it seeks to 25000.
                    service.seekTo(Math.max(service.getCurrentPosition() - 15000, 0));
                }
                break;
            case PREFIX + "ACTION_PLUS_TIME":
                if (service != null) {
                    // Seeks to the current position plus 15000 ms; the value is not compared with
                    // the duration here.
                    service.seekTo(service.getCurrentPosition() + 15000);
                }
                break;
            case PREFIX + "ACTION_CLOSE":
                // A static call, so close works even when no service instance is reachable.
                XmPlayerService.stopPlayback();
                break;
            default:
                break;
        }
    }
}
