/*
 * Click handler for the retry button that ComponentLoadCallback shows. It hides the tip, loads the
 * held component page with the callback's fallback URL, and sets the callback's loaded flag so
 * that later loader results are ignored.
 */
package com.obratec.ting.android.hybridview;

import android.view.View;

import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;

class ComponentRetryListener implements View.OnClickListener {
    final ComponentLoadCallback callback;
    final Component component;
    final CompPage page;

    ComponentRetryListener(ComponentLoadCallback callback, Component component, CompPage page) {
        this.callback = callback;
        this.component = component;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        callback.hybridView.getTipView().hide();
        callback.hybridView.loadComponentPage(component, page, callback.fallbackUrl);
        callback.loaded = true;
    }
}
