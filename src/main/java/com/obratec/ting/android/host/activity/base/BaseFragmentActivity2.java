/*
 * Base activity that wires shared behaviour into the lifecycle. onCreate sets up dark mode and
 * syncs theme modes before the superclass runs. The activity is registered in ActivityStack from
 * create to destroy, a screenshot detector is built on the first idle pass, and volume keys are
 * routed through VolumeKeyHandler. Resume work goes through doOnResume, either directly or via
 * DelayWorkRunner when a subclass asks to wait for drawing, and pause cancels any pending runner.
 * Results of launched activities return through one ActivityResultLauncher:
 * launchStartActivityForResult stores the request code, and the callback reads it back and
 * dispatches to the handler registered for that code or to the classic onActivityResult.
 */
package com.obratec.ting.android.host.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.MessageQueue;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.DelayWork;
import com.obratec.ting.android.host.activity.DelayWorkRunner;
import com.obratec.ting.android.host.activity.VolumeKeyHandler;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.activity.ActivityStack;
import app.activityresult.ActivityResultHandler;
import app.activityresult.ActivityResultHost;
import app.async.TaskScheduler;
import app.brightness.BrightnessMonitor;
import app.config3.SchemeConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import idle.IdleTaskQueue;
import app.dalvaren.DalvaRenConfig;
import app.screenshot.ScreenshotDetector;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import app.support2.DarkModeManager;
import app.support2.ViewClickInspector;
import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;

