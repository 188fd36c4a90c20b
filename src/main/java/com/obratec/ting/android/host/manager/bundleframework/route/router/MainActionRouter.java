/*
 * Gives the host the main module's activity, fragment and function actions. Callers store them
 * through addMainAction under string keys, and each getter reads one fixed key and casts the
 * result to the main interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class MainActionRouter implements FragmentActionProvider {

    /**
     * The getters read only "activity_action", "fragment_action" and "funtion_action".
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addMainAction(String key, FragmentAction action) {
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getMainActivityAction();
    }

    /**
     * The return type is narrowed to IMainFunctionAction, so callers can use it without casting.
     */
    public IMainFunctionAction getFunctionAction() {
        return getMainFunctionAction();
    }

    public IMainActivityAction getMainActivityAction() {
        // Null if the key is unset. Throws ClassCastException if the stored action does not
        // implement IMainActivityAction.
        return (IMainActivityAction) sActionMap.get("activity_action");
    }

    @Override
    public IMainFragmentAction getFragmentAction() {
        return (IMainFragmentAction) sActionMap.get("fragment_action");
    }

    public IMainFunctionAction getMainFunctionAction() {
        return (IMainFunctionAction) sActionMap.get("funtion_action");
    }
}
