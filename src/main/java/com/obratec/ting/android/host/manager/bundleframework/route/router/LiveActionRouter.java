/*
 * Gives the host the live module's activity, fragment and function actions. The module registers
 * each one through addLiveAction under a fixed string key, and the getters return it cast to the
 * live interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class LiveActionRouter implements FragmentActionProvider {

    /**
     * Holds one action per key. The getters read only "activity_action", "fragment_action" and
     * "funtion_action".
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addLiveAction(String key, FragmentAction action) {
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getLiveActivityAction();
    }

    /**
     * The return type is ILiveFunctionAction, so callers get the typed action without casting it
     * themselves.
     */
    public ILiveFunctionAction getFunctionAction() {
        return getLiveFunctionAction();
    }

    public ILiveActivityAction getLiveActivityAction() {
        // Returns null if the key is absent. Throws ClassCastException if the stored action is not
        // an ILiveActivityAction.
        return (ILiveActivityAction) sActionMap.get("activity_action");
    }

    @Override
    public ILiveFragmentAction getFragmentAction() {
        return (ILiveFragmentAction) sActionMap.get("fragment_action");
    }

    public ILiveFunctionAction getLiveFunctionAction() {
        return (ILiveFunctionAction) sActionMap.get("funtion_action");
    }
}
