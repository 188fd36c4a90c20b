/*
 * Sets the title bar's title and subtitle from a bridge request and can make both respond to taps.
 * Two lookup helpers find the TextViews inside the title bar's content view, using the fade ids
 * when the title bar is a TitleBarHost. When "clickable" is true, every tap on either view sends
 * success to the request callback. Otherwise success is sent at once and any earlier listeners are
 * removed. reset removes the title's listener.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.jsbridge3.JsSdkStatReporter;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.hybridview.view.TitleBarHost;

import org.json.JSONObject;

/** 修改头部标题，包括title,subtile.可以支持点击事件  */
public class SetTitleAction extends BaseAction {

	/**
	 * Returns null if the view, its title bar or the bar's content view is missing; the id used
	 * depends on whether the bar is a TitleBarHost.
	 */
	private TextView getTitleTextView(HybridView2 hybridView) {
		if (hybridView == null)
			return null;

		TextView titleTextView = null;
		TitleBar titleBar = hybridView.getTitleView();
		boolean isTitleBarHost = (titleBar instanceof TitleBarHost);

		if (titleBar == null) {
			return null;
		}

		View content = titleBar.getContentView();

		if (content == null) {
			return null;
		}

		if (!isTitleBarHost) {
			titleTextView = (TextView) content.findViewById(HostResourceIds.comp_actionbar_title);
		} else {
			titleTextView = (TextView) content.findViewById(HostResourceIds.comp_actionbar_fade_title);
		}
		return titleTextView;
	}

	/**
	 * Same lookup as getTitleTextView, but with the subtitle ids.
	 */
	private TextView getSubtitleView(HybridView2 hybridView) {
		if (hybridView == null)
			return null;

		TextView subtitleTextView = null;
		TitleBar titleBar = hybridView.getTitleView();

		boolean isTitleBarHost = (titleBar instanceof TitleBarHost);

		if (titleBar == null) {
			return null;
		}

		View content = titleBar.getContentView();

		if (content == null) {
			return null;
		}

		if (!isTitleBarHost) {
			subtitleTextView = (TextView) content.findViewById(HostResourceIds.comp_actionbar_sub_title);
		} else {
			subtitleTextView = (TextView) content.findViewById(HostResourceIds.comp_actionbar_fade_sub_title);
		}

		return subtitleTextView;
	}

	@Override
	public void doAction(HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback, Component component, String func) {
		super.doAction(hybridView, jsonObject, callback, component, func);
		final TextView titleTextView = getTitleTextView(hybridView);
		final TextView subtitletTextView = getSubtitleView(hybridView);

		// Only the title view is checked; the request fails with code -1 when it cannot be found.
		if (titleTextView == null) {
			callback.respond(NativeResponse.fail(-1L, "titleView is null"));
			return;
		}


		String title = jsonObject.optString("title");
		String subtitle = jsonObject.optString("subtitle");
		boolean clickable = jsonObject.optBoolean("clickable", false);
		// An empty title keeps the current text, but an empty subtitle clears and hides it. For
		// example, {"title":"Home"} sets the title and sets the subtitle to GONE.
		if (!TextUtils.isEmpty(title)) {
			titleTextView.setText(title);
			titleTextView.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(subtitle)) {
			subtitletTextView.setText(subtitle);
			subtitletTextView.setVisibility(View.VISIBLE);
		} else {
			subtitletTextView.setText(null);
			subtitletTextView.setVisibility(View.GONE);
		}

		// A single listener is shared by both views, so a tap on title or subtitle gives the same
		// success response.
		if (clickable) {
			View.OnClickListener clickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callback.respond(NativeResponse.success());
				}

			};

			titleTextView.setOnClickListener(clickListener);
			subtitletTextView.setOnClickListener(clickListener);
			JsSdkStatReporter.respondWithStats(callback);

		} else {
			// Without "clickable" the request is answered right away, and listeners left by an
			// earlier clickable call are removed.
			callback.respond(NativeResponse.success());
			titleTextView.setOnClickListener(null);
			subtitletTextView.setOnClickListener(null);
		}

	}

	@Override
	public boolean needStatRunloop() {
		return false;
	}

	/**
	 * Only the title's listener is cleared on reset; its text and the subtitle are left as they
	 * are.
	 */
	@Override
	public void reset(HybridView2 hybridView) {
		super.reset(hybridView);
		TextView titleTextView = getTitleTextView(hybridView);
		if (titleTextView != null) {
			titleTextView.setOnClickListener(null);;
		}
	}

}
