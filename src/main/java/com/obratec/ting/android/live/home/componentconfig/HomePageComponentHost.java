/*
 * Binds the home page's component host to a Fragment and its HomePageHostData, and reports
 * HomePageComponentInteraction as the interaction class for hosted components; onRelease only
 * defers to the base release.
 */
package com.obratec.ting.android.live.home.componentconfig;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.live.lifecycle.FragmentComponentHost;
import com.obratec.ting.android.live.lifecycle.HostAwareComponent;

import livehome.HomePageHostData;

public class HomePageComponentHost extends FragmentComponentHost<HomePageHostData> {

    public HomePageComponentHost(@NonNull Fragment host, HomePageHostData config) {
        super(host, config);
    }

    @Override
    public Class<? extends HostAwareComponent> getInteractionClass() {
        return HomePageComponentInteraction.class;
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }
}
