/*
 * Registers the JS action name "getValue" so that hybrid-page calls to it are handled by
 * ConfigCenterValueAction.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.configcenter;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class ConfigCenterProvider extends BaseJsSdkProvider {

    //构造方法中注入 JS Action 中使用的方法名及对应的处理类
    public ConfigCenterProvider() {
        addAction("getValue", ConfigCenterValueAction.class);
    }
}
