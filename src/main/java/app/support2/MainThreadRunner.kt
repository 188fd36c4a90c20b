/*
 * Runs a block on the Android main thread, at once when already on it, otherwise by posting it to
 * a handler bound to the main looper.
 */
package app.support2

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())


    @JvmStatic
    fun <T> runOnMainThread(returnValue: T, block: () -> Unit): T {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post {
                invokeBlock(block)
            }
        }
        // Returned in both branches without waiting, so it never reflects the block, which may not
        // have run yet.
        return returnValue
    }

    private fun invokeBlock(block: () -> Unit) {
        block()
    }
}
