/*
 * Makes the title text clickable from JS: it finds the title TextView by resource id, using the
 * fade id for a TitleBarHost bar, optionally replaces its text, and installs a click listener that
 * answers the callback with success on each click. reset removes that listener.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.TitleBar;
import com.obratec.ting.android.hybridview.view.TitleBarHost;

import org.json.JSONObject;

public class SetNavTitleClickableAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Same lookup chain as the subtitle search in SetNavTitleAction but with the title ids;
     * returns null when any step is missing.
     */
    private TextView findTitleView(HybridView2 webView) {
        TextView textView = null;
        if (webView != null) {
            TitleBar titleView = webView.getTitleView();
            boolean isFadeItem = titleView instanceof TitleBarHost;
            if (titleView != null) {
                View titleContentView = titleView.getContentView();
                if (titleContentView != null) {
                    if (!isFadeItem) {
                        textView = (TextView) titleContentView.findViewById(HostResourceIds.comp_actionbar_title);
                    } else {
                        textView = (TextView) titleContentView.findViewById(HostResourceIds.comp_actionbar_fade_title);
                    }
                }
            }
        }
        return textView;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        TextView titleView = findTitleView(webView);
        if (null == titleView) {
            // Fails at once when there is no title TextView, so the page learns that no clicks
            // will be delivered.
            callback.respond(NativeResponse.fail());
            return;
        }
        String title = params.optString("title");
        // An empty or missing title keeps the current text, and only the listener changes.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Success sends no immediate reply: the callback is first answered on a click and again on
        // every later click, and a new call replaces the earlier listener.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.respond(NativeResponse.success());
            }

        });
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        // reset looks the view up again instead of caching it, so it clears whichever title view
        // the bar has now, and does nothing if none is found.
        TextView titleView = findTitleView(hybridView);
        if (null != titleView) {
            titleView.setOnClickListener(null);
        }
    }
}
