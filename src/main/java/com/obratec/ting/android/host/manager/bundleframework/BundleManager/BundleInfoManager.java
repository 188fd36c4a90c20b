/*
 * Keeps one shared instance that hands bundle installs to BundleInitializer and, in the main
 * process, closes the app a minute after it goes to the background. Going to the background posts
 * a delayed message to a main-looper handler. Coming back to the foreground removes that message.
 * If the message fires, checkExitApp runs and calls ApplicationManager unless the player is
 * playing. setContext must be called before the message can fire, because checkExitApp passes that
 * context on.
 */
package com.obratec.ting.android.host.manager.bundleframework.BundleManager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.downloadapk.net.NetStateChangeReceiver;
import com.obratec.ting.android.xmutil.Logger;

import appstate.ActivityManagerDetacher;
import app.startup2.ApplicationManager;
import app.util3.AppForegroundUtil;

import player.PlayerManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BundleInfoManager implements ActivityManagerDetacher.AppStatusListener, Handler.Callback{

    public static boolean enabled = false;

    @Nullable
    private Handler exitHandler;
    /**
     * Message id for the delayed exit check, both posted and cancelled through exitHandler and
     * matched in handleMessage.
     */
    private static final int MESSAGE_CHECK_EXIT_ADD = 1;
    private Context context;

    /**
     * Holder idiom: Java class initialization builds the instance once, on the first getInstance
     * call, with no explicit locking.
     */
    private static class BundleInfoManagerHolder{
        private static final BundleInfoManager instance = new BundleInfoManager();
        static BundleInfoManager get() {return instance;}
    }

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<Object>> listenerMap;

    /**
     * Runs on the main looper from handleMessage; active playback cancels the exit for this
     * message only, with no retry.
     */
    private void  checkExitApp(){
        Logger.i("BundleInfoManager","checkExitApp invoked");
        if (PlayerManager.getInstance(context).isPlaying()){
            return;
        }
        //后台过程结束
        ApplicationManager.exitProcessIfNeeded(context);
    }


    public static BundleInfoManager getInstance() {
        return BundleInfoManagerHolder.get();
    }

    /**
     * Adapts the public InstallCallback to BundleInitializer.InstallListener; a null callback
     * still starts the install and just drops the result.
     */
    public void installBundle(BundleModel bundleModel, final InstallCallback callback) {
        BundleInitializer bundleInitializer = BundleInitializer.getInstance();
        bundleInitializer.install(bundleModel, new BundleInitializer.InstallListener() {
            @Override
            public void onSuccess(BundleModel model) {
                if (callback != null) {
                    callback.onInstallSuccess(model);
                }
            }

            @Override
            public void onFailure(Throwable t, BundleModel model) {
                if (callback != null) {
                    callback.onInstallFailed(t, model);
                }
            }
        });
    }

    public interface InstallCallback {
        void onInstallSuccess(BundleModel bundleModel);;
        void onInstallFailed(Throwable throwable, BundleModel bundleModel);
    }


    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Returns true only for the exit-check message so the handler treats it as consumed; any other
     * what value is left unhandled.
     */
    public boolean handleMessage(Message message) {
        switch (message.what){
            case MESSAGE_CHECK_EXIT_ADD:
                checkExitApp();
                return true;
        }
        return false;
    }

    //通知app进入后台
    @Override
    public void onAppGoToBackground(@Nullable Activity paramActivity) {
        if (exitHandler != null) {
            Logger.i("BundleInfoManager","send MESSAGE_CHECK_EXIT_ADD");
            // The literal 1 equals MESSAGE_CHECK_EXIT_ADD, so removeMessages on foreground cancels
            // it; 1000 * 60 = 60,000 ms, and each background event queues another check.
            exitHandler.sendEmptyMessageDelayed(1, 1000 * 60);
        }
    }

    //通知app回复前台
    @Override
    public void onAppGoToForeground(Activity paramActivity) {
        if (exitHandler != null) {
            Logger.i("BundleInfoManager","remove MESSAGE_CHECK_EXIT_ADD");
            // Drops every pending exit check, so returning within the minute keeps the process
            // alive.
            exitHandler.removeMessages(MESSAGE_CHECK_EXIT_ADD);
        }
    }

    private BundleInfoManager(){


        // Only the main process gets a handler; elsewhere exitHandler stays null and both
        // app-state callbacks do nothing.
        if (AppForegroundUtil.isMainProcess(context)) {
            NetStateChangeReceiver.createConnectivityFilter(context);
            // Main looper so checkExitApp always runs on the UI thread, with this object as the
            // Handler.Callback.
            exitHandler = new Handler(Looper.getMainLooper(), this);
        }

        listenerMap = new ConcurrentHashMap<>(3);
    }

}
