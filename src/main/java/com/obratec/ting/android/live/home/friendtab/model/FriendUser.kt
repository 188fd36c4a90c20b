/*
 * Describes one user profile, including labels and photos. It is open and not a data class, so it
 * can be subclassed and compares by object identity; labels is the only field that can be
 * reassigned.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
open class FriendUser(
    val uid: Long,
    val nickname: String?,
    val avatar: String?,
    val gender: Int,
    val age: Int,
    val constellation: String?,
    val location: String?,
    var labels: ArrayList<String>?,
    val desc: String?,
    val liveStatus: Int,
    val photos: List<FriendPhoto>?,
)
