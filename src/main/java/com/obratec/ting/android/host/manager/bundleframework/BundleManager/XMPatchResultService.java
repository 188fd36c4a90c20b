/*
 * Handles intents on the IntentService worker thread, named after this class, and does nothing but
 * log each one.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.app.IntentService;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

public class XMPatchResultService extends IntentService {
    private static final String TAG = XMPatchResultService.class.getSimpleName();

    public XMPatchResultService() {
        super(XMPatchResultService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // String concatenation logs the intent's toString, or null.
        Logger.i(TAG, intent + "");
    }
}
