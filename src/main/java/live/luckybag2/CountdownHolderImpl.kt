/*
 * Wraps a nullable countdown and exposes it as a Long, reading null as 0.
 */
package live.luckybag2

internal class CountdownHolderImpl(
    private var countDownTime: Long?
) : CountdownHolder {

    override var countdownTime: Long
        get() = countDownTime ?: 0
        set(value) {
            countDownTime = value
        }
}
