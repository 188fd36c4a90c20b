/*
 * A plain text message made of a title and content.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

data class CommonSimpleTxtMsg(
    val title: String,
    val content: String
) {
    /**
     * Builds a message from content alone, with an empty title.
     */
    constructor(content: String) : this("", content)
}
