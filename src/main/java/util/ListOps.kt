/*
 * Adds an extension that reverses a mutable list in place by delegating to the standard reverse.
 */
package util

object ListOps {
    /** 原地反转列表（等价于 [MutableList.reverse]）。 */
    fun <T> MutableList<T>.reverseInPlace() {
        this.reverse()
    }
}
