/*
 * Caches the user's bean and diamond balance fetched from the server and pushes each successful
 * fetch to the registered BalanceListeners. Within this class, only refreshBalance replaces the
 * cached balance. The add methods differ only in whether and when they call the new listener right
 * away.
 */
package com.obratec.ting.android.live.common.lib.manager;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.manager.request.CommonRequestM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.support2.DebugInfoCollector;
import login.UserInfoManager;
import callback.ResultCallback;

/**
 * 本地缓存余额
 */
public class XiBeanBalanceManager {
    private XiBeanAndXiDiamond balance;
    /**
     * Listeners must not add or remove listeners from inside onBalanceChange while a refresh is
     * notifying, because this HashSet's iterator is fail-fast.
     */
    private final HashSet<BalanceListener> listeners = new HashSet<>();

    public static XiBeanBalanceManager getInstance() {
        return XiBeanBalanceManager.InstanceHolder.get();
    }

    private XiBeanBalanceManager() {
    }

    /**
     * Returns zero when no balance has been fetched yet.
     */
    public static long getVoucherCount() {
        return getInstance().getBalance() == null ? 0L : getInstance().getBalance().voucherCount;
    }

    public static boolean hasVoucher() {
        return getVoucherCount() > 0L;
    }

    public void addListener(BalanceListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Calls back immediately only when a balance is cached; otherwise the listener waits for the
     * next successful refresh.
     */
    public void addListenerWithBalance(BalanceListener listener) {
        this.listeners.add(listener);
        if (this.balance != null) {
            listener.onBalanceChange(this.balance);
        }

    }

    public XiBeanAndXiDiamond getBalance() {
        return this.balance;
    }

    /**
     * Calls back immediately even when nothing is cached, in which case the listener receives
     * null.
     */
    public void addListenerAndNotify(BalanceListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
            listener.onBalanceChange(this.balance);
        }
    }

    public void removeListener(BalanceListener listener) {
        this.listeners.remove(listener);
    }

    public void removeListenerSafely(BalanceListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    public void refreshBalance() {
        // When the user is logged out, no request is sent and no listener is called.
        if (UserInfoManager.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();

            CommonRequestM.getXiBeanAndXiDiamondAmount(params, new ResultCallback<XiBeanAndXiDiamond>() {
                @Override
                public void onSuccess(final XiBeanAndXiDiamond result) {
                    XiBeanBalanceManager.this.balance = result;
                    // When a local debug switch is on and the fetched voucher count is zero or
                    // less, the count is replaced with a fixed large value. Listeners see the
                    // replaced count, because result and the cached balance are the same object.
                    if (XiBeanBalanceManager.this.balance != null && XiBeanBalanceManager.this.balance.voucherCount <= 0L && DebugInfoCollector.isLiveLocalDebug("显示星泉", "home")) {
                        XiBeanBalanceManager.this.balance.voucherCount = 10000000L;
                    }

                    Iterator iterator = XiBeanBalanceManager.this.listeners.iterator();

                    while(iterator.hasNext()) {
                        BalanceListener listener = (BalanceListener)iterator.next();
                        listener.onBalanceChange(result);
                    }

                }

                @Override
                public void onError(final int code, final String msg) {
                    // A failure is only reported to the stats collector; the cached balance and
                    // the listeners are left untouched.
                    XDCSCollectUtil.statErrorToXDCS("GetXiBeanAndXiDiamondAmount", "GetXiBeanAndXiDiamondAmount_FailLog | Type: android | ErrorCode:" + code + " | ErrorMsg: " + msg);
                }
            });

        }
    }

    private static class InstanceHolder {
        private static final XiBeanBalanceManager instance = new XiBeanBalanceManager();

        static XiBeanBalanceManager get() {
            return InstanceHolder.instance;
        }
    }
}
