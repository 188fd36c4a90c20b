/*
 * Base LifecycleObserver that holds its target only through a WeakReference, so keeping the
 * observer does not keep the target reachable.
 */
package com.obratec.ting.android.lifecycle;

import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;

public class XmLifecycleObserver<T> implements LifecycleObserver {

    protected WeakReference<T> mWeakObserver;

    public XmLifecycleObserver(T target) {
        mWeakObserver = new WeakReference<T>(target);
    }


}
