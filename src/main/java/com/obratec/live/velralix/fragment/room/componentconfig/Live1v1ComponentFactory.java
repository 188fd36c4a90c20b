/*
 * Supplies the 1v1 room's default component configuration class to the base live-room factory by
 * returning the class object rather than an instance.
 */
package com.obratec.live.velralix.fragment.room.componentconfig;

import androidx.annotation.Keep;

import com.obratec.live.velralix.fragment.components.config.Live1v1CompConfig;
import com.obratec.ting.android.live.host.components.LiveRoomComponentFactory;
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;

public class Live1v1ComponentFactory extends LiveRoomComponentFactory {
    @Keep
    public Live1v1ComponentFactory() {
    }

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz() {
        return Live1v1CompConfig.DefaultCompConfig.class;
    }
}
