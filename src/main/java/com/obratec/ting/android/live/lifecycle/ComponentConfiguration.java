package com.obratec.ting.android.live.lifecycle;

/**
 * Per component name: its configuration and its back press priority.
 */
public interface ComponentConfiguration {

    ComponentConfig getComponentConfig(String componentTag);

    int getComponentBackPressPriority(String componentName);
}
