/*
 * Holds the signed-in user's login record for the app and routes every login request. The
 * constructor loads the record once from up to three stores (the older preferences, the
 * multi-process "loginforesult" preferences, MMKV), moving it to the "loginforesult_new" key, then
 * sets a ready flag under a lock that blocking readers wait on. Static entry points choose between
 * the free-password page, a one-key login from the "login" bundle, a half-screen activity or
 * LoginActivity. onLoginStateChanged applies login, logout and user switches: it notifies
 * listeners, updates accounts and player state, then persists the record directly or through a
 * profile fetch. In the player process, preference changes to the new key are parsed back into
 * memory, and static helpers call getCurrentInstance, so getInstance must have run first.
 */
package login;

import app.core.CacheStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.analytics.MobclickAgent;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.constants.LoginByConstants;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.manager.request.ParamProcessor;
import com.obratec.ting.android.host.model.account.LoginInfoModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ToJsonTask;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.BindLoginInfoModel;
import com.obratec.ting.android.loginservice.model.LogoutModel;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.opensdk.util.MultiProcessSharedPreferences;
import com.obratec.ting.android.xmutil.Logger;

import app.router.BundleRouter;
import app.async.TaskScheduler;
import app.push6.PushManager2;
import app.util3.AppForegroundUtil;
import app.util3.BackgroundExecutor;
import app.util3.JsonParseTask;
import app.util3.PrefsStore;
import app.util3.TingDataHelper;
import app.storage2.MmkvUtil;
import app.storage2.MmkvUtilBase;
import app.support2.LoginAccountManager;
import app.support2.LoginTracker;
import app.chat.message.LoginCallback;
import login3.LoginHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import player.PlayerManager;
import profile.UserProfile;
import callback.ResultCallback;
import store.PreferenceStore;
import app.trace.support.ErrorReporter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Registered in the constructor as a listener on the multi-process preferences, so writes made in
 * one process reach onSharedPreferenceChanged in the others.
 */
