/*
 * Extends the base env provider with one more action, getSystemInfo, handled by
 * GetSystemInfoAction.
 */
package com.obratec.ting.android.host.hybrid.provider.env;

import com.obratec.ting.android.hybridview.provider.env.EnvProvider;

public class XmEnvProvider extends EnvProvider {

    public XmEnvProvider() {
        addAction("getSystemInfo", GetSystemInfoAction.class);
    }

}
