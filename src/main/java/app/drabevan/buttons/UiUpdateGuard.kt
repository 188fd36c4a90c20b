package app.drabevan.buttons

/**
 * UI更新守护接口
 * 用于控制和判断当前是否可以进行UI更新操作
 */
interface UiUpdateGuard {
    /**
     * 检查当前是否可以进行UI更新
     * @return true-可以更新UI，false-不应更新UI
     */
    fun canUpdateUi(): Boolean
}
