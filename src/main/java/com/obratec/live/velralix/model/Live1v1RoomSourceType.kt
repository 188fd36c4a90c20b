/*
 * Maps a source string to a room source type; null, empty or unmatched values, such as an unlisted
 * string, all resolve to UNKNOWN.
 */
package com.obratec.live.velralix.model

enum class Live1v1RoomSourceType(val value: String) {

    UNKNOWN(""),

    CHAT("im");

    companion object {
        @JvmStatic
        fun fromValue(value: String?) : Live1v1RoomSourceType {
            if (value.isNullOrEmpty()) return UNKNOWN
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
