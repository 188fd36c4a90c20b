package result

/**
 * Outcome of refreshing the user's passed verification: success, cancelled (no login), timed out,
 * or failed with a code, a message for the log and a message for the user.
 */
sealed class ResultState {
    class Success : ResultState()

    class Cancelled : ResultState()

    class Timeout : ResultState()

    class Error(val errCode: Int, val logMsg: String, val tipMsg: String) : ResultState()
}
