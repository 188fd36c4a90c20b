/*
 * Gson model of a recharge order response holding a result code, a message and a data array. Its
 * helpers sort the code into success, adult-check-needed and checked states. They also take the
 * order number from the first data element and pack the whole data array into a Bundle for the
 * checkout counter page.
 */
package com.obratec.ting.android.main.model.pay;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

@Keep
public class RechargeXiCurrencyRnOrder {

    public static final int CODE_WARN_MULTI_ACCOUNT = 1100;

    private static final int CODE_ADULT_NEED = 1201;
    private static final int CODE_NOT_ADULT = 1202;
    private static final int CODE_ADULT_GRAY_NEED = 1205;
    private static final int CODE_ADULT_GRAY_VALID = 1206;

    private static final int CODE_ADULT_CHECK_OK = 1203;
    private static final int CODE_ADULT_GRAY_CHECK_OK = 1207;

    /**
     * Mapped from the JSON key "code"; the classification methods below compare it against the
     * constants above.
     */
    @SerializedName("code")
    public int retCode;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public JsonArray data;

    public boolean isCode200() {
        return 200 == retCode;
    }

    public boolean isNeedCheckAdult() {
        // True only for 1201 or 1205.
        return CODE_ADULT_NEED == retCode || CODE_ADULT_GRAY_NEED == retCode;
    }

    public boolean isCheckedNotAdult() {
        // True for 1202, 1203, 1206 or 1207. Codes 1201 and 1205 belong to isNeedCheckAdult
        // instead, and other codes such as 200 return false from both.
        return CODE_NOT_ADULT == retCode || CODE_ADULT_CHECK_OK == retCode
                || CODE_ADULT_GRAY_VALID == retCode || CODE_ADULT_GRAY_CHECK_OK == retCode;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getUnifiedOrderNo() {
        // Returns null instead of throwing when the array is missing or empty.
        if (data == null || data.size() == 0) {
            return null;
        }

        JsonElement jsonElement = data.get(0);
        if (jsonElement == null) {
            return null;
        }
        // getAsJsonObject throws IllegalStateException when the first element is not a JSON
        // object, for example a JsonNull or a string; the null check below does not catch that
        // case.
        JsonObject object = jsonElement.getAsJsonObject();
        if (object == null) {
            return null;
        }
        // Only outOrderNo of the first element is read, so for data [{"outOrderNo":"A1"},{...}]
        // the result is "A1" and later elements are ignored.
        JsonElement orderNoElement = object.get("outOrderNo");
        if (orderNoElement == null) {
            return null;
        }
        return orderNoElement.getAsString();
    }

    public Bundle buildRnPageArgument() {
        Bundle bundle = new Bundle();
        // Fixed keys select the target page, and the context value is a literal JSON string.
        bundle.putString("bundle", "commonpayment");
        bundle.putString("pageName", "CheckoutCounter");
        bundle.putString("domain", "1");
        bundle.putString("context", "{\"sourceType\":\"native_RN\"}");
        if (data != null) {
            // The whole data array is written as its JSON text; when data is null the order key is
            // simply absent.
            bundle.putString("order", data.toString());
        }
        return bundle;
    }
}
