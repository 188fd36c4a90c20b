/*
 * Replaces the title bar's right-side menu with one text button, id "right", built from the
 * request's "text", optional "color" and "disable" fields. When "disable" is true, the menu is
 * only cleared and success is sent at once. Otherwise every tap on the button responds success to
 * the same callback. On each call a lifecycle listener is registered that sets the subtitle to
 * "right" when the host resets.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.nav;

import android.graphics.Color;
import android.widget.Toast;

import app.ui.toast.DelegatingToast;
import app.jsbridge3.JsSdkStatReporter;

import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.hybridview.view.MenuItemHolder;
import com.obratec.ting.android.hybridview.view.TitleBar;

import org.json.JSONObject;

public class SetRightAction extends BaseAction {

    @Override
    public void doAction(final HybridView2 hybridView, final JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback callback, Component component, String func) {
        super.doAction(hybridView, jsonObject, callback, component, func);
        // With no title view the method returns without answering the callback; the toast appears
        // only while HybridEnv.isZipCacheEnabled() is true.
        if (hybridView.getTitleView() == null) {
            if (HybridEnv.isZipCacheEnabled()) {
                DelegatingToast.makeSafeText(hybridView.getActivityContext(), "titleView is null!!", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (hybridView.getAttachFragment() instanceof NativeHybridFragment) {
            NativeHybridFragment fragment = (NativeHybridFragment) hybridView.getAttachFragment();
            if (fragment.getTitleBarController() != null) {
                fragment.getTitleBarController().setRightButtonStyle(3);
            }
        }
        final TitleBar titleBar = hybridView.getTitleView();
        String text = jsonObject.optString("text");
        boolean disable = jsonObject.optBoolean("disable", false);
        String color = jsonObject.optString("color");
        // -1 marks "no colour to apply". A missing "color" yields an empty string, which
        // parseColor rejects, so -1 remains; "#FF0000" parses and is used.
        int cl_c = -1;

        try {
            cl_c = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 移除右上角按钮
         */
        try {
            titleBar.hideMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Disabling just leaves the menu cleared and succeeds immediately; no button is added.
        if (disable) {
            callback.respond(NativeResponse.success());
        } else {
            // A text-only item with an empty icon; each tap sends success to the request callback,
            // so it can fire many times.
            MenuItemHolder menuItemHolder = new MenuItemHolder("right", text, "", 1, new MenuItemHolder.OnMenuItemClickedListener() {
                @Override
                public void onClicked() {
                    callback.respond(NativeResponse.success());
                }
            });

            // Colour is applied only when parsing succeeded; otherwise the item keeps the title
            // bar's default text colour.
            if (cl_c != -1)
                menuItemHolder.setTextColor(cl_c);

            titleBar.addMenuItem(menuItemHolder);
            titleBar.showLoading();
            JsSdkStatReporter.respondWithStats(callback);
        }

        // Registered in both branches, including when the button was disabled.
        hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
            @Override
            public void reset(HybridHost host) {
                titleBar.setSubtitle("right");
            }
        });
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
