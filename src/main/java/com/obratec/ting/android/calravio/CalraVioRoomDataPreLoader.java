/*
 * Prepares an audience room ahead of time, at most once per instance. On the main thread it
 * inflates the room layout asynchronously, unless the "live_room_av_root_view_preload" setting is
 * off, and keeps the result in a soft reference. Once the main queue goes idle it sets up the
 * chat-room connection and the mic service on a background executor. getPreloadRoomRootView hands
 * the inflated view out once and also sets the shared flag, so a preload asked for after that does
 * nothing.
 */
package com.obratec.ting.android.calravio;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Keep;

import app.preload.PreloadLogger;
import app.preload.PreloadSource;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.lifecycle.BaseStore;
import com.obratec.ting.android.xmutil.Logger;

import app.livestream.LiveClientManager;
import app.util3.BackgroundExecutor;
import live.setting.LiveSettingManager;

import java.lang.ref.SoftReference;

@Keep
public class CalraVioRoomDataPreLoader implements PreloadSource<PersonLiveDetail> {
    private static final String TAG = "CalraVioRoomDataPreLoader";

    /**
     * Volatile because it is read and written from whatever thread calls either method; once true,
     * preLoadRoomRes returns at once.
     */
    protected volatile boolean mRoomPreLoaded;

    /**
     * Null until the inflate callback runs. The soft reference lets the garbage collector drop the
     * view under memory pressure, in which case the caller gets null.
     */
    private volatile SoftReference<View> preloadAudienceRoomRootView = null;

    @Override
    public View getPreloadRoomRootView() {
        mRoomPreLoaded = true;

        View preloadView = null;
        // Yields the view only if the callback has already stored it and it was not collected.
        // Otherwise the caller gets null and must inflate the room itself.
        if (preloadAudienceRoomRootView != null && preloadAudienceRoomRootView.get() != null) {
            preloadView = preloadAudienceRoomRootView.get();
            // Cleared so the same View instance is never handed to a second room.
            preloadAudienceRoomRootView = null;
        }
        return preloadView;
    }

    @Override
    public void preLoadRoomRes() {
        if (mRoomPreLoaded) {
            Logger.i(TAG, "preLoadRoomRes, mRoomPreLoaded = true");
            return;
        }

        Logger.i(TAG, "preLoadRoomRes 1");
        // Set before the thread check, so a call off the main thread also uses up the single
        // attempt.
        mRoomPreLoaded = true;

        // BaseStore loading and Looper.myQueue() both work against the main looper here.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Activity activity = BaseApplication.getMainActivity();
            BaseStore loader = new BaseStore(activity);
            boolean is_live_room_av_root_view_preload = LiveSettingManager.getBooleanConfig("live_room_av_root_view_preload", true);
            if (is_live_room_av_root_view_preload) {
                // The callback runs later, so a room that asks for the view before it fires gets
                // null.
                loader.load(R.layout.calravio_fra_room, null,
                    (view, resId, name, parent, error, time) -> {
                        Logger.i(TAG, "preload room root view success " + this);
                        preloadAudienceRoomRootView = new SoftReference<>(view);
                    }, TAG);
            }


            // Defers the connection work until the main queue has nothing pending, so it does not
            // compete with startup work.
            Looper.myQueue()
                .addIdleHandler(() -> {
                    BackgroundExecutor.execute(() -> {
                        try {
                            long startTime = System.currentTimeMillis();
                            LiveClientManager.getInstance()
                                .getChatRoomConnection();
                            // endTime marks the boundary between the two logged timings.
                            long endTime = System.currentTimeMillis();
                            Logger.i(TAG, "preLoadRoomRes, init ChatRoomConnectionManager cost " + (endTime - startTime));

                            LiveClientManager.getInstance()
                                .attachMicService();

                            Logger.i(TAG, "preLoadRoomRes, init QuataTixService cost " + (System.currentTimeMillis() - endTime));
                            PreloadLogger.log("preLoadRoomRes cost time = " + (System.currentTimeMillis() - startTime) + "ms");
                            Logger.i(TAG, "preLoadRoomRes 2");
                        } catch (Exception e) {
                            PreloadLogger.log("preLoadRoomRes error  " + e);
                            Logger.i(TAG, "preLoadRoomRes 3");
                        }
                    });
                    // Returning false removes the idle handler after its first run.
                    return false;
                });

        } else {
            Logger.i(TAG, "preLoadRoom must call from main thread");
        }
    }


}
