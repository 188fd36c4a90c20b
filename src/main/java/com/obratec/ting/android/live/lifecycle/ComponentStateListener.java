package com.obratec.ting.android.live.lifecycle;

/**
 * Follows the state of the component it belongs to.
 */
public interface ComponentStateListener {

    void onStateChanged(ComponentState newState);

    void onDestroyView();

    void onDestroy();
}
