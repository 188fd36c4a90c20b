/*
 * Turns the network type into a code: -1 for invalid, 1 for Wi-Fi, 0 for any other type;
 * isConnected delegates directly.
 */
package net2;

import android.content.Context;

import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.NetworkType.NetWorkType;

public class NetworkUtil {
	
	public static int getNetworkTypeCode(Context context) {
		NetWorkType netWorkType = NetworkType.getNetWorkType(context);
		
		if (netWorkType == NetWorkType.NETWORKTYPE_INVALID)
			return -1;
		else if (netWorkType == NetWorkType.NETWORKTYPE_WIFI)
			return 1;
		else
			return 0;
	}
	
	public static boolean isConnected(Context context){
		return NetworkType.isConnectTONetWork(context);
	}
}
