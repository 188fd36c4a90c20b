package app.log2

/**
 * Logger whose console and file tag is "Lamia".
 */
object LamiaLogger : BaseXmLogger() {
    override fun getModuleName() = "Lamia"
}
