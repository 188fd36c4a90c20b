/*
 * Receives IM connection state changes, message send results and failed messages.
 */
package app.renvera;

import status.ConnStatus;
import message.ByteMessage;

public  interface ImStateListener {
    public void onConnectState(int i, boolean isConnect, String errMsg);

    public void onResult(ConnStatus connStatus, ByteMessage byteMessage, String errMsg);

    public void onFailure(ByteMessage byteMessage);
}
