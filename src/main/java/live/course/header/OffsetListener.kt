/*
 * Receives the latest playback offset; JointHeaderUpdater implements it to re-evaluate the joint
 * header.
 */
package live.course.header

interface OffsetListener {
    fun onOffsetChanged(lastOffset: Long)
}
