/*
 * Empty implementation of ILiveSupportActivityAction that LiveSupportApplication registers under
 * the activity_action key.
 */
package com.obratec.ting.android.livesupport.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportActivityAction;

public class LiveSupportActivityActionImpl implements ILiveSupportActivityAction {

}
