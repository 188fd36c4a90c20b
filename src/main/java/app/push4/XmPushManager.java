/*
 * Process-wide singleton that starts the GeTui push SDK and registers the device's push client id
 * with a backend through a signed JSON POST. setConfig must run before init or bindApp, because
 * both return without doing work while no PushConfig is set. init starts GeTui on a work thread
 * and, when notifications are enabled, registers a local broadcast receiver. Bind requests flow
 * from bindUser, unbindUser, bindClient, resetAndBind and rebindOnPushSwitch into bindApp, whose
 * responses go to BindCallback. retryCount is shared with BindCallback and caps bind attempts at
 * three until one of those entry points resets it to zero.
 */
package app.push4;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.xmpushservice.IPushGuardListener;
import com.obratec.ting.android.xmpushservice.IPushInitCallback;
import com.obratec.ting.android.xmpushservice.IPushParamsSupplier;
import com.obratec.ting.android.xmpushservice.IPushProcessWorkListener;
import com.obratec.ting.android.xmpushservice.IPushStatUploader;
import com.obratec.ting.android.xmpushservice.IXmPushReceiver;
import com.obratec.ting.android.xmpushservice.getui.GeTuiGuardTempActivity;
import com.obratec.ting.android.xmpushservice.getui.XmGetuiLocalBroadCastReceiver;
import com.obratec.ting.android.xmpushservice.model.PushStat;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import pushutil.RequestIdUtil;
import pushutil.SignatureUtil;

public class XmPushManager {
    /**
     * This flag is static, so once init passes its config check it stays true for the whole
     * process and any later init call is rejected.
     */
    private static volatile boolean initialized;
    private static Gson gson;
    private volatile PushConfig config;
    /**
     * Last client id used for binding. bindApp overwrites it with whatever id it resolves, and the
     * rebind and user-bind paths reuse it.
     */
    private volatile String regId;
    private IPushStatUploader statUploader;
    private List<IPushInitCallback> initCallbacks;
    private IXmPushReceiver receiver;
    private IPushParamsSupplier paramsSupplier;
    /**
     * Counts bindApp attempts. BindCallback reads it to decide on delayed retries, and
     * resetAndBind, bindUser, unbindUser and rebindOnPushSwitch reset it to 0.
     */
    final AtomicInteger retryCount = new AtomicInteger(0);
    private OkHttpClient httpClient;
    private XmGetuiLocalBroadCastReceiver getuiReceiver;
    /**
     * Client id delivered through setReceivedClientId; bindApp uses it as its last fallback.
     */
    private String receivedClientId;
    private IPushProcessWorkListener processWorkListener;
    private IPushGuardListener guardListener;

    /**
     * The holder defers creating the instance until getInstance first loads this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static final class InstanceHolder {
        static final XmPushManager INSTANCE = new XmPushManager();
    }

    private XmPushManager() {
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static XmPushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Rebinds with the manager's stored regId instead of an id supplied by the caller.
     */
    public static void retryRegister(XmPushManager manager, int bindType, Context ctx,
                                     OkHttpClient httpClient, int registerType, @Nullable ErrorCallback<Boolean> callback) {
        manager.bindApp(bindType, ctx, httpClient, manager.regId, registerType, callback);
    }

    /**
     * Passes the code and message to each non-null registered callback; it does nothing until
     * addInitCallback has been called.
     */
    void notifyInitCallbacks(PushErrorCode pushErrorCode, String appearance) {
        if (initCallbacks != null) {
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("retCode", pushErrorCode.getCode());
            if (appearance != null) {
                extra.put("errorMsg", appearance);
            }
            for (IPushInitCallback initback : initCallbacks) {
                if (initback != null) {
                    initback.onCallback(pushErrorCode, appearance);
                }
            }
        }
    }

    /**
     * Picks an uploader lazily: the one already set, else the config's, else a new
     * PushStatReporter when a context is given. Returns false when none is found or the upload
     * reports failure.
     */
    public boolean uploadPushClick(Context context, Map<String, String> params) {
        if (statUploader == null && config != null) {
            statUploader = config.statUploader;
        }
        if (statUploader == null && context != null) {
            statUploader = new PushStatReporter(context);
        }
        return statUploader != null && statUploader.uploadPushClickWithParams(params);
    }

