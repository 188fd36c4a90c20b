/*
 * Maps the JS SDK action name "request" to RequestAction, so page calls to this provider under
 * that name are handled by that class.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.net;

import com.obratec.ting.android.host.hybrid.provider.http.RequestAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

/**
 * 网络 provider
 */
public class JsSdkNetProvider extends BaseJsSdkProvider {
    
    public JsSdkNetProvider() {
        addAction("request", RequestAction.class);
    }
    
}
