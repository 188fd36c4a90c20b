/*
 * Routes a hybrid component and a destination string to a debug entry.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid;

import action.FragmentAction;

public interface IHybridFunctionAction extends FragmentAction {

    void toDebugComponent(String component, String destination);
}
