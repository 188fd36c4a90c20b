/*
 * Handles a bridge request that replaces the title bar's right-side menu with a single item built
 * from the request's "items" array. An empty array only clears the menu. One entry supplies the
 * item's id, icon and text. Two or more entries produce a default "more" item, and tapping it
 * opens an action sheet listing every entry that has both text and id. Icon values that do not
 * start with "http" are resolved through the base class helpers, using the fade variant when the
 * title view is a DefaultFadeTitleView. The open sheet is kept in the dialog field so repeated
 * taps show only one sheet, and onDestroy and reset dismiss it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialog.ActionSheetDialog;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.hybrid.provider.nav.dropbox.UIBaseAction;
import com.obratec.ting.android.host.hybrid.provider.ui.fadetitle.DefaultFadeTitleView;
import app.share.FileUtils2;
import app.ui.toast.DelegatingToast;
import app.jsbridge3.JsSdkStatReporter;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置右上角图标
 */
public class SetMenuAction extends UIBaseAction {

	/**
	 * The action sheet built by showMenuDialog; set back to null on dismiss so the next tap builds
	 * a fresh sheet.
	 */
	private ActionSheetDialog dialog;

	@Override
	public void doAction(HybridView2 hybridView, JSONObject data, BaseJsSdkAction.ResponseCallback callback, Component component, String func) {
		super.doAction(hybridView, data, callback, component, func);
		super.doAction(hybridView, data, callback, component, func);

		// Without a title view there is nowhere to place the item, so the call fails with code -1;
		// the toast is shown only while HybridEnv.isZipCacheEnabled() is true.
		if (hybridView.getTitleView() == null) {
			if (HybridEnv.isZipCacheEnabled()) {
				DelegatingToast.makeSafeText(hybridView.getActivityContext(), "titleView is null!!", Toast.LENGTH_SHORT).show();
			}
			callback.respond(NativeResponse.fail(-1L, "titleView is null!!"));
			return;
		}
		final boolean isFadeTitleBar = hybridView.getTitleView() instanceof DefaultFadeTitleView;
		TitleBar titleBar = hybridView.getTitleView();
		JSONArray items = data.optJSONArray("items");
		// A missing "items" key is a failure, while an empty array below is a success that only
		// clears the menu.
		if (items == null) {
			callback.respond(NativeResponse.fail(-1L, "items is empty"));
			return;
		}

		if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
			NativeHybridFragment fragment = (NativeHybridFragment) hybridView.getAttachFragment();
			if (fragment.getTitleBarController() != null) {
				fragment.getTitleBarController().setRightButtonStyle(3);
			}
		}

