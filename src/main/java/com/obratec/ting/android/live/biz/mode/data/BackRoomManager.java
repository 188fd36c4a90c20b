/*
 * Keeps one shared ShowBackInfo describing a room to go back to. Callers fill it through the
 * setters and read it with getInfo. clear resets only its room id, live id, start time and biz
 * type. The static jumpRoom starts a room by business type and uses no instance state.
 */
package com.obratec.ting.android.live.biz.mode.data;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.playback.LivePlayHelper;

import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;

import startroom.StartRoomIntent;

import app.router.BundleRouter;

public class BackRoomManager {

    private final ShowBackInfo mInfo;

    /**
     * getInstance returns the instance created when SingletonHolder is first loaded. Class loading
     * makes that lazy creation thread-safe. The public constructor can still create separate
     * instances.
     */
    public BackRoomManager() {
        mInfo = new ShowBackInfo();
    }

    public static class SingletonHolder {
        private static final BackRoomManager INSTANCE = new BackRoomManager();

        static BackRoomManager instance() {
            return INSTANCE;
        }
    }

    //获取单例
    public static BackRoomManager getInstance() {
        return SingletonHolder.instance();
    }

    /**
     * bizType 1 and 4 open an audio room by lastRoomId, and 5 opens a room by id. 10000 goes
     * through the "live" action router with liveId and a bundle whose showBack is false. Any other
     * value does nothing. Every path passes play source 4081.
     */
    public static void jumpRoom(FragmentActivity activity, long lastRoomId, long liveId, int bizType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", false);
        switch (bizType) {
            case 1:
            case 4:
                LivePlayHelper.startLiveAudio(activity, lastRoomId, false,
                        4081, false);
                break;
            case 5:
                LivePlayHelper.startLiveRoomById(activity, lastRoomId,
                        4081, false);
                break;
            case 10000:
                // Router lookup or the cast may throw; the exception is printed and the jump is
                // dropped.
                try {
                    LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
                    router.getFunctionAction().startLiveRoom(new StartRoomIntent()
                            .setActivity(activity)
                            .setRoomType(10000)
                            .setLiveId(liveId)
                            .setBundle(bundle)
                            .setPlaySource(4081));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void setRoomId(long roomId) {
        mInfo.setRoomId(roomId);
    }

    public void setRoomBizType(int roomBizType) {
        mInfo.setBizType(roomBizType);
    }

    public void setStartTime(long startTime) {
        mInfo.setStartTime(startTime);
    }

    public void setLiveId(long liveId) {
        mInfo.setLiveId(liveId);
    }

    public void setAvatar(String avatar) {
        // A null avatar is stored as an empty string.
        if (avatar == null) {
            avatar = "";
        }
        mInfo.setAvatar(avatar);
    }

    /**
     * Avatar, the new flag, host id and record mode keep their values after clear.
     */
    public void clear() {
        mInfo.setStartTime(0);
        mInfo.setLiveId(0);
        mInfo.setRoomId(0);
        mInfo.setBizType(0);
    }

    public void setNew(boolean value) {
        mInfo.setNew(value);
    }

    public void setHostId(long hostId) {
        mInfo.setHostId(hostId);
    }

    public void setRoomRecordMode(int roomRecordMode) {
        mInfo.setRecordMode(roomRecordMode);
    }

    /**
     * Returns the shared object itself, so changes made through it affect every reader.
     */
    public ShowBackInfo getInfo() {
        return mInfo;
    }
}
