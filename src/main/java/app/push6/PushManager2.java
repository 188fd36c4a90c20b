/*
 * Static coordinator for push. It builds the push SDK config, schedules SDK initialization once
 * privacy consent is given and child protection is off, tracks the bound user id across login and
 * logout, and parses notification intents into a PushModel. pendingModel and pendingMessage are
 * shared with PushMessageReceiver, which sets them on a click, and are read by the intent parser
 * and landing checks here. The config must exist before init, so both entry points build it first
 * if XmPushManager has none, then post initXmPush to the main thread after a delay.
 */
package app.push6;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import login.UserInfoManager;

import app.async.TaskScheduler;
import app.child.ChildProtectManager;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.misc.PushArrivedTraceModel;
import app.misc.PushTraceManager;
import app.network.AppConfig2;
import app.permissions.NotificationPermissionManager;
import app.push4.PushConfig;
import app.push4.PushUserInfo;
import app.push4.PushUtils;
import app.push4.XmPushManager;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import app.util3.PrivacyPolicyChecker;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import okhttp3.OkHttpClient;

public class PushManager2 {
    /**
     * User id the push SDK was last bound with, or 0 after logout; login and logout compare
     * against it to skip redundant rebinds.
     */
    private static long lastUid;
    /**
     * Latest push model from a click or a parsed intent, read by isJumpType and the direct-landing
     * checks.
     */
    private static PushModel pendingModel;
    /**
     * Raw JSON of the last clicked push, used to recognise an intent whose message was already
     * parsed.
     */
    private static String pendingMessage;

    private static void initXmPush() {
        // Init runs only while the SDK reports it is not initialized. The error callback is
        // registered before init so that failures reported during init reach the log.
        if (!XmPushManager.getInstance().isInitialized()) {
            logDebug("initXmPushParamsAndTryInit: call init ");

            XmPushManager.getInstance().addInitCallback((step, msg) ->
                    Logger.e("XmPushManager", "error  type = " + String.valueOf(step) + "   msg = " + msg));
            Context context = BaseApplication.getMyApplicationContext();
            OkHttpClient mipushSecret = AppConfig2.getInstance().getOkHttpClient();
            XmPushManager.getInstance().init(context, mipushSecret);
        }
    }

