package app.util4

import android.content.Context

object ContextChecker {

    /**
     * Accepts any context and returns without checking anything.
     */
    fun checkContext(context: Context) {
        // No checks are performed.
    }
}
