/*
 * Declares callbacks for seek, result, stop, pause, progress and generic events, each left to
 * implementers.
 */
package app.callback4;

import app.pk.PkRequestApi;

public interface EventCallback {
    public void onSeek(long fromUser, boolean flag);

    public void onResult(PkRequestApi musicName);

    public void onStop();

    public void onEvent(Object event);

    public void onPause();

    public void onProgress(int progress);


}
