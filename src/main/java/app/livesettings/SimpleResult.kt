/*
 * Outcome of an operation: a success flag with an optional error message.
 */
package app.livesettings

data class SimpleResult(val succeed: Boolean, val errorMsg: String?)
