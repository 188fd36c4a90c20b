package com.obratec.ting.android.live.lifecycle;

/**
 * A component that a ComponentLoader stage loads by name (first or second loader components);
 * isNeedGap makes the loader wait its configured gap before it.
 */
public interface ComponentPlugin {

    String getComponentName();

    boolean isNeedGap();
}
