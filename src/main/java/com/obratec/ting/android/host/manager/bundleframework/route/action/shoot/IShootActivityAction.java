/*
 * Empty action contract for the shooting module's activity side.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.shoot;

import action.FragmentAction;

public interface IShootActivityAction extends FragmentAction {

}
