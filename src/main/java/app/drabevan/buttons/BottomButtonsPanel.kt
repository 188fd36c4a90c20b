/*
 * Builds and drives the bottom row of live-room buttons inside a container the caller supplies.
 * setButtons empties that container, re-adds a cached horizontal strip of mic-state icons, then
 * appends one icon per button and routes clicks by upper-cased key to a ButtonClickListener, using
 * the button URL when no key is set. updateVisibility shows or hides the strip and reveals only
 * the icon that matches the mic type and status. loadMhIcon plays a one-shot animation on the
 * button keyed MH and then restores its static icon, unless the optional UiUpdateGuard blocks it.
 */
package app.drabevan.buttons

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.live.micconst.MicTypeConstants
import app.live.res.ViewIds
import app.liveurl.LiveRequestApi
import app.ui.util.ViewUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.host.data.FunctionButton
import com.obratec.ting.android.live.host.view.bottom.LiveBottomIconView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import java.util.Locale
import callback.ResultCallback

/**
 * 底部按钮面板
 */
class BottomButtonsPanel(
    @get:JvmName("getContext") val context: Context,
    private val addButtonsContainer: ViewGroup?
) {
    /**
     * While true, setButtons sends one exposure trace per button; setButtons clears it at the end,
     * and setFirstTime can set it again.
     */
    private var isFirstTime: Boolean = true

    //麦位是否展示的状态：true-展示麦位按钮，false-不展示
    private var isShown = false
    /**
     * Mic-state icons in the order buildButtons created them; getIconViewFor picks from indexes 0
     * to 4 of this list.
     */
    private var iconViews: MutableList<LiveBottomIconView> = ArrayList<LiveBottomIconView>()
    /**
     * Created once in buildButtons and re-added to addButtonsContainer on every setButtons call.
     */
    private var container: LinearLayout? = null
    private var buttonList: List<FunctionButton>? = null
    /**
     * setButtons nulls these view references before each rebuild, so each stays null when the new
     * list has no button with its key.
     */
    private var mhButton: LiveBottomIconView? = null
    private var giftButton: LiveBottomIconView? = null
    private var moreButton: LiveBottomIconView? = null
    private var shareButton: LiveBottomIconView? = null
    private var uiGuard: UiUpdateGuard? = null
    private var mhIconUrl: String = ""

    /**
     * 麦位图标动画
     */
    private var animDrawable: FrameSequenceDrawable? = null


    /**
     * 添加红点检测事件
     */
    private fun addRedPointCheck(btn: FunctionButton, addButtonsContainer: ViewGroup?) {
        //清空红点
        LiveRequestApi.postMenuUpdate(
            LiveRoomInfoManager.getInstance().liveType,
            btn.id.toLong(),
            object : ResultCallback<Boolean?> {
                override fun onSuccess(result: Boolean?) {
                    // Only a true result clears anything: each direct child whose tag is an Int
                    // equal to the button id loses its red dot, and the button's redPoint flag is
                    // dropped. For example, id 7 matches a child tagged with the Int 7 but not one
                    // tagged with the string "7".
                    if ((addButtonsContainer != null) && result == true) {
                        val targetView = btn
                        val parent = addButtonsContainer
                        var i = 0
                        val size = parent.childCount
                        while (i < size) {
                            val view = parent.getChildAt(i)
                            if (view != null) {
                                val viewTag = view.tag
                                if ((viewTag is Int) && viewTag == targetView.id) {
                                    targetView.redPoint = false
                                    val redDot = view.findViewById<View?>(ViewIds.live_iv_button_dot)
                                    if (redDot != null) {
                                        redDot.visibility = View.INVISIBLE
                                    }
                                }
                            }
                            i++
                        }
                    }
                }

                // Failures are ignored, so the flag and the dot stay as they were.
                override fun onError(code: Int, message: String) {
                }
            })
    }

    /**
     * Every button click sends this trace, whatever the button's key, with the room's live params
     * merged in.
     */
    private fun trackGiftClick() {
        ZalviDorManager.TraceBuilder().click(45915).put("currPage", "videoLive")
            .put("videoLiveType", "1")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())

            .createTrace()
    }

    /**
     * setButtons calls this once per non-null button while isFirstTime is true.
     */
    private fun trackSlipExpose() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(45916)
            .setServiceId("slipPage")
            .put("currPage", "videoLive")
            .put("exploreType", "videoLive")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("isDuplicateView", "2")
            .createTrace()
    }

    private fun buildButtons(buttonClickListener: ButtonClickListener) {
        // The strip and its icons are built only once, so the ButtonClickListener captured on the
        // first call stays bound to the mic icons.
        if (container == null) {
            container = LinearLayout(context)
            container!!.orientation = LinearLayout.HORIZONTAL

            val buttonFactory = MicButtonFactory()
            buttonList = buttonFactory.createMicButtons()
            for (btn in buttonList ?: emptyList()) {
                val iconView = LiveBottomIconView(context)
                iconView.setButtonBean(btn)
                iconView.tag = "mic"
                container?.addView(iconView)
                iconViews.add(iconView)
                iconView.setOnClickListener(View.OnClickListener {
                    val key = btn.customizeKey
                    if (!TextUtils.isEmpty(key)) {
                        // Keys match case-insensitively; a key that matches none of these cases
                        // does nothing and does not fall back to the URL. The red point check and
                        // the click trace follow in both cases.
                        when (key.uppercase(Locale.getDefault())) {
                            "MIC_IDLE" -> buttonClickListener.onMicIdle()
                            "MIC_VIDEO_WAIT", "MIC_AUDI_WAIT" -> buttonClickListener.onMicWait()
                            "MIC_VIDEO_CONNECT", "MIC_AUDI_CONNECT" -> buttonClickListener.onMicConnect()
                            "MH" -> buttonClickListener.onMhClick()
                            "GIFT" -> buttonClickListener.onGiftClick()
                            "MORE" -> buttonClickListener.onMoreClick()
                            "SHARE" -> buttonClickListener.onShareClick()
                        }
                    } else if (!TextUtils.isEmpty(btn.url)) {
                        buttonClickListener.onUrlClick(btn.url, btn.urlType)
                    }
                    if (btn.redPoint) {
                        addRedPointCheck(btn, addButtonsContainer)
                    }
                    //点击按钮打点
                    trackGiftClick()
                })
            }
            container?.tag = "speak"
        }
        // setButtons empties addButtonsContainer first, which detaches the strip so it can be
        // added again; Android throws IllegalStateException when a view that still has a parent is
        // added.
        addButtonsContainer?.addView(container)
        // 根据麦位展示状态设置可见性
        ViewUtils.setVisibilityAll(if (this.isShown) View.VISIBLE else View.GONE, container)
    }

    // 按按钮状态和麦类型选取要展示的麦位图标
    private fun getIconViewFor(micType: Int, btnStatus: Int): LiveBottomIconView? {
        // Fewer than five icons gives no pick. Status 2 picks index 1 for the audio mic type and
        // index 3 otherwise, and status 3 picks 2 or 4; any other status gets index 0. For
        // example, a non-audio type with status 3 returns the fifth icon.
        if (iconViews.isEmpty() || iconViews.size < 5) {
            return null
        }
        val micIdleButton = iconViews.get(0)
        when (btnStatus) {
            2 -> if (micType == MicTypeConstants.audioMicType) {
                return iconViews.get(1)
            } else {
                return iconViews.get(3)
            }
            3 -> return if (micType == MicTypeConstants.audioMicType) {
                iconViews.get(2)
            } else {
                iconViews.get(4)
            }
            else -> return micIdleButton
        }
    }

    /**
     * Leaves at most one icon visible, the one equal to targetView; null hides them all.
     */
    private fun updateSelection(targetView: RelativeLayout?) {
        for (iconView in iconViews) {
            if (targetView == iconView) {
                ViewUtils.setVisibilityAll(View.VISIBLE, targetView)
            } else {
                ViewUtils.setVisibilityAll(View.GONE, iconView)
            }
        }
    }

    fun updateVisibility(show: Boolean, micType: Int, btnStatus: Int) {
        // Stored so that the next buildButtons run applies this visibility to the strip again.
        this.isShown = show
        if (show) {
            ViewUtils.setVisibilityAll(View.VISIBLE, container)
            // A null pick hides every icon while the strip itself stays visible.
            val view = getIconViewFor(micType, btnStatus)
            updateSelection(view)
        } else {
            ViewUtils.setVisibilityAll(View.GONE, container)
            updateSelection(null)
        }
    }

    fun getGiftButton(): View? {
        return giftButton
    }

    fun getUiGuard(): UiUpdateGuard? {
        return uiGuard
    }

    fun getContainer(): LinearLayout? {
        return container
    }

    fun getMhButtonView(): View? {
        return mhButton
    }

    fun setButtons(buttonList: MutableList<FunctionButton?>, buttonClickListener: ButtonClickListener) {
        // Without a host container nothing is built and isFirstTime is left unchanged.
        if (addButtonsContainer == null) return

        addButtonsContainer.removeAllViews()


        //附加语音/视频，按钮
        buildButtons(buttonClickListener)


        //重置按钮引用
        mhButton = null
        giftButton = null
        moreButton = null
        shareButton = null


        for (btn in buttonList) {
            if (btn == null) continue

            //滑动曝光打点
            if (isFirstTime) {
                trackSlipExpose()
            }
            val btnView = LiveBottomIconView(context)
            btnView.setButtonBean(btn)
            addButtonsContainer.addView(btnView)


            // Keys here are matched in the root locale; MH also stores its icon URL, which
            // loadMhIcon restores after the animation.
            if (btn.customizeKey.length > 0) {
                when (btn.customizeKey.uppercase(Locale.ROOT)) {
                    "GIFT" -> giftButton = btnView
                    "MORE" -> moreButton = btnView
                    "SHARE" -> shareButton = btnView
                    "MH" -> {
                        mhIconUrl = btn.iconUrl
                        mhButton = btnView
                    }
                }
            }
            // Dispatch order matches the mic icons: key first, then URL, then the red point check,
            // then the click trace.
            btnView.setOnClickListener { v: View? ->
                //customizeKey非空
                if (!TextUtils.isEmpty(btn.customizeKey)) {
                    when (btn.customizeKey.uppercase(Locale.getDefault())) {
                        "MIC_IDLE" -> buttonClickListener.onMicIdle()
                        "MIC_VIDEO_WAIT", "MIC_AUDI_WAIT" -> buttonClickListener.onMicWait()
                        "MIC_VIDEO_CONNECT", "MIC_AUDI_CONNECT" -> buttonClickListener.onMicConnect()
                        "MH" -> buttonClickListener.onMhClick()
                        "GIFT" -> buttonClickListener.onGiftClick()
                        "MORE" -> buttonClickListener.onMoreClick()
                        "SHARE" -> buttonClickListener.onShareClick()
                    }
                } else if (!TextUtils.isEmpty(btn.url)) {//无key即是跳往跳转地址
                    buttonClickListener.onUrlClick(btn.url, btn.urlType)
                }

                if (btn.redPoint) {
                    addRedPointCheck(btn, addButtonsContainer)
                }
                //点击按钮打点
                trackGiftClick()
            }
        }
        // Cleared even when the list held no buttons, so later calls send no exposure traces until
        // setFirstTime(true) is called.
        isFirstTime = false
    }

    fun setUiGuard(uiGuard: UiUpdateGuard?) {
        this.uiGuard = uiGuard
    }

    fun setFirstTime(first: Boolean) {
        isFirstTime = first
    }

    /**
     * 加载麦位动画
     */
    fun loadMhIcon(url: String) {
        // The image is downloaded first, and an empty result string ends the load with nothing
        // shown.
        ImageManager.getInstance(BaseApplication.getMyApplicationContext())
            .downloadImageToListener(url) { image, bitmap ->
                if (TextUtils.isEmpty(image)) {
                    return@downloadImageToListener
                }
                GifLoadUtil.loadGifFromUrl(image, object : GifLoadUtil.GifLoadCallback {
                    override fun onLoaded(sequenceDrawable: FrameSequenceDrawable) {
                        // The drawable is stored before the guard check, so a blocked update still
                        // keeps it in animDrawable without playing it.
                        animDrawable = sequenceDrawable
                        val guard = getUiGuard()
                        if (guard != null && !guard.canUpdateUi()) {
                            return
                        }

                        // Plays a single pass; the finish listener then drops the drawable and
                        // shows mhIconUrl on the MH icon.
                        animDrawable?.setLoopBehavior(1)
                        animDrawable?.setLoopCount(1)
                        animDrawable?.setOnFinishedListener {
                            // 动画播放完毕 释放动画drawable
                            animDrawable = null
                            if (mhButton?.imageview == null && TextUtils.isEmpty(mhIconUrl)) {
                                return@setOnFinishedListener
                            }
                            ImageManager.getInstance(context)
                                .displayImageDefault(mhButton?.imageview, mhIconUrl, -1)
                        }
                        // If setButtons has not yet created an MH button, mhButton is null and the
                        // animation starts without being shown.
                        mhButton?.imageview?.setImageDrawable(animDrawable)
                        animDrawable?.start()
                    }

                    // Load errors are ignored, and the button keeps the image it had.
                    override fun onError(errorMsg: String) {
                    }
                })
            }
    }

}
