package trace;

import android.content.Context;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.util.concurrent.atomic.AtomicInteger;

import login.UserInfoManager;

/**
 * Per-application values that requests and traces carry: a fresh request id on every call
 * (xmRequestId) and the nickname of the signed-in user.
 */
public final class ChatConfig {

    private static volatile ChatConfig sInstance;

    private final Context context;
    private final AtomicInteger sequence = new AtomicInteger();

    private ChatConfig(Context context) {
        this.context = context;
    }

    public static ChatConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChatConfig.class) {
                if (sInstance == null) {
                    sInstance = new ChatConfig(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static ChatConfig of(Context context) {
        return getInstance(context);
    }

    public static ChatConfig forContext(Context context) {
        return getInstance(context);
    }

    /**
     * A new id on each call: the user id, the time in milliseconds and a running number, so that
     * two calls in the same millisecond still differ.
     */
    public String getRequestId() {
        return UserInfoManager.getUid2() + "" + System.currentTimeMillis() + (sequence.incrementAndGet() % 1000);
    }

    public String getXmRequestId() {
        return getRequestId();
    }

    /** Nickname of the signed-in user, or "" when nobody is signed in. */
    public String getNickname() {
        LoginInfoModelNew user = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        if (user == null || user.getNickname() == null) {
            return "";
        }
        return user.getNickname();
    }
}
