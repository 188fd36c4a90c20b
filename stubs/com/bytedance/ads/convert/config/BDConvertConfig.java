// Stand-in for ByteDance's Ocean Engine (BDConvert) ad-conversion SDK, which no public registry serves.
// The settings the app gives at init.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    private boolean enableLog;
    private boolean autoSendLaunchEvent = true;
    private CustomAndroidIDCallback androidIdCallback;
    private CustomOaidCallback oaidCallback;
    private BDConvertLifecycleCallback lifecycleCallback;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        this.androidIdCallback = callback;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        this.oaidCallback = callback;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }
}
