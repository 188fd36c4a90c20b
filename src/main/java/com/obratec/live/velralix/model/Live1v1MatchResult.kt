/*
 * Carries one match outcome; matchId defaults to an empty string when not supplied, while every
 * other field must be given.
 */
package com.obratec.live.velralix.model

data class Live1v1MatchResult(
    val matchId: String = "",
    val status: Int,
    val message: String,
    val remainingTimes: Int,
    val countdownSeconds: Int
)
