/*
 * Extends the room presenter with a room-id setter, and onDestroy runs on ON_DESTROY once this
 * object observes a Lifecycle.
 */
package com.obratec.ting.android.live.hall.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import live.room.ui.LiveRoomPresenter;

public interface EntHallLifecycleView extends LiveRoomPresenter {

    void setRoomId(long roomId);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

}
