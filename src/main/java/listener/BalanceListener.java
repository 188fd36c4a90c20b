package listener;

import protocol.ErrorInfo;

/**
 * Gets each packet that the reader takes from the connection and hands on as received.
 */
public interface BalanceListener {
    void onAck(ErrorInfo errorInfo);
}
