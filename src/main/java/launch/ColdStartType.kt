package launch

/**
 * 冷启动类型
 */
internal enum class ColdStartType(private val type: String) {

    /**
     * 非冷启动
     */
    NONE("none"),

    /**
     * Cold start opened through a deep link.
     */
    COLD_START_BY_DEEP_LINK("cold_start_by_deep_link"),

    /**
     * api 调起
     */
    COLD_START_BY_API("cold_start_by_api"),

    /**
     * 通过 iting 调起
     */
    COLD_START_BY_ITING("cold_start_by_iting")


}
