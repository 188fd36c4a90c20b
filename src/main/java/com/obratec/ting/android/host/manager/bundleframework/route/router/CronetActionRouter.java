/*
 * Stores actions in a static map that every instance shares. The three getters return null and do
 * not read the map.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class CronetActionRouter implements FragmentActionProvider {

    /**
     * Static, so addAction fills one map for the whole process, whether or not any router instance
     * exists.
     */
    public static Map<String, FragmentAction> mActionMap = new HashMap<>();

    public static void addAction(String key, FragmentAction action) {
        mActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return null;
    }

    @Override
    public FragmentAction getFragmentAction() {
        return null;
    }

    public FragmentAction getFunctionAction() {
        return null;
    }
}
