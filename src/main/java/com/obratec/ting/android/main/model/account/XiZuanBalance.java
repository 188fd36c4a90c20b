/*
 * Balance whose amount is a whole number, read as a long after the base constructor has taken
 * statusId.
 */
package com.obratec.ting.android.main.model.account;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class XiZuanBalance extends XiBalance {

    private long amount ;

    public long getAmount() {
        return amount;
    }

    public XiZuanBalance(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            // optLong returns 0 when amount is missing, and a fractional value such as 12.7 is
            // truncated to 12.
            amount = jsonObject.optLong("amount");
        }
    }
}
