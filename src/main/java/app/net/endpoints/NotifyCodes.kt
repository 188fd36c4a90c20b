package app.net.endpoints

/**
 * Integer codes for open, close and their failure results.
 */
object NotifyCodes {
    val OPEN_CODE = 100002
    val CLOSE_CODE = 100003
    val FAIL_OPEN_CODE = 104000
    val FAIL_CLOSE_CODE = 104001
}
