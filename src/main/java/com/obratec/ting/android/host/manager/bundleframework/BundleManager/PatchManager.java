package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Keeps the result of the last hot patch that the patch process reported (XmPatchReceiver hands
 * it on): the patch info and its result code (0 = applied).
 */
public class PatchManager {
    private static final String TAG = "PatchManager";

    private static volatile PatchManager sInstance;

    private String lastPatchInfo;
    private int lastResultCode = -1;

    public static PatchManager getInstance() {
        if (sInstance == null) {
            synchronized (PatchManager.class) {
                if (sInstance == null) {
                    sInstance = new PatchManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void onPatchResult(String patchInfo, int code) {
        lastPatchInfo = patchInfo;
        lastResultCode = code;
        Logger.i(TAG, "patch result " + code + " " + patchInfo);
    }

    public synchronized String getLastPatchInfo() {
        return lastPatchInfo;
    }

    public synchronized int getLastResultCode() {
        return lastResultCode;
    }
}
