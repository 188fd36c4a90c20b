package media.video

interface PlaybackListener {
    fun onStart()
    fun onFinished()
    fun onStop()

    /**
     * Called once per frame with that frame's index and the playback progress.
     */
    fun onFrame(frameIndex: Int, percentage: Double)
}
