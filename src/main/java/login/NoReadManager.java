package login;

import android.content.Context;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.user.NoReadModel;

import app.chat.message.LoginCallback;
import callback.ResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's unread counts (messages, follow feeds, subscriptions, bottom tab settings)
 * as the server last reported them. refreshUnread asks the server and hands the result to every
 * listener; registerMessageCallback makes a login or logout refresh them.
 */
public class NoReadManager {

    public interface UnreadListener {
        void update(NoReadModel noReadModel);
    }

    private static volatile NoReadManager instance;

    private final List<UnreadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile NoReadModel noReadModel;
    private LoginCallback loginCallback;

    private NoReadManager() {
    }

    public static NoReadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NoReadManager.class) {
                if (instance == null) {
                    instance = new NoReadManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public NoReadModel getNoReadModel() {
        return noReadModel;
    }

    public void addUpdateListener(UnreadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeUpdateListener(UnreadListener listener) {
        listeners.remove(listener);
    }

    /** Logged out, the counts are dropped; logged in, the server is asked for them. */
    public void refreshUnread() {
        if (!UserInfoManager.isLoggedIn()) {
            noReadModel = null;
            return;
        }
        CommonRequestM.getInstanse().getUpdateUnReadMsg(new ResultCallback<NoReadModel>() {
            @Override
            public void onSuccess(@Nullable NoReadModel model) {
                if (model == null) {
                    return;
                }
                noReadModel = model;
                for (UnreadListener listener : listeners) {
                    listener.update(model);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /** Posting to the community needs a signed-in user. */
    public boolean canShareToCommunity() {
        return UserInfoManager.isLoggedIn();
    }

    /** Registers once with the login, so that each login or logout refreshes the counts. */
    public synchronized void registerMessageCallback() {
        if (loginCallback != null) {
            return;
        }
        loginCallback = new LoginCallback() {
            @Override
            public void onLoginInfoLoaded(LoginInfoModelNew info) {
                refreshUnread();
            }

            @Override
            public void onLoginInfoUpdated(LoginInfoModelNew info) {
                refreshUnread();
            }
        };
        UserInfoManager.getCurrentInstance().addListener(loginCallback);
    }

    /**
     * Drops the instance, its listeners and its login callback; the next getInstance starts anew.
     */
    public static synchronized void release() {
        NoReadManager current = instance;
        if (current == null) {
            return;
        }
        if (current.loginCallback != null) {
            UserInfoManager.getCurrentInstance().removeListener(current.loginCallback);
            current.loginCallback = null;
        }
        current.listeners.clear();
        instance = null;
    }
}
