package bgmusic

import app.log2.BaseXmLogger

/**
 * Shared logger object for the background-music code, identified by its own module name.
 */
object BgMusicCore : BaseXmLogger() {
    override fun getModuleName(): String {
        return "LiveBgMusicCore"
    }

}
