/*
 * For any broadcast, whatever its intent, posts a task to TaskDispatcher.worker that calls
 * PushManager's onNetworkAvailable only if NetworkUtils reports the network as available.
 */
package sdk.push.receiver.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import network.NetworkUtils;

import handler.TaskDispatcher;
import push.PushManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The context is final so the Runnable can capture it, and the availability check runs
        // later on the worker rather than inside onReceive.
        TaskDispatcher.worker.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    PushManager.getInstance().onNetworkAvailable();
                }
            }
        });
    }

}
