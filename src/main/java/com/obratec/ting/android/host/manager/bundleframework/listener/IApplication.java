/*
 * Lifecycle contract for a bundle's application object, generic over the action provider type
 * whose class onCreateAction supplies and whose instance onCreate receives.
 */
package com.obratec.ting.android.host.manager.bundleframework.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import app.fragment.FragmentActionProvider;

public interface IApplication<T extends FragmentActionProvider> {

    @NonNull
    Class<T> onCreateAction();

    void attachBaseContext(Context appContext);

    void onCreate(T action);

    void initApp();

    void exitApp();
}
