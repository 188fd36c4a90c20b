/*
 * Reuses the audience component factory for the anchor room and changes only the configuration
 * class it reports, AnchorCompConfig.
 */
package com.obratec.ting.android.liveanchor;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;
import com.obratec.ting.android.calravio.components.component2.AudienceComponentFactory;

/**
 * 主播组件工厂
 *
 */
public class AnchorComponentFactory extends AudienceComponentFactory {

    @Keep
    public AnchorComponentFactory() {
    }

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz (){
        return AnchorCompConfig.class;
    }
}
