package imageshown;

import android.graphics.Bitmap;

/**
 * Hears one bitmap load that has no view: its progress and the loaded bitmap with the url it was
 * asked for.
 */
public interface GiftAnimListener {
    void onBitmapProgress(String url, int progress);

    void onBitmapLoaded(String url, Bitmap bitmap, String requestUrl);
}
