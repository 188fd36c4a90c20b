package app.player.sei

/**
 * Hears what the live stream carries beside the picture: the SEI frames (JSON messages of the
 * room's mic and PK layout) and the stream's metadata.
 */
interface SeiInfoListener {

    /**
     * One SEI frame; duration is the player's buffered time (ms) at that point, so a frame older
     * than it can be told apart.
     */
    fun onSeiInfo(size: Int, seiInfo: SeiData.SeiInfo?, duration: Long)

    fun onMetaDataInfo(width: Int, height: Int, audioBitrate: Double, videoBitrate: Double)
}
