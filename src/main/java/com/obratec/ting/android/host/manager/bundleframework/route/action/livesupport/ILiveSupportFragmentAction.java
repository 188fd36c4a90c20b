/*
 * Empty contract for live-support fragment routes; it only inherits FragmentAction.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport;

import action.FragmentAction;

public interface ILiveSupportFragmentAction extends FragmentAction {
}
