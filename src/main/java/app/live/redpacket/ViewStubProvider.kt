package app.live.redpacket

import android.view.ViewStub

/**
 * viewstub 提供者
 */
interface ViewStubProvider {
    /**
     * 获取 viewstub2
     */
    fun getViewStub2(): ViewStub?

    /**
     * 显示文案
     */
    fun showWords(words: String?)

    /**
     * 获取将要显示的状态
     */
    val status: Int
}
