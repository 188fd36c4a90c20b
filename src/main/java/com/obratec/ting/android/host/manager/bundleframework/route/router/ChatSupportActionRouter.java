/*
 * Gives the host the chat-support module's actions for the activity, fragment and function roles.
 * Callers register them with addChatAction under string keys, and each getter reads one fixed key
 * and casts the result to the chat-support interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport.IChatSupportActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport.IChatSupportFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport.IChatSupportFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class ChatSupportActionRouter implements FragmentActionProvider {

    /**
     * Filled by addChatAction and read by the three typed getters. Each key holds at most one
     * action.
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addChatAction(String key, FragmentAction action) {
        // Putting an existing key overwrites its action. A null key is accepted, since HashMap
        // allows one.
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getChatSupportActivityAction();
    }

    public FragmentAction getFunctionAction() {
        return getChatSupportFunctionAction();
    }

    public IChatSupportActivityAction getChatSupportActivityAction() {
        // Yields null before registration, and ClassCastException if the stored action is of a
        // different type.
        return (IChatSupportActivityAction) sActionMap.get("activity_action");
    }

    @Override
    public IChatSupportFragmentAction getFragmentAction() {
        return (IChatSupportFragmentAction) sActionMap.get("fragment_action");
    }

    public IChatSupportFunctionAction getChatSupportFunctionAction() {
        return (IChatSupportFunctionAction) sActionMap.get("funtion_action");
    }
}
