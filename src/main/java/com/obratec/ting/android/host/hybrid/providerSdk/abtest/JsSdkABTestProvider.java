/*
 * Exposes ABTestValueAction under the action name getValue within the abtest namespace.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.abtest;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkABTestProvider extends BaseJsSdkProvider {
    public JsSdkABTestProvider() {
        addAction("getValue", ABTestValueAction.class);
    }
}
