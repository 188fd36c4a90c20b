/*
 * Background music repeat modes, each with a display label: single-song loop or list loop.
 */
package bgmusic

enum class PlayMode(val description: String) {
    LOOP_SINGLE("单曲循环"),
    LOOP_LIST("列表循环")
}
