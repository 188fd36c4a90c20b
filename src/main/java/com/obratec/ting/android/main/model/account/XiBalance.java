/*
 * Base balance model built from a JSON object that reads only statusId. Subclasses read their
 * amount from the same object after this constructor runs. Ticket and account type codes are kept
 * as string constants.
 */
package com.obratec.ting.android.main.model.account;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class XiBalance {

    // 票据类型 喜点
    public static final String BALANCE_XI_DIAN = "0";
    // 票据类型 喜钻
    public static final String BALANCE_XI_ZUAN = "1";
    // 票据类型 贵族喜钻
    public static final String BALANCE_XI_ZUAN_NOBLE = "5";


    // account_type 账户类型
    public static final String ACCOUNT_ANDROID = "100";
    public static final String ACCOUNT_IOS = "200";

    private int statusId;

    public XiBalance(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optInt gives 0 when statusId is absent or not numeric, and a null object also leaves
            // it at 0.
            statusId = jsonObject.optInt("statusId");
        }
    }

    public int getStatusId() {
        return statusId;
    }
}