    /**
     * Returns the msg_type query parameter of the trimmed URL, or null for an empty URL, a missing
     * parameter or a parse exception; a URL whose query holds msg_type=13 gives "13".
     */
    private static String parseMsgType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url.trim());
            return uri.getQueryParameter("msg_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the model to the main bundle's function action for routing, after copying url into
     * pushUrl. A trace is recorded only when routing succeeded and the model came from a push. Any
     * exception from the router lookup or from routing shows a toast and is logged.
     */
    public static void handlePushMessage(MainActivity activity, PushModel model) {
        if (model != null && activity != null) {
            logDebug("handlePushMsg pushModel messageType " + model.messageType);
            try {
                IMainFunctionAction action = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction();
                model.pushUrl = model.url;
                boolean handled = action.handleITing(activity, model);
                if (handled) {
                    if (model.isPush) {
                        new ZalviDorManager.TraceBuilder().setMetaId(28862).setServiceId("pushRequest")
                                .put("pushId", model.msgId).put("pushUrl", model.url).createTrace();
                    }
                }
                return;
            } catch (Exception e) {
                ToastUtil.showToast("主app功能插件初始化失败");
                logError("handlePushMsg pushModel messageType " + model.messageType);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a PushConfig from device and build information, then registers it together with the
     * message receiver. Both callers shown call this only when the SDK has no config yet.
     */
    private static void buildXmPushParams() {
        Context context = MainApplication.getInstance().realApplication.getApplicationContext();

        PushConfig xmPushParams = new PushConfig();
        xmPushParams.enablePush = PushUtils.isNotificationEnabled(context);
        xmPushParams.channel = BaseDeviceUtil.getChannelInApk(context);
        // Whatever the field names suggest, appSecret receives the app version string and appKey a
        // device id.
        xmPushParams.appSecret = DeviceUtil.getVersion(context);
        xmPushParams.appKey = DeviceUtil.getDeviceId2(context);
        xmPushParams.paramsSupplier = new PushParamsSupplier(context);
        xmPushParams.statUploader = new PushStatUploader(context);
        xmPushParams.userInfoProvider = new PushUserProvider();
        xmPushParams.enableNotification = true;
        xmPushParams.enableLog = SchemeConfig.debugMode;
        xmPushParams.debugMode = MmkvUtil.getDefaultStore().getBoolean("key_close_push_guard_local", false);
        int appVersion = ConfigDefaults.configVersion;
        // 1 and 6 are passed through, every other value maps to 4
        int i = 1;
        if (appVersion != 1) {
            i = 6;
            if (appVersion != 6) {
                i = 4;
            }
        }
        xmPushParams.platformType = i;
        XmPushManager.getInstance().setConfig(context, xmPushParams);
        // Incoming SDK messages and clicks are delivered to PushMessageReceiver.
        XmPushManager.getInstance().setReceiver(new PushMessageReceiver());
    }

    /**
     * Returns at once if a config already exists, so it acts only before any config has been
     * built. Otherwise it records the current uid and, with privacy consent, builds the config and
     * posts initXmPush after 1000 ms. Child protection status is captured now, so a change before
     * the task runs has no effect. Without consent nothing is built, but lastUid is still updated.
     */
    public static void initIfNeeded() {
        logDebug("initXmPushParamsAndTryInit ");
        PushConfig config = XmPushManager.getInstance().getConfig();
        if (config != null) {
            return;
        }
        lastUid = UserInfoManager.getUid2();
        Application apk = MainApplication.getInstance().realApplication;
        boolean childOpen = ChildProtectManager.isOpen(apk);
        Context context = BaseApplication.getMyApplicationContext();
        if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            config = XmPushManager.getInstance().getConfig();
            if (config == null) {
                buildXmPushParams();
            }
            TaskScheduler.postMainDelayed(() -> {
                logDebug("initXmPushParamsAndTryInit delay 7 seconds");
                if (!childOpen) {
                    initXmPush();
                }
            }, 1000L);
        }
    }

    /**
     * Registers the app-status listener and enables push tracing before the consent check, so both
     * happen even without consent. With consent it builds the config if absent, requests
     * notification permission, and posts initXmPush after 3000 ms unless child protection was on
     * when this was called.
     */
    @SuppressLint("StaticFieldLeak")
    public static void initOnMainActivity(MainActivity activity) {
        PushAppStatusHandler.getInstance().register();
        PushTraceManager.Companion.setEnabled(true);
        boolean childOpen = ChildProtectManager.isOpen(activity);

        logDebug("initPush childProtect open: " + childOpen);
        Logger.logToFile("miPushinitPush childProtect open: " + childOpen);

        lastUid = UserInfoManager.getUid2();
        Context context = BaseApplication.getMyApplicationContext();
        if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            return;
        }

        PushConfig config = XmPushManager.getInstance().getConfig();
        if (config == null) {
            buildXmPushParams();
        }
        NotificationPermissionManager.getInstance().checkAndRequestNotificationPermission(BaseApplication.getMainActivity());

        TaskScheduler.postMainDelayed(() -> {

            if (!childOpen) {
                initXmPush();
            }
        }, 3000L);
    }

    /**
     * All three helpers log under one tag with a shared prefix, so push logs can be filtered
     * together.
     */
    public static void logDebug(String msg) {
        Logger.d("PUSH_TAG", "PushLog: " + msg);
    }

    public static void logError(String msg) {
        Logger.e("PUSH_TAG", "PushLog: " + msg);
    }

    public static void logInfo(String msg) {
        Logger.i("PUSH_TAG", "PushLog: " + msg);
    }

    /**
     * True only when the NOTIFICATION extra is present and true and a push_message extra exists; a
     * null intent gives false.
     */
    public static boolean hasPushExtra(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.hasExtra("NOTIFICATION") && intent.getBooleanExtra("NOTIFICATION", false) && intent.hasExtra("push_message");
    }

    /**
     * Returns the cached pendingModel when the intent carries the same JSON recorded by
     * setPendingMessage, which avoids a reparse. Otherwise it parses the JSON with Gson, caches
     * the result and marks it as a push. Parse failures return null.
     */
    public static PushModel parsePushModel(Intent intent) {
        if (!hasPushExtra(intent)) {
            return null;
        }
        try {
            if (pendingMessage != null && pendingMessage.equals(intent.getStringExtra("push_message")) && pendingModel != null) {
                return pendingModel;
            }
            Gson gson = new Gson();
            String messageJson = intent.getStringExtra("push_message");
            PushModel pushModel = gson.fromJson(messageJson, PushModel.class);
            pendingModel = pushModel;
            // If Gson yields null, this field access throws and the catch returns null.
            pendingModel.isPush = true;
            return pendingModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Times out the current arrived-push trace only when its message id equals the model's
     * non-empty msgId; a mismatch or any null leaves the trace alone.
     */
    public static void clearMatchedNotification(PushModel pushModel) {
        PushTraceManager.Companion companion = PushTraceManager.Companion;
        PushArrivedTraceModel currentModel = companion.getCurrentModel();
        if (pushModel != null && !TextUtils.isEmpty(pushModel.msgId) && currentModel != null &&
                currentModel.getMessageId() != null && currentModel.getMessageId().equals(pushModel.msgId)) {
            companion.getInstance().traceTimeout();
        }
    }

    public static void setPendingModel(PushModel pushModel) {
        pendingModel = pushModel;
    }

    /**
     * Set by PushMessageReceiver on a click, so the next parsePushModel for an intent with the
     * same message returns the stored model.
     */
    public static void setPendingMessage(String message) {
        pendingMessage = message;
    }

    /**
     * Comparison is on strings: msg_type=13 returns true, while a missing type or "013" returns
     * false.
     */
    public static boolean isMsgType13(PushModel pushModel) {
        if (pushModel == null) {
            return false;
        }
        String pushMsgType = parseMsgType(pushModel.url);
        if (TextUtils.isEmpty(pushMsgType)) {
            return false;
        }
        String type = String.valueOf(13);
        return type.equals(pushMsgType);
    }

    /**
     * Judges pendingModel rather than an argument: true when its URL's msg_type is 11, 14, 52,
     * 201, 217 or 330, compared as strings.
     */
    public static boolean isJumpType() {
        if (pendingModel == null) {
            return false;
        }
        String pushMsgType = parseMsgType(pendingModel.url);
        if (TextUtils.isEmpty(pushMsgType)) {
            return false;
        }
        return String.valueOf(11).equals(pushMsgType) || String.valueOf(14).equals(pushMsgType) ||
                String.valueOf(52).equals(pushMsgType) || String.valueOf(201).equals(pushMsgType) || String.valueOf(217).equals(pushMsgType) || String.valueOf(330).equals(pushMsgType);
    }

    /**
     * True only when pendingModel has directLanding 1 and a jump msg_type; directLanding 1 with
     * msg_type 52 gives true, and with 13 gives false.
     */
    public static boolean isDirectLanding1() {
        boolean state = false;
        if (pendingModel == null) {
            return state;
        }
        if (pendingModel.directLanding != 1) {
            return false;
        }
        return isJumpType();
    }

    /**
     * Same check as isDirectLanding1, but it requires directLanding 2.
     */
    public static boolean isDirectLanding2() {
        boolean state = false;
        if (pendingModel == null) {
            return state;
        }
        if (pendingModel.directLanding != 2) {
            return false;
        }
        return isJumpType();
    }

    /**
     * Does nothing when the uid equals lastUid. Otherwise it makes sure the SDK is initialized,
     * records the new uid, and binds the user after 2000 ms. PushUserProvider reads the token and
     * uid when the bind runs, not when it is scheduled.
     */
    public static void updatePushOnUserLogin() {
        logDebug("updatePushOnUserLogin");
        long uid = UserInfoManager.getUid2();
        if (lastUid == uid) {
            logDebug("updatePushOnUserLogin uid未变化");
            return;
        }
        initXmPush();
        lastUid = UserInfoManager.getUid2();
        PushUserProvider userInfo = new PushUserProvider();
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                logDebug("updatePushOnUserLogin updateOnUserLogin delay 2m");

                XmPushManager.getInstance().bindUser(BaseApplication.getMyApplicationContext(), userInfo);
            }
        }, 2000L);
    }

    /**
     * Needs an existing config. Returns early when both the remembered uid and the current uid are
     * 0, since no user is bound. Otherwise it clears lastUid and unbinds with an anonymous user
     * info that carries the old uid and an empty token.
     */
    public static void updatePushOnUserLogout() {
        logDebug("updatePushOnUserLogout");
        PushConfig config = XmPushManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        // Copied before lastUid is zeroed, so the unbind targets the user that was bound before.
        long oldUid = lastUid;
        long newUid = UserInfoManager.getUid2();
        if (oldUid == 0L && newUid == 0L) {
            logDebug("updatePushOnUserLogout oldUid newUid 都未0 ");
            return;
        }
        lastUid = 0L;
        PushUserInfo userInfo = new PushUserInfo() {
            @Override
            public String getToken() {
                return "";
            }

            @Override
            public long getUserId() {
                return oldUid;
            }
        };
        XmPushManager.getInstance().unbindUser(BaseApplication.getMyApplicationContext(), userInfo);
    }
}
