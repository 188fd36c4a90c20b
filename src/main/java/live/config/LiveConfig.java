/*
 * Holds the live feature's package name, passed through CacheKeyUtil.buildKey once when the class
 * loads.
 */
package live.config;

import cache.CacheKeyUtil;

public class LiveConfig {

    // 直播的包名
    public final static String packageName = CacheKeyUtil.buildKey("com.obratec.live");
}
