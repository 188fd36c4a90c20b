/*
 * Receives byte messages, which may be null, plus status and failure codes with a uri.
 */
package im.connection2;

import androidx.annotation.Nullable;

import message.ByteMessage;

public interface ConnectionCallback {
    void onMessage(@Nullable ByteMessage message);

    void onStatus(int status, String uri);

    void onFailure(int code, String uri);
}
