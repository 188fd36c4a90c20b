/*
 * Decides whether to offer a self-update from a remotely configured target version, then shows the
 * matching prompt or starts the download service through messages handled on this Handler's
 * looper. checkUpdateWithOptions compares the configured version with the installed one and
 * applies a percentage rollout. For automatic checks it also requires minimum gaps since the last
 * prompt and the last install. It then posts either message 163 (already current) or message 0
 * carrying a CheckVersionResult, which handleMessage turns into a toast, a dialog or a start of
 * UpdateService. The activity is held weakly, so entry points return early once it is gone.
 */
package app.update;

import app.core.CacheStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.user.CheckVersionResult;
import com.obratec.ting.android.host.model.user.SelfUpdateConfig;
import com.obratec.ting.android.host.service.UpdateService;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.host.view.UpdateManagerDialog;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;
import app.progress.ConfirmDialogBuilder;
import app.support2.AppVersionManager;
import app.abtest.ConfigCenterImpl;
import app.ui.toast.DelegatingToast;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

public class UpdateManager extends Handler {

    private static final String TAG = "UpdateManager";
    private WeakReference<MainActivity> activity;
    /**
     * Static, so the package install and update times are read once per process and shared by all
     * instances; zero means not yet loaded.
     */
    private static long firstInstallTime, lastUpdateTime;
    private final Random random = new Random();

