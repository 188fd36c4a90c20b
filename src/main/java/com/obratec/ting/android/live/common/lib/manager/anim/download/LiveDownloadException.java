/*
 * Checked exception holding just a message, passed to handleDownloadError for failures the
 * download detects itself.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.download;

public class LiveDownloadException extends Exception {
    public LiveDownloadException(String msg) {
        super(msg);
    }
}
