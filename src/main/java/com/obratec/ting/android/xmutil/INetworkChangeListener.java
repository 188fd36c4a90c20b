/*
 * Callback that receives the context, the triggering intent, the detected network type and a
 * status code when the network changes.
 */
package com.obratec.ting.android.xmutil;

import android.content.Context;
import android.content.Intent;

/**
 * 网络信息变化监听类，用于通知开发者网络的变化.
 */
public interface INetworkChangeListener {
    void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType type, int status);
}
