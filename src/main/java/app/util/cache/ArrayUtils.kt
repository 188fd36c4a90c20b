/*
 * Shared empty arrays plus helpers for sorted arrays: binary searches limited to the first size
 * elements, and growth sizes that treat need as a byte count.
 */
@file:JvmName("ArrayUtils")

package app.util.cache

@JvmField
val EMPTY_INTS = IntArray(0)
@JvmField
val EMPTY_LONGS = LongArray(0)
@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

fun binarySearchInts(array: IntArray, size: Int, value: Int): Int{
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    // Not found: returns the complement of the insertion point, always negative; e.g. searching 5
    // in [1,3,7] ends with lo=2 and returns -3.
    return lo.inv()
}


fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int{
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}


fun objectEquals(a: Any?, b: Any?): Boolean {
    return a == b
}

fun idealIntArraySize(need: Int): Int{
    for (i in 4 until 32) {
        // Candidates are 4, 20, 52 and so on; e.g. need 10 gives 20.
        val size: Int = (1 shl i) - 12
        if (need <= size) {
            return size
        }
    }
    return need
}


fun idealReferenceArraySize(need: Int): Int{
    return idealIntArraySize(need * 4) / 4
}


fun idealLongArraySize(need: Int): Int{
    return idealIntArraySize(need * 8) / 8
}
