/*
 * Scans local storage for privacy-risk items in the background and either reports them as tracking
 * events or prepares them for a warning dialog. checkRisk gates a scan by a local toggle, a remote
 * config value and a fifteen-day interval kept in shared preferences, and runs the scan in
 * reporting mode. scan configures the shared RiskScanner with a privilege flag and an exclusion
 * filter. Its callback keeps items of risk level 3 or above. In privileged mode it writes the
 * non-whitelisted items as text into pendingRiskReport for showRiskDialog; otherwise it posts one
 * event per item.
 */
package app.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;

import app.config3.SchemeConfig;
import app.util10.RiskScanner;
import app.routing.ServiceRouter;
import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;
import app.abtest.ConfigCenterImpl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import risk.collect.RiskItem;

/**
 * 检查类
 */

public class PrivacyRiskChecker {

    /**
     * Matched as substrings anywhere in a file's absolute path by the exclusion filter, so a
     * matching name at any depth excludes the path.
     */
    static String[] excludedDirs = new String[]{"app_xmrn","petAni","CMCoOSIEKjXzAAeavACUOR4K","off_res"};
    /**
     * Matched with endsWith against the absolute path, so these file types are skipped wherever
     * they are.
     */
    static String[] excludedSuffixes = new String[]{".html",".js",".css"};

    /**
     * Fifteen days in milliseconds: 15*24*60*1000 = 21,600,000 as an int, then times 60L gives
     * 1,296,000,000.
     */
    public static long checkIntervalMs = 15 * 24 * 60 * 1000 * 60L;

    /**
     * Set by a privileged scan that finds reportable items, and cleared when the warning dialog is
     * dismissed.
     */
    public static String pendingRiskReport;

    /**
     * Process-wide once flag for checkRisk. It stays false on the paths that return without
     * deciding, so those calls are evaluated again later.
     */
    private static boolean checked;
    private static final String KEY_AUTO_SCAN_TOGGLE = "key_auto_scan_toggle";

    /**
     * 自定义白名单 文件名->key
     */
    static Map<String, Set<String>> whitelistByFile = new HashMap<String, Set<String>>() {
        {
            // Exempts the key accountFlag when it appears in a file with exactly this name; only
            // the privileged-mode text applies this list.
            put("shanyan_share_data", Collections.singleton("accountFlag"));
        }
    };

    public static boolean isAutoScanEnabled(Context ctx) {
        return TingDataHelper.getInstance(ctx).getBooleanWithDefault(KEY_AUTO_SCAN_TOGGLE, true);
    }

    public static void setAutoScanEnabled(Context ctx, boolean enabled) {
        TingDataHelper.getInstance(ctx).putBoolean2(KEY_AUTO_SCAN_TOGGLE, enabled);
    }

    /**
     * Compares only the last path segment with the map's file names. For example, a path ending in
     * shanyan_share_data with key accountFlag is exempt. A null path is never exempt.
     */
    private static boolean isWhitelisted(RiskItem item) {
        String fileName = null;
        final String path = item.getPath();
        if (path != null) {
            File file = new File(path);
            fileName = file.getName();
        }
        if (fileName != null) {
            final Set<String> whitelist = whitelistByFile.get(fileName);
            if (whitelist != null && whitelist.contains(item.getKey())) {
                return true;
            }
        }
        return false;
    }

