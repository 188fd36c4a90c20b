/*
 * Lets the UI update only when the host fragment is a BaseFragment2 that itself allows updates;
 * audience and playback modes both default to false.
 */
package com.obratec.ting.android.live.host.components;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.live.lifecycle.ComponentHostConfig;

public abstract class FragmentHostComponent extends ComponentHostConfig {

    @Override
    public boolean canUpdateUi() {
        boolean result = fragment instanceof BaseFragment2 && ((BaseFragment2) fragment).canUpdateUi();
        return result;
    }

    /**
     * 是否为观众模式
     */
    public boolean isAudienceMode() {
        return false;
    }

    /**
     * 是否处于回放模式
     */
    public boolean isPlaybackMode() {
        return false;
    }

}
