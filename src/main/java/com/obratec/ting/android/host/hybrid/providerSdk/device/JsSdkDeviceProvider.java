/*
 * Maps four JS action names for device queries to their handlers: device info, network type,
 * battery status and Dolby/Vivid support.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.device;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkDeviceProvider extends BaseJsSdkProvider {

    //构造方法中注入 JS Action 中使用的方法名及对应的处理类
    public JsSdkDeviceProvider() {
        addAction("getDeviceInfo", DeviceInfoAction.class);
        addAction("getNetworkType", GetNetWorkTypeAction.class);
        addAction("getSysStatus", GetSysStatusAction.class);
        addAction("getDolbyOrVividSupportStatus", GetDolbyOrVividSupportEnableAction.class);
    }
}
