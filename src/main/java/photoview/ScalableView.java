package photoview;

import android.widget.ImageView;

/**
 * A view that shows an image at a zoom scale. The image viewer reads the current scale and the
 * medium (double-tap) scale, sets the medium and maximum scales for long images, and asks whether a
 * long image should fit the screen; getView returns the ImageView that the image is loaded into.
 */
public interface ScalableView {
    float getScale();

    float getMediumScale();

    void setMaximumScale(float scale);

    void setMediumScale(float scale);

    void setNeedToFitScreen(boolean fitScreen);

    ImageView getView();
}
