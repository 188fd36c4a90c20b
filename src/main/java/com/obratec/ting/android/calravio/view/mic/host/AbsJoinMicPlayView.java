/*
 * Base tile for playing one mic-link participant: a RelativeLayout that adds a JoinMicPkView
 * overlay during construction and records which user and stream it shows. Subclasses choose the
 * audio or video type and do the stream work in startPlay and stopPlay. This class turns PK calls
 * into overlay calls, and each one does nothing when pkView is null. A normal cycle is bindUser to
 * store the stream id and user, then startPlay, then resetView, which stops playback before it
 * clears those fields and resets the overlay.
 */
package com.obratec.ting.android.calravio.view.mic.host;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.calravio.view.mic.JoinMicPkView;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsJoinMicPlayView extends RelativeLayout {
    /**
     * Read by subclasses in startPlay and stopPlay. bindUser sets it, and resetView resets it to
     * an empty string rather than null.
     */
    public String streamId;
    public long uid;
    public String userName;
    public long roomId;
    protected JoinMicPkView pkView;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Both constructors build the overlay from inside the constructor chain, so a subclass
     * override of createPkView runs before the subclass's field initializers and constructor body.
     */
    public AbsJoinMicPlayView(Context context) {
        super(context);
        createPkView(false);
    }

    public AbsJoinMicPlayView(Context context, boolean isPkMode) {
        super(context);
        createPkView(isPkMode);
    }
    /**
     * Must return one of the QuataTixPlayViewType values; isAudioMode and isVideoMode compare
     * against it.
     */
    public abstract int getMicPlayViewType();

    @Retention(RetentionPolicy.SOURCE)
    public @interface QuataTixPlayViewType {
        int VIEW_TYPE_AUDIO = 0;
        int VIEW_TYPE_VIDEO = 1;
    }
    public void hidePk() {
        if (pkView == null) {
            return;
        }
        pkView.setPkInfoVisible(View.GONE);
    }
    public void startPk(BaseFragment2 fragment, boolean isPking, JoinMicPkView.MicPkListener pkFinishListener) {
        if (pkView == null) {
            return;
        }
        pkView.bind(fragment, isPking, pkFinishListener);
    }
    /**
     * Adds the overlay so it fills the tile. isPkMode is unused here, but an override can add its
     * own views before calling this, and the overlay then draws above them.
     */
    protected void createPkView(boolean isPkMode) {
        pkView = new JoinMicPkView(getContext());
        addView(pkView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    public boolean isAudioMode() {
        return getMicPlayViewType() == QuataTixPlayViewType.VIEW_TYPE_AUDIO;
    }

    public boolean isVideoMode() {
        return getMicPlayViewType() == QuataTixPlayViewType.VIEW_TYPE_VIDEO;
    }


    public abstract void startPlay();

    public abstract void stopPlay();

    /**
     * stopPlay runs first because the subclass reads streamId to decide which stream to stop. If
     * the fields were cleared first, the stop call would be skipped for the empty id. The method
     * ends by resetting the overlay through pausePk.
     */
    public void resetView() {
        stopPlay();
        userName = null;
        layoutParams = null;
        uid = 0L;
        streamId = "";
        roomId = 0L;
        pausePk();
    }

    public void pausePk() {
        if (pkView == null) {
            return;
        }
        pkView.reset();
    }

    /**
     * Stores the user's identity and stream for a later startPlay but does not start playback. A
     * null info changes nothing. The overlay gets the name, or the uid as text when the name is
     * empty: uid 42 with no name shows "42".
     */
    public void bindUser(JoinHostMicUserInfo joinHostMicUserInfo, boolean anchor) {
        if (null == joinHostMicUserInfo) {
            return;
        }
        uid = joinHostMicUserInfo.uid;
        streamId = joinHostMicUserInfo.streamId;
        userName = joinHostMicUserInfo.name;
        roomId = joinHostMicUserInfo.roomId;
        if (pkView != null) {
            pkView.setMuted( joinHostMicUserInfo.isMute);
            pkView.bindUser(joinHostMicUserInfo.uid, TextUtils.isEmpty(joinHostMicUserInfo.name) ? "" + joinHostMicUserInfo.uid : joinHostMicUserInfo.name, joinHostMicUserInfo.roomId, joinHostMicUserInfo.userMicType, anchor);
        }

    }

    /**
     * Updates only the overlay. Unlike bindUser it leaves uid, streamId, userName and roomId
     * unchanged, so playback still uses the stream bound earlier.
     */
    public void bindUserInfo(long userId, String userName, long roomId, UserMicType userType, boolean anchor) {
        if (pkView == null) {
            return;
        }
        pkView.bindUser(userId, userName, roomId, userType, anchor);
    }
    public void refreshPk() {
        if (pkView == null) {
            return;
        }
        pkView.showEmptyMic();
    }
    /**
     * Empty hook. The subclass overrides this and updatePkProgress to use the service or the
     * progress value.
     */
    public void attachService(IXmMicService service) {

    }
    public void updatePkProgress(double progress){

    }
    public void setMicMute(boolean isMute) {
        if (pkView == null) {
            return;
        }
        pkView.setMuted(isMute);
    }

    public void setPkResult(long streamId, int result) {
        if (pkView == null) {
            return;
        }
        pkView.updatePkRank( streamId, result);
    }

    /**
     * pkType is passed to the overlay as a user count for its layout.
     */
    public void setPkType(int pkType) {
        if (pkView == null) {
            return;
        }
        pkView.updateLayoutForUserNum(pkType);
    }

    public void setPKViewVisible(int visible) {
        if (pkView == null) {
            return;
        }
        pkView.setPkInfoVisible(visible);
    }

    public void setPreTvVisible(int visible) {
        if (pkView == null) {
            return;
        }
        pkView.setPreTvVisible(visible);
    }
}
