/*
 * Builds the error message text for a fragment that timed out.
 */
package streaming

object FragmentMessages {
    fun formatTimeoutMessage(fragmentIndex: Int): String {
        return "Fragment $fragmentIndex timeout"
    }
}
