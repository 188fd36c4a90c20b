package com.obratec.ting.android.tool.risk;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * Starts a risk verification: the verify page of the config, for a scene and a business id, in a
 * {@link RiskVerifyDialogFragment}; the page's token or failure goes to the callback. Without a
 * config naming a verify page nothing can be verified and the callback fails at once.
 */
public class RiskVerifyManager {

    private static final RiskVerifyManager INSTANCE = new RiskVerifyManager();

    private RiskVerifyConfig config;

    public static RiskVerifyManager getInstance() {
        return INSTANCE;
    }

    public RiskVerifyConfig getConfig() {
        return config;
    }

    public void setConfig(RiskVerifyConfig config) {
        this.config = config;
    }

    public void verify(FragmentActivity activity, String scene, long bizId, final RiskVerifyCallback callback) {
        RiskVerifyConfig current = config;
        if (activity == null || activity.isFinishing() || current == null || TextUtils.isEmpty(current.verifyPageUrl)) {
            if (callback != null) {
                callback.onFail(RiskVerifyDialogFragment.ERR_CODE_VERIFY, "验证不可用");
            }
            return;
        }
        String url = Uri.parse(current.verifyPageUrl).buildUpon()
                .appendQueryParameter("scene", scene)
                .appendQueryParameter("bizId", String.valueOf(bizId))
                .build().toString();
        RiskVerifyDialogFragment fragment = RiskVerifyDialogFragment.newInstance(url);
        fragment.setCallback(new RiskVerifyDialogFragment.ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }

            @Override
            public void onSuccess(String token) {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "RiskVerifyDialogFragment");
    }
}
