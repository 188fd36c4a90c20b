/*
 * Shows and removes a radio station view inside the room's mode container. showRadioStationMode
 * checks the room context to decide whether the view should appear. showRadioStationView then
 * creates it lazily, loads the mode state's avatar, adds it near the bottom and fades it in over
 * 300 ms. Hiding and reset both remove it from its parent and drop the reference, so the next show
 * builds a fresh view.
 */
package app.live.radiostation;

import android.widget.RelativeLayout;

import app.log2.Log2;

import app.stats2.DensityUtils;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.calravio.view.radiostation.LiveRadioStationView;

import uihelper.AnimationHelper;

import live.bgsound.player.BaseRoomModeBlock;

public class RadioStationPlayBlock extends BaseRoomModeBlock implements RadioStationMode {
    private LiveRadioStationView radioStationView;

    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override
    public void showRadioStationMode() {
        if (roomContext == null) {
            return;
        }
        Log2.info("RadioStationPlayBlock", "showRadioStationModeUI:" + roomContext.isTeamMode());
        // && binds tighter than ||, so the view shows for the anchor of a closed room or whenever
        // team mode is off; an audience member in team mode sees nothing.
        if (roomContext.isAnchor() && roomContext.isClosed() || !roomContext.isTeamMode()) {
            showRadioStationView();
        }
    }

    @Override
    public void hideRadioStationMode() {
        removeRadioStationView();
    }

    @Override
    public void reset() {
        hideRadioStationMode();
    }

    private void removeRadioStationView() {
        if (radioStationView != null) {
            ScreenUtil.removeFromParent(radioStationView);
            radioStationView = null;
        }
    }

    private void showRadioStationView() {
        if (radioStationView == null) {
            radioStationView = new LiveRadioStationView(getContext7());
        }
        // Stops a second show call from adding the same view again while it is still attached.
        if (radioStationView.getParent() != null) {
            Log2.info("RadioStationPlayBlock", "showRadioStationModeUI() 重复添加");
            return;
        }
        if (roomContext != null && roomContext.getModeState() != null) {
            radioStationView.loadAvatar(roomContext.getModeState().getUid(), roomContext.getModeState().getAvatarUrl());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dip2px(getContext7(), 20.0f);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Starts fully transparent so the 0 to 1 fade below is how it first appears.
        radioStationView.setAlpha(0.0f);
        // With no mode container the view is never added, yet the fade still runs on the detached
        // view.
        if (modeContainer != null && radioStationView.getParent() == null) {
            modeContainer.addView(radioStationView, params);
        }
        AnimationHelper.fadeAlphaAndStart(radioStationView, 300L, 0.0f, 1.0f);
    }
}
