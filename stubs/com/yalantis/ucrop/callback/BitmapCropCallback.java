package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Stand-in for uCrop's crop result callback. */
public interface BitmapCropCallback {

    void onCropSuccess(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
