/*
 * A fixed-height host main-area panel that inflates its own layout and plays one SVGA template
 * animation at a time, either in the right view for sound effects or in the big view for every
 * other type. A single animPlaying flag connects the parts: playTemplateAnim sets it, and the SVGA
 * lifecycle listeners, TemplateAnimCallback and onDetachedFromWindow clear it. The panel also
 * swaps the left and right content, loads the host avatar, and drives a sound-wave view from
 * volume changes and from a wave template fetched on attach.
 */
package com.obratec.ting.android.live.host.view.mainarea

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.TaskScheduler
import app.gift.show.GiftShowTask
import app.live.res.DrawableIds
import app.live.res.ViewIds
import app.log2.BusinessLogger
import app.mainarea.AnimType
import app.mainarea.MainAreaAnimConfig
import app.stats2.DensityUtils
import animation2.AnimationPathSelector
import anim.preload.LiveTemplateManager
import anim.preload.TemplateFetchCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.live.common.view.widget.LiveSoundWaveView
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmOverloads
import lifecycle.LifecycleListener
import live.setting.LiveSettingManager

/**
 * Callers must use the main thread, because the methods touch views directly and the SVGA
 * callbacks update animPlaying without any synchronization.
 */
open class LiveMainAreaContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups resolve on first access, so they only work after the inflate in init has
     * added the child views.
     */
    val avatarImageView: RoundImageView by lazy { findAvatarImageView() }
    val svgaBigView: SVGAView by lazy { findBigSvgaView() }
    val svgaRightView: SVGAView by lazy { findRightSvgaView() }
    private val rightContentContainer: FrameLayout by lazy { findRightContentContainer() }
    private var soundWaveView: LiveSoundWaveView? = null
    private var leftContentContainer: FrameLayout? = null
    /**
     * There is one flag for both SVGA views, so a running sound effect also blocks big animations,
     * and the reverse.
     */
    private var animPlaying: Boolean = false
    var mMainAreaClickListener: MainAreaClickListener? = null

    private var leftDefaultContainer: FrameLayout? = null

    init {
        // With attachToRoot set to true, the inflated children become direct children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.drabevan_layout_main_content_base_container, this, true)
        // The view assigns its own params: match-parent width and a 150dp height converted to
        // pixels. A parent that adds the view without params of its own uses these.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 150)
        )
        params.setMargins(0, 0, 0, 0)
        layoutParams = params


        soundWaveView = findViewById(ViewIds.live_sound_wave_view)
        leftContentContainer = findViewById(ViewIds.live_left_content_container)
        leftDefaultContainer = findViewById(ViewIds.live_left_default_container)
        // This must run after the inflate, because it forces the lazy lookups of both SVGA views.
        setupAnimCallbacks()
    }

    /**
     * On each view, onStart marks the panel busy, while onStop, onDestroy and onError clear the
     * flag and hide the view. onCreate only logs.
     */
    private fun setupAnimCallbacks() {
        svgaRightView.setAnimationCallback(object : LifecycleListener {
            override fun onError(errorCode: Int, message: Any?) {
                animPlaying = false
                svgaRightView.visibility = GONE
            }

            override fun onCreate() {
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaRightView onAlphaAnimationStart isSvgaPlay = false"
                )
            }

            override fun onDestroy() {
                animPlaying = false
                svgaRightView.visibility = GONE
            }

            override fun onStart() {
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaRightView onStart isSvgaPlay = true"
                )
                animPlaying = true
            }

            override fun onStop() {
                animPlaying = false
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaRightView onStop isSvgaPlay = false"
                )
                svgaRightView.visibility = GONE
            }
        })

        svgaBigView.setAnimationCallback(object : LifecycleListener {
            override fun onError(errorCode: Int, message: Any?) {
                animPlaying = false
                svgaBigView.visibility = GONE
            }

            override fun onCreate() {
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaBigView onAlphaAnimationStart isSvgaPlay = false"
                )
            }

            override fun onDestroy() {
                animPlaying = false
                svgaBigView.visibility = GONE
            }

            override fun onStart() {
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaBigView onStart isSvgaPlay = true"
                )
                animPlaying = true
            }

            override fun onStop() {
                Logger.e(
                    "LiveMainContentContainerView",
                    "svgaBigView onStop isSvgaPlay = false"
                )
                animPlaying = false
                svgaBigView.visibility = GONE
            }
        })
    }

    /**
     * 播放配置化的主播动画
     */
    open fun playConfig(animConfig: MainAreaAnimConfig) {
        // WELCOME, FOLLOW, FANS_CLUB and GIFT get a drawable from animResIdFor. Every other type
        // gets 0, which skips the image replacement in playTemplateAnim.
        val resId = animResIdFor(animConfig.type)
        playTemplateAnim(animConfig.templateId, animConfig.type, resId)
    }

    /**
     * 播放音效动画
     */
    open fun playSoundEffect(sound: BgSound?) {
        if (sound == null) {
            Logger.d(
                "LiveMainContentContainerView",
                "音效资源为空，退出主视区播放动画逻辑"
            )
            return
        }
        // The id comes from the "notify1" setting. If parsing fails, such as toInt throwing on a
        // non-numeric value, or if any other exception occurs, the fixed fallback id is used.
        val templateId = try {
            LiveSettingManager.getPrimaryAreaTemplateId("notify1").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            101452
        }
        playTemplateAnim(templateId, AnimType.SOUND_EFFECT, sound.imgId)
    }

    /**
     * 播放模板动画，并替换模板中的图片
     * 用于欢迎、关注、送礼等动作
     *
     * @param templateId 动画模板ID
     * @param animType   动画类型（决定使用哪个动画视图）
     * @param imageResId 图片资源id
     */
    open fun playTemplateAnim(templateId: Int, animType: AnimType, imageResId: Int) {
        // The busy check comes before the clear-screen check. The flag is set before the async
        // path lookup, so a second call made while the lookup is pending is dropped.
        if (animPlaying) {
            Logger.d("LiveMainContentContainerView", "动画正在播放中，忽略模板动画")
            return
        }
        if (LiveClearScreenManager.getInstance().isClear) {
            Logger.d(
                "LiveMainContentContainerView",
                "在清屏模式，不展示模板动画"
            )
            return
        }
        animPlaying = true
        Logger.d(
            "LiveMainContentContainerView",
            "播放模板动画: templateId=$templateId, animType=$animType, imageResId=$imageResId"
        )
        // For example, AnimType.SOUND_EFFECT plays in svgaRightView, while GIFT plays in
        // svgaBigView.
        val targetSvgaView = when (animType) {
            AnimType.SOUND_EFFECT -> svgaRightView
            else -> svgaBigView
        }
        targetSvgaView.visibility = VISIBLE
        // The template id is stamped on the view here so that the async callback can detect that a
        // newer call has retagged the view.
        targetSvgaView.tag = templateId.toString()
        targetSvgaView.setDisappearAnimation(false)
        targetSvgaView.setLoops(1)
        val templateCallback = TemplateAnimCallback(this, targetSvgaView)
        Logger.e(
            "LiveMainContentContainerView",
            "$animType playTemplateAnim isSvgaPlay = true"
        )
        AnimationPathSelector.selectAnimationPathAsync(templateId.toLong()) { illegalPath ->
            // 视图已被其他模板占用时不再播放
            if (targetSvgaView.tag != templateId.toString()) {
                return@selectAnimationPathAsync
            }
            //构建svg动画
            val task = GiftShowTask()
            task.templateId = templateId.toLong()
            task.setDisappearAnimation(true)
            // An image resource id of 0 means the template plays with its own images. Otherwise
            // the key for the type picks the image slot that gets replaced.
            if (imageResId != 0) {
                try {
                    //替换模板中的图片
                    val imageKey = imageNameFor(animType)
                    task.setImageResId(imageResId)
                    task.setImageKey(imageKey)
                } catch (e: Exception) {
                    Logger.e(
                        "LiveMainContentContainerView",
                        "替换图片失败: ${e.message}"
                    )
                }
            }

            // Failure events from this start go to templateCallback, which clears the busy flag
            // and hides the view.
            targetSvgaView.startAnim(task, templateCallback)
        }
    }

    /**
     * 重置左侧内容为默认布局
     */
    fun resetLeftContent() {
        // Clearing the container first detaches leftDefaultContainer when it is already inside.
        // Re-adding it depends on that detach, because addView rejects a child that still has a
        // parent.
        leftContentContainer?.removeAllViews()
        leftContentContainer?.addView(leftDefaultContainer)
    }

    open fun onVolumeChanged(volume: Double) {
        // 5.0 is the threshold: a volume of 4.9 stops the waves, and 5.0 or above refreshes them.
        if (volume < 5.0) {
            soundWaveView?.stopWaves()
        } else {
            soundWaveView?.refreshWaves()
        }
    }

    /**
     * This changes only visibility. It leaves animPlaying as it is, so hiding the views does not
     * end the busy state.
     */
    open fun setAnimVisibility(visibility: Int) {
        svgaRightView.visibility = visibility
        svgaBigView.visibility = visibility
    }

    fun setMainAreaClickListener(listener: MainAreaClickListener?) {
        mMainAreaClickListener = listener
    }

    /**
     * Nothing is fetched when the wave template id is 0 or negative. A fetched template of type
     * "18" runs waveRunnable directly, on the thread that delivers the callback.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val templateId = LiveSettingManager.getWaveTemplateId()
        if (templateId <= 0) {
            return
        }
        LiveTemplateManager.getInstance().getTemplateAsync(
            templateId.toLong(),
            object : TemplateFetchCallback {
                override fun onFetchSuccess(templateDetail: LiveTemplateModel.TemplateDetail?) {
                    if (templateDetail == null) {
                        return
                    }
                    if (templateDetail.getType() == "18") {
                        waveRunnable.run()
                    }
                }

                override fun onFetchFailed(error: String?) {
                    BusinessLogger.logWithBusiness(
                        -1,
                        "请求单模版接口失败：$error"
                    )
                }
            }
        )
    }

    /**
     * This is kept as one Runnable instance so that onDetachedFromWindow can remove it from the
     * main handler by identity.
     */
    private val waveRunnable = Runnable {
        updateSoundWave()
    }

    private fun updateSoundWave() {
        // The id is read again when the runnable runs, so a setting that has since dropped to 0 or
        // below leaves the wave view untouched.
        val waveTemplateId = LiveSettingManager.getWaveTemplateId()
        if (waveTemplateId > 0) {
            soundWaveView?.run {
                setCustomWave(waveTemplateId)
                ViewUtils.showViews(this)
            }
        }
    }

    /**
     * On detach, the waves stop, the busy flag resets so the next attach can play, and any queued
     * run of waveRunnable is removed from the main handler.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        soundWaveView?.run {
            stopWaves()
            markHidden()
        }
        animPlaying = false
        waveRunnable.run {
            TaskScheduler.mainHandler().removeCallbacks(this)
        }
    }

    /**
     * 取出imageKey，即动画模板中要替换的图片名
     */
    private fun imageNameFor(type: AnimType): String {
        // The when covers every AnimType, so adding a type requires a branch here. Each returned
        // value names the image slot inside the template.
        return when (type) {
            AnimType.WELCOME,
            AnimType.GIFT,
            AnimType.CUSTOM -> "image2"

            AnimType.FOLLOW,
            AnimType.FANS_CLUB -> "image1"

            AnimType.SOUND_EFFECT -> "live_ic_sound_emoji"
        }
    }

    /**
     * 根据类型随机取本地drawable
     */
    private fun animResIdFor(type: AnimType): Int {
        // The drawable is chosen at random on each call. For example, WELCOME can return any of
        // its three drawables, while FOLLOW and FANS_CLUB always return their single one.
        return when (type) {
            AnimType.WELCOME -> arrayOf(
                DrawableIds.live_icon_gudie_hi_anim,
                DrawableIds.live_icon_guide_welcome_anim,
                DrawableIds.live_icon_main_area_hi
            ).random()

            AnimType.FOLLOW ->
                arrayOf(DrawableIds.live_icon_guide_follow_anim).random()

            AnimType.FANS_CLUB ->
                arrayOf(DrawableIds.live_icon_main_area_join_fans).random()

            AnimType.GIFT ->
                arrayOf(
                    DrawableIds.live_icon_main_area_thanks,
                    DrawableIds.live_icon_main_area_love
                ).random()

            else ->
                0
        }
    }

    /**
     * The left container is shown and restored to its default child before the avatar is loaded.
     * The transparent default drawable is passed as the fallback image.
     */
    open fun setHostInfo(avatar: String) {
        // 显示左侧容器
        leftContentContainer?.showView()

        // 确保左侧容器是默认状态
        resetLeftContent()

        ImageManager.getInstance(context).displayImageDefault(
            avatarImageView,
            avatar,
            DrawableIds.host_common_default_transparent_avatar
        )
    }

    /**
     * 设置右侧内容
     */
    fun setRightContent(view: View) {
        // Any previous right content is removed. The new view gets -1 for both width and height,
        // which is MATCH_PARENT.
        rightContentContainer.removeAllViews()
        rightContentContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    /** 模板动画控制回调 */
    class TemplateAnimCallback(
        private val view: LiveMainAreaContainerView,
        private val svgaView: SVGAView
    ) : GiftAnimController.GiftAnimCallback {
        /**
         * Every event is treated as a playback failure: the panel's busy flag is cleared, the
         * message is logged with the task's template id, and this view is hidden.
         */
        override fun onAnimEvent(task: GiftShowTask?, msg: String?) {
            view.animPlaying = false
            Logger.e(
                "LiveMainContentContainerView",
                "播放失败(${task?.templateId}): $msg"
            )
            svgaView.visibility = GONE
        }

        override fun isCancelled(): Boolean = true
    }

    /**
     * 主播头像相关
     */
    private fun findAvatarImageView(): RoundImageView =
        findViewById(ViewIds.live_avatar_image_view)

    /**
     * 大动画相关
     */
    private fun findBigSvgaView(): SVGAView =
        findViewById(ViewIds.live_main_content_svga_big)

    /**
     * 音效动画相关
     */
    private fun findRightSvgaView(): SVGAView =
        findViewById(ViewIds.live_main_content_svga_right)

    /**
     * 右侧容器
     */
    private fun findRightContentContainer(): FrameLayout =
        findViewById(ViewIds.live_right_content_container)

    /**
     * An implementation is stored in mMainAreaClickListener, either directly through the property
     * or through setMainAreaClickListener.
     */
    interface MainAreaClickListener {
        fun onClickAction()

        fun onDismiss()
    }

    companion object {}
}
