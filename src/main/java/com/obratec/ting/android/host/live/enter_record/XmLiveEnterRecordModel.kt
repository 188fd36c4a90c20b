package com.obratec.ting.android.host.live.enter_record

import androidx.annotation.Keep

/**
 * @description 进入直播间耗时记录
 */
@Keep
class XmLiveEnterRecordModel {

    // 任务类型
    var taskType = -1
    // 结果码
    var resultCode: Int = Int.MAX_VALUE
    /**
     * Like resultCode, this starts at Int.MAX_VALUE, so that value means no result has been
     * recorded yet, while -1 is the unset value for the step error codes.
     */
    var resultSubCode: Int = Int.MAX_VALUE
    // 发起立即听事件时间
    var directItingHandleTime: Long = -1L
    // 进入直播间页面渲染时间
    var visitLiveRoomStarterTime: Long = -1L
    // 直播间滑动切换事件时间
    var scrollSwitchTime: Long = -1L
    // 直播间广告cid
    var liveAdCid = ""
    // 直播播放来源
    var currentPlaySource = -1
    // 当前直播间id
    var currentRoomId: Long = -1L
    // 直播间业务类型
    var currentBizType = -1
    // iting 消息类型
    var itingMsgType = -1
    /**
     * -1L means no previous id has been recorded, matching the other Long fields.
     */
    var preUniqueId: Long = -1L
    // 开始预处理时间
    var startProcessTime: Long = -1L
    // 结束预处理时间
    var endProcessTime: Long = -1L
    // 是否非满屏滑动进入
    var isNotFromScroll: Boolean = false
    // 是否视频流
    var isVideoStream: Boolean = false
    // 是否需要预处理
    var needPreProcess: Boolean = false
    // 开始预处理时间
    var startPreTime: Long = -1L
    // 结束预处理时间
    var endPreTime: Long = -1L
    // 是否预处理调用成功
    var preProcessSuccess: Boolean = false
    // 预处理错误码
    var preProcessErrCode: Int = -1
    // 开始请求详情时间
    var startLoadDetailTime: Long = -1L
    // 结束请求详情时间
    var endLoadDetailTime: Long = -1L
    // 是否请求详情调用成功
    var loadDetailSuccess: Boolean = false
    // 请求详情错误码
    var loadDetailErrCode: Int = -1
    // 开始im登录时间
    var startImLoginTime: Long = -1L
    // 结束im登录时间
    var endImLoginTime: Long = -1L
    // 是否IM登录调用成功
    var imLoginSuccess: Boolean = false
    // IM 登录调用错误码
    var imLoginErrCode: Int = -1
    // 直播推荐信息
    var liveRecSrc: String? = ""
    /**
     * These are nullable and default to an empty string, so readers must handle both null and "".
     */
    var liveRecContent: String? = ""
    var liveRecTrack: String? = ""


    /**
     * 记录数据清空
     */
    fun clearData() {
        // Reset to the Int.MAX_VALUE "no result" marker, not to -1, so a cleared record looks the
        // same as a freshly built one.
        resultCode = Int.MAX_VALUE
        resultSubCode = Int.MAX_VALUE
        // 发起立即听事件时间
        directItingHandleTime = -1L
        // 进入直播间页面渲染时间
        visitLiveRoomStarterTime = -1L
        // 直播间滑动切换事件时间
        scrollSwitchTime = -1L
        // 直播间广告cid
        liveAdCid = ""
        // 直播播放来源
        currentPlaySource = -1
        // 当前直播间id
        currentRoomId = -1L
        // 直播间业务类型
        currentBizType = -1
        // 开始预处理时间
        startProcessTime = -1L
        // 结束预处理时间
        endProcessTime = -1L
        // 是否非满屏滑动进入
        isNotFromScroll = false
        // 是否需要预处理
        needPreProcess = false
        // 开始预处理时间
        startPreTime = -1L
        // 结束预处理时间
        endPreTime = -1L
        // 是否预处理调用成功
        preProcessSuccess = false
        // 预处理错误码
        preProcessErrCode = -1
        // 开始请求详情时间
        startLoadDetailTime = -1L
        // 结束请求详情时间
        endLoadDetailTime = -1L
        // 是否请求详情调用成功
        loadDetailSuccess = false
        // 请求详情错误码
        loadDetailErrCode = -1
        // 开始im登录时间
        startImLoginTime = -1L
        // 结束im登录时间
        endImLoginTime = -1L
        // 是否IM登录调用成功
        imLoginSuccess = false
        // IM 登录调用错误码
        imLoginErrCode = -1
        // 直播推荐信息
        liveRecSrc = ""
        liveRecTrack = ""
    }
}
