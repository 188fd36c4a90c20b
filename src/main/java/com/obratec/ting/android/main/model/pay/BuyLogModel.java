package com.obratec.ting.android.main.model.pay;

import androidx.annotation.Keep;

/**
 * One row of a deal record page (DealRecord.data), read by Gson: when, how much (a signed number
 * as text), what, its status text and an optional note on the type.
 */
@Keep
public class BuyLogModel {

    private String createTime;

    private String amount;

    private String description;

    private String status;

    private String comment;

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }
}