public abstract class BaseFragmentActivity2 extends BaseFragmentActivity implements IMainFunctionAction.PermissionRequest2,
        ActivityResultHost, DelayWork, DalvaRenConfig, ActivityResultCallback<ActivityResult> {

    public static final String TAG = "BaseFragmentActivity2";
    public boolean isMainActivityResumed;
    /**
     * One-shot listener set by setPermission; it is cleared after it receives one permission
     * result.
     */
    private IMainFunctionAction.PermissionResultListener mIPermissionsResult;
    /**
     * Runner created in onResume when drawing must finish first; it is cancelled and cleared in
     * onPause.
     */
    private DelayWorkRunner mUiDelayTask;
    /**
     * Set true before super.onResume and false before super.onPause, so the idle-time detector
     * setup can tell whether to enable detection.
     */
    private boolean mIsResumed = false;
    /**
     * Maps each request code to its handler; filled by addActivityResultHandler and emptied in
     * onDestroy.
     */
    SparseArray<ActivityResultHandler> mIActivityResultHandler;
    private DarkModeManager mDarkModeInstance;
    private ScreenshotDetector mScreenshotDetector;
    private ScreenshotDetector.ScreenshotListener mScreenshotListener;
    private ActivityResultLauncher<Intent> mStartActivityForResultLauncher;
    /**
     * Request code of the launch awaiting a result; -1 means none is pending.
     */
    private int mPendingStartForResultRequestCode = -1;
    @Nullable
    //用于设置背景色的自定义View
    private View mMockView;
    //是否已添加mockView
    private boolean mIsMockViewAdded = false;

    /**
     * 多窗口模式下，需要显示对应的降级文案。
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Only entering multi-window mode shows the toast; leaving it does nothing.
        if (isInMultiWindowMode) {
            ToastUtil.showToast(R.string.host_not_adapt_fine_in_multi_window_mode);
        }
    }

    private final BrightnessMonitor.BrightnessListener mNightModeChangeListener = new BrightnessMonitor.BrightnessListener() {
        @Override
        public void onBrightnessChanged(final int color) {
            // The colour is applied only once the mock view exists.
            if (mMockView != null) {
                mMockView.setBackgroundColor(color);
            }
        }
    };

    private void startScreenShortListen() {
        // The listener is created once and reused. Registration happens only after the idle
        // handler in onCreate has built the detector, so earlier calls do nothing.
        if (mScreenshotListener == null) {
            mScreenshotListener = new ScreenshotDetector.ScreenshotListener() {
                @Override
                public void onChecked(String filepath) {
                }
            };
        }
        if(mScreenshotDetector != null) {
            mScreenshotDetector.register(this, mScreenshotListener);
        }
    }

    private void uploadAccessibilityOpenState() {
        AccessibilityManager manager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // A trace is reported only when touch exploration, such as a screen reader, is on.
        if (manager != null && manager.isTouchExplorationEnabled()) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(60260)
                    .setServiceId("others")
                    .createTrace();
        }
    }

    /**
     * Subclasses return true to run doOnResume through DelayWorkRunner instead of directly from
     * onResume.
     */
    protected boolean doOnResumeNeedDelayToDrawFinish() {
        return false;
    }

    @Override
    public boolean delayToSecond() {
        return true;
    }

    @Override
    public void doDelayWork() {
        // Called by the DelayWorkRunner started in onResume, so the delayed and direct resume
        // paths run the same work.
        doOnResume();
    }

    public BaseFragmentActivity2() {
        mIActivityResultHandler = new SparseArray<>();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Exceptions during dispatch are rethrown in debug mode; otherwise they are dropped
            // and the event counts as consumed.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            if (SchemeConfig.debugMode) {
                throw e;
            } else {
                return true;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void doOnResume() {
        // Runs 500 ms later on the main thread. Screenshot listening starts only in debug mode,
        // and only when the store flag that turns it off is not set.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                uploadAccessibilityOpenState();
                if (SchemeConfig.debugMode && !MmkvUtil.getDefaultStore().getBoolean("key_close_bug_commit_by_screen_shot")) {
                    startScreenShortListen();
                }
            }
        }, 500L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first, because androidx requires launchers to be registered before the
        // activity is started. This activity passes itself as the callback.
        mStartActivityForResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        // 创建时初始化暗黑模式
        mDarkModeInstance = DarkModeManager.getInstance();

        // Once the flag is set, later activities skip the system dark mode refresh and only reset
        // and sync their own modes.
        if (!sInitedDarkMode) {
            // 初始化来源为 1 时使用当前 Activity，否则使用 ApplicationContext
            int darkModeInitSource = TingDataStore.getInstance(this).getIntWithDefault("key_dark_mode_init_source", 0);
            Context context = darkModeInitSource == 1 ? this : BaseApplication.getMyApplicationContext();
            mDarkModeInstance.refreshSystemDarkMode(context);
            sInitedDarkMode = true;
        }

        // These calls come before super.onCreate, so the modes are already set when the superclass
        // onCreate runs.
        DarkModeManager.getInstance().resetActivityDarkMode(this);
        // 先同步一下ThemeMode
        mDarkModeInstance.syncAllUiModes(this);


        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);

        isMainActivityResumed = false;

        // Returning false removes the idle handler after its single run. The detector is enabled
        // here only if onResume has already happened; otherwise onResume enables it later.
        IdleTaskQueue.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mScreenshotDetector = new ScreenshotDetector();
                if (mIsResumed) {
                    mScreenshotDetector.setEnabled(true);
                }
                return false;
            }
        });
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public boolean enableAdapt() {
        return true;
    }

    @Override
    public boolean useCustom() {
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DensityUtils.refreshScreenSize();
        super.onConfigurationChanged(newConfig);
        if (mDarkModeInstance != null) {
            mDarkModeInstance.onSystemConfigChanged(newConfig, this);
        }
    }

    @Override
    public void setPermission(IMainFunctionAction.PermissionResultListener listener) {
        mIPermissionsResult = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The listener is cleared after one delivery, so each request needs a new setPermission
        // call.
        if (mIPermissionsResult != null) {
            mIPermissionsResult.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            mIPermissionsResult = null;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
        // Clearing the handlers leaves a destroyed activity holding none.
        mIActivityResultHandler.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means VolumeKeyHandler showed its dialog and the key is consumed;
        // otherwise normal key handling runs.
        if (VolumeKeyHandler.getInstance().handleKeyEvent(keyCode, this, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "#########onPause:" + this);
        mIsResumed = false;
        super.onPause();
        // Unregistering mirrors doOnResume, which registers only in debug mode.
        if (SchemeConfig.debugMode) {
            if(mScreenshotDetector != null){
                mScreenshotDetector.unregister(mScreenshotListener);
            }
        }
        // Cancelling stops a delayed doOnResume from running after the activity has paused.
        if (mUiDelayTask != null) {
            mUiDelayTask.cancel();
            mUiDelayTask = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDarkModeInstance != null) {
            // The returned flag is stored back, so the next onStart knows whether the mock view
            // was already added.
            mIsMockViewAdded = mDarkModeInstance.applyThemeToView(mMockView, mIsMockViewAdded, this);
        }
    }

    @Override
    protected void onStop() {

        // A failure in super.onStop is printed and does not stop the observer registration and
        // timing log below.
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDarkModeInstance != null) {
            // The listener paints mMockView with each colour the dark mode manager reports.
            mDarkModeInstance.registerObserver(mNightModeChangeListener);
        }

        // Logs the milliseconds elapsed since the recorded application start time.
        Logger.logToSd("BaseFragmentActivity2_app_start_time = "
                + (System.currentTimeMillis() - MainApplication.sApplication_start_time)
                + " , type = BaseFragmentActivity2 onStop finish");
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "#########onResume:" + this);
        mIsResumed = true;
        super.onResume();
        if(mScreenshotDetector != null) {
            mScreenshotDetector.setEnabled(true);
        }
        DensityUtils.refreshScreenSize();
        // The default of false runs doOnResume directly; a subclass returning true defers it until
        // the runner calls doDelayWork.
        if (doOnResumeNeedDelayToDrawFinish()) {
            mUiDelayTask = new DelayWorkRunner(this);
            mUiDelayTask.start();
        } else {
            doOnResume();
        }
        ViewClickInspector.inspectActivity(this);
    }

    @Override
    public int getStatusBarBgRes() {
        return 0;
    }

    /**
     * 生命周期是否处于onResume
     */
    public boolean isActivityResumed() {
        return mIsResumed;
    }

    @Override
    public void addActivityResultHandler(Integer requestCode, ActivityResultHandler handler) {
        mIActivityResultHandler.put(requestCode, handler);
    }

    @Override
    public void clearActivityResultHandler(Integer requestCode) {
        mIActivityResultHandler.remove(requestCode);
    }

    public void finish() {
        // A second finish call while already finishing returns here, so the transition override
        // below runs only once.
        if (isFinishing()) {
            return;
        }
        super.finish();
        // Passing zero for both resources disables the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void removeFramentFromManageFragment(final Fragment fragment) {
    }

    @Override
    public void launchStartActivityForResult(@NonNull Intent intent, int requestCode) {
        // Request codes must be positive, because onActivityResult treats 0 and below as no
        // pending request. Debug mode throws; otherwise the error and call stack are reported and
        // nothing is launched.
        if (requestCode <= 0) {
            if (SchemeConfig.debugMode) {
                throw new RuntimeException("must use positive number for requestCode");
            }
            XDCSCollectUtil.statErrorToXDCS(TAG, "launchStartActivityForResult error requestCode: " + requestCode + " printTrack: " + AppForegroundUtil.getCallStack());
            return;
        }

        Logger.d(TAG, "launchStartActivityForResult intent " + intent + "  requestCode " + requestCode);
        // Only one code is held, and the launcher callback uses it to know which request a result
        // belongs to; a later launch replaces it.
        mPendingStartForResultRequestCode = requestCode;

        mStartActivityForResultLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result == null) {
            // 通知后台排查
            XDCSCollectUtil.statErrorToXDCS(TAG, "onActivityResult result null");
            return;
        }
        // The code is read and reset to -1 before anything else, so a second callback without a
        // new launch is reported and dropped.
        int requestCode = mPendingStartForResultRequestCode;
        mPendingStartForResultRequestCode = -1;

        Logger.d(TAG, "activityResultCallback result " + result + " req " + requestCode + "  resultCode "
                + result.getResultCode() + " result.getData() " + result.getData());

        // 请求码异常时上报并返回
        if (requestCode <= 0) {
            // 通知后台排查
            XDCSCollectUtil.statErrorToXDCS(TAG, "onActivityResult req < 0");
            return;
        }

        ActivityResultHandler iActivityResultHandler = null;
        if (mIActivityResultHandler != null) {
            iActivityResultHandler = mIActivityResultHandler.get(requestCode);
        }
        // Example: a launch with code 7 and a handler stored under 7 leads to onActivityResult2(7,
        // resultCode, data); with no handler, the classic onActivityResult below receives the
        // result instead.
        if (iActivityResultHandler != null) {
            iActivityResultHandler.onActivityResult2(requestCode, result.getResultCode(), result.getData());
        } else {
            this.onActivityResult(requestCode, result.getResultCode(), result.getData());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult requestCode " + requestCode + "  resultCode " + resultCode + "  data " + data);

        // Also covers results delivered through the classic framework callback, dispatching them
        // to the handler registered for the code.
        if (mIActivityResultHandler != null && mIActivityResultHandler.get(requestCode) != null) {
            mIActivityResultHandler.get(requestCode).onActivityResult2(requestCode, resultCode, data);
        }
    }
}
