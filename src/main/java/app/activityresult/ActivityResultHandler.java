/*
 * Callback that receives an activity result's request code, result code and data intent.
 */
package app.activityresult;

import android.content.Intent;

public interface ActivityResultHandler {

    void onActivityResult2(int requestCode, int resultCode, Intent data);
}
