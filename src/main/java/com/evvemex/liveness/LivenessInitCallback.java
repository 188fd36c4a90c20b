/*
 * Init-success callback for the loading screen. It refreshes the UI, closes the activity, records
 * a LIVENESS_FINISH event with code 1000, then sets up the running detection.
 */
package com.evvemex.liveness;

import com.evvemex.lv5.sdk.loading.LoadingActivity;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessInitResult;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitSuccessCallback;

public class LivenessInitCallback implements FaceLivenessInitSuccessCallback {

    public final LoadingActivity activity;

    public LivenessInitCallback(final LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void onSuccess(final String s, final FaceLivenessInitResult faceLivenessInitResult) {
        LoadingActivity.refreshUi(this.activity);
        this.activity.finish();
        EventTracker.SingletonHolder.instance.track(1000, "LIVENESS_FINISH");
        // Detection setup gets the activity's app context, the numeric index of the reported live
        // type, and the static detect config shared by LoadingActivity.
        DetectRunningFlag.setup(activity.appContext,
                faceLivenessInitResult.getLiveType().getIndex(), LoadingActivity.detectConfig, null);
    }

}
