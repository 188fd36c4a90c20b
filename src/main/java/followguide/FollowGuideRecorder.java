package followguide;

import java.util.HashSet;
import java.util.Set;

/**
 * Records the rooms in which the follow guide (the dialog offering to follow the linked mic
 * anchors) has been shown during this app session.
 */
public class FollowGuideRecorder {
    private static final FollowGuideRecorder INSTANCE = new FollowGuideRecorder();

    private final Set<Long> shownRoomIds = new HashSet<>();

    public static FollowGuideRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void markShown(long roomId) {
        shownRoomIds.add(roomId);
    }
}
