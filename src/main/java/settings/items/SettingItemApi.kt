/*
 * Declares the help link, status text, configured state and settings action that each setting
 * entry exposes.
 */
package settings.items

interface SettingItemApi {
    /** 帮助页面链接 */
    val hint: String?

    /** 状态描述 */
    val statusText: String

    /** 判断这个设置项目是否已配置好 */
    val isActive: Boolean

    /** 打开设置项目的对应页面。返回值若为true表示成功打开，否则应由外部（如果有）打开帮助页面 */
    fun openSettings(): Boolean


}
