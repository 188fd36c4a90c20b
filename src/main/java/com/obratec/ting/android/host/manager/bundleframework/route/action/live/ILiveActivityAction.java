/*
 * Marks the live module's activity-level route action; it declares no members.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.live;

import action.FragmentAction;

public interface ILiveActivityAction extends FragmentAction {



}
