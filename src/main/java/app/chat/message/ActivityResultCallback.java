/*
 * Callback for an activity result, with separate hooks for dismissal and retry.
 */
package app.chat.message;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, Intent data);

    void onDismissed();

    void onRetry();
}
