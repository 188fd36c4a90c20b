/*
 * Defers the leak fixes to a main-thread post through TaskScheduler, so install returns at once; a
 * null application makes install do nothing.
 */
package app.core

import android.app.Application
import app.async.TaskScheduler
import leakcanary.AndroidLeakFixes

/**
 * Applies LeakCanary's Android platform leak fixes.
 */
object LeakCanaryFixer {

    fun install(application: Application?) {
        if (application == null) {
            return
        }
        TaskScheduler.postMain(Runnable { applyLeakFix(application) })
    }

    private fun applyLeakFix(application: Application) {
        AndroidLeakFixes.applyFixes(application)
    }
}
