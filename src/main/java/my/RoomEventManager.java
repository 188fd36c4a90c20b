package my;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 直播间内的界面事件：飘屏播完时通知登记的监听者（例如等飘屏结束再展示的引导）。
 */
public final class RoomEventManager {

    public interface FloatScreenListener {
        void onFloatScreenEnd();
    }

    private static final RoomEventManager INSTANCE = new RoomEventManager();

    private final CopyOnWriteArrayList<FloatScreenListener> floatScreenListeners = new CopyOnWriteArrayList<>();

    private RoomEventManager() {
    }

    public static RoomEventManager getInstance() {
        return INSTANCE;
    }

    public void addFloatScreenListener(FloatScreenListener listener) {
        if (listener != null && !floatScreenListeners.contains(listener)) {
            floatScreenListeners.add(listener);
        }
    }

    public void removeFloatScreenListener(FloatScreenListener listener) {
        floatScreenListeners.remove(listener);
    }

    public void notifyFloatScreenEnd() {
        for (FloatScreenListener listener : floatScreenListeners) {
            listener.onFloatScreenEnd();
        }
    }
}
