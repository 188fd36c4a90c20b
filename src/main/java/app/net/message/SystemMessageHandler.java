/*
 * Single-method callback through which a SystemMessage reaches its implementer.
 */
package app.net.message;

import IMC.Base.SystemMessage;

public interface SystemMessageHandler {

    void onSystemMessage(SystemMessage message);
}
