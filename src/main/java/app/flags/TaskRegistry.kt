/*
 * Keeps tasks by integer key in one shared registry that puts a FlagTask under key 1 at
 * construction. resetAll calls reset on each stored task, and getFlagTask returns that entry or
 * replaces it with a new FlagTask.
 */
package app.flags

class TaskRegistry {
    private var map = mutableMapOf<Int, TaskBase>()

    companion object {
        @JvmStatic
        val shared: TaskRegistry = TaskRegistry()
    }

    init {
        map[1] = FlagTask()
    }

    fun resetAll() {
        map.forEach { (t, u) ->
            u.reset()
        }
    }

    fun getFlagTask(): FlagTask {
        val task = map[1]
        if (task is FlagTask) {
            return task
        } else {
            val flagTask = FlagTask()
            map[1] = flagTask
            return flagTask
        }
    }
}
