package live.openroom.animation;

import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The "open room" animation: the list item (or a copy of it) of the room being opened fades out
 * while the room container takes its place, and the room is entered when the fade ends. Rooms
 * register the view to animate before the animation starts; the scroll container binds itself as
 * the target.
 */
public class OpenRoomAnimationManager {
    private static final long FADE_DURATION = 300;
    private static final OpenRoomAnimationManager INSTANCE = new OpenRoomAnimationManager();

    public interface RoomViewProvider {
        @Nullable
        View getRoomView();
    }

    private final Map<Long, RoomViewProvider> roomViews = new HashMap<>();
    private boolean enabled;
    private boolean animating;
    @Nullable
    private WeakReference<View> containerRef;
    @Nullable
    private Runnable containerBoundCallback;

    public static OpenRoomAnimationManager getSharedInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            roomViews.clear();
        }
    }

    public void addRoomView(long roomId, RoomViewProvider provider) {
        roomViews.put(roomId, provider);
    }

    /**
     * True while a room view is registered for the animation or the animation runs.
     */
    public boolean hasAnimatedViews() {
        return enabled && (animating || !roomViews.isEmpty());
    }

    /**
     * The container that the room opens in; its corners are rounded while the animation runs.
     */
    public void bindContainer(View container, @Nullable Runnable onBound) {
        containerRef = new WeakReference<>(container);
        containerBoundCallback = onBound;
        if (onBound != null) {
            onBound.run();
        }
    }

    /**
     * Fades out the view registered for the room, then runs onEnd. Without a registered view (or
     * when disabled) onEnd runs at once.
     */
    public void startAnimationForRoom(long roomId, @Nullable final Runnable onEnd) {
        RoomViewProvider provider = roomViews.remove(roomId);
        final View view = provider != null ? provider.getRoomView() : null;
        if (!enabled || view == null) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        animating = true;
        final View container = containerRef != null ? containerRef.get() : null;
        if (container instanceof RoundCornerView) {
            ((RoundCornerView) container).setCornerEnabled(true, true);
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                animating = false;
                view.setAlpha(1f);
                if (container instanceof RoundCornerView) {
                    ((RoundCornerView) container).setCornerEnabled(false, true);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }).start();
    }
}
