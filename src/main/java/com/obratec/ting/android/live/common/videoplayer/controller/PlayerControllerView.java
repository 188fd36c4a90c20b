/*
 * Extends PlayerControlListener with optional hooks for release, decoration visibility, fold
 * state, returning to controls and play-info updates, and each added method defaults to a no-op.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

public interface PlayerControllerView extends PlayerControlListener {
    /**
     * 释放资源
     */
    default void release() {

    }

    default void setVideoDecorationVisibilty(int visibilty) {

    }

    /**
     * 折叠状态改变的回调
     *
     * @param isFolder
     */
    default void onFoldStateChanged(boolean isFolder) {

    }

    default void onReturnToControls() {

    }

    default void onPlayInfoChanged(int bizType, boolean isLive, String videoId, long albumId) {

    }
}
