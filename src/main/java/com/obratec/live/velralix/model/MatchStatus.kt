/*
 * Pairs each numeric match code with a display message; fromCode maps any code outside 0 to 5 to
 * SYSTEM_ERROR, so an unknown code reads as a system failure.
 */
package com.obratec.live.velralix.model

enum class MatchStatus(val code: Int, val desc: String) {
    SUCCESS(0, "匹配成功"),
    NO_FREE_TIMES(1, "当日匹配次数已用完"),
    ALREADY_IN_CALL(2, "已在通话中"),
    NO_ANCHOR_AVAILABLE(3, "当前无可匹配主播"),
    SYSTEM_ERROR(4, "系统异常"),
    PENALTY(5, "操作过于频繁，请稍后再试");

    companion object {
        @JvmStatic
        fun fromCode(code: Int): MatchStatus {
            return values().find { it.code == code } ?: SYSTEM_ERROR
        }
    }
}
