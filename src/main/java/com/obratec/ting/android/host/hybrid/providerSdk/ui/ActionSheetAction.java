/*
 * Shows a native action sheet for a page. doAction checks the button labels, builds one item per
 * label with the label's position as its id, and shows an ActionSheetDialog that holds the
 * callback and reports a cancel itself. The single dialog field lets a new request close a sheet
 * still open, and lets onDestroy and reset dismiss it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.dialog.ActionSheetDialog;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionSheetAction extends BaseAction {
	/**
	 * Holds only the latest sheet. It is replaced on every valid request and set to null on
	 * destroy or reset.
	 */
	private ActionSheetDialog dialog;

	@Override
	public boolean needStatRunloop() {
		return false;
	}

	@Override
	public void doAction(HybridView2 webview, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component comp, String url) {
		super.doAction(webview, params, callback, comp, url);

		String title = params.optString("title");
		String btnCancel = params.optString("cancelButtonLabel");
		JSONArray buttonLabels = params.optJSONArray("buttonLabels");
		// A missing array and an empty array are both rejected here.
		if (buttonLabels == null || buttonLabels.length() <= 0) {
			callback.respond(NativeResponse.fail(-1L, "error no buttonLabels"));
			return;
		}
		// From one to six labels are accepted. For example, seven labels fail here before any
		// dialog work begins.
		if (buttonLabels.length() > 6) {
			callback.respond(NativeResponse.fail(-1L, "actionsheet buttonLabels must less then 7"));
			return;
		}

		// Closing the previous sheet first keeps at most one sheet from this action on screen.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

		List<JSONObject> itemList = new ArrayList<JSONObject>();
		for (int i = 0; i < buttonLabels.length(); i++) {
			JSONObject item = new JSONObject();
			try {
				// The id is the label's zero-based position as a string, so the third label gets
				// "2".
				item.put("id", String.valueOf(i));
				item.put("text", buttonLabels.optString(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			itemList.add(item);
		}
		try {
			dialog = new ActionSheetDialog(webview.getActivityContext());
			if (!TextUtils.isEmpty(title)) {
				dialog.setTitle(title);
			}
			if (!TextUtils.isEmpty(btnCancel)) {
				dialog.setCancelText(btnCancel);
			}
			// The callback is handed to the dialog along with the items; cancellation is reported
			// separately by the listener below.
			dialog.setItems(itemList).setCallback(callback);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					try {
						JSONObject result = new JSONObject();
						// A cancel is reported as a success with buttonIndex "-1", a string that
						// matches no item id.
						result.put("buttonIndex", "-1");
						callback.respond(NativeResponse.success(result));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			// Exceptions from creating, configuring or showing the dialog are caught and logged
			// here.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy(HybridView2 webview) {
		super.onDestroy(webview);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	@Override
	public void reset(HybridView2 webview) {
		super.reset(webview);
		// reset reuses onDestroy, so on reset the sheet is dismissed and dropped, and
		// super.onDestroy also runs after super.reset.
		onDestroy(webview);
	}
}
