package com.obratec.ting.android.chat.manager;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatActivityAction;

/**
 * The chat bundle's activity action; IChatActivityAction has no members, so it only marks the
 * bundle's activity entry for the router.
 */
public class ChatActivityActionImpl implements IChatActivityAction {
}
