/*
 * Holds an optional sort order and id, both null unless set.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class PhotoCreateForm(
    val sortOrder: Int? = null,
    val id: Long? = null
)
