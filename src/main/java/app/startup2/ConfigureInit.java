/*
 * Wires remote config switches from ConfigCenterImpl into runtime flags. The trace-id switch goes
 * into HttpDnsInterceptor.enabled. The play-error switches go into PlayErrorStatistic, a static
 * field and PlayerManager. The sustained-listen switch goes into the default MMKV store. Each
 * setup method applies the value known now where it can, then registers a config-center listener
 * so that later fetches overwrite it. Anything that touches PlayerManager waits, through
 * addConnectListener, until the player reports connected.
 */
package app.startup2;

import android.content.Context;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.network.HttpDnsInterceptor;
import app.storage2.MmkvUtil;
import player.PlayerManager;
import play.stats.PlayErrorStatistic;

public class ConfigureInit {

    /**
     * Mirrors the client/play_error switch. It is set true at startup when the switch is already
     * on, and every change callback registered in startStatisticPlayError overwrites it.
     */
    public static boolean isPlayErrorStatisticEnabled = false;

    static void applySustainedListenConfig(Context context) {
        registerSustainedListenListener(context);
    }

    private static void registerSustainedListenListener(Context context) {
        // The listener ignores isSuccess. It copies the current
        // android/is_start_sustained_listen_service value, or false when absent, into MMKV under
        // the same key, so the store holds whatever the config center held at the last callback.
        ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                boolean boolAndroid = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "is_start_sustained_listen_service", false);
                Logger.i("cf_test", "" + boolAndroid);
                MmkvUtil.getDefaultStore().putBoolean("is_start_sustained_listen_service", boolAndroid);
            }
        });
    }

    public static void initTraceIdConfig() {
        // When the switch is already on, the flag is set once and no listener is added. Otherwise
        // an update listener sets the flag to each fetched value, and a request error leaves it
        // unchanged.
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "if_use_trace_id", false)) {
            HttpDnsInterceptor.enabled = true;
        } else {
            ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                @Override
                public void onRequestError() {

                }

                @Override
                public void onUpdateSuccess() {
                    HttpDnsInterceptor.enabled = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "if_use_trace_id", false);
                }
            });
        }
    }

    public static void startStatisticPlayError(Context context) {
        // Only a true value is applied here. A false value leaves the static flag and
        // PlayErrorStatistic as they were until the change listener below runs.
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("client", "play_error", false)) {
            Logger.d("zimo_test", "ConfigureInit: startStatisticPlayError: isUsePlayErrorStatistic true");
            isPlayErrorStatisticEnabled = true;
            PlayErrorStatistic.getInstance().setEnabled(true);
        }
        ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                boolean boolAndroid = ConfigCenterImpl.getInstance().getBoolOrDefault("client", "play_error", false);
                PlayErrorStatistic.getInstance().setEnabled(boolAndroid);
                isPlayErrorStatisticEnabled = boolAndroid;
                Logger.d("zimo_test", "ConfigureInit: startStatisticPlayError: isUsePlayErrorStatistic " + isPlayErrorStatisticEnabled);
            }
        });
        // PlayerManager's play-error switch is read from the android group, not client. It is
        // pushed only once the player is connected, either right away or from the connect
        // callback.
        if (PlayerManager.getInstance(context).isConnected()) {
            ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    boolean boolAndroid = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "play_error", false);
                    Logger.i("startStatisticPlayError", boolAndroid + " 1");
                    PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).setPlayErrorStatistic(boolAndroid);
                }
            });
        } else {
            PlayerManager.getInstance(context).addConnectListener(new PlayerManager.PlayerConnectListener() {
                @Override
                public void onConnected() {
                    ConfigCenterImpl.getInstance().addChangeListener(new IConfigureCenter.ResultListener() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            boolean boolAndroid = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "play_error", false);
                            Logger.i("startStatisticPlayError", boolAndroid + " 2");
                            PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).setPlayErrorStatistic(boolAndroid);
                        }
                    });
                }
            });
        }
    }

    public static void initSustainedListenWhenConnected(Context context) {
        // Uses the same deferral as the play-error path: the listener is registered now if the
        // player is connected, otherwise from the connect callback through
        // applySustainedListenConfig.
        if (PlayerManager.getInstance(context).isConnected()) {
            registerSustainedListenListener(context);
        } else {
            PlayerManager.getInstance(context).addConnectListener(new PlayerManager.PlayerConnectListener() {
                @Override
                public void onConnected() {
                    ConfigureInit.applySustainedListenConfig(context);
                }
            });
        }
    }
}
