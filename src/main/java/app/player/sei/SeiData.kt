package app.player.sei

/**
 * The SEI data of a live stream.
 */
class SeiData {

    /**
     * One SEI frame: its timestamp in the stream and the JSON messages it holds.
     */
    data class SeiInfo(val timestamp: Long, val messages: List<String>?)
}
