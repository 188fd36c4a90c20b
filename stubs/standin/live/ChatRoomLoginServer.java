// Shared part of the live stand-ins that answer the chat room login (the room, course, hall and start-a-live servers), on 127.0.0.1 for tests.
package standin.live;

import java.util.Map;

import standin.StandInHttp;

/**
 * An HTTP stand-in that also answers the chat room login ({@code /rm-login/v4/login/ts-T?roomId=N&userId=U&ts=T}):
 * for a room and user id above 0, that chat id (N), user and timestamp and the gateway set by
 * {@link #setChatGateway} as the control and push servers, else ret 1003.
 */
public abstract class ChatRoomLoginServer extends StandInHttp {
    private volatile int chatControlPort;
    private volatile int chatPushPort;

    /** The chat room gateway (on 127.0.0.1) that the chat room login names. */
    public void setChatGateway(int controlPort, int pushPort) {
        chatControlPort = controlPort;
        chatPushPort = pushPort;
    }

    protected String chatLogin(Map<String, String> params) {
        long roomId = number(params.get("roomId"));
        long userId = number(params.get("userId"));
        if (roomId <= 0 || userId <= 0 || chatControlPort == 0) {
            return "{\"ret\":" + RET_BAD_PARAM + ",\"msg\":\"参数错误\"}";
        }
        return "{\"ret\":0,\"data\":{\"chatId\":" + roomId + ",\"userId\":" + userId
            + ",\"timeStamp\":" + params.getOrDefault("ts", "0")
            + ",\"controlCsInfo\":[{\"ip\":\"127.0.0.1\",\"port\":" + chatControlPort + "}]"
            + ",\"pushCsInfo\":[{\"ip\":\"127.0.0.1\",\"port\":" + chatPushPort + "}]}}";
    }
}
