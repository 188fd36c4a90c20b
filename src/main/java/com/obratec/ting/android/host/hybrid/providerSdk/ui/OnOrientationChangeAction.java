/*
 * Lets a web page subscribe to screen orientation changes for its view, or unsubscribe with
 * disable set to true. Subscribing stores a lifecycle listener per host in a weak map and
 * registers it with the view. The listener remembers the last orientation and answers the stored
 * callback only when a configuration change brings a different orientation. A subscribing call
 * gets no immediate response; its callback is answered at each later change.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.content.res.Configuration;

import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5 侦听屏幕旋转
 */
public class OnOrientationChangeAction extends BaseAction {

    @Override
    protected boolean needStatRunloop() {
        return false;
    }


    /**
     * One listener per host. Weak keys let a discarded host drop out of the map.
     */
    private WeakHashMap<HybridHost, MyDefaultLifeCycleListener> listenerMap;

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject param, BaseJsSdkAction.ResponseCallback callback, Component component, String statPageName) {
        super.doAction(hybridView2, param, callback, component, statPageName);

        if (listenerMap == null) {
            listenerMap = new WeakHashMap<>();
        }

        boolean disable = param.optBoolean("disable", false);

        if (!disable) {
            // Without an activity, resources or configuration there is no orientation to start
            // from, so the call returns without answering.
            if (hybridView2.getActivityContext() == null
                    || hybridView2.getActivityContext().getResources() == null
                    || hybridView2.getActivityContext().getResources().getConfiguration() == null) {
                return;
            }
            int orientation = hybridView2.getActivityContext().getResources().getConfiguration().orientation;
            MyDefaultLifeCycleListener listener = listenerMap.get(hybridView2);
            if (listener == null) {
                listener = new MyDefaultLifeCycleListener(callback, hybridView2, orientation);
                listenerMap.put(hybridView2, listener);
                hybridView2.registerLifeCycleListener(listener);
            } else {
                listener.callback = callback;
                listener.orientation = orientation;
            }
        } else {
            if (hybridView2 != null && listenerMap != null) {
                // Unsubscribing removes the listener from both the map and the view, then confirms
                // with success.
                MyDefaultLifeCycleListener listener = listenerMap.remove(hybridView2);
                if (listener != null) {
                    hybridView2.removeLifeCycleListener(listener);
                }
            }
            callback.respond(NativeResponse.success());
        }
    }

    @Override
    public void reset(HybridView2 hybridView2) {
        // Drops this host's map entry so that a later subscription builds a fresh listener.
        if (hybridView2 != null && listenerMap != null) {
            listenerMap.remove(hybridView2);
        }
        super.reset(hybridView2);
    }

    @Override
    public void onDestroy(HybridView2 hybridView2) {
        if (hybridView2 != null && listenerMap != null) {
            listenerMap.remove(hybridView2);
        }
        super.onDestroy(hybridView2);
    }




    class MyDefaultLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener {
        WeakReference<HybridHost> contextRef;
        BaseJsSdkAction.ResponseCallback callback;
        /**
         * Orientation last reported, used to skip configuration changes that keep the same
         * orientation.
         */
        int orientation;// 当前屏幕方向
        MyDefaultLifeCycleListener(BaseJsSdkAction.ResponseCallback callback, HybridHost context, int currentOrientation) {
            this.callback = callback;
            // A weak reference, so the listener does not keep the host alive; the host is only
            // checked to see whether it has been collected.
            this.contextRef = new WeakReference<>(context);
            orientation = currentOrientation;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            HybridHost context = contextRef.get();
            if (context == null) return;// context已被回收, 不处理事件

            int newOrientation = newConfig.orientation;
            // A change of, say, screen size with the same orientation sends nothing. Portrait to
            // landscape updates the stored value and responds once.
            if (newOrientation != orientation) {
                orientation = newOrientation;
                callback.respond(getOrientationResponse(newOrientation));
            }
        }
    }

    private NativeResponse getOrientationResponse(int orientation) {
        JSONObject data = new JSONObject();
        try {
            // Only ORIENTATION_PORTRAIT maps to portrait; every other value, including undefined,
            // is reported as landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                data.put("orientation", "portrait");
            } else {
                // landscape横屏事件2种情况：左横屏和右横屏。
                // 问题：横屏和反向横屏的Configuration中的orientation没有区别，
                //  无法区分左右横屏，所以返回landscape。
                data.put("orientation", "landscape");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NativeResponse.success(data);
    }

}
