/*
 * Accepts a ComponentLoadCallback; HybridAPI.loadComponents forwards its callback here once a
 * registrar is set.
 */
package com.obratec.ting.android.hybridview;

public interface ComponentLoadRegistrar {

    void register(ComponentLoadCallback callback);

}
