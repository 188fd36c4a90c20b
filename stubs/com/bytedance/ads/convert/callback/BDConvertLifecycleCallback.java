// Stand-in for ByteDance's Ocean Engine (BDConvert) ad-conversion SDK, which no public registry serves.
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onEventSendFailure(String eventName, int reason, String requestId, Throwable e);

    void onEventSendSuccess(String eventName, String requestId);

    void onInitFailure(int reason, Throwable e);

    void onInitSuccess();

    void onOtherError(int reason, Throwable e);
}
