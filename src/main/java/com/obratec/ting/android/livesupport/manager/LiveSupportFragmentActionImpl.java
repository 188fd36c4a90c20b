/*
 * Empty implementation of ILiveSupportFragmentAction that LiveSupportApplication registers under
 * the fragment_action key.
 */
package com.obratec.ting.android.livesupport.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport.ILiveSupportFragmentAction;

public class LiveSupportFragmentActionImpl implements ILiveSupportFragmentAction {

}
