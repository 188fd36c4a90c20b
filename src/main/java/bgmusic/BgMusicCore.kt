package bgmusic

import app.log2.BaseXmLogger

object BgMusicCore : BaseXmLogger() {
    override fun moduleName(): String {
        // Tag that groups background-music log lines.
        return "LiveBgMusicCore"
    }

}
