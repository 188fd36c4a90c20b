/*
 * Keeps operatorName, the mobile carrier found by an IP lookup, updated while the device switches
 * to Wi-Fi. Once registerListener attaches networkListener, each Wi-Fi change starts a
 * worker-thread lookup, unless one is already running or the last one began within 10 seconds.
 * isQuerying and lastCheckTime hold that gate, and isQuerying is cleared when the request succeeds
 * or fails. Readers see null until a lookup maps a name.
 */
package com.obratec.ting.android.host.util.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.xmutil.INetworkChangeListener;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import callback.ResultCallback;

public class OperatorDetector {

    /**
     * Set before the lookup is posted and cleared in both request callbacks, so lookups never
     * overlap.
     */
    static boolean isQuerying = false;
    static long lastCheckTime = 0;


    /**
     * 运营商名称 "Mobile" "Unicom" "Telecom" "None"
     */
    public static String operatorName = null;

    /**
     * Only Wi-Fi changes count. Example: changes at 0 s and 5 s start one lookup, and a change at
     * 12 s starts another once the first has finished.
     */
    private static final INetworkChangeListener networkListener =  new INetworkChangeListener() {
        @Override
        public void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType networkType, int networkClass) {
            if (networkType == NetworkType.NetWorkType.NETWORKTYPE_WIFI && !isQuerying) {
                final long now = System.currentTimeMillis();
                if (now - lastCheckTime > 10000) {
                    isQuerying = true;
                    lastCheckTime = now;
                    XmAppHelper.runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshOperator();
                        }
                    });
                }
            }
        }
    };

    static void refreshOperator() {
        requestOperatorByIp();
    }

    /**
     * The three known carrier names map to "Mobile", "Unicom" and "Telecom". Any other name of at
     * most 20 characters becomes "None", while a longer one leaves the previous value. Empty
     * replies and errors reset to null.
     */
    private static void requestOperatorByIp() {
        String cityUrl = "http://location.operator-lookup.example/location-web/location?latitude=0&longitude=0";
        CommonRequestM.getOperatorForWifiByIp(cityUrl, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String operator) {
                isQuerying = false;
                if (TextUtils.isEmpty(operator)) {
                    operatorName = null;
                    return;
                }
                if ("移动".equals(operator)) {
                    operatorName = "Mobile";
                } else if ("联通".equals(operator)) {
                    operatorName = "Unicom";
                } else if ("电信".equals(operator)) {
                    operatorName = "Telecom";
                } else if (operator.length() <= 20) {
                    operatorName = "None";
                }
            }

            @Override
            public void onError(int code, String message) {
                operatorName = null;
                isQuerying = false;
            }
        });
    }

    /**
     * Must be called for any lookups to happen. The context argument is not used.
     */
    public static void registerListener(Context context) {
        NetworkType.addNetworkChangeListener(networkListener);
    }

    public static void unregisterListener(Context context) {
        NetworkType.removeNetworkChangeListener(networkListener);
    }
}
