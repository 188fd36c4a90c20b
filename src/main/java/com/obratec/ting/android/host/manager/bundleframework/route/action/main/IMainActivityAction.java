/*
 * Contract exposing the full-screen and half-screen login Activity classes.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.main;

import action.FragmentAction;

public interface IMainActivityAction extends FragmentAction {

    Class getLoginActivity();

    Class getHalfScreenLoginActivity();
}
