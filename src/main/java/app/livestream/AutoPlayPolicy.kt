package app.livestream

/**
 * 自动拉流策略，由 [LiveClientManager.autoPlayPolicy] 持有。
 */
interface AutoPlayPolicy {
    /** 是否禁止自动拉流。 */
    fun isForbidAutoStreamPlay(): Boolean
}
