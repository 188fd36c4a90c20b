package com.obratec.ting.android.live.lifecycle;

/**
 * The page (fragment or activity) whose lifecycle the room components follow; components reach it
 * through LifecycleComponentBase.getLifecycleHost.
 */
public interface LifecycleHost {
}
