package app.callbacks

interface ChangeListener {
    fun notifyChanged()
}
