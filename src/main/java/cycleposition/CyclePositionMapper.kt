package cycleposition

/**
 * Maps a position of a looping adapter (the real items repeated) to the position of the real item.
 */
object CyclePositionMapper {

    @JvmStatic
    fun map(position: Int, realCount: Int): Int {
        return position % realCount
    }
}
