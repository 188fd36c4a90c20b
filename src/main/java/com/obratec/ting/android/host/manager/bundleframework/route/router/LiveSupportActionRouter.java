/*
 * Gives the host the live-support module's activity, fragment and function actions. They are
 * registered under string keys through addChatAction, and each getter reads one fixed key and
 * casts the result to the live-support interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class LiveSupportActionRouter implements FragmentActionProvider {

    /**
     * An entry counts only under "activity_action", "fragment_action" or "funtion_action". Other
     * keys are kept but never returned.
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addChatAction(String key, FragmentAction action) {
        // A later put under the same key replaces the earlier action.
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getLiveSupportActivityAction();
    }

    public FragmentAction getFunctionAction() {
        return getLiveSupportFunctionAction();
    }

    public ILiveSupportActivityAction getLiveSupportActivityAction() {
        // Null means nothing has been registered yet. A stored action of another type causes a
        // ClassCastException here.
        return (ILiveSupportActivityAction) sActionMap.get("activity_action");
    }

    @Override
    public ILiveSupportFragmentAction getFragmentAction() {
        return (ILiveSupportFragmentAction) sActionMap.get("fragment_action");
    }

    public ILiveSupportFunctionAction getLiveSupportFunctionAction() {
        return (ILiveSupportFunctionAction) sActionMap.get("funtion_action");
    }
}
