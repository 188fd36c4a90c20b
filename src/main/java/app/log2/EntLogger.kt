package app.log2

/**
 * Logger whose console and file tag is "Ent".
 */
object EntLogger : BaseXmLogger() {
    override fun getModuleName() = "Ent"
}
