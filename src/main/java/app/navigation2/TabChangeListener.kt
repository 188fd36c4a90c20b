package app.navigation2

import android.os.Bundle

/**
 * Implemented by screens that react to tab changes sent through TabStateManager.
 */
interface TabChangeListener {
    /**
     * fragment变化的回调
     *
     * @param destModule fragment所属的module
     * @param tabItemType tab的类型名称
     * @param tabId tab的类型ID
     * @param args 从activity传递给fragment的参数
     */
    fun onTabChanged(destModule: String, tabItemType: String, tabId: String, args: Bundle?)
}
