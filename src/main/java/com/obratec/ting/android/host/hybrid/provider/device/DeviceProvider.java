/*
 * Registers three device actions by name (getNetworkType, makePhoneCall and scanCode), each mapped
 * to the action class that handles it.
 */
package com.obratec.ting.android.host.hybrid.provider.device;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

/**
 * 设备扩展模块
 *
 * 1.scanCode : 扫描二维码
 */
public class DeviceProvider extends ActionProvider {

    public DeviceProvider() {
        addAction("getNetworkType", NetWorkTypeAction.class);
        addAction("makePhoneCall", CallPhoneAction.class);
        addAction("scanCode", ScanCodeAction.class);

    }

}
