/*
 * Contract that DelayWorkRunner drives: target activity, optional extra deferral, and the work.
 */
package com.obratec.ting.android.host.activity;

import android.app.Activity;

public interface DelayWork {
    boolean delayToSecond();
    void doDelayWork();
    Activity getContext();
}
