/*
 * Message holder with a single recycle slot: obtain returns the stored instance once and clears
 * the slot, or builds a new one when the slot is empty.
 */
package app.nordador

class NordaDor {
    var message: String? = null

    companion object {
        private var current: NordaDor? = null

        fun getCurrent(): NordaDor? {
            return current
        }

        fun setCurrent(value: NordaDor?) {
            current = value
        }

        @JvmStatic
        fun obtain(): NordaDor {
            return if (getCurrent() == null) NordaDor()
            else getCurrent()!!.also {
                setCurrent(null)
            }
        }
    }
}
