/*
 * Shows a centered dialog that asks a viewer to confirm leaving a live room, with minimize, exit
 * and follow-and-exit buttons. Each of those three buttons runs a debounce check, an optional
 * callback and a tracking call. restoreArguments reads the avatar URL, business type, follow flag,
 * play source and minimize flag from the saved state first and the fragment arguments second.
 * onSaveInstanceState writes them back under the same keys. init binds views and wires clicks,
 * then applies dark or light colors before reshaping the layout by business type, so type-specific
 * text and button styles override the theme defaults.
 */
package com.obratec.ting.android.live.biz.mode.fragment

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.live.exit.LiveRoomExitManager
import login.UserInfoManager
import app.playback3.PlaySourceGuard
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StyleIds
import app.resources2.ViewIds
import live.tracking2.PayExitDialogTracker
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 直播退出确认弹窗
 */
class LiveExitDetentionFragment : LiveBaseDialogFragment() {
    private var userHeadIcon: RoundImageView? = null
    private var focusAndExitButton: AppCompatTextView? = null
    private var exitButton: AppCompatTextView? = null
    private var minimizeButton: AppCompatTextView? = null
    /**
     * Avatar URL; restored as a non-null string, empty when no bundle holds one, and saved as
     * empty when null.
     */
    private var userHeadIconUrl: String? = null
    /**
     * Business type that picks the branch in updateLayoutByBizType; null until restoreArguments
     * runs, and restored as 1 only when both bundles are null.
     */
    private var liveBizType: Int? = null
    /** 最小化按钮回调 */
    private var minimizeCallback: (() -> Unit)? = null
    /** 退出按钮回调 */
    private var exitCallback: (() -> Unit)? = null
    /** 关注并退出按钮回调 */
    private var focusAndExitCallback: (() -> Unit)? = null
    /** 退出弹窗背景 */
    private var exitDialogBg: View? = null
    /** 用户头像默认装饰 */
    private var userHeadDefaultDecorate: com.obratec.ting.android.framework.view.image.RoundImageView? = null
    /** 文本内容 */
    private var descriptionText: AppCompatTextView? = null
    /** 根布局 */
    private var rootLayout: ConstraintLayout? = null
    /** 是否支持最小化 */
    private var supportMinimize: Boolean? = true
    /** 是否已关注 */
    private var followed: Boolean? = false
    /** 播放源 */
    private var playSource: Int? = 0
    /** 关闭按钮 */
    private val closeButtonLazy: Lazy<AppCompatImageView?> = lazy(LazyThreadSafetyMode.NONE) {
        // Looked up on first access and then cached; NONE mode skips locking, so access is
        // expected from one thread.
        findViewById(ViewIds.liveCloseBtn) as? AppCompatImageView
    }

