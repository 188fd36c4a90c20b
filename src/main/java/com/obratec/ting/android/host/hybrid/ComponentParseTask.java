/*
 * Parses a component-list JSON string off the main thread with the refresher's application
 * context, then hands the parsed list to the load callback in onPostExecute.
 */
package com.obratec.ting.android.host.hybrid;

import app.share.ComponentListParser;
import app.util3.BackgroundExecutor;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.List;

/**
 *
 * 解析组件
 */
 class ComponentParseTask extends BackgroundExecutor<Void, Void, List> {
    final ComponentRefreshCallback refreshCallback;
    final String json;

    ComponentParseTask(ComponentRefreshCallback refreshCallback, String json) {
        this.refreshCallback = refreshCallback;
        this.json = json;
    }

    @Override
    protected List doInBackground(Void... params) {
        List<Component> components = ComponentListParser.parseComponents(refreshCallback.refresher.getContext(), json);
        return components;
    }

    @Override
    protected void onPostExecute(List components) {
        // Whatever the parser returned is passed on as is, without the non-empty check that
        // ComponentRefresher applies before updating components.
        refreshCallback.callback.onComponentsLoaded(components);
    }
}
