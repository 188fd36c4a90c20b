/*
 * Lists three live-room roles, each holding a private description string.
 */
package app.live.model

enum class LiveRole constructor(private val description: String) {
    ROOM("房间"),

    PRESIDE("主持"),

    MIC_USER("麦上用户")
}
