package monitor;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.live.room.RoomCoreLogger;

/**
 * Follows room pages after the scroll container removed them and logs those still alive when the
 * next one goes, so a page kept by a listener shows up in the room log.
 */
public class RoomFragmentMonitor {
    private static final List<WeakReference<Fragment>> removed = new ArrayList<>();

    public static synchronized void onRemove(Fragment fragment) {
        Iterator<WeakReference<Fragment>> iterator = removed.iterator();
        while (iterator.hasNext()) {
            Fragment old = iterator.next().get();
            if (old == null) {
                iterator.remove();
            } else if (old != fragment && !old.isAdded()) {
                RoomCoreLogger.logError("RoomFragmentMonitor still alive after remove: "
                        + old.getClass().getSimpleName() + "@" + old.hashCode());
            }
        }
        removed.add(new WeakReference<>(fragment));
    }
}
