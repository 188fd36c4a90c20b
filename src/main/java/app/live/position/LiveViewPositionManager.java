/*
 * Tracks the on-screen position and size of views registered under string keys and pushes changes
 * to listeners subscribed to those keys. registerLayoutListener attaches a
 * LiveLayoutChangeListener that calls back into onViewLayout, which posts updatePosition to the
 * view; updatePosition reads the screen location, optionally shifts it by the provider's first two
 * values, caches one LiveViewPositionInfo per key and notifies only when it differs from the
 * cached one. The key maps are static, so they are shared through the single instance from
 * getInstance.
 */
package app.live.position;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class LiveViewPositionManager implements ViewLayoutCallback {

    public interface PositionListener {
        void onPositionChanged(@Nullable LiveViewPositionInfo info);
    }

    /*singleton*/
    private static class InstanceHolder {
        private static final LiveViewPositionManager INSTANCE = new LiveViewPositionManager();

        static LiveViewPositionManager get() {
            return INSTANCE;
        }
    }

    public static LiveViewPositionManager getInstance() {
        return InstanceHolder.get();
    }

    private LiveViewPositionManager() {
    }

    /**
     * Concurrent maps allow calls from different threads; each key's listener set is copy-on-write
     * so notifyListeners can iterate while listeners are added or removed.
     */
    private static final Map<String, Set<PositionListener>> listenersByKey = new ConcurrentHashMap<>();
    /**
     * At most one layout listener per key; it is also the handle needed to detach it from the
     * view.
     */
    private static final Map<String, LiveLayoutChangeListener> layoutListeners = new ConcurrentHashMap<>();
    private static final Map<String, LiveViewPositionInfo> positionInfos = new ConcurrentHashMap<>();
    private final int[] screenLocation = new int[2];

    private AudioDataSource provider;
    /**
     * Holds the last array read from the provider; only its first two entries are used, as an x
     * and y origin.
     */
    int[] spectrumData;

    /**
     * A null varargs array is ignored; each key is subscribed separately and notified immediately.
     */
    public void addListener(PositionListener listener, String... keys) {
        AVPlayBizConfig.INSTANCE.logWithModule("addListener: " + Arrays.toString(keys) + "  " + listener, "LiveViewPositionManager");
        if (keys != null) {
            for (String type : keys) {
                addListenerForKey(type, listener);
            }
        }
    }

    @Nullable
    public LiveViewPositionInfo getPositionInfo(String key) {
        LiveViewPositionInfo info = positionInfos.get(key);
        AVPlayBizConfig.INSTANCE.logWithModule("getInfoForType: " + key + " -> " + info, "LiveViewPositionManager");
        return info;
    }

    public void destroy() {
        AVPlayBizConfig.INSTANCE.logWithModule("onDestroy()", "LiveViewPositionManager");
        positionInfos.clear();
    }

    public void switchRoom(long roomId) {
        AVPlayBizConfig.INSTANCE.logWithModule("onSwitchRoom()", "LiveViewPositionManagerroomId = " + roomId);
        positionInfos.clear();
    }

    public void registerLayoutListener(String key, View view) {
        AVPlayBizConfig.INSTANCE.logWithModule("registerLayoutChangeListener: " + key + "  " + view, "LiveViewPositionManager");
        if (view != null) {
            // A second registration under the same key is ignored, even for a different view, so
            // unregisterLayoutListener must be called first to rebind the key.
            if (!layoutListeners.containsKey(key)) {
                LiveLayoutChangeListener layoutListener =
                        new LiveLayoutChangeListener(key, this);
                layoutListeners.put(key, layoutListener);
                view.addOnLayoutChangeListener(layoutListener);
            }
        }
    }

    public void removeListener(PositionListener listener, String... keys) {
        AVPlayBizConfig.INSTANCE.logWithModule("removeListener: " + Arrays.toString(keys) + "  " + listener, "LiveViewPositionManager");
        if (keys != null) {
            for (String type : keys) {
                removeListenerForKey(type, listener);
            }
        }
    }

    public void clearProvider() {
        this.provider = null;
    }

    public void setProvider(AudioDataSource provider) {
        this.provider = provider;
    }

    public void unregisterLayoutListener(String key, View view) {
        AVPlayBizConfig.INSTANCE.logWithModule("unregisterLayoutChangeListener: " + key + "  " + view, "LiveViewPositionManager");
        if (view != null) {
            if (layoutListeners.containsKey(key)) {
                // Removing from the map frees the key for a new registration; the listener is
                // detached only from the view given here.
                LiveLayoutChangeListener layoutListener = layoutListeners.remove(key);
                view.removeOnLayoutChangeListener(layoutListener);
            }
        }
    }

    private void addListenerForKey(String key, PositionListener listener) {
        AVPlayBizConfig.INSTANCE.logWithModule("addListener: " + key + "  " + listener, "LiveViewPositionManager");
        if (listener != null && !TextUtils.isEmpty(key)) {
            Set<PositionListener> listeners = getListeners(key);
            // A missing set is created here and stored by the put below; for an existing set the
            // put just reinserts it.
            if (listeners == null) {
                listeners = new CopyOnWriteArraySet<>();
            }
            listeners.add(listener);
            listenersByKey.put(key, listeners);
            // Hands the new subscriber the cached info, null if the key's view has not laid out
            // yet; other listeners on the key are notified again too.
            notifyListeners(key);
        }
    }

    @Nullable
    private Set<PositionListener> getListeners(String key) {
        Set<PositionListener> listeners = null;
        if (listenersByKey.containsKey(key)) {
            listeners = listenersByKey.get(key);
        }
        return listeners;
    }

    private void notifyListeners(String key) {
        AVPlayBizConfig.INSTANCE.logWithModule("notifyListener: " + key, "LiveViewPositionManager");
        Set<PositionListener> listeners = getListeners(key);
        if (listeners != null && !listeners.isEmpty()) {
            for (PositionListener listener : listeners) {
                // Looked up per listener, so each receives the latest cached value, which is null
                // after destroy or switchRoom.
                listener.onPositionChanged(getPositionInfo(key));
            }
        }
    }

    private void removeListenerForKey(String key, PositionListener listener) {
        AVPlayBizConfig.INSTANCE.logWithModule("removeListenerForType: " + key + "  " + listener, "LiveViewPositionManager");
        if (listener != null && !TextUtils.isEmpty(key)) {
            Set<PositionListener> listeners = getListeners(key);
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(listener);
            }
        }
    }

    private void updatePosition(View v, String key, int left, int top, int right, int bottom) {
        AVPlayBizConfig.INSTANCE.logWithModule("v.post" + " onLayoutChange2: " + v + key + " left:" + left
                + ",top:" + top + ",right:" + right + ",bottom:" + bottom, "LiveViewPositionManager");
        // Screen coordinates include window and parent offsets, unlike the left and top passed in,
        // which are relative to the parent.
        v.getLocationOnScreen(screenLocation);
        int x = screenLocation[0];
        int y = screenLocation[1];

        // make the position relative to the provider's origin
        if (this.provider != null) {
            spectrumData = this.provider.getSpectrumData();
            // For example, a view at screen (100, 400) with provider values starting 0, 250 is
            // stored at (100, 150).
            x -= spectrumData[0];
            y -= spectrumData[1];
        }

        LiveViewPositionInfo curInfo = positionInfos.get(key);
        int width = right - left;
        int height = bottom - top;
        // Notifying only on change keeps repeated layout passes with identical bounds from
        // re-sending the same info.
        if (curInfo == null || !curInfo.isSamePos(x, y, width, height)) {
            AVPlayBizConfig.INSTANCE.logWithModule("v.post" + " onLayoutChange3: " + v + key + " x:" + x
                    + ",y:" + y + ",width:" + width + ",height:" + height, "LiveViewPositionManager");
            LiveViewPositionInfo info = new LiveViewPositionInfo(key, x, y, width, height);
            positionInfos.put(key, info);
            notifyListeners(key);
        }
    }

    @Override
    public void onViewLayout(String key, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AVPlayBizConfig.INSTANCE.logWithModule("onLayoutChange1: " + v + "  " + key + " left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom, "LiveViewPositionManager");
        // Detached views are skipped; posting runs updatePosition after the current layout pass on
        // the view's UI thread.
        if (v != null && v.isAttachedToWindow()) {
            v.post(() -> updatePosition(v, key, left, top, right, bottom));
        }
    }
}
