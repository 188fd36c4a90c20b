/*
 * Plays a gift animation on an EvaAnimViewV3 and fills the animation's text and image slots from
 * the current GiftShowTask. startAnim stores the task in localTask and hands it to Mp4Parser, and
 * when a file path comes back, GiftFileCallback passes a File built from it to the view. The
 * animation library then asks the fetcher registered in init for each resource, and resolveText
 * and resolveImage answer from localTask, loading bitmaps through the avatar cache, ImageManager
 * or a gift info lookup. Playback events go to the LifecycleListener given to
 * setAnimationCallback, and setGiftLoader must be called before the gift-ID lookup can run.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.eva

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController.GiftAnimCallback
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelListener
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.yy.yyeva.view.EvaAnimViewV3

import app.log2.BusinessLogger
import app.log2.Log2
import app.stats2.ImageCompressor
import app.ui.util.ImageHelper
import app.gift.show.GiftShowTask
import app.config3.SchemeConfig
import lifecycle.LifecycleListener
import live.gift.GiftInfoManager
import parser.Mp4Parser

import evaanim.EvaAnimListener
import evaanim.EvaResourceFetcher
import evaconfig.EvaConfig
import evalog.EvaLogger
import evalog.EvaLogSink
import evaresource.EvaResource
import evaresource.EvaImage

import callback.ResultCallback

import java.io.File

/**
 * Eva 动画播放控件
 */
class LiveEvaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EvaAnimViewV3(context, attrs), GiftAnimController {
    /**
     * Holds the task from the latest startAnim call. resolveText, resolveImage and
     * loadReplaceImage read it when a fetch happens, so a newer startAnim changes what later
     * fetches of an earlier animation see.
     */
    private var localTask: GiftShowTask? = null

    //动画播放回调监听事件
    private val animListener = object : EvaAnimListener {
        override fun onConfig(config: EvaConfig): Boolean {
            return super.onConfig(config)
        }

        override fun onFrame(frameIndex: Int, config: EvaConfig) {

        }

        // Only start, destroy and failure reach animationCallback, and destroy reports onStop
        // before onDestroy; restart and completion are only logged.
        override fun onVideoStart() {
            Log2.info(TAG, "onVideoStart")
            animationCallback?.onStart()
        }

        override fun onVideoRestart() {
            Log2.info(TAG, "onVideoRestart")
        }

        override fun onVideoComplete(isLast: Boolean) {
            Log2.info(TAG, "onVideoComplete")
        }

        override fun onVideoDestroy() {
            Log2.info(TAG, "onVideoDestroy")
            animationCallback?.onStop()
            animationCallback?.onDestroy()
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
            Log2.info(TAG, "onFailed：$errorType, errorMsg: $errorMsg")
            animationCallback?.onError(errorType, errorMsg)
        }

    }

    /**
     * The fetcher and listener are registered once per view, and each resource request is answered
     * from whatever task localTask holds when the request arrives.
     */
    init {
        initLogger()
        setFetchResource(object : EvaResourceFetcher {
            override fun releaseResources(src: List<EvaResource>) {
                Log2.info(TAG, "releaseSrc")
            }

            override fun fetchText(resource: EvaResource, result: (EvaResource) -> Unit) {
                Log2.info(TAG, "setText：${resource.tag}")
                resolveText(resource, result)
            }

            override fun fetchImage(
                result: EvaResource,
                srcFunction: (Bitmap?, EvaImage.Options?) -> Unit
            ) {
                Log2.info(TAG, "setImage tag: ${result.tag}")
                resolveImage(result, srcFunction)
            }
        })
        setAnimListener(animListener)
    }

    /**
     * These settings go to EvaLogger itself, not to this view, so each new LiveEvaView sets them
     * again from the current SchemeConfig.debugMode.
     */
    private fun initLogger() {
        EvaLogger.setDebugMode(SchemeConfig.debugMode)
        EvaLogger.setLogSink(EvaLogListener())
    }

    private class EvaLogListener : EvaLogSink {
        override fun d(tag: String, msg: String) {
            Log2.info(tag, msg)
        }

        override fun e(tag: String, msg: String) {
            Log2.debug(tag, msg)
        }

        override fun i(tag: String, msg: String) {
            Log2.warn(tag, msg)
        }

        override fun e(tag: String, msg: String, throwable: Throwable) {
            Log2.debug(tag, msg)
        }

    }

    /*********************主流程**************/
    //资源加载解析
    private var mp4GiftParser: Mp4Parser? = Mp4Parser()

    //礼物数据
    private var giftLoader: GiftPanelLoader<BaseGiftPanelDialog<*>>? = null

    /**
     * Without a loader, resolveImage skips the gift-ID lookup step.
     */
    fun setGiftLoader(loader: GiftPanelLoader<BaseGiftPanelDialog<*>>?) {
        giftLoader = loader
    }

