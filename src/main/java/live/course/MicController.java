/*
 * Room component contract for microphone state (enabled, open, locked, count), for access to the
 * mic service, and for releasing the mic.
 */
package live.course;

import com.obratec.ting.android.live.host.components.RoomComponentContract;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

public interface MicController extends RoomComponentContract {
    public boolean isMicEnabled();
    IXmMicService getMicService();
    boolean isMicOpen();
    boolean isMicLocked();
    int getMicCount();
    public void releaseMic();

}
