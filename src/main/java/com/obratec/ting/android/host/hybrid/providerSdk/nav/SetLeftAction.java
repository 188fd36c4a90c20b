/*
 * Lets a page take over the back action of a hybrid view. With "control" true, doAction registers
 * a per-view lifecycle listener whose onBack answers the stored callback and consumes the back
 * press. With "control" false, it removes that listener, so this action no longer intercepts back
 * presses. The listeners map links each view to its listener so that later calls, reset and
 * onDestroy can find it and unregister it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import app.stats2.ToastUtil;
import app.jsbridge3.JsSdkStatReporter;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SetLeftAction extends BaseAction {

	private WeakHashMap<HybridView2, MyLifeCycleListener> listeners;

	@Override
	public void doAction(HybridView2 hv, JSONObject object,
			BaseJsSdkAction.ResponseCallback responseCallback, Component component, String actionName) {
		super.doAction(hv, object, responseCallback, component, actionName);
		if (listeners == null)
			listeners = new WeakHashMap<HybridView2, MyLifeCycleListener>();

		// A missing title view fails the call; the toast is shown only when
		// HybridEnv.isZipCacheEnabled() returns true.
		if (hv.getTitleView() == null){
			if (HybridEnv.isZipCacheEnabled())
				ToastUtil.showToast("titleView is null!!");
			responseCallback.respond(NativeResponse.fail(-1L, "titleView is null!!"));
			return;
		}

		// optBoolean defaults to false, so omitting "control" releases the back button.
		boolean fromFragment = object.optBoolean("control", false);
		if (!fromFragment) {
			MyLifeCycleListener listener = listeners.remove(hv);
			if (listener != null) {
				hv.removeLifeCycleListener(listener);
			}
			responseCallback.respond(NativeResponse.success());
		} else{
			// Reusing an existing listener keeps one per view; only its callback is swapped, so
			// the latest caller receives back events.
			MyLifeCycleListener listener = listeners.get(hv);
			if (listener == null){
				listener = new MyLifeCycleListener(responseCallback, hv){
					@Override
					public boolean onBack() {
						// If the view has already been collected, false is returned and the back
						// press is not consumed.
						HybridView2 ref = hybridViewRef != null ? hybridViewRef.get() : null;
						if (ref == null)
							return false;

						if (callback != null)
							callback.respond(NativeResponse.success());
						return true; //返回true，拦截掉返回操作
					}
				};
				//保存监听器
				listeners.put(hv, listener);
				//注册监听器
				hv.registerLifeCycleListener(listener);
			}
			else{
				listener.callback = responseCallback;
			}
			JsSdkStatReporter.respondWithStats(responseCallback);
		}
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}

	/**
	 * Unregisters and forgets this view's listener before the base class does its own cleanup;
	 * reset below does the same.
	 */
	@Override
	public void onDestroy(HybridView2 hv) {
		if (hv != null && listeners != null){
			MyLifeCycleListener listener = listeners.remove(hv);
			if (listener != null)
				hv.removeLifeCycleListener(listener);
		}
		super.onDestroy(hv);
	}

	@Override
	public void reset(HybridView2 hv) {
		if (hv != null && listeners != null){
			MyLifeCycleListener listener = listeners.remove(hv);
			if (listener != null)
				hv.removeLifeCycleListener(listener);
		}
		super.reset(hv);
	}

	class MyLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener {

		/**
		 * Not final, so doAction can point an existing listener at a newer caller's callback.
		 */
		BaseJsSdkAction.ResponseCallback callback;
		WeakReference<HybridView2> hybridViewRef;

		MyLifeCycleListener(BaseJsSdkAction.ResponseCallback callback, HybridView2 hybridView) {
			this.callback = callback;
			hybridViewRef = new WeakReference<>(hybridView);
		}
	}
}
