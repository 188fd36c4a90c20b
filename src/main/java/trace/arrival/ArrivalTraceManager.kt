/*
 * Keeps the latest arrival-trace model in a process-wide companion field and clears it 30 seconds
 * after it arrives. onTraceModelArrived stores the model. When the model is non-null, it also
 * restarts a delayed clear message on a background HandlerThread, and TraceHandler sets traceModel
 * to null when that message runs. Each new arrival cancels the pending clear, so the timeout
 * counts from the latest model.
 */
package trace.arrival

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import com.obratec.ting.android.xmutil.Logger

class ArrivalTraceManager private constructor() {

    companion object {
        val instance = ArrivalTraceManager()
        var arrivalEnabled = false
        /**
         * Shared with TraceHandler, which sets it to null on the background handler thread.
         */
        var traceModel: ArrivedTraceModel? = null

    }

    /**
     * 30 * 1000 gives 30000 ms between the latest arrival and the clear.
     */
    private val timeoutMillis = 30 * 1000L
    /**
     * Lazy, so the background thread starts only when the first non-null model arrives.
     */
    private val handler by lazy { createHandler() }

    private fun createHandler(): TraceHandler {
        val handlerThread = HandlerThread("iting到达率检测Thread", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        return TraceHandler(handlerThread.looper)
    }

    class TraceHandler(looper: Looper) : Handler(looper) {
        companion object {
            /**
             * Message what-code that TraceHandler treats as the request to clear traceModel.
             */
            val clearMessage = 1
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == clearMessage) {
                Logger.e("ITingTraceManager", "clear mTraceModel")
                traceModel = null
            }
        }
    }

    /**
     * Pairs a page class name with its report type and report name; byAuto defaults to true.
     */
    class TraceablePage(
        private val realType: String?,//上报pagetype
        private val className: String?,//页面类名
        private val reportName: String?,//上报页面名
        private val byAuto: Boolean = true
    )

    private val reportTypes by lazy { createReportTypes() }

    /**
     * Entries share a report type per page family: 14 for both web pages, 11 for the play pages
     * and 13 for the album-style pages. Only the two web entries keep byAuto true.
     */
    private fun createReportTypes(): ArrayList<TraceablePage> {
        val result = ArrayList<TraceablePage>()
        result.add(TraceablePage("14", "NativeHybridFragment", "web页面"))
        result.add(TraceablePage("14", "WebActivity", "web页面"))
        result.add(TraceablePage("11", "PlayFragmentNew", "播放页", false))
        result.add(TraceablePage("11", "CommentListFragment", "播放页", false))
        result.add(TraceablePage("13", "AlbumFragmentNew", "售后页", false))
        result.add(TraceablePage("13", "AlbumFragmentNew2", "售后页", false))
        result.add(TraceablePage("13", "AlbumFragmentNew3", "售后页", false))
        result.add(TraceablePage("13", "WholeAlbumFragmentNew", "售前页", false))
        result.add(TraceablePage("13", "WholeAlbumFragmentV3", "付费弱化售前页", false))
        result.add(TraceablePage("13", "TopicCircleFragment", "圈子专辑页", false))
        result.add(TraceablePage("13", "UniversalTrainingCampFragment", "统一商详页", false))
        result.add(TraceablePage("13", "TrainingCampFragment", "训练营专辑页", false))
        result.add(TraceablePage("13", "UniversalCustomAlbumFragment", "自制详情页", false))
        return result
    }


    /**
     * 到达率模型到达
     * @param  model 模型
     */
    fun onTraceModelArrived(model: ArrivedTraceModel?) {
        // Stored even when null, so null clears the model at once while any queued clear message
        // stays pending.
        traceModel = model
        model?.apply {
            Logger.e(
                "ITingTraceManager",
                "traceBaseHome = $pushUrl   isHotStart = $this.isHotStart"
            )
            // Dropping the old message first restarts the 30 s window rather than keeping the
            // earlier deadline.
            handler.removeMessages(TraceHandler.clearMessage)
            handler.sendEmptyMessageDelayed(TraceHandler.clearMessage, timeoutMillis)
        }
    }


}
