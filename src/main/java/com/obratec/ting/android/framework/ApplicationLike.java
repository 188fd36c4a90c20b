/*
 * Abstract Application base that keeps a separate Application in realApplication and sends
 * getApplication and system-service lookups to it instead of to itself. It also carries a start
 * time and an Intent that other code fills in.
 */
package com.obratec.ting.android.framework;

import android.app.Application;
import android.content.Intent;

import com.obratec.ting.android.xmutil.SystemServiceManager;

/**
 * App宿主Application的基类，{@link ApplicationLike#realApplication} 为真正的宿主
 */
public abstract class ApplicationLike extends Application {

    public long getApplicationStartElapsedTime() {
        return applicationStartElapsedTime;
    }

    public Intent loadPatchResultIntent;
    public long applicationStartElapsedTime;
    // 真实Application宿主
    public Application realApplication;


    public Application getApplication() {
        return realApplication;
    }

    // 系统服务统一从真实宿主获取
    public Object getSystemService(String name, Object notSureUsage) {
        // The second argument is ignored; only name and realApplication reach the lookup.
        return SystemServiceManager.getSystemService(realApplication, name);
    }




}
