/*
 * Receives the remaining try-see count from CourseAuthService on each progress tick.
 */
package course.room

interface TrySeeProgressListener {
    fun onProgress(remainTrySeeTime: Int)
}
