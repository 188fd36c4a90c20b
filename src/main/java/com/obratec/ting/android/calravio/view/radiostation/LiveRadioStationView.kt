/*
 * Shows an anchor avatar with a sound-wave animation driven by a configured wave template id.
 * loadTemplate runs on attach, and on release while visible. It fetches the template
 * asynchronously and runs waveRunnable only for a template whose type equals "18"; waveRunnable
 * then applies the id and shows the waves. hide stops the waves. Detaching also stops them and
 * removes any waveRunnable posted to the main handler. An avatar click passes the anchor id last
 * given to loadAvatar to the listener.
 */
package com.obratec.ting.android.calravio.view.radiostation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.anchor.AnchorListener
import anim.preload.TemplateFetchCallback
import anim.preload.LiveTemplateManager
import app.log2.BusinessLogger
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import live.setting.LiveSettingManager
import app.async.TaskScheduler
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveSoundWaveView

/**
 * 直播间用户收音机样式波纹
 */
open class LiveRadioStationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarClickListener: AnchorListener? = null
    /**
     * Stays 0 until loadAvatar sets it, so a click before any load reports 0.
     */
    private var anchorId: Long = 0L

    private var avatarView: RoundImageView? = null
    private var soundWaveView: LiveSoundWaveView? = null

    init {
        initView()
    }

    private fun initView() {
        // inflate attaches the layout to this view, so the lookups below search this view's own
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.live_radio_station_layout, this)
        avatarView = view.findViewById(LiveViewIds.avatar_iv)
        soundWaveView = view.findViewById(LiveViewIds.live_sound_wave)

        // anchorId is read at click time, so later loadAvatar calls change the reported id.
        // Without a listener a click does nothing.
        avatarView?.setOnClickListener {
            avatarClickListener?.onAnchorSelected(anchorId)
        }
    }

    /**
     * 暂停
     */
    open fun hide() {
        soundWaveView?.stopWaves()
    }

    /**
     * 唤醒
     */
    open fun release() {
        // Skips loading while hidden, so waves are not restarted for an invisible view.
        if (visibility != VISIBLE) return
        loadTemplate()
    }

    private fun loadTemplate() {
        val templateId = LiveSettingManager.getWaveTemplateId()
        // A template id of zero or less means no wave, and no fetch is made.
        if (templateId <= 0) return
        LiveTemplateManager.getInstance()
            .getTemplateAsync(templateId.toLong(), object : TemplateFetchCallback {
                override fun onFetchFailed(message: String?) {
                    // A failed fetch is only logged, with business id -1. The waves stay as they
                    // were.
                    BusinessLogger.logWithBusiness(-1, "请求单模板接口失败：$message")
                }

                override fun onFetchSuccess(templateDetail: LiveTemplateModel.TemplateDetail?) {
                    if (templateDetail?.type == "18") {
                        waveRunnable.run()
                    }
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadTemplate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        soundWaveView?.stopWaves()
        // Removing callbacks drops only posted copies of waveRunnable. Direct run() calls from
        // loadTemplate are not affected.
        TaskScheduler.mainHandler().removeCallbacks(waveRunnable)
    }

    fun setAvatarOnClick(onclickListener: AnchorListener) {
        avatarClickListener = onclickListener
    }

    /**
     * Also records the anchor id that avatar clicks report. A non-empty URL is loaded by
     * ImageManager; an empty one falls back to the avatar cache keyed by anchorId. Both use the
     * transparent default avatar while loading.
     */
    open fun loadAvatar(anchorId: Long, avatarUrl: String) {
        this.anchorId = anchorId
        // 加载用户头像
        if (avatarUrl.isNotEmpty()) {
            ImageManager.getInstance(context).displayImageDefault(
                avatarView, avatarUrl, DrawableIds.host_common_default_transparent_avatar)
        } else {
            ChatUserAvatarCache.self().displayImage(
                avatarView, anchorId, DrawableIds.host_common_default_transparent_avatar)
        }
    }

    private val waveRunnable = Runnable {
        // The id is read again at run time, so if the setting dropped to zero or below after the
        // fetch, nothing is shown.
        val templateId = LiveSettingManager.getWaveTemplateId()
        if (templateId > 0) {
            soundWaveView?.apply {
                setCustomWave(templateId)
                refreshWaves()
                ViewUtils.showViews(this)
            }
        }
    }

    companion object
}
