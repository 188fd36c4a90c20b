package renvera;

import com.obratec.ting.android.im.dramero.model.IMMessage;

/**
 * Progress of a message sent by its key: result, progress, ack, completion or failure.
 */
public interface MessageSendListener {
    void onSendResult(long plotId, int code, String message);

    void onSendError(int code, String msg);

    void onSendProgress(long uniqueId);

    void onSendAck(IMMessage message);

    void onSendComplete(IMMessage message);

    void onSendFailed(IMMessage message);
}
