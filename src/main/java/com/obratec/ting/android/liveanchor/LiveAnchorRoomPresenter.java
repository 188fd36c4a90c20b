package com.obratec.ting.android.liveanchor;

import com.obratec.ting.android.live.host.components.LiveRoomComponentManager;
import com.obratec.ting.android.live.lifecycle.ComponentRegistry;
import com.obratec.ting.android.calravio.mvp.CalraVioRoomPresenter;

import chatroom.ChatRoomConnectionManager;
import calravio.CalraVioComponent;
import audienceroom.LiveRoomView;

/**
 * 直播间 Presenter
 *
 */
public class LiveAnchorRoomPresenter extends CalraVioRoomPresenter {

    public LiveAnchorRoomPresenter(LiveRoomView liveRoomView, ChatRoomConnectionManager chatRoomManager, long roomId) {
        super(liveRoomView, chatRoomManager, roomId);
    }

    @Override
    protected ComponentRegistry createLifecycle() {
        // The anchor host wraps a fresh CalraVioComponent and is built from the view's current
        // activity, so that activity must exist when this runs.
        LiveAnchorComponentHost componentHost = new LiveAnchorComponentHost(view.getRoomContext(), new CalraVioComponent());
        // AnchorComponentFactory supplies the anchor component configuration, so the anchor's
        // component set differs from the audience room.
        return new LiveRoomComponentManager(componentHost, new AnchorComponentFactory());
    }
}
