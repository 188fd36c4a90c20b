/*
 * Answers every activity lookup with null, whatever aid is passed, so callers get no activity
 * class from this route.
 */
package com.obratec.ting.android.login.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.login.ILoginActivityAction;

import bundle.FragmentCreateException;

public class LoginActivityActionImpl implements ILoginActivityAction {
    @Override
    public Class getActivityClassByAid(int aid) throws FragmentCreateException {
        return null;
    }
}
