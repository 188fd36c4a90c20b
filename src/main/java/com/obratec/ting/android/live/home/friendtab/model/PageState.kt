package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

/**
 * @Description PageState extends FriendUser
 */
@Keep
class PageState(
    val isEmpty: Boolean = false,
    val isError: Boolean = false
) : FriendUser(0, ",", "", 0, 0, null, "", null, "", 0, null)
