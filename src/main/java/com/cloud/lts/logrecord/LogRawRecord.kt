/*
 * Pairs a label map with a contents array as one raw log record for the batch write and report
 * calls.
 */
package com.cloud.lts.logrecord

import java.util.HashMap

data class LogRawRecord<T, S>(
    val labels: HashMap<String, T>,
    val contents: Array<S>
) {
    // Contents are compared by element, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogRawRecord<*, *>

        if (labels != other.labels) return false
        if (!contents.contentEquals(other.contents)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = labels.hashCode()
        // Hashes array elements rather than the array reference, so records that are equal by
        // element get the same hash in hashed collections.
        result = 31 * result + contents.contentHashCode()
        return result
    }
}
