/*
 * Listener that receives an activity result with its request and result codes.
 */
package app.chat.message;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent intent);
}
