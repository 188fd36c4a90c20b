package chatlistener;

import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

/**
 * Private chat events that SingleChatManager hands to the clients it serves (ImManager,
 * ChatSnackManager, chat pages).
 */
public interface ChatMessageListener {

    void onImStatusChanged(int status);

    void onOfflineMessages(List<SingleChatMessage> messageList);

    /** Messages the user sent from another device; few clients need them. */
    default void onMySelfMessages(List<IMMessage> messageList) {
    }

    void onChatStatusChanged(int status, boolean success);

    void onBroadcastMessage(ImBroadcastMessage message, boolean isLogin);

    void onKickOut();
}
