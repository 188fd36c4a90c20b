/*
 * Passes login events from UserInfoManager, and local user-info broadcasts, on to listeners that
 * are held weakly and keyed by hashCode. It registers with UserInfoManager and the broadcast
 * receiver when the first listener of either kind is added, and it unregisters when the last one
 * is removed. onLoginInfoLoaded only caches the model; a later success or fail broadcast delivers
 * that cached model to both listener kinds. onLoginInfoUpdated clears the cache and forwards the
 * new model at once. The instance is created lazily with double-checked locking.
 */
package com.obratec.ting.android.live.common.lib.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

import app.chat.message.LoginCallback;
import app.config3.SchemeConfig;
import login.UserInfoManager;
import broadcast.LocalBroadcastHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class UserInfoManageProxy implements LoginCallback {
    public final String TAG = "UserInfoManageProxy";

    /**
     * Keys are listener.hashCode() values, so two distinct listeners with equal hash codes share
     * one slot. Weak references do not keep listeners alive, and a cleared reference stays in the
     * map until its key is removed or reused.
     */
    private final ConcurrentMap<Integer, WeakReference<LoginCallback>> loginListeners = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, WeakReference<LoginChangeListener>> infoListeners = new ConcurrentHashMap<>();
    /**
     * This class never assigns context, so getContext falls back to the application context.
     */
    private Context context;
    private volatile static UserInfoManageProxy instance;
    private LoginInfoModelNew loginInfo;

    private UserInfoManageProxy() {
        // The receiver is created once, in the constructor, so registering and unregistering act
        // on the same instance.
        userInfoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (SchemeConfig.debugMode) {
                    Log.d(TAG, "mFullUserInfoGettedReceiver  onReceive: ");
                }
                // A null cache is still passed to listeners; the log records the thread name for
                // diagnosis.
                if (loginInfo == null) {
                    LiveXdcsReporter.postXdcsLog("UserInfoManageProxy", "mFullUserInfoGettedReceiver onReceive mLoginInfoModelNew null,is MainThread " + Thread.currentThread().getName());
                }
                // The action is not checked, so success and fail broadcasts deliver the same
                // cached model.
                if (intent != null) {
                    for (WeakReference<LoginCallback> item : loginListeners.values()) {
                        if (item.get() != null) {
                            item.get().onLoginInfoLoaded(loginInfo);
                        }
                    }
                }
                if (intent != null) {
                    for (WeakReference<LoginChangeListener> item : infoListeners.values()) {
                        if (item.get() != null) {
                            item.get().onLogin(loginInfo);
                        }
                    }
                }
            }
        };
    }

    private Context getContext() {
        if (context != null) {
            return context;
        }
        return BaseApplication.getMyApplicationContext();
    }

    /**
     * The field is volatile, so a thread that skips the lock still sees a fully constructed
     * instance.
     */
    public static UserInfoManageProxy getInstance() {
        if (instance == null) {
            synchronized (UserInfoManageProxy.class) {
                if (instance == null) {
                    instance = new UserInfoManageProxy();
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        UserInfoManager.getCurrentInstance().addListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_userinfo_data_success");
        intentFilter.addAction("action_update_userinfo_data_fail");
        LocalBroadcastHelper.getInstance(getContext()).registerReceiver(userInfoReceiver, intentFilter);
    }

    private void unregisterReceivers() {
        UserInfoManager.getCurrentInstance().removeListener(this);
        LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(userInfoReceiver);
    }


    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew model) {
        if (SchemeConfig.debugMode) {
            Log.d(TAG, "onLogin model: " + model);
        }
        // Only caches the model. Listeners receive it when the next user-info broadcast arrives.
        this.loginInfo = model;

    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew model) {
        // The cache is cleared first, so a broadcast that arrives before the next
        // onLoginInfoLoaded delivers null.
        loginInfo = null;
        for (WeakReference<LoginCallback> item : loginListeners.values()) {
            if (item.get() != null) {
                item.get().onLoginInfoUpdated(model);
            }
        }
        for (WeakReference<LoginChangeListener> item : infoListeners.values()) {
            if (item.get() != null) {
                item.get().onAccountSwitch(model);
            }
        }
    }

    private BroadcastReceiver userInfoReceiver;

    public void addLoginListener(LoginCallback listener) {
        // 当前没有任何listener时，先注册用户信息的广播
        if (loginListeners.isEmpty() && infoListeners.isEmpty()) {
            registerReceivers();
        }
        if (listener != null) {
            int hashCode = listener.hashCode();
            WeakReference<LoginCallback> weakReference = loginListeners.get(hashCode);
            // A listener that is still alive is not replaced, so adding the same listener again
            // does nothing.
            if (weakReference == null || weakReference.get() == null) {
                loginListeners.put(hashCode, new WeakReference<>(listener));
            }
        }
    }


    public void addInfoListener(LoginChangeListener listener) {
        // 当前没有任何listener时，先注册用户信息的广播
        if (infoListeners.isEmpty() && loginListeners.isEmpty()) {
            registerReceivers();
        }
        if (listener != null) {
            int hashCode = listener.hashCode();
            WeakReference<LoginChangeListener> weakReference = infoListeners.get(hashCode);
            if (weakReference == null || weakReference.get() == null) {
                infoListeners.put(hashCode, new WeakReference<>(listener));
            }
        }
    }

    public void removeLoginListener(LoginCallback listener) {
        if (listener != null) {
            int hashCode = listener.hashCode();
            // Removal goes by hash code, so it also drops any other listener that shares the code.
            loginListeners.remove(hashCode);
            // 没有listener时解除注册
            if (loginListeners.isEmpty() && infoListeners.isEmpty()) {
                unregisterReceivers();
            }
        }
    }

    public void removeInfoListener(LoginChangeListener listener) {
        if (listener != null) {
            int hashCode = listener.hashCode();
            infoListeners.remove(hashCode);
            // Unregisters only when both maps are empty, mirroring removeLoginListener.
            if (infoListeners.isEmpty() && loginListeners.isEmpty()) {
                unregisterReceivers();
            }
        }
    }
}
