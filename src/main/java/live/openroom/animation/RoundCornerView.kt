package live.openroom.animation

/**
 * A container whose children can be clipped to round corners, as the open-room animation shrinks
 * or grows a room into place.
 */
interface RoundCornerView {

    fun setCornerEnabled(enable: Boolean, invalidate: Boolean)

    fun setCornerRadius(cornerRadius: Float)
}
