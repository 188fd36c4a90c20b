/*
 * Points the live-room component factory at AudienceRoomComponentRegistry, so the audience room's
 * component specs and name lists all come from that class.
 */
package com.obratec.ting.android.calravio.components.component2;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.host.components.LiveRoomComponentFactory;
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;

public class AudienceComponentFactory extends LiveRoomComponentFactory {

    @Keep
    public AudienceComponentFactory() {
    }

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz() {
        return AudienceRoomComponentRegistry.class;
    }

}
