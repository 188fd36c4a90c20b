package live.openroom.animation;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.live.roombackground.RoomBackgroundCache;

import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.live.host.scrollroom.fragment.RoomLoadLayout;
import com.obratec.ting.android.live.host.view.RoomBackgroundView;

/**
 * When a room opens from the live feed home, the feed item's playing (mp4) room background is moved
 * into the scroll room page, so the background goes on without a restart; release() hands it back
 * to the feed item it came from.
 */
public class HomeBackgroundHelper {

    private final LiveScrollFragment fragment;
    @Nullable
    private RoomBackgroundView attachedView;

    public HomeBackgroundHelper(LiveScrollFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes the background the feed kept for the page's current room (RoomBackgroundCache), if any,
     * out of the feed item and puts it over the page's load layout.
     */
    public void attachBackgroundView() {
        RoomBackgroundView view = RoomBackgroundCache.getMp4BackgroundView(fragment.currentRoomId);
        RoomLoadLayout layout = fragment.getRoomLoadLayout();
        if (view == null || layout == null || view == attachedView) {
            return;
        }
        view.detachFromParent();
        layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        attachedView = view;
    }

    @Nullable
    public RoomBackgroundView getAttachedBackgroundView() {
        return attachedView;
    }

    /**
     * Gives the background back to the feed item it was taken from.
     */
    public void release() {
        if (attachedView != null) {
            attachedView.backToLastParent();
            attachedView = null;
        }
    }
}
