package com.obratec.ting.android.host.imchat.util;

import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers the session pages use on the user infos that the contact manager loads.
 */
public class ChatMessageParser {

    /**
     * The user infos keyed by uid (a later entry of the same uid wins); null or empty gives an
     * empty map.
     */
    public static Map<Long, ChatIMUserInfo> toUserInfoMap(List<ChatIMUserInfo> userInfos) {
        Map<Long, ChatIMUserInfo> map = new HashMap<>();
        if (userInfos == null) {
            return map;
        }
        for (ChatIMUserInfo userInfo : userInfos) {
            if (userInfo != null) {
                map.put(userInfo.uid, userInfo);
            }
        }
        return map;
    }
}
