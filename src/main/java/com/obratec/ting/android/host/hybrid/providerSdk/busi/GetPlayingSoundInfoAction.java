/*
 * Returns to JS a JSON text built from four values stored in the arguments of the HybridFragment
 * that hosts the view. doAction turns a missing result into failure -1 and any thrown exception
 * into failure -2.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.busi;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.host.hybrid.HybridFragment;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONObject;

public class GetPlayingSoundInfoAction extends BaseAction {
    public static final String TAG = "GetPlayingSoundInfoAction";

    @Override
    protected boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 v, JSONObject args, BaseJsSdkAction.ResponseCallback callback, Component component, String callbackId) {
        super.doAction(v, args, callback, component, callbackId);
        try {
            String params = buildPlayingInfo(v);
            if (TextUtils.isEmpty(params)) {
                callback.respond(NativeResponse.fail(-1L, "获取结果为空"));
            } else {
                callback.respond(NativeResponse.success(params, 1));
            }
        } catch (Exception e) {
            callback.respond(NativeResponse.fail(-2L, "获取失败"));
        }
    }

    /**
     * Returns null unless a HybridFragment hosts the view and its arguments hold all four keys.
     * The values are inserted without quoting, so each must already be valid JSON text. For
     * example, post_data {"a":1} with "true", "false" and "3" gives { "ret":0, "data":{"a":1},
     * "albumFavorite":true, "isCollect":false, "collectNum":3}.
     */
    private String buildPlayingInfo(HybridView2 v) {
        if (v == null) {
            return null;
        }
        Fragment fragment = v.getAttachFragment();
        if (fragment instanceof HybridFragment) {
            BaseBundle bundle = fragment.getArguments();
            if (bundle != null && bundle.containsKey("post_data") && bundle.containsKey("album_is_auto_subscribe") && bundle.containsKey("key_album_is_collected") && bundle.containsKey("key_album_collected_num")) {
                String postData = bundle.getString("post_data");
                String autoPurchased = bundle.getString("album_is_auto_subscribe");
                String isCollect = bundle.getString("key_album_is_collected");
                String collectNum = bundle.getString("key_album_collected_num");
                return "{ \"ret\":0, \"data\":" + postData + ", \"albumFavorite\":" + autoPurchased + ", \"isCollect\":" + isCollect + ", \"collectNum\":" + collectNum + "}";
            }
        }
        return null;
    }
}
