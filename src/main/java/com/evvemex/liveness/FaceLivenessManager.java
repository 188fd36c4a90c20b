/*
 * Runs the setup for one face liveness check. It validates the caller's configuration, loads the
 * native libraries and a detection model, and checks the camera hardware and permission. It then
 * fetches a license and a server-side liveness configuration and creates the detection session.
 * All mutable state sits on the singleton returned by getInstance, apart from the static
 * initializing flag guarded by initLock. That flag turns away a second initialize call until a
 * failure report or a finished detection clears it. Responses are decoded, stored in preferences,
 * applied to the native license and end in startUpload. Errors funnel into onInitResult, which
 * logs analytics, may upload a delta without video, and then notifies the failure callback.
 */
package com.evvemex.liveness;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.evvemex.lv5.lib.jni.FaceAuth;
import com.evvemex.lv5.lib.jni.FaceDelta;
import com.evvemex.lv5.sdk.manager.bean.FaceLivenessTypeE;
import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;
import com.evvemex.lv5.sdk.manager.config.BaseFaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.config.FaceLivenessConfig;
import com.evvemex.lv5.sdk.manager.config.FaceLivenessConfigItem;
import com.evvemex.lv5.sdk.manager.config.FaceLivenessPrivateConfig;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDataSyncCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDataSyncResponse;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessDetectListener;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitFailedCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessInitSuccessCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRenderCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRequestConfigCallback;
import com.evvemex.lv5.sdk.manager.listener.FaceLivenessRequestConfigFinishCallback;
import com.evvemex.lv5.sdk.safe.NativeSafeDataUtil;
import com.evvemex.lv5.sdk.safe.SafeConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸活体检测
 */
public class FaceLivenessManager {

    /**
     * Lazy-holder singleton: INSTANCE is built only when InstanceHolder is first touched, normally
     * by the first getInstance call. The JVM's class initialization makes that creation happen
     * once without explicit locking.
     */
    public static final class InstanceHolder {
        public static final FaceLivenessManager INSTANCE = new FaceLivenessManager();
    }

    /**
     * The constructor is public, so separate instances can be made, but initializing and initLock
     * are static and therefore shared by every instance.
     */
    public FaceLivenessManager() {
    }

    /**
     * Every caller gets the same object, so config, callbacks, tokens and timers set by one
     * initialize call are what later calls and callbacks read and overwrite.
     */
    public static FaceLivenessManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //配置参数
    public FaceLivenessConfig config;
    /**
     * Set only when initialize receives a FaceLivenessPrivateConfig, while config is set only for
     * a FaceLivenessConfig. Later code chooses between them through privateMode or
     * DebugConfig.enabled rather than by null checks.
     */
    public FaceLivenessPrivateConfig privateConfig;
    /**
     * Always the same object as config or privateConfig. It is read for the settings both kinds
     * share: model path, vertical detection, volume, audio time and bizToken.
     */
    public BaseFaceLivenessConfig baseConfig;
    public Context context;

    /**
     * Returns the Context stored by initialize; it stays null until initialize gets past its
     * Context check.
     */
    public Context getContext() {
        return context;
    }

    //回调
    public FaceLivenessInitSuccessCallback initSuccessCallback;
    /**
     * Cleared by onInitResult after a reported result for every code except 1006, so the remaining
     * results of one initialization reach this callback at most once.
     */
    public FaceLivenessInitFailedCallback initFailedCallback;
    /**
     * Reads the listener while holding this instance's monitor.
     */
    public FaceLivenessDetectListener getDetectListener() {
        synchronized (this) {
            Thread.currentThread().getName();
            return detectListener;
        }
    }
    /**
     * Set to null by finishDetect after onDetectFinish has been delivered, so each listener
     * assignment receives a single finish report.
     */
    public FaceLivenessDetectListener detectListener;
    public FaceLivenessRenderCallback renderCallback;

    /**
     * Stored only for private callback mode (mode 2). requestLicenseAndConfig hands it the encoded
     * request data and a finish callback.
     */
    public FaceLivenessRequestConfigCallback requestConfigCallback;
    /**
     * Serves public mode 5: license data is requested with sync type 1 and deltas without video
     * are sent with type 2. When it is null in mode 5, requestLicenseAndConfig reports
     * ILLEGAL_PARAMETER.
     */
    public FaceLivenessDataSyncCallback dataSyncCallback;

    //通用
    public String apiKey;
    /**
     * Copied from baseConfig in initialize. It tags every analytics event and delta upload, and
     * grantAccess's offline nonce derivation reads its first 32 characters.
     */
    public String bizToken;
    /**
     * True for a FaceLivenessPrivateConfig. It picks the validation branch in initialize, is
     * passed to native delta packing, and in onInitResult and finishDetect it suppresses delta
     * uploads and image delivery.
     */
    public boolean privateMode;
    /**
     * Set to a new timer for each callback-based license request and cleared by cancelTimeout. A
     * non-null value means a timeout may still fire NETWORK_TIME_OUT.
     */
    public Timer timeoutTimer = null;

    /**
     * Cancels any pending timeout and drops the reference. A second call finds null and does
     * nothing, so both the timer task and the response handler can call it.
     */
    public final void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Filled from liveness_config's encrypt_liveness_video_key in parseLivenessConfig and copied
     * into uploadParams.videoKey by startUpload. The field defaults to an empty string until a
     * config arrives.
     */
    public String encryptVideoKey = "";
    /**
     * startUpload replaces this with a fresh session each time it runs, so only the latest session
     * stays referenced here.
     */
    public LivenessDetectSession uploadTask = null;
    /**
     * One LivenessConfig object that lives as long as the manager. startUpload overwrites its
     * fields, and in private mode host, mode and uploadTimeout keep whatever an earlier public run
     * left there.
     */
    public LivenessConfig uploadParams = new LivenessConfig();
    /**
     * Counts failed license requests for handleConfigRequestFailure's retry limit. initialize
     * resets it to 0 so each initialization starts with the full allowance.
     */
    public int configRetryCount = 0;

