/*
 * Loads the combo-effect images named in the live settings: one heart pair and a list of emoji
 * pairs, each made of a click image and a present image. Each image is downloaded through the
 * preload manager, then decoded and scaled, and the finished set is handed to the session manager
 * on the main thread. The session manager is held weakly, and results reach it only if it still
 * exists and reports that it can update its UI.
 */
package app.combo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import app.async.TaskScheduler
import app.log2.LamiaLogger
import app.live.trace.AnimFileCache
import app.stats2.DensityUtils
import anim.preload.AnimPreloadManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.host.data.comboeffect.AllComboEffectRes
import com.obratec.ting.android.live.host.data.comboeffect.ComboEffectRes
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import live.setting.LiveSettingManager

class RoomCore(component: AppSessionManager) {
    /**
     * Held weakly so this object does not keep the manager alive; if it is cleared, sizes fall
     * back to defaults and nothing is delivered.
     */
    private val componentRef = WeakReference(component)
    /**
     * With SupervisorJob, one failed download coroutine does not cancel its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    companion object {
        // Reads the guide resource in the background and hands it over on the main thread
        @JvmStatic
        fun fetchGuideRes(callback: (String?) -> Unit) {
            TaskScheduler.postBackground {
                val res = LiveSettingManager.getComboEffectRes()
                val url = res.guideRes
                TaskScheduler.postMain { callback.invoke(url) }
            }
        }
    }

    fun loadComboResources() {
        val component = componentRef.get()
        // Sizes are read and converted from dp to px before launching, defaulting to 32 and 20 dp;
        // click images use the heart size and present images the emoji size.
        val heartSize = DensityUtils.dpToPx(BaseApplication.mAppInstance, component?.getHeartIconSize() ?: 32)
        val emojiSize = DensityUtils.dpToPx(BaseApplication.mAppInstance, component?.getEmojiIconSize() ?: 20)
        
        scope.launch {
            val heartRes = LiveSettingManager.getComboEffectRes().heartRes
            val emojiList = LiveSettingManager.getComboEffectRes().emojiRes
            
            // Only when both settings are missing does the load stop here, and then no callback is
            // made at all.
            if (heartRes == null && emojiList == null) return@launch

            // Async download
            val heartClickDef = async { downloadBitmap(heartRes?.clickRes, heartSize) }
            val heartPresentDef = async { downloadBitmap(heartRes?.presentRes, emojiSize) }
            
            // Pairs keep the order of the settings list.
            val emojiDefs = ArrayList<Pair<Deferred<Bitmap?>, Deferred<Bitmap?>>>()
            emojiList?.forEach { 
                emojiDefs.add(Pair(async { downloadBitmap(it.clickRes, heartSize) }, async { downloadBitmap(it.presentRes, emojiSize) }))
            }
            
            val heartBitmap = heartClickDef.await()
            val heartPresentBitmap = heartPresentDef.await()
            
            val emojiBitmaps = ArrayList<Pair<Bitmap?, Bitmap?>>()
            emojiDefs.forEach {
                emojiBitmaps.add(Pair(it.first.await(), it.second.await()))
            }
            
            withContext(Dispatchers.Main) {
                val target = componentRef.get()
                if (target?.canUpdateUi() == true) {
                    // The heart is null unless both of its images decoded; an emoji pair with a
                    // missing image is dropped, so the list can be shorter than the settings list.
                    val heart = if (heartBitmap != null && heartPresentBitmap != null) ComboEffectRes(heartBitmap, heartPresentBitmap) else null
                    val emojis = ArrayList<ComboEffectRes>()
                    emojiBitmaps.forEach {
                        if (it.first != null && it.second != null) emojis.add(ComboEffectRes(it.first!!, it.second!!))
                    }
                    target.onComboEffectResLoaded(AllComboEffectRes(heart, emojis))
                }
            }
        }
    }

    /**
     * Turns the preload callback into a suspend result; a null or blank url resolves to null
     * without downloading.
     */
    private suspend fun downloadBitmap(url: String?, size: Int): Bitmap? = suspendCoroutine { cont ->
        if (url == null || url.isBlank()) {
            cont.resume(null)
            return@suspendCoroutine
        }
        
        AnimPreloadManager.getInstance()
            .loadWithCallback(url, object : AnimPreloadManager.PreloadCallback {
                override fun onSuccess() {
                    val bitmap = decodeScaledBitmap(url, size)
                    cont.resume(bitmap)
                }

                override fun onError(code: Int, e: Exception?) {
                    LamiaLogger.instance.logError("CalraVioRoom", "加载双击点赞资源: 资源($url)下载失败: ($code)${e?.message}")
                    LiveXdcsReporter.postXdcsLog("ClickComboResUpdater", "双击点赞资源($url)下载失败: ($code)${e?.message}")
                    cont.resume(null)
                }
            }, -1L)
    }

    @WorkerThread
    private fun decodeScaledBitmap(url: String, size: Int): Bitmap? {
        // Looks up the file the preload manager cached for this url, using the same -1L argument
        // passed to loadWithCallback.
        val file = AnimFileCache.getFile(url, -1L)
        if (file == null || !file.exists()) return null
        return try {
            val original = BitmapFactory.decodeFile(file.absolutePath)
            // Scales to a size×size square, ignoring aspect ratio; if decoding returned null, the
            // resulting exception is caught and null is returned.
            Bitmap.createScaledBitmap(original, size, size, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
