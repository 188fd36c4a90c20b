package live.signal

interface CallController {
    /**
     * The reason may be omitted and then defaults to null; the callback is always required.
     */
    fun hangup(reason: String? = null, callback: ResultCallback)
}
