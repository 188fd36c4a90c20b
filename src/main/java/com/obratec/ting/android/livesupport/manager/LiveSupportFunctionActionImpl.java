/*
 * Empty implementation of ILiveSupportFunctionAction that LiveSupportApplication registers under
 * the funtion_action key.
 */
package com.obratec.ting.android.livesupport.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportFunctionAction;

public class LiveSupportFunctionActionImpl implements ILiveSupportFunctionAction {

}
