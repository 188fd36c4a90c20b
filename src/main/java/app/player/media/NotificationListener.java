/*
 * Single-method callback that receives a Notification object.
 */
package app.player.media;

import android.app.Notification;

public interface NotificationListener {

    /**
     * 通知内容
     */
    void onNotify(Notification notification);
}
