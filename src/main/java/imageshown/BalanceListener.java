package imageshown;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Hears one image load into a view: its progress and the bitmap once it is shown.
 */
public interface BalanceListener {
    void onLoadProgress(String url, int progress);

    void onImageDisplayed(ImageView imageView, String url, Bitmap bitmap);
}
