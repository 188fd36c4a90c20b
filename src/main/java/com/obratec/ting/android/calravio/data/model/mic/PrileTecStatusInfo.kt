package com.obratec.ting.android.calravio.data.model.mic

import androidx.annotation.Keep

@Keep
data class PrileTecStatusInfo(
    val status: Int, // 房间内的PK状态，1:非PK状态, 2:PK中, 3:惩罚时间
    val duration: Int, // 状态过程时长,单位秒
    val lastDuration: Int, // 当前状态剩余时长,单位秒
    val durationOptional: List<Int> // 惩罚时间可选项秒
)
