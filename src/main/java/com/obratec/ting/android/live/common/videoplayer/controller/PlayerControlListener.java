/*
 * Declares what a player controller view must provide. A host gives it a PlayerActionCallback
 * through setCallback and a ControlStateListener through setLoadingComponentListener, then pushes
 * player events into it: progress, duration, play state, orientation, full-screen, pause and
 * resume, scale and speed changes, and detach. Methods with default bodies do nothing unless an
 * implementation overrides them, so a host may call them on any controller; the abstract ones must
 * be implemented. The nested ControlStateListener carries loading, lock, control-update and stop
 * events from the controller back out to the loading layer.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.view.ViewGroup;

import com.obratec.ting.android.live.common.view.ScaleRelativeLayout;

import display.orientation.ResolutionRatio;

public interface PlayerControlListener {
    /**
     * 设置播放器的回调接口
     *
     * @param callback
     */
    void setCallback(PlayerActionCallback callback);

    void setBizType(int bizType);

    default void onScaleRatioChanged(float scale) {
    }

    /**
     * 设置加载页监听器
     *
     * @param componentListener
     */
    void setLoadingComponentListener(ControlStateListener componentListener);

    default void onProgressUpdate(long seconds, long totalPlayTime) {
    }

    default void onPlayStateChanged(int state) {

    }

    default void onDurationChanged(long duration) {
    }

    /**
     * 屏幕方向发生变化是的回调，用于切换布局
     *
     * @param orientation
     */
    void onOrientationChanged(int orientation);

    void onFullScreenChanged(boolean isFullScreen);

    /**
     * 控制器隐藏的回调
     */
    void onControlsHidden();

    /**
     * 控制器显示的回调
     */
    void onControlsShown();

    default void onLayoutChanged() {

    }

    void onPaused();

    void onResumed();

    ViewGroup getLayoutRootView();


    /**
     * The default does nothing, and WeakControllerRunnable calls this method, so a controller must
     * override it for a posted hide to have any effect.
     */
    default void hideControls() {

    }

    void getAspectRatio();

    default void onModeChanged(int currentMode) {

    }

    void onDetached();

    /**
     * 设置分辨率的布局
     *
     * @param rate
     */
    void setResolutionRatio(ResolutionRatio rate);


    public interface ControlStateListener {
        /**
         * 加载事件开始的回调
         */
        void onLoadingStart();

        /**
         * 加载事件结束的回调
         */
        void onLoadingEnd();

        /**
         * 播放中，点击控制器或者拉动进度条
         */
        void onControlsUpdated();

        /**
         * 切换锁屏状态
         *
         * @param isLock 是否锁屏
         */
        void onLockStateChanged(boolean isLock);

        /**
         * 停止播放
         */
        void stopPlay();

    }

    /**
     * 设置视频缩放容器，供手势使用
     */
    default void setScaleVideoContainer(ScaleRelativeLayout scaleVideoContainer) {

    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the window landscape controller
     * applies it directly to its full-screen or fold icon.
     */
    default void setIvFullScreenVisiable(int visiable) {

    }

    default void onScaleChanged(float currentScale) {

    }

    default void onControlsRefresh() {

    }

    /**
     * The controls were shown or hidden (showing), with or without animation.
     */
    default void onControlsStateChanged(boolean showing, boolean animate) {

    }

    /**
     * The controls' visibility changed, with or without animation.
     */
    default void onControlsVisibilityChanged(boolean visible, boolean animate) {

    }

    /**
     * The play speed changed to scale (1.0 = normal).
     */
    default void onPlaySpeedChanged(float scale) {

    }
}
