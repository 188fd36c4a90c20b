package com.obratec.ting.android.live.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A Component that lives in a room: besides the page lifecycle it is attached to and detached from
 * a room, switched between rooms, and asked about the back key.
 */
public abstract class LifecycleComponentBase extends Component {

    private boolean attachedToRoom;

    /**
     * The host is handed on here as soon as the component gets it.
     */
    @Override
    public void setComponentHost(ComponentHost<? extends ComponentHostConfig> componentHost) {
        super.setComponentHost(componentHost);
        if (componentHost != null) {
            onHostAttached(componentHost);
        }
    }

    public void onHostAttached(ComponentHost<? extends ComponentHostConfig> host) {
        LifecycleLog.log("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onHostAttached()");
    }

    /**
     * No room listener is set: the host hands its room events to the components, which hand them
     * to this listener, so the host here would hand each event back and forth without end.
     */
    @Nullable
    public ComponentHost<? extends ComponentHostConfig> getRoomListener() {
        return null;
    }

    /**
     * The fragment, else the activity, that hosts the component, when it is a LifecycleHost.
     */
    @Nullable
    public LifecycleHost getLifecycleHost() {
        if (getFragment() instanceof LifecycleHost) {
            return (LifecycleHost) getFragment();
        }
        if (getActivity() instanceof LifecycleHost) {
            return (LifecycleHost) getActivity();
        }
        return null;
    }

    public void onAttachRoom() {
        attachedToRoom = true;
        LifecycleLog.log("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onAttachRoom()");
    }

    public void onDetachRoom() {
        attachedToRoom = false;
        LifecycleLog.log("Live_Component_life_cycle", "component = " + getClass().getSimpleName() + " onDetachRoom()");
    }

    public boolean isAttachedToRoom() {
        return attachedToRoom;
    }

    /**
     * The host switched to another room; RoomComponentBase resets and rebinds here.
     */
    public void onSwitchRoom(long roomId, Bundle bundle) {
    }

    /**
     * How the host hands a room switch on.
     */
    public void onSwitchRoom2(long roomId, Bundle bundle) {
        onSwitchRoom(roomId, bundle);
    }

    public void onSwitchSameRoom() {
    }

    public void onSwitchSameRoom2() {
        onSwitchSameRoom();
    }

    public void onOrientationChanged(int orientation, boolean isLivePlaying) {
    }

    public void onOrientationChanged2(int orientation, boolean isSameOrientation) {
        onOrientationChanged(orientation, isSameOrientation);
    }

    protected void beforeSwitchRoom() {
    }

    protected void afterSwitchRoom() {
    }

    /**
     * The new room's arguments replace the old ones.
     */
    protected void updateBundle(@Nullable Bundle bundle) {
        setArguments(bundle);
    }

    public void resetHostData() {
    }

    public void resetView() {
    }

    @Override
    public void onViewCreated(@Nullable View view) {
        if (view != null) {
            super.onViewCreated(view);
        }
    }

    /**
     * True when the component takes the back key.
     */
    public boolean canHandleBack() {
        return false;
    }

    /**
     * Makes sure the view exists before an animation plays in it; a component that inflates
     * asynchronously plays it after inflating (runAfterInflate).
     */
    public void prepareAnimPlay() {
        if (!isAsyncInflate()) {
            ensureViewInflated();
        }
    }

    public void runAfterInflate(Runnable callback) {
        runAfterViewInflate(callback);
    }

    @Nullable
    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * A component of the host, or the implementation the host has for an interaction interface.
     */
    @Nullable
    public <I> I getComponent(@NonNull Class<I> componentClass) throws Exception {
        if (getComponentHost() == null) {
            return null;
        }
        return getComponentHost().getComponent(componentClass);
    }

    /**
     * Like getComponent, but null when the host has no such component or the lookup fails.
     */
    @Nullable
    public <I> I findComponent(@NonNull Class<I> componentClass) {
        try {
            return getComponent(componentClass);
        } catch (Exception e) {
            return null;
        }
    }
}
