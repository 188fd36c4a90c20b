package live.ui.task

/** 无参数回调接口。 */
interface TaskAction {
    /** 执行任务。 */
    fun execute()
}
