/*
 * Single-method contract for reporting a checked state within the module.
 */
package app.toggle

internal interface Checkable {
    fun isChecked(): Boolean
}
