/*
 * Maps the "config" action name to ConfigAction.
 */
package com.obratec.ting.android.hybridview.provider.common;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkCommonProvider extends BaseJsSdkProvider {

    public JsSdkCommonProvider() {
        this.addAction("config", ConfigAction.class);
    }
}
