package app.push4;

import com.obratec.ting.android.xmpushservice.IPushParamsSupplier;
import com.obratec.ting.android.xmpushservice.IPushStatUploader;

/**
 * Settings handed to {@link XmPushManager#setConfig}: the registration values, switches, the
 * server environment (platformType 1 online, 4 test, 6 uat), the suppliers it calls back, and how
 * long the push guard activity waits in the push process.
 */
public class PushConfig {
    public String appKey;
    public String appSecret;
    public String channel;
    public boolean enablePush;
    public boolean enableNotification;
    public boolean enableLog;
    public boolean debugMode;
    /** Push statistics on; also lets the Getui silent time be set once a client id arrives. */
    public boolean enableStat;
    public int platformType = 1;
    /** Wait of the push guard activity, in milliseconds; 0 or less waits not at all. */
    public int timeoutMillis;
    public IPushParamsSupplier paramsSupplier;
    public IPushStatUploader statUploader;
    public PushUserInfo userInfoProvider;
}
