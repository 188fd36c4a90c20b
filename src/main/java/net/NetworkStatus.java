package net;

import com.obratec.ting.android.xmutil.NetworkType;

/**
 * The network type that MainActivity read when it was created.
 */
public class NetworkStatus {
    public static volatile NetworkType.NetWorkType networkType;
}
