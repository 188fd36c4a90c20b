/*
 * Receives patch-result broadcasts and forwards their patch_info string and code to
 * PatchManager.onPatchResult.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class XmPatchReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.obratec.live.patch.result.ACTION".equals(action)) {
            String patchInfo = intent.getStringExtra("patch_info");
            // A missing code extra is read as 0.
            int code = intent.getIntExtra("code", 0);
            PatchManager.getInstance().onPatchResult(patchInfo, code);
        }
    }
    public void register(Application application){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obratec.live.patch.result.ACTION");
        // Only senders holding the named permission can deliver this broadcast; the null handler
        // means onReceive runs on the main thread.
        application.registerReceiver(this, intentFilter, "com.obratec.live.host.manager.bundleframework.receiver.permission_send", null);
    }
}
