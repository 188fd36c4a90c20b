/*
 * Loads, caches and refreshes the device OAID and its hash, sharing both through static fields
 * with the player and ad reporting. After a privacy check, requestOaidInternal reads the stored
 * value, migrating it once from TingDataStore. It then hashes the value and hands both to
 * PlayerManager. Unless told to use only the cache, it may start the OAID SDK at most once per 24
 * hours, either on a background executor or inline. The SDK callback updates the static fields,
 * persists both values in the secondary MMKV store and triggers launch reports.
 */
package app.support2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.host.util.common.CommonUtils;

import app.abtest.ConfigCenterImpl;
import app.push4.PushUtils;
import app.stats2.ToastUtil;
import app.config3.SchemeConfig;
import app.storage2.MmkvUtil;
import app.util3.AppForegroundUtil;
import app.util3.BackgroundExecutor;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataStore;
import adsdk.OceanEngineManager;
import adsdk.SyAdEventReporter;
import oaid.sdk.OaidCallback;
import oaid.sdk.OaidManager;
import player.PlayerManager;
import app.util3.DigestUtil;
import logging.ErrorLogger;

public class OaidHelper {
    /**
     * Public, and handed to the SDK unchanged by getPrivacyAgreeTime; it stays -1 until something
     * assigns it.
     */
    public static long privacyAgreeTime = -1;
    public static String oaid;
    private static boolean oaidSupported = false;
    private static String encryptedOaid;

    public static String getEncryptedOaid() {
        return encryptedOaid;
    }

    public static void requestOaid(Context context, boolean onlyUserMMKVCache) {
        // Always false here, so requestOaid never takes the debug path, and the config default for
        // using the SDK is false.
        boolean isOaidDebug = false;
        requestOaidInternal(context, onlyUserMMKVCache, isOaidDebug);
    }

