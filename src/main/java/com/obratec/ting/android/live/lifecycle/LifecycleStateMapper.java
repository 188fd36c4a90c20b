/*
 * Converts AndroidX lifecycle events and states into ComponentState values.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.lifecycle.Lifecycle;

public class LifecycleStateMapper {

    public static ComponentState fromEvent(Lifecycle.Event event) {
        // Any event not listed, such as ON_ANY, gives NONE.
        ComponentState dispatchState = ComponentState.NONE;
        // ON_CREATE yields CREATED, not INITIALIZING, so UpdateOperation builds views only for
        // components already INITIALIZING.
        if ( event==  Lifecycle.Event.ON_CREATE) {
            dispatchState = ComponentState.CREATED;
        } else if ( event ==   Lifecycle.Event.ON_START) {
            dispatchState = ComponentState.STARTED;
        } else if ( event == Lifecycle.Event.ON_RESUME) {
            dispatchState = ComponentState.RESUMED;
        } else if ( event == Lifecycle.Event.ON_PAUSE) {
            dispatchState = ComponentState.PAUSED;
        } else if ( event == Lifecycle.Event.ON_STOP) {
            dispatchState = ComponentState.STOP;
        } else if ( event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY maps to DESTROY, which UpdateOperation acts on only for STOP components.
            dispatchState = ComponentState.DESTROY;
        }
        return dispatchState;
    }

    public static ComponentState fromLifecycle(Lifecycle lifecycle) {
        Lifecycle.State state = lifecycle.getCurrentState();
        // PAUSED, STOP and VIEW_CREATED never come back from here, since Lifecycle.State has no
        // counterpart; INITIALIZED becomes INITIALIZING.
        if ( state == Lifecycle.State.INITIALIZED) {
            return ComponentState.INITIALIZING;
        } else if ( state == Lifecycle.State.CREATED) {
            return ComponentState.CREATED;
        } else if ( state == Lifecycle.State.STARTED) {
            return ComponentState.STARTED;
        } else if ( state == Lifecycle.State.RESUMED) {
            return ComponentState.RESUMED;
        } else if ( state == Lifecycle.State.DESTROYED) {
            return ComponentState.DESTROY;
        } else {
            // Reached by null or any state not matched above.
            return ComponentState.NONE;
        }
    }
}
