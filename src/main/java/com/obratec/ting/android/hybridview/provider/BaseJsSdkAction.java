/*
 * Base for JS SDK handlers that also act as lifecycle listeners of the hosts they serve. One
 * handler instance can serve many hosts, so doAction records each callback under its host in a
 * weak map. reset removes that host's callbacks and invalidates them so late results are dropped,
 * while onDestroy only removes the list.
 */
package com.obratec.ting.android.hybridview.provider;

import androidx.annotation.CallSuper;

import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.model.JsCmdArgs;

import java.util.LinkedList;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class BaseJsSdkAction extends ILifeCycleListener.DefaultLifeCycleListener {

    /**
     * Wraps a page response; respond is final so every result passes the valid check, and after
     * invalidate all further results are silently discarded.
     */
    public abstract static class ResponseCallback {
        private boolean valid = true;

        protected abstract void onResult(NativeResponse result);

        public final void respond(NativeResponse response) {
            if (isValid()) {
                onResult(response);
            }
        }

        protected void invalidate(){
            valid = false;
        }

        protected boolean isValid(){
            return valid;
        }
    }

    @CallSuper
    public void doAction(HybridHost webView, JSONObject params, ResponseCallback callback, String compPage) {
        // Registers this handler with the host on each call, so the host can deliver onDestroy and
        // reset to it.
        webView.registerLifeCycleListener(this);
        LinkedList<ResponseCallback> responseCallbacks = responseMap.get(webView);
        // A list is created per host on first use; each call appends, so the list grows until
        // reset or onDestroy removes it.
        if(responseCallbacks == null){
            responseCallbacks = new LinkedList<>();
            responseMap.put(webView, responseCallbacks);
        }
        responseCallbacks.add(callback);
    }

    /**
     * 是否上传日志至h5日志
     */
    protected boolean isUploadLogWhenCallH5(){
        return true;
    }

    @CallSuper
    @Override
    public void onDestroy(HybridHost webView) {
        // Removes the list without invalidating, so callbacks already handed to pending work can
        // still respond.
        responseMap.remove(webView);
    }

    /**
     * 在reset的时候，移除该hybridview持有的ResponseCallback对象并使其失效
     */
    @CallSuper
    @Override
    public void reset(HybridHost webView) {
        LinkedList<ResponseCallback> remove = responseMap.remove(webView);
        if(remove != null && remove.size() > 0){
            for (ResponseCallback responseCallback : remove) {
                if(responseCallback != null){
                    responseCallback.invalidate();
                }
            }
        }
    }

    /**
     * 同步执行方法
     */
    @Deprecated
    public NativeResponse doActionSync(HybridHost webView, JsCmdArgs jsCmdArgs, String compPage){
        // Default for handlers that do not override it: always fail.
        return NativeResponse.fail();
    }


    /**
     * Weak keys let an entry disappear once its host is no longer strongly referenced elsewhere,
     * even without onDestroy.
     */
    private WeakHashMap<HybridHost, LinkedList<ResponseCallback>> responseMap = new WeakHashMap<>();

}
