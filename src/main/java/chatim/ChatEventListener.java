package chatim;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

/** Receives the IM messages that arrive for an open chat page. */
public interface ChatEventListener {
    void onReceiveMessages(List<IMMessage> messages);
}
