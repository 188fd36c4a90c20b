/*
 * Balance whose amount is read as a double from the same JSON object, after the base class has
 * taken statusId.
 */
package com.obratec.ting.android.main.model.account;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class XiDianBalance extends XiBalance {

    private double amount ;

    public double getAmount() {
        return amount;
    }

    public XiDianBalance(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            // optDouble returns NaN when amount is missing, so an object without that key gives
            // NaN, while a null object leaves 0.0.
            amount = jsonObject.optDouble("amount");
        }
    }
}
