package livesession

import java.util.UUID

/**
 * The live editing session: prepare() starts a new one (a fresh id and its start time), as a page
 * that edits the room (the topic editor) does when it is made.
 */
class LiveSessionManager private constructor() {

    var sessionId: String? = null
        private set

    var startTime: Long = 0L
        private set

    fun prepare() {
        sessionId = UUID.randomUUID().toString()
        startTime = System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        val instance: LiveSessionManager by lazy { LiveSessionManager() }
    }
}
