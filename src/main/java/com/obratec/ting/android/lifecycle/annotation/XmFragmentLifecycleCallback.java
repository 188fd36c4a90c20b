/*
 * Seven no-argument callbacks; XmFragmentInvocationHandler looks up same-named methods on the
 * observer by name alone.
 */
package com.obratec.ting.android.lifecycle.annotation;

public interface XmFragmentLifecycleCallback {
    void onCreate();

    void onStart();

    void onMyResume();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
