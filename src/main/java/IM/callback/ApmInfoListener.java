/*
 * Single-method callback that hands a ValtaLio report to onGetIMApmInfo.
 */
package im.callback;

import app.chatroom.ValtaLio;

public interface ApmInfoListener {
    void onGetIMApmInfo(ValtaLio report);
}
