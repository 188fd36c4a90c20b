/*
 * Shows the live room's sound-effect panel and reports when it is closed too soon. replaceAndShow
 * removes any instance already held under the same tag and shows a new one in a single
 * transaction. onShow starts a timer and an event log, and each selected effect adds its title to
 * that log. dismiss sends the log as an error report if fewer than minDisplayMs milliseconds have
 * passed.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.sound.effect.LiveCommonSoundEffectDialogFragment
import com.obratec.ting.android.live.common.sound.effect.adapter.SoundEffectAdapter

class PgcSoundEffectDialog private constructor(private val liveId: Long) : LiveCommonSoundEffectDialogFragment() {
    /**
     * The fragment framework uses a public no-argument constructor when it re-creates the
     * fragment, and liveId is then 0.
     */
    constructor() : this(0L)

    companion object {

        /**
         * 显示弹窗；显示前会先移除同TAG的弹窗
         */
        @JvmStatic
        fun showDialog(liveId: Long, fragmentManager: FragmentManager?) {
            replaceAndShow(liveId, fragmentManager)
        }

        /**
         * 显示弹窗前，先移除同TAG的弹窗
         */
        fun replaceAndShow(liveId: Long, fragmentManager: FragmentManager?) {
            if (fragmentManager == null) return
            val transaction = fragmentManager.beginTransaction()
            (fragmentManager.findFragmentByTag("PgcSoundEffectDialog") as? PgcSoundEffectDialog)?.let {
                transaction.remove(it)
            }
            // show(transaction, tag) adds the fragment and commits, so the removal and the new
            // dialog take effect together.
            PgcSoundEffectDialog(liveId).show(transaction, "PgcSoundEffectDialog")
        }
    }

    /**
     * 关闭弹窗时如果时间太短，上报错误
     */
    private val minDisplayMs = 3800
    /**
     * Stays 0 until onShow runs, so a dismiss before that sees a huge gap and reports nothing.
     */
    private var showStartTime: Long = 0

    private var eventLog: StringBuilder? = null
    /**
     * Does nothing until onShow creates the builder; each call adds one "-" and then joins the
     * arguments with no separator.
     */
    private fun appendLog(vararg action: Any?) {
        eventLog?.apply {
            append("-")
            for (a in action) {
                append(a)
            }
        }
    }

    private fun reportError(s: String) {
        val m = "PgcSoundEffectDialog $s"
        LiveCommonUtils2.LiveLog.logInfo(m)
        XDCSCollectUtil.statErrorToXDCS(
            "PgcSoundEffectDialog", s
        )
    }

    override fun dismiss() {
        super.dismiss()
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - showStartTime < minDisplayMs) {
            // For example, if the dialog is dismissed 1200 ms after showing with one effect
            // picked, the log reads onShow-<title>-dismiss(1200)ms.
            appendLog("dismiss(", currentTimeMillis - showStartTime, ")ms")
            reportError(eventLog.toString())
        }
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        super.onShow(dialogInterface)
        showStartTime = System.currentTimeMillis()
        eventLog = StringBuilder("onShow")
    }

    override fun getItemClickListener(): SoundEffectAdapter.EffectListener {
        return object : SoundEffectAdapter.EffectListener {
            override fun onEffectSelected(bgSound: BgSound?, position: Int) {
                val formatTitle = bgSound?.formatTitle
                // A missing or blank title still adds a bare "-", so every selection leaves a mark
                // in the log.
                appendLog(if (formatTitle.isNullOrBlank()) "" else formatTitle)
            }

            override fun onEffectBound(bgSound: BgSound?, position: Int) {

            }
        }
    }

}
