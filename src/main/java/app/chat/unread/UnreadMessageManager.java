package app.chat.unread;

import android.content.Context;

import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.model.imchat.UnreadModel;
import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.bridge.SingleChatManager;
import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;
import app.sync.SingleChatSyncManager;
import chatlistener.ChatGroupInfoListener;

/**
 * Holds the latest unread-message count and hands each change on to the registered listeners.
 * Created (the IM login makes sure of it), it listens to the chat client's session changes and
 * counts the unread messages of the private chats in the IM database anew on each.
 */
public class UnreadMessageManager implements IChatFunctionAction.UnreadMsgUpdateCallback, ChatGroupInfoListener {

    private static volatile UnreadMessageManager sInstance;

    private final List<IChatFunctionAction.UnreadMsgUpdateCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile UnreadModel unreadModel = new UnreadModel(0);

    private final Context context;

    private UnreadMessageManager(Context context) {
        this.context = context.getApplicationContext();
        SingleChatManager.getInstance(this.context).addListener(this);
    }

    public static UnreadMessageManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UnreadMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new UnreadMessageManager(context);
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

    @Override
    public void onSessionsUpdated(List<IMChatSession> sessions) {
        new AsyncDbTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                int total = 0;
                for (IMSession session : ImMessageDao.querySessionList(context, 1, 0, SingleChatSyncManager.MAX_SESSIONS)) {
                    total += session.getUnreadCount();
                }
                return total;
            }

            @Override
            protected void onResult(Integer total) {
                onUnreadChanged(new UnreadModel(total));
            }
        }.execute();
    }

    @Override
    public void onSessionEvent(int event, long sessionId, int count) {
        onSessionsUpdated(null);
    }

    public void release() {
        SingleChatManager.getInstance(context).removeListener(this);
        listeners.clear();
        unreadModel = new UnreadModel(0);
        synchronized (UnreadMessageManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
