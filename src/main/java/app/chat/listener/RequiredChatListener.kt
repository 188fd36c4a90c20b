/*
 * Extends ChatListener with optional add and click callbacks. It also declares three abstract
 * callbacks, for refresh requests, album item clicks and menu binding, which every implementer
 * must supply.
 */
package app.chat.listener

import android.view.View

import album.AlbumItem

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface RequiredChatListener : ChatListener {
    fun onMessageAdded(msg: CommonChatMessage, position: Int) {
    }
    fun onMessageClick(msg: CommonChatMessage, position: Int) {
    }
    fun onRefreshRequested()
    fun onModelItemClick(item: AlbumItem?, container: View, position: Int)
    fun onMessageBindMenu(msg: CommonChatMessage, container: View, position: Int)

}
