package app.net;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Debug log of the chat user/group info requests (ChatRequest, ChatContactManager): which id
 * lists are asked for and from where.
 */
public final class BaseStore {

    public static final BaseStore INSTANCE = new BaseStore();

    private BaseStore() {
    }

    public void log(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
