/*
 * Sends cookie-hook errors to the Android error log and messages to the debug log.
 */
package net.garvevia;

import android.util.Log;

class AndroidLogger implements CookieLogger {

    @Override
    public void error(String tag, Exception e) {
        Log.e(tag,e!= null? e.toString():"no error info");
    }

    @Override
    public void log(String tag, String msg) {
        Log.d(tag,msg);
    }
}