		// The current menu is hidden before anything is added, so each call replaces the
		// right-side item instead of appending; a failure here is only printed.
		try {
			titleBar.hideMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Defaults used for two or more items: one "default_more" item with the "more" icon, whose
		// tap opens the action sheet.
		String menuId = "default_more";
		String menuText = "action";
		String menuIcon = "more";

		if (items.length() == 0) {
			Logger.d("ShareButtonHandler", "setMenu clear all icon ");
			callback.respond(NativeResponse.success());
			return;

		} else if (items.length() == 1) {
			// getString throws when a key is missing, which sets all three values to null and ends
			// in the "id is empty" failure. For example,
			// {"id":"share","icon":"share","text":"Share"} gives an item that responds
			// {"id":"share"} when tapped.
			try {
				JSONObject obj = items.getJSONObject(0);
				menuId = obj.getString("id");
				menuIcon = obj.getString("icon");
				menuText = obj.getString("text");
			} catch (JSONException e) {
				e.printStackTrace();
				menuId = null;
				menuText = null;
				menuIcon = null;
			}
			if (TextUtils.isEmpty(menuId)) {
				callback.respond(NativeResponse.fail(-1L, "id is empty"));
				return;
			}

			try {
				titleBar.setSubtitle("default_more");
			} catch (Exception ex) {
			}
		}

		// Values starting with "http" are passed on unchanged as remote icons; any other value is
		// treated as a name and mapped by the base class helpers.
		if (!menuIcon.startsWith("http") && !menuIcon.startsWith("https")) {
			if (isFadeTitleBar) {
				menuIcon = findIconResNameForFade(menuIcon, component, hybridView.getActivityContext());
			} else {
				menuIcon = findIconResName(menuIcon, component, hybridView.getActivityContext());
			}

			// A resolved name that is neither a drawable resource nor an existing file ends the
			// call here, with no menu item added and a failure response sent.
			if (!TextUtils.isEmpty(menuIcon) && HybridEnv.getResourceId(menuIcon, "drawable") <= 0 && !FileUtils2.isExistingFile(menuIcon)) {
				callback.respond(NativeResponse.fail(-1L, "icon not found"));
				return;
			}

		}
		// Final copy read later by the click listener and the lifecycle listener.
		final String capturedMenuId = menuId;

		// The callback is answered at tap time: "default_more" opens the sheet, and any other id
		// responds success with {"id": id}.
		titleBar.addMenuItem(new MenuItemHolder(menuId, menuText, menuIcon, -1, new MenuItemHolder.OnMenuItemClickedListener() {
			@Override
			public void onClicked() {
				if ("default_more".equals(capturedMenuId)) {
					showMenuDialog(hybridView, data, component, func, callback);
				} else {
					JSONObject resultJson = new JSONObject();
					try {
						resultJson.put("id", capturedMenuId);
						callback.respond(NativeResponse.success(resultJson));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}));
		titleBar.showLoading();

		// On host reset the title bar subtitle is set to the menu id.
		hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
			@Override
			public void reset(HybridHost host) {
				titleBar.setSubtitle(capturedMenuId);
			}
		});

		JsSdkStatReporter.respondWithStats(callback);
	}

	/**
	 * Rebuilds the sheet list from the original request on each tap. It rewrites non-URL icon
	 * names to resolved names inside the request's own JSON objects and keeps only entries with
	 * non-empty text and id. If the list is empty, nothing is shown; any exception responds with a
	 * plain failure.
	 */
	private void showMenuDialog(final HybridView2 hybridView, JSONObject data, Component component, String func, final BaseJsSdkAction.ResponseCallback callback) {
		try {
			List<JSONObject> listData = new ArrayList<>();
			// A detached view or a request without "items" leaves the list empty, so no sheet
			// opens.
			if (data != null && hybridView.isAttached() && data.optJSONArray("items") != null) {
				JSONArray array = data.optJSONArray("items");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					String text = obj.optString("text");
					String value = obj.optString("id");
					String icon = obj.optString("icon");

					if (!TextUtils.isEmpty(icon)) {
						if ((!icon.startsWith("http") && !icon.startsWith("https"))) {
							icon = UIBaseAction.findIconResName(icon, component, hybridView.getActivityContext());
							obj.put("icon", icon);
						} else {
							obj.put("icon", icon);
						}
					}
					if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(value)) {
						listData.add(obj);
					}
				}
			}
			if (listData.size() != 0) {
				// A sheet that is already showing is left alone, so repeated taps never stack
				// sheets.
				if (dialog == null || !dialog.isShowing()) {
					dialog = new ActionSheetDialog(hybridView.getActivityContext());
					// The sheet answers the same request callback, and setUseIdField(true) is
					// passed so entries are handled through their id field.
					dialog.setItems(listData).setCallback(callback).setUseIdField(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							SetMenuAction.this.dialog = null;
						}
					});
					dialog.show();
				}
			}
		} catch (Exception e) {
			callback.respond(NativeResponse.fail());
		}
	}

	/**
	 * The sheet is dismissed before the base class tears down, so no dialog stays on screen after
	 * the view is destroyed.
	 */
	@Override
	public void onDestroy(HybridView2 hybridView) {
		dismissDialog();
		super.onDestroy(hybridView);
	}

	@Override
	public void reset(HybridView2 hybridView) {
		dismissDialog();
		super.reset(hybridView);
	}

	/**
	 * Dismisses the sheet only while it is showing; a sheet that was already dismissed cleared the
	 * field in its own listener.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}
}
