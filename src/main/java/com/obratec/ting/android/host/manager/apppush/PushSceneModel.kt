/*
 * Wraps the list of push scenes, defaulting to an empty mutable list.
 */
package com.obratec.ting.android.host.manager.apppush

import androidx.annotation.Keep

@Keep
data class PushSceneModel  (
    val pushScenes: MutableList<PushScene> = mutableListOf()
)
