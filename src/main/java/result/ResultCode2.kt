package result

/**
 * Outcome of initialising the live verification: it succeeded, the user cancelled (no login), or it
 * failed with a code, a message for the log and a message for the user.
 */
sealed class ResultCode2 {
    class Success : ResultCode2()

    class Cancelled : ResultCode2()

    class Error(val errCode: Int, val logMsg: String, val tipMsg: String) : ResultCode2()
}
