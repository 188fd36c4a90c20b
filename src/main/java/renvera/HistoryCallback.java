package renvera;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

/**
 * Result of a message history query.
 */
public interface HistoryCallback {
    void onHistoryLoaded(List<IMMessage> messages);

    void onError(int code, String msg);
}
