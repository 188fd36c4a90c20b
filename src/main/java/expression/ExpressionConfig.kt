package expression

/**
 * How an ExpressionComponent shows its buttons: whether the dislike ("hate") button is there and
 * whether its count is shown.
 */
data class ExpressionConfig(
    val hasHate: Boolean,
    val hateShowCount: Boolean
)
