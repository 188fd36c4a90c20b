package app.log2

/**
 * Logger whose console and file tag is "Ent".
 */
object EntLogger : BaseXmLogger() {
    override fun getModuleName() = "Ent"

    /** This logger, under the name its Java and Kotlin callers use. */
    @JvmField
    val instance: EntLogger = this
}
