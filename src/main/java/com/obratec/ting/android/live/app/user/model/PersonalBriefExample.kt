/*
 * Immutable icon, name and text triple, marked @Keep so shrinkers leave it intact.
 */
package com.obratec.ting.android.live.app.user.model

import androidx.annotation.Keep

@Keep
data class PersonalBriefExample(
    val icon: String,
    val name: String,
    val text: String
)
