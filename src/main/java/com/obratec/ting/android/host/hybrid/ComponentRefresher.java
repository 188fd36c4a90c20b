/*
 * Application-wide singleton that requests the H5 component configuration for the current hybrid
 * API version. When register gets a callback, the response goes through ComponentRefreshCallback
 * and ComponentParseTask to that caller. When register gets null, this object parses the response
 * itself and installs it with HybridAPI.updateComponents. Both helper classes reach back into this
 * object for its application context.
 */
package com.obratec.ting.android.host.hybrid;

import android.content.Context;

import app.share.ComponentListParser;
import app.util3.BackgroundExecutor;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.hybridview.ComponentLoadCallback;
import com.obratec.ting.android.hybridview.ComponentLoadRegistrar;
import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.xmutil.Logger;

import callback.ResultCallback;

import java.util.List;

/**
 *
 * 重新刷新下H5组件
 */

public class ComponentRefresher implements ComponentLoadRegistrar, ResultCallback<String> {
    private final static String TAG = "b";
    private static ComponentRefresher instance;
    private Context context;

    private ComponentRefresher(Context context) {
        // Keeping the application context rather than the one passed in stops the long-lived
        // singleton from holding an Activity.
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /**
     * Double-checked creation of the single instance; only the context of the first call is used,
     * and later arguments are ignored.
     */
    public static ComponentRefresher getInstance(Context context) {
        if (instance == null) {
            synchronized (ComponentRefresher.class) {
                if (instance == null) {
                    instance = new ComponentRefresher(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void register(ComponentLoadCallback callback) {
        ResultCallback<String> resultCallback;
        // A null callback means nobody is waiting for the list, so this object takes the response
        // and only updates HybridAPI.
        if (callback != null) {
            resultCallback = new ComponentRefreshCallback(this, callback);
        } else {
            resultCallback = this;
        }
        CommonRequestM.getH5ComponentConfig(null, HybridAPI.getVersion(), resultCallback);
    }

    @Override
    public void onSuccess(final String json) {
        new BackgroundExecutor<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                List<Component> components = ComponentListParser.parseComponents(context, json);
                // A null or empty parse result leaves the currently installed components in place.
                if (components != null && components.size() > 0) {
                    HybridAPI.updateComponents(components);
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void onError(int code, String message) {
        Logger.e(TAG, "---refreshComp---"+code+"---"+message);
    }
}
