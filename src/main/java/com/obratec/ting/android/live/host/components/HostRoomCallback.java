/*
 * Contract that a live-room host offers its components, extending the generic component host typed
 * by its host configuration C. It collects UI switches for input, recording, controls and room
 * notices, banner, loading, panel and speaker state. It also covers hot-word reset, restoring
 * saved UI state for a given live id, showing a user card and being told when user info changes.
 */
package com.obratec.ting.android.live.host.components;

import android.os.Bundle;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lifecycle.ComponentHost;
import com.obratec.ting.android.live.lifecycle.ComponentHostConfig;

/**
 * 直播间宿主回调接口
 *
 * @param <C> 宿主配置类型
 */
public interface HostRoomCallback<C extends ComponentHostConfig> extends ComponentHost<C> {

    void setInputEnabled(boolean isEnable);

    void setRecordingEnabled(boolean isEnabled);

    void resetHotWords();

    void setControlsState(final boolean isControlsVisibility, final boolean isRoomNotifyVisibility);

    void setBannerVisible(boolean visible);

     void setLoading(boolean isKickOut);

    void setPanelState(int state, boolean isHide);

     void setSpeakerMuted(boolean blockedOrInvite);

    /**
     * 恢复直播间的UI状态
     * @param liveId 直播间id
     * @param liveRoomFragmentRecoveryExtra 需要恢复的UI状态
     */

    void restoreState(long liveId, Bundle liveRoomFragmentRecoveryExtra);

    void showUserCard(LiveUserInfo userInfo);

    /**
     * 用户信息更新后通知
     * @param userInfo
     */
     void onUserUpdated(LiveUserInfo userInfo);
}
