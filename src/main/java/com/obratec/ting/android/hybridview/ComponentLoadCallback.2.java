package com.obratec.ting.android.hybridview;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

/**
 * Receives the result of a component load request.
 */
public interface ComponentLoadCallback {

    void onComponentsLoaded(List<Component> components);

    void onError(int code, String msg);
}