    public static void requestOaidInternal(final Context context, boolean onlyUserMMKVCache, boolean isOaidDebug2) {
        // Only the SDK callback sets oaidSupported, so a value loaded from storage alone never
        // stops later calls from repeating the work below.
        if (oaidSupported && !TextUtils.isEmpty(oaid)) {
            return;
        }
        if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            Logger.logToFile("OAIDUtil", "隐私未同意");
            return;
        }
        oaid = MmkvUtil.getSecondaryStore().getString("key_ad_oaid_value", null);
        // Null means the MMKV key was never written, so the value is moved from the older store,
        // which is then cleared. Writing "" for a missing value makes the key exist, so this
        // migration runs at most once.
        if (oaid == null) {
            oaid = TingDataStore.getInstance(context).getDecryptedString("key_ad_oaid_value");
            TingDataStore.getInstance(context).remove("key_ad_oaid_value");
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
            MmkvUtil.getSecondaryStore().putString("key_ad_oaid_value", oaid);
        }
        // encryptOaid returns null or empty input unchanged, so an empty id gives an empty hash.
        encryptedOaid = encryptOaid(oaid);
        // In the pushservice process the method stops after hashing, with no player update and no
        // SDK start.
        if (!PushUtils.isCurrentProcess(context, "pushservice")) {
            PlayerManager.getInstance(context).updateOaid(oaid, encryptedOaid);
            Logger.logToFile("OAIDUtil", "onlyUseSp = " + onlyUserMMKVCache + "   encrypt=" + encryptedOaid + "     old=" + (oaid != null ? oaid.length() : 0));
            if (!onlyUserMMKVCache) {
                boolean useSdk = false;
                if (isOaidDebug2) {
                    try {
                        Logger.logToFile("OAIDUtil", "oaidVersion=" + "3.0.2");
                        ToastUtil.showToast("oaid sdk 更新了,请到OAIDUtil里面更新OAID_VERSION 和 OAID_APP_VERSION 并且将 OAID_CONFIG_DEFAULT 设置为false");
                        useSdk = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean userSdk2 = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "use_miit_mdid_sdk", useSdk);
                Logger.logToFile("OAIDUtil", "userSdk = " + userSdk2);
                if (userSdk2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // 86400000 ms is 24 hours. For example, a last attempt three hours ago gives
                    // 10800000 < 86400000, so the method returns. The timestamp is written before
                    // the SDK starts, so a failed attempt still counts.
                    if (currentTimeMillis - TingDataStore.getInstance(context).getLong2("key_ad_oaid_time") < 86400000) {
                        Logger.logToFile("OAIDUtil", "timeOver");
                        return;
                    }
                    TingDataStore.getInstance(context).putLong("key_ad_oaid_time", currentTimeMillis);
                    Logger.logToFile("OAIDUtil", "isMainThread1 " + (Looper.myLooper() == Looper.getMainLooper()));
                    // The debug path initializes synchronously on the caller's thread and ignores
                    // use_thread_init_oaid.
                    if (isOaidDebug2) {
                        initOaidSdk(context, currentTimeMillis);
                        return;
                    }
                    final long timeStart = currentTimeMillis;
                    // Defaults to true, so the SDK starts on BackgroundExecutor; if the config
                    // turns it off, it runs inline on the current thread.
                    boolean useThread = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "use_thread_init_oaid", true);
                    Runnable thread = new Runnable() {
                        @Override
                        public void run() {
                            Logger.logToFile("OAIDUtil", "isMainThread2 " + (Looper.myLooper() == Looper.getMainLooper()));
                            OaidHelper.startOaidSdk(context, timeStart);
                        }
                    };
                    if (useThread) {
                        BackgroundExecutor.execute(thread);
                    } else {
                        thread.run();
                    }
                }
            }
        }
    }

    /**
     * Package-private hop that lets the Runnable above reach the private initOaidSdk.
     */
    static void startOaidSdk(Context context, long timeStart) {
        initOaidSdk(context, timeStart);
    }

    private static void initOaidSdk(final Context context, final long timeStart) {
        try {
            OaidManager.getInstance().init(context, SchemeConfig.debugMode, new OaidCallback() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    // A null supplier or an unsupported device leaves the stored values untouched
                    // and sends no launch report; only the elapsed time is logged.
                    if (idSupplier != null) {
                        setOaidSupported(idSupplier.isSupported());
                        if (isOaidSupported()) {
                            oaid = idSupplier.getOAID();
                            setEncryptedOaid(encryptValue(oaid));
                            // The player gets the fresh values only while the app is in the
                            // foreground, but both values are persisted either way.
                            if (AppForegroundUtil.isForeground(CommonUtils.getAppContext())) {
                                PlayerManager.getInstance(CommonUtils.getAppContext()).updateOaid(oaid, peekEncryptedOaid());
                            }
                            MmkvUtil.getSecondaryStore().putString("key_ad_oaid_value", oaid);
                            MmkvUtil.getSecondaryStore().putString("key_ad_oaid_encrypt_value", peekEncryptedOaid());
                            // Launch reports go out after a supported id, after a certificate init
                            // failure, and after an exception in init, so ad reporting continues
                            // even without an id.
                            OceanEngineManager.reportLaunch();
                            SyAdEventReporter.reportLaunchDelayed();
                        }
                    }
                    Logger.logToFile("OAIDUtil", "结果返回了=" + (System.currentTimeMillis() - timeStart));
                }

                @Override
                public long getPrivacyAgreeTime() {
                    Logger.logToFile("OAIDUtil", "privacyAgreeTime = " + privacyAgreeTime);
                    return privacyAgreeTime;
                }

                @Override
                public void onCertInitFail() {
                    XDCSCollectUtil.statErrorToXDCS("OAIDCertInitFail", "CertInitFail");
                    OceanEngineManager.reportLaunch();
                    SyAdEventReporter.reportLaunchDelayed();
                }
            });
            Logger.logToFile("OAIDUtil", "initCallback 耗时 = " + (System.currentTimeMillis() - timeStart));
        } catch (Throwable th) {
            th.printStackTrace();
            // Debug builds rethrow, which skips the error log and the launch reports below.
            if (SchemeConfig.debugMode) {
                throw new RuntimeException(th);
            }
            ErrorLogger.logError("OAIDUtil", "OAIDUtil", th);
            OceanEngineManager.reportLaunch();
            SyAdEventReporter.reportLaunchDelayed();
        }
    }

    /**
     * These package-private accessors let the anonymous callback read and write the private static
     * state.
     */
    static String peekEncryptedOaid() {
        return encryptedOaid;
    }

    static boolean isOaidSupported() {
        return oaidSupported;
    }

    static void setEncryptedOaid(String str) {
        encryptedOaid = str;
    }

    static String encryptValue(String str) {
        return encryptOaid(str);
    }

    static void setOaidSupported(boolean z) {
        oaidSupported = z;
    }

    private static String encryptOaid(String str) {
        return !TextUtils.isEmpty(str) ? DigestUtil.md5Hex(str) : str;
    }
}
