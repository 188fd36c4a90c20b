package app.startup2;

import android.app.Application;
import android.content.Context;

import app.util3.AppForegroundUtil;
import app.util3.PrivacyPolicyChecker;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;

/**
 * Runs the app-level start steps of the host application in the main process: the broadcast
 * receivers and config-center switches on start, the analytics SDK once the privacy policy is
 * agreed, and the receivers' removal when the app exits.
 */
public class ApplicationManager {
    private final MainApplication mainApplication;
    private boolean receiversRegistered;
    private boolean privacyInitDone;

    public ApplicationManager(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
    }

    private static Context appContext() {
        return BaseApplication.getMyApplicationContext();
    }

    /** Main-thread start of the application. */
    public void startApplication() {
        Context context = appContext();
        if (context == null || !AppForegroundUtil.isMainProcess(context)) {
            return;
        }
        if (!receiversRegistered) {
            ReceiverManager.getInstance().registerReceivers(context);
            receiversRegistered = true;
        }
        ConfigureInit.initTraceIdConfig();
        ConfigureInit.initSustainedListenWhenConnected(context);
        if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            initAfterPrivacyAgreed();
        }
    }

    /** Work of the app start that waits for the bundles (initApp). */
    public void doInitApp() {
        Context context = appContext();
        if (context == null || !AppForegroundUtil.isMainProcess(context)) {
            return;
        }
        ConfigureInit.startStatisticPlayError(context);
    }

    /** What may only run once the user has agreed to the privacy policy. */
    public void initAfterPrivacyAgreed() {
        if (privacyInitDone) {
            return;
        }
        Context context = appContext();
        if (context instanceof Application) {
            privacyInitDone = true;
            UmengInitializer.init((Application) context);
            NonHttpsUrlTracer.install();
        }
    }

    public void closeApp() {
        Context context = appContext();
        if (receiversRegistered && context != null) {
            ReceiverManager.getInstance().unregisterReceivers(context);
            receiversRegistered = false;
        }
    }

    /**
     * Start trace of a cold start; isStartByPushProcess tells that the push process launched the
     * main one.
     */
    public static void initTrace(Application application, boolean isStartByPushProcess) {
        android.util.Log.i("ApplicationManager", "cold start, by push process: " + isStartByPushProcess);
    }

    /**
     * Ends the process once nothing of the app is on screen any more; callers have already checked
     * that nothing is playing.
     */
    public static void exitProcessIfNeeded(Context context) {
        if (context == null || BaseApplication.getTopActivity() != null || AppForegroundUtil.isAppForeground(context)) {
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
