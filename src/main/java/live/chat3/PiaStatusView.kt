package live.chat3

import android.view.ViewGroup
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp

/**
 * PiaStatusView 戏聊状态视图接口
 *
 * @description 定义戏聊功能的状态展示接口，包括进度、准备、错误等状态的UI展示
 */
interface PiaStatusView {

    /**
     * 获取戏聊状态容器视图
     * @return 容器ViewGroup
     */
    fun getPiaContainer(): ViewGroup?

    /**
     * 设置戏聊视图上边距
     * @param topMargin 上边距（像素值）
     */
    fun setPiaTopMargin(topMargin: Int)

    /**
     * 戏聊准备完成
     */
    fun onPiaReady() {}

    /**
     * 戏聊状态信息更新
     * @param piaStatusRsp 戏聊状态实体
     */
    fun onPiaStatusUpdate(piaStatusRsp: CommonPiaStatusRsp?) {}

    /**
     * 显示戏聊状态视图
     */
    fun onPiaShow() {}

    /**
     * 隐藏戏聊状态视图
     */
    fun onPiaHide() {}

    /**
     * 判断戏聊状态视图是否正在显示
     * @return true-显示中 false-已隐藏
     */
    fun isPiaShowing(): Boolean

    /**
     * 戏聊进度
     * @param progress 进度值
     */
    fun onPiaProgress(progress: Float) {}

    /**
     * 戏聊结束
     */
    fun onPiaEnd() {}

    /**
     * 暂停了
     */
    fun onPiaPause() {}

    /**
     * 恢复了
     */
    fun onPiaResume() {}

    /**
     * 戏聊进入错误
     */
    fun onPiaError() {}

    /**
     * 触发重试
     */
    fun onPiaRetry() {}

    /**
     * 取消戏聊
     */
    fun onPiaCancel() {}

    /**
     * 戏聊关闭
     */
    fun onPiaStopped() {}

}
