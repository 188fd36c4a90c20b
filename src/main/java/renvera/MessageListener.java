package renvera;

import IMC.Base.SystemMessage;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

/**
 * New private chat messages: those from others, the owner's own (sent from another device), and
 * system broadcasts carried on the chat connection.
 */
public interface MessageListener {
    void onNewMessages(List<IMMessage> messages);

    void onMySelfMessages(List<IMMessage> messages);

    void onSystemBroadcast(SystemMessage message);
}
