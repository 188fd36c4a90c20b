/*
 * Callback that reports a loaded Uri with its size, rotation and orientation, or the error that
 * stopped loading.
 */
package app.callback2;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriLoadListener {

    void onUriLoaded(@NonNull Uri uri, int width, int height, int rotationDegrees, int orientation);

    void onError(@NonNull Throwable th);
}
