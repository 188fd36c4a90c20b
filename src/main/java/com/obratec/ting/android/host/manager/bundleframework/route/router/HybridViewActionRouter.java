/*
 * Gives the host the hybrid-view module's fragment and function actions, which are looked up by
 * fixed string keys in a map filled by addHybridViewAction. It returns no activity action.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid.IHybridFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid.IHybridViewFragmentAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class HybridViewActionRouter implements FragmentActionProvider {

    /**
     * Only "fragment_action" and "funtion_action" are read from this map.
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addHybridViewAction(String key, FragmentAction action) {
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        // Always null. An action stored under "activity_action" is not returned from here.
        return null;
    }

    @Override
    public IHybridViewFragmentAction getFragmentAction() {
        // Null until an action is put under "fragment_action". Throws ClassCastException if that
        // action has a different type.
        return (IHybridViewFragmentAction) sActionMap.get("fragment_action");
    }

    public FragmentAction getFunctionAction() {
        return getHybridFunctionAction();
    }

    public IHybridFunctionAction getHybridFunctionAction() {
        return (IHybridFunctionAction) sActionMap.get("funtion_action");
    }
}
