/*
 * Picks a ROM-specific AutoStartProvider for a fragment and exposes its setting items.
 * getFeedItems builds the provider through createHandler and returns an empty list when the
 * fragment is null.
 */
package app.feed

import android.os.Build
import app.autostart.AutoStartProvider
import app.autostart.DefaultAutoStartProvider
import app.autostart.HonorAutoStartProvider
import app.autostart.HuaweiAutoStartProvider
import app.autostart.MiuiAutoStartProvider
import app.autostart.SystemAutoStartProvider
import app.autostart.VivoAutoStartProvider
import com.obratec.ting.android.framework.manager.RomDetector
import com.obratec.ting.android.host.fragment.BaseFragment2
import settings.items.SettingItem
import java.util.Locale

object FeedHandlerFactory {

    private fun createHandler(fragment: BaseFragment2?): AutoStartProvider? {
        if (fragment == null) return null
        // The checks run in order and the first match wins, so a device that passes an earlier ROM
        // test never reaches the brand check.
        return when {
            RomDetector.isEmui() -> HuaweiAutoStartProvider(fragment)
            RomDetector.isMiui() -> MiuiAutoStartProvider(fragment)
            RomDetector.isVivo() -> VivoAutoStartProvider(fragment)
            RomDetector.isOppoRom() -> SystemAutoStartProvider(fragment)
            isDeviceBrand("honor") -> HonorAutoStartProvider(fragment)
            else -> DefaultAutoStartProvider(fragment)
        }
    }

    fun isDeviceBrand(device: String): Boolean {
        // Brand matching only happens on API level 29; any other SDK level returns false, so that
        // branch of createHandler falls through to DefaultAutoStartProvider.
        if (29 == Build.VERSION.SDK_INT) {
            val brand = Build.BRAND
            // The test is a substring match on the lowercased brand, so a brand of "HONOR" matches
            // "honor"; the argument itself is not lowercased, so it must be given in lowercase.
            if (brand != null
                && brand.lowercase(Locale.getDefault()).contains(device)
            ) {
                return true
            }
        }
        return false
    }

    fun getFeedItems(fragment: BaseFragment2?): List<SettingItem?> {
        // A null fragment gives a null handler, and the Elvis operator turns that into an empty
        // list rather than a null result.
        val handler = createHandler(fragment) ?: return emptyList()
        return handler.getItems()
    }
}
