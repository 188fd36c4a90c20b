package com.obratec.ting.android.host.manager.bundleframework.route.action.livesupport;

import fragment.FragmentAction;

/**
 * Marker type with no members of its own; all behaviour comes from FragmentAction.
 */
public interface ILiveSupportFragmentAction extends FragmentAction {
}
