/*
 * Holds an image path and its width and height, and parses one from JSON through a static factory
 * that Java can call.
 */
package com.obratec.ting.android.live.common.lib.icons.model

import app.support2.JsonUtils

data class LiveWealthLevel(
        var path: String? = null,
        var width: Int = 0,
        var height: Int = 0
) {

    companion object {
        @JvmStatic
        fun parseLiveWealthLevel(json: String?): LiveWealthLevel? {
            // Null or blank input gives a default instance, with a null path and zero sizes,
            // instead of null.
            return if (json == null || json.isBlank()) {
                LiveWealthLevel()
            } else {
                JsonUtils.fromJson(json, LiveWealthLevel::class.java)
            }
        }
    }
}
