/*
 * Carries an anchor task message whose type code selects one of four kinds, with a mutable list of
 * task or wish entries tracking goal and progress. Display names in the companion mirror the
 * numeric codes, and the TaskType annotation limits type to those codes for lint.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.IntDef
import androidx.annotation.Keep

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo

/**
 * 任务消息
 */
@Keep
data class LiveAnchorTaskMessage(
    var url: String? = null,// 任务url
    @TaskType var type: Int = TYPE_ANCHOR_TASK,// 类型
    var anchorTaskVos: MutableList<AnchorTaskOrWish> = mutableListOf(), //心愿单/任务
    var navigationVo: CommonNavigationInfo? = null,//导航信息
    var level: Int = 0,//任务的等级
    var complete: Boolean = false, //任务是否完成
    var wishUrl: String = "",//许愿单url
    var wallUrl: String = "", //墙url
    var wishComplete:Boolean = false, //心愿单是否完成
) {
    /**
     * One task or wish entry; progress counts toward goal, measured in unit.
     */
    @Keep
    data class AnchorTaskOrWish(
        var name: String = "",
        var shortName: String = "",
        var icon: String = "",
        var unit: String = "", //单位
        var goal: Int = 0, //目标值
        var progress: Int = 0, //进度
        var level: Int = 0, //等级
        var isShowLevel: Boolean = false //是否显示等级
    )

    companion object {
        const val TYPE_ANCHOR_TASK_EMPTY_NAME = "主播任务完成状态"
        const val TYPE_ANCHOR_WISH_NAME = "心愿单"
        const val TYPE_ANCHOR_TASK_NAME = "主播任务"
        const val TYPE_ANCHOR_PILOT_NAME = "领航任务"

        /**
         * Numeric codes for type; the constructor default is TYPE_ANCHOR_TASK, value 2.
         */
        const val TYPE_ANCHOR_TASK_EMPTY = 0 //主播任务完成状态
        const val TYPE_ANCHOR_WISH = 1 //心愿单
        const val TYPE_ANCHOR_TASK = 2 //主播任务
        const val TYPE_ANCHOR_PILOT = 3 //领航任务
    }

    /**
     * Source-retained, so it only guides lint checks on type and is absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(value = [TYPE_ANCHOR_WISH, TYPE_ANCHOR_TASK, TYPE_ANCHOR_TASK_EMPTY, TYPE_ANCHOR_PILOT])
    annotation class TaskType
}
