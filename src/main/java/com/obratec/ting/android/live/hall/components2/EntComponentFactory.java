/*
 * Subclass of the live-room component factory whose single override names
 * EntCompConfig.DefaultCompConfig as the component configuration class, with @Keep keeping its
 * empty constructor through code shrinking.
 */
package com.obratec.ting.android.live.hall.components2;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.host.components.LiveRoomComponentFactory;
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;

public class EntComponentFactory extends LiveRoomComponentFactory {
    @Keep
    public EntComponentFactory() {
    }

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz() {
        return EntCompConfig.DefaultCompConfig.class;
    }

}
