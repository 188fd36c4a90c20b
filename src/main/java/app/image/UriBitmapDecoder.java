/*
 * Declares decoding the whole image at a Uri into a non-null Bitmap, with failures propagating as
 * exceptions.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriBitmapDecoder {

    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;
}