    /**
     * Applies every non-null replace frame whose txtKey equals the resource tag and whose txtValue
     * is non-empty. If several entries match, the last one applied wins for each attribute it
     * sets. The resource is passed to result even when nothing matched or localTask is null.
     */
    private fun resolveText(resource: EvaResource, result: (EvaResource) -> Unit) {
        val replaceFrames = localTask?.replaceFrames
        replaceFrames?.takeIf { it.size > 0 }?.forEach { replaceFrameBean ->
            replaceFrameBean?.let {
                if (!TextUtils.isEmpty(it.txtKey) && !TextUtils.isEmpty(it.txtValue) && it.txtKey.equals(resource.tag)) {
                    resource.setText(it.txtValue)
                    // A txtSize of 0 or below keeps the template's size: 24 is applied, but 0 is
                    // skipped.
                    if (0 < it.txtSize) {
                        resource.setTextSize(it.txtSize)
                    }
                    if (!TextUtils.isEmpty(it.txtColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string such as
                        // "#12". The catch keeps the template color and still lets result run.
                        try {
                            resource.setTextColor(Color.parseColor(it.txtColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        result.invoke(resource)
    }

    /**
     * Chooses a bitmap source in a fixed order. A missing task gives null. A non-empty
     * replaceFrames list is handled on its own and returns. After that, an unusable task gives
     * null, then a non-empty replaceUrl is loaded, and last comes the gift info looked up by ID.
     */
    private fun resolveImage(
        resource: EvaResource,
        result: (Bitmap?, EvaImage.Options?) -> Unit
    ) {
        val task = localTask
        if (task == null) {
            result.invoke(null, null)
            return
        }
        // When replaceFrames is non-empty, every frame entry is tried against this one resource;
        // if no entry matches, result(null, null) is called once.
        task.replaceFrames?.takeIf {
            it.size > 0
        }?.let { replaceFrames ->
            val matched = replaceFrames.any {
                it != null && !TextUtils.isEmpty(it.imgKey) && !TextUtils.isEmpty(it.imgValue) && it.imgKey.equals(resource.tag)
            }
            if (!matched) {
                result.invoke(null, null)
                return
            }
            replaceFrames.forEach { replaceFrameBean ->
                replaceFrameBean.let {
                    if (it == null) {
                        return@forEach
                    }

                    if (TextUtils.isEmpty(it.imgKey) || TextUtils.isEmpty(it.imgValue)) {
                        return@forEach
                    }

                    if (!it.imgKey.equals(resource.tag)) {
                        return@forEach
                    }

                    // imgType 0 treats imgValue as a user ID for an avatar and 1 treats it as an
                    // image URL or path; any other type calls nothing for that entry.
                    when (it.imgType) {
                        0 -> {//头像
                            var uId: Long = 0
                            // A non-numeric imgValue such as "abc" leaves uId at 0, and the avatar
                            // load still runs with 0; "1024" gives uId 1024.
                            try {
                                uId = it.imgValue.toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            loadAvatarBitmap(uId, result)
                        }
                        1 -> //图片路径
                            loadReplaceImage(result, it.imgValue)
                        else -> {
                            //无处理
                        }
                    }
                }
            }
            // Once replaceFrames has entries, returning here means replaceUrl and gifts are never
            // consulted for this resource.
            return // 替换图片处理完成
        }

        // This check comes only after replaceFrames, so a task that is not usable can still get
        // frame replacements.
        if (!task.isUsable()) {
            result.invoke(null, null)
            return
        }
        // 替换图片为空，直接去加载
        var replaceUrl: String? = task.replaceUrl
        if (!TextUtils.isEmpty(replaceUrl)) {
            loadReplaceImage(result, replaceUrl)
            return
        }
        //通过礼物ID获取礼物数据
        val giftLoader = giftLoader
        val gifts = task.gifts
        if (gifts != null && giftLoader != null) {
            // Each gift gets its own lookup; giftId is converted to Long, and a null gift or null
            // ID falls back to 0.
            gifts.forEach { gift ->
                GiftInfoManager.fetchGiftInfo(
                    giftLoader, gift?.giftId?.toLong() ?: 0L, object : GiftPanelListener {
                        override fun onGiftSelected(info: GiftInfoCombine.GiftInfo) {
                            // localTask is read again when the callback fires. If it is null or
                            // needsGiftInfo is false, the cover is ignored and result is not
                            // called here.
                            val task = localTask           //mp4 礼物回调
                            if (task != null && task.needsGiftInfo()) {
                                replaceUrl = info.coverPath
                                // Clearing the flag makes loadReplaceImage copy the gift cover
                                // instead of cropping it to a circle, and the flag stays cleared
                                // on the task for later loads.
                                localTask?.needCircleReplaceFrame = false
                                loadReplaceImage(result, replaceUrl)
                            }
                        }

                        // This branch only logs the gift ID and does not call result.
                        override fun onAmountChanged(amount: Long) {
                            val giftId = gift.giftId
                            BusinessLogger.logWithBusiness(null, "giftInfo == null, giftId: $giftId")
                        }
                    }
                )
            }
        }
    }

    //加载替换图bitmap
    private fun loadReplaceImage(
        result: (Bitmap?, EvaImage.Options?) -> Unit,
        replaceUrl: String?
    ) {
        // A null or empty URL reports null at once, before any download starts.
        if (TextUtils.isEmpty(replaceUrl)) {
            result.invoke(null, null)
            BusinessLogger.logWithBusiness(null, "replaceUrl返回null: $replaceUrl")
            return
        }
        // The bitmap reaches result from the download listener, not through this method's return.
        ImageManager.getInstance(context)
            .downloadImageToListener(replaceUrl) { url: String?, bitmap: Bitmap? ->
                if (bitmap == null) {
                    BusinessLogger.logWithBusiness(null, "bitmap下载返回null: $url")
                    result.invoke(null, null)
                    return@downloadImageToListener
                }
                Log2.info(TAG, "mLocalTask?.needCircleReplaceFrame: ${localTask?.needCircleReplaceFrame}")
                // needCircleReplaceFrame is read when the download finishes, so a change made in
                // the meantime, as in onGiftSelected, decides the shape. A null task counts as
                // false and yields the copied bitmap.
                if (localTask?.needCircleReplaceFrame == true) {
                    result.invoke(LiveImageCompressor.toCircleBitmap(bitmap), null)
                } else {
                    result.invoke(ImageCompressor.copyBitmap(bitmap), null)
                }
            }
    }

    //加载头像bitmap
    private fun loadAvatarBitmap(
        uId: Long,
        result: (Bitmap?, EvaImage.Options?) -> Unit
    ) {
        // Both outcomes return a circular bitmap: the loaded avatar, or the default avatar
        // drawable for uId from ImageHelper when loading fails or gives null.
        ChatUserAvatarCache.self().loadImageBitmap(context, uId, object : ChatUserAvatarCache.OnLoadBitmapCallback {
            override fun onError() {
                //加载头像失败, 走默认头像
                val bitmapTemp =
                    ImageCompressor.drawableToBitmap(ContextCompat.getDrawable(context, ImageHelper.getAvatarResId(uId)))
                val circleBitmap = LiveImageCompressor.toCircleBitmap(bitmapTemp)
                result.invoke(circleBitmap, null)
                BusinessLogger.logWithBusiness(null, "onError() uid: $uId, bitmapTemp: $bitmapTemp")
            }

            override fun onSuccess(bitmap: Bitmap?) {
                val circleBitmap = LiveImageCompressor.toCircleBitmap(
                    bitmap ?: ImageCompressor.drawableToBitmap(ContextCompat.getDrawable(context,
                        ImageHelper.getAvatarResId(uId)))
                )
                result.invoke(circleBitmap, null)
            }
        })
    }

    /** GiftAnim控制器回调 */
    val view: View
        get() {
            Log2.info(TAG, "getView")
            return this@LiveEvaView
        }

    /**
     * A null task is ignored and leaves localTask unchanged. Otherwise localTask is replaced
     * before preparePack, so resource fetches for this animation see the new task.
     */
    override fun startAnim(task: GiftShowTask?, callback: GiftAnimCallback?) {
        Log2.info(TAG, "preparePackAndStart")
        task?.let {
            localTask = it
            mp4GiftParser?.preparePack(it, GiftFileCallback(callback, it, this@LiveEvaView))
        }
    }

    override fun setCurrentNumberIndex(index: Int) {

    }

    /**
     * This is separate from startAnim's GiftAnimCallback: it receives playback lifecycle events
     * from animListener, while the other only hears about preparation problems through
     * GiftFileCallback.
     */
    private var animationCallback: LifecycleListener? = null
    fun setAnimationCallback(callback: LifecycleListener?) {
        Log2.info(TAG, "setFrameCallback")
        animationCallback = callback
    }

    /** 文件完成回调 */
    private class GiftFileCallback(
        private val callback: GiftAnimCallback?,
        private val task: GiftShowTask,
        private val view: LiveEvaView
    ) : ResultCallback<String?> {
        /**
         * An empty path reports an event to the start callback and stops, so nothing is handed to
         * the view.
         */
        override fun onSuccess(filePath: String?) {
            if (TextUtils.isEmpty(filePath)) {
                callback?.onAnimEvent(task, "mMp4GiftParser object isEmpty")
                return
            }
            Log2.info(TAG, "file path: $filePath")
            // filePath is known to be non-empty here, and toString() gives the non-null String
            // that File needs.
            view.y(File(filePath.toString()))
        }

        /**
         * Preparation failures go both to the caller's callback and to the LiveXdcsReporter log
         * under the BigGift tag.
         */
        override fun onError(code: Int, message: String?) {
            callback?.onAnimEvent(task, "code:$code, message:$message")
            LiveXdcsReporter.postXdcsLog("BigGift", "$TAG, preparePackAndStart onError, code=$code, message=$message")
        }
    }

    companion object {
        private const val TAG = "LiveEvaView"
    }
}
