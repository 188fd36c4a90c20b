/*
 * Describes a live room's status: a result code and message, optional PK info, asr and mic-group
 * flags, and an interactive area. hasPkIng reads the PK status, and equals and hashCode are
 * written by hand over the constructor fields only.
 */
package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo

@Keep
data class RoomStatus(
    var code: Int,
    var message: String,
    var pkInfo: BasePkInfo? = null,
    var asrPermission : Boolean = false,
    var hasMicGroup : Boolean = false,
    var hasAsr : Boolean = false,
    var interactiveAreaInfo : LiveInteractiveAreaInfo? = null,
){

    /**
     * bizType and roomId sit outside the constructor and are not compared by equals or hashCode,
     * though toString prints them.
     */
    var bizType  = 0

    var roomId = 0L

    /**
     * False when pkInfo is null; otherwise true only when its pkStatus equals 3, the in-PK value
     * noted on BasePkInfo.
     */
    fun hasPkIng(): Boolean {
        return if (pkInfo == null) {
            false
        } else {
            pkInfo?.pkStatus == 3
        }
    }

    /**
     * BasePkInfo does not override equals, so two distinct PK objects with equal fields count as
     * different here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomStatus) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (pkInfo != other.pkInfo) return false
        if (asrPermission != other.asrPermission) return false
        if (hasMicGroup != other.hasMicGroup) return false
        if (hasAsr != other.hasAsr) return false
        if (interactiveAreaInfo != other.interactiveAreaInfo) return false

        return true
    }

    /**
     * Uses 0 for a null pkInfo or interactiveAreaInfo and covers the same fields as equals, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (pkInfo?.hashCode() ?: 0)
        result = 31 * result + asrPermission.hashCode()
        result = 31 * result + hasMicGroup.hashCode()
        result = 31 * result + hasAsr.hashCode()
        result = 31 * result + (interactiveAreaInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * hasAsr is not included in this text.
     */
    override fun toString(): String {
        return "RoomStatus(code=$code, message='$message', BasePkInfo=$pkInfo " +
                " asrPermission=$asrPermission) " +
                " roomId $roomId  bizType $bizType" +
                " interactiveAreaInfo $interactiveAreaInfo" +
                " hasMicGroup $hasMicGroup"
    }

}
