/*
 * Plain holder for PK state: status, mode and visitorMedia may be unset (null), visitorUid
 * defaults to 0, and @Keep stops shrinkers from removing or renaming it.
 */
package com.obratec.ting.android.live.lib.stream.medainfo.data

import androidx.annotation.Keep

@Keep
data class PkStatus(
    var status: Int? = null,
    var mode: Int? = null,
    var visitorMedia: Int? = null,
    var visitorUid: Long = 0L
)
