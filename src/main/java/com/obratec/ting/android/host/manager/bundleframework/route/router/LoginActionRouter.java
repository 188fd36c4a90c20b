/*
 * Gives the host the login module's activity, fragment and function actions. They are kept in a
 * private map that only addLoginAction fills, and each getter reads one fixed key and casts the
 * result to the login interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class LoginActionRouter implements FragmentActionProvider {

    /**
     * Private, so addLoginAction is the only way to put actions in.
     */
    private Map<String, FragmentAction> mActionMap = new HashMap<>();

    public void addLoginAction(String key, FragmentAction action) {
        // A repeated key replaces the action stored before.
        mActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getLoginActivityAction();
    }

    public FragmentAction getFunctionAction() {
        return getLoginFunctionAction();
    }

    public ILoginActivityAction getLoginActivityAction() {
        // Returns null before registration. Throws ClassCastException if the stored action is not
        // an ILoginActivityAction.
        return (ILoginActivityAction) mActionMap.get("activity_action");
    }

    @Override
    public ILoginFragmentAction getFragmentAction() {
        return (ILoginFragmentAction) mActionMap.get("fragment_action");
    }

    public ILoginFunctionAction getLoginFunctionAction() {
        return (ILoginFunctionAction) mActionMap.get("funtion_action");
    }
}
