package app.chat.unread;

import android.content.Context;

import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.model.imchat.UnreadModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest unread-message count and hands each change on to the registered listeners.
 */
public class UnreadMessageManager implements IChatFunctionAction.UnreadMsgUpdateCallback {

    private static volatile UnreadMessageManager sInstance;

    private final List<IChatFunctionAction.UnreadMsgUpdateCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile UnreadModel unreadModel = new UnreadModel(0);

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UnreadMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new UnreadMessageManager();
                }
            }
        }
        return sInstance;
    }

    public void addListener(IChatFunctionAction.UnreadMsgUpdateCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IChatFunctionAction.UnreadMsgUpdateCallback listener) {
        listeners.remove(listener);
    }

    public UnreadModel getUnreadModel() {
        return unreadModel;
    }

    @Override
    public void onUnreadChanged(UnreadModel model) {
        if (model == null) {
            return;
        }
        unreadModel = model;
        for (IChatFunctionAction.UnreadMsgUpdateCallback listener : listeners) {
            listener.onUnreadChanged(model);
        }
    }

    public void release() {
        listeners.clear();
        unreadModel = new UnreadModel(0);
        synchronized (UnreadMessageManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
