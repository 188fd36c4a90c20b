/*
 * Sends a chat room login request and turns the response body into a ChatRoomLoginInfo built from
 * the JSON "data" field.
 */
package app.chatroom.login;

import com.obratec.ting.android.liveim.lib.model.ChatRoomLoginInfo;

import java.util.Map;

import org.json.JSONObject;

import app.http2.HttpClient;
import app.http2.ResultCallback;
import app.request.HttpRequests;

public class ChatRoomLogin extends HttpRequests {

    public static void requestLogin(Map<String, String> param, ResultCallback<ChatRoomLoginInfo> callback) {
        // Writes into the caller's map. One timestamp goes both into the ts parameter and into the
        // URL path, so 12345 gives ts=12345 and a URL ending in /ts-12345.
        long timestamp = System.currentTimeMillis();
        param.put("ts", timestamp + "");
        // getLoginUrl throws IllegalStateException if no URL is set, and that happens before
        // anything is enqueued.
        enqueue(LoginUrlStore.getLoginUrl() + "/ts-" + timestamp, param, callback, new ResponseParser<ChatRoomLoginInfo>() {
            @Override
            public ChatRoomLoginInfo success(String response) throws Exception {
                // Any parse failure is printed and the parser returns null instead of throwing.
                try {
                    JSONObject obj = new JSONObject(response);
                    ChatRoomLoginInfo loginInfo = new ChatRoomLoginInfo(obj.optString("data"));
                    return loginInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }, HttpClient.defaultTimeout, null);
    }
}
