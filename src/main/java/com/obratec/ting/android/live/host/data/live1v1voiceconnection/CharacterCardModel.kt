/*
 * Describes one character card, made Parcelable by @Parcelize so it can be passed in a Bundle or
 * Intent.
 */
package com.obratec.ting.android.live.host.data.live1v1voiceconnection

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only isPlaying is mutable, so play state can change on an existing card.
 */
@Keep
@Parcelize
data class CharacterCardModel(
    val characterId: Long, // 人物id
    val characterName: String, // 人物名称
    val coverImageUrl: String, // 封面
    val tags: List<String>, // 标签
    val audioUrl: String, // 音频地址
    val anchorId: Long, // 主播id
    var isPlaying: Boolean = false, // 是否正在播放
) : Parcelable
