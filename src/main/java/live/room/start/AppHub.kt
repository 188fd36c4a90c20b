package live.room.start

import app.async.TaskScheduler

/**
 * A task whose work runs after start() returns: start posts execute() to the main thread instead
 * of running it on the caller's stack.
 */
abstract class AppHub {
    protected abstract fun execute()

    fun start() {
        TaskScheduler.postMain { execute() }
    }
}
