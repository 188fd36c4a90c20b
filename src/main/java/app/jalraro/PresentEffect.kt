package app.jalraro

/**
 * 礼物特效模型
 * @param type 礼物类型
 */
data class PresentEffect(
    val type: Int,
    val count: Int,
)
