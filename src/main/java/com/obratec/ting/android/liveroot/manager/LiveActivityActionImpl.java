/*
 * Empty implementation of ILiveActivityAction, registered under "activity_action".
 */
package com.obratec.ting.android.liveroot.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveActivityAction;

public class LiveActivityActionImpl implements ILiveActivityAction {

}
