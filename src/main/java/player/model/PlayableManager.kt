/*
 * A lazily created, thread-safe singleton bound to the application context. Each read of
 * currentPlayable queries the registered PlayableProvider service and returns null when none
 * exists.
 */
package player.model

import android.content.Context
import com.obratec.ting.android.framework.BaseApplication
import services.AppServices

class PlayableManager(private val appCtx: Context) {
    val currentPlayable: PlayableModel2?
        get() = AppServices.getInstance().getService(PlayableProvider::class.java)?.playable

    companion object {
        private val sInstance = lazy {
            PlayableManager(BaseApplication.getMyApplicationContext())
        }
        private val instance: PlayableManager
            get() = sInstance.value
        @JvmStatic
        fun obtain(appCtx:Context? ): PlayableManager = instance
    }
}
