package app.support2;

import app.abtest.ConfigCenterImpl;

/**
 * Addresses that the start-up reads from the config centre.
 */
public class AbUrls {

    public static String getAutoSizeUrl() {
        return ConfigCenterImpl.getInstance().getStringOrDefault("android", "auto_size_url", "");
    }
}
