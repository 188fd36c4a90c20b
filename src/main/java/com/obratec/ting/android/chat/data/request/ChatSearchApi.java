package com.obratec.ting.android.chat.data.request;

import com.obratec.ting.android.chat.data.model.search.ChatSearchResponse;
import com.obratec.ting.android.host.model.anchor.Anchor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import chat.request.ChatRequest;
import chat.url.ChatUrls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The subscription-account requests of the chat screens: the ids a user receives or shields, the
 * switch of one account, and the user search of the subscription settings. Everything else goes
 * through ChatRequest, which this extends.
 * The paths below are not known from the tree (ChatUrls has none of them); they follow the
 * messenger-web and search-host patterns of ChatUrls and ServerUrlConfig and must be checked.
 */
public class ChatSearchApi extends ChatRequest {

    private static String subscribedIdsUrl() {
        return ChatUrls.getInstance().getServerNetAddressHost() + "messenger-web/v1/subscription/list";
    }

    private static String shieldListUrl() {
        return ChatUrls.getInstance().getServerNetAddressHost() + "messenger-web/v1/subscription/shield/list";
    }

    private static String shieldSetUrl() {
        return ChatUrls.getInstance().getServerNetAddressHost() + "messenger-web/v1/subscription/shield/set";
    }

    private static String searchUsersUrl() {
        return ChatUrls.getInstance().getSearchHost() + "vertical/user";
    }

    /** The uids of the subscription accounts the user receives. */
    public static void getSubscribedIds(Map<String, String> params, ResultCallback<List<Long>> callback) {
        baseGetRequest(subscribedIdsUrl(), params, callback, new ResponseParser<List<Long>>() {
            @Override
            public List<Long> success(String response) throws Exception {
                return parseIds(response);
            }
        });
    }

    /** The uids of the subscription accounts the user has shielded. */
    public static void getShieldList(Map<String, String> params, ResultCallback<List<Long>> callback) {
        baseGetRequest(shieldListUrl(), params, callback, new ResponseParser<List<Long>>() {
            @Override
            public List<Long> success(String response) throws Exception {
                return parseIds(response);
            }
        });
    }

    /** Shields or receives one account (peerId, isShield); the callback gets the response body. */
    public static void setShield(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(shieldSetUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    /** One page (kw, page, rows) of users found by name. */
    public static void searchUsers(Map<String, String> params, ResultCallback<ChatSearchResponse<Anchor>> callback) {
        baseGetRequest(searchUsersUrl(), params, callback, new ResponseParser<ChatSearchResponse<Anchor>>() {
            @Override
            public ChatSearchResponse<Anchor> success(String response) throws Exception {
                return ChatSearchResponse.parse(response, Anchor.class);
            }
        });
    }

    // {"ret":0,"data":[1,2,3]}: a failed ret or a missing array gives an empty list.
    private static List<Long> parseIds(String response) throws Exception {
        List<Long> ids = new ArrayList<>();
        JSONObject json = new JSONObject(response);
        JSONArray data = json.optInt("ret", 0) == 0 ? json.optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            ids.add(data.optLong(i));
        }
        return ids;
    }
}
