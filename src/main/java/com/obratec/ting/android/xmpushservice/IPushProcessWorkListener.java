/*
 * Hook the guard activity calls before push SDK startup; startup resumes only when the callback
 * fires.
 */
package com.obratec.ting.android.xmpushservice;

import app.push4.PushResultCallback;

public interface IPushProcessWorkListener {


    /**
     * 在getui 自动初始化之前，加入返回。
     */
    void onGuardBeforePushAutoInit(PushResultCallback callback);
}
