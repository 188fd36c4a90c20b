package live.ui.drawable

/**
 * 定义应用圆角背景时使用的角度选择。
 *
 * 根据传递的值区分四角组合，以便 `RoundedDrawableUtils` 能复用统一的逻辑。
 */
enum class CornerType {
    /** 给四个角都应用相同的圆角半径。 */
    ALL,

    /** 仅给左侧的顶部和底部应用圆角。 */
    LEFT,

    /** 仅给顶部的左右角应用圆角。 */
    TOP,

    /** 仅给右侧的顶部和底部应用圆角。 */
    RIGHT,

    /** 仅给底部的左右角应用圆角。 */
    BOTTOM,

    /** 只对左上角应用圆角。 */
    LEFT_TOP_ONLY,

    /** 只对右上角应用圆角。 */
    RIGHT_TOP_ONLY,

    /** 只对右下角应用圆角。 */
    RIGHT_BOTTOM_ONLY,

    /** 只对左下角应用圆角。 */
    LEFT_BOTTOM_ONLY,
}
