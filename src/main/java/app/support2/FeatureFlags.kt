/*
 * getFlag always returns false, because flag is a fixed private val.
 */
package app.support2

object FeatureFlags {
    // 保持默认 false。
    private val flag = false

    @JvmStatic
    fun getFlag(): Boolean = flag
}
