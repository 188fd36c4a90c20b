/*
 * Extends the room component contract with read-only room state that components can query: view
 * status, activity, mode, state, video ratio and layout mode.
 */
package com.obratec.ting.android.calravio.components.component2;

import com.obratec.ting.android.live.host.components.RoomComponentContract;

import display.orientation.ResolutionRatio;

public interface AudienceRoomView extends RoomComponentContract {

    /**
     * 直播间当前的状态
     */
    int getViewStatus();

    /**
     * 直播间当前者是否活跃
     */
    boolean isActive();

    int getRoomMode();

    int getRoomState();

    /**
     * 直播间视频比例
     */
    ResolutionRatio getRoomInfo();

    /**
     * 直播间布局模式
     */
    int getLayoutMode();
}
