package chatguide

/**
 * The chat-list guide, which follows the chat list into and out of mini-game mode.
 */
interface GuideView {
    fun setGameMode(isGameMode: Boolean)
}
