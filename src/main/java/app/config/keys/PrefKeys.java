/*
 * Two preference key names, kept as public, non-final static strings.
 */
package app.config.keys;

import app.config3.FeatureConfigs;

public class PrefKeys implements FeatureConfigs {
    public static String volumeEnhanceKey = "key_has_set_volume_enhance";
    public static String checkWebUrlTestKey = "is_check_web_url_has_test";
}
