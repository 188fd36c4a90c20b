/*
 * Sets the title bar's title and subtitle from params and can make the right view and the subtitle
 * clickable. findSubTitleView picks the subtitle TextView by resource id, using the fade id when
 * the bar is a TitleBarHost. When clickable, every click answers the callback with success, and
 * the immediate reply goes through JsSdkStatReporter instead of a plain success.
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

import app.jsbridge3.JsSdkStatReporter;

import org.json.JSONObject;

public class SetNavTitleAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Returns null when the view, the title bar, its content view or the matching id is missing;
     * the cast expects the found view to be a TextView.
     */
    private TextView findSubTitleView(HybridView2 webView) {
        TextView textView = null;
        if (webView != null) {
            TitleBar titleView = webView.getTitleView();
            // instanceof is false for a null bar, which is harmless because a null bar skips the
            // lookup below.
            boolean isFadeItem = titleView instanceof TitleBarHost;
            if (titleView != null) {
                View titleContentView = titleView.getContentView();
                if (titleContentView != null) {
                    if (!isFadeItem) {
                        textView = (TextView) titleContentView.findViewById(HostResourceIds.comp_actionbar_sub_title);
                    } else {
                        textView = (TextView) titleContentView.findViewById(HostResourceIds.comp_actionbar_fade_sub_title);
                    }
                }
            }
        }
        return textView;
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        TitleBar titleView = webView.getTitleView();
        // Without a title bar the call returns with no reply at all.
        if (titleView == null) {
            return;
        }
        // optString yields an empty string for a missing key, so a missing title sets an empty
        // title and a missing subtitle hides the subtitle.
        String title = params.optString("title");
        String subtitle = params.optString("subtitle");
        boolean clickable = params.optBoolean("clickable", false);
        // The right view is shown and tagged "title" on every call, whether or not clickable is
        // set.
        if (titleView.getRightView() != null) {
            titleView.getRightView().setVisibility(View.VISIBLE);
            titleView.getRightView().setTag("title");
        }
        titleView.setTitle(title);
        TextView tvSubTitle = findSubTitleView(webView);
        // An empty subtitle clears the text and hides the view, so a page can remove a subtitle
        // set earlier by leaving it out.
        if (!TextUtils.isEmpty(subtitle) && tvSubTitle != null) {
            tvSubTitle.setText(subtitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else if (tvSubTitle != null) {
            tvSubTitle.setText(null);
            tvSubTitle.setVisibility(View.GONE);
        }
        if (clickable) {
            // One listener is shared by the right view and the subtitle, and each click responds
            // again on the same callback.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.respond(NativeResponse.success());
                }

            };
            if (titleView.getRightView() != null) {
                titleView.getRightView().setOnClickListener(listener);
            }
            if (tvSubTitle != null) {
                tvSubTitle.setOnClickListener(listener);
            }
            JsSdkStatReporter.respondWithStats(callback);
        } else {
            // A non-clickable call clears the listeners on both views, undoing an earlier
            // clickable call.
            if (titleView.getRightView() != null) {
                titleView.getRightView().setOnClickListener(null);
            }
            if (tvSubTitle != null) {
                tvSubTitle.setOnClickListener(null);
            }
            callback.respond(NativeResponse.success());
        }
    }
}
