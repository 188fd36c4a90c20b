package app.live.mode;

import java.util.List;

/**
 * One publication of the room's mode list: the modes now shown, and whether observers should
 * react even when the list equals the previous one.
 */
public class LiveStateEvent {
    private final List<Integer> modeList;
    private final boolean notifyIfSame;

    public LiveStateEvent(List<Integer> modeList, boolean notifyIfSame) {
        this.modeList = modeList;
        this.notifyIfSame = notifyIfSame;
    }

    public List<Integer> getModeList() {
        return modeList;
    }

    public boolean isNotifyIfSame() {
        return notifyIfSame;
    }
}
