package app.live.room

/**
 * Implementers run leaveCallback once they allow the leave.
 */
interface LeaveListener {
    // Function to process the leave request
    fun requestLeave(leaveCallback: Runnable)
}
