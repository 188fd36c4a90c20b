package com.obratec.ting.android.host.floatscreen;

/**
 * Outcome of showing a float view through FloatAnimator: shown, or it could not be shown.
 */
public interface ActionCallback {
    void onSuccess();

    void onFailure();
}
