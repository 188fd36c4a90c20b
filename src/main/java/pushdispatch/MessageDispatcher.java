package pushdispatch;

import IMC.Base.SystemMessage;

import com.squareup.wire.Message;

import java.util.List;

import app.net.message.SystemMessageHandler;

/**
 * Hands each system message that arrives on the push connection to the registered handlers, in
 * order. The list is the service's own live list, so later add and remove calls are seen here.
 */
public class MessageDispatcher {
    private final List<SystemMessageHandler> handlers;

    public MessageDispatcher(List<SystemMessageHandler> handlers) {
        this.handlers = handlers;
    }

    public void dispatch(Message message) {
        if (!(message instanceof SystemMessage) || handlers == null) {
            return;
        }
        for (SystemMessageHandler handler : handlers) {
            handler.onSystemMessage((SystemMessage) message);
        }
    }
}
