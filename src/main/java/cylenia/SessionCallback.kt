/*
 * Declares one notification for session start and one for session end.
 */
package cylenia

interface SessionCallback {

    /**
     * 会话开始
     */
    fun onSessionStart()

    /**
     * 会话结束
     */
    fun onSessionEnd()
}
