/*
 * Supplies the current playable model, which is null by default.
 */
package player.model

open interface PlayableProvider {

    /**
     * 当前播放的模型，默认为 null
     */
    val playable: PlayableModel2?
        get() = null
}
