/*
 * Plays the PK start and result animations on a `PkAnimView`. `onPkStart` filters repeated start
 * messages through `lastPkId`, then builds an SVGA with both owners' names and circular room
 * covers. `onPkResult` picks a result template for the current room's side and plays its MP4 or
 * SVGA file. If that file is not cached yet, `downloadAnim` fetches it first and then plays it
 * through `playTask` on the main thread. `reset` clears the remembered PK id so the next start
 * message animates again.
 */
package live.pkanim

import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import app.async.TaskScheduler
import app.live.trace.AnimFileCache
import com.opensource.svgaplayer.a_2
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadModel
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadTask
import com.obratec.ting.android.live.common.lib.gift.download.model.IDownLoadCallback
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager
import com.obratec.ting.android.live.common.lib.utils.LiveImageCompressor
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.xmutil.Logger
import app.config3.ConfigDefaults
import download.DownloadTasks
import app.gift.show.GiftShowTask
import app.pk.PgcLog
import app.resources2.DrawableIds
import room.CommonPkRoomInfo
import room.RoomBasePanelMsg
import anim.preload.LiveTemplateManager
import app.toast.ToastManager2
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import media.video.ImageReplacements
import media.video.PlaybackListener
import media.video.SvgaDrawable
import media.video.SvgaVideoEntity

