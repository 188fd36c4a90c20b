/*
 * Defines the time-shift contract a live room exposes: whether shifting is ready, how many seconds
 * are shifted, the playback URL, and seekbar offset and progress state with their setters.
 */
package app.live.timeshift

import live.course.header.OffsetListener
import live.roomcore.RoomLifecycle
import callback.ResultCallback

/**
 * 直播回看过程中活动时移时间变化接口
 */
interface TimeShiftControl :RoomLifecycle{
    //活动回放是否已经准备好了(已时移至少十分钟）
    fun isShiftReady() :Boolean
    /**
     * 获取已经时移的总时长，单位为秒
     */
    fun getShiftedSeconds(): Long
    /**
     * 获取上一次进度条拖动的进度
     */
    fun getLastOffset() :Long
    /**
     * seekbar偏移量改变监听
     */
    fun setListener(listener : OffsetListener?)
    /**
     * 获取当前游标拖动的位置，-1为未拖动
     */
    fun getProgress() :Int
    /**
     * 获取回放视频视频地址
     */
    fun getVideoSourceUrl() :String
    fun setProgress(progress :Int)
    fun setLastOffset(lastOffset :Long)
    /**
     * The callback receives success once the shifted duration reaches the minimum needed for time
     * shifting.
     */
    fun setCanShiftCallback(callback: ResultCallback<Boolean>)


}
