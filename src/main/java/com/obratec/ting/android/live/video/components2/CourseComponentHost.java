/*
 * Hosts the course room's components and keeps their layout mode in step with screen orientation
 * and video shape. Video size events and panel state events each write their inputs to the shared
 * data store and forward them to components. Each then recomputes the UI mode, stores it under
 * "ui_mode" and pushes it to every UiModeListener. isLandscape and videoMode carry the last
 * orientation and ratio between calls, so either event recomputes the mode from both.
 */
package com.obratec.ting.android.live.video.components2;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import live.course.CourseHeaderComponent;
import live.course.CourseLiveRoom;
import live.player.component.VideoPlayerComponent;
import course.ui.UiModeListener;
import display.orientation.ResolutionRatio;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost;
import com.obratec.ting.android.live.host.components.RoomComponentBase;
import com.obratec.ting.android.live.lifecycle.Component;
import com.obratec.ting.android.live.lifecycle.HostAwareComponent;
import com.obratec.ting.android.live.video.constanst.UIMode;

public class CourseComponentHost extends LiveRoomComponentHost<CourseHeaderComponent> {
    private boolean isLandscape;
    /**
     * With these defaults, a mode computed before any event resolves to UI_LAND on a screen that
     * is not large.
     */
    private ResolutionRatio videoMode = ResolutionRatio.LANDSCAPE;

    public CourseComponentHost(@NonNull Fragment fragment, CourseHeaderComponent headerComponet) {
        super(fragment, headerComponet);
    }

    @Override
    public Class<? extends HostAwareComponent> getInteractionClass() {
        return CourseComponentInteraction.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The mode is computed at create time only if the base reports the state ready; otherwise
        // the first computation waits for a video size or panel state event.
        if (isStateReady()) {
            refreshUiMode();
        }
    }

    /**
     * Passes the id through setLiveId to each component that is a CourseLiveRoom; other components
     * are skipped.
     */
    public void dispatchAnchorId(long anchorId) {
        for (Component component : getComponentManager().getComponents()) {
            if (component instanceof CourseLiveRoom) {
                ((CourseLiveRoom) component).setLiveId(anchorId);
            }
        }
    }

    public void onVideoSizeChanged(ResolutionRatio ratio, int w, int h) {
        videoMode = ratio;
        // The values are stored before components are called, so a component that reads the store
        // during onResolutionChanged sees the new ratio and size.
        getDataStore().put("resolution", ratio);
        getDataStore().put("video_width", w);
        getDataStore().put("video_height", h);

        for (Component component : getComponentManager().getComponents()) {
            if (component instanceof CourseLiveRoom) {
                ((CourseLiveRoom) component).onResolutionChanged(ratio, w, h);
            }
        }
        refreshUiMode();
    }

    /**
     * Selection order: landscape orientation wins with UI_FULL, then a large screen forces
     * UI_PORT, then the video ratio decides. Example: a portrait phone with a PORTRAIT_TOP stream
     * gets UI_PORT, and the same phone with LANDSCAPE gets UI_LAND.
     */
    private void refreshUiMode() {
        int uiMode = UIMode.UI_FULL;

        if (isLandscape) {
            // 全屏 no-op
        } else {
            if (ScreenUtil.isLargeScreen()) {
                uiMode = UIMode.UI_PORT;
            } else {
                switch (videoMode) {
                    case LANDSCAPE_16_9_FOLD:
                    case PORTRAIT:
                    case PORTRAIT_TOP:
                    case PORTRAIT_CENTER:
                    case PORTRAIT_FOLD:
                        uiMode = UIMode.UI_PORT;
                        break;
                    case LANDSCAPE:
                    // Any ratio not listed above, including LANDSCAPE, falls to UI_LAND.
                    default:
                        uiMode = UIMode.UI_LAND;
                }
            }
        }

        applyUiMode(uiMode);
    }

    private void applyUiMode(int uiMode) {
        // The store and listeners receive the mode on every refresh, even when it has not changed.
        getDataStore().put("ui_mode", uiMode);

        for (Component component : getComponentManager().getComponents()) {
            if (component instanceof UiModeListener) {
                ((UiModeListener) component).onUiModeChanged(uiMode);
            }
        }
    }

    @Override
    public void setPanelState(int orientation, boolean isSmallWindow) {
        getDataStore().put("orientation", orientation);
        isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In a small window only the component named "VideoPlayerComponent" hears of the
        // orientation. A missing or differently typed component is caught and logged, and
        // refreshUiMode still runs.
        if (isSmallWindow) {
            try {
                VideoPlayerComponent playerComp = (VideoPlayerComponent) getComponentManager().getComponent("VideoPlayerComponent");
                playerComp.onOrientationChanged2(orientation, isSmallWindow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Outside a small window, each RoomComponentBase receives the change instead.
            for (Component component : getComponentManager().getComponents()) {
                if (component instanceof RoomComponentBase) {
                    ((RoomComponentBase) component).onOrientationChanged2(orientation, isSmallWindow);
                }
            }
        }
        refreshUiMode();
    }
}
