/*
 * Opens a full-screen image viewer for the list of URLs sent by the hybrid page, starting at the
 * entry equal to currentUrl. The viewer is closed automatically when the host view is destroyed or
 * reset, and the JS callback gets success as soon as the viewer is shown.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.image;

import com.obratec.ting.android.hybridview.ILifeCycleListener;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.host.view.ImageViewerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预览图片
 */
public class PreviewImageAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String m) {
        super.doAction(hybridView, params, callback, component, m);
        JSONArray urls = params.optJSONArray("urls");
        String currentUrl = params.optString("currentUrl");

        // A missing or empty "urls" array fails without creating any dialog.
        if (urls == null || urls.length() == 0) {
            callback.respond(NativeResponse.fail(-1, "params error urls is empty"));
            return;
        }

        // Stays 0 when currentUrl matches no entry, so the viewer then opens at the first image.
        int currentIndex = 0;
        List<String> urlList = new ArrayList<>(urls.length());
        for (int index = 0; index < urls.length(); index++) {
            String url = urls.optString(index);
            urlList.add(url);
            // With duplicate URLs the last matching index wins, e.g. ["a","b","a"] with currentUrl
            // "a" opens at index 2.
            if (url != null && url.equals(currentUrl)) {
                currentIndex = index;
            }
        }


        ImageViewerDialog viewer = new ImageViewerDialog(hybridView.getActivityContext());
        viewer.setImageUrls(urlList);
        // Each call registers its own listener, which closes this viewer via dismiss3 if the page
        // is destroyed or reset while it is still showing.
        hybridView.registerLifeCycleListener(new ILifeCycleListener.DefaultLifeCycleListener() {
            @Override
            public void onDestroy(HybridHost hy) {
                if (viewer != null && viewer.isShowing()) {
                    viewer.dismiss3();
                }
                super.onDestroy(hy);
            }

            @Override
            public void reset(HybridHost hy) {
                if (viewer != null && viewer.isShowing()) {
                    viewer.dismiss3();
                }
                super.reset(hy);
            }
        });
        viewer.showAtIndex(currentIndex);
        // Success is reported once the viewer is shown; the callback does not wait for the user to
        // close it.
        callback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

}
