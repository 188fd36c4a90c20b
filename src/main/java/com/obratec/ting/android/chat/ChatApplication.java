/*
 * Plugs the chat module into the host's bundle framework: onCreateAction names ChatActionRouter as
 * the router type, and onCreate receives an instance of it and registers the activity, fragment
 * and function action implementations under string keys. The context from attachBaseContext is
 * only stored, and initApp and exitApp do nothing.
 */
package com.obratec.ting.android.chat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.chat.manager.ChatActivityActionImpl;
import com.obratec.ting.android.chat.manager.ChatFragmentActionImpl;
import com.obratec.ting.android.chat.manager.ChatFunctionActionImpl;
import com.obratec.ting.android.host.manager.bundleframework.listener.IApplication;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;

public class ChatApplication implements IApplication<ChatActionRouter> {
    private Context context;

    @Override
    public void attachBaseContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Class<ChatActionRouter> onCreateAction() {
        return ChatActionRouter.class;
    }

    @Override
    public void onCreate(ChatActionRouter chatActionRouter) {
        try {
            // Callers look actions up by these exact strings, so changing a key breaks its
            // lookups; an exception from one registration skips the ones after it.
            chatActionRouter.addChatAction("activity_action", new ChatActivityActionImpl());
            chatActionRouter.addChatAction("fragment_action", new ChatFragmentActionImpl());
            chatActionRouter.addChatAction("funtion_action", new ChatFunctionActionImpl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initApp() {

    }

    @Override
    public void exitApp() {

    }
}
