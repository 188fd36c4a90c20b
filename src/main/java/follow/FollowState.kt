package follow

/**
 * One look of the follow button that LiveUserCardFollowAnimationView plays: its text (hidden when
 * blank) and text style, its icon (hidden when 0), its background, and its width or layout weight.
 * With animation on and a positive duration (ms) the background cross-fades and the width is
 * animated; otherwise everything is applied at once. A width of MATCH_PARENT or WRAP_CONTENT is
 * set as is; a negative weight leaves the weight unchanged. finishCallback is called once the
 * state has played.
 *
 * States are told apart by identity, so the same content queued twice keeps two callbacks.
 */
class FollowState @JvmOverloads constructor(
    var content: String? = null,
    var textColor: Int = 0,
    var textSize: Float = 0f,
    var iconRes: Int = 0,
    var iconSize: Int = 0,
    var bgRes: Int = 0,
    var width: Int = 0,
    var weight: Float = -1f,
    var duration: Int = 0,
    var animation: Boolean = false,
    var finishCallback: FinishCallback? = null
) {
    override fun toString(): String {
        return "FollowState(content=$content, textColor=$textColor, textSize=$textSize, iconRes=$iconRes, " +
            "iconSize=$iconSize, bgRes=$bgRes, width=$width, weight=$weight, duration=$duration, animation=$animation)"
    }
}
