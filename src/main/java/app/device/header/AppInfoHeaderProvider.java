/*
 * Fills the request header with SDK version fields, the channel, ids, locale, tracking data and
 * stored custom data. Values come from the config's init settings and from its device and custom
 * preference stores. For most strings the init config is read first and a stored preference is the
 * fallback. putIfNotEmpty leaves a key out entirely when the chosen value is null or empty.
 */
package app.device.header;

import android.content.Context;
import android.text.TextUtils;

import common.GoogleAidHelper;
import common.Logger;
import settings.SdkSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoHeaderProvider extends HeaderProvider {
    /**
     * Supplies the init settings, the aid, the channel and the two SharedPreferences stores read
     * below.
     */
    public final ConfigManager config;
    public final Context context;

    public AppInfoHeaderProvider(Context context, ConfigManager config) {
        // Not optional and not alwaysLoad: HeaderManager runs it again only until one call returns
        // true, and a JSONException here keeps the whole header unloaded.
        super(false, false);
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean fillHeader(JSONObject header) throws JSONException {
        header.put("sdk_version", 20590);
        header.put("sdk_version_code", Logger.sdkVersionCode);
        header.put("sdk_version_name", "0.2.5");
        header.put("channel", this.config.getChannel());
        // The boolean setting is sent as 1 or 0, not as a JSON boolean.
        header.put("not_request_sender", this.config.initConfig.isNotRequestSender() ? 1 : 0);
        HeaderManager.putIfNotEmpty(header, "aid", this.config.getAid());
        HeaderManager.putIfNotEmpty(header, "release_build", this.config.initConfig.getReleaseBuild());
        HeaderManager.putIfNotEmpty(header, "user_agent", this.config.devicePrefs.getString("user_agent", null));
        HeaderManager.putIfNotEmpty(header, "ab_sdk_version", this.config.customPrefs.getString("ab_sdk_version", ""));
        // The Google advertising id is looked up through GoogleAidHelper only when the setting
        // allows it and the init config has none; with the setting off and no init value,
        // google_aid is simply omitted.
        String gaid = this.config.initConfig.getGoogleAid();
        if (SdkSettings.isGoogleAidEnabled() && TextUtils.isEmpty(gaid)) {
            gaid = GoogleAidHelper.getGoogleAid(this.context, this.config);
        }
        HeaderManager.putIfNotEmpty(header, "google_aid", gaid);
        // The init config wins; for example, a null init language and a stored app_language of
        // "fr" puts "fr".
        String lang = this.config.initConfig.getLanguage();
        if (TextUtils.isEmpty(lang)) {
            lang = this.config.devicePrefs.getString("app_language", null);
        }
        HeaderManager.putIfNotEmpty(header, "app_language", lang);
        String region = this.config.initConfig.getRegion();
        if (TextUtils.isEmpty(region)) {
            region = this.config.devicePrefs.getString("app_region", null);
        }
        HeaderManager.putIfNotEmpty(header, "app_region", region);
        // app_track is stored as JSON text and nested as an object; text that does not parse is
        // logged and the key omitted, without failing the provider.
        String appTrack = this.config.customPrefs.getString("app_track", null);
        if (!TextUtils.isEmpty(appTrack)) {
            try {
                header.put("app_track", new JSONObject(appTrack));
            } catch (Throwable t) {
                Logger.error(t);
            }
        }
        // This is the text HeaderManager.saveCustomHeader persists; _debug_flag is stripped before
        // nesting it under custom, and an empty stored value adds nothing.
        String customInfo = this.config.customPrefs.getString("header_custom_info", null);
        if (customInfo != null && customInfo.length() > 0) {
            try {
                JSONObject customJson = new JSONObject(customInfo);
                customJson.remove("_debug_flag");
                header.put("custom", customJson);
            } catch (Throwable t) {
                Logger.error(t);
            }
        }
        String userUniqueId = this.config.customPrefs.getString("user_unique_id", null);
        if (!TextUtils.isEmpty(userUniqueId)) {
            HeaderManager.putIfNotEmpty(header, "user_unique_id", userUniqueId);
        }
        // Always reports success, so after one call without a JSONException the provider counts as
        // loaded.
        return true;
    }
}
