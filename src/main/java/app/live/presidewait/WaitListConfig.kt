/*
 * Supplies a favorite flag and nullable caps on mic and waiting counts.
 */
package app.live.presidewait

/**
 * 候麦列表配置参数
 */
interface WaitListConfig {
    fun isFavorite(): Boolean

    /**
     * 获取最大麦位数
     */
    fun getMaxMicCount(): Int?

    /**
     * 获取最大候麦数
     */
    fun getMaxWaitCount(): Int?
}
