package micgame

/**
 * A mic component (audience or host) that lays its mic seats out differently while the room is in
 * mini-game mode.
 */
interface MicComponent {
    fun setGameMode(isGameMode: Boolean)
}
