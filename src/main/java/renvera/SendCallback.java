package renvera;

import com.obratec.ting.android.im.dramero.model.IMMessage;

/**
 * Result of sending one message: the message as the server accepted it, or an error.
 */
public interface SendCallback {
    void onMessageSent(IMMessage message);

    void onError(int code, String msg);
}
