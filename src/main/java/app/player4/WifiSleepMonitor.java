/*
 * At each screen-off, records whether Wi-Fi is on, using a listener registered on
 * ScreenStatusReceiver in init. Callers can later ask through checkWifiSleep whether Wi-Fi has
 * since gone off, which is reported as a closed-Wi-Fi exception. The singleton also exposes the
 * current screen state, which PlayerPauseMonitor reads to tell whether the screen is off.
 */
package app.player4;

import android.content.Context;
import android.provider.Settings;

import com.obratec.ting.android.opensdk.model.PlayExceptionModel;
import com.obratec.ting.android.opensdk.player.receive.ScreenStatusReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.config3.SchemeConfig;
import app.playback2.PlayExceptionCollector;
import app.util3.TingDataStore;

/**
 * 监测熄屏后 wifi 被关闭（wifi 休眠）的情况，并上报
 */
public class WifiSleepMonitor {

    protected WifiSleepMonitor() {}

    public static WifiSleepMonitor getInstance() {
        return InstanceHolder.getInstance();
    }
    private static class InstanceHolder {
        private static final WifiSleepMonitor INSTANCE = new WifiSleepMonitor();

        static WifiSleepMonitor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 1 means Wi-Fi was on at the last screen-off, 0 means it was off, and -1 means the screen is
     * on or no screen event has arrived yet.
     */
    private int wifiStateWhenScreenOff = -1;
    private boolean screenOn = true;
    private boolean initialized;
    private Context context;

    public int getWifiStateWhenScreenOff() {
        return wifiStateWhenScreenOff;
    }

    private boolean wifiSleepHappened;

    public void init(Context context) {
        // Only the first call registers the listener and keeps its context; later contexts are
        // ignored.
        if (initialized) return;
        initialized = true;
        ScreenStatusReceiver.addListener(screenListener);
        this.context = context;
    }


    public boolean isScreenOn() {
        return screenOn;
    }

    public void checkWifiSleep() {
        // 熄屏时 wifi 可用，现在已不可用，则上报
        if (wifiStateWhenScreenOff == 1) {
            if (!isWifiEnabled2()) {
                // After the first report in this process, later ones are suppressed unless debug
                // mode is on; the stored key records that it happened at all.
                if (wifiSleepHappened && !SchemeConfig.debugMode) return;
                wifiSleepHappened = true;
                Logger.i("WifiSleepMonitor", "wifi sleep get");
                PlayExceptionModel model  =  new PlayExceptionModel();
                model.closeWifi = true;
                PlayExceptionCollector.collectFromService(model);
                TingDataStore.getInstance(context).putBoolean("key_wifi_sleep_happen", true);
            }
        }
    }

    private boolean isWifiEnabled2() {
        try {
            // Counts as enabled only when both the global setting and WifiManager agree; any
            // exception, including a missing setting, reads as disabled.
            boolean settingOpen = Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_ON) != 0;
            boolean wifiStatus = SystemServiceManager.getWifiManager(context).isWifiEnabled();
            return settingOpen && wifiStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private final ScreenStatusReceiver.ScreenStatusListener screenListener = new ScreenStatusReceiver.ScreenStatusListener() {
        @Override
        public void onScreenStatusChanged(int screenStatus) {
            handleScreenState(screenStatus);
        }
    };

    // 2: 熄屏，1: 亮屏
    private void handleScreenState(int screenState) {

        // Any status other than 2 or 1 leaves the state unchanged.
        if (screenState == 2) {
            screenOn = false;
            wifiStateWhenScreenOff = isWifiEnabled2() ? 1 : 0;
            Logger.i("WifiSleepMonitor", "screen off, wifiStateWhenScreenOff:" + wifiStateWhenScreenOff);
        } else if (screenState == 1) {
            screenOn = true;
            wifiStateWhenScreenOff = -1;
            Logger.i("WifiSleepMonitor", "screnn on, clear wifi state");
        }
    }

}
