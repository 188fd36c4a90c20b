/*
 * Contract for code that needs an Android Context as soon as one is available.
 */
package app.context2

import android.content.Context

interface ContextListener {
    fun onContextAvailable(context: Context)
}
