/*
 * Three numbered audio channels, each exposing its number as a string code.
 */
package app.livesettings

enum class AudioChannel(private val channel: String) {
    CHANNEL_1 ("1"),
    CHANNEL_2 ("2"),
    CHANNEL_3 ("3");

    fun getChannelCode(): String = channel
}
