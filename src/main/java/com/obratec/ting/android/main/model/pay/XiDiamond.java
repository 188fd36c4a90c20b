/*
 * Recharge item built on the base currency fields, with a local count that starts at 1 and a
 * selection flag. Both of its amount getters derive from the inherited recharge amount.
 */
package com.obratec.ting.android.main.model.pay;

import androidx.annotation.Keep;

@Keep
public class XiDiamond extends XiBaseCurrency {

    // 喜钻充值api type
    public static final int RECHARGE_TYPE = 108;
    public static final int ORDER_SOURCE_TYPE = 24;

    public static final long ITEM_ID_CUSTOM = 1010800100425505L;
    public static final long ITEM_ID_CUSTOM_DEBUG = 1010800001480566L;

    /**
     * Starts at 1, and nothing in this class changes it.
     */
    public int localItemCount = 1;

    private boolean isSelect;

    public XiDiamond() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 根据喜钻数量算 喜点数量
     */
    public double getAmount() {
        // Divides the recharge amount by ten as a double, so 150 gives 15.0 and 5 gives 0.5.
        return virtualRechargeAmount / 10d;
    }

    public double getXiBeanAmount() {
        // Returns the recharge amount unchanged, so 150 stays 150.0.
        return virtualRechargeAmount;
    }
}
