/*
 * Callback given a balance by XiBeanBalanceManager; the balance may be null.
 */
package com.obratec.ting.android.live.common.lib.manager;

import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;

/**
 * 喜豆余额监听
 */
public interface BalanceListener {
    void onBalanceChange(XiBeanAndXiDiamond balance);
}
