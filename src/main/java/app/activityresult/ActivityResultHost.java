/*
 * Contract for an activity that launches intents for a result itself and keeps result handlers
 * that callers add and clear per request code.
 */
package app.activityresult;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface ActivityResultHost {

    void launchStartActivityForResult(@NonNull Intent intent, int requestCode);

    /**
     * 添加结果处理回调
     */
    void addActivityResultHandler(Integer requestCode, ActivityResultHandler resultHandler);

    /**
     * 移除结果回调
     */
    void clearActivityResultHandler(Integer requestCode);
}
