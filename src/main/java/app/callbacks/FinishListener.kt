package app.callbacks

interface FinishListener {
    fun onFinished()
}