    companion object {}
    /** 最小化按钮根据设备是否支持最小化播放，来判断是否需要展示，
     * 不展示时动态调整弹窗高度
     */
    private fun refreshMinimizeButton() {
        // Hides minimize and shrinks the background to 218dp. The 270:218 ratio is set on a
        // ConstraintSet cloned from rootLayout, so applying it back changes only
        // liveExitDialogBg's ratio.
        if (!isMinimizeSupported()) {
            minimizeButton?.apply {
                visibility = View.GONE
            }
            exitDialogBg?.apply {
                val lparam = layoutParams
                lparam.height = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 218f)
                layoutParams = lparam
                // 宽高比动态调整
                val cs = ConstraintSet()
                cs.clone(rootLayout)
                cs.setDimensionRatio(ViewIds.liveExitDialogBg, "270:218")
                cs.applyTo(rootLayout)
                // This return leaves refreshMinimizeButton itself, not just apply, so the VISIBLE
                // branch below is skipped; the second return covers a null background.
                return
            }
            return
        }
        minimizeButton?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val layoutParams = buildDefaultParams()
        // -2 is WRAP_CONTENT, so the window takes the layout's size, is centered, and fades in and
        // out.
        val layoutParams_width = -2
        val layoutParams_height = -2
        val layoutParams_gravity = Gravity.CENTER
        val layoutParams_animations = StyleIds.host_dialog_window_animation_fade
        layoutParams.apply {
            width = layoutParams_width
            height = layoutParams_height
            gravity = layoutParams_gravity
            animations = layoutParams_animations
        }
        return layoutParams
    }
    
    override fun getLayoutId(): Int {
        val layoutId = R.layout.livecomm_close_room_after_5_layout
        return layoutId
    }
    
    private fun getCloseButton(): AppCompatImageView? {
        return closeButtonLazy.value
    }
    
    private fun getRemainingMinutes(): Any {
        // A configured duration of 0 falls back to 5 minutes; otherwise milliseconds are divided
        // by 60000 with integer division, e.g. 300000 gives 5 and 90000 gives 1. The result is Int
        // in the fallback and Long otherwise, hence Any; it is only used as a format argument.
        val timeoutConfig = LiveRoomExitManager.instance.getDetentionDurationMillis()
        val formatDuration_5 = 5
        val formatDuration_60000 = 60000L
        return if (timeoutConfig == 0L) formatDuration_5 else timeoutConfig / formatDuration_60000
    }
    
    override fun init() {
        // Safe casts leave a field null when the view is missing or of another type, and later ?.
        // calls then skip it.
        rootLayout = findViewById(ViewIds.liveRootConstraintLayout) as? ConstraintLayout
        userHeadIcon = findViewById(ViewIds.liveUserHeadIcon) as? RoundImageView
        focusAndExitButton = findViewById(ViewIds.liveBtnFocusAndExit) as? AppCompatTextView
        exitButton = findViewById(ViewIds.liveBtnExit) as? AppCompatTextView
        minimizeButton = findViewById(ViewIds.liveBtnMinimize) as? AppCompatTextView
        exitDialogBg = findViewById(ViewIds.liveExitDialogBg)
        userHeadDefaultDecorate = findViewById(ViewIds.liveUserHeadDefaultDecorate) as? com.obratec.ting.android.framework.view.image.RoundImageView
        descriptionText = findViewById(ViewIds.liveDetentionContent) as? AppCompatTextView
        
        minimizeButton?.apply {
            setOnClickListener {
                // ClickDebouncer returning false drops the tap, so dismiss, callback and tracking
                // run once per accepted tap.
                if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
                // Dismisses with state loss allowed, so a tap after the host saved its state does
                // not throw; then the callback runs and the tap is tracked with the button's
                // current text.
                dismissAllowingStateLoss()
                minimizeCallback?.invoke()
                PayExitDialogTracker.trackDialogClick("1", "LiveExitDetentionFragment", text.toString())
            }
        }
        
        exitButton?.apply {
            setOnClickListener {
                if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
                dismissAllowingStateLoss()
                exitCallback?.invoke()
                PayExitDialogTracker.trackDialogClick("1", "LiveExitDetentionFragment", text.toString())
            }
        }
        
        focusAndExitButton?.apply {
            setOnClickListener {
                if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
                // A logged-out user keeps the dialog open while the callback and tracking still
                // run.
                val isLoggedIn = UserInfoManager.isLoggedIn()
                if (isLoggedIn) {
                    dismissAllowingStateLoss()
                }
                focusAndExitCallback?.invoke()
                PayExitDialogTracker.trackDialogClick("1", "LiveExitDetentionFragment", text.toString())
            }
        }

        // The close button only dismisses; it runs no callback and no tracking.
        getCloseButton()?.apply {
            setOnClickListener {
                if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
                dismissAllowingStateLoss()
            }
        }

        // Order matters: updateLayoutByBizType may replace the description text and minimize
        // styling that applyThemeColors sets.
        applyThemeColors()
        updateLayoutByBizType()
    }

    private fun applyThemeColors() {
        // 根据主题应用颜色
        userHeadDefaultDecorate?.apply {
            setBackgroundColor(
                if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_1D1E1F) 
                else ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.white))
        }
        // The same dark or light color fills both the avatar decoration and the 10dp-rounded
        // dialog background.
        val solidColorColorInt_sIsDarkMode = if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_1D1E1F) else ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.white)
        val setSolidColor = ViewUtils.GradientDrawableBuilder().setSolidColor(solidColorColorInt_sIsDarkMode)
        val orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val setOrientation = setSolidColor.setOrientation(orientation)
        val setCornerRadius = setOrientation.setCornerRadius(
            DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 10f)
        )
        val build = setCornerRadius.build()
        exitDialogBg?.background = build
        
        descriptionText?.apply {
            // Default text puts the remaining minutes into live_detention_description;
            // showFollowedLayout and showUnfollowedLayout set the text again.
            val formatArgs = arrayOf(getRemainingMinutes())
            text = resourcesSafe.getString(R.string.live_detention_description, *formatArgs)
            setTextColor(
                if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.host_color_cdcdcd) 
                else ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_212121))
        }
        
        minimizeButton?.apply {
            // Minimize and exit get the same common background and gray text per theme;
            // showFollowedLayout later switches minimize to the highlight style with white text.
            background = if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getDrawable(BaseApplication.getMyApplicationContext(), DrawableIds.live_bg_button_common_dark) 
                else ContextCompat.getDrawable(BaseApplication.getMyApplicationContext(), DrawableIds.live_bg_button_common)
            setTextColor(
                if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.host_color_cdcdcd) 
                else ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_666666))
        }
        
        exitButton?.apply {
            background = if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getDrawable(BaseApplication.getMyApplicationContext(), DrawableIds.live_bg_button_common_dark) 
                else ContextCompat.getDrawable(BaseApplication.getMyApplicationContext(), DrawableIds.live_bg_button_common)
            setTextColor(
                if (BaseFragmentActivity.sIsDarkMode) ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.host_color_cdcdcd) 
                else ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.live_color_666666))
        }
    }

    override fun load() {
        userHeadIcon?.also {
            val imageManager = ImageManager.getInstance(BaseApplication.getMyApplicationContext())
            // A null URL is passed as an empty string, together with the gray default avatar
            // resource.
            imageManager.displayImageDefault(it, userHeadIconUrl.orEmpty(), DrawableIds.host_common_default_avatar_gray)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each key here is read back by restoreArguments. Null fields are written as the values
        // restoreArguments uses when both bundles are null ("", true, false, 0, 1), so a save and
        // restore never yields null.
        val orEmpty_userHeadIconUrl = userHeadIconUrl.orEmpty()
        outState.putString("arg_userHeadIconUrl", orEmpty_userHeadIconUrl)
        val supportMinimize_ = supportMinimize
        val defaultValue_supportMinimize = true
        outState.putBoolean("arg_isSupportMinimize", supportMinimize_ ?: defaultValue_supportMinimize)
        val followed_ = followed
        val defaultValue_followed = false
        outState.putBoolean("arg_isFollowed", followed_ ?: defaultValue_followed)
        val playSource_ = playSource
        val defaultValue_playSource = 0
        outState.putInt("playSource", playSource_ ?: defaultValue_playSource)
        val liveBizType_ = liveBizType
        val defaultValue_liveBizType = 1
        outState.putInt("arg_liveBizType", liveBizType_ ?: defaultValue_liveBizType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the fields that updateLayoutByBizType and isMinimizeSupported read, then registers
        // the dismiss listener and tracks the dialog view.
        restoreArguments(savedInstanceState)
        val dismissListener_view = { dialog: DialogInterface -> onDialogDismissed(dialog) }
        addDismissListener(dismissListener_view)
        PayExitDialogTracker.trackExitDialogView("1")
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // On dismiss, the window flag is set to false through AppFlags.
        AppFlags.setWindowFlag(window, false)
    }

    private fun restoreArguments(savedInstanceState: Bundle?) {
        val targetArguments = arguments
        val values_ = arrayOf(
            savedInstanceState, 
            savedInstanceState?.getString("arg_userHeadIconUrl"), 
            targetArguments, 
            targetArguments?.getString("arg_userHeadIconUrl", ""), 
            "")
        // The Bundle entries fail the String check and are skipped, so the order is: saved value,
        // then argument value, then "". getString with a default returns "" for a missing key, so
        // once arguments exist the final "" is never reached. E.g. saved state without the key and
        // arguments holding "u" gives "u".
        userHeadIconUrl = values_.firstOrNull { v -> v != null && v is String } as String
        val liveBizType_values = arrayOf(
            if (savedInstanceState == null) {
                // The first element is always a non-null Boolean, so it alone decides and the
                // later elements are never reached. It takes the saved value when saved state
                // exists, else the argument, else true. getBoolean gives false for a missing key.
                if (targetArguments == null) true else targetArguments.getBoolean("arg_isSupportMinimize")
            } else {
                savedInstanceState.getBoolean("arg_isSupportMinimize")
            }, 
            savedInstanceState?.getBoolean("arg_isSupportMinimize"), 
            targetArguments, 
            targetArguments?.getBoolean("arg_isSupportMinimize"), 
            true)
        supportMinimize = liveBizType_values.firstOrNull { v -> v != null && v is Boolean } as Boolean

        val followers_values = arrayOf(
            if (savedInstanceState == null) {
                if (targetArguments == null) false else targetArguments.getBoolean("arg_isFollowed")
            } else {
                savedInstanceState.getBoolean("arg_isFollowed")
            }, 
            savedInstanceState?.getBoolean("arg_isFollowed"), 
            targetArguments, 
            targetArguments?.getBoolean("arg_isFollowed"), 
            false)
        // Same pattern as the minimize flag: saved value, else argument, else false when both
        // bundles are null.
        followed = followers_values.firstOrNull { v -> v != null && v is Boolean } as Boolean
        val playSource_values = arrayOf(
            savedInstanceState, 
            savedInstanceState?.getInt("arg_liveBizType"), 
            targetArguments, 
            targetArguments?.getInt("arg_liveBizType"), 
            1)
        // getInt returns 0 for a missing key, so any saved bundle wins even without this key. E.g.
        // a saved bundle lacking arg_liveBizType gives 0, which matches no branch in
        // updateLayoutByBizType.
        liveBizType = playSource_values.firstOrNull { v -> v != null && v is Int } as Int
        val let_playSource_values = arrayOf(
            savedInstanceState, 
            savedInstanceState?.getInt("playSource"), 
            targetArguments, 
            targetArguments?.getInt("playSource"), 
            0)
        // Same order for the play source, with 0 only when both bundles are null.
        playSource = let_playSource_values.firstOrNull { v -> v != null && v is Int } as Int
    }
    /**
     * 根据直播业务类型和关注状态调整布局。
     */
    private fun updateLayoutByBizType() {
        // Any other value, including null or 0, leaves the layout as init built it.
        when (liveBizType) {
            // Types 1 and 5 share one behavior: followed viewers get the reduced layout, then the
            // minimize button is checked against the play source for every viewer.
            1 -> {
                if (followed == true) {
                    showFollowedLayout()
                }
                refreshMinimizeButton()
            }

            5 -> {
                if (followed == true) {
                    showFollowedLayout()
                }
                refreshMinimizeButton()
            }

            // For these types the layout changes only when the viewer is not followed; a followed
            // viewer keeps every button.
            4, 10000 -> {
                if (followed != true) {
                    showUnfollowedLayout()
                }
            }

            else -> Unit
        }
    }
    /**
     * 关注按钮隐藏，文案更新，最小化按钮样式刷新。
     */
    private fun showFollowedLayout() {
        // Swaps in the text without the follow wording, drops follow-and-exit, and restyles
        // minimize as highlighted with white text, shrinking the background the same way as
        // refreshMinimizeButton.
        val remainingMinutes = getRemainingMinutes()
        descriptionText?.apply {
            text = resourcesSafe.getString(R.string.live_detention_description_without_follow, remainingMinutes)
        }
        exitDialogBg?.apply {
            val layoutParams = layoutParams
            layoutParams.height = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 218f)
            // 设置ConstraintLayout最新参数
            this.layoutParams = layoutParams
            // 宽高比动态调整
            ConstraintSet().apply {
                clone(rootLayout)
                setDimensionRatio(ViewIds.liveExitDialogBg, "270:218")
                applyTo(rootLayout)
            }
        }
        focusAndExitButton?.apply {
            visibility = View.GONE
        }
        minimizeButton?.apply {
            background = ContextCompat.getDrawable(BaseApplication.getMyApplicationContext(), DrawableIds.live_bg_button_highlight)
            setTextColor(ContextCompat.getColor(BaseApplication.getMyApplicationContext(), ColorResources.white))
        }
        // 不支持最小化播放时隐藏最小化按钮
        if (!isMinimizeSupported()) {
            // refreshMinimizeButton then runs again from updateLayoutByBizType, so an unsupported
            // play source still leaves minimize hidden.
            minimizeButton?.apply {
                visibility = View.GONE
            }
        }
    }
    /**
     * 文案更新，最小化按钮隐藏。
     */
    private fun showUnfollowedLayout() {
        // Unlike the type 1 and 5 branches, minimize is hidden here whatever the play source is,
        // while follow-and-exit stays shown.
        val remainingMinutes = getRemainingMinutes()
        descriptionText?.apply {
            text = resourcesSafe.getString(R.string.live_detention_description, remainingMinutes)
        }
        exitDialogBg?.apply {
            val layoutParams = layoutParams
            layoutParams.height = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 218f)
            // 设置ConstraintLayout最新参数
            this.layoutParams = layoutParams
            // 宽高比动态调整
            ConstraintSet().apply {
                clone(rootLayout)
                setDimensionRatio(ViewIds.liveExitDialogBg, "270:218")
                applyTo(rootLayout)
            }
        }
        minimizeButton?.apply {
            visibility = View.GONE
        }
    }
    /** 判断该设备是否支持最小化播放 */
    private fun isMinimizeSupported(): Boolean {
        // A null play source counts as supported; otherwise PlaySourceGuard decides from the play
        // source and the host activity.
        val playSource_ = playSource
        return if (playSource_ != null) {
            PlaySourceGuard.canShowPlayer(playSource_, activity)
        } else {
            true
        }
    }
}
