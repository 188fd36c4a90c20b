/*
 * Turns a raw JSON string into a list of account summaries for a chooser dialog, picking one of
 * two parsers by the type constant. Recharge data is a JSON array of accounts, and each entry's
 * uid is compared with the locally logged-in uid to flag the current one. VIP purchase data is an
 * object with optional currentAccount and commonAccount entries, added in that order. Both parsers
 * let Gson fill the fields, then build an access string from the account's login-type list. Parse
 * errors are printed and swallowed, so a caller can get a partial or empty list rather than null.
 */
package com.obratec.ting.android.login.model;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.obratec.ting.android.host.util.common.TextFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiAccountInfoForDialog {

    public static final int TYPE_FOR_RECHARGE = 1;
    public static final int TYPE_FOR_VIP_PURCHASE = 2;

    /**
     * Starts empty and the parsers only append to it, so after a failed parse the list is empty
     * but not null.
     */
    @NonNull
    public List<AccountInfo> accountInfos = new ArrayList<>();

    public static class AccountInfo implements Serializable {
        @SerializedName("registerAt")
        public String registerAt;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;

        /**
         * Gson fills this from either the "icon" or the "vipLevelIcon" key.
         */
        @SerializedName(value = "icon", alternate = {"vipLevelIcon"})
        public String icon;
        /**
         * The parsers always assign this field and localIsCurrentAccount after Gson runs, so JSON
         * keys with the same names have no effect.
         */
        public String access;
        public boolean localIsCurrentAccount;
    }

    /**
     * Returns null for null or empty data, or for a type other than the two constants.
     */
    public static MultiAccountInfoForDialog parse(String data, int type){
        if(TextFormatUtil.isEmptyOrNull(data)) {
            return null;
        }
        switch (type) {
            case TYPE_FOR_RECHARGE:
                return parseFromRechargeData(data);
            case TYPE_FOR_VIP_PURCHASE:
                return parseFromVipPurchaseData(data);
        }
        return null;
    }

    private static MultiAccountInfoForDialog parseFromRechargeData(String data) {
        // Read once before the loop. An entry without "uid" gets -1, so it is flagged as current
        // only if the local uid is also -1.
        long uid = UserInfoManager.getUid2();
        MultiAccountInfoForDialog multiAccountInfoForDialog = new MultiAccountInfoForDialog();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // If an element is not an object, optJSONObject gives null and toString throws.
                // The outer catch then ends the loop, and entries already added are kept.
                AccountInfo accountInfo = new Gson().fromJson(object.toString(), AccountInfo.class);
                accountInfo.access = Util.getAccessFromMultiLoginTypes(object.optJSONArray("multiLoginTypes"));
                accountInfo.localIsCurrentAccount = uid == object.optLong("uid", -1);
                multiAccountInfoForDialog.accountInfos.add(accountInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiAccountInfoForDialog;
    }

    private static MultiAccountInfoForDialog parseFromVipPurchaseData(String data) {
        MultiAccountInfoForDialog multiAccountInfoForDialog = new MultiAccountInfoForDialog();
        try {
            // Throws if the top level is not an object. The catch below then returns the empty
            // model.
            JsonObject topObject = new JsonParser().parse(data).getAsJsonObject();
            if (topObject.has("currentAccount")) {
                JsonObject object = topObject.get("currentAccount").getAsJsonObject();
                AccountInfo accountInfo = new Gson().fromJson(object.toString(), AccountInfo.class);
                // If "loginTypes" is missing, a null array is passed and access stays null.
                accountInfo.access = Util.getAccessFromLoginTypes(object.getAsJsonArray("loginTypes"));
                accountInfo.localIsCurrentAccount = true;
                multiAccountInfoForDialog.accountInfos.add(accountInfo);
            }
            if (topObject.has("commonAccount")) {
                JsonObject object = topObject.get("commonAccount").getAsJsonObject();
                AccountInfo accountInfo = new Gson().fromJson(object.toString(), AccountInfo.class);
                accountInfo.access = Util.getAccessFromLoginTypes(object.getAsJsonArray("loginTypes"));
                accountInfo.localIsCurrentAccount = false;
                multiAccountInfoForDialog.accountInfos.add(accountInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiAccountInfoForDialog;
    }

    private static class Util {

        public static String getAccessFromMultiLoginTypes(JSONArray multiLoginTypes) {
            if(multiLoginTypes == null) {
                return null;
            }
            // The set drops repeated names but keeps no order, so the names can come out in any
            // order.
            HashSet set = new HashSet();
            for (int i = 0; i < multiLoginTypes.length(); i++) {
                try {
                    JSONObject object = multiLoginTypes.optJSONObject(i);
                    String cnName = object.optString("cnName");
                    if(!TextFormatUtil.isEmptyOrNull(cnName)) {
                        set.add(cnName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The set {A, B} prints as "[A, B]" and becomes "A, B" once the brackets are stripped.
            // An empty set gives "".
            String access = set.toString();
            access = access.replace("[", "").replace("]", "");
            return access;
        }

        public static String getAccessFromLoginTypes(JsonArray loginTypes) {
            if(loginTypes == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < loginTypes.size(); i++) {
                try {
                    JsonElement element = loginTypes.get(i);
                    // getAsString throws on non-primitive elements. The exception is caught per
                    // element, so the remaining elements are still read.
                    String type = element.getAsString();
                    if(!TextFormatUtil.isEmptyOrNull(type)) {
                        // Joins with "," and no space, unlike the ", " that the multi-login
                        // variant produces.
                        if(i != 0) {
                            builder.append(",");
                        }
                        builder.append(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder.toString();
        }
    }
}
