/*
 * Marks the chat-support fragment route action; it declares no members.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport;

import action.FragmentAction;

public interface IChatSupportFragmentAction extends FragmentAction {

}
