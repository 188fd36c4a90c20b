/*
 * Immutable PK animation payload: template id, effect kind, count and boost/penalty type.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveNewPkAnimMessage(
    val templateId: Long,
    val animateType: Int,   //起效动画类型 1增益，2惩罚
    val quantity: Int,      //数量
    val propType:Int        //增益/惩罚类型
)
