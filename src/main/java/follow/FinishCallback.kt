package follow

/**
 * Called once a follow-button state has finished playing.
 */
interface FinishCallback {
    fun onFinish()
}
