/*
 * Sends avatar queries through the inherited baseGetRequest, taking each URL from the
 * LiveUserAvatarUrlConstants singleton. Each method passes a ResponseParser that turns the raw
 * response string into a model for the callback.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.util.HashMap;

import callback.ResultCallback;

public class CommonRequestForUserAvatar extends CommonRequestM {

    /**
     * Uses the batch endpoint. The params map is forwarded as given, and
     * ChatUserAvatarList.parseList builds the list from the response.
     */
    public static void getAvatarBySplitUid(HashMap<String, String> params, ResultCallback<ChatUserAvatarList> callback) {
        baseGetRequest(LiveUserAvatarUrlConstants.getInstance().getUserAvatarByMultiUid(), params, callback, new ResponseParser<ChatUserAvatarList>() {
            @Override
            public ChatUserAvatarList success(String xmlUserAvatarSplitUid) throws Exception {
                return ChatUserAvatarList.parseList(xmlUserAvatarSplitUid);
            }
        });
    }

    /**
     * Uses the single-uid click endpoint. MiddleAvatar.parse returns null for an empty response
     * body.
     */
    public static void getMiddleAvatarBySingleUid(HashMap<String, String> params, ResultCallback<MiddleAvatar> callback) {
        baseGetRequest(LiveUserAvatarUrlConstants.getInstance().getUserAvatarBySingleUid(), params, callback, new ResponseParser<MiddleAvatar>() {
            @Override
            public MiddleAvatar success(String response) throws Exception {
                return MiddleAvatar.parse(response);
            }
        });
    }

}