    public void setReceiver(IXmPushReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Resolves a client id, builds the signed parameter map and posts it asynchronously. Here the
     * callback only receives the missing-config error; it is also handed on to RegisterRetryTask
     * and BindCallback.
     */
    public void bindApp(int bindType, Context ctx, OkHttpClient httpClient,
                        String regId, int registerType, @Nullable ErrorCallback<Boolean> callback) {
        Logger.e("XmPushManager", "requestRegisterApp  ");
        if (config == null) {
            if (callback != null) {
                callback.onError("mInitConfig = null");
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        // at most three attempts until the counter is reset
        if (retryCount.get() >= 3) {
            return;
        }
        // The counter goes up before the id is resolved, so the 5 s wait-for-id path also uses up
        // one of the three attempts.
        retryCount.incrementAndGet();
        this.regId = regId;
        Logger.e("XmPushManager", "requestRegisterApp  mRegIdForGeTui " + this.regId);
        // Fallback order for the id is the argument, then GeTui's current client id, then the id
        // given to setReceivedClientId.
        if (this.regId == null || this.regId.isEmpty()) {
            this.regId = com.igexin.sdk.PushManager.getInstance().getClientid(ctx);
        }
        if (this.regId == null || this.regId.isEmpty()) {
            this.regId = getReceivedClientId();
            Logger.e("XmPushManager", "requestRegisterApp  clientId empty use received clientId = " + this.regId);
        }
        Logger.e("XmPushManager", "requestRegisterApp  clientId " + this.regId);
        if (this.regId == null || this.regId.isEmpty()) {
            Logger.e("XmPushManager", "requestBindApp  error clientId empty,retry");
            // With no id yet, RegisterRetryTask is scheduled after 5000 ms with the same
            // arguments; the incremented retryCount stays as it is.
            XmAppHelper.runOnUiThreadDelayed(new RegisterRetryTask(this, bindType, ctx, httpClient, registerType, callback), 5000);
            return;
        }

        // The endpoint depends on the platform type, which is 1 when no config is set.
        String url = RequestIdUtil.getBindUrl(getPlatformType());

        params.put("pushProvider", "getui");
        params.put("regId", this.regId);
        // regId and clientId carry the same value.
        params.put("clientId", this.regId);
        // appKey is sent as deviceId and appSecret as appVersion, and each is left out when null.
        if (config.appKey != null) {
            params.put("deviceId", config.appKey);
        }

        if (config.appSecret != null) {
            params.put("appVersion", config.appSecret);
        }
        params.put("manufacturer", BaseDeviceUtil.getManufacturer());
        params.put("channel", config.channel);
        params.put("isOpenPush", String.valueOf(config.enablePush));
        params.put("deviceType", "2");
        params.put("registerType", String.valueOf(registerType));
        // uid is sent only after user info has been set through bindUser or unbindUser.
        if (config.userInfoProvider != null) {
            PushUserInfo info2 =  config.userInfoProvider;
            if (info2 != null) {
                params.put("uid", String.valueOf(info2.getUserId()));
            }
        }
        Logger.d("XmPushManager", "requestBindApp 1 params = " + params);
        // The signature covers the parameters gathered so far and is added afterwards, so it is
        // not part of its own input. An empty signature is left out.
        String sign = EncryptUtil.getInstance(ctx).signWithType2(ctx, params);
        if (!TextUtils.isEmpty(sign)) {
            params.put("signature", sign);
        }
        String jsonParams = new Gson().toJson(params);

        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType
                        .parse("application/json"),
                        jsonParams));
        // Common headers come from the supplier chosen by setConfig or init.
        if (paramsSupplier != null) {
            paramsSupplier.addCommonHeader(builder, url);
        }
        Logger.d("XmPushManager", "requestBindApp 2 params = " + params);
        Logger.d("XmPushManager", "requestBindApp json = " + jsonParams);
        Request request = builder.build();
        // BindCallback gets the regId argument rather than the resolved this.regId, so a retry it
        // schedules looks up the id again when the argument was empty.
        httpClient.newCall(request).enqueue(new BindCallback(this, bindType, ctx, httpClient, regId, registerType, callback));
    }

    /**
     * Stores the config and takes the stat uploader and params supplier from it, falling back to
     * PushStatReporter and PushParamsProvider. A null config is stored, but the previous helpers
     * are kept.
     */
    public void setConfig(Context ctx, PushConfig config) {
        this.config = config;
        if (this.config == null) {
            return;
        }
        if (this.config.statUploader != null) {
            statUploader = this.config.statUploader;
        } else {
            statUploader = new PushStatReporter(ctx);
        }
        if (this.config.paramsSupplier != null) {
            paramsSupplier = this.config.paramsSupplier;
        } else {
            paramsSupplier = new PushParamsProvider(ctx);
        }
    }

    public void setGuardListener(IPushGuardListener guardListener) {
        this.guardListener = guardListener;
    }

    public void setProcessWorkListener(IPushProcessWorkListener processWorkListener) {
        this.processWorkListener = processWorkListener;
    }

    /**
     * Rebinds only when the system notification setting differs from config.enablePush, syncing
     * the flag first. When no regId is stored, the callback gets an error instead.
     */
    public void rebindOnPushSwitch(Context context, @Nullable XmPushManager.ErrorCallback<Boolean> callback) {
        if (config == null) {
            Logger.d("XmPushManager", "bindApp mInitConfig == null");
            if (callback != null) {
                callback.onError("mInitConfig == null.");
            }
            return;
        }

        boolean enabled = PushUtils.isNotificationEnabled(context);
        if (config.enablePush != enabled) {
            config.enablePush = PushUtils.isNotificationEnabled(context);

            if (!TextUtils.isEmpty(regId)) {
                retryCount.set(0);
                bindClient(1, context, regId, callback);
            }

            if (TextUtils.isEmpty(regId) && callback != null) {
                callback.onError("mRegId isEmpty");
            }
        }
    }

    public void setReceivedClientId(String receivedClientId) {
        Logger.e("XmPushManager", "setReceivedClientId  receivedClientId " + receivedClientId);
        this.receivedClientId = receivedClientId;
    }

    public void unregisterGetuiReceiver(Context context) {
        if (getuiReceiver != null) {
            try {
                context.unregisterReceiver(getuiReceiver);
            } catch (Exception ignore) {
            }
            getuiReceiver = null;
        }
    }

    /**
     * Stores the user info and rebinds with registerType 1 when a client id is known; before
     * setConfig it does nothing.
     */
    public void bindUser(Context ctx, PushUserInfo info) {
        if (config != null) {
            config.userInfoProvider = info;
            if (!TextUtils.isEmpty(regId)) {
                retryCount.set(0);
                bindClientWithType(1, ctx, regId, 1, null);
            }
        }
    }

    /**
     * Works like bindUser but sends registerType 0; the given info is still stored and its uid is
     * sent.
     */
    public void unbindUser(Context ctx, PushUserInfo info) {
        if (config != null) {
            config.userInfoProvider = info;
            if (!TextUtils.isEmpty(regId)) {
                retryCount.set(0);
                bindClientWithType(1, ctx, regId, 0, null);
            }
        }
    }

    /**
     * A callback already in the list, compared with equals, is not added a second time.
     */
    public void addInitCallback(IPushInitCallback callback) {
        if (initCallbacks == null) {
            initCallbacks = new ArrayList<>();
        }
        if (!initCallbacks.contains(callback)) {
            initCallbacks.add(callback);
        }
    }

    /**
     * Requires a non-empty appKey, reported as deviceToken when missing, and binds with the
     * shared, lazily created OkHttpClient.
     */
    public void bindClientWithType(int bindType, Context ctx,
                                    String clientId, int registerType, @Nullable ErrorCallback<Boolean> callback) {
        if (config == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.appKey)) {
            bindApp(bindType, ctx, getOrCreateHttpClient(), clientId, registerType, callback);
        } else {
            Logger.d("XmPushManager", "bindApp deviceToken == null");
            if (callback != null) {
                callback.onError("deviceToken == null");
            }
        }
    }

