/*
 * Wraps an optional invitation holding title, content and hint texts, each defaulting to an empty
 * string.
 */
package com.obratec.ting.android.host.model.share

data class ShareUnlockTrackInfo(
    val invitationInfo: InvitationInfo? = null
){
    data class InvitationInfo(
        val title: String = "",
        val content: String = "",
        val hint: String = ""
    )

}
