/*
 * Reports load progress as a current count against a total.
 */
package media2

interface ProgressListener {
    fun onProgress(current: Int, total: Int)
}
