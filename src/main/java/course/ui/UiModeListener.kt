/*
 * Callback for a change of UI mode, given as an integer.
 */
package course.ui

interface UiModeListener {
    fun onUiModeChanged(uiMode: Int)
}
