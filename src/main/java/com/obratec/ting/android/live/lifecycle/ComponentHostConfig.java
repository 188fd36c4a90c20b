package com.obratec.ting.android.live.lifecycle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * What a ComponentHost stands on: the fragment, its root view (where components find their views)
 * and the arguments handed to interaction implementations.
 */
public abstract class ComponentHostConfig {

    @Nullable
    protected Fragment fragment;
    @Nullable
    protected View rootView;
    @Nullable
    protected Bundle bundle;
    @Nullable
    protected Bundle savedState;

    public abstract boolean canUpdateUi();

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds the fragment the host is built on; called once by FragmentComponentHost. Configs that
     * keep a typed reference to their fragment override this and call super.
     */
    public void attachFragment(@Nullable Fragment fragment) {
        setFragment(fragment);
    }

    public void setRootView(@Nullable View rootView) {
        this.rootView = rootView;
    }

    @Nullable
    public View getRootView() {
        if (rootView == null && fragment != null) {
            return fragment.getView();
        }
        return rootView;
    }

    @Nullable
    public Bundle getBundle() {
        if (bundle == null && fragment != null) {
            return fragment.getArguments();
        }
        return bundle;
    }

    public void setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
    }

    @Nullable
    public Bundle getDataBundle() {
        return getBundle();
    }

    @Nullable
    public Bundle getSavedState() {
        return savedState;
    }

    public void setSavedState(@Nullable Bundle savedState) {
        this.savedState = savedState;
    }

    /**
     * Ready once there is a root view to find the components' views in.
     */
    public boolean isReady() {
        return getRootView() != null;
    }

    @Nullable
    public <V extends View> V findViewById(int id) {
        View root = getRootView();
        return root != null ? root.<V>findViewById(id) : null;
    }
}
