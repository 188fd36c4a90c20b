/*
 * Holds two counters that Gson fills from the JSON keys followingCount and followerCount; each
 * stays zero unless the JSON sets it.
 */
package com.obratec.ting.android.host.model.base

import com.google.gson.annotations.SerializedName

class ListModeMetaModel {
    /**
     * 关注总数
     */
    @SerializedName("followingCount")
    var followingCount: Long = 0L

    /**
     * 粉丝总数
     */
    @SerializedName("followerCount")
    var followerCount: Long = 0L
}
