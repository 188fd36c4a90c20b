/*
 * Shows an image in the title bar of a hybrid view and can turn the title bar into a button that
 * reports taps back to the page. doAction requires a DefaultTitleView, shows the image, and either
 * keeps the callback for tap events or answers it at once. A per-view MyLifeCycleListener, stored
 * in the listeners map, hides the avatar when the host resets. onDestroy and reset remove that
 * listener and unregister it, so they act on what an earlier doAction for the same view set up.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.jsbridge3.JsSdkStatReporter;
import app.ui.toast.DelegatingToast;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.hybrid.provider.ui.DefaultTitleView;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SetImageTitleAction extends BaseAction {

	/**
	 * Weakly keyed by host, so an entry can go away once its view is no longer strongly
	 * referenced; created lazily by doAction.
	 */
	private WeakHashMap<HybridHost, MyLifeCycleListener> listeners;

	@Override
	public void doAction(HybridView2 hv, JSONObject object,
			BaseJsSdkAction.ResponseCallback responseCallback, Component component, String actionName) {
		super.doAction(hv, object, responseCallback, component, actionName);
		if (hv.getTitleView() == null){
			if (HybridEnv.isZipCacheEnabled())
				DelegatingToast.makeSafeText(hv.getActivityContext(), "titleView is null!!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (listeners == null)
			listeners = new WeakHashMap<HybridHost, MyLifeCycleListener>();

		TitleBar titleBar = hv.getTitleView();
		String image = object.optString("image");
		// Defaults to false, so a call without "clickable" shows the image and answers success
		// right away.
		boolean clickable = object.optBoolean("clickable", false);
		if (TextUtils.isEmpty(image)) {
			responseCallback.respond(NativeResponse.fail(-1L, "image is null"));
			return;
		}
		if(titleBar instanceof DefaultTitleView){
			if (listeners == null)
				listeners = new WeakHashMap<HybridHost, MyLifeCycleListener>();

			final BaseJsSdkAction.ResponseCallback callback = responseCallback;
			JsSdkStatReporter.respondWithStats(callback);
			final MyLifeCycleListener listener = new MyLifeCycleListener(callback, hv);
			// The map lets onDestroy and reset find this listener again to unregister it from the
			// same view.
			listeners.put(hv, listener);
			hv.registerLifeCycleListener(listener);
			
			DefaultTitleView defaultTitleBar = (DefaultTitleView)titleBar;
			defaultTitleBar.showAvatarImage(
					image, DrawableIds.ic_contact_help);
			// When clickable, the callback is not answered now; each tap on the title bar responds
			// with success, so the page can get repeated replies through the same callback.
			if (clickable) {
				defaultTitleBar.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callback.respond(NativeResponse.success());
					}
				});
			} else {
				// Clearing the click listener drops any handler left by an earlier clickable call.
				defaultTitleBar.setOnClickListener(null);
				responseCallback.respond(NativeResponse.success());
			}
		} else{
			responseCallback.respond(NativeResponse.fail(-1L, "only support default title style"));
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

	private class MyLifeCycleListener extends ILifeCycleListener.DefaultLifeCycleListener{

		BaseJsSdkAction.ResponseCallback callback;
		WeakReference<HybridView2> hybridViewRef;

		MyLifeCycleListener(BaseJsSdkAction.ResponseCallback callback, HybridView2 hybridView) {
			this.callback = callback;
			hybridViewRef = new WeakReference<>(hybridView);
		}

		/**
		 * Hides the avatar only if the view is still alive and still uses a DefaultTitleView. The
		 * weak reference lets the view be collected while this listener is held.
		 */
		@Override
		public void reset(HybridHost hybridHost) {
			super.reset(hybridHost);
			HybridView2 hybridView = hybridViewRef.get();
			if (hybridView != null && hybridView.getTitleView() instanceof DefaultTitleView)
				((DefaultTitleView)hybridView.getTitleView()).hideAvatar();
		}
	}
}
