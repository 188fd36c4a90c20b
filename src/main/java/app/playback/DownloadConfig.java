/*
 * Holds a shared network type, initially invalid, and download_max_day, read once from config with
 * 4000 as default.
 */
package app.playback;

import com.obratec.ting.android.xmutil.NetworkType;

import app.abtest.ConfigCenterImpl;

public class DownloadConfig {
    public static NetworkType.NetWorkType networkType = NetworkType.NetWorkType.NETWORKTYPE_INVALID;

    private static int downloadMaxDay = ConfigCenterImpl.getInstance()
            .getIntOrDefault("toc", "download_max_day", 4000);
}
