/*
 * Contract that resolves a login Activity class from an int id, reporting failure as the checked
 * FragmentCreateException.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.login;

import bundle.FragmentCreateException;

import action.FragmentAction;

public interface ILoginActivityAction extends FragmentAction {

    /**
     * 根据指定的 activityID 获取 activity
     *
     * @return activity class
     */
    Class getActivityClassByAid(int activityID) throws FragmentCreateException;

}
