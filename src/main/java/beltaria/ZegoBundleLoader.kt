/*
 * Installs the "livesupport" bundle through BundleRouter and exposes a native library path from
 * it. On install success the handler stores the bundle model, marks the library loaded, then fires
 * the caller's callback. isSoLoaded and getSoFullPath read only that stored state, so both report
 * nothing until an install succeeds. getDefault always returns the one SingletonHolder instance.
 */
package beltaria

import android.text.TextUtils
import app.livecall.SimpleCallback
import app.cylenia.LibraryLoader
import app.router.BundleRouter
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import java.io.File

class ZegoBundleLoader : LibraryLoader {

    private var soLoaded: Boolean = false
    private var bundleModel: BundleModel? = null

    override fun setLoadCallback(callback: SimpleCallback?) {
        BundleRouter.getActionByCallback("livesupport", object : BundleRouter.InstallCallback {
            override fun onInstallSuccess(bundleModel: BundleModel?) {
                this@ZegoBundleLoader.bundleModel = bundleModel
                soLoaded = true
                callback?.onTriggered()
            }

            override fun onLocalInstallError(throwable: Throwable?, bundleModel: BundleModel?) {}
        }, true, 2)
    }

    override fun isSoLoaded(): Boolean {
        return soLoaded
    }

    override fun getSoFullPath(): String? {

        // Returns null while no bundle has installed or its path is empty, so the library path is
        // never built on a missing directory.
        if (TextUtils.isEmpty(bundleModel?.libraryPath)) return null

        return (bundleModel?.libraryPath ?: null) +
                File.separator +
                "libBeltaRiaRoom.so"
    }

    companion object {

        private val instance = SingletonHolder.instance

        @JvmStatic
        fun getDefault(): ZegoBundleLoader = instance
    }

    object SingletonHolder {
        val instance = ZegoBundleLoader()
    }
}
