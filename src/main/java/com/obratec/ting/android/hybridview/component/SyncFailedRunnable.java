/*
 * Translates a failed sync's result state into a loader state and reports it, preferring the
 * previous usable version unless a retry is pending.
 */
package com.obratec.ting.android.hybridview.component;

import android.util.Log;

import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;

class SyncFailedRunnable implements Runnable {
    final ComponentSyncListener listener;
    final SyncResult result;

    SyncFailedRunnable(ComponentSyncListener listener, SyncResult syncResult) {
        this.listener = listener;
        this.result = syncResult;
    }

    @Override
    public void run() {
        @ComponentLoader.LoaderState
        int state;
        // Maps result state 2 to 1024, 3 to 16384, 4 and 5 to 4096, 6 to 64, 7 to 32 and any other
        // value to 256; for example, a result of 5 gives 4096.
        switch (result.getState()) {
            case 2:
                state = 1024;
                break;
            case 3:
                Log.i("srcomp", "同步失败了，准备重试");
                state = 16384;
                break;
            case 4:
            case 5:
                Log.i("srcomp", "同步失败了");
                state = 4096;
                break;
            case 6:
                state = 64;
                break;
            case 7:
                state = 32;
                break;
            default:
                Log.i("srcomp", "同步失败了 default");
                state = 256;

        }
        // Unless a retry is pending, fall back to the previously usable page
        if (16384 != state &&
                listener.component != null &&
                listener.page != null &&
                listener.component.ensureConfigLoaded() &&
                listener.page.isFileExists()) {
            // The fallback takes priority over the mapped state, so with a usable old page a
            // result of 6 reports 32768 rather than 64.
            listener.callback.onResult(listener.component, listener.page, 32768, -1, -1, -1);
        } else {
            listener.callback.onResult(null, null, state, -1, -1, -1);
        }
    }
}
