/*
 * Wraps a mutable list of CharacterCardModel items that starts empty by default.
 */
package com.obratec.ting.android.live.host.data.live1v1voiceconnection

import androidx.annotation.Keep

@Keep
data class VoiceConnectionCard(val list: MutableList<CharacterCardModel> = mutableListOf())
