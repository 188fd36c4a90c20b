/*
 * Receives progress counts and then a success flag with a SyncResult for each component sync.
 */
package app.manager;

import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;

public interface SyncListener {
    public void onProgress(String compId, int status, long total, long current);

    public void onComplete(String compId, boolean success, SyncResult scr);
}
