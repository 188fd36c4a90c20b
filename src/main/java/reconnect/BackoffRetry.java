/*
 * Retries a failed connection on the main thread with doubling delays of 1 s, 2 s, 4 s and so on.
 * An error while a retry is pending is ignored, so only one timer is queued at a time. Success or
 * reset cancels the timer and returns to 1 s.
 */
package reconnect;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BackoffRetry<T extends RetryTarget> implements RetryController, Runnable {
    protected T target;
    protected boolean pending;

    public BackoffRetry(T target) {
        this.target = target;
    }

    private int backoffFactor = 1;


    private Handler handler = new Handler(Looper.getMainLooper());

    private int computeDelay(){
        return backoffFactor * 1000;
    }
    // 每次都是以1s, 2s, 4s ...
    @Override
    public void onConnectError() {
        Log.i("xm_live","onConnectError retry after  " + backoffFactor + " seconds ");
        if (pending) {
            return;
        }

        handler.removeCallbacks(this);
        handler.postDelayed(this,computeDelay());

        backoffFactor *= 2;
        pending = true;

    }

    @Override
    public void onConnectSuccess() {
        reset();
    }

    @Override
    public void reset() {
        backoffFactor = 1;
        handler.removeCallbacks(this);
        pending = false;

    }

    @Override
    public void restartBackoff(){
        // Acts only while a retry is queued: it reschedules it at 1 s and leaves the factor at 2.
        if (pending){
            handler.removeCallbacks(this);
            backoffFactor = 1;
            handler.postDelayed(this,computeDelay());
            backoffFactor *= 2;
        }
    }

    @Override
    public void run() {
        pending = false;
        target.onRetry(this);
    }



}
