/*
 * Takes media side-info JSON strings, parses them on a single background HandlerThread, and hands
 * changed PK and mic data to receivers on the main thread. receiveJson posts each string to a
 * handler created on first use. The parser branches on the "type" field and drops a message when
 * its "content" string equals the last one seen for that type. Type 4 becomes a PkAndMicInfo, is
 * kept in pkAndMicInfo and goes out through onMediaSideInfo. Type 1 becomes a HomeMediaSideInfo
 * and goes out through handleMediaSideInfo. The companion exposes one lazily created instance.
 */
package live.homemedia

import android.os.Handler
import android.os.HandlerThread
import app.async.TaskScheduler
import app.support2.JsonUtils
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import com.obratec.ting.android.live.lib.stream.medainfo.data.LiveAreaEffectInfo
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import org.json.JSONObject
import qb0.RoomController

class HomeMediaInfoManager : RoomController<HomeMediaSideInfo>() {

    /**
     * PK 和 麦榜
     */
    var pkAndMicInfo: PkAndMicInfo? = null
        private set

    /**
     * 使用单一线程进行的处理
     */
    private var handler: Handler? = null

    /**
     * Holds the last content seen for each type. Clearing the PK one with clearLastPkContent lets
     * the next type 4 message through even when its content is unchanged.
     */
    private var lastPkContent = ""

    private var lastMicContent = ""

    override fun parseJson(json: String?): HomeMediaSideInfo? {
       return null
    }

    private fun ensureHandler() {
        if (handler == null) {
            val handlerThread = HandlerThread("HomeMediaInfoManager")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
    }

    fun clearLastPkContent() {
        lastPkContent = ""
    }

    /**
     * Null strings are dropped. One looper runs the posts in the order they arrive.
     */
    override fun receiveJson(str: String?) {
        if (str != null) {
            ensureHandler()
            handler?.post { receiveMediaSideInfoJson(str) }
        }
    }

    /**
     * 在线程中处理
     */
    private fun receiveMediaSideInfoJson(str: String) {
        if (SchemeConfig.debugMode) {
            Logger.d("qmc_test19", " HomeMediaInfoManager receiveMediaSideInfoJson  str $str} ")
        }
        // A string that is not a JSON object is dropped without notice.
        val json = try {
            JSONObject(str)
        } catch (e: Exception) {
            return
        }

        val type = json.optInt("type")
        if (type == 4) {
            val content = json.optString("content")
            // Only content is compared, but the whole message is parsed, so a message whose other
            // fields differ while its content matches is ignored.
            if (lastPkContent != json.optString("content")) {
                val pkAndMicInfo = GsonUtils.gson
                    .fromJson<PkAndMicInfo>(str, PkAndMicInfo::class.java)
                this.pkAndMicInfo = pkAndMicInfo
                // The field is set on the handler thread before the main-thread notification is
                // posted.
                TaskScheduler.postMain(Runnable { notifyPkInfo(this, pkAndMicInfo) }
                )
                lastPkContent = content
            }
        } else if (type == 1) {
            val content = json.optString("content")
            if (lastMicContent != content) {
                val homeMediaSideInfo = GsonUtils.gson
                    .fromJson(str, HomeMediaSideInfo::class.java)

                TaskScheduler.postMain(Runnable { notifyMicInfo(this, homeMediaSideInfo) }
                )
                lastMicContent = content
            }
        } else if (type == 7) {
            val anchorInfo = json.optString("content")
            val info = JsonUtils.fromJson(anchorInfo, LiveAreaEffectInfo::class.java)
            if (info != null) {
                info.content
            }
        }
    }

    private fun notifyPkInfo(
        liveMediaInfoManager: HomeMediaInfoManager,
        pkAndMicInfo: PkAndMicInfo
    ) {
        for (receiver in liveMediaInfoManager.mMediaSideInfoReceivers) {
            receiver.onMediaSideInfo(pkAndMicInfo)
        }
    }

    private fun notifyMicInfo(
        liveMediaInfoManager: HomeMediaInfoManager,
        homeMediaSideInfo: HomeMediaSideInfo
    ) {
        for (receiver in liveMediaInfoManager.mMediaSideInfoReceivers) {
            receiver.handleMediaSideInfo(homeMediaSideInfo)
        }
    }

    companion object HomeMediaInfoManagerHolder {
        /**
         * Kotlin's default lazy mode creates the instance once, even on a first access from
         * several threads.
         */
        private val holder = lazy { HomeMediaInfoManager() }

        val instance : HomeMediaInfoManager by holder
    }



}
