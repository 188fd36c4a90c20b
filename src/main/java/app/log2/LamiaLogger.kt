package app.log2

/**
 * Logger whose console and file tag is "Lamia".
 */
object LamiaLogger : BaseXmLogger() {
    override fun getModuleName() = "Lamia"

    /** This logger, under the name its Java and Kotlin callers use. */
    @JvmField
    val instance: LamiaLogger = this

    @JvmStatic
    fun getInstance(): LamiaLogger = this
}
