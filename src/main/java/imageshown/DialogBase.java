package imageshown;

import android.content.Context;
import android.graphics.drawable.Drawable;

import photoview.ScalableView;

/**
 * The views and animations the viewer takes from the host app: the zoomable view an image is shown
 * in, and starting (ops 1) or stopping (ops 0) an animated drawable.
 */
public interface DialogBase {
    void controlAnimation(Drawable drawable, int ops);

    ScalableView createPhotoView(Context context);
}
