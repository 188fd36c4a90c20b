/*
 * Parses a JSON login response into the chat id, user id, timestamp and two lists of control and
 * push endpoints, then renders those lists as text. Each list element is parsed by the nested
 * ConnectCsInfo, which reads an ip and a port. Parsing never throws out of a constructor. On an
 * error the fields parsed so far stay set and the remaining ones keep their defaults.
 */
package com.obratec.ting.android.liveim.lib.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomLoginInfo {

    /**
     * 聊天室ID
     */
    public long chatId;

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 时间戳
     */
    public long timeStamp;

    /**
     * 控制层连接信息
     */
    public List<ConnectCsInfo> controlCsInfo;

    /**
     * 推送层连接信息
     */
    public List<ConnectCsInfo> pushCsInfo;

    /**
     * isNull is true for a missing key or a JSON null, so either case leaves the field at 0. A bad
     * resString stops the parse at the first failing step.
     */
    public ChatRoomLoginInfo(String resString) {
        try {
            JSONObject jsonObj = new JSONObject(resString);
            if (!jsonObj.isNull("chatId")) {
                chatId = jsonObj.optLong("chatId");
            }
            if (!jsonObj.isNull("userId")) {
                userId = jsonObj.optLong("userId");
            }
            if (!jsonObj.isNull("timeStamp")) {
                timeStamp = jsonObj.optLong("timeStamp");
            }

            // A missing array leaves the list null rather than empty, which the two string methods
            // treat the same as empty.
            JSONArray controlCsInfoJson = jsonObj.optJSONArray("controlCsInfo");
            if (controlCsInfoJson != null) {
                controlCsInfo = new ArrayList<>();
                int size = controlCsInfoJson.length();
                for (int i = 0; i < size; i++) {
                    // optString(i) turns each element into its JSON text, which ConnectCsInfo
                    // parses again. An element that is not an object still adds an entry, with ip
                    // null and port 0.
                    ConnectCsInfo connectCsInfo = new ConnectCsInfo(controlCsInfoJson.optString(i));
                    controlCsInfo.add(connectCsInfo);
                }
            }

            JSONArray pushCsInfoJson = jsonObj.optJSONArray("pushCsInfo");
            if (pushCsInfoJson != null) {
                pushCsInfo = new ArrayList<>();
                int size = pushCsInfoJson.length();
                for (int i = 0; i < size; i++) {
                    ConnectCsInfo connectCsInfo = new ConnectCsInfo(pushCsInfoJson.optString(i));
                    pushCsInfo.add(connectCsInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String toControlListString() {
        StringBuilder sb = new StringBuilder();
        if (controlCsInfo == null || controlCsInfo.isEmpty()) {
            return "Control CS List is Empty!";
        }
        // Entries are joined without a separator; the trailing ";" of each entry's text keeps them
        // apart.
        for (ConnectCsInfo c : controlCsInfo) {
            sb.append(c.toString());
        }
        return sb.toString();
    }

    public String toPushListString() {
        StringBuilder sb = new StringBuilder();
        if (pushCsInfo == null || pushCsInfo.isEmpty()) {
            return "Push CS List is Empty!";
        }
        for (ConnectCsInfo c : pushCsInfo) {
            sb.append(c.toString());
        }
        return sb.toString();
    }

    public static class ConnectCsInfo {
        public String ip;
        public int port;

        public ConnectCsInfo(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        @Override
        @NonNull
        public String toString() {
            // For {"ip":"h","port":80} this gives "ip:h; port:80;".
            return "ip:" + ip + "; port:" + port + ";";
        }

        /**
         * Package-private JSON constructor used by the list parser; a missing port stays 0 and a
         * missing ip stays null.
         */
        ConnectCsInfo(String resString) {
            try {
                JSONObject jsonObj = new JSONObject(resString);
                if (!jsonObj.isNull("ip")) {
                    ip = jsonObj.optString("ip");
                }
                if (!jsonObj.isNull("port")) {
                    port = jsonObj.optInt("port");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
