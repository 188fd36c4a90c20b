/*
 * Hands the host an AMR player from the chat-support module as a MediaPlayerController, given a
 * Context.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.chatsupport;

import android.content.Context;

import action.FragmentAction;
import app.player3.MediaPlayerController;

public interface IChatSupportFunctionAction extends FragmentAction {
    public MediaPlayerController getAmrPlayerInstance(Context context);
}
