/*
 * Contract for any source that can hand out audio spectrum data as ints.
 */
package app.live.position

interface AudioDataSource {
    fun getSpectrumData(): IntArray
}