    //SDK初始化时调用
    public void initialize(Context context, BaseFaceLivenessConfig configItem, FaceLivenessInitSuccessCallback initSuccessCallback, FaceLivenessInitFailedCallback initFailedCallback, FaceLivenessRequestConfigCallback requestConfigCallback) {
        // With either callback missing there is nowhere to report a result, so the call returns
        // silently without touching any state.
        if (initSuccessCallback == null || initFailedCallback == null) {
            return;
        }
        // The callbacks are stored before any parameter check so the checks below can report
        // through onInitResult. A second call made while one is running therefore replaces the
        // first caller's callbacks.
        this.initSuccessCallback = initSuccessCallback;
        this.initFailedCallback = initFailedCallback;

        //校验参数
        if (context == null) {
            // Parameter failures use code 1002 with a message in the form
            // "ILLEGAL_PARAMETER:{name}", here "ILLEGAL_PARAMETER:{Context}".
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "Context"));
            return;
        }
        this.context = context;

        // A null configItem is rejected before the initializing flag is taken, so it never blocks
        // a later call.
        if (configItem == null) {
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessPrivateConfig"));
            return;
        } else {
            // Check-and-set under initLock lets exactly one caller proceed. A caller arriving
            // while the flag is true is diverted to checkRequestFrequency, which logs the rejected
            // attempt and reports REQUEST_FREQUENTLY.
            synchronized (initLock) {
                if (FaceLivenessManager.initializing) {
                    checkRequestFrequency(configItem);
                    return;
                } else {
                    FaceLivenessManager.initializing = true;
                }
            }
            // The concrete type picks the mode: FaceLivenessConfig is public mode and
            // FaceLivenessPrivateConfig is private mode. The subclass reference is kept in its own
            // field for mode-specific getters.
            if (configItem instanceof FaceLivenessConfig) {
                this.privateMode = false;
                config = (FaceLivenessConfig) configItem;
            }
            else if (configItem instanceof FaceLivenessPrivateConfig) {
                this.privateMode = true;
                privateConfig = (FaceLivenessPrivateConfig) configItem;
            }
        }

        baseConfig = configItem;

        //load lib
        try {
            // Loads both native libraries from the app's library directory, csgface first. Any
            // failure, including an UnsatisfiedLinkError, falls through to the path-based fallback
            // below.
            System.loadLibrary("csgface");
            System.loadLibrary("finauthlivenessv5");
        } catch (Throwable t) {
            // Private mode has no fallback paths, so a failed load ends initialization with
            // LOAD_LIB_FAILED.
            if (privateMode) {
                notifyResult(DetectError.LOAD_LIB_FAILED);
                return;
            }
            // Public mode may supply absolute library paths, and both are required. Whichever path
            // contains "csgface" is loaded first, matching the name-based order. For example,
            // path1 ".../libfinauthlivenessv5.so" with path2 ".../libcsgface.so" loads path2 and
            // then path1.
            try {
                if (TextUtils.isEmpty(config.getPath1())
                        || TextUtils.isEmpty(config.getPath2())) {
                    notifyResult(DetectError.LOAD_LIB_FAILED);
                    return;
                }
                if (config.getPath1().contains("csgface")) {
                    System.load(config.getPath1());
                    System.load(config.getPath2());
                }
                else {
                    System.load(config.getPath2());
                    System.load(config.getPath1());
                }
            } catch (Throwable t2) {
                notifyResult(DetectError.LOAD_LIB_FAILED);
                return;
            }
        }

        // Resets the retry counter before any license request is made for this initialization.
        configRetryCount = 0;
        // check type
        if (privateMode) {
            // Private mode normalizes the action settings so the configured action count always
            // equals the explicit action list. parseLivenessConfig later compares this count with
            // the server's action list.
            FaceLivenessConfigItem fliConfig = privateConfig.getLivenessConfig();
            // For Initiative_Flash, an explicit action list must pass
            // AudioTimeCalculator.validateActions. A nonzero count must equal the list length, and
            // an unset or zero count is filled in from it. For example, list {a,b,c} with count 0
            // sets the count to 3, while count 2 is rejected as ILLEGAL_PARAMETER:{configItem}.
            if (privateConfig.getLivenessType() == FaceLivenessTypeE.Initiative_Flash) {
                Integer initCount = fliConfig.getInitiativeLivenessActionCount();
                int[] liveTypeArray = fliConfig.getLivenessActiveTypes();
                if (liveTypeArray != null && liveTypeArray.length > 0) {//1.校验闪光渐进式的动作是否合法，2.校验动作和count是否匹配
                    boolean valid = AudioTimeCalculator.validateActions(liveTypeArray);
                    if (!valid) {
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "configItem"));
                        return;
                    }
                    else {
                        if (initCount != null && initCount != 0) {
                            if (initCount != liveTypeArray.length) {
                                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "configItem"));
                                return;
                            }
                        }
                        else {
                            fliConfig.setInitiativeLivenessActionCount(liveTypeArray.length);
                        }
                    }
                }
                else {
                    // With no explicit list, an unset or zero count defaults to 1 action, and an
                    // explicit nonzero count is kept as given.
                    if (initCount == null || initCount == 0) {
                        fliConfig.setInitiativeLivenessActionCount(1);
                    }
                }
            }
            else if (privateConfig.getLivenessType() == FaceLivenessTypeE.Active){
                Integer actionCount = fliConfig.getLivenessActionCount();
                int[] liveTypeArray = fliConfig.getActionLiveTypeList();
                if (liveTypeArray != null && liveTypeArray.length > 0) {//1.校验主动式活体的动作是否合法，2.校验动作和count是否匹配
                    boolean valid = AudioTimeCalculator.validateActions(liveTypeArray);
                    if (!valid) {
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "configItem"));
                        return;
                    }
                    else {
                        if (actionCount != null && actionCount != 0) {
                            if (actionCount != liveTypeArray.length) {
                                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "configItem"));
                                return;
                            }
                        }
                        else {
                            fliConfig.setLivenessActionCount(liveTypeArray.length);
                        }
                    }
                }
                else {
                    if (actionCount == null || actionCount == 0) {
                        fliConfig.setLivenessActionCount(3);
                    }
                }
            }

            // Private mode 1 posts the request itself and so needs a url. Mode 2 hands the request
            // to the caller's requestConfigCallback, which becomes mandatory. Every other mode
            // value is rejected.
            if (privateConfig.getMode() == 1) {//localMode
                if (TextUtils.isEmpty(privateConfig.getUrl())) {
                    onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessPrivateConfig:url"));
                    return;
                }
            } else if (privateConfig.getMode() == 2) { //callbackMode
                if (requestConfigCallback == null) {
                    onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "getConfigCallback"));
                    return;
                } else {
                    this.requestConfigCallback = requestConfigCallback;
                }
            } else {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessPrivateConfig:mode"));
                return;
            }
        } else {
            // Public mode needs a bizToken. A host starting with "http" (so http or https) is
            // needed unless the mode is 5, which goes through dataSyncCallback instead of a host.
            // Only modes 0, 3 and 5 are accepted, and mode 3 also needs configData, which
            // grantAccess parses.
            if (TextUtils.isEmpty(config.getBizToken())) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:bizToken"));
                return;
            }
            if (config.getMode() != 5 &&
                    (TextUtils.isEmpty(config.getHost()) || !config.getHost().startsWith("http"))) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:host"));
                return;
            }
            if (config.getMode() != 0 &&
                    config.getMode() != 3 &&
                    config.getMode() != 5) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:mode"));
                return;
            }
            if (config.getMode() == 3 &&
                    TextUtils.isEmpty(config.getConfigData())) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:configData"));
                return;
            }
        }

        //load model
        if (!TextUtils.isEmpty(baseConfig.getModelPath())) {
            boolean loadModel = AudioTimeCalculator.loadModel(context, baseConfig.getModelPath(), null);
            if (!loadModel) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:modelPath"));
                return;
            }
        } else {
            byte[] data = null;
            ResourceHelper resourceHelper = ResourceHelper.getInstance(context);
            Context c = context;
            // getIdentifier returns 0 when no such resource exists. openRawResource then throws,
            // the catch below swallows it, data stays null, and the outcome depends on what
            // loadModel returns for null bytes.
            int id = resourceHelper.context.getResources().getIdentifier("facelivemodel", "raw", ResourceHelper.packageName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks into memory; read returns -1 at end of stream,
            // which ends the loop.
            byte[] buffer = new byte[1024];
            int count = 0;
            int resId = id;
            InputStream is = null;
            try {
                is = c.getResources().openRawResource(resId);
                while ((count = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, count);
                }
                bos.close();
                data = bos.toByteArray();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            finally
            {
                // Closes the resource stream whether or not reading succeeded; a close failure is
                // only printed.
                try
                {
                    if (is != null)
                    {
                        is.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // The bytes are passed in place of a path; a false result is reported as
            // ILLEGAL_PARAMETER:{facelivemodel}.
            boolean loadModel = AudioTimeCalculator.loadModel(context, null, data);
            if (!loadModel) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "facelivemodel"));
                return;
            }
        }

        //校验垂直检测参数
        if(baseConfig.getVerticalDetection() <= 0 || baseConfig.getVerticalDetection() >= 4) {
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:verticalDetection"));
            return;
        }

        //suggestVolume
        if (baseConfig.getSuggestVolume() < 0 || baseConfig.getSuggestVolume() > 100) {
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "FaceLivenessConfig:suggestVolume"));
            return;
        }

        //校验硬件
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) ||
                AudioTimeCalculator.checkDeviceCapability() == false) {
            notifyResult(DetectError.DEVICE_NOT_SUPPORT);
            return;
        }
        // Camera permission must already be granted by the host app; this code only checks it and
        // reports NO_CAMERA_PERMISSION.
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            notifyResult(DetectError.NO_CAMERA_PERMISSION);
            return;
        }

        // bizToken is set only once validation has passed, so earlier failure reports carry the
        // previous run's token or null.
        bizToken = baseConfig.getBizToken();

        // analytics
        Analytics2.label = "";
        synchronized (Analytics2.class) {
            Analytics2.eventLog = new JSONArray();
        }
        Analytics.sdkName = "liveness-sdk";
        Analytics analytics = Analytics.InstanceHolder.INSTANCE;
        Analytics.indexWrapped = false;
        // With the counter reset to 0, the header record built next gets index 1 and eventIndex
        // becomes 1.
        Analytics.eventIndex = 0;
        Map<String, Object> params = new HeaderBuilder(context).buildMap(bizToken);
        Analytics.sdkName = "liveness-sdk";
        int index = Analytics.eventIndex + 1;
        ((HashMap) params).put("index", index);
        Analytics.sdkName = "liveness-sdk";
        if (index == 0) {
            Analytics.indexWrapped = false;
        }
        Analytics.eventIndex = index;
        Analytics2.recordLog(analytics.logMap(params));
        Analytics.sdkName = "liveness-sdk";
        // These start events share the bizToken; the trailing 4 is passed unchanged, while
        // start_detect later passes livenessType in that position.
        Analytics2.recordLog(analytics.logEvent("start_init", bizToken, 4));

        Analytics.sdkName = "liveness-sdk";
        Analytics2.recordLog(analytics.logEvent("start_get_license_and_config", configItem.getBizToken(), 4));

        // license path
        String finger_path = "";
        if (context != null) {
            finger_path = new File(context.getFilesDir(), "tmp_data").getAbsolutePath();
        }
        FaceAuth.nativeSetLicencePath(finger_path);

        //cloud pub key verify
        if (baseConfig instanceof FaceLivenessConfig) {
            DebugConfig.enabled = false;
        } else if (baseConfig instanceof FaceLivenessPrivateConfig){
            DebugConfig.enabled = true;
        }
        FaceAuth.nativeSetCloudPubkey(DebugConfig.enabled ? 0 : 1);

        // CodecProbeTask runs on its own thread alongside the license request and nothing here
        // waits for it.
        new Thread(new CodecProbeTask(this)).start();

        // Public mode 3 skips requestLicenseAndConfig. It builds an ordered host list, the primary
        // host followed by hostList, and grantAccess moves to the next host whenever a request
        // fails.
        if(!privateMode && config.getMode() == 3) {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add(config.getHost());
            if(config.getHostList() != null && config.getHostList().size() > 0 ) {
                arrayList.addAll(config.getHostList());
            }
            hostSelector = new HostSelector(arrayList);
            if(hostSelector.hasMoreHosts()) {
                grantAccess(config, hostSelector.nextHost());
            }
            return;
        }

        // Every other mode fetches license and config here; the result arrives asynchronously
        // through the callbacks the method installs.
        requestLicenseAndConfig();
    }

    /**
     * Seconds; overwritten by the active config's custom timeout on every requestLicenseAndConfig
     * call, and multiplied by 1000L for Timer delays.
     */
    public int timeoutSeconds = 30;
    /**
     * Created with the manager and shared across runs; public mode 5 schedules its timeout task on
     * it.
     */
    public Timer scheduler = new Timer();

    /**
     * Builds one encrypted license-and-config request with a fresh nonce and sends it by the route
     * the mode selects. The nonce is captured by the response handlers because the reply can only
     * be decoded with the same value. handleConfigRequestFailure calls this again for each retry,
     * so every attempt gets a new nonce.
     */
    public final void requestLicenseAndConfig() {
        // Private mode keeps its preferences in a separate store, "facelive_data_pe", so the two
        // modes do not share stored license data.
        if (DebugConfig.enabled) {
            DeviceInfoUtil.offlineFlag = true;
            PreferenceUtils.prefName = "facelive_data_pe";
        } else {
            DeviceInfoUtil.offlineFlag = false;
            PreferenceUtils.prefName = "facelive_data";
        }
        // forceUpdate is 0 while a stored license still has time left and 1 otherwise. For
        // example, remaining millis of 0 or less produce forceUpdate 1, asking the server for a
        // new license.
        long expiretime = AudioTimeCalculator.getRemainingMillis(context);
        int forceUpdate = 1;
        if (expiretime > 0) {
            forceUpdate = 0;
        }
        // This local String shadows the context field, so the Context used below is written as
        // this.context.
        String context = FaceAuth.nativeGetContext(UUID.randomUUID().toString(), "FaceliveStill 3.0.0A");
        final String _nonce = AudioTimeCalculator.generateNonce();
        final String data = LivenessRequestHelper.encodeLivenessRequest(
                this.context,
                baseConfig,
                privateConfig,
                _nonce, forceUpdate, context);
        timeoutSeconds = privateMode ? privateConfig.getCustomTimeout() : config.getCustomTimeout();

        // Private mode and public modes 0 and 3 take the request-based branch; public mode 5 goes
        // to the data-sync branch.
        if(privateMode || (config == null || config.getMode() != 5)) {
            if (data != null) {
                if (DebugConfig.enabled) {
                    // Private local mode posts a JSON body with biz_token and data to the
                    // configured url; an empty token is sent as "default-token".
                    if (privateConfig.getMode() == 1) { //localMode
                        ImageUploader uploader = ImageUploader.getInstance();
                        Context appContext = this.context;
                        String url = privateConfig.getUrl();
                        String token = privateConfig.getBizToken();
                        ResponseCallback callback = new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                handleLicenseResponse(FaceLivenessManager.this, response, _nonce);
                            }

                            @Override
                            public void onFailure(int statusCode, byte[] response) {
                                handleConfigRequestFailure(FaceLivenessManager.this, statusCode, response);
                            }
                        };
                        JSONObject body = new JSONObject();
                        try {
                            body.put("biz_token", PreferenceUtils.isEmpty(token) ? "default-token" : token);
                            body.put("data", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HashMap headers = new HashMap<>();
                        headers.put("User-Agent", new HeaderBuilder(appContext).buildUserAgent());
                        ConfigPostRequest request = new ConfigPostRequest(uploader, url, body,
                                new ConfigSuccessListener(uploader, callback), new ConfigErrorListener(uploader, callback), headers);
                        // Sets the request queue's timeout field to 2000 before the request is
                        // added.
                        HttpRequestQueue.getInstance(appContext).timeout = 2000;
                        HttpRequestQueue.getInstance(appContext).add(request);
                    } else if (privateConfig.getMode() == 2) {//callbackMode
                        timeoutTimer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                cancelTimeout();
                                notifyResult(DetectError.NETWORK_TIME_OUT);
                            }
                        };
                        timeoutTimer.schedule(task, timeoutSeconds * 1000L);
                        FaceLivenessRequestConfigFinishCallback finishCallback = new FaceLivenessRequestConfigFinishCallback() {
                            @Override
                            public void onFinish(String response) {
                                try {
                                    cancelTimeout();
                                    // The result is taken from data.result first and from the
                                    // top-level result otherwise. For example,
                                    // {"data":{"result":"X"}} yields "X" and {"result":"Y"} yields
                                    // "Y". With neither, the whole response goes to
                                    // handleLicenseError.
                                    JSONObject obj = new JSONObject(response);
                                    String result = null;
                                    if (obj.has("data")) {
                                        JSONObject dataObj = obj.optJSONObject("data");
                                        if (dataObj != null) {
                                            result = dataObj.optString("result", null);
                                        }
                                    }
                                    if (TextUtils.isEmpty(result)) {
                                        result = obj.optString("result", null);
                                    }
                                    if (!TextUtils.isEmpty(result)) {
                                        parseLicenseResult(result, _nonce);
                                    } else {
                                        handleLicenseError(response);
                                    }
                                } catch (Throwable t) {
                                    // Any exception while parsing, including malformed JSON from
                                    // the caller, becomes code 1005 with the stack trace as the
                                    // message.
                                    onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
                                }
                            }
                        };
                        requestConfigCallback.onRequest(data, finishCallback);
                    } else {
                        // Any private mode other than 1 or 2 reaches here and is reported as
                        // request_data_is_null.
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "request_data_is_null"));
                    }
                } else {    //配置服务（online mode）
                    // Public online mode posts form fields to host plus the get_license_and_config
                    // path. biz_token is omitted when null, and config_max_time is converted from
                    // seconds to milliseconds.
                    ImageUploader uploader = ImageUploader.getInstance();
                    Context appContext = this.context;
                    String host = config.getHost();
                    String token = config.getBizToken();
                    int configMaxTime = config.getConfig_max_time();
                    ResponseCallback callback = new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            handleLicenseResponse(FaceLivenessManager.this, response, _nonce);
                        }

                        @Override
                        public void onFailure(int statusCode, byte[] response) {
                            handleConfigRequestFailure(FaceLivenessManager.this, statusCode, response);
                        }
                    };
                    HashMap params = new HashMap<>();
                    if (token != null) {
                        params.put("biz_token", token);
                    }
                    params.put("data", data);
                    HashMap headers = new HashMap<>();
                    headers.put("User-Agent", new HeaderBuilder(appContext).buildUserAgent());
                    uploader.post(appContext, host + "/finauth/v5/sdk/internal/get_license_and_config",
                            configMaxTime * 1000, params, headers, callback);
                }
            }
        } else {
            // Public mode 5 asks the caller to sync the request through dataSyncCallback with type
            // 1. A pending timeout is cleared before a new one is scheduled on scheduler.
            if (dataSyncCallback != null) {
                cancelTimeout();
                timeoutTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        cancelTimeout();
                        notifyResult(DetectError.NETWORK_TIME_OUT);
                    }
                };
                scheduler.schedule(task, timeoutSeconds * 1000L);
                FaceLivenessDataSyncResponse finishSync = new FaceLivenessDataSyncResponse() {
                    @Override
                    public void onResponse(int statusCode, String response) {
                        // Cancelling the task itself stops the NETWORK_TIME_OUT report once a
                        // response has arrived, whichever timer the task was scheduled on.
                        task.cancel();
                        cancelTimeout();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only the top-level result is read here; an empty result hands the
                            // raw response to handleLicenseError.
                            String result = obj.optString("result");
                            if (!TextUtils.isEmpty(result)) {
                                parseLicenseResult(result, _nonce);
                            } else {
                                handleLicenseError(response);
                            }
                        } catch (Throwable t) {
                            onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
                        }
                    }
                };
                dataSyncCallback.performDataSync(bizToken, 1, data, finishSync);
            } else {
                notifyResult(DetectError.ILLEGAL_PARAMETER);
            }
        }
    }

    /**
     * Turns a server error body into an init failure. For BAD_ARGUMENTS or MISSING_ARGUMENTS the
     * text after the first colon becomes the detail. For example, "BAD_ARGUMENTS: biz_token"
     * yields "ILLEGAL_PARAMETER:{ biz_token}" with the leading space kept. An error with no colon
     * makes split(":")[1] throw, and the catch turns that into code 1005.
     */
    public final void handleLicenseError(String response) {
        try {
            String error = new JSONObject(new String(response)).optString("error", "");
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_get_license_and_config:" + error, bizToken, 4));
            String message;
            if (error.contains("BAD_ARGUMENTS")) {
                message = String.format("%s:{%s}", "ILLEGAL_PARAMETER", error.split(":")[1]);
            } else if (error.contains("MISSING_ARGUMENTS")) {
                message = String.format("%s:{%s}", "ILLEGAL_PARAMETER", error.split(":")[1]);
            } else {
                // API_NOT_FOUND and INTERNAL_ERROR are passed through verbatim; any other error
                // becomes request_data_error. Every branch uses code 1002.
                if (error.equals("API_NOT_FOUND")) {
                    onInitResult(1002, "API_NOT_FOUND");
                    return;
                }
                if (error.equals("INTERNAL_ERROR")) {
                    onInitResult(1002, "INTERNAL_ERROR");
                    return;
                }
                message = String.format("%s:{%s}", "ILLEGAL_PARAMETER", "request_data_error");
            }
            onInitResult(1002, message);
        } catch (Throwable t) {
            t.printStackTrace();
            onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
        }
    }

    /**
     * Applies the liveness_config block of a decoded license result. It returns false after
     * reporting a failure, and true once settings are stored and background safety setup has
     * started. getJSONObject throws JSONException when the value is not an object, and
     * parseLicenseResult catches that as code 1005.
     */
    public final boolean parseLivenessConfig(JSONObject result) throws JSONException {
        if (result.has("liveness_config")) {
            JSONObject livenessConfig = result.getJSONObject("liveness_config");
            livenessConfig.toString();

            // Private mode checks that the server agrees with the counts normalized in initialize.
            // Type 2 compares liveness_action_count and type 5 compares the length of
            // liveness_action_queue. For example, 3 configured actions against a 2-entry queue
            // fails with INCORRECT_ACTION_SEQUENCE.
            if (DebugConfig.enabled) {
                FaceLivenessPrivateConfig config = privateConfig;
                int type = livenessConfig.optInt("liveness_type");
                if (type == 2) {
                    int count = livenessConfig.optInt("liveness_action_count");
                    if (config.getLivenessConfig().getLivenessActionCount() != count) {
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "INCORRECT_ACTION_SEQUENCE"));
                        return false;
                    }
                } else if (type == 5) {
                    JSONArray queue = livenessConfig.optJSONArray("liveness_action_queue");
                    int actionCount = queue != null ? queue.length() : 0;
                    if (config.getLivenessConfig().getInitiativeLivenessActionCount() != actionCount) {
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "INCORRECT_ACTION_SEQUENCE"));
                        return false;
                    }
                }
            }

            // device_risk_config is optional; when absent the native decoder receives null for it.
            final JSONObject deviceRiskConfig = livenessConfig.has("device_risk_config")
                    ? livenessConfig.optJSONObject("device_risk_config") : null;

            // Safety configuration is built on a separate thread, so SafeConfigHolder.current is
            // set concurrently with the rest of initialization. Nothing here waits for it, and any
            // failure is only printed, leaving the previous holder value in place.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject exec;
                        // Public mode decodes the built-in parameter block through
                        // FaceDelta.decodeParameter; private mode passes no exec config.
                        if (!DebugConfig.enabled) {
                            byte[] decryptedB64 = FaceDelta.decodeParameter(false, "", Base64.decode("Cz6Q+VKmVu9eLSNoiRb+J6gBTzEG9XSsjlrYaexySVd1kC39QtPPTKLagRCvOySrmwvaPW5UAkfq\nT7fJoehzKQEMPOjGbZDkUBLflL0sEw9qiE/ekE/2C/s9RLeJHCDuLKwsRYQYCNDRT7WRk5V51O93\nYwu/k7YzQnv3DxH3h6gHTU8Crxw6h6e6WcPxeCOk8Zz8K7n4rJcVZ2b9I6ldkes+jjwn8f8REzvR\nmfAMpLx0t2iQqOrpktQk5j3Nn9cAhuEWvFJq1A8uApICCblvUNv8Ri46kgeN1VaWAQYTAvIlUVYP\nOJXDQOuqmbQj68WgdiiEznMDVNrM68H+0VjR98tUUiqO42b7TTAep6VoAb0wTRNG87TAqVp2xODZ\nWPKlhyc0ngh2230ACPkUIhzLRHLcJMo67TVDjb/YJ+lsUZ8p4pSNhEXYiO7Z3hEro3x5YCWn0dR0\nkg699+3b9CzAHj1y4gRwOjeggNSrSNCrpNKvmZAEa1erMkwuLk0esxupA1O8gVDrWNRvPh873mEY\n0xAI8eXyINd5/ZGzcqZqmvVQIPHx3MwsdCW8nUPrQiOFHmpUYdW8UeCGoq2+KmbvaANP+CkxUvvi\nyQ+VpZ4JjkTK89X/L39SRkoVdYHFJkO7NxwIxy/+vAnzPe3gYoEwFplA+y0Rx4xAxWtm8yVKv6Je\nNLtUxFk5Om1PvFNK+B1+uRyqLpxHLLqWsegknbs2XKrjpb4725PpV7F7lrfzOUXShpw30ThLPIgH\nu9gNo9vWb3TRuDcauej7/gIYLX0dxQaRPH+lCXJ15fOsvFfL9gVp21soLIZ2Uxz+I1PBFQns4SBH\nu0/hXvG/+o8dc4tqfqqkpMFGaj8ldeTw88vpv22uREmNhq5IQwSU3T+X/oqKs/ZaxuuyqVLhiDf3\nrXvSWp+aMygscH3LsjcXgdtJpookUciEtMDAF4NSXNsHhz+vC/QpYwNCP2qHWyhhIiRRCw9hxwo3\nhnTCvocZJMdcnpqVbyrDev8bDaQVNGNGggB01tgIk+HV5zmnMqZ8xhqDzs8zmnqFWE3af51wwabH\ngVUX/E4e91yuHDs1L952aNcXzz6XZXiPEcwmwXfk3p0xziXHjgQ1rQzmLzNmr1b0rYPHW1+lik4Q\nBIr07o7LhAmdxoSlgB74NY+YyDaCyIwkgCvz0aSrlz674lSZMNdyxmb9c3rdDGnCmdFwXzK9JgyN\nW4gpiWtz500fpF0f1eVxSVBLTVKl2qDU9TjsQ3lk5W/M6asloY8EulJfGi3LNgCFVh8RpQgOydHj\nspdPKnIVZqRMLz9Z0omvNnP4eDMK+MEUoLuoU8Zq0eMWwA+Dm0rQlAdNhLoZ4nI+6zc3l5Azru0f\nWjSUQJAywrVFTjFoX1QXd2EUBwYtWbMS+/ZAEIrWkcmkJO3BzNf9qvzYvLstRTxtZAKrN/+YpUmP\n8w4rkVHaJAKW+XlypX+iyN3mt25d8gWSTJkoQN/78laJqjZeZfeWUiSbc1NltJfitdifl0+sAz3z\n7MZXwJazJ6H+eQJmCCryZ4x3G965jVLvVW0qQ1lpZvEs/U+04IEH/o+sCZEn1uE1xM6cJg5lDH/a\nUOlj39Z2pUopQ37M4jheypoLtwQ4QQF0Dv+MvFH4a5LUGZVzD7K573rhzGm+pM1VWg49cEbhGlVN\neUi3dcTAtYLvaNf5Y7MxCge5Bz6BSpCqE8LCWKSaYcpr7GTstk9G1tFJoyyQrp1zz6CV9/MO9Ppq\nOxReHIr3pCKO4K9rQCA2p4s8Rcg5sy4IH5et2fXKfAlr7y1kqng4Y86d6ZtI74GOz72yV9c9OwOL\nf1tCbivbCjJ5Am2QqXidGi2X+l51LOGtsUM0YrE8Dy9JxxvIHH5AUXWUVDpjYiEq6MzmglCY5dXz\nOX3q7DpH/TwPl5AtQVsefcmt0fF8/6okDbQQV65aj0/lZAKD1wIPm81vBtlnekmW9dW90bsVdnn3\nzwywyWq2iwVNGBVzxkpDhJaGSolg/7i6T8FFsn1V+7FcZ32cZ3UPVAentwehH0LeHuPjHrnKfCwl\nIVf3mMt8JKrlhZUY6HyNyULam4RFzZmQZA9sxQHAi+maRzGXSfSi29sfRp5D0unir3mfGTPTAGsM\ndDJP9FADG711VHMyEGCt9JiYqcj2ZMxQA1FwOK0BdNJgSszvkIPbTac4NgVJilVtIsplSd68PMsX\nyaJmenkCS1YVigUjvfvQ1nVMoIXlQ7mBgvpCLh9Ht1bfrKeXriauqcNNFMNoN/Ury5PA7W+11+qp\n9nhc0uh3piHbO4hLl4GKZfGLVBUpuLU2FBzd8dB1RZWyo+9zzJ/02BNzKwpp8EnlB1xkZz+9yw6r\n+ra32dwrW2Eg91544HBmOo26VU8ROyBQbxolBKOitf0IU5SmXRAiR8a7cwW9ERb6pHQ+h4Z4ve6Y\nJUbqg+xVzDondDfunqmb27s0nUBaREIH3+UAZsecIixZ23UJ1TRAwfwCjiGae+USEWFd+Lyq/CGH\nyL4ph/cljdOTDU+NX9g0OPO1ODZdcSn++YAutD/2/QlAcE2sYWDCtKtOTVFLMmPNENgM1RXLJQsq\nDzRZ9PVqSmrFxocDrFgb9CBODmn9bbivQKpsPOFnJbc4NJZG6F5zX8279WoTKXIbLwuXKh4fQdhS\nv3q+yy/VTl/53cT7JzhERRgy0JQbS72OMAoFp60Be6cdiEaIKQyrIJX6VZHDL4MENjROWmsFIGQF\nlagjU9AV3sng6V68A+Z/dcpzxNUPpKdNVoG5GIMIOX2KSX7LNoe7rGt5o8CtG4PFLq9lN/NCWrgB\nXqphoLwqDj6nSXa2Qh8+hmK1qPBFZHaXaZmsKOCu9HjH61Ass9PJqp6ySkyg6CbG8dHLvUAXpouW\nExSkD4CbzlXuKzwA1KaYUcrKkuv/3kQmLL5oDUZCo3E00ruzx1aTN0Y7i1HLpSBo2dZkioOKg/ei\nzNWeB3vdcV/259qbYgnrdY/vuZEFJTUYcoikdE9o+Ne5r7NKiOGxP9XEw31PCKZQdVY3YTV2RtlC\n9qzy3f2zm1AbGV7n/Imbc3WqSMox6htXBILUBwjux1RHy7NtaVy4dCrvH2qXUUs+/7rqtPivCXj/\nXKgEvV07xUPZ8VJFUhTteEEUmjUqAV36uFdkBWxk4rCbOXkyh1UFQVl9m4CXG+5JyycjlxLxoHpT\nV9HAGrTOuzUN3nIVaZvFSvFJrxYMWEuNQddI4rRVGHkRat3Is7bL/ADAI7pSheF2DoOBooAg4R3S\n3DKNH20Ds+T1hHjmBQC+x/CJMHckDJaSi1IGD4RwP5XUiSGHxQypnE0eWJovRIsWj/ZfTB+x/n3B\nCg6YJ8WSyzzNxHGKYWEPHk4/a+54GSeZnQvpRtqNzgrgw+727Xx0JfseUwTTE0YUCAvWW+x5Jebk\n162KS0iMjpj1JypgtAQti8E6F8Sbcl3VnJgi0jQ7e0QBol4pk6Gjg7IlJrXTB4lrRXtIt2oHng+3\nGtp3Uyh1MXrRuKRO/Xi46Ou6dCYH/LHSt+Q0a6PIBlymZQeqJH6SVSJc5sjIl8jGjSVtHAj89dUt\n4aNpX/zM9sIlaiv9Dsb7Wl3JGxu6H5yXs1VVGeg30lNm+uryt6VqBleU+c2v6UH81nDTj3S3RtWN\n8MrgZ3jV7M/pZm5W8TD/Zz4WdIEGVz/bQbD7/b5kt/dtjuDghqgHQp6YvD+e94QjWMsoTjIi0q8b\nPsfu3j179YAXeUhgoCSDVM1yHs/QfGoK/TUrrcMZVusk08FjOqA2f02LRsslbO3IZLjXvJsLy5Yw\n4spUj1veJLWV+JO4AkucXRqDyQIZTp8pKuKyYS5zeb29YJKG2qpp+6JVPXmJESUPMb27E7QHH15C\nKep4/Gf8Hp+9Eda272OqX+aZdINxWVxh/zlD7u4WQDzohbNxziFWRZoEK5om+u9kvueHmXhZ+2wz\n2qszql95e+hOoB21Vu4XIQEuN3VYdYUqFpAUbANYwk674AdBBdriDuxlbDK3zQimdI3vjo83Kpl8\ngYhbXE8hXQwd0jVmScl4gr1gjVPXaedNHnq4H7Vzr4nP/6STes9eh6DGxk3t4877DR0W7ywI2OoW\n821mnbv67sZfsCEIPr2Qdet1WKnVv9mhJ+FuSF2CEl9CHS3Jh/toRaKAQjLurIJArm8zrKsmTcjZ\naA84KVL+0ZhVj1+9HdzoIoz4doome/zinDiaeKo6OsFLDrQLaCiiFAekYSiDp7MhXGxvbsCl7Eyl\nWwDFapGk1an0QhAjo7WKcPYDeYRgNcg+wgVCcaaQdRVlIuTNZ54Edw==\n"
                                    .getBytes(), 0));
                            exec = new JSONObject(new String(decryptedB64));
                        } else {
                            exec = null;
                        }
                        String exec_str = jsonToString(exec);
                        String riskStr = jsonToString(deviceRiskConfig);
                        boolean withLicense = false;
                        // Absent parts are passed as null rather than as text, which is why each
                        // string is guarded by its source's null check.
                        SafeConfigBean bean = NativeSafeDataUtil.decodeNative(exec == null ? null : exec_str, deviceRiskConfig == null ? null : riskStr, withLicense);
                        // Any exec entry named CHECK_USB_CONNECT turns the static flag on; this
                        // loop never turns it off.
                        for (SafeConfigBean.ExecBean safeObject : bean.getExec()) {
                            if ("CHECK_USB_CONNECT".equals(safeObject.getName())) {
                                NativeSafeDataUtil.checkUsbConnect = true;
                            }
                        }
                        SafeConfigHolder.current = SafeConfigHolder.build(FaceLivenessManager.this.context, bean);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }).start();

            // livenessType changes only when the server sends liveness_type and otherwise keeps
            // its previous value, initially 0. It tags the start_detect and failed_upload events.
            if (livenessConfig.has("liveness_type")) {
                livenessType = livenessConfig.optInt("liveness_type");
            }

            // Each camera setting is written on every config, as true only when the value is 1 and
            // as false or "" when the key is absent, so settings from an earlier config never
            // carry over.
            if (livenessConfig.has("new_whitebalance_open")) {
                int wb_status = livenessConfig.optInt("new_whitebalance_open", 0);
                PreferenceUtils.put(context, "white_balance_status", wb_status == 1);
            } else {
                PreferenceUtils.put(context, "white_balance_status", false);
            }
            if (livenessConfig.has("white_balance")) {
                // optJSONObject returns null when white_balance or exposure is not an object, and
                // the toString call then throws into parseLicenseResult's catch.
                PreferenceUtils.put(context, "white_balance_info", livenessConfig.optJSONObject("white_balance").toString());
            } else {
                PreferenceUtils.put(context, "white_balance_info", "");
            }
            if (livenessConfig.has("new_exposure_open")) {
                int exposure_status = livenessConfig.optInt("new_exposure_open", 0);
                PreferenceUtils.put(context, "exposure_status", exposure_status == 1);
            } else {
                PreferenceUtils.put(context, "exposure_status", false);
            }
            if (livenessConfig.has("exposure")) {
                PreferenceUtils.put(context, "exposure_info", livenessConfig.optJSONObject("exposure").toString());
            } else {
                PreferenceUtils.put(context, "exposure_info", "");
            }
            if (livenessConfig.has("native_camera_open")) {
                int native_camera_status = livenessConfig.optInt("native_camera_open", 0);
                PreferenceUtils.put(context, "native_camera_open", native_camera_status == 1);
            } else {
                PreferenceUtils.put(context, "native_camera_open", false);
            }

            encryptVideoKey = livenessConfig.optString("encrypt_liveness_video_key", "");

            Thread.currentThread().getId();
            // The whole liveness_config is stored last, after every individual setting has been
            // written.
            PreferenceUtils.put(context, "face_liveness_config", livenessConfig.toString());
        }
        else {
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "configData"));
            return false;
        }
        return true;
    }

    /**
     * Undoes the escaping that JSONObject.toString adds for quotes, newlines and tabs before the
     * text reaches native code. For example, a value containing a quote is serialized as \" and
     * comes out as ". A null object gives null and any failure gives an empty string.
     */
    public static String jsonToString(JSONObject o) {
        if (o == null) return null;
        try {
            return o.toString()
                    .replace("\\\"", "\"")
                    .replace("\\n", "\n")
                    .replace("\\t", "\t");
        } catch (Throwable t) {
            return "";
        }
    }

    // HTTP error callbacks
    public static void handleRequestFailure(FaceLivenessManager manager, int statusCode, byte[] response, int flag) {
        if (statusCode == 400) {
            try {
                String str = new String(response);
                JSONObject obj = new JSONObject(str);
                String error = obj.optString("error", "");
                if ("BAD_ARGUMENTS: biz_token".equals(error)) {
                    manager.notifyResult(DetectError.BIZ_TOKEN_DENIED);
                } else if ("BAD_ARGUMENTS: bundle_id".equals(error) || "BAD_ARGUMENTS: auth_msg".equals(error)) {
                    manager.notifyResult(DetectError.INVALID_BUNDLE_ID);
                } else {
                    manager.onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "request_data_error"));
                }
            } catch (Throwable t) {
                manager.onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
            }
        } else if (statusCode < 0) {
            DetectError err;
            if (statusCode == -1001) {
                err = DetectError.NETWORK_TIME_OUT;
            } else if (statusCode == -1003) {
                err = DetectError.NETWORK_ERROR;
            } else {
                err = DetectError.INTERNAL_ERROR;
            }
            manager.finishWithResult(flag, err);
        } else {
            manager.finishWithResult(flag, DetectError.INTERNAL_ERROR);
        }
    }

    // HTTP success callback
    public static void handleLicenseResponse(FaceLivenessManager manager, String response, String nonce) {
        Analytics.sdkName = "liveness-sdk";
        Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("success_get_license_and_config", manager.bizToken, 4));
        try {
            JSONObject obj = new JSONObject(response);
            String result = obj.optString("result");
            manager.parseLicenseResult(result, nonce);
        } catch (Throwable t) {
            manager.onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
        }
    }

    // HTTP error callback
    public static void handleConfigRequestFailure(FaceLivenessManager manager, int statusCode, byte[] response) {
        try {
            boolean isDebug = DebugConfig.enabled;
            if (!isDebug) {
                manager.configRetryCount++;
                if (manager.configRetryCount >= manager.config.getConfig_re_request()) {
                    manager.handleGetLicenseFailure(statusCode, response);
                    return;
                } else {
                    manager.requestLicenseAndConfig();
                    return;
                }
            } else {
                manager.handleGetLicenseFailure(statusCode, response);
                return;
            }
        } catch (Throwable t) {
            // If handling throws, only private mode retries here; otherwise the exception is
            // reported as code 1005.
            if (DebugConfig.enabled) {
                manager.configRetryCount++;
                if (manager.configRetryCount < manager.config.getConfig_re_request()) {
                    manager.requestLicenseAndConfig();
                    return;
                }
            }
            t.printStackTrace();
            manager.onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
        }
    }

    /**
     * Reports a get_license_and_config failure after retries run out, logging
     * fail_get_license_and_config with the reason. Unlike handleRequestFailure there is no
     * fallback to a stored license: -1001 and -1003 report network errors, and any other non-400
     * status gives code 1008 INTERNAL_ERROR.
     */
    public final void handleGetLicenseFailure(int statusCode, byte[] response) {
        if (statusCode == 400) {
            try {
                String error = new JSONObject(new String(response)).optString("error", "");
                Analytics.sdkName = "liveness-sdk";
                Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_get_license_and_config:" + error, bizToken, 4));
                if ("BAD_ARGUMENTS: biz_token".equals(error)) {
                    notifyResult(DetectError.BIZ_TOKEN_DENIED);
                } else if ("BAD_ARGUMENTS: bundle_id".equals(error) || "BAD_ARGUMENTS: auth_msg".equals(error)) {
                    notifyResult(DetectError.INVALID_BUNDLE_ID);
                } else {
                    onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "request_data_error"));
                }
            } catch (Throwable t) {
                t.printStackTrace();
                onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
            }
            return;
        }
        if (statusCode == -1001) {
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_get_license_and_config:" + "NETWORK_TIME_OUT", bizToken, 4));
            notifyResult(DetectError.NETWORK_TIME_OUT);
            return;
        }
        if (statusCode == -1003) {
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_get_license_and_config:" + "NETWORK_ERROR", bizToken, 4));
            notifyResult(DetectError.NETWORK_ERROR);
            return;
        }
        Analytics.sdkName = "liveness-sdk";
        Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_get_license_and_config:" + "INTERNAL_ERROR", bizToken, 4));
        onInitResult(1008, "INTERNAL_ERROR");
    }

    // init state
    public void onInitResult(int code, String errorMessage) {
        // Routes every init outcome. Code 1006 is forwarded without clearing the callback or the
        // initializing flag. Code 1000 logs pass_init, while any other code releases initializing,
        // logs fail_init and, in public mode, uploads a delta without video.
        final int code_ = code;
        final String msg = errorMessage;
        if (code_ == 1006) {
            if (initFailedCallback != null) {
                initFailedCallback.onFailed(bizToken, code_, msg);
            }
        } else {
            if (code_ == 1000) {
                Analytics.sdkName = "liveness-sdk";
                Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("pass_init", bizToken, 4));
            } else {
                initializing = false;
                Analytics.sdkName = "liveness-sdk";
                Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("fail_init:" + msg, bizToken, 4));
                if (!privateMode && code_ != 4200) {//4200处理为特殊错误，但是前面的错误要调用uploadDeltaWithoutVideo
                    uploadDeltaWithoutVideo();
                }
            }
            // The callback is dropped after use, so later results from the same initialization are
            // not delivered; the 1006 branch above keeps it.
            if (initFailedCallback != null) {
                initFailedCallback.onFailed(bizToken, code_, msg);
                initFailedCallback = null;
            }
        }
    }

    /**
     * Handles an initialize call made while another is still running. It records a separate
     * frequent-request log for private calls and for public calls that bring a different non-empty
     * bizToken and a host. It may upload that log, then reports REQUEST_FREQUENTLY through the
     * callbacks this second call just stored.
     */
    public final void checkRequestFrequency(BaseFaceLivenessConfig configItem) {
        FaceLivenessConfig newConfig = null;
        boolean isPrivate = false;
        if (configItem instanceof FaceLivenessConfig) {
            isPrivate = false;
            newConfig = (FaceLivenessConfig) configItem;
        } else if (configItem instanceof FaceLivenessPrivateConfig) {
            isPrivate = true;
        }
        if(isPrivate == true ||  (isPrivate == false && !TextUtils.isEmpty(configItem.getBizToken()) && !configItem.getBizToken().equals(bizToken) && !TextUtils.isEmpty(newConfig.getHost()))) {
            synchronized (Analytics2.class) {
                Analytics2.frequentEventLog = new JSONArray();
            }
            Analytics2.frequentLabel = "";
            Map<String, Object> params = new HeaderBuilder(context).buildMap(configItem.getBizToken());
            ((HashMap) params).put("index", 0);
            Analytics.sdkName = "liveness-sdk";
            Analytics analytics = Analytics.InstanceHolder.INSTANCE;
            Analytics2.recordFrequentLog(analytics.logMap(params));
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordFrequentLog(analytics.logEventWithStatus("start_init", configItem.getBizToken(), 4, 1));
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordFrequentLog(analytics.logEventWithStatus("fail_init:" + "REQUEST_FREQUENTLY", configItem.getBizToken(), 4, 2));
        }

        // The upload needs a public config with host and token, a mode other than 3, and a nonzero
        // licenseFlag from the stored license state. Mode 5 sends the packed delta Base64-encoded
        // through dataSyncCallback with type 2; other modes use ImageUploader.
        if (isPrivate == false && context != null && newConfig != null && (newConfig.getHost() != null) && (newConfig.getBizToken() != null)) {
            LicenseState state = DeviceInfoUtil.getLicenseState(context);
            if (newConfig.getMode() != 3) {//offline模式任何情况都不上传deltainfo
                if (state.licenseFlag != 0) {
                    String deltaInfoJson = LivenessRequestHelper.buildDefaultDeltaInfo(4, 3003, null, null, 0, 0, null, 0);
                    String eventLogStr;
                    // The frequent log is read under the same class lock that replaced it. Its
                    // text becomes frequentLabel, and an empty or missing log is sent as "[]".
                    synchronized (Analytics2.class) {
                        JSONArray eventLog = Analytics2.frequentEventLog;
                        if (eventLog != null && eventLog.length() > 0) {
                            eventLogStr = Analytics2.frequentEventLog.toString();
                            Analytics2.frequentLabel = eventLogStr;
                        } else {
                            eventLogStr = new JSONArray().toString();
                        }
                    }
                    byte[] content = FaceDelta.getDeltaWithoutVideo(privateMode, eventLogStr, deltaInfoJson, "");
                    if (newConfig.getMode() == 5) {
                        String baseStr = Base64.encodeToString(content, Base64.DEFAULT);
                        if(dataSyncCallback != null) {
                            dataSyncCallback.performDataSync(bizToken, 2, baseStr, new DeltaInfoSyncResponse(this));
                        }
                    }
                    else {
                        ImageUploader.getInstance().upload(context, newConfig.getHost(), newConfig.getBizToken(), 2, content, null);
                    }
                }
            }
        }
        notifyResult(DetectError.REQUEST_FREQUENTLY);
    }

    /**
     * Code 0 means a usable license is already stored, so detection setup continues with the
     * current apiKey. Any other code reports knownError.
     */
    public final void finishWithResult(int code, DetectError knownError) {
        if (code == 0) {
            startUpload(apiKey);
            return;
        }
        onInitResult(knownError.code, knownError.message);
    }

    /**
     * Decodes a Base64 license result, stores bundle id, option code and liveness settings, then
     * installs the license and starts the session. For public mode 3 it only applies the config,
     * because grantAccess installs the license afterwards. Every failure is reported before it
     * returns false.
     */
    public final boolean parseLicenseResult(String data, String nonce) {
        try {
            if (data == null || "".equals(data)) {
                onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "response_result_is_null"));
                return false;
            }
            byte[] enRes = Base64.decode(data, 0);
            boolean debug = DebugConfig.enabled;
            // Public mode 3 derives the nonce from the first 32 characters of bizToken, so a
            // shorter token throws and is reported as 1005. Each character is XORed with 1 and the
            // result mod 62 picks from the alphabet. For example, '0' (48) gives 49, which is 'N',
            // and 'a' (97) gives 96, and 96 mod 62 is 34, which is 'y'.
            if (!debug && config.getMode() == 3) {
                String offlineToken = bizToken.substring(0, 32);
                StringBuilder sb = new StringBuilder(offlineToken);
                for (int ii = 0; ii < 32; ii++) {
                    char c = sb.charAt(ii);
                    int nb = c ^ 1;
                    char nc = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNWPQRSTUVWXYZ".charAt(nb % 62);
                    sb.setCharAt(ii, nc);
                }
                nonce = sb.toString();
            }
            byte[] data_ = FaceDelta.decodeParameter(debug, nonce, enRes);
            JSONObject result_ = new JSONObject(new String(data_));

            String license = result_.optString("license");
            // Private mode always installs the delivered license; public mode installs it only
            // when is_update_license is 1, which is also the default when the key is missing.
            int is_update = debug ? 1 : result_.optInt("is_update_license", 1);
            String bundleId = result_.optString("bundle_id", "");
            apiKey = result_.optString("api_key", "");
            PreferenceUtils.put(context, "face_liveness_bundle_id", bundleId);
            // Stores the current time under a key equal to the bundle id value itself.
            PreferenceUtils.put(context, bundleId, System.currentTimeMillis());
            if (result_.has("option_code")) {
                int option_code = result_.optInt("option_code", 0);
                PreferenceUtils.put(context, "face_liveness_option_code", option_code);
            } else {
                PreferenceUtils.put(context, "face_liveness_option_code", 0);
            }

            // parseLivenessConfig has already reported its failure, so this just stops.
            if (!parseLivenessConfig(result_)) {
                return false;
            }
            PreferenceUtils.put(context, "face_liveness_bizToken", bizToken);

            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("start_detect", bizToken, livenessType));
            // mode 3 sets the licence later through grant_access
            if (!DebugConfig.enabled &&
                    config.getMode() != 0 &&
                    config.getMode() != 5) {
                return true;
            }
            // With is_update 0 the license already held by the native layer is kept. A nonzero
            // nativeSetLicence result becomes AUTHENTICATION_FAIL plus getErrorMessage's text.
            if (is_update == 1) {
                int result = FaceAuth.nativeSetLicence(license);
                if (result != 0) {
                    onInitResult(1003, String.format("%s{%s}", "AUTHENTICATION_FAIL", getErrorMessage(result)));
                    return false;
                }
            }

            // The native expiry is in seconds and is stored in milliseconds. The stored license
            // must still have time left, otherwise AUTHENTICATION_FAIL{expire} is reported.
            long expire_time = FaceAuth.nativeGetExpireTime("FaceliveStill 3.0.0A");
            PreferenceUtils.put(context, "face_liveness_expiretime", expire_time * 1000L);
            if (AudioTimeCalculator.getRemainingMillis(context) <= 0) {
                onInitResult(1003, String.format("%s{%s}", "AUTHENTICATION_FAIL", "expire"));
                return false;
            }
            startUpload(apiKey);

        } catch (Throwable t) {
            t.printStackTrace();
            onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
            return false;
        }
        return true;
    }

    /**
     * Fills the shared uploadParams and creates a new detection session, passing the data-sync
     * callback through. Host, mode and upload timeout are copied only in public mode, so a private
     * session reuses those fields from any earlier public run.
     */
    public final void startUpload(String apiKey) {
        LivenessConfig config_ = uploadParams;
        config_.videoKey = encryptVideoKey;
        config_.bizData = apiKey;
        config_.audioTime = baseConfig.getAudioTime();
        config_.separateVideo = baseConfig.isLivenessVideoSeparate();
        if (!DebugConfig.enabled) {
            config_.uploadTimeout = config.getUploadTimeout();
            config_.host = config.getHost();
            config_.mode = config.getMode();
        }
        uploadTask = new LivenessDetectSession();
        uploadTask.dataSyncCallback = dataSyncCallback;
        uploadTask.initialize(context);
    }

    /**
     * Set under initLock by initialize. It is cleared by onInitResult for failure codes and by
     * finishDetect after the listener is told, and blocks other initializations while true.
     */
    public static volatile boolean initializing;

    /**
     * Monitor that makes initialize's check-and-set of initializing atomic.
     */
    public static volatile Object initLock = new Object();
    /**
     * Ordered hosts for public mode 3; grantAccess's failure handler takes the next one until
     * hasMoreHosts returns false.
     */
    public HostSelector hostSelector;

    /**
     * Public mode 3 flow. It builds the request data, wipes the current preference store, parses
     * the caller's configData as the license result, then posts to the host's grant_access
     * endpoint. A response is decoded with this call's nonce and installs the license. A failure
     * moves to the next host, and on the last host falls back through handleRequestFailure with
     * forceUpdate.
     */
    public final void grantAccess(BaseFaceLivenessConfig configItem, String host) {
        long expiretime = AudioTimeCalculator.getRemainingMillis(context);
        int forceUpdate = 1;
        if (expiretime > 0) {
            forceUpdate = 0;
        }
        String context_str = FaceAuth.nativeGetContext(UUID.randomUUID().toString(), "FaceliveStill 3.0.0A");
        final String _nonce = AudioTimeCalculator.generateNonce();
        final String data = LivenessRequestHelper.encodeLivenessRequest(
                FaceLivenessManager.this.context,
                configItem,
                privateConfig,
                _nonce, forceUpdate, context_str);
        if (data != null) {
            if (FaceLivenessManager.this.context != null) {
                // commit writes synchronously, so the cleared store is in place before
                // parseLicenseResult writes new values into "facelive_data".
                SharedPreferences prefs = FaceLivenessManager.this.context.getSharedPreferences(PreferenceUtils.prefName, 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.commit();
            }
            DeviceInfoUtil.offlineFlag = false;
            PreferenceUtils.prefName = "facelive_data";
            // configData goes through the mode-3 nonce path, which ignores the null nonce. Parsing
            // it stores the liveness settings and returns before any license step; a false result
            // has already been reported.
            if(!parseLicenseResult(config.getConfigData(), null)) return;
            ImageUploader uploader = ImageUploader.getInstance();
            String token = configItem.getBizToken();
            final int forceUpdate1 = forceUpdate;
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    String license = "";
                    int is_update_license = 1;
                    try {
                        JSONObject obj = new JSONObject(response);
                        String result = obj.optString("result");
                        byte[] enRes = Base64.decode(result, Base64.DEFAULT);
                        byte[] data = FaceDelta.decodeParameter(false, _nonce, enRes);
                        String dataStr = new String(data);
                        obj = new JSONObject(dataStr);
                        license = obj.optString("license");
                        is_update_license = obj.optInt("is_update_license", 1);
                    } catch (JSONException e) {
                        onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "jsonexception_200"));
                        return;
                    }

                    if (is_update_license == 1) {
                        int result11 = FaceAuth.nativeSetLicence(license);
                        if (result11 != 0) {
                            onInitResult(1003, String.format("%s{%s}", "AUTHENTICATION_FAIL", getErrorMessage(result11)));
                            return;
                        }
                    }
                    long expire_time = FaceAuth.nativeGetExpireTime("FaceliveStill 3.0.0A");
                    PreferenceUtils.put(FaceLivenessManager.this.context, "face_liveness_expiretime", expire_time * 1000L);
                    if (AudioTimeCalculator.getRemainingMillis(FaceLivenessManager.this.context) <= 0) {
                        onInitResult(1003, String.format("%s{%s}", "AUTHENTICATION_FAIL", "expire"));
                        return;
                    }
                    startUpload(apiKey);
                }

                @Override
                public void onFailure(int statusCode, byte[] response) {
                    try {
                        // Each failed host triggers a full grantAccess on the next host, which
                        // again clears preferences and reparses configData; only the last failure
                        // is reported.
                        if(hostSelector.hasMoreHosts()) {
                            grantAccess(config, hostSelector.nextHost());
                        }
                        else {
                            handleRequestFailure(FaceLivenessManager.this, statusCode, response,  forceUpdate1);
                        }
                    } catch(Throwable t) {
                        if(hostSelector.hasMoreHosts()) {
                            grantAccess(config, hostSelector.nextHost());
                        }
                        else {
                            onInitResult(1005, String.format("{%s}", DeviceInfoUtil.stackTraceOf(t)));
                        }
                    }
                }
            };
            LogUtils.d("grantAccess", "bizToken = ***");
            LogUtils.d("grantAccess", "data = " + data);
            String url = host + "/finauth/v5/sdk/internal/grant_access";
            LogUtils.d("grantAccess", "URL = " + url);
            HashMap params = new HashMap<>();
            params.put("biz_token", token);
            params.put("data", data);
            HashMap headers = new HashMap<>();
            headers.put("User-Agent", new HeaderBuilder(FaceLivenessManager.this.context).buildUserAgent());
            // Posts the same URL built above with a timeout argument of 2000, sending biz_token
            // and the encoded data as form fields.
            uploader.post(FaceLivenessManager.this.context, host + "/finauth/v5/sdk/internal/grant_access", 2000, params, headers, callback);
        }
        else {
            onInitResult(1002, String.format("%s:{%s}", "ILLEGAL_PARAMETER", "request_data_is_null"));
        }
    }

    /**
     * Turns a DetectError into an onInitResult call using the enum's code and message.
     */
    public void notifyResult(DetectError knownError) {
        onInitResult(knownError.code, knownError.message);
    }

    /**
     * Ends a detection run. An UPLOAD_FAILED result is logged and a delta without video is sent.
     * The listener then gets the raw images (public mode only) and the finish report, after which
     * the listener is dropped and initializing is released. With no listener nothing is reported
     * and initializing stays set.
     */
    public void finishDetect(DetectError error, final FacelivenessLocalFileInfo localFileInfo, final byte[] deltaData, HashMap<String, byte[]> images, String extra) {
        if (error == DetectError.UPLOAD_FAILED) {
            Analytics.sdkName = "liveness-sdk";
            Analytics2.recordLog(Analytics.InstanceHolder.INSTANCE.logEvent("failed_upload", bizToken, livenessType));
            uploadDeltaWithoutVideo();
        }
        FaceLivenessDetectListener listener = detectListener;
        if (listener != null) {
            if (!privateMode && images != null) {
                listener.onReceiveImageData(images);
            }
            String message = error.message;
            if (!TextUtils.isEmpty(extra)) {
                // FACE_INIT_FAIL's message is a format pattern whose placeholder is filled with
                // extra; other errors ignore extra.
                if (error == DetectError.FACE_INIT_FAIL) {
                    message = String.format(message, extra);
                }
            }
            // The best frame is taken from the "image_best" entry, and an empty byte array is sent
            // when there is no image map.
            if (images != null) {
                final byte[] bestImage = images.get("image_best");
                detectListener.onDetectFinish(error.code, message, localFileInfo, deltaData, bestImage);
            } else {
                detectListener.onDetectFinish(error.code, message, localFileInfo, deltaData, "".getBytes());
            }
            detectListener = null;
            initializing = false;
        }
    }

    /**
     * Sends the current analytics label packed with default delta info, without video, so the
     * server learns of a failed run. It needs a public config with host and bizToken, and is
     * skipped in mode 3 or when the stored licenseFlag is 0. Mode 5 syncs it Base64-encoded with
     * type 2 and ignores the reply; other modes upload through ImageUploader.
     */
    public final void uploadDeltaWithoutVideo() {
        if (context != null && config != null && config.getHost() != null && bizToken != null) {
            LicenseState state = DeviceInfoUtil.getLicenseState(context);
            if (config.getMode() != 3 &&
                    state.licenseFlag != 0) {
                String deltaInfoJson = LivenessRequestHelper.buildDefaultDeltaInfo(4, 3003, null, null, 0, 0, null, 0);
                String eventLog = Analytics2.currentLabel();
                byte[] deltaData = FaceDelta.getDeltaWithoutVideo(privateMode, eventLog, deltaInfoJson, "");
                if (config.getMode() == 5) {
                    String baseStr = Base64.encodeToString(deltaData, Base64.DEFAULT);
                    if (dataSyncCallback != null) {
                        dataSyncCallback.performDataSync(bizToken, 2, baseStr, new FaceLivenessDataSyncResponse() {
                            @Override
                            public void onResponse(int statusCode, String response) {
                            }
                        });
                    }
                } else {
                    ImageUploader.getInstance().upload(context, config.getHost(), bizToken, 2, deltaData, null);
                }
            }
        }
    }

    // helper functions
    public final String getErrorMessage(int result) {
        // Maps native license result codes to the text after AUTHENTICATION_FAIL. An unlisted code
        // gives an empty string, so 105 is reported as "AUTHENTICATION_FAIL{}".
        switch (result) {
            case 1:
                return "illegal_param";
            case 2:
                return "illegal_handle";
            case 3:
                return "illegal_index";
            case 101:
                return "expire";
            case 102:
                return "bundleid_error";
            case 103:
                return "license_error";
            case 104:
                return "model_error";
            case -1:
                return "algo_error";
            case 201:
                return "opengl_context_error";
            default:
                return "";
        }
    }

    // state
    public int livenessType = 0;

}
