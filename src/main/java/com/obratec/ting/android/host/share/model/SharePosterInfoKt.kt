/*
 * Poster and link share type strings, exposed to Java as SharePosterInfoKt.
 */
@file:JvmName("SharePosterInfoKt")

package com.obratec.ting.android.host.share.model

const val P_POSTER_TYPE = "p_poster"
const val POSTER_TYPE = "poster"
const val CUSTOM_POSTER_TYPE = "c_poster"
const val LINK_TYPE = "link"
