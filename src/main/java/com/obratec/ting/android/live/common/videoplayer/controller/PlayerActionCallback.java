package com.obratec.ting.android.live.common.videoplayer.controller;

/**
 * Actions a controller reports back to the player; most methods have empty defaults so
 * implementers override only what they need.
 */
public interface PlayerActionCallback {
    /**
     * 控制控制条显示和隐藏的回调，用于修改外层控制的状态
     *
     * @param isUserVisibility
     */
    default void onControlsVisibilityChanged(boolean isUserVisibility) {

    }

    /**
     * 展开控制条
     */
    void onControlsShow();

    /**
     * 刷新seek的进度
     *
     * @param seekPosition
     */
    default void onSeekRequested(long seekPosition) {

    }

    ;

    /**
     * 滑动的时候，返回滑动的位置信息
     *
     * @param distanceX ,distanceY 当前触摸的距离信息
     * @param seekTo
     */
    default void onGestureScroll(float distanceX, float distanceY, boolean seekTo) {

    }

    ;

    void onSpeedChanged(int state);

    /**
     * 暂停
     */
    void onPause();

    /**
     * 重新播放的回调
     */
    void onResume();

    /**
     * 跳转的指定的位置的回调
     *
     * @param seekTo
     */
    void onSeekTo(long seekTo);

    /**
     * 切换播放模式的回调
     */
    void onModeSwitch(int type, int modeLevel);

    /**
     * 播放进度改变的时候回调
     *
     * @param seconds
     */
    default void onTimeChanged(long seconds) {

    }

    ;

    /**
     * 隐藏控制台的回调
     */
    void onControlsHide();

    /* *
     * 静音
     */
    void onMuteChanged();

    void onStopRequested();

    /**
     * 切换分辨率、倍速播放
     *
     * @param ratio
     */
    default void onResolutionSwitched(int ratio) {

    }

    ;

    /**
     * 收起控制条的回调
     */
    default void onFoldRequested() {
    }

    ;

    /**
     * 展开控制条的回调
     */
    default void onUnfoldRequested() {
    }

    /**
     * 锁屏状态改变
     */
    default void onLockChanged(boolean isLock) {

    }

    /**
     * 重新播放的回调
     */
    default void onRetry() {

    }

    ;

    /**
     * 重播
     */
    default void onReplayRequested() {

    }

    /**
     * The course controller's restore-scale button was tapped.
     */
    default void onPauseRequested() {

    }

    /**
     * Time-shift playback resumes; atLiveEdge is true when the shift bar stands at its end (live).
     */
    default void onRetry(boolean atLiveEdge) {

    }

    /**
     * Time-shift playback pauses, backFromLive behind the live edge.
     */
    default void onShiftPause(long backFromLive) {

    }

    /**
     * The play-speed button was tapped.
     */
    default void onSpeedClick() {

    }

    void onSizeChanged(int width, int height);

    /**
     * @return 返回播放器的播放状态
     */
    default int getPlayerMode() {
        // Default player mode is 0; the controllers treat mode 1 and mode 2 as distinct states.
        return 0;
    }

    /**
     * 直播状态改变
     *
     * @param isPlay
     */
    default void onLiveStateChanged(boolean isPlay) {

    }

    ;

    /**
     * 是否有全屏显示权益
     */
    default boolean canShowFullScreen() {
        // With the default false, the window landscape controller refuses full screen and shows a
        // toast.
        return false;
    }


    /**
     * 是否可以进入全屏
     */
    default boolean canEnterFullScreen() {
        return false;
    }

    /**
     * When true and the user is not logged in, the window landscape controller ignores taps.
     */
    default boolean isPlaybackBlocked() {
        return false;
    }

}
