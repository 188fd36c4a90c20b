/*
 * Unlike uCrop, which turns the image inside the view, this turns and scales the whole view, and
 * loading and saving run on the calling thread. The gesture, size and animation setters are
 * ignored.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop image view: shows the image, keeps angle and scale (D rotates by, K
 * scales to, F and z are the settle and stop-animation steps) and saves the shown image, uncropped,
 * to the output uri.
 */
public class GestureCropImageView extends TransformImageView {

    private TransformImageListener listener;
    private Uri outputUri;
    private float angle;
    private float scale = 1f;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /**
     * uCrop decodes the image in the background and reports later; here the listener hears at
     * once, before this method returns.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        setImageURI(inputUri);
        if (listener != null) {
            if (getDrawable() != null) {
                listener.onLoadComplete();
            } else {
                listener.onLoadFailure(new IllegalStateException("cannot load " + inputUri));
            }
        }
    }

    public void D(float deltaAngle) {
        angle += deltaAngle;
        setRotation(angle);
        if (listener != null) {
            listener.c(angle);
        }
    }

    public void F() {
    }

    public void K(float targetScale) {
        scale = targetScale;
        setScaleX(scale);
        setScaleY(scale);
        if (listener != null) {
            listener.d(scale);
        }
    }

    public void z() {
        clearAnimation();
    }

    public float getCurrentAngle() {
        return angle;
    }

    public float getCurrentScale() {
        return scale;
    }

    /**
     * uCrop works out the minimum scale from the crop bounds; here it is always 1.
     */
    public float getMinScale() {
        return 1f;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setRotateEnabled(boolean enabled) {
    }

    public void setMaxBitmapSize(int size) {
    }

    public void setMaxScaleMultiplier(float multiplier) {
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
    }

    public void setTargetAspectRatio(float ratio) {
    }

    public void setMaxResultImageSizeX(int width) {
    }

    public void setMaxResultImageSizeY(int height) {
    }

    /**
     * uCrop crops on a background task; here the callback runs before this returns, always with
     * offsets 0.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || outputUri == null || outputUri.getPath() == null) {
            callback.onCropFailure(new IllegalStateException("nothing to save"));
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
            bitmap.compress(format, quality, out);
            callback.onCropSuccess(outputUri, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
