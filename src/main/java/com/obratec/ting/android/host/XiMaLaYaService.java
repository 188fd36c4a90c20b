package com.obratec.ting.android.host;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The host's own background service: MainActivity starts it once the app is ready and stops it
 * when the main activity is destroyed. It binds to nothing.
 */
public class XiMaLaYaService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
