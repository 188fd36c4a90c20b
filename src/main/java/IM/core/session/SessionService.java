/*
 * Declares the session operations: add or remove ImUploadCallback listeners, queue a ByteMessage
 * with a retry policy and callback, pass in an ErrorInfo, set the connection status, and stop or
 * release the session.
 */
package im.core.session;

import app.renvera.ImUploadCallback;

import message.ByteMessage;

import protocol.ErrorInfo;

import net.torbeto.RetryPolicy;

import im.connection2.ConnectionCallback;

import status.ConnStatus;

public interface SessionService {

    void addListener(ImUploadCallback callback);

    void sendMessage(ByteMessage message, RetryPolicy policy, ConnectionCallback callback);

    void sendMessage(ErrorInfo error);

    void setState(ConnStatus status, String reason);

    void release();

    void removeListener(ImUploadCallback callback);

    void stop();
}
