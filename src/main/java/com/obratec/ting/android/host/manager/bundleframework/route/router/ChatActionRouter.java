/*
 * Gives the host the chat module's activity, fragment and function actions. The module registers
 * them by string key through addChatAction, and each getter looks up its fixed key and casts the
 * result to the chat interface for that role.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.router;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatActivityAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;

import java.util.HashMap;
import java.util.Map;

import app.fragment.FragmentActionProvider;

import action.FragmentAction;

public class ChatActionRouter implements FragmentActionProvider {

    /**
     * Only "activity_action", "fragment_action" and "funtion_action" are read by the getters
     * below. Other keys are stored but never looked up.
     */
    public Map<String, FragmentAction> sActionMap = new HashMap<String, FragmentAction>();

    public void addChatAction(String key, FragmentAction action) {
        // A second call with the same key replaces the earlier action.
        sActionMap.put(key, action);
    }

    public FragmentAction getActivityAction() {
        return getChatActivityAction();
    }

    public FragmentAction getFunctionAction() {
        return getChatFunctionAction();
    }

    public IChatActivityAction getChatActivityAction() {
        // Returns null if nothing is registered under this key. Throws ClassCastException if the
        // stored action does not implement IChatActivityAction.
        return (IChatActivityAction) sActionMap.get("activity_action");
    }

    @Override
    public IChatFragmentAction getFragmentAction() {
        return (IChatFragmentAction) sActionMap.get("fragment_action");
    }

    public IChatFunctionAction getChatFunctionAction() {
        return (IChatFunctionAction) sActionMap.get("funtion_action");
    }
}