    public void bindClient(int bindType, Context ctx, String clientId,
                           @Nullable ErrorCallback<Boolean> callback) {
        // Plain binds always use registerType 1, the same value bindUser sends.
        bindClientWithType(bindType, ctx, clientId, 1, callback);
    }

    public void resetAndBind(int bindType, Context ctx, String clientId,
                             @Nullable ErrorCallback<Boolean> callback) {
        // Clearing the counter gives this bind a fresh budget of three attempts.
        retryCount.set(0);
        bindClient(bindType, ctx, clientId, callback);
    }

    public String signParams(Context ctx, Map<String, String> params) {
        // Returns an empty string while no params supplier exists, that is, before setConfig or
        // init.
        if (paramsSupplier != null) {
            return SignatureUtil.sign(ctx, paramsSupplier.getSignatureCommonParams(), params);
        }
        return "";
    }

    String getDeviceToken() {
        if (config == null) {
            return null;
        }
        return config.appKey;
    }

    public int getPlatformType() {
        return config != null ? config.platformType : 1;
    }

    /**
     * Created on first use unless init was given a client.
     */
    OkHttpClient getOrCreateHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * Runs once per process. While no config is set it returns without setting the flag, so it can
     * be called again after setConfig. A null client keeps any existing one.
     */
    public void init(Context ctx, OkHttpClient client) {
        if (isInitialized()) {
            Logger.d("XmPushManager", "XmPushservice had inited");
            PushErrorCode.INIT_FAIL.logFailure("XmPushManager", "XmPushservice had inited");
            return;
        }
        Logger.d("XmPushManager", "XmPushservice start init");
        if (this.config == null) {
            return;
        }
        if (client != null) {
            this.httpClient = client;
        }
        initialized = true;
        // A default uploader is created only when neither an existing nor a configured one exists.
        // A fresh PushParamsProvider replaces the supplier whenever the config has none.
        if (statUploader == null && this.config.statUploader == null) {
            statUploader = new PushStatReporter(ctx);
        }
        if (this.config.paramsSupplier == null) {
            paramsSupplier = new PushParamsProvider(ctx);
        }
        XmAppHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                PushStat.init(ctx);
                // config is volatile and read again here, so a setConfig(null) made in the
                // meantime is reported as an init failure.
                if (config == null) {
                    PushErrorCode.INIT_FAIL.logFailure("XmPushManager", "XmPushservice register mInitConfig == null");
                    Logger.w("XmPushManager", "XmPushservice register mInitConfig == null");
                    return;
                }
                if (config.enableNotification) {
                    IntentFilter filter = new IntentFilter(GeTuiConstants.serviceClassName);
                    // Removes any earlier receiver first, so repeated init work does not leave two
                    // registered receivers.
                    unregisterGetuiReceiver(ctx);
                    getuiReceiver = new XmGetuiLocalBroadCastReceiver();
                    // Senders must hold the permission named by the package name plus
                    // GeTuiConstants.permissionSend.
                    String permission = ctx.getPackageName() + GeTuiConstants.permissionSend;
                    // The overload with flags exists from API 33. The receiver is marked exported
                    // so broadcasts from outside the app can reach it, still gated by the
                    // permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ctx.registerReceiver(getuiReceiver, filter, permission, null, Context.RECEIVER_EXPORTED);
                    } else {
                        ctx.registerReceiver(getuiReceiver, filter, permission, null);
                    }
                    registerGuardActivity(ctx);
                    PushManager.getInstance().preInit(ctx);
                    PushManager.getInstance().initialize(ctx);
                    if (config.enableStat) {
                        // Silent time is set only while GeTui has no client id yet.
                        if (TextUtils.isEmpty(com.igexin.sdk.PushManager.getInstance().getClientid(ctx))) {
                            com.igexin.sdk.PushManager.getInstance().setSilentTime(ctx, 23, 0);
                        }
                    }
                }
            }
        });
    }

    @Nullable
    public UserInfo2 getUserInfo() {
        return null;
    }

    /**
     * Any failure, including a missing method, is printed and ignored so the rest of init
     * continues.
     */
    private void registerGuardActivity(Context context) {
        // registerPushActivity is not public, so it is invoked via reflection
        try {
            Class<?>[] argsClass = new Class[]{Context.class, Class.class};
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", argsClass);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), context, GeTuiGuardTempActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getUserInfo();
    }

    public interface UserInfo2 {
    }

    /**
     * Receives error messages only; success is not reported through this interface.
     */
    public interface ErrorCallback<T> {
        void onError(String msg);
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Nullable
    public IXmPushReceiver getReceiver() {
        return receiver;
    }

    public IPushParamsSupplier getParamsSupplier() {
        return paramsSupplier;
    }

    public IPushGuardListener getGuardListener() {
        return guardListener;
    }

    public PushConfig getConfig() {
        return config;
    }

    public IPushProcessWorkListener getProcessWorkListener() {
        return processWorkListener;
    }

    public IPushStatUploader getStatUploader() {
        return statUploader;
    }

    public String getReceivedClientId() {
        return receivedClientId;
    }
}
