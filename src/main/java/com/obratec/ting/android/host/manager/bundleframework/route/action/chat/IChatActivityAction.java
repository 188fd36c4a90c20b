/*
 * Marks the chat module's activity-level route action; it adds nothing beyond FragmentAction.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chat;

import action.FragmentAction;

public interface IChatActivityAction extends FragmentAction {

}
