/*
 * Holds one text-correction record that Gson fills from JSON. Each property is bound to its key by
 * @SerializedName, so keys must match the server's spelling exactly. The avatar property is read
 * from the "logoPic" key.
 */
package com.obratec.ting.android.host.model

import com.google.gson.annotations.SerializedName

/**
 * All fifteen properties are var, so equals and hashCode change if a record is edited after being
 * stored in a set or used as a map key.
 */
data class CorrectRecord(
    @SerializedName("recordId")
    var recordId: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("uname")
    var uname: String,
    @SerializedName("logoPic")
    var avatar: String,
    @SerializedName("modifiedText")
    var modifiedText: String,
    @SerializedName("supportCount")
    var supportCount: Long,
    @SerializedName("notSupportCount")
    var notSupportCount: Long,
    @SerializedName("score")
    var score: Long,
    @SerializedName("supppot")
    var supppot: Long,
    @SerializedName("createdTime")
    var createdTime: Long,
    @SerializedName("startTime")
    var startTime: Long,
    @SerializedName("endTime")
    var endTime: Long,
    @SerializedName("status")
    var status: Long,
    @SerializedName("originalTextChanage")
    var originalTextChanage: String,
    @SerializedName("modifiedTextChange")
    var modifiedTextChange: String
)
