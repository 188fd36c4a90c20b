package app.live.pk2;

import android.content.Context;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;

import app.router.BundleRouter;
import callback.ResultCallback;
import login.UserInfoManager;

/**
 * The room's access to the private-chat unread count, through the chat bundle's function action:
 * fetch the current count and listen for changes. When the chat bundle is not loaded the fetch
 * answers onError and listeners are not registered.
 */
public class CharmValueFormatter {

    private static IChatFunctionAction getChatAction() {
        try {
            ChatActionRouter router = (ChatActionRouter) BundleRouter.getActionRouter("chat");
            return router != null ? router.getChatFunctionAction() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void fetchUnreadCount(Context context, ResultCallback<Long> callback) {
        IChatFunctionAction chatAction = getChatAction();
        if (chatAction == null) {
            if (callback != null) {
                callback.onError(-1, "chat bundle not loaded");
            }
            return;
        }
        chatAction.queryPrivateChatNoReadMsgNum(context, UserInfoManager.getUid2(), callback);
    }

    public static void registerUnreadListener(Context context, IChatFunctionAction.UnreadMsgUpdateCallback listener) {
        IChatFunctionAction chatAction = getChatAction();
        if (chatAction != null && listener != null) {
            chatAction.registerUnreadMsgUpdateCallback(context, listener);
        }
    }

    public static void unregisterUnreadListener(Context context, IChatFunctionAction.UnreadMsgUpdateCallback listener) {
        IChatFunctionAction chatAction = getChatAction();
        if (chatAction != null && listener != null) {
            chatAction.unregisterUnreadMsgUpdateCallback(context, listener);
        }
    }
}