    private static void scan(Context context, boolean userPrivilege) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        // All scanner setup and the scan itself run on BackgroundExecutor. The context is held
        // weakly and falls back to the application context if it has been collected.
        BackgroundExecutor.execute(()->{
            RiskScanner.getInstance().setUserPrivilege(userPrivilege);
            // 返回 true 的文件不参与扫描
            RiskScanner.getInstance().setExcludeFilter(file -> {
                String absolutePath = file.getAbsolutePath();
                Context tempContext = contextWeakReference.get();
                if(tempContext == null){
                    tempContext = BaseApplication.getMyApplicationContext();
                }
                // Only the cache directory's own path is compared for equality here.
                if (TextUtils.equals(absolutePath,tempContext.getCacheDir().getAbsolutePath())){
                    return true;
                }
                for (String excludedDir : excludedDirs) {
                    if(absolutePath.contains(excludedDir)){
                        return true;
                    }
                }
                for (String suffix : excludedSuffixes) {
                    if(absolutePath.endsWith(suffix)){
                        return true;
                    }
                }

                return false;
            });
            Context tempContext = contextWeakReference.get();
            if(tempContext == null){
                tempContext = BaseApplication.getMyApplicationContext();
            }
            // A null report does nothing. Privileged mode builds dialog text, and reporting mode
            // sends events.
            RiskScanner.getInstance().scan(tempContext, (riskReport)-> {
                if (riskReport != null) {
                    if (userPrivilege) {
                        List<RiskItem> items = riskReport.getAllItems();
                        if (items.isEmpty()) {
                            Logger.d("RiskUtils", "没有发现高风险项目");
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        for (RiskItem item : items) {
                            // Items below level 3 and whitelisted items are left out. Each kept
                            // item adds key:value, path and reason lines, so empty text means
                            // nothing qualified.
                            if (item.getRiskLevel() < 3) {
                                continue;
                            }
                            if (isWhitelisted(item)) {
                                continue;
                            }
                            sb.append(item.getKey()).append(":").append(item.getValue()).append("\npath:").append(item.getPath()).append("\n").append("reason:").append(item.getReason()).append("\n");
                        }
                        String text = sb.toString();
                        if (TextUtils.isEmpty(text)) {
                            Logger.d("RiskUtils", "没有发现高风险项目");
                            return;
                        }
                        Activity activity = BaseApplication.getTopActivity();
                        Logger.d("RiskUtils", text);
                        // Nothing is stored or shown when there is no top activity or when the
                        // local toggle is off.
                        if (activity == null || !isAutoScanEnabled(activity)) {
                            return;
                        }
                        pendingRiskReport = text;
                        // When the UI thread runs this, the dialog is attempted only if the app is
                        // still in the foreground.
                        activity.runOnUiThread(() -> {
                            if (activity != null && ProcessUtil.isAppForeground(activity)) {
                                showRiskDialog(activity);
                            }
                        });
                    } else {
                        // 上报风险等级不低于 3 的项目
                        List<RiskItem> items = riskReport.getAllItems();
                        List<XdcsEvent> list = new ArrayList<>();
                        for (RiskItem item : items) {
                            // Reporting mode applies the level filter but not the whitelist. Each
                            // kept item becomes one event carrying its path and reason. All events
                            // are posted together in one record, only when the event service is
                            // available and the list is not empty.
                            if (item.getRiskLevel() < 3) {
                                continue;
                            }
                            XdcsEvent event = new XdcsEvent();
                            event.getProps().put("appName", "privacy_risk");
                            event.getProps().put("serviceId", "privacy");
                            event.getProps().put("path", item.getPath());
                            event.getProps().put("reason", item.getReason());
                            list.add(event);
                        }

                        IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
                        if (post != null && !list.isEmpty()) {
                            post.postRecord(XdcsRecord.createXdcsRecord(list), false);
                        }
                    }

                }
            });
        });
    }


    /**
     * Requires a non-empty pendingRiskReport, a non-null activity and the local toggle. Returns
     * true only when the dialog was shown or queued, and dismissing the dialog clears
     * pendingRiskReport.
     */
    public static boolean showRiskDialog(final Activity a) {
        if (SchemeConfig.debugMode) {
            return false;
        }
        if (!TextUtils.isEmpty(pendingRiskReport) && a != null && isAutoScanEnabled(a)) {
            if (SchemeConfig.debugMode) {
                Runnable show = () -> {
                    new AlertDialog.Builder(a).setTitle("存储风险检查警告").setMessage(pendingRiskReport).setCancelable(true).setOnDismissListener(dialog -> pendingRiskReport = null).create().show();
                };
                // Shows the dialog inline when already on the main thread; otherwise it is queued
                // onto the activity's UI thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    show.run();
                } else {
                    a.runOnUiThread(()->{
                        show.run();
                    });
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 按配置开关定期扫描隐私风险并上报埋点
     */
    public static void checkRisk(Context context) {
        if (checked) {
            return;
        }
        // A disabled local toggle returns without setting checked, so a later call checks again.
        if (!isAutoScanEnabled(context)) {
            return;
        }
        // In debug mode no scan is started: the once flag is set and the method returns.
        if(SchemeConfig.debugMode){
            checked = true;
            return;
        }
        int toggle = ConfigCenterImpl.getInstance().getIntOrDefault("sys", "item_privacy_risk_collect_toggle", 0);
        if (toggle == 0) {
            checked = true;
            return;
        }
        // Toggle 1 always proceeds and 2 proceeds on a coin flip. A lost flip or any other nonzero
        // value leaves checked false, so the next call decides again.
        if (toggle == 1 || (toggle == 2 && new Random().nextBoolean())) {
            SharedPreferences prefs = context.getSharedPreferences("risk_collector_sp", Context.MODE_PRIVATE);
            long lastCheckTime = prefs.getLong("item_last_check_time", 0);
            // Scans when no check was ever recorded or at least checkIntervalMs has passed. For
            // example, a last check 10 days ago is skipped, and one 16 days ago triggers a scan.
            if (lastCheckTime == 0 || System.currentTimeMillis() - lastCheckTime >= checkIntervalMs) {
                scan(context, false);
                // The time is saved right after the scan is queued, before the background scan has
                // finished.
                prefs.edit().putLong("item_last_check_time", System.currentTimeMillis()).apply();
            }
            checked = true;
        }
    }
}
