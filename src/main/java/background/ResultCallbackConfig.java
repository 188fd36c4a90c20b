package background;

import android.text.TextUtils;

/**
 * The share panel's background picture, read from the config "toc"/"share_pannel_bg" (json):
 * a picture for the light and one for the dark theme, shown at width x height.
 */
public class ResultCallbackConfig {
    private String lightUrl;
    private String darkUrl;
    public int width;
    public int height;

    public String getLightUrl() {
        return lightUrl;
    }

    public String getDarkUrl() {
        return darkUrl;
    }

    /** Usable only with both pictures and a size to show them at. */
    public boolean isValid() {
        return !TextUtils.isEmpty(lightUrl) && !TextUtils.isEmpty(darkUrl) && width > 0 && height > 0;
    }
}