    /**
     * Skips the lookup once both times are known. It prefers the application context, falls back
     * to the activity, and returns with nothing loaded if neither exists.
     */
    private void loadInstallTimes() {

        if (firstInstallTime > 0 && lastUpdateTime > 0) return;

        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            context = activity.get();
            if (context == null) return;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;
            // A zero or negative update time falls back to the first install time, so the
            // install-gap check then measures from installation.
            if (lastUpdateTime <= 0) {
                lastUpdateTime = firstInstallTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String EXPERIENCE_VERSION = "3";

    public UpdateManager(MainActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * 是否体验版
     */
    private boolean isExperienceVersion(CheckVersionResult checkVersionResult) {

        String version = checkVersionResult.getVersion();
        if (TextUtils.isEmpty(version)) return false;

        //0.0.0.0
        String[] arr = version.split("\\.");
        if (arr.length != 4) return false;

        return !EXPERIENCE_VERSION.equals(arr[arr.length - 1]);
    }

    /**
     * Hands the download details to UpdateService as intent extras and starts it as a foreground
     * service; the apk name, URL, size, MD5 and version travel under the keys shown.
     */
    private void startUpdateService(String appName, CheckVersionResult result, final MainActivity activity) {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("apk_name", appName);
        intent.putExtra("download_url", result.getDownload());
        intent.putExtra("kye_apk_size", result.getSize());
        intent.putExtra("key_apk_md5", result.getMd5());
        intent.putExtra("key_apk_new_version", result.getVersion());
        activity.startForegroundService(intent);
    }

    /**
     * 首先判断是有否有更新
     */
    public void checkUpdate(View v, boolean isAutoUpdate) {
        checkUpdateWithOptions(v, isAutoUpdate, false);
    }

    /**
     * isAutoUpdate marks a background check, which stays silent when there is nothing to offer and
     * must pass the prompt and install gaps. A manual check instead reports "already latest"
     * through message 163. isNoNeedAlert makes message 0 start the download without a dialog.
     */
    public void checkUpdateWithOptions(View v, boolean isAutoUpdate, boolean isNoNeedAlert) {

        MainActivity theActivity = this.activity.get();
        if (theActivity == null) {
            return;
        }

        String selfUpdateConfig = ConfigCenterImpl.getInstance().getStringOrDefault("android", "selfupdate", "");

        Logger.d(TAG, "checkUpdata: configJson = " + selfUpdateConfig + ", isAuto = " + isAutoUpdate + ", noAlert = " + isNoNeedAlert);

        SelfUpdateConfig config = SelfUpdateConfig.fromJson(selfUpdateConfig);
        if (config != null && config.isValid()) {//只处理selfupdate

            Logger.d(TAG, "checkUpdata: selfUpdateConfig = " + config.toString());

            String configuredNewVersion = config.getVersion();
            String currentVersion = DeviceUtil.getVersionFour(BaseApplication.getMyApplicationContext());

            int compareResult = AppVersionManager.compareVersion(configuredNewVersion, currentVersion);

            Logger.d(TAG, "checkUpdata: currentVersion = " + currentVersion + ", newVersion = " + configuredNewVersion + ", compareResult = " + compareResult);

            // Only a positive compareResult goes on to offer an update; anything else ends here,
            // and a manual check posts message 163 so the user sees a toast.
            if (compareResult <= 0) {
                Logger.d(TAG, "checkUpdata: no need to update, newVersion <= currentVersion");
                if (!isAutoUpdate) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.what = 163;
                    sendMessage(msg);
                }
                return;
            }

            // ratio is a rollout percentage drawn afresh on every check, so the same device can
            // miss now and hit on a later check.
            int ratio = config.getRatio();
            if (!isHitByRatio(ratio)) {
                Logger.d(TAG, "checkUpdata: not hit by ratio, ratio = " + ratio);
                if (!isAutoUpdate) {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.what = 163;
                    sendMessage(msg);
                }
                return;
            }

            Logger.d(TAG, "checkUpdata: hit by ratio, proceed to update");

            // Background checks also need the configured number of days to have passed since the
            // last shown prompt and since the last install or update; manual checks skip both
            // gates.
            if (isAutoUpdate) {
                int lastAlertDuration = config.getLastAlertDuration();
                if (!isDialogIntervalElapsed(lastAlertDuration)) {
                    Logger.d(TAG, "checkUpdata: auto update, last show dialog time not exceed " + lastAlertDuration + " days");
                    return;
                }
                int lastInstallDuration = config.getLastInstallDuration();
                if (!isInstallIntervalElapsed(lastInstallDuration)) {
                    Logger.d(TAG, "checkUpdata: auto update, last update time not exceed " + lastInstallDuration + " days");
                    return;
                }
            }

            //初始化CheckVersionResult
            CheckVersionResult result = new CheckVersionResult();
            // The result is built entirely from the config: size and MD5 are not set here, and
            // forceUpdate is false.
            result.setDownload(config.getUrl());
            result.setVersion(config.getVersion());
            result.setForceUpdate(false);
            result.setUpgradeDesc("发现新版本 " + config.getVersion() + "，快去体验新功能吧！");

            // arg1 0 means automatic and arg2 1 means no prompt. handleMessage reads arg1 == 0 as
            // its isWifi flag and arg2 == 1 as isDownloading, so isNoNeedAlert leads to a direct
            // download.
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = isAutoUpdate ? 0 : 1;
            msg.arg2 = isNoNeedAlert ? 1 : 2;
            msg.obj = result;
            sendMessage(msg);
        } else {
            Logger.d(TAG, "checkUpdata: selfUpdateConfig is null or invalid");
            if (!isAutoUpdate) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.what = 163;
                sendMessage(msg);
            }
        }
    }

    /**
     * A ratio of 0 or less never hits, and 100 or more always hits. Otherwise nextInt(100) gives 0
     * to 99 and a hit needs a value below ratio, so ratio 30 hits on 30 of the 100 values.
     */
    private boolean isHitByRatio(final int ratio) {
        if (ratio <= 0) {
            return false;
        }
        if (ratio >= 100) {
            return true;
        }
        int randomValue = random.nextInt(100);
        boolean isHit = randomValue < ratio;
        Logger.d(TAG, "isHitByRatio: ratio = " + ratio + ", randomValue = " + randomValue + ", isHit = " + isHit);
        return isHit;
    }

    /**
     * A non-positive duration blocks the prompt entirely, and a prompt never recorded passes.
     * Otherwise duration 3 needs more than 3 × 86,400,000 = 259,200,000 ms since the stored dialog
     * time; the 1000L keeps the product in long arithmetic.
     */
    private boolean isDialogIntervalElapsed(final int lastAlertDuration) {
        if (lastAlertDuration <= 0) {
            return false;
        }
        long lastShownDialogTime = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getLongWithDefault("show_update_dialog_time", 0L);
        if (lastShownDialogTime <= 0) {
            return true;
        }
        return System.currentTimeMillis() - lastShownDialogTime > lastAlertDuration * 1000L * 60 * 60 * 24;
    }

    /**
     * Measures from the cached last update time with the same day-to-millisecond conversion. When
     * both that time and the duration are zero or less it returns false; otherwise, for 7 days,
     * more than 604,800,000 ms must have passed.
     */
    private boolean isInstallIntervalElapsed(final int lastInstallDuration) {
        loadInstallTimes();
        if (lastUpdateTime > 0 || lastInstallDuration > 0) {
            return System.currentTimeMillis() - lastUpdateTime > lastInstallDuration * 1000L * 60 * 60 * 24;
        }
        return false;
    }

    /**
     * 当消息队列有消息的时候，就会回调这个方法
     *
     * @param msg msg
     */
    @Override
    public void handleMessage(Message msg) {
        MainActivity activity;
        if (this.activity == null || (activity = this.activity.get()) == null) {
            return;
        }
        final MainActivity finalActivity = activity;
        // The cast allows a null obj, since message 163 carries none; each case that needs the
        // result checks for null itself.
        final CheckVersionResult checkVersionResult = (CheckVersionResult) msg.obj;
        //是否正在下载中
        final boolean isDownloading = msg.arg2 == 1;
        switch (msg.what) {
            // already on the latest version
            case 163: {
                DelegatingToast.makeSafeText(activity, "当前已是最新版本", Toast.LENGTH_LONG).show();
                break;
            }
            // upgrade-or-exit dialog
            case 1: {
                // Message 1 is a blocking prompt: confirming starts the download and cancelling
                // finishes the activity through finishMy. With arg2 1 the download instead starts
                // at once with a toast.
                if (checkVersionResult == null) return;
                final String appName = activity.getResources().getString(R.string.host_apk_name_prefix) + checkVersionResult.getVersion();
                if (isDownloading) {
                    DelegatingToast.makeSafeText(activity, "正在下载最新版本", Toast.LENGTH_LONG).show();
                    startUpdateService(appName, checkVersionResult, finalActivity);
                    return;
                }
                final ConfirmDialogBuilder builder = new ConfirmDialogBuilder(activity);
                String contentMessage = TextFormatUtil.isEmptyOrNull(checkVersionResult.getUpgradeDesc()) ?
                        "当前版本太旧了，无法正常使用声屿，请升级应用" : checkVersionResult.getUpgradeDesc();
                builder.setMessage(contentMessage).setOkButton("升级新版", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        launchDownload(UpdateManager.this, appName, checkVersionResult, finalActivity);
                    }
                }).setCancelButton("退出", new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        finalActivity.finishMy();
                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ViewUtil.notifyDialogState(false);
                    }
                });
                // The flag passed to ViewUtil.notifyDialogState is raised before show and lowered
                // on dismiss, so it stays true for exactly as long as this dialog is open.
                ViewUtil.notifyDialogState(true);
                builder.show();
                break;
            }
            // download directly without a dialog
            case 6: {
                if (checkVersionResult == null) return;
                startUpdateService(activity.getResources().getString(R.string.host_apk_name_prefix) + checkVersionResult.getVersion(), checkVersionResult, finalActivity);
                break;
            }
            // optional update dialog
            case 0: {
                if (checkVersionResult == null || checkVersionResult.getVersion() == null) return;
                final String appName = activity.getResources().getString(R.string.host_apk_name_prefix) + checkVersionResult.getVersion();
                boolean isHandleIting = CacheStore.getInstance().getBoolean("is_handle_iting");
                //是否需要提示
                final boolean isWifi = msg.arg1 == 0;
                if (isDownloading) {
                    DelegatingToast.makeSafeText(activity, "正在下载最新版本", Toast.LENGTH_LONG).show();
                    startUpdateService(appName, checkVersionResult, finalActivity);
                    return;
                }

                // An automatic check (arg1 0) stays quiet when is_handle_iting or
                // start_dialog_shown is set, and any check stays quiet while another dialog is
                // showing. start_dialog_shown is set below once this dialog shows, so later
                // automatic prompts are suppressed while that flag holds.
                if ((isWifi && (isHandleIting || CacheStore.getInstance().getBoolean("start_dialog_shown"))) || ViewUtil.haveDialogShowing(activity)) {
                    return;
                }

                final UpdateManagerDialog dialog = new UpdateManagerDialog();
                Bundle bundle = new Bundle();
                String gotUpgradeDesc = TextFormatUtil.isEmptyOrNull(checkVersionResult.getUpgradeDesc()) ?
                        "声屿新版已经发布,快去体验新功能吧" : checkVersionResult.getUpgradeDesc();
                // A fixed message replaces the text for four-part versions whose last part is not
                // EXPERIENCE_VERSION; otherwise the configured description, or a default text, is
                // shown.
                bundle.putString("update_dialog_content", isExperienceVersion(checkVersionResult) ?
                        "恭喜您获得新版本体验机会\n可领先其他99%的用户体验内测中的诸多新功能和优化！" : gotUpgradeDesc);
                bundle.putString("update_dialog_version", checkVersionResult.getVersion());
                dialog.setArguments(bundle);
                dialog.setConfirmListener(new UpdateManagerDialog.OnUpdateConfirmListener() {
                    @Override
                    public void onConfirm() {
                        launchDownload(UpdateManager.this, appName, checkVersionResult, finalActivity);
                        dialog.dismiss();
                    }
                });
                dialog.show(this.activity.get().getSupportFragmentManager(), "");
                // isDialogIntervalElapsed later compares against this stored time, which is
                // written only when the dialog has actually been shown.
                TingDataStore.getInstance(activity.getApplicationContext()).putLong("show_update_dialog_time", System.currentTimeMillis());
                CacheStore.getInstance().putBoolean("start_dialog_shown", true);
                break;
            }
        }
    }

    static void launchDownload(UpdateManager self, final String appName, CheckVersionResult checkVersionResult, MainActivity activity) {
        self.startUpdateService(appName, checkVersionResult, activity);
    }
}
