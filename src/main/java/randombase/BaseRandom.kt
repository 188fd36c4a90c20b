package randombase

import java.util.Random

/**
 * A kotlin Random that draws every value from the java.util.Random that getImpl() hands back.
 */
abstract class BaseRandom : kotlin.random.Random() {
    abstract fun getImpl(): Random

    override fun nextBits(bitCount: Int): Int {
        // upper bitCount bits of one int; 0 bits gives 0
        return getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextInt(): Int = getImpl().nextInt()

    override fun nextInt(until: Int): Int = getImpl().nextInt(until)

    override fun nextLong(): Long = getImpl().nextLong()

    override fun nextBoolean(): Boolean = getImpl().nextBoolean()

    override fun nextDouble(): Double = getImpl().nextDouble()

    override fun nextFloat(): Float = getImpl().nextFloat()
}
