/*
 * Keeps the last state reported to this component's ViewModel, starting at NONE, and returns it
 * from getState. The view-destroy and destroy callbacks do nothing here, so a subclass overrides
 * only the ones it needs.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.lifecycle.ViewModel;

/**
 * A component's ViewModel (fetched by Component.getStateListener) that follows the component's
 * state.
 */
public abstract class BalanceListener extends ViewModel implements ComponentStateListener {

    private ComponentState state = ComponentState.NONE;

    @Override
    public void onStateChanged(ComponentState newState) {
        this.state = newState;
    }

    public ComponentState getState() {
        return state;
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }
}
