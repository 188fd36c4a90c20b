/*
 * Configures the cookie hook from one of two sources. In debug mode the hook and reporting
 * switches come from locally stored flags. Otherwise they come from the config center, and the URL
 * filter rule is fetched when at least one switch is on. When both switches are still off at
 * startup, an update listener is registered so the switches and the rule follow the config
 * center's next delivery.
 */
package app.support2;

import android.content.Context;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONObject;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.upload.UrlInterceptor;
import app.util3.TingDataHelper;
import net.garvevia.CookieHookManager;

public class CookieConfig {

    /**
     * Called from the update callback with enable || h2Optimize, so the filter rule is requested
     * only when at least one switch is on.
     */
    static void refreshCookieControl(boolean status){
        loadCookieControlConfig(status);
    }

    public static void initCookieOptimize(final Context context) {
        // Debug builds take both switches from local storage and never load the URL filter rule.
        if (SchemeConfig.debugMode) {
            boolean h2Optimize = TingDataHelper.getInstance(context).getBooleanWithDefault("key_open_http2_cookie_optimize", false);
            CookieHookManager.getInstance().setHookOpen(h2Optimize);
            boolean enableBdLog = TingDataHelper.getInstance(context).getBooleanWithDefault("key_open_cookie_controller", false);
            CookieHookManager.getInstance().setReportEnabled(enableBdLog);
        } else {
            // In this branch the "item_cookie_optimize_open" value drives reporting and the
            // "item_cookie_crumble_open" value drives the hook.
            boolean enable = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_cookie_optimize_open", false);
            boolean h2Optimize = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_cookie_crumble_open", false);
            if (!enable && !h2Optimize) {
                // Neither switch is on locally yet: wait for the config center to deliver fresh values
                ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                    @Override
                    public void onUpdateSuccess() {
                        // Values are read again here because the ones read before the listener was
                        // registered were both false.
                        boolean enable = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_cookie_optimize_open", false);
                        boolean h2Optimize = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_cookie_crumble_open", false);

                        CookieHookManager.getInstance().setReportEnabled(enable);
                        CookieHookManager.getInstance().setHookOpen(h2Optimize);
                        refreshCookieControl(enable || h2Optimize);

                        Logger.i("CookieConfigCenterInterceptor","get CookieConfigCenterInterceptor configure enable :"+enable+",h2Optimize:"+h2Optimize);
                    }

                    @Override
                    public void onRequestError() {
                        // A failed config request turns both the hook and reporting off and loads
                        // no filter rule.
                        CookieHookManager.getInstance().setReportEnabled(false);
                        CookieHookManager.getInstance().setHookOpen(false);

                        Logger.i("CookieConfigCenterInterceptor","get CookieConfigCenterInterceptor configure enable error ");
                    }
                });
            } else {
                CookieHookManager.getInstance().setReportEnabled(enable);
                CookieHookManager.getInstance().setHookOpen(h2Optimize);
                // At least one switch is already on, so the rule is fetched now without waiting
                // for an update.
                loadCookieControlConfig(true);
            }
        }
    }

    private static void loadCookieControlConfig(boolean status){
        // When status is false no listener is registered, and any URL filter set earlier stays in
        // place.
        if(status) {
            ConfigCenterImpl.getInstance().getAsync("android", "item_cookie_control_config", new IConfigureCenter.ValueChangeListener() {
                @Override
                public void onValueChanged(String namespace, String key, Object newValue) {
                    // Only a JSONObject value under this namespace and key is used; other values
                    // are ignored.
                    if ("android".equals(namespace) && "item_cookie_control_config".equals(key) && newValue instanceof JSONObject) {
                        try {
                            CookieHookManager.getInstance().setUrlFilter(new UrlInterceptor(JsonUtils.parseJsonMap(newValue.toString()) ));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When parsing fails, a UrlInterceptor built with null is installed in
                            // place of the previous filter.
                            CookieHookManager.getInstance().setUrlFilter(new UrlInterceptor(null));
                        }
                    }
                }
            });
        }

    }


}
