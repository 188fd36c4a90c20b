package app.callbacks

interface Executable {
    fun execute()
}
