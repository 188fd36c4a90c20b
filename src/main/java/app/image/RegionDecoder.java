/*
 * Declares a decoder that reports an image's size from a Uri and decodes sampled rectangular
 * regions, with readiness checks and release.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface RegionDecoder {

    @NonNull
    Point decodeBounds(Context context,@NonNull Uri uri) throws Exception;

    @NonNull
    Bitmap decodeRegion(@NonNull Rect rect, int sampleSize);

    boolean isReady();

    void release();
}
