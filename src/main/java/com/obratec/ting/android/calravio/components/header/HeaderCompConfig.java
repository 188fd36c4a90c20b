/*
 * Registers one header component on top of the base no-op config. Its layout is inflated through a
 * view stub and driven by AudienceHeaderGalvoVioComponent. Every list getter returns null, so this
 * config adds no back-press priorities, loader lists or bind-after-detail components.
 */
package com.obratec.ting.android.calravio.components.header;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.live.host.components.HostComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentConfig;
import com.obratec.ting.android.live.lifecycle.ComponentPlugin;

import java.util.ArrayList;
import java.util.Map;

import live.galvovio.AudienceHeaderGalvoVioComponent;

import app.resources4.LiveViewIds;

@Keep
public class HeaderCompConfig extends HostComponentConfig.NoOpComponentConfig {

    /**
     * Map key under which the component is registered.
     */
    public static final String HEADER_GIFT_RANK_COMPONENT = "HeaderGalvoVioComponent";

    @Override
    public void initComponentConfig(@NonNull Map<String, ComponentConfig> config) {
        super.initComponentConfig(config);
        // put replaces any entry that the super call stored under the same key.
        config.put(HEADER_GIFT_RANK_COMPONENT, new ComponentConfig()
                .setLayoutId(LiveViewIds.live_room_gift_layout)
                .setViewStub(true)
                .setComponentClass(AudienceHeaderGalvoVioComponent.class));
    }

    /**
     * Returns null, not an empty list.
     */
    @Override
    public ArrayList<String> getBackPressPriorities() {
        return null;
    }

    @Override
    public ArrayList<ComponentPlugin> getFirstLoaderComponents() {
        return null;
    }

    @Override
    public ArrayList<ComponentPlugin> getSecondLoaderComponents() {
        return null;
    }

    @Override
    public ArrayList<String> getComponentsWhoseBindDataMustCallAfterDetailSuccess() { //保证bindData在onDetailSuccess之后
        return null;
    }

}
