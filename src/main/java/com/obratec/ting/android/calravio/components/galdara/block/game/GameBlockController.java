/*
 * Declares the calls that other code uses to drive the game-mode block. A caller sets seat data,
 * button visibility and listeners, then calls show to build or refresh the game view. It feeds
 * volume updates and game messages while the view is up, and calls release when done. The three
 * nested listeners are how taps on the game view reach the caller.
 */
package com.obratec.ting.android.calravio.components.galdara.block.game;

import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;

import java.util.List;

/**
 * 游戏模式 Block 的控制接口。
 */
public interface GameBlockController {

    /**
     * 创建并显示游戏 Container；若已存在则仅更新。
     */
    void show();

    /**
     * 释放游戏视图与布局等资源。
     */
    void release();

    /**
     * 刷新游戏区布局（依赖聊天区展开/收起）。
     */
    void refreshGameAreaLayout();

    /**
     * 设置主持人座位数据。
     */
    void setPresideSeat(SeatInfo seatInfo);

    /**
     * 设置座位列表数据。
     */
    void setSeatList(List<SeatInfo> seatList);

    /**
     * 设置关闭游戏按钮可见性。
     */
    void setCloseGameButtonVisible(boolean visible);

    /**
     * 设置添加游戏AI按钮可见性。
     */
    void setAddAiButtonVisible(boolean visible);

    /**
     * 设置关闭游戏回调。
     */
    void setCloseGameListener(CloseGameListener listener);

    /**
     * 更新指定用户的说话音量状态。
     */
    void updateGameState(long uid, double volume);

    /**
     * 收到游戏消息后更新游戏状态。
     * <p>
     * 由 Block 内部调用 GameContainer.updateGameUsers。
     */
    void onGameMessage(CommonChatGameMessage message);

    /**
     * 设置座位点击回调。
     */
    void setSeatClickListener(SeatClickListener listener);

    /**
     * 设置添加AI点击回调。
     */
    void setAddAiListener(AddAiListener listener);

    /**
     * The close callback carries no data, so the listener must get any game state it needs some
     * other way.
     */
    interface CloseGameListener {
        void onCloseClick();
    }

    /**
     * The implementation in this document drops the tapped view and passes only the seat.
     */
    interface SeatClickListener {
        /**
         * 座位点击
         *
         * @param seatInfo 座位信息
         */
        void onSeatClick(SeatInfo seatInfo);
    }

    interface AddAiListener {
        /**
         * 主持点击添加AI
         */
        void onAddAiClick();
    }
}
