/*
 * Contract for a chat room connection: join after relogin, leave a room, and report the connect
 * timeout, request timeout and whether retry is on.
 */
package im.roomconnection;

import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

import im.callback.GenericCallback;
import connection.RpcConnection;
import app.renvera.JoinCallback;

public interface ChatRoomClient {

    void reloginAndJoin(RpcConnection connector, boolean z,
                        ImJoinChatRoomData imJoinChatRoomData, JoinCallback joinCallback);

    int getConnectTimeout();

    void leaveRoom(RpcConnection connection, GenericCallback callback);

    boolean isRetryEnabled();

    int getRequestTimeout();
}
