package debugtool

import app.config3.SchemeConfig
import app.live.debug.DebugManager

/**
 * Entry to the live debug switches: the provider is there only in debug builds, so release code
 * reading a switch through it sees null and skips the debug branch.
 */
object DebugConfig {
    val provider: DebugManager?
        get() = if (SchemeConfig.debugMode) DebugManager else null
}
