/*
 * Gives the host the shooting module's activity, fragment and function actions. They are stored
 * through addAction under string keys, and each getter reads one fixed key and casts the result to
 * the shooting interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.shoot.IShootActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.shoot.IShootFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.shoot.IShootFunctionAction;

import java.util.HashMap;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class ShootActionRouter implements FragmentActionProvider {

    /**
     * Typed as HashMap and public, so outside code can also read or change the entries directly.
     */
    public HashMap<String, FragmentAction> actionMap = new HashMap<String, FragmentAction>();

    public void addAction(String key, FragmentAction action) {
        // The same key twice keeps only the last action.
        actionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getShootActivityAction();

    }

    public FragmentAction getFunctionAction() {
        return getShootFunctionAction();
    }

    public IShootActivityAction getShootActivityAction() {
        // Returns null until "activity_action" is set. Throws ClassCastException if the stored
        // action is not an IShootActivityAction.
        return (IShootActivityAction) actionMap.get("activity_action");
    }

    @Override
    public IShootFragmentAction getFragmentAction() {
        return (IShootFragmentAction) actionMap.get("fragment_action");
    }

    public IShootFunctionAction getShootFunctionAction() {
        return (IShootFunctionAction) actionMap.get("funtion_action");
    }
}
