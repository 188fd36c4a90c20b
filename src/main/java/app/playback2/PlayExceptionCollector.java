/*
 * Gathers device and player state around a playback failure and reports it. The two collect
 * methods fill a PlayExceptionModel with wifi sleep policy, power saving, foreground service and
 * process importance, and serialize it with Gson. They post that JSON once for each raised flag
 * through uploadToXdcs, then write it to the performance log. handlePlayException builds its own
 * model for two specific error cases and only logs it. registerUploadProps installs a provider
 * that PlayErrorStatistic can query for extra properties; the provider keeps the last failed track
 * between calls so it can mark retries.
 */
package app.playback2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.opensdk.model.PlayExceptionModel;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.storage2.MmkvUtil;

import app.util3.SystemUtil;

import app.player4.PlayerProcessUtil;
import app.player4.WifiSleepMonitor;

import app.player.media.PlayerFactory;

import app.media.decoder.DecodeConfig;

import app.network.GatewaySwitch;

import app.routing.ServiceRouter;

import play.stats.PlayErrorStatistic;

import java.util.HashMap;
import java.util.Map;

public class PlayExceptionCollector {

    /**
     * Takes its context from the running player service; when no service exists, the model is
     * serialized exactly as the caller filled it. The flags the caller set decide which events go
     * out, so a model with both closeWifi and ffmpegDecodeError true is posted twice, under two
     * event names, with the same JSON. A null model does nothing, and any exception stops the
     * remaining uploads and the performance log.
     */
    public static void collectFromService(PlayExceptionModel playExceptionModel) {
        if (playExceptionModel != null) {
            try {
                XmPlayerService playerService = XmPlayerService.getPlayerService();
                if (playerService != null) {
                    playExceptionModel.wifiSleepSetting = SystemUtil.isWifiSleepPolicyDefault(playerService);
                    playExceptionModel.powerSaveMode = SystemUtil.isPowerSaverOn(playerService);
                    playExceptionModel.isForegroundService = PlayerProcessUtil.isPlayerServiceRunning(playerService);
                    playExceptionModel.processLevel = PlayerProcessUtil.getPlayerProcessImportance(playerService);
                    // Only this service path records which player and decoder would be chosen;
                    // collectFromContext leaves these fields as the caller set them.
                    playExceptionModel.useExoPlayer = PlayerFactory.shouldUseExoPlayer(playerService);
                    playExceptionModel.useFFmpegDecode = DecodeConfig.getInstance().chooseDecoder(playerService);
                }
                // Serialized after the state fields are filled, so every upload and the log carry
                // them.
                String json = new Gson().toJson(playExceptionModel);
                Logger.i("PlayExceptionCollector", json);

                if (playExceptionModel.closeWifi) {
                    uploadToXdcs("wifi_sleep", json);
                }
                if (playExceptionModel.playResourceInvalid) {
                    uploadToXdcs("play_resource_invalid", json);
                }
                if (playExceptionModel.startForegroundServiceTimeout) {
                    uploadToXdcs("start_foreground_service_timeout", json);
                }
                if (playExceptionModel.ffmpegDecodeError) {
                    uploadToXdcs("ffmpeg_decode_error", json);
                }
                // Runs for every model that reaches this point, whether or not any flag caused an
                // upload.
                LtsLogger.INSTANCE.performanceLog(json, "playExceptionRecord", null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as collectFromService but with a context supplied by the caller. A null context
     * still uploads the fields the caller set, and any exception is silently dropped.
     */
    public static void collectFromContext(PlayExceptionModel exceptionModel, Context context) {
        if (exceptionModel == null) {
            return;
        }
        try {
            if (context != null) {
                exceptionModel.wifiSleepSetting = SystemUtil.isWifiSleepPolicyDefault(context);
                exceptionModel.powerSaveMode = SystemUtil.isPowerSaverOn(context);
                exceptionModel.isForegroundService = PlayerProcessUtil.isPlayerServiceRunning(context);
                exceptionModel.processLevel = PlayerProcessUtil.getPlayerProcessImportance(context);
            }

            String fieldJson = new Gson().toJson(exceptionModel);
            Logger.i("PlayExceptionCollector", fieldJson);
            if (exceptionModel.closeWifi) {
                uploadToXdcs("wifi_sleep", fieldJson);
            }
            if (exceptionModel.playResourceInvalid) {
                uploadToXdcs("play_resource_invalid", fieldJson);
            }
            if (exceptionModel.startForegroundServiceTimeout) {
                uploadToXdcs("start_foreground_service_timeout", fieldJson);
            }
            if (exceptionModel.ffmpegDecodeError) {
                uploadToXdcs("ffmpeg_decode_error", fieldJson);
            }
            LtsLogger.INSTANCE.performanceLog(fieldJson, "playExceptionRecord", null, false);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Handles only two module names. For PlayError0, a model is reported when the exception text
     * contains mWhat=403; for PlayError1, when the current network is classed as WAP. Any other
     * module or condition reports nothing. Unlike the collect methods, these models go only to the
     * local and performance logs, never to uploadToXdcs.
     */
    public static void handlePlayException(XmPlayerException e, String logModule, Context context) {
        if (e == null
                || TextUtils.isEmpty(logModule)
                || TextUtils.isEmpty(e.toString())) {
            return;
        }
        try {
            PlayExceptionModel exCmLog = null;
            if ("PlayError0".equals(logModule)) {
                if (e.toString().contains("mWhat=403")) {
                    exCmLog = new PlayExceptionModel();
                    exCmLog.problem403 = true;
                    if (context != null) {
                        exCmLog.wifiSleepSetting = SystemUtil.isWifiSleepPolicyDefault(context);
                        exCmLog.powerSaveMode = SystemUtil.isPowerSaverOn(context);
                        exCmLog.isForegroundService = PlayerProcessUtil.isPlayerServiceRunning(context);
                        exCmLog.processLevel = PlayerProcessUtil.getPlayerProcessImportance(context);
                    }
                    String fieldJson = new Gson().toJson(exCmLog);
                    Logger.i("PlayExceptionCollector", fieldJson);
                    LtsLogger.INSTANCE.performanceLog(fieldJson, "playExceptionRecord", null, false);
                }
            } else if ("PlayError1".equals(logModule)) {
                if (NetworkType.getNetWorkType(context) == NetworkType.NetWorkType.NETWORKTYPE_WAP) {
                    exCmLog = new PlayExceptionModel();
                    exCmLog.isWap = true;
                    if (context != null) {
                        exCmLog.wifiSleepSetting = SystemUtil.isWifiSleepPolicyDefault(context);
                        exCmLog.powerSaveMode = SystemUtil.isPowerSaverOn(context);
                        exCmLog.isForegroundService = PlayerProcessUtil.isPlayerServiceRunning(context);
                        exCmLog.processLevel = PlayerProcessUtil.getPlayerProcessImportance(context);
                    }
                    String fieldJson = new Gson().toJson(exCmLog);
                    Logger.i("PlayExceptionCollector", fieldJson);
                    LtsLogger.INSTANCE.performanceLog(fieldJson, "playExceptionRecord", null, false);
                }
            }
        } catch (Exception e2) {
            // ignore
        }
    }

    /**
     * Registers an anonymous provider with PlayErrorStatistic. The provider object holds lastPlay,
     * so retry detection lasts as long as that registration, and calling this again installs a
     * fresh provider with no history.
     */
    public static void registerUploadProps() {
        PlayErrorStatistic.setProvider(new PlayErrorStatistic.PlayContextProvider() {

            // Track id and time of the first recorded failure of the current track; null when the
            // last call saw no valid track.
            private Pair<Long, Long> lastPlay = null;

            @Override
            public boolean isTicketUsed() {
                return GatewaySwitch.isUseTicketEnabled();
            }

            @Override
            public boolean isDnsCacheUsed() {
                return false;
            }

            @Override
            public Map<String, String> getProps() {
                // Returns null unless the stored switch is on, so by default no extra properties
                // are attached.
                if (MmkvUtil.getDefaultStore().getBoolean("item_upload_props_for_play_error", false)) {
                    Map<String, String> props = new HashMap<>();
                    XmPlayerService playerService = XmPlayerService.getPlayerService();
                    // Stays 0 when there is no service or no current item, which the branch below
                    // treats as no track.
                    long trackId = 0;
                    if (playerService != null) {
                        PlayableModel playableModel = playerService.getCurrentPlayableModel();
                        if (playableModel != null) {
                            trackId = playableModel.getDataId();
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean isRetry;
                    long diff = 0;
                    // The same track failing again counts as a retry
                    if (trackId <= 0) {
                        lastPlay = null;
                        isRetry = false;
                    } else {
                        // Worked example: track 42 fails at 1000 ms, which stores (42, 1000) with
                        // diff 0. It fails again at 4000 ms, giving isRetry true and diff 3000. A
                        // third failure at 9000 ms gives diff 8000, because lastPlay is not moved
                        // forward on a retry, so diff counts from the first failure of that track.
                        // A failure on another track replaces the pair and resets isRetry.
                        if (lastPlay == null) {
                            lastPlay = new Pair<>(trackId, System.currentTimeMillis());
                            isRetry = false;
                        } else {
                            if (lastPlay.first == trackId) {
                                isRetry = true;
                                diff = currentTimeMillis - lastPlay.second;
                            } else {
                                lastPlay = new Pair<>(trackId, System.currentTimeMillis());
                                isRetry = false;
                            }
                        }
                    }
                    props.put("error_id", String.valueOf(trackId));
                    props.put("errorTime", String.valueOf(currentTimeMillis));
                    props.put("diff", String.valueOf(diff));
                    props.put("isRetry", String.valueOf(isRetry));
                    // Prefers the player service as the context and falls back to the application,
                    // so the settings queries below have a context even before the service starts.
                    Context context = XmPlayerService.getPlayerService();
                    if (context == null) {
                        context = XmAppHelper.getApplication();
                    }
                    props.put("wifiSleepSetting", String.valueOf(SystemUtil.isWifiSleepPolicyDefault(context)));
                    // Unlike the collect methods, this key carries the raw value from
                    // getPowerSaveMode rather than the boolean from isPowerSaverOn.
                    props.put("powerSaveMode", String.valueOf(SystemUtil.getPowerSaveMode(context)));
                    props.put("isForegroundService", String.valueOf(PlayerProcessUtil.isPlayerServiceRunning(context)));
                    props.put("processLevel", String.valueOf(PlayerProcessUtil.getPlayerProcessImportance(context)));
                    props.put("isIgnoringBatteryOp", String.valueOf(SystemUtil.isIgnoringBatteryOptimizations(context)));
                    props.put("isScreenOn", String.valueOf(SystemUtil.isScreenOn(context)));
                    props.put("wifiStateWhenScreenOff", String.valueOf(WifiSleepMonitor.getInstance().getWifiStateWhenScreenOff()));
                    props.put("screenState", String.valueOf(WifiSleepMonitor.getInstance().isScreenOn()));
                    // Kept in its own try so that a failure here drops only the two power keys
                    // while the rest of the map is still returned.
                    try {
                        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        props.put("isDeviceIdleMode", String.valueOf(powerManager.isDeviceIdleMode()));
                        props.put("isInteractive", String.valueOf(powerManager.isInteractive()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Both wifi keys are put only after both reads succeed, so on failure
                        // neither appears. Settings.Global.getInt without a default throws when
                        // the setting is missing.
                        boolean isWifiOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_ON) != 0;
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        boolean isWifiEnabled = wifiManager.isWifiEnabled();
                        props.put("isWifiOn", String.valueOf(isWifiOn));
                        props.put("isWifiEnabled", String.valueOf(isWifiEnabled));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.logToFile("PlayError", "props=" + props.toString());
                    return props;
                }
                return null;
            }
        });
    }

    /**
     * Resolves the posting service on every call and does nothing if the router returns none.
     * Errors are printed and not rethrown, so callers go on with their remaining uploads and
     * logging.
     */
    public static void uploadToXdcs(String event, String json) {
        try {
            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                xdcsPost.postEvent(event, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