public class UserInfoManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Time of the previous recordStep call; loadStoredLogin resets it at the start of loading so
     * the first step measures from there.
     */
    private static long lastStepTime;
    /**
     * Step timings collected during loadStoredLogin; set to null when loading ends, after which
     * recordStep starts a fresh builder.
     */
    private static StringBuilder stepLog = new StringBuilder();
    /**
     * Filled only when loading took longer than 10 seconds in the main process; stays null
     * otherwise.
     */
    public static String longLaunchLog;
    private static volatile UserInfoManager instance;
    public static boolean loginPending;
    public static boolean loginFlowActive;

    /**
     * Returns the input unchanged when it is empty, when uriChannel is unset, or when parsing
     * throws. Otherwise it appends one query parameter named by fromUriKey; for example, with
     * uriChannel "x", a URI whose query is "a=1" comes back with "a=1&fromUri=x".
     */
    public static String appendFromUri(String input) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(uriChannel)) {
            return input;
        }
        try {
            Uri uri = Uri.parse(input);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(fromUriKey, uriChannel);
            uri = builder.build();
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }
    }

    /**
     * Public and non-final, so any caller can change the parameter name that appendFromUri adds.
     */
    public static String fromUriKey = "fromUri";
    /**
     * Null until assigned elsewhere, and while it is null or empty appendFromUri adds nothing.
     */
    public static String uriChannel;

    /**
     * Stops playback only when the current item is a paid Track, then clears web cookies and the
     * stored login keys; a null context does nothing.
     */
    public static void clearLoginCaches(Context context) {
        if (context == null) {
            return;
        }
        PrefsStore prefsStore = TingDataHelper.getInstance(context);
        PlayableModel playableModel = PlayerManager.getInstance(context).getCurrentPlayable();
        if (playableModel != null && playableModel instanceof Track && ((Track) playableModel).isPaid()) {
            PlayerManager playerManager = PlayerManager.getInstance(context);
            playerManager.stopPlay(60129);
            playerManager.resetPlayer();
        }

        CookieSyncManager.createInstance(context);
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();

        // Cookie errors are caught and printed, so the preference removals below still run when
        // the cookie manager fails.
        try {
            cookieManager.removeExpiredCookie();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Both the old-format and new-format login keys are removed from this store, along with
        // the bind-phone JSON and the login bubble flags.
        prefsStore.remove2("loginforesult");
        prefsStore.remove2("loginforesult_new");
        prefsStore.remove2("password");
        prefsStore.remove2("timeline");
        prefsStore.remove2("TINGMAIN_KEY_BINDPHONE_JSON");
        prefsStore.remove2("TINGMAIN_KEY_BINDPHONE_JSON_NEW");
        prefsStore.remove2("key_login_bubble_shown");
        prefsStore.remove2("key_login_bubble_shown_version");
        // This preference is written as 9 rather than removed.
        prefsStore.putInt2("category_content_gender", 9);
    }

    /**
     * The context given to the first getInstance call; contexts passed to later calls are ignored.
     */
    private final Context appContext;

    public static boolean loginActivityStarted;
    public static boolean halfScreenStarted;
    /**
     * Copy-on-write list, so callbacks added or removed while the notification loops in
     * onLoginStateChanged run do not disturb the current iteration.
     */
    private List<LoginCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set to true after a fetched or supplied profile has been applied.
     */
    private boolean updateSucceeded = false;
    /**
     * Monitor shared by loadStoredLogin, which sets dataReady and calls notifyAll under it, and
     * waitForReady, which waits on it.
     */
    private static final Object lock = new Object();
    private volatile boolean dataReady;
    /**
     * The current login record; null means logged out. It is read through awaitLoginInfo so that
     * callers never see it before loading has finished.
     */
    private volatile LoginInfoModelNew loginInfo;
    /**
     * One preferences file holding both the old-format key "loginforesult" and the new-format key
     * "loginforesult_new".
     */
    private final MultiProcessSharedPreferences prefs;
    /**
     * True from a login that carries a token until fetchMineProfile reports any outcome;
     * onLoginStateChanged clears it on entry.
     */
    private boolean tokenRefreshing;
    /**
     * Last uid seen. loadStoredLogin seeds it, and the player process compares each parsed record
     * against it to detect a user change.
     */
    private long userId;
    /**
     * 0 when nothing is stored, when the stored text is not a number, or after a logout.
     */
    private int gender = 0;
    /**
     * True until the player process has parsed its first preference change, so that first parse
     * never restarts playback.
     */
    private boolean needsRefresh = true;
    /**
     * Set only by doLogin for loginBy 20 and never reset in this class.
     */
    public static boolean fromProfileTab;

    /**
     * The listener is registered before loadStoredLogin runs, and the load runs on the thread that
     * calls getInstance, so that first call blocks until every migration step has finished.
     */
    private UserInfoManager(Context context) {
        this.appContext = context;
        LoginManager.getInstance().setConfig(context, new LoginRequestSender(context));
        this.prefs = new MultiProcessSharedPreferences(context, "loginforesult");
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        this.loadStoredLogin();
    }

    /**
     * Returns the singleton without creating it, so it is only usable after getInstance has run
     * once.
     */
    @NonNull
    public static UserInfoManager getCurrentInstance() {
        return instance;
    }

    /**
     * Blocks until loading is done, and returns "" rather than null when logged out or when the
     * nickname is empty.
     */
    public static String getNickname() {
        LoginInfoModelNew info = getCurrentInstance().awaitLoginInfo();
        String nick = "";
        if (info != null) {
            nick = info.getNickname();
        }

        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    /**
     * Double-checked locking over the volatile instance field, so only one constructor run, and
     * therefore one load, ever happens.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * awaitLoginInfo is read once, so the null check and getToken see the same login record.
     */
    public static String getToken2() {
        LoginInfoModelNew info = getCurrentInstance().awaitLoginInfo();
        return info != null ? info.getToken() : "";
    }

    /**
     * Reads the record once and returns 0 when logged out.
     */
    public static long getUid2() {
        LoginInfoModelNew info = getCurrentInstance().awaitLoginInfo();
        return info != null ? info.getUid() : 0L;
    }

    /**
     * Requires a non-empty token as well as a record, so a record whose token is empty counts as
     * logged out.
     */
    public static boolean isLoggedIn() {
        LoginInfoModelNew info = getCurrentInstance().awaitLoginInfo();
        return info != null && !TextUtils.isEmpty(info.getToken());
    }

    /**
     * Default source is loginBy 1, with no guide flag, link or extras.
     */
    public static void loginWithDefault(Context context) {
        loginWithType(context, 1);
    }

    public static void loginWithType(Context context, @LoginByConstants.LoginBy int loginBy) {
        loginWithChannel(context, loginBy, false, null);
    }

    /**
     * A null options object opens nothing.
     */
    public static void loginWithOptions(Context context, @LoginByConstants.LoginBy int loginBy, LoginOptions options) {
        if (options != null) {
            doLogin(context, loginBy, options.useNewLogin, options.giftLink, options.extras, options.enabled);
        }
    }

    /**
     * Passes enabled as true and no extras, so this path can still reach the one-key login.
     */
    public static void loginWithChannel(Context context, @LoginByConstants.LoginBy int loginBy, boolean guide, String link) {
        doLogin(context, loginBy, guide, link, null, true);
    }

    public static void loginWithExtras(Context context, @LoginByConstants.LoginBy int loginBy, Bundle extras) {
        doLogin(context, loginBy, false, null, extras, true);
    }

    /**
     * Central login entry point. loginBy 20 marks the source as the profile tab, and 1000 is
     * tracked as a change-user step. A null context returns only after the pending login action has
     * been cleared.
     */
    public static void doLogin(Context context, @LoginByConstants.LoginBy int loginBy, boolean guide, String link, Bundle extras, boolean enabled) {
        PendingLoginAction.getInstance().clearPendingAction();
        if (context == null) {
            return;
        }
        if (loginBy == 20) {
            LoginTracker.traceClickFrom("normal", "我页底tab");
            fromProfileTab = true;
        } else {
            LoginTracker.traceClickFrom("normal", "");
        }

        // The failure reason is traced only when the caller enabled one-click login and it is
        // unavailable for this loginBy. The SIM check comes first, so a device without a SIM
        // reports that reason even for loginBy 1000.
        boolean isNewLoginEnabled = LoginHelper.isOneClickLoginEnabled(loginBy);
        if (enabled && !isNewLoginEnabled) {
            if (!CommonUtils.hasSimCard(context)) {
                LoginTracker.LoginErrorType step = LoginTracker.LoginErrorType.NO_INSTALL_SIM_CARD;
                LoginTracker.traceOneKeyLogin("normal", step.getErrorCode(), step.getErrorMessage());
            } else if (loginBy == 1000) {
                LoginTracker.LoginErrorType step = LoginTracker.LoginErrorType.CHANGE_USER;
                LoginTracker.traceOneKeyLogin("normal", step.getErrorCode(), step.getErrorMessage());
            }
        }

        // NewUserLoginGate may choose the new-user login only when there is no guide flag and no extras.
        // Otherwise the normal routing runs directly.
        if (!guide && extras == null && isNewLoginEnabled) {
            // The gate gets two actions: one that opens the new-user one-key login, and one that
            // falls back to routeLogin with the same arguments.
            NewUserLoginGate.INSTANCE.performLogin(
                    loginBy,
                    () -> openNewUserLogin(context, loginBy, link),
                    () -> routeLogin(isNewLoginEnabled, enabled, context, loginBy, guide, link, extras)
            );
        } else {
            routeLogin(isNewLoginEnabled, enabled, context, loginBy, guide, link, extras);
        }
    }

    // Migrates login data from older storage locations into the multi-process preferences.
    @WorkerThread
    private void loadStoredLogin() {
        // Both the local start and lastStepTime take the same timestamp, so step1's duration and
        // the 10-second check share a base.
        long startTime = lastStepTime = System.currentTimeMillis();
        // The oldest location is the general data store's "loginforesult" key.
        String migratedOldDefault = TingDataHelper.getInstance(this.appContext).getString("loginforesult");
        LoginInfoModelNew loadedInfo = null;
        recordStep("step1");
        if (!TextUtils.isEmpty(migratedOldDefault)) {
            // The old value is copied under the old-format key, so the conversion below turns it
            // into the new format.
            this.prefs.edit().putString("loginforesult", migratedOldDefault).apply();
            // Removing the old copy right after writing it means this branch runs at most once per
            // stored value.
            TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).remove2("loginforesult");
            recordStep("step2");
        }

        // Holds either the value migrated just above or one left by an earlier run whose
        // conversion did not finish.
        String oldModelJson = this.prefs.getString("loginforesult", "");
        recordStep("step3");
        if (!TextUtils.isEmpty(oldModelJson)) {
            // When the old key is non-empty the new key is not read in this call, even if parsing
            // returns null and loadedInfo stays null.
            LoginInfoModel oldModel = CommonUtils.parseLoginInfo(oldModelJson);
            recordStep("step4");
            if (oldModel != null) {
                loadedInfo = LoginHelper.convertToNew(oldModel);
                recordStep("step5");
                JsonParseTask<String> jsonTask = new JsonParseTask<>();
                // The old key is removed only inside the success callback, after the new JSON is
                // written, so a failed serialization leaves the old value for the next start to
                // convert again.
                jsonTask.toJsonAsync(loadedInfo, new JsonParseTask.ResultCallback<String>() {
                    @Override
                    public void onError(Exception exception) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        UserInfoManager.this.prefs.edit().putString("loginforesult_new", json).apply();
                        UserInfoManager.this.prefs.edit().remove("loginforesult").apply();
                    }
                });
                // The converted record is usable at once, before the asynchronous write has
                // finished.
                this.loginInfo = loadedInfo;
            }
        } else {
            String newModelJson = this.prefs.getString("loginforesult_new", "");
            recordStep("step6");
            if (!TextUtils.isEmpty(newModelJson)) {
                // Malformed JSON makes Gson throw here, and nothing in this method catches it.
                loadedInfo = new Gson().fromJson(newModelJson, LoginInfoModelNew.class);
                this.loginInfo = loadedInfo;
                recordStep("step7");
            } else if (AppForegroundUtil.isMainProcess(this.appContext)) {
                MmkvUtilBase mmkvStore = MmkvUtil.getStore("key_user_info_mmkv_file_name");
                String legacyModelJson = mmkvStore.getString("loginforesult");
                recordStep("step8");
                if (!TextUtils.isEmpty(legacyModelJson)) {
                    // commit is synchronous, so the record is stored in the preferences before the
                    // MMKV copy and its migration flag are removed.
                    this.prefs.edit().putString("loginforesult_new", legacyModelJson).commit();
                    mmkvStore.remove("loginforesult");
                    mmkvStore.remove("key_user_info_has_migration");
                    recordStep("step9");
                    loadedInfo = new Gson().fromJson(legacyModelJson, LoginInfoModelNew.class);
                    this.loginInfo = loadedInfo;
                    recordStep("step10");
                }
            }
        }

        recordStep("step11");
        // The saved account list is only loaded in the main process.
        if (AppForegroundUtil.isMainProcess(this.appContext)) {
            LoginAccountManager.getInstance().loadAccounts(this.appContext, true);
            recordStep("step12");
        }

        // Seeding userId lets the player process's change listener tell a real user switch from a
        // rewrite of the same user.
        if (loadedInfo != null) {
            userId = loadedInfo.getUid();
            MobclickAgent.onProfileSignIn("" + loadedInfo.getUid());
            recordStep("step13");
        }

        this.loadGender();
        // Gender is loaded before the flag is set. The flag is set and notifyAll is called while
        // holding the lock, so every thread in waitForReady wakes and sees dataReady true.
        synchronized (lock) {
            this.dataReady = true;
            lock.notifyAll();
        }
        recordStep("step14");
        // Example: if loading started at 0 ms and step14 is reached at 12000 ms, the step log is
        // written to the log and kept in longLaunchLog; at 8000 ms nothing is kept.
        if (System.currentTimeMillis() - startTime > 10000L && AppForegroundUtil.isMainProcess(CommonUtils.getAppContext()) && stepLog != null) {
            Logger.log("UserInfoMannage : longLanuch " + stepLog);
            longLaunchLog = stepLog.toString();
        }

        // Dropping the builder here means later recordStep calls in the main process begin a new
        // log.
        stepLog = null;
    }

    /**
     * A missing key leaves the field unchanged, and a non-numeric value sets it to 0.
     */
    private void loadGender() {
        String gender = TingDataHelper.getInstance(this.appContext).getString("key_user_gender");
        if (!TextUtils.isEmpty(gender)) {
            try {
                this.gender = Integer.parseInt(gender);
                return;
            } catch (NumberFormatException e) {
                this.gender = 0;
            }
        }

    }

    /**
     * Same as logoutWithCallback with no completion action.
     */
    public static void logout(Context context) {
        logoutWithCallback(context, null);
    }

    /**
     * Stored caches are cleared first, whatever the login state. When logged in, a one-shot cookie
     * processor is installed: the next time the request layer runs it, it unregisters itself,
     * posts onLoginStateChanged(null) and the runnable to the main thread, and returns the cookie
     * unchanged. Local logout therefore waits for that handler. When not logged in, the state is
     * cleared at once and the runnable is not called.
     */
    public static void logoutWithCallback(Context context, @Nullable Runnable runnable) {
        if (context == null) {
            return;
        }

        clearLoginCaches(context);
        if (isLoggedIn()) {
            CommonRequestM.getInstanse().setHandlerCommonCookie(new ParamProcessor() {
                @Override
                public String process(String cookie, String extra) {
                    CommonRequestM.getInstanse().setHandlerCommonCookie(null);
                    TaskScheduler.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            UserInfoManager.getCurrentInstance().onLoginStateChanged(null);
                            if (runnable != null) {
                                runnable.run();
                            }

                        }
                    });
                    return cookie;
                }
            });
            LoginRequest.logout(LoginManager.getInstance().getConfig(), new app.login3.LoginCallback<LogoutModel>() {
                @Override
                public void onError(int code, String msg) {
                    // A failed logout request drops any saved free-password auth code.
                    FreePasswordManager.removeAuthCode();
                }

                @Override
                public void onSuccess(@Nullable LogoutModel logoutModel) {
                    // The auth code is kept only when the server returns one. The default login
                    // page then opens only if fewer than 1000 ms have passed since the time stored
                    // under "key_last_logout_time". For example, a stored 5000 and a current 5600
                    // open it, while a current 6200 only logs.
                    if (logoutModel != null && !TextUtils.isEmpty(logoutModel.getAuthCode())) {
                        FreePasswordManager.saveAuthCode(logoutModel);
                        long lastLogoutTime = CacheStore.getInstance().getLong("key_last_logout_time");
                        if (System.currentTimeMillis() - lastLogoutTime < 1000L) {
                            UserInfoManager.loginWithDefault(CommonUtils.getAppContext());
                        } else {
                            Logger.log("FreePasswordManager : 接口超时不跳转到登录页");
                        }
                    } else {
                        FreePasswordManager.removeAuthCode();
                    }

                    // Push is updated on both success branches but not on a request error.
                    PushManager2.updatePushOnUserLogout();
                }
            });
        } else {
            getCurrentInstance().onLoginStateChanged(null);
        }

    }

    /**
     * Waits for the "login" bundle install callback and ignores callbacks for any other bundle by
     * name. An install error or a router exception leaves no page opened.
     */
    private static void openNewUserLogin(Context context, int loginBy, String from) {
        try {
            BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                @Override
                public void onInstallSuccess(BundleModel model) {
                    if (!Configure.loginBundleModel.bundleName.equals(model.bundleName)) {
                        return;
                    }

                    try {
                        ((LoginActionRouter) BundleRouter.getActionRouter("login")).getLoginFunctionAction().openNewUserOneKeyLogin(context, loginBy, from);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onLocalInstallError(Throwable exception, BundleModel model) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Priority order: a pending free-password page opens LoginActivity with that flag set;
     * otherwise the bundle's one-key login is used only when new login is available and enabled;
     * everything else goes to the half-screen login.
     */
    private static void routeLogin(boolean isNewLogin, boolean enabled, Context context, int loginBy, boolean guide, String from, Bundle extras) {
        if (FreePasswordManager.needOpenFreePasswordPage()) {
            startLoginActivity(context, loginBy, guide, from, extras, false, true);
        } else if (isNewLogin && enabled) {
            try {
                BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                        if (!Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
                            return;
                        }

                        try {
                            ((LoginActionRouter) BundleRouter.getActionRouter("login")).getLoginFunctionAction().openOneKeyLogin(context, loginBy, guide, from, extras);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onLocalInstallError(Throwable ex, BundleModel bundleModel) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            openHalfScreenLogin(context, loginBy, guide, from, extras);
        }

    }

    /**
     * getUid2 returns 0 without a record, so this also reports when called with no record at all;
     * the stack trace is sent with the report.
     */
    private void checkUidValid() {
        if (getUid2() <= 0L) {
            XDCSCollectUtil.statErrorToXDCS("loginSuccessUidSmall", Log.getStackTraceString(new Throwable()));
        }

    }

    // Collects per-step timings so that a slow startup can be logged.
    public static void recordStep(String step) {
        // Only the main process records steps. Example: steps at 1000 ms and 1250 ms append
        // "step=step2  time=250" for the second one.
        if (AppForegroundUtil.isMainProcess(CommonUtils.getAppContext())) {
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - lastStepTime;
            lastStepTime = currentTime;
            if (stepLog == null) {
                stepLog = new StringBuilder();
            }

            try {
                stepLog.append("step=").append(step).append("  time=").append(duration).append("\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sources for which login is not required go to LoginActivity instead. The half-screen class
     * comes from the "main" bundle router, and if that lookup fails nothing is started.
     */
    public static void openHalfScreenLogin(Context context, @LoginByConstants.LoginBy int loginBy, boolean guide, String fromUri, Bundle extras) {
        if (!LoginByConstants.isLoginRequired(loginBy)) {
            startLoginActivity(context, loginBy, guide, fromUri, extras, false, false);
        } else {
            Class<?> cls = null;
            try {
                cls = ((MainActionRouter) BundleRouter.getActionRouter("main")).getMainActivityAction().getHalfScreenLoginActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cls != null) {
                Intent intent = new Intent(context, cls);
                // A non-Activity context cannot start an activity in an existing task, so NEW_TASK
                // is added.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.putExtra("login_by", loginBy);
                if (!TextUtils.isEmpty(fromUri)) {
                    intent.putExtra("openChannel", fromUri);
                }

                if (extras != null) {
                    intent.putExtras(extras);
                }

                Activity topActivity = BaseApplication.getTopActivity();
                // Limits the explicit intent to this app's own package.
                intent.setPackage(context.getPackageName());
                // The start result is kept in halfScreenStarted, and the top activity's transition
                // is set to none so the half-screen appears without the default animation.
                halfScreenStarted = CommonUtils.startActivitySafely(context, intent);
                if (topActivity != null && !topActivity.isFinishing()) {
                    topActivity.overridePendingTransition(0, 0);
                }
            }
        }

    }

    private void resetLocalData() {
    }

    /**
     * Runs on logout and on user switch. It clears the search-history word, re-arms the new-user
     * gift tag and resets the nickname-request flag.
     */
    private void clearUserLocalTags() {
        TingDataHelper.getInstance(this.appContext).putString2("search_history_update_word", "");
        TingDataHelper.getInstance(this.appContext).putBoolean2("key_new_user_gift_tag", true);
        MmkvUtil.getDefaultStore().putBoolean("key_has_request_nick_name_info", false);

    }

    /**
     * Stored as text and read back by loadGender.
     */
    private void saveGender() {
        TingDataHelper.getInstance(this.appContext).putString2("key_user_gender", String.valueOf(this.gender));
    }

    /**
     * A non-null record is serialized in the background and committed to the new key; a null
     * record writes "". The player process's listener reads "" as logged out and clears its record
     * and uid.
     */
    private void saveLoginInfo() {
        if (this.loginInfo != null) {
            ToJsonTask.toJsonAsync(getCurrentInstance().awaitLoginInfo(), new ToJsonTask.JsonResultCallback() {
                @Override
                public void onResult(String json) {
                    UserInfoManager.this.prefs.edit().putString("loginforesult_new", json).commit();
                }
            });
        } else {
            this.prefs.edit().putString("loginforesult_new", "").commit();
        }

    }

    /**
     * The failure broadcast is sent only when the caller asked to notify.
     */
    private void broadcastUpdateFailure(boolean notify) {
        if (notify) {
            LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(new Intent("action_update_userinfo_data_fail"));
        }

    }

    /**
     * Changes the shared record in place, but only persists it when the caller then runs
     * saveLoginInfo. Empty profile strings keep the current values, verified is always copied, the
     * original-anchor flag is cleared and the VIP state is set to a fixed string. A gender of 0
     * leaves the stored gender alone.
     */
    private void applyProfile(@NotNull UserProfile profile) {
        LoginInfoModelNew info = this.awaitLoginInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(profile.getNickname())) {
                info.setNickname(profile.getNickname());
            }

            if (!TextUtils.isEmpty(profile.getLargeLogo())) {
                info.setMobileLargeLogo(profile.getLargeLogo());
            }

            if (!TextUtils.isEmpty(profile.getMiddleLogo())) {
                info.setMobileMiddleLogo(profile.getMiddleLogo());
            }

            if (!TextUtils.isEmpty(profile.getSmallLogo())) {
                info.setMobileSmallLogo(profile.getSmallLogo());
            }

            if (!TextUtils.isEmpty(profile.getMobile())) {
                info.setMobile(profile.getMobile());
            }

            info.setVerified(profile.isVerified());
            info.setAnchorIsOriginal(null);
            info.setUserVipState("登录游客状态");
            if (profile.getGender() != 0) {
                this.gender = profile.getGender();
                this.saveGender();
            }
        }

    }

    // Blocks until the stored login data has been loaded.
    private void waitForReady() {
        // The unlocked check skips the lock once loaded. An interrupt is printed and the loop
        // keeps waiting, so only dataReady ends the wait. Because the constructor sets the flag
        // before returning, the wait only matters for calls made while loading is still running.
        if (!this.dataReady) {
            synchronized (lock) {
                while (!this.dataReady) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * A finishing Activity context starts nothing. Extras are added last, so their keys replace
     * the ones set above. The start result is kept in loginActivityStarted.
     */
    public static void startLoginActivity(Context context, int loginBy, boolean guide, String fromUri, Bundle extras, boolean newLogin, boolean guideLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (((Activity) context).isFinishing()) {
            return;
        }

        intent.putExtra("login_by", loginBy);
        intent.putExtra("key_login_goto_guide_login_with_close", true);
        if (guide) {
            intent.putExtra("login_from_guide", guide);
        }

        if (!TextUtils.isEmpty(fromUri)) {
            intent.putExtra("openChannel", fromUri);
        }

        intent.putExtra("key_use_quick_login_key", newLogin);
        intent.putExtra("key_use_free_password_key", guideLogin);
        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.setPackage(context.getPackageName());
        loginActivityStarted = CommonUtils.startActivityWithAnim(context, intent, guide);
    }

    /**
     * Runs after every login with a token. It drops any free-password auth code, does QQ binding
     * and the push login update off the main thread, and runs checkMultiAldaTro when the install
     * callback returns the configured login bundle object itself.
     */
    public void onAppStart(Context context) {
        FreePasswordManager.removeAuthCode();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonRequestM.bindAppForQQ(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PushManager2.updatePushOnUserLogin();
            }
        });
        BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                if (bundleModel == Configure.loginBundleModel) {
                    try {
                        ((LoginActionRouter) BundleRouter.getActionRouter("login")).getLoginFunctionAction().checkMultiAldaTro();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onLocalInstallError(Throwable exception, BundleModel model) {
            }
        });
    }

    /**
     * Does not wait for loading. With no record the token is dropped, and saveLoginInfo still runs
     * and writes "".
     */
    public void updateToken(String token) {
        if (this.loginInfo != null) {
            this.loginInfo.setToken(token);
        }

        this.saveLoginInfo();
    }

    /**
     * Waits for loading, does nothing when logged out, and otherwise applies the profile and
     * persists the result.
     */
    public void updateProfile(@NotNull UserProfile profile) {
        this.waitForReady();
        if (this.loginInfo != null) {
            this.applyProfile(profile);
            this.saveLoginInfo();
        }

    }

    public void removeListener(LoginCallback listener) {
        if (this.listeners == null) {
            return;
        }
        this.listeners.remove(listener);
    }

    /**
     * Order matters here: analytics identity first, then the transition-specific work (logout,
     * login or user switch), then the field update, account save, profile fetch and logout
     * persistence. In non-main processes only the field is replaced.
     */
    public void onLoginStateChanged(@Nullable LoginInfoModelNew loginInfo) {
        this.waitForReady();
        this.tokenRefreshing = false;
        if (this.appContext == null) {
            return;
        }
        // Analytics falls back to the device id when logging out or when the uid is not positive.
        if (loginInfo == null || loginInfo.getUid() <= 0L) {
            MobclickAgent.onProfileSignIn(DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext()));
        } else {
            MobclickAgent.onProfileSignIn("" + loginInfo.getUid());
        }

        if (!AppForegroundUtil.isMainProcess(this.appContext)) {
            this.loginInfo = loginInfo;
            return;
        }

        // Logout: the old record is kept aside and the field is cleared before the callbacks run,
        // so they read a logged-out state while receiving the old record through
        // onLoginInfoUpdated.
        if (this.loginInfo != null && loginInfo == null) {
            LoginInfoModelNew loginInfo1 = this.loginInfo;
            if (this.listeners != null) {
                this.loginInfo = null;
                Iterator<LoginCallback> listIterator = this.listeners.iterator();

                while (listIterator.hasNext()) {
                    LoginCallback callback = listIterator.next();
                    if (callback != null) {
                        callback.onLoginInfoUpdated(loginInfo1);
                    } else {
                        listIterator.remove();
                    }
                }
            }

            // The saved account list is reloaded, the old uid is removed and the list is saved, so
            // the removed account does not reappear later.
            LoginAccountManager accountManager = LoginAccountManager.getInstance();
            accountManager.loadAccounts(this.appContext, false);
            accountManager.removeAccountByUid(loginInfo1.getUid());
            accountManager.saveAccounts(this.appContext);
            PlayerManager.getInstance(this.appContext).setLoggedIn(false);
            this.resetLocalData();
            this.clearUserLocalTags();
            Logger.logToFile("UserInfoMannage", "用户退出登录了  " + Log.getStackTraceString(new Throwable()));
            this.gender = 0;
            this.saveGender();
        } else if (this.loginInfo == null && loginInfo != null) {
            Logger.i("login", "login");
            PreferenceStore.onUserLogin(loginInfo);
            if (this.listeners != null) {
                Iterator<LoginCallback> listIterator = this.listeners.iterator();
                this.loginInfo = loginInfo;
                while (listIterator.hasNext()) {
                    LoginCallback callback = listIterator.next();
                    if (callback != null) {
                        Logger.i("login", "onLogin");
                        callback.onLoginInfoLoaded(loginInfo);
                    } else {
                        listIterator.remove();
                    }
                }
            }

            PlayerManager.getInstance(this.appContext).setLoggedIn(true);
            this.checkUidValid();
        } else if (this.loginInfo != null && loginInfo != null && this.loginInfo.getUid() != loginInfo.getUid()) {
            if (this.listeners != null) {
                Iterator<LoginCallback> listIterator = this.listeners.iterator();
                this.loginInfo = loginInfo;
                while (listIterator.hasNext()) {
                    LoginCallback callback = listIterator.next();
                    if (callback != null) {
                        callback.onLoginInfoLoaded(loginInfo);
                    } else {
                        listIterator.remove();
                    }
                }
            }

            PlayerManager.getInstance(this.appContext).setLoggedIn(true);
            // resetLocalData runs here only for a non-VIP user; the user tags are cleared either
            // way.
            if (!loginInfo.isVip()) {
                this.resetLocalData();
            }

            this.clearUserLocalTags();
            this.checkUidValid();
        }

        // Assigned on every path, including the same-uid case that no branch handled.
        this.loginInfo = loginInfo;
        if (loginInfo != null) {
            // Every non-null record is added to the saved accounts, including a same-uid refresh.
            LoginAccountManager.getInstance().addAccount(loginInfo);
            LoginAccountManager.getInstance().saveAccounts(this.appContext);
        }

        // A record with a token is persisted through fetchMineProfile, whose every outcome calls
        // saveLoginInfo. A record without a token is not written here.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getToken())) {
            this.tokenRefreshing = true;
            this.onAppStart(this.appContext);
            this.fetchMineProfile(true);
        }

        // Only a logout writes the empty record here and tells the error reporter.
        if (loginInfo == null) {
            this.saveLoginInfo();
            ErrorReporter.onUserLogout(this.appContext);
        }

        Logger.i("cf_test", "设置用户信息");
    }

    /**
     * Same result handling as fetchMineProfile's success path, but for a profile obtained
     * elsewhere, and tokenRefreshing is left unchanged.
     */
    public void onProfileLoaded(@Nullable UserProfile profile, boolean notifyUser) {
        if (profile != null) {
            this.updateProfile(profile);
            if (notifyUser) {
                LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(new Intent("action_update_userinfo_data_success"));
            }

            this.updateSucceeded = true;
        } else {
            this.saveLoginInfo();
            this.broadcastUpdateFailure(notifyUser);
        }

    }

    /**
     * Every outcome, including an exception thrown while starting the request, clears
     * tokenRefreshing and persists the record. A success or failure broadcast is sent only when
     * notifyUser is true.
     */
    public void fetchMineProfile(boolean notifyUser) {
        try {
            CommonRequestM.getMineUserProfile(new ResultCallback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile userProfile) {
                    UserInfoManager.this.tokenRefreshing = false;
                    if (userProfile != null) {
                        UserInfoManager.this.updateProfile(userProfile);
                        if (notifyUser) {
                            LocalBroadcastManager.getInstance(BaseApplication.getMyApplicationContext()).sendBroadcast(new Intent("action_update_userinfo_data_success"));
                        }

                        UserInfoManager.this.updateSucceeded = true;
                    } else {
                        UserInfoManager.this.saveLoginInfo();
                        UserInfoManager.this.broadcastUpdateFailure(notifyUser);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    UserInfoManager.this.tokenRefreshing = false;
                    UserInfoManager.this.saveLoginInfo();
                    UserInfoManager.this.broadcastUpdateFailure(notifyUser);
                }
            });
        } catch (Exception e) {
            this.tokenRefreshing = false;
            e.printStackTrace();
            this.saveLoginInfo();
            this.broadcastUpdateFailure(notifyUser);
        }

    }

    /**
     * Recreates the list if it is null and skips a listener already present, so registering twice
     * still gives one callback per event.
     */
    public void addListener(LoginCallback listener) {
        if (this.listeners == null) {
            this.listeners = new CopyOnWriteArrayList<LoginCallback>();
        }

        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    /**
     * Only the player process reacts, and only to the new-format key. A non-empty value is parsed
     * in the background and replaces the record; an empty value clears it and resets the uid to 0.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (!AppForegroundUtil.isPlayerProcess(this.appContext)) {
            Logger.i("cf_test", "main_______更新userinfo");
        } else {
            Logger.i("cf_test", "player_______更新userinfo");
            if ("loginforesult_new".equals(key)) {
                String json = this.prefs.getString(key, "");
                if (!TextUtils.isEmpty(json)) {
                    JsonParseTask<LoginInfoModelNew> parseTask = new JsonParseTask<>();
                    parseTask.parseJson(json, LoginInfoModelNew.class, new JsonParseTask.ResultCallback() {
                        @Override
                        public void onError(Exception exception) {
                        }

                        @Override
                        public void onSuccess(Object result) {
                            if (result instanceof LoginInfoModelNew) {
                                loginInfo = (LoginInfoModelNew) result;
                                Logger.i("cf_test", "player_______更新userinfo 成功");
                                // Example: userId 5 and a parsed uid 7 update userId to 7, and if
                                // an earlier parse already happened the player service replays the
                                // track. On the first parse only the uid is stored.
                                if (userId != loginInfo.getUid()) {
                                    userId = loginInfo.getUid();
                                    if (!needsRefresh) {
                                        XmPlayerService service = XmPlayerService.getInstance();
                                        if (service != null) {
                                            Logger.logToFile("userinfo change, playTrackOnTrackPlayQualityLevelChange");
                                            service.playTrackOnTrackPlayQualityLevelChange();
                                        }
                                    }
                                }

                                // Cleared after the first successful parse, whether or not the uid
                                // changed.
                                needsRefresh = false;
                            }

                        }
                    });
                } else {
                    this.loginInfo = null;
                    this.userId = 0L;
                }

            }
        }
    }

    /**
     * Reads the field without waiting for loading.
     */
    public int getGender() {
        return this.gender;
    }

    @Nullable
    public LoginInfoModelNew awaitLoginInfo() {
        this.waitForReady();
        return this.loginInfo;
    }

    /**
     * Takes up a phone binding left unfinished: a stored bind record (valid for three minutes)
     * opens the login page on the SMS bind step for its uid and bizKey.
     */
    public static void handleBindLoginInfo(Activity activity) {
        // Returns without action for a null activity or when there is no stored bind record or
        // login record in it. Unlike startLoginActivity it sets no package or task flag and always
        // starts from the given Activity.
        BindLoginInfoModel model = CommonUtils.getBindLoginInfo();
        if (activity == null || model == null || model.getLoginInfoModel() == null) {
            return;
        }
        LoginInfoModelNew loginInfo = model.getLoginInfoModel();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("shouldBindPhone", true);
        Bundle bundle = new Bundle();
        // The bind details travel as one bundle under the "data" extra, next to the
        // "shouldBindPhone" flag.
        bundle.putString("bizKey", loginInfo.getBizKey());
        bundle.putLong("uid", loginInfo.getUid());
        bundle.putBoolean("loginByEmail", model.isLoginByEmail());
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }
}
