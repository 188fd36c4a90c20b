package com.obratec.ting.android.opensdk.player.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.player.media.StateListener;

/**
 * Receives the media buttons of wired/bluetooth headsets (ACTION_MEDIA_BUTTON) and turns them
 * into player service calls. The last key pressed stays in mKeyCode, so a play press that had to
 * wait for preparing can start playback once prepared.
 */
public class WireControlReceiver extends BroadcastReceiver {
    private static final String TAG = "WireControlReceiver";

    public int mKeyCode = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Acts on the release only, so one press is one command.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        mKeyCode = event.getKeyCode();
        Logger.logToFile(TAG, "onReceive keyCode=" + mKeyCode);
        XmPlayerService service = XmPlayerService.getPlayerService();
        switch (mKeyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (service == null) {
                    initAndStartPlay(context);
                } else {
                    startPlay(service);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (service != null) {
                    service.pausePlay(true, 0);
                }
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (service == null) {
                    initAndStartPlay(context);
                } else if (service.isPlaying()) {
                    service.pausePlay(true, 0);
                } else {
                    startPlay(service);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (service != null) {
                    service.playNext(true);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                if (service != null) {
                    service.playPrevious(true);
                }
                break;
            default:
                break;
        }
    }

    /** Starts the player service and plays once it is ready. */
    public static void initAndStartPlay(Context context) {
        if (context == null) {
            return;
        }
        XmPlayerService.addServiceStateListener(new StateListener() {
            @Override
            public void onReady() {
                XmPlayerService.removeServiceStateListener(this);
                XmPlayerService service = XmPlayerService.getPlayerService();
                if (service != null) {
                    startPlay(service);
                }
            }

            @Override
            public void onRelease() {
            }
        });
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext.startService(new Intent(appContext, XmPlayerService.class));
    }

    /** Resumes the current sound, or plays the list's first one when nothing was chosen yet. */
    public static void startPlay(XmPlayerService service) {
        if (service == null) {
            return;
        }
        if (service.getCurrentModel() == null) {
            service.playByIndex(0, true);
        } else {
            service.startPlay();
        }
    }
}
