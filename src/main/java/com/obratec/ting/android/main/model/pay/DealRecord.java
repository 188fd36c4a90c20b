/*
 * Holds a list of purchase log entries plus a tip string.
 */
package com.obratec.ting.android.main.model.pay;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DealRecord {

    /**
     * Starts as an empty list, so a freshly built instance never has null data.
     */
    public List<BuyLogModel> data = new ArrayList<>();

    public String tip;
}