class PkAnimPlayer(
    private val animView: PkAnimView?
) {
    /**
     * Id of the last start message that was animated. A start message is ignored while its
     * `pkStatusText` equals this value; 0 means none has been recorded.
     */
    private var lastPkId = 0L

    /**
     * Builds the SVGA result task with the room cover as `imageUrl`. It is only used for non-MP4
     * templates, and the caller marks it `isTemplate`.
     */
    private fun buildTask(svgaPath: String, imageUrl: String): GiftShowTask {
        return GiftShowTask().apply {
            isSleeper = true
            this.imageUrl = imageUrl
            this.svgaPath = svgaPath
        }.also { PgcLog.log("buildTask: $imageUrl") }
    }

    /**
     * Fetches a result animation file and plays it once it arrives. An empty URL returns at once,
     * and so does a URL that `DownloadTasks` already reports as in progress.
     */
    private fun downloadAnim(downloadUrl: String, isMp4Anim: Boolean, task: GiftShowTask) {
        if (TextUtils.isEmpty(downloadUrl)) return
        if (DownloadTasks.isDownloading(downloadUrl)) {
            PgcLog.log("下载任务已存在")
            return
        }
        // The local file name comes from the task's `templateId` plus the URL. That is the same
        // pair later passed to `getCachedFilePath` to find the file.
        val downloadModel = AnimResDownLoadModel().apply {
            localPath = AnimFileCache.getDownloadDir()
            localBinaryName = AnimFileCache.getFileName(task.templateId, downloadUrl)
            downLoadUrl = downloadUrl
            downloadStartTime = System.currentTimeMillis()
        }
        val appContext = BaseApplication.getMyApplicationContext()!!
        // The task is registered in `DownloadTasks` before it starts, so a repeat call for the
        // same URL hits the `isDownloading` check. Both callbacks remove it again.
        val downloadTask = AnimResDownLoadTask(appContext, downloadModel).also {
            it.priority = 2
            DownloadTasks.add(it)
        }

        downloadTask.callBack = object : IDownLoadCallback {
            override fun onProgress(curr: Long, total: Long) {}

            override fun onError(code: Int, e: Exception) {
                PgcLog.log("parse,  downLoad onError")
                DownloadTasks.remove(downloadTask)
                LiveXdcsReporter.postXdcsLog("PkLogger", "Download error, code=$code" + "errorMsg" + e.message)
            }

            override fun onSuccess(model: AnimResDownLoadModel) {
                PgcLog.log("parse,  downLoad onSuccess")
                // Elapsed time since `downloadStartTime` was set. Example: 12000 ms is within the
                // 30000 ms limit, so the file is played; 45000 ms is only removed and logged.
                val costTime = System.currentTimeMillis() - downloadModel.downloadStartTime
                val timeInterval = 30000L
                // A download that took too long is not played any more
                if (costTime <= timeInterval) {
                    ToastUtil.showToast("5s内下载完成了")
                    // Playback touches views, so it is posted to the main thread. The path is
                    // re-read from `LiveTemplateManager` and stored as `mp4Path` or `svgaPath`,
                    // depending on `isMp4Anim`.
                    TaskScheduler.postMain {
                        val path = LiveTemplateManager.getInstance().getCachedFilePath(appContext, downloadUrl, task.templateId)
                        if (isMp4Anim) task.mp4Path = path else task.svgaPath = path
                        playTask(task, "")
                    }
                }
                DownloadTasks.remove(downloadTask)
                LiveXdcsReporter.postXdcsLog("PkLogger", "Download complete, costTime > timeInterval, costTime=$costTime")
            }

        }
        DownloadManager.getInstance().startTask(downloadTask)
    }

    /**
     * Cuts a name to at most 152 px in the given paint, with an ellipsis at the end.
     */
    private fun ellipsize(text: String, paint: TextPaint): String =
        TextUtils.ellipsize(text, paint, 152f, TextUtils.TruncateAt.END).toString()

    companion object

    // Template ids of the lose, draw and win result animations
    private val templateIdType2: String
        get() {
            // The template id is chosen by `ConfigDefaults.configVersion`: version 1 uses the
            // first id, any other value the second. `playResultAnim` maps `pkResultType` 1, 2 and
            // 3 to `templateIdType1`, 2 and 3.
            return if (1 == ConfigDefaults.configVersion) "23069" else "36637"
        }

    private val templateIdType3: String
        get() {
            return if (1 == ConfigDefaults.configVersion) "23070" else "36638"
        }

    private val templateIdType1: String
        get() {
            return if (1 == ConfigDefaults.configVersion) "23068" else "36636"
        }

    /**
     * True only when the SVGA view exists, has a window token (is attached to a window) and has a
     * parent.
     */
    private fun isViewAttached(): Boolean {
        val view = animView?.obtainSvgaView()
        return view != null && view.windowToken != null && view.parent != null
    }

    /**
     * Hands the task to the view with `rankInfo`. Any anim event, error or not, hides the
     * animation view.
     */
    private fun playTask(task: GiftShowTask, rankInfo: String) {
        animView?.playPkAnimation(task, rankInfo, object : GiftAnimController.GiftAnimCallback {
            // Returns true while the animation view has both a window token and a parent.
            override fun isCancelled(): Boolean {
                val view = animView!!.obtainAnimationView()
                return view.windowToken != null && view.parent != null
            }

            override fun onAnimEvent(task: GiftShowTask, errorMsg: String?) {
                ViewUtils.hideViews(animView!!.obtainAnimationView())
            }
        })
    }


    /**
     * Shows the start SVGA with the current room on the left (`mingzi_1`, `room_pic1`) and the
     * opponent on the right. Both rooms' `coverUrl` must be non-null, or `!!` throws before the
     * view checks run.
     */
    private fun playStartAnim(msg: RoomBasePanelMsg) {
        // The current room id is read from `getPkContext()?.duration`, with 0 when absent.
        // Example: home `roomId` 5 and a value of 5 put the home room left; any other value puts
        // the guest room left.
        val curRoomId = animView?.getPkContext()?.duration ?: 0L
        val hRoom = msg.homeRoomInfo.roomInfo
        val gRoom = msg.guestRoomInfo.roomInfo
        val isHome = hRoom.roomId == curRoomId
        val pic1 = if (isHome) hRoom.coverUrl!! else gRoom.coverUrl!!
        val name1 = if (isHome) hRoom.ownerName ?: "我方" else gRoom.ownerName ?: "我方"
        val pic2 = if (isHome) gRoom.coverUrl!! else hRoom.coverUrl!!
        val name2 = if (isHome) gRoom.ownerName ?: "对方" else hRoom.ownerName ?: "对方"
        val anim = animView ?: return
        val svgaView: SVGAView = anim.obtainSvgaView() ?: return

        if (!isViewAttached()) {
            LiveXdcsReporter.postXdcsLog("PkAnimationPlay", "播放 PGC 跨房 PK 开始动画失败: not attached")
            ToastUtil.showToast("开始 PK 动画播放失败: not attached")
            return
        }

        // Plays once. `onFinished` releases the SVGA view through the `view` property.
        svgaView.setLoops(1)
        svgaView.setCallback(object : PlaybackListener {
            override fun onStart() {}
            override fun onFrame(frame: Int, percentage: Double) {}
            override fun onFinished() {
                view?.releaseSvgaView()
            }

            override fun onStop() {}
        })

        // Parses the bundled start asset. Names are set as dynamic text right away, but the
        // drawable is only shown after both cover images come back.
        val parser = a_2(svgaView.context)
        LiveRemoteResource.parseSvga(parser, "svga/live_pk_started.svga", object : a_2.e_2 {
            override fun b(videoItem: SvgaVideoEntity) {
                val replacements = ImageReplacements()
                val paint = TextPaint().apply {
                    color = Color.parseColor("#FFFFFF")
                    textSize = DensityUtils.dp2px(BaseApplication.mAppInstance,8).toFloat()
                }
                replacements.setDynamicText(ellipsize(name1, paint), paint, "mingzi_1")
                replacements.setDynamicText(ellipsize(name2, paint), paint, "mingzi_2")
                var leftReady = false
                var rightReady = false
                // Fallback cover passed to the circle conversion for an image that does not arrive
                // as a usable bitmap.
                val defaultBitmap = BitmapFactory.decodeResource(
                    svgaView.context.resources,
                    DrawableIds.live_common_default_album_cover
                )
                val urls = listOf(pic1, pic2)

                // Index 0 loads the left cover and index 1 the right one. Each callback marks its
                // side ready, so playback waits for the later of the two, in either order.
                urls.forEachIndexed { i, url ->
                    ImageManager.getInstance(svgaView.context).downloadImageToListener(url) { _, bitmap ->
                        val keyName = when (i) {
                            0 -> {
                                leftReady = true
                                "room_pic1"
                            }

                            1 -> {
                                rightReady = true
                                "room_pic2"
                            }

                            else -> "room_pic1"
                        }
                        // If the conversion returns null, no image is set for that key. The
                        // readiness flag is still already set, so the animation can start without
                        // it.
                        val bmp = LiveImageCompressor.toCircleBitmapWithFallback(bitmap, defaultBitmap)
                        bmp?.let { replacements.setDynamicImage(it, keyName) }
                        // Start only once both room covers have been loaded
                        if (leftReady && rightReady && isViewAttached()) {
                            svgaView.setVisibility(View.VISIBLE)
                            svgaView.setImageDrawable(SvgaDrawable(videoItem, replacements))
                            svgaView.r()
                        }
                    }
                }
            }

            override fun onError(errorMsg: String?) {
                ViewUtils.hideViews(svgaView)
                LiveXdcsReporter.postXdcsLog("PkAnimationPlay", "播放 PGC 跨房 PK 开始动画失败: 文件解析错误 $errorMsg")
                ToastUtil.showToast("开始 PK 动画播放失败: 文件解析错误")
            }
        })
    }

    /**
     * Plays the result animation for the side whose `roomId` matches the value from
     * `getPkContext()?.duration`, and falls back to the guest side otherwise.
     */
    private fun playResultAnim(msg: RoomBasePanelMsg?) {
        if (msg == null) return
        val curId = animView?.getPkContext()?.duration ?: 0L
        val side: CommonPkRoomInfo =
            if (msg.homeRoomInfo.roomInfo.roomId == curId) msg.homeRoomInfo
            else msg.guestRoomInfo
        val dir: String
        val url: String
        var isMp4Anim = false
        // A missing template for types 1 to 3 ends the method. A non-empty `mp4Path` wins over
        // `bgImagePath` and switches the task to MP4. Example: type 2 with an `mp4Path` yields an
        // MP4 task keyed by that URL.
        when (side.pkResultType) {
            1 -> {
                val cfg = LiveTemplateManager.getInstance().findTemplate(templateIdType1) ?: return
                url = if (!TextUtils.isEmpty(cfg.mp4Path)) { isMp4Anim = true; cfg.mp4Path }
                else cfg.bgImagePath
                dir = LiveTemplateManager.getInstance().getCachedFilePath(BaseApplication.getMyApplicationContext(), url, cfg.id)
            }

            2 -> {
                val cfg = LiveTemplateManager.getInstance().findTemplate(templateIdType2) ?: return
                url = if (!TextUtils.isEmpty(cfg.mp4Path)) { isMp4Anim = true; cfg.mp4Path }
                else cfg.bgImagePath
                dir = LiveTemplateManager.getInstance().getCachedFilePath(BaseApplication.getMyApplicationContext(), url, cfg.id)
            }

            3 -> {
                val cfg = LiveTemplateManager.getInstance().findTemplate(templateIdType3) ?: return
                url = if (!TextUtils.isEmpty(cfg.mp4Path)) { isMp4Anim = true; cfg.mp4Path }
                else cfg.bgImagePath
                dir = LiveTemplateManager.getInstance().getCachedFilePath(BaseApplication.getMyApplicationContext(), url, cfg.id)
            }

            else -> {
                // Any other result type leaves both values empty. `downloadAnim` then returns at
                // once, so nothing is played.
                dir = ""
                url = ""
            }
        }
        val task = if (isMp4Anim) {
            GiftShowTask().apply { isTemplate = false }
        } else {
            buildTask(dir, side.roomInfo.coverUrl).apply { isTemplate = true }
        }
        // An empty cached path means the file is not local yet, so it is downloaded and played
        // from the callback. Otherwise the path is set on the task and played directly.
        if (TextUtils.isEmpty(dir)) {
            downloadAnim(url, isMp4Anim, task)
        } else {
            if (isMp4Anim) task.mp4Path = dir else task.svgaPath = dir
            playTask(task, "")
        }
    }

    /**
     * Exposes the wrapped view, which is also used to release the SVGA view after the start
     * animation.
     */
    val view: PkAnimView?
        get() = animView

    fun onPkStart(msg: RoomBasePanelMsg?) {
        if (msg == null) return
        val pkId = msg.pkStatusText
        // Plays only for a non-zero `pkStatus` and an id different from the last one. An id of 0
        // never passes right after construction or `reset`.
        if (pkId != lastPkId && msg.pkStatus != 0) {
            lastPkId = pkId
            ToastManager2.showBasic("主持人已开启PK")
            playStartAnim(msg)
        }
    }

    /**
     * Only `pkStatus` 10 or 15 with `isPkRunning` set triggers the result. The log line follows
     * the home room's `pkResultType`, not the side that was played.
     */
    fun onPkResult(msg: RoomBasePanelMsg) {
        if ((msg.pkStatus == 10 || msg.pkStatus == 15) && msg.isPkRunning) {
            playResultAnim(msg)
            when (msg.homeRoomInfo.pkResultType) {
                1 -> Logger.i("PkAnimationPlay", "我方胜利")
                2 -> Logger.i("PkAnimationPlay", "我方失败")
                3 -> Logger.i("PkAnimationPlay", "平局")
            }
        }
    }

    /**
     * Lets the next start message play even if it carries the same id as before.
     */
    fun reset() { lastPkId = 0L }
}
