package random

import kotlin.random.Random

/**
 * Random picks for the live views (LiveTxtGiftView's word list).
 */
object RandomUtils {

    /** A random index into a list of [size] entries, from 0 to size - 1. */
    @JvmStatic
    fun randomIndex(size: Int): Int = Random.nextInt(size)
}
