/*
 * Marks the chat-support module's activity-level route action, adding nothing to FragmentAction.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport;

import action.FragmentAction;

public interface IChatSupportActivityAction extends FragmentAction {
}
