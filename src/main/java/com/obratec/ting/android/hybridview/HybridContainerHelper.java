/*
 * Declares the contracts a hybrid container uses to hand bridge calls, back navigation, closing,
 * title bar access, message delivery, page starts and lifecycle listener bookkeeping to whatever
 * hosts it. It also offers a static check on whether a fragment and its activity are still usable.
 * Containers hold a ContainerEventHandler and forward their own calls to it.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.view.TitleBar;

import java.util.Set;

import org.json.JSONObject;

public class HybridContainerHelper {

    /**
     * Receives the NativeResponse of a bridge call that
     * ContainerEventHandler.onHybridActionAsyncCall finishes later instead of returning directly.
     */
    public interface AsyncCallback {
        void callback(NativeResponse response);
    }

    public interface OnPageBackResultListener {

        /**
         * 页面返回时会调用本接口
         *
         * @param pageClass 页面类
         * @param resultCode 结果码
         * @param result 结果体
         */
        void onPageResult(Class<?> pageClass, int resultCode, JSONObject result, Object... extras);
    }

    /**
     * Implemented by the host that owns a container; HybridContainerView forwards its navigation,
     * title bar, messaging, page-start and listener calls here after attach.
     */
    public interface ContainerEventHandler {

        void onHybridActionAsyncCall(String func, JSONObject params, AsyncCallback callback);

        NativeResponse onHybridActionCall(String func, JSONObject params);

        boolean back(boolean passively);

        boolean backWithPageKey(boolean passively, String pageKey);

        void close();

        View getContentView();

        TitleBar getTitleView();

        /**
         * 接收到消息
         */
        void postMessage(String msg);

        NativeResponse startPage(Intent intent);

        void startPageForResult(Intent intent, HybridView2.ResultCallback callback);

        Set<ILifeCycleListener> getLifeCycleListeners();

        void registerLifeCycleListener(ILifeCycleListener listener);

        void removeLifeCycleListener(ILifeCycleListener listener);

        void jsReadyEvent(boolean isNative);
    }

    /**
     * Returns false for a null or removing fragment, a missing activity, or one that is finishing
     * or restricted. The isDestroyed check sits in its own try; any Throwable from it is printed
     * and the method falls through to true.
     */
    public static boolean checkLifecycle(Fragment fragment) {
        if (fragment == null ||
                fragment.isRemoving() ||
                fragment.getActivity() == null ||
                fragment.getActivity().isFinishing() ||
                fragment.getActivity().isRestricted()) {
            return false;
        }

        try {
            if (fragment.getActivity().isDestroyed()) {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }
}
