package imageshown;

import android.widget.ImageView;

/**
 * The image loader the viewer uses; the host app installs it in ErrorReporter.
 */
public interface LifecycleLogger {
    /**
     * Shows url in imageView with a default image and a target size (width and height in px; -1 for
     * none).
     */
    void showImageWithOptions(ImageView imageView, String url, int defaultResId, int width, int height, BalanceListener balanceListener);

    /**
     * Shows url in imageView at the view's own size, with a loading image (-1 for none).
     */
    void showImage(ImageView imageView, String url, int loadingResId, BalanceListener balanceListener);

    /**
     * Loads the bitmap at path without a view.
     */
    void loadBitmap(String path, GiftAnimListener listener);
}
