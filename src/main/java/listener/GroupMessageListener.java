package listener;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

/**
 * Receives group messages as the IM message hub hands them on.
 */
public interface GroupMessageListener {
    void onGroupMessages(List<IMMessage> messages);
}
