/*
 * Poster share data whose fields default to empty or zero, with bizType "poster";
 * convertToShareContentModel copies it into the host ShareContentModel.
 */
package com.obratec.ting.android.host.share.model

import com.obratec.ting.android.host.model.share.ShareContentModel

data class SharePosterModel(
    val title: String = "",
    val content: String = "",
    val picUrl: String = "",
    val url: String = "",
    val rowKey: String = "",
    val subTitle: String = "",
    val countString: String = "",
    val duration: Long = 0,
    val albumTrackCount: Long = 0,
    val bizType: String = "poster",
    val srcId: Long = 0,
    val srcType: Int = 0,
    val subType: Int = 0,
    val icon: String = ""
) {
    /**
     * Builds a fresh model on each call; inside apply the receiver is the new model, so
     * this@SharePosterModel is needed to read these values rather than assign each property to
     * itself.
     */
    fun convertToShareContentModel(): ShareContentModel {
        return ShareContentModel().apply {
            title = this@SharePosterModel.title
            content = this@SharePosterModel.content
            picUrl = this@SharePosterModel.picUrl
            url = this@SharePosterModel.url
            rowKey = this@SharePosterModel.rowKey
            // The casing changes here: subTitle maps to subtitle.
            subtitle = this@SharePosterModel.subTitle
            countString = this@SharePosterModel.countString
            duration = this@SharePosterModel.duration
            albumTrackCount = this@SharePosterModel.albumTrackCount
        }
    }
}
