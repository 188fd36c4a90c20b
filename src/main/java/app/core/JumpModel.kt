/*
 * Carries one recorded jump-out; the system fields are filled only after a matching exit record is
 * found.
 */
package app.core

data class JumpModel(
    val reason: String,
    val beginTime: Long,
    val duration: Long,
    val extData: String?,
    var systemReason: Int? = null,
    var systemDescription: String? = null
)
