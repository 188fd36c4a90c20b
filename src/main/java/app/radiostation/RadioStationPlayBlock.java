/*
 * A room mode block that shows and hides a radio-station view inside the room's mode container.
 * showRadioStation adds the view when the room is not in team mode, or when the user is the anchor
 * and the room is closed. On first use it creates the view, loads the anchor's avatar and centers
 * it horizontally with a 20 dp bottom margin. hideRadioStation and reset detach the view and drop
 * its reference. A click on the avatar joins the clicked host's room through the room context's
 * mode manager.
 */
package app.radiostation;

import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.calravio.view.radiostation.LiveRadioStationView;

import app.stats2.DensityUtils;
import kotlin.jvm.functions.Function1;
import livetrace.LiveTrace;
import log.LiveLog;
import live.bgsound.player.BaseRoomModeBlock;
import live.bgsound.player.RoomContext;

public class RadioStationPlayBlock extends BaseRoomModeBlock implements RadioStationBlockListener {
    /**
     * Null while hidden. Because removeRadioStationView sets it to null, each show after a hide
     * builds a new view and click handler.
     */
    private LiveRadioStationView radioStationView;

    private void removeRadioStationView() {
        LiveRadioStationView view = radioStationView;
        if (view != null) {
            ScreenUtil.removeFromParent(view);
            radioStationView = null;
        }
    }

    /**
     * Joins with only the host uid; the other join arguments are false, zero or null.
     */
    private void onRadioStationAvatarClick(long hostUid) {
        LiveTrace.TraceLog.print("点击测试-", "showRadioStationModeUI-hostUid:" + hostUid);
        joinRadioStation(hostUid, false, 0L, 0L, 0, null, null);
    }

    /**
     * Returns early when the view already has a parent, so repeated shows neither add it twice nor
     * notify the block host again.
     */
    private void addRadioStationView() {
        if (this.radioStationView == null) {
            this.radioStationView = new LiveRadioStationView(getContext());
            this.radioStationView.setAvatarOnClick(new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    onRadioStationAvatarClick(((Long) obj).longValue());
                    return null;
                }
            });
        }
        if (this.radioStationView.getParent() != null) {
            LiveLog.info("RadioStationPlayBlock", "showRadioStationModeUI() 重复添加");
            return;
        }
        RoomContext context = this.roomContext;
        if (context != null && context.getAnchorInfo() != null) {
            this.radioStationView.loadAvatar(this.roomContext.getAnchorInfo().getUid(), this.roomContext.getAnchorInfo().getAvatarUrl());
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 14 is CENTER_HORIZONTAL.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.bottomMargin = DensityUtils.dp2px(getContext(), 20.0f);
        params.addRule(14);
        // Without a mode container the view is not attached, yet onModeViewAdded below is still
        // called when a block host exists.
        if (this.modeContainer != null && this.radioStationView.getParent() == null) {
            this.modeContainer.addView(this.radioStationView, params);
        }
        if (getBlockHost() != null) {
            getBlockHost().onModeViewAdded();
        }
    }

    /**
     * Does nothing when the room context or its mode manager is missing, or when hostUid is 0 or
     * below.
     */
    private void joinRadioStation(long hostUid, boolean isOwner, long hostId, long micInfoId, int deviceType, String networkInfo, String encryptedToken) {
        LiveTrace.TraceLog.print("点击测试-", "hostUid:" + hostUid);
        RoomContext context = this.roomContext;
        if (context != null && context.getModeManager() != null && hostUid > 0) {
            this.roomContext.getModeManager().joinRoom(hostUid, isOwner, hostId, micInfoId, deviceType, networkInfo, encryptedToken);
        }
    }

    @Override 
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override 
    public void hideRadioStation() {
        removeRadioStationView();
    }

    @Override 
    public void showRadioStation() {
        RoomContext roomContext = this.roomContext;
        if (roomContext != null) {
            LiveLog.info("RadioStationPlayBlock", "showRadioStationModeUI:" + this.roomContext.isTeamMode());
            // Shows the view in non-team mode, or in team mode only for the anchor of a closed
            // room.
            if ((roomContext.isAnchor() && this.roomContext.isClosed()) || !this.roomContext.isTeamMode()) {
                addRadioStationView();
            }
        }
    }

    /**
     * Reset only hides the view, so a later showRadioStation builds a new one.
     */
    @Override 
    public void reset() {
        hideRadioStation();
    }
}
