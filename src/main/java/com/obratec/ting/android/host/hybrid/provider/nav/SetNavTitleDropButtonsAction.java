/*
 * Handles a JS request to put a menu button on the hybrid page's title bar, reading an "itemList"
 * array from the request. A single item supplies its own key, icon and text. Two or more items
 * fall back to one "default_more" button, and clicking it hands the whole request to the "ui"
 * provider's "showActionSheet" action. The icon name is resolved to a drawable name or a component
 * file path through the base class lookups, using the fade variant when the title view is a
 * DefaultFadeTitleView. The callback is answered only when the button is clicked, and a lifecycle
 * listener sets the subtitle again on reset.
 */
package com.obratec.ting.android.host.hybrid.provider.nav;

import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.host.hybrid.provider.nav.dropbox.UIBaseAction;
import com.obratec.ting.android.host.hybrid.provider.ui.fadetitle.DefaultFadeTitleView;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.hybridview.view.TitleBar;

import app.share.FileUtils2;
import app.ui.toast.DelegatingToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetNavTitleDropButtonsAction extends UIBaseAction {
    public SetNavTitleDropButtonsAction() {
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback, final Component component, final String namespace) {
        super.doAction(hybridView, jsonObject, responseCallback, component, namespace);
        // With no title bar the request is dropped after logging and the callback is never
        // answered; the toast appears only when zip caching is enabled.
        if(hybridView.getTitleView() == null) {
            Log.e("UIProvider", "titleView is null!!");
            if(HybridEnv.isZipCacheEnabled()) {
                DelegatingToast.makeSafeText(hybridView.getActivityContext(), "titleView is null!!", 0).show();
            }

        } else {
            boolean isFadeTitle = hybridView.getTitleView() instanceof DefaultFadeTitleView;
            final TitleBar titleView = hybridView.getTitleView();
            JSONArray itemList = jsonObject.optJSONArray("itemList");
            // A missing or empty itemList adds no button, and the else branch only sets the
            // subtitle.
            if(itemList != null && itemList.length() != 0) {
                // Defaults kept when itemList has two or more entries: a "more" icon whose click
                // opens an action sheet built from this same request.
                String icon = "more";
                String text = "action";
                String finalKey = "default_more";
                if(itemList.length() == 1) {
                    // getString throws if any of key, icon or text is absent, so a partly filled
                    // item leaves all three null. The empty-key check below then rejects it
                    // without any response.
                    try {
                        JSONObject item = itemList.getJSONObject(0);
                        finalKey = item.getString("key");
                        icon = item.getString("icon");
                        text = item.getString("text");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        finalKey = null;
                        text = null;
                        icon = null;
                    }

                    if(TextUtils.isEmpty(finalKey)) {
                        return;
                    }

                    try {
                        titleView.setSubtitle("default_more");
                    } catch (Exception ignored) {
                        ;
                    }
                }

                // -1 means no style was given; a present but non-numeric style becomes 0 through
                // optInt.
                int style = -1;
                if(jsonObject.has("style")) {
                    style = jsonObject.optInt("style");
                }

                // iconRes is null only for an empty icon; otherwise the lookups end in a built-in
                // name, so an unknown "heart" icon with no matching file becomes the more
                // selector, or the share image on a fade title bar.
                String iconRes = isFadeTitle?findIconResNameForFade(icon, component, hybridView.getActivityContext()):findIconResName(icon, component, hybridView.getActivityContext());
                // A non-empty name that is neither a packaged drawable nor an existing file cannot
                // be drawn, so no button is added and no response is sent.
                if(!TextUtils.isEmpty(iconRes) && HybridEnv.getResourceId(iconRes, "drawable") <= 0 && !FileUtils2.isExistingFile(iconRes)) {
                    return;
                }

                // Copy for the click listener, because finalKey is reassigned above and so cannot
                // be captured by the anonymous class.
                final String menuKey = finalKey;
                titleView.addMenuItem(new MenuItemHolder(finalKey, text, iconRes, style, new MenuItemHolder.OnMenuItemClickedListener() {
                    @Override
                    public void onClicked() {
                        // The "default_more" key sends the click to the action sheet; any other
                        // key goes back to JS as the success payload, so an item with key "fav"
                        // answers success("fav").
                        if("default_more".equals(menuKey)) {
                            SetNavTitleDropButtonsAction.this.callNative(hybridView, "ui", "showActionSheet", jsonObject, component, namespace, responseCallback);
                        } else {
                            responseCallback.respond(NativeResponse.success(menuKey));
                        }

                    }
                }));
                titleView.showLoading();
                // On reset the subtitle is set to this button's key; the listener keeps titleView
                // and menuKey for as long as it stays registered.
                hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
                    @Override
                    public void reset(HybridHost hybridHost) {
                        titleView.setSubtitle(menuKey);
                    }
                });
            } else {
                try {
                    titleView.setSubtitle("default_more");
                } catch (Exception ignored) {
                    ;
                }

            }
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
