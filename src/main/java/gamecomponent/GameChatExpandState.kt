package gamecomponent

/**
 * Whether the chat list is expanded over the mini-game area. One shared flag: the room flips it,
 * then the game block and the game component read it to lay themselves out.
 */
object GameChatExpandState {
    @Volatile
    private var expanded = false

    @JvmStatic
    fun isExpanded(): Boolean = expanded

    @JvmStatic
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
