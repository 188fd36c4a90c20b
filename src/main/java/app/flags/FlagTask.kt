/*
 * Holds an on/off flag that setEnable sets and reset clears to false.
 */
package app.flags

class FlagTask : TaskBase() {
    private var isEnable = false

    override fun reset() {
        super.reset()
        isEnable = false
    }

    fun setEnable(enable: Boolean) {
        isEnable = enable
    }
}
