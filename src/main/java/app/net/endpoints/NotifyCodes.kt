/*
 * Holds numeric codes for open and close and their failure cases.
 */
package app.net.endpoints

object NotifyCodes {
    val openCode = 100002
    val closeCode = 100003
    val failOpenCode = 104000
    val failCloseCode = 104001
}
