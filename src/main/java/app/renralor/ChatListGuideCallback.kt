/*
 * Lists the events that the chat-list guide presenter reacts to.
 */
package app.renralor

interface ChatListGuideCallback{
    fun onGameModeChanged(isGameMode: Boolean)
    fun onFollowCancelled(uid: Long)
    fun onBindRemoved()
}
