/*
 * Image url with width and height; every field has a default, which gives it a no-argument
 * constructor.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

@Keep
data class CommentPics(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
)
