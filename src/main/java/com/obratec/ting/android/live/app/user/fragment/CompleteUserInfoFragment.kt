/*
 * Runs a screen where a signed-in user completes a profile: avatar, nickname, gender, an optional
 * birthday, optional gender-specific tags and an optional invite code. initUi binds the views,
 * reads a remote config that turns the birthday, tags and skip parts on or off, and wires every
 * input to updateSubmitButton, which enables the enter button only when the form is complete.
 * loadData prefills the form from the server profile and fetches the tag catalogue. An avatar goes
 * through pick or capture, crop, compression and upload, and the returned upload id is kept for
 * submission. Submitting runs an optional invite-code bind, then a nonce request, then a signed
 * profile update, and finally the finish callback; finishNotified stops the destroy path from
 * firing that callback again after skip or success.
 */
package com.obratec.ting.android.live.app.user.fragment

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import app.progress.DelayedProgressDialog
import app.live.debug.DebugManager
import app.live.res3.HostColorIds
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.live.res3.StyleIds
import app.abtest.ConfigCenterImpl
import app.async.TaskScheduler
import app.chat.message.ReflectiveDispatcher
import app.config3.ConfigDefaults
import app.format.AgeVerifier
import app.stats2.DensityUtils
import app.stats2.ImageCompressor
import app.stats2.ToastUtil
import app.ui.util.KeyboardUtils
import app.upload.UploadController
import com.obratec.ting.android.upload.model.UploadItem
import upload.config.BusinessType
import login.UserInfoManager
import user.relation.InviteCodeRepository
import profile.UserProfile
import callback.ResultCallback

import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.live.net.model.ProfileTag
import com.obratec.ting.android.host.live.net.model.RandomNickNameData
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.base.BaseModel
import com.obratec.ting.android.host.util.common.CropOptions
import com.obratec.ting.android.host.util.common.ImageCropUtil
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.host.view.layout.FlowLayout
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.loginservice.LoginEncryptUtil
import com.obratec.ting.android.xmliveappmyspace.R as LayoutR
import com.obratec.ting.android.xmutil.Logger

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONObject

/**
 * Passes false and null to BaseFragment2's constructor. All state lives in the fields below and is
 * driven from the UI thread by click handlers, network callbacks and delayed tasks posted through
 * TaskScheduler.
 */
class CompleteUserInfoFragment : BaseFragment2(false, null) {

    companion object {
        private const val TAG = "CompleteUserInfoFragment"
        /**
         * Argument key read by updateInviteCodeVisibility. When it is absent or false, the
         * invite-code title and box are GONE, so the invite code stays empty and submission skips
         * the bind step.
         */
        private const val KEY_HAS_INVITE_CODE_BIND = "key_complete_info_has_invite_code"
    }

    /**
     * These three flags start false and only loadConfig changes them. They must be set before the
     * first updateSubmitButton, because birthdayEnabled decides whether a birthday is required.
     */
    private var birthdayEnabled = false
    private var tagsEnabled = false
    private var skipEnabled = false
    /**
     * The last profile from the server. It is null until loadUserProfile succeeds, and while null
     * the nickname fallback and the avatar check in hasAvatar get nothing from it.
     */
    private var userProfile: UserProfile? = null
    private var loadingDialog: DelayedProgressDialog? = null
    private var saveDialog: DelayedProgressDialog? = null

    /**
     * Zero means no new avatar has been uploaded. UploadCallback.onRetryUpload sets it, and a
     * successful save or profile load resets it to zero, so an id is only sent once.
     */
    private var uploadId: Long = 0L
    /**
     * Path of the most recent cropped image. onAvatarUploaded shows it and deleteCachedImage may
     * remove it afterwards.
     */
    private var imagePath: String? = null
    /**
     * Finish callback kept here instead of in the superclass, see setCallbackFinish. It is
     * dispatched on skip, on a saved profile, or on destruction while removing.
     */
    private var callbackFinish: ReflectiveDispatcher? = null
    /**
     * Set once the finish callback has been dispatched, so notifyFinishOnDestroy does not dispatch
     * a second time.
     */
    private var finishNotified = false
    /**
     * Each of these three pending main-thread tasks is kept so it can be cancelled when replaced,
     * in onDestroy, or, for the hide task, when the keyboard reappears.
     */
    private var hideKeyboardTask: Runnable? = null
    private var focusResetTask: Runnable? = null
    /**
     * True while the scroll view's bottom margin is widened for the keyboard. savedBottomMargin
     * holds the margin to restore, and the flag also stops a second widening during the same
     * keyboard session.
     */
    private var adjustingForKeyboard = false
    private var savedBottomMargin = 0
    private var scrollTask: Runnable? = null

    private lateinit var skipView: TextView
    private lateinit var avatarView: ImageView
    private lateinit var avatarCameraView: View
    private lateinit var nicknameEditText: EditText
    private lateinit var nicknameClearView: ImageView
    private lateinit var inviteCodeEdit: EditText
    private lateinit var inviteCodeClearView: ImageView
    private lateinit var inviteCodeTitleView: TextView
    private lateinit var inviteCodeContainerView: View
    private lateinit var randomNameIv: ImageView
    private lateinit var randomNameTv: TextView
    private lateinit var birthdayView: TextView
    private lateinit var birthdayTitleView: TextView
    private lateinit var birthdayBoxView: View
    private lateinit var maleGenderView: TextView
    private lateinit var femaleGenderView: TextView
    private lateinit var enterButton: TextView
    private lateinit var titleBar: ViewGroup
    private lateinit var labelTitle: TextView
    private lateinit var labelFlowView: FlowLayout
    private lateinit var labelScrollView: ScrollView
    /**
     * Birthday parts use -1 for unset. birthMonth is zero-based like DatePicker and Calendar, so
     * January is 0, and a value of 0 counts as set (the checks use >= 0). It is converted to
     * one-based only for display, the request and the local profile.
     */
    private var birthYear: Int = -1
    private var birthMonth: Int = -1
    private var birthDay: Int = -1
    private var selectedGender: Gender? = null

    /**
     * Tag catalogue from the server. Only tags whose gender is 1 or 2 are ever shown, matched to
     * the selected gender.
     */
    private val labelTags: MutableList<ProfileTag> = ArrayList()
    private val keyboardHelper = KeyboardHelper()
    /**
     * Selected tags in the order they were picked. The map is used as an ordered set (values are
     * always true), and its keys become the tags list in the update request.
     */
    private val selectedTags = LinkedHashMap<ProfileTag, Boolean>()
    /**
     * Limits shared by several methods. The tag limit shows in the label title and in
     * toggleTagSelection; the nickname limit is counted by countDisplayUnits, where a Han
     * character costs 2 units and any other char costs 1; 640 is both crop sides in pixels; 8 is
     * the shortest accepted non-empty invite code.
     */
    private val maxTagCount = 3
    private val maxNicknameDisplayUnits = 20
    private val maxImageSize = 640
    private val minInviteCodeLength = 8

    /**
     * Re-checks the enter button after every nickname edit, including setText from the random-name
     * and profile paths.
     */
    private val nicknameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = updateSubmitButton()
    }

    override fun getContainerLayoutId(): Int = LayoutR.layout.live_fra_complete_user_info

    /**
     * Binds all views, then applies config, the invite-code argument and the initial button state.
     * loadConfig must run before updateSubmitButton because the birthday requirement depends on
     * it.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        titleBar = findViewById(LiveViewIds.live_title_bar)
        skipView = findViewById(LiveViewIds.live_complete_info_tv_skip)
        avatarView = findViewById(LiveViewIds.live_complete_info_iv_avatar)
        avatarCameraView = findViewById(LiveViewIds.live_complete_info_iv_avatar_camera)
        nicknameEditText = findViewById(LiveViewIds.live_complete_info_et_nickname)
        nicknameClearView = findViewById(LiveViewIds.live_complete_info_iv_nickname_clear)
        inviteCodeEdit = findViewById(LiveViewIds.live_invite_code_et)
        inviteCodeClearView = findViewById(LiveViewIds.live_invite_code_clear)
        inviteCodeTitleView = findViewById(LiveViewIds.live_user_info_invite_code_title)
        inviteCodeContainerView = findViewById(LiveViewIds.live_complete_info_invite_code)
        randomNameIv = findViewById(LiveViewIds.live_iv_random_name)
        randomNameTv = findViewById(LiveViewIds.live_tv_random_name)
        birthdayView = findViewById(LiveViewIds.live_complete_info_tv_birthday)
        birthdayTitleView = findViewById(LiveViewIds.live_complete_info_tv_birthday_title)
        birthdayBoxView = findViewById(LiveViewIds.live_complete_info_birthday_box)
        maleGenderView = findViewById(LiveViewIds.live_complete_info_tv_gender_male)
        femaleGenderView = findViewById(LiveViewIds.live_complete_info_tv_gender_female)
        enterButton = findViewById(LiveViewIds.live_complete_info_btn_enter)
        labelTitle = findViewById(LiveViewIds.live_user_info_label_title)
        labelFlowView = findViewById(LiveViewIds.live_user_info_label_flow)
        labelScrollView = findViewById(LiveViewIds.live_user_info_sv)
        val mTitleBarFl = findViewById<View>(LiveViewIds.live_userinfo_title_fl)
        val mTitleTv = findViewById<TextView>(LiveViewIds.live_user_info_title_bar_title)
        // Receives the scroll callback that shows or hides the title-bar text.
        labelScrollView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            onLabelScrollChanged(mTitleBarFl, mTitleTv, scrollY, oldScrollY)
        }

        skipView.setOnClickListener { onSkipClicked(it) }
        // Every click here goes through bindClickAction, which drops focus and the keyboard first.
        // Skip and enter use plain listeners; onEnterClick clears focus itself.
        bindClickAction(avatarView) { onAvatarClick() }
        bindClickAction(avatarCameraView) { onAvatarCameraClick() }
        bindClickAction(randomNameIv) { onRandomNameIconClick() }
        bindClickAction(randomNameTv) { onRandomNameTextClick() }
        bindClickAction(birthdayView) { onBirthdayClick() }
        bindClickAction(maleGenderView) { onMaleClick() }
        bindClickAction(femaleGenderView) { onFemaleClick() }
        enterButton.setOnClickListener { onEnterClick(it) }
        // The length filter is installed before the text watchers, and it also applies to later
        // setText calls on this field.
        setupNicknameFilter()
        nicknameEditText.addTextChangedListener(nicknameWatcher)
        bindClearableEditText(nicknameEditText, nicknameClearView)
        bindClearableEditText(inviteCodeEdit, inviteCodeClearView)
        updateGenderViews()
        loadConfig()
        updateInviteCodeVisibility()
        updateSubmitButton()
        registerKeyboardListener()
    }

    /**
     * The profile and tag requests run in parallel. Tags are only laid out when a gender is
     * already selected as the tag response arrives, or later when the user picks a gender.
     */
    override fun loadData() {
        loadUserProfile()
        loadProfileTags()
    }

    /**
     * Returns true on every back press, whatever state the form is in.
     */
    override fun onBackPressed(): Boolean = true

    override fun getPageLogicName(): String = CompleteUserInfoFragment::class.java.simpleName

    override fun getPageLogicNameForPublic(): String = "login_complete_user_info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Cancels every pending delayed task so none runs against a destroyed view. It then releases
     * the keyboard helper and, if the fragment is being removed, sends the finish callback once.
     */
    override fun onDestroy() {
        saveDialog?.dismiss()
        saveDialog = null
        hideKeyboardTask?.let { TaskScheduler.removeMain(it) }
        hideKeyboardTask = null
        scrollTask?.let { TaskScheduler.removeMain(it) }
        scrollTask = null
        focusResetTask?.let { TaskScheduler.removeMain(it) }
        focusResetTask = null
        keyboardHelper.release()
        notifyFinishOnDestroy()
        super.onDestroy()
    }

    /**
     * Hides any keyboard left over from an earlier screen now, then again 400 ms later. Any
     * pending retry is removed first, so at most one is queued.
     */
    override fun onResume() {
        super.onResume()
        hideKeyboardIfNeeded()
        focusResetTask?.let { TaskScheduler.removeMain(it) }
        val task = Runnable {
            focusResetTask = null
            hideKeyboardIfNeeded()
        }
        focusResetTask = task
        TaskScheduler.postMainDelayed(task, 400L)
    }

    /**
     * Stores the callback here and hands null to the superclass, so this callback is dispatched
     * only from this class's code.
     */
    override fun setCallbackFinish(callback: ReflectiveDispatcher?) {
        this.callbackFinish = callback
        super.setCallbackFinish(null)
    }

    /**
     * Runs only on destroy. It fires only when no dispatch has happened yet and the fragment is
     * removing or its activity is gone or finishing; a plain destroy, such as a configuration
     * change, returns early. The callback is cleared before dispatch so it cannot fire twice.
     */
    private fun notifyFinishOnDestroy() {
        if (finishNotified) return
        val currentActivity = activity
        if (!isRemoving && (currentActivity == null || !currentActivity.isFinishing)) return
        finishNotified = true
        val callback = callbackFinish ?: return
        callbackFinish = null
        callback.dispatch(CompleteUserInfoFragment::class.java, fid)
    }

    /**
     * Pulls focus away from any field outside this page and hides the keyboard. It does nothing
     * when the focused view is inside this fragment's view tree, or when the activity, view or UI
     * state is not usable.
     */
    private fun hideKeyboardIfNeeded() {
        val currentActivity = activity
        val rootView = getView()
        if (currentActivity == null || rootView == null || currentActivity.isFinishing || !canUpdateUi()) return
        try {
            // 焦点仍在本页面内时不处理
            if (isViewInside(rootView, currentActivity.currentFocus)) return
            val previousFocus = currentActivity.currentFocus
            // 19 = SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN
            currentActivity.window?.setSoftInputMode(19)
            // The lateinit checks keep clearFocus from throwing if this runs before initUi has
            // assigned the fields.
            if (this::nicknameEditText.isInitialized) {
                nicknameEditText.clearFocus()
            }
            if (this::inviteCodeEdit.isInitialized) {
                inviteCodeEdit.clearFocus()
            }
            // The root takes focus so that neither edit text regains it by default after the
            // clears.
            rootView.requestFocus()
            KeyboardUtils.hideSoftInput(currentActivity, rootView)
            Logger.d(TAG, "guardImeOnEnter 收回焦点, previousFocus=$previousFocus")
        } catch (e: Exception) {
            Logger.d(TAG, "guardImeOnEnter fail: $e")
        }
    }

    /**
     * Walks up the parent chain from the focused view and reports whether it reaches root by
     * identity. Example: an EditText inside a LinearLayout inside root returns true on the second
     * step up. The walk ends at the first parent that is not a View, and a null focus returns
     * false.
     */
    private fun isViewInside(root: View, focused: View?): Boolean {
        if (focused == null) return false
        var current: View? = focused
        while (current != null) {
            if (current === root) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * The clear icon shows only when the field has both focus and text, so an unfocused field
     * never offers it.
     */
    private fun updateClearIcon(editText: EditText, clearView: ImageView) {
        val hasText = !editText.text.isNullOrEmpty()
        if (editText.hasFocus() && hasText) {
            ViewVisibility.show(clearView)
        } else {
            ViewVisibility.hide(clearView)
        }
    }

    /**
     * Refreshes the clear icon on each text change and each focus change. The icon clears the
     * field, which fires the text watchers (for the nickname this also re-gates the enter button).
     * The accessibility event is posted so it is sent after the clear. The final call sets the
     * icon's initial state.
     */
    private fun bindClearableEditText(editText: EditText, clearView: ImageView) {
        val update = { updateClearIcon(editText, clearView) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = update()
        }
        editText.addTextChangedListener(watcher)
        // Setting this listener replaces any focus listener already on the field, so only this
        // update runs on focus changes.
        editText.setOnFocusChangeListener { _, hasFocus ->
            update()
        }
        clearView.setOnClickListener {
            if (!canUpdateUi()) return@setOnClickListener
            editText.setText("")
            editText.post {
                if (canUpdateUi()) {
                    // 128 = AccessibilityEvent.TYPE_VIEW_HOVER_ENTER
                    editText.sendAccessibilityEvent(128)
                }
            }
        }
        update()
    }

    private fun setupNicknameFilter() {
        // Checks the whole text an edit would produce, not just the inserted part. Example: the
        // current text is nine Han characters (18 units) and the user pastes two more; 18 + 4 = 22
        // > 20, so the filter returns "" and rejects the whole insertion. Returning null keeps the
        // edit as typed. When setText runs, dest is empty, so a too-long new text becomes empty.
        nicknameEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val inserted = source ?: return@InputFilter null
            val kept = dest ?: return@InputFilter null
            val nextNickname = StringBuilder()
                .append(kept, 0, dstart)
                .append(inserted, start, end)
                .append(kept, dend, kept.length)
                .toString()
            if (countDisplayUnits(nextNickname) <= maxNicknameDisplayUnits) {
                return@InputFilter null
            }

            // end > start means something was inserted. Deletions never go past the limit in
            // practice, but this keeps the toast to insertions.
            if (canUpdateUi() && end > start) {
                ToastUtil.showToast(getString(LayoutR.string.live_complete_info_nickname_max_toast))
            }
            ""
        })
    }

    /**
     * Keyboard hide: the margin is restored at once, and focus is cleared 500 ms later. Keyboard
     * show: that pending clear is cancelled so a fast re-show keeps focus, then the invite-code
     * adjustment runs.
     */
    private fun registerKeyboardListener() {
        keyboardHelper.attach(activity)
        keyboardHelper.setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardHidden(height: Int) {
                restoreKeyboardAdjust()
                val task = Runnable {
                    // 延迟清除焦点，确保键盘完全隐藏后再释放
                    if (canUpdateUi()) {
                        nicknameEditText.clearFocus()
                        inviteCodeEdit.clearFocus()
                    }
                    hideKeyboardTask = null
                }
                hideKeyboardTask = task
                TaskScheduler.postMainDelayed(task, 500L)
            }

            override fun onKeyboardShown(height: Int) {
                Logger.d(TAG, "keyBoardShow height=$height inviteFocus=${inviteCodeEdit.hasFocus()}")
                // 键盘出现，取消键盘隐藏的清焦任务
                hideKeyboardTask?.let { TaskScheduler.removeMain(it) }
                hideKeyboardTask = null
                onKeyboardHeightChanged(height)
            }
        })
    }

    /**
     * Cancels a pending scroll and restores the margin saved before widening. It does nothing when
     * no widening is active, so calling it twice is harmless.
     */
    private fun restoreKeyboardAdjust() {
        scrollTask?.let { TaskScheduler.removeMain(it) }
        scrollTask = null
        if (adjustingForKeyboard) {
            adjustingForKeyboard = false
            if (canUpdateUi()) {
                setBottomMargin(savedBottomMargin)
            }
        }
    }

    /**
     * Widens the scroll view's bottom margin by the part of the keyboard that overlaps it, then
     * scrolls the invite code into view. Example: root height 2000, scroll view bottom 1800, so
     * the gap is 200; an 800 px keyboard gives a shrink of 600, so a margin of 0 becomes 600. The
     * widening happens once per keyboard session because adjustingForKeyboard stays true until
     * restoreKeyboardAdjust.
     */
    private fun onKeyboardHeightChanged(keyboardHeight: Int) {
        if (keyboardHeight <= 0 || adjustingForKeyboard || !canUpdateUi()) return
        // 只为邀请码输入框聚焦的情况启用键盘适配
        if (!inviteCodeEdit.hasFocus()) return

        val rootView = getView() ?: return
        val scrollView = labelScrollView

        // 计算键盘覆盖了 ScrollView 底部多少高度
        val rootBottom = rootView.height
        if (rootBottom <= 0) return
        val bottomGap = (rootBottom - scrollView.bottom).coerceAtLeast(0)
        // 真正需要收缩的高度 = 键盘高度 - 底部间隙
        val shrinkAmount = keyboardHeight - bottomGap
        Logger.d(TAG, "adjustForInviteCodeKeyboard keyboardHeight=$keyboardHeight bottomGap=$bottomGap shrink=$shrinkAmount")

        if (shrinkAmount <= 0) return

        adjustingForKeyboard = true
        // The original margin is saved before widening so that restoreKeyboardAdjust can put it
        // back exactly.
        savedBottomMargin = getBottomMargin()

        // 将 ScrollView 底部边距增加实际收缩量
        setBottomMargin(savedBottomMargin + shrinkAmount)

        // 延迟滚动，确保 layout 完成
        val task = Runnable {
            scrollToInviteCode(scrollView)
        }
        scrollTask = task
        // The 150 ms delay lets the relayout caused by the margin change finish, so the scroll
        // view height read in scrollToInviteCode is the reduced one.
        TaskScheduler.postMainDelayed(task, 150L)
    }

    /**
     * Returns 0 when the scroll view's layout params carry no margins, which is the same case in
     * which setBottomMargin does nothing.
     */
    private fun getBottomMargin(): Int {
        val lp = labelScrollView.layoutParams
        return if (lp is ViewGroup.MarginLayoutParams) lp.bottomMargin else 0
    }

    /**
     * Assigning the params back asks for a new layout. The early return skips that work when the
     * margin is already correct.
     */
    private fun setBottomMargin(margin: Int) {
        val lp = labelScrollView.layoutParams
        if (lp !is ViewGroup.MarginLayoutParams) return
        if (lp.bottomMargin == margin) return
        lp.bottomMargin = margin
        labelScrollView.layoutParams = lp
    }

    /**
     * Scrolls so that the invite-code box's bottom plus 25 dp sits at the scroll view's bottom
     * edge. Example: box bottom 1500 px, 25 dp = 75 px at density 3, scroll view height 1200, so
     * targetScrollY = 375. A negative target is clamped to 0, meaning the box is already visible.
     */
    private fun scrollToInviteCode(scrollView: ScrollView) {
        scrollTask = null
        if (!canUpdateUi()) return
        // 确认邀请码输入框仍然聚焦，防止误触发
        if (!inviteCodeEdit.hasFocus()) return
        // 邀请码容器相对于 ScrollView 的底部坐标即可判断是否被遮挡
        val inviteCodeBottom = inviteCodeContainerView.bottom + DensityUtils.dp2px(BaseApplication.mAppInstance, 25f)
        val scrollViewHeight = scrollView.height
        val targetScrollY = inviteCodeBottom - scrollViewHeight
        val scrollViewContentHeight = scrollView.getChildAt(0)?.height
        Logger.d(TAG, "inviteCodeKeyboard scroll scrollViewHeight=$scrollViewHeight contentHeight=$scrollViewContentHeight targetScrollY=$targetScrollY")
        scrollView.smoothScrollTo(0, targetScrollY.coerceAtLeast(0))
    }

    /**
     * Shows the title-bar text once the content has scrolled past the header, that is more than 24
     * dp plus the title container's measured height. Otherwise the text is made INVISIBLE, which
     * keeps its layout space.
     */
    private fun onLabelScrollChanged(
        labelTitleContainer: View,
        titleTv: TextView,
        scrollY: Int,
        oldScrollY: Int
    ) {
        Logger.d("mc_test", "scrollY $scrollY oldScrollY $oldScrollY")
        if (scrollY >= DensityUtils.dp2px(BaseApplication.mAppInstance, 24f) + labelTitleContainer.measuredHeight) {
            ViewVisibility.show(titleTv)
        } else {
            titleTv.visibility = View.INVISIBLE
        }
    }

    /**
     * Dispatches the finish callback on every tap and marks it sent, so destroy will not send it
     * again.
     */
    private fun onSkipClicked(view: View) {
        finishNotified = true
        callbackFinish?.dispatch(CompleteUserInfoFragment::class.java, fid)
    }

    /**
     * The config value is a JSON object whose optional booleans birthday, tag and skip override
     * the current flags. A missing key keeps the current value. Blank or unparsable config leaves
     * all three false, which hides skip and the birthday rows and turns tags off.
     */
    private fun loadConfig() {
        val configValue = ConfigCenterImpl.getInstance().getStringOrDefault(
            "live",
            "show_complete_user_info_config",
            ""
        )
        if (!configValue.isNullOrBlank()) {
            try {
                val json = JSONObject(configValue)
                birthdayEnabled = json.optBoolean("birthday", birthdayEnabled)
                tagsEnabled = json.optBoolean("tag", tagsEnabled)
                skipEnabled = json.optBoolean("skip", skipEnabled)
            } catch (e: Exception) {
                Logger.d(TAG, "parse show_complete_user_info_config fail: $e")
            }
        }
        skipView.visibility = if (skipEnabled) View.VISIBLE else View.GONE
        birthdayTitleView.visibility = if (birthdayEnabled) View.VISIBLE else View.GONE
        birthdayBoxView.visibility = if (birthdayEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Both invite-code views follow one argument flag; a missing arguments bundle counts as false.
     */
    private fun updateInviteCodeVisibility() {
        val hasInviteCodeBind = arguments?.getBoolean(KEY_HAS_INVITE_CODE_BIND, false) == true
        val visibility = if (hasInviteCodeBind) View.VISIBLE else View.GONE
        inviteCodeTitleView.visibility = visibility
        inviteCodeContainerView.visibility = visibility
    }

    /**
     * Every bound click first drops input focus and the keyboard, so pickers and dialogs never
     * open over a showing keyboard.
     */
    private fun bindClickAction(clickTarget: View, action: () -> Unit) {
        clickTarget.setOnClickListener {
            clearInputFocus()
            action()
        }
    }

    /**
     * Returns early unless one of the two fields holds focus, so a click while nothing is focused
     * does not call hideSoftInput.
     */
    private fun clearInputFocus() {
        if (!canUpdateUi()) return
        if (!nicknameEditText.hasFocus() && !inviteCodeEdit.hasFocus()) return
        nicknameEditText.clearFocus()
        inviteCodeEdit.clearFocus()
        KeyboardUtils.hideSoftInput(requireContext(), nicknameEditText)
    }

    private fun onAvatarClick() {
        showAvatarSourceDialog()
    }

    private fun onAvatarCameraClick() {
        showAvatarSourceDialog()
    }

    /**
     * fromPhoto true asks for the permission and then starts capture; false goes straight to the
     * gallery picker. A denied permission only shows a toast.
     */
    private fun onAvatarSourceChosen(fromPhoto: Boolean, type: Int) {
        if (!fromPhoto) {
            pickImageFromGallery(type)
        } else {
            checkImagePermission(object : IMainFunctionAction.PermissionCallback {
                override fun onGranted() {
                    if (canUpdateUi()) takePhoto(type)
                }

                override fun onDenied(noRejectPermiss: Map<String, Int>) {
                    ToastUtil.showToast(R.string.host_deny_perm_read_sdcard)
                }
            })
        }
    }

    /**
     * Picks from the gallery, crops, then starts the upload. A null result from createCropOptions
     * ends the flow before anything opens.
     */
    private fun pickImageFromGallery(type: Int) {
        val cropOptions = createCropOptions(type) ?: return
        ImageCropUtil.pickCropImage(
            activity,
            this,
            object : ImageCropUtil.CropCallback {
                override fun onSuccess(imageFilePath: String, imageScaleCropped: Boolean) {
                    imagePath = imageFilePath
                    startAvatarUploadForPath(imageFilePath, type)
                }

                override fun onFail(message: String) {
                    ToastUtil.showToast(message)
                }
            },
            cropOptions
        )
    }

    /**
     * Same path as pickImageFromGallery but through the camera capture.
     */
    private fun takePhoto(type: Int) {
        val cropOptions = createCropOptions(type) ?: return
        ImageCropUtil.captureCropImage(
            activity,
            this,
            object : ImageCropUtil.CropCallback {
                override fun onSuccess(imageFilePath: String, imageScaleCropped: Boolean) {
                    imagePath = imageFilePath
                    startAvatarUploadForPath(imageFilePath, type)
                }

                override fun onFail(message: String) {
                    ToastUtil.showToast(message)
                }
            },
            cropOptions
        )
    }

    /**
     * Only type 0 (the avatar, the only type passed in) gets options, a 640 x 640 crop. Any other
     * type returns null, and the callers then stop.
     */
    private fun createCropOptions(type: Int): CropOptions? {
        if (type != 0) return null
        return CropOptions.CropOptionsBuilder()
            .setOutputX(maxImageSize)
            .setOutputY(maxImageSize)
            .build()
    }

    /**
     * Needs a logged-in user and a usable UI. It reuses the loading dialog if one is already
     * shown, lets back or an outside tap dismiss it, and uploads only when the file exists. The
     * compressor callback ignores its arguments and uploads imageFile.
     */
    private fun startAvatarUploadForPath(imageFilePath: String?, type: Int) {
        if (!UserInfoManager.isLoggedIn()) return
        if (!canUpdateUi()) return
        if (loadingDialog == null) {
            loadingDialog = DelayedProgressDialog(activity)
        }
        loadingDialog?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        loadingDialog?.setCanceledOnTouchOutside(true)
        loadingDialog?.setTitle("上传")
        loadingDialog?.setMessage("上传中")
        loadingDialog?.showDelayed()
        if (imageFilePath != null) {
            val imageFile = File(imageFilePath)
            if (imageFile.exists()) {
                ImageCompressor.compressUri(Uri.fromFile(imageFile), true) { _, _ ->
                    uploadAvatar(imageFile, type)
                }
            }
        }
    }

    /**
     * Uploads the single image under the header business type. The result comes back through
     * UploadCallback, which holds this fragment weakly.
     */
    private fun uploadAvatar(imageFile: File, type: Int) {
        val pathList: MutableList<String> = ArrayList()
        pathList.add(imageFile.absolutePath)
        UploadController(
            UploadCallback(type, this),
            BusinessType.header.name,
            pathList,
            true
        ).startUpload()
    }

    /**
     * Shows the new image, closes the loading dialog and removes the cached crop file. The dialog
     * is closed even when the UI can no longer update.
     */
    private fun onAvatarUploaded(imagePath: String?) {
        if (canUpdateUi()) {
            ImageManager.getInstance(context).displayImageDefault(
                avatarView,
                imagePath,
                LiveDrawableIds.host_common_default_avatar_pink
            )
        }
        dismissLoadingDialog()
        deleteCachedImage()
    }

    /**
     * Cancels the dialog and drops it, so the next upload builds a fresh one.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }

    /**
     * Deletes the file only when the path contains the fixed substring checked below; any other
     * path is never touched. Null or empty paths return early.
     */
    private fun deleteCachedImage() {
        if (imagePath.isNullOrEmpty() || imagePath!!.contains("com.obratec.live").not()) return
        val file = File(imagePath!!)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * The default date is today minus 18 years, and the maximum selectable date is December 31 of
     * that same year. For example, if the current year is Y, any date up to Y-18-12-31 can be
     * picked, so AgeVerifier.isAdult makes the final accept or reject call. The minimum date is
     * 1900-01-01.
     */
    private fun showBirthdayPicker() {
        val locale = Locale.CHINA
        // 计算 18 年前的日期，作为默认选中日期和最大可选日期的基准
        val maxLimitCalendar = Calendar.getInstance(locale).apply {
            add(Calendar.YEAR, -18)
        }

        // 如果用户没填，默认显示 18 年前的那天
        val showYear = if (birthYear > 0) birthYear else maxLimitCalendar.get(Calendar.YEAR)
        // A stored month of 0 (January) counts as set, so the check is >= 0 rather than > 0.
        val showMonth =
            if (birthMonth >= 0) birthMonth else maxLimitCalendar.get(Calendar.MONTH)
        val showDay = if (birthDay > 0) birthDay else maxLimitCalendar.get(Calendar.DAY_OF_MONTH)

        // 设置最小日期 1900-01-01
        val minDateCalendar = Calendar.getInstance(locale).apply {
            set(1900, Calendar.JANUARY, 1, 0, 0, 0)
        }

        // 最大可选日期为 18 年前那一年的 12 月 31 日
        maxLimitCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        maxLimitCalendar.set(Calendar.DAY_OF_MONTH, 31)

        val dialog = DatePickerDialog(
            requireContext(),
            StyleIds.datePickerDialog,
            { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                // isAdult 作为最后一道校验
                if (AgeVerifier.isAdult(year, month, dayOfMonth)) {
                    birthYear = year
                    birthMonth = month
                    birthDay = dayOfMonth
                    // birthMonth stays zero-based; +1 is only for display. Example: picking March
                    // stores 2 and shows 03.
                    birthdayView.text = String.format(Locale.CHINA, "%04d/%02d/%02d", birthYear, birthMonth + 1, birthDay)
                    updateSubmitButton()
                } else {
                    ToastUtil.showToast("星听仅支持18岁以上用户使用")
                }
            },
            showYear,
            showMonth,
            showDay
        )

        // 设置最小和最大限制
        dialog.datePicker.minDate = minDateCalendar.timeInMillis
        dialog.datePicker.maxDate = maxLimitCalendar.timeInMillis

        // Closing the picker drops any nickname focus on the next frame, so the keyboard does not
        // reappear.
        dialog.setOnDismissListener { clearFocusLater() }
        dialog.show()
    }

    private fun clearFocusLater() {
        // post 到下一帧再处理
        val view = getView() ?: return
        view.post {
            if (!canUpdateUi()) return@post
            nicknameEditText.clearFocus()
            KeyboardUtils.hideSoftInput(requireContext(), nicknameEditText)
        }
    }

    /**
     * updateLabelTags runs before the gender is stored. Its same-gender check therefore compares
     * against the gender selected before this tap, so tapping the current gender again keeps the
     * tag grid and its selections.
     */
    private fun onMaleClick() {
        updateLabelTags(Gender.MALE)
        setGenderAndRefresh(Gender.MALE)
        updateSubmitButton()
    }

    private fun onFemaleClick() {
        updateLabelTags(Gender.FEMALE)
        setGenderAndRefresh(Gender.FEMALE)
        updateSubmitButton()
    }

    private fun setGenderAndRefresh(gender: Gender) {
        selectedGender = gender
        updateGenderViews()
    }

    /**
     * Rebuilds the tag grid for selectGender and clears the selections. Tags with gender 1 appear
     * for male and tags with gender 2 for female; any other value is never shown. If the catalogue
     * is still empty it requests the tags and returns, and the response calls back here with the
     * stored gender.
     */
    private fun updateLabelTags(selectGender:Gender) {
        if (tagsEnabled.not()) return

        // 如果已经填充过卡片 & 仍然是当前选中的性别状态，此时不需要更新
        if (labelFlowView.childCount > 0 && selectedGender == selectGender) {
            return
        }

        if (labelTags.isEmpty()) {
            loadProfileTags()
            return
        }

        selectedTags.clear()
        ViewVisibility.show(labelTitle)
        labelFlowView.removeAllViews()
        ViewVisibility.show(labelFlowView.parent as View)
        ViewVisibility.show(labelFlowView)
        for (tag in labelTags) {
            if (tag.gender == 1 && selectGender == Gender.MALE) {
                labelFlowView.addView(createTagView(tag))
            } else if (tag.gender == 2 && selectGender == Gender.FEMALE) {
                labelFlowView.addView(createTagView(tag))
            }
        }
        labelTitle.text = "选择你的标签（0/$maxTagCount）"
    }

    /**
     * Styles both gender buttons from selectedGender. When it is null, both use the unselected
     * background and gray text.
     */
    private fun updateGenderViews() {
        val isMale = selectedGender == Gender.MALE
        val isFemale = selectedGender == Gender.FEMALE
        maleGenderView.background = createGenderBackground(isMale, false)
        femaleGenderView.background = createGenderBackground(isFemale, true)
        maleGenderView.setTextColor(
            if (isMale) Color.parseColor("#00BBFF")
            else ContextCompat.getColor(mContext, HostColorIds.live_color_8d8d91)
        )
        femaleGenderView.setTextColor(
            if (isFemale) Color.parseColor("#FF84CA")
            else ContextCompat.getColor(mContext, HostColorIds.live_color_8d8d91)
        )
    }

    private fun onRandomNameIconClick() {
        refreshRandomName()
    }

    private fun onRandomNameTextClick() {
        refreshRandomName()
    }

    /**
     * Spins the dice icon and fetches a new nickname; the two calls are independent.
     */
    private fun refreshRandomName() {
        startRandomNameAnimation()
        loadRandomNickname()
    }

    /**
     * One full turn over the first 60% of the second, then a wobble between 345 and 375 degrees
     * that settles at 360. The rotation is reset to 0 first so every tap starts from the same
     * angle.
     */
    private fun startRandomNameAnimation() {
        randomNameIv.rotation = 0f
        val keyframe1 = Keyframe.ofFloat(0.6f, 360f)
        val keyframe2 = Keyframe.ofFloat(0.7f, 375f)
        val keyframe3 = Keyframe.ofFloat(0.78f, 345f)
        val keyframe4 = Keyframe.ofFloat(0.86f, 375f)
        val keyframe5 = Keyframe.ofFloat(0.93f, 345f)
        val keyframe6 = Keyframe.ofFloat(1f, 360f)
        val holder = PropertyValuesHolder.ofKeyframe(
            "rotation",
            Keyframe.ofFloat(0f, 0f),
            keyframe1,
            keyframe2,
            keyframe3,
            keyframe4,
            keyframe5,
            keyframe6
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(randomNameIv, holder)
        animator.duration = 1000
        animator.start()
    }

    private fun onBirthdayClick() {
        showBirthdayPicker()
    }

    private fun onEnterClick(view: View) {
        clearInputFocus()
        submitProfileForm()
    }

    /**
     * The checks run in this order and the first failing one stops the submit. An empty field
     * falls back to the loaded profile's nickname. A missing gender or birthday returns without a
     * toast; the disabled enter button normally prevents that case.
     */
    private fun submitProfileForm() {
        val nickname = nicknameEditText.text?.toString()?.trim()
            .orEmpty().ifEmpty { userProfile?.nickname ?: "" }
        if (nickname.isEmpty()) {
            ToastUtil.showFailToast("请输入昵称")
            return
        }

        if (!hasAvatar()) {
            ToastUtil.showFailToast("请上传头像")
            return
        }

        if (selectedGender == null) {
            return
        }

        if (birthdayEnabled && (birthYear <= 0 || birthMonth < 0 || birthDay <= 0)) {
            return
        }
        // An empty invite code is allowed and skips the bind step. A non-empty one shorter than 8
        // characters is rejected; longer ones are left for the server to check.
        val inviteCode = inviteCodeEdit.text?.toString()?.trim().orEmpty()
        if (inviteCode.isNotEmpty() && inviteCode.length < minInviteCodeLength) {
            ToastUtil.showFailToast("邀请码格式不正确")
            return
        }
        val activity = activity ?: return
        if (saveDialog == null) {
            saveDialog = DelayedProgressDialog(activity).apply {
                setMessage("正在保存...")
            }
        }
        // The save dialog stays open across the bind, nonce and update requests. Every failure
        // branch, and the final update response, closes it.
        saveDialog?.show()
        if (inviteCode.isNotEmpty()) {
            bindInviteCode(inviteCode, nickname)
        } else {
            requestNonceAndSubmit(nickname)
        }
    }

    /**
     * An avatar counts as present if a new upload id exists or the loaded profile already has a
     * logo URL.
     */
    private fun hasAvatar(): Boolean {
        return uploadId > 0L || !userProfile?.logoFriendly.isNullOrEmpty()
    }

    /**
     * Looks only at the field, while submitProfileForm can fall back to the profile nickname. An
     * empty field therefore disables the button even when the profile has a name.
     */
    private fun hasNickname(): Boolean {
        return nicknameEditText.text?.toString()?.trim().orEmpty().isNotEmpty()
    }

    /**
     * Example: with birthday enabled, a gender chosen, a nickname typed and a profile avatar, but
     * birthDay still -1, the button stays disabled.
     */
    private fun updateSubmitButton() {
        val hasValidBirthday = !birthdayEnabled || (birthYear > 0 && birthMonth >= 0 && birthDay > 0)
        enterButton.isEnabled = selectedGender != null && hasValidBirthday && hasNickname() && hasAvatar()
    }

    /**
     * On success it shows the server message, or a default one when the message is blank, and
     * continues to the nonce request. On error the save stops with the dialog closed.
     */
    private fun bindInviteCode(inviteCode: String, nickname: String) {
        InviteCodeRepository.consumeInviteCode(inviteCode, object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                if (!canUpdateUi()) {
                    dismissSaveDialog()
                    return
                }
                val message = when {
                    data.isNullOrBlank() -> "邀请码绑定成功"
                    else -> data
                }
                ToastUtil.showToast(message)
                requestNonceAndSubmit(nickname)
            }

            override fun onError(code: Int, message: String?) {
                dismissSaveDialog()
                if (!canUpdateUi()) return
                ToastUtil.showFailToast(message ?: "($code) 邀请码绑定失败")
            }
        })
    }

    /**
     * A null or empty nonce is treated as a failure. The nonce is needed to build the signed
     * parameters in submitProfile.
     */
    private fun requestNonceAndSubmit(nickname: String) {
        CommonRequestM.doGetNonce(object : ResultCallback<String?> {
            override fun onSuccess(nonce: String?) {
                if (!canUpdateUi()) {
                    dismissSaveDialog()
                    return
                }
                if (nonce.isNullOrEmpty()) {
                    dismissSaveDialog()
                    ToastUtil.showFailToast("获取凭证失败，请稍后重试")
                    return
                }
                submitProfile(nonce, nickname)
            }

            override fun onError(code: Int, message: String?) {
                dismissSaveDialog()
                if (!canUpdateUi()) return
                ToastUtil.showFailToast(message ?: "请稍后重试")
            }
        })
    }

    private fun submitProfile(nonce: String, nickname: String) {
        // The !! relies on submitProfileForm having already returned when no gender was selected.
        val genderStr = when (selectedGender!!) {
            Gender.MALE -> "male"
            Gender.FEMALE -> "female"
        }
        // The signed map and the JSON body carry the same values. The month is sent one-based in
        // both, and birthday fields and uploadId are added only when birthday is enabled or an
        // upload exists.
        val params = HashMap<String, String>(8)
        params["nickname"] = nickname
        params["gender"] = genderStr
        if (birthdayEnabled) {
            params["birthYear"] = birthYear.toString()
            params["birthMonth"] = (birthMonth + 1).toString()
            params["birthDay"] = birthDay.toString()
        }
        if (uploadId > 0) {
            params["uploadId"] = uploadId.toString()
        }
        params["nonce"] = nonce
        // The signature covers nickname, gender, the optional birthday and uploadId, and the
        // nonce. tags is not part of the signed params. The second argument depends on whether
        // ConfigDefaults.configVersion is 1.
        val signature = LoginEncryptUtil.getInstance()
            .buildEncryptedQuery(BaseApplication.getMyApplicationContext(), 1 != ConfigDefaults.configVersion, params)
        params["signature"] = signature

        // Fields left null, such as the birthday parts when birthday is off, are the ones not set
        // above.
        val updateObject = ProfileUpdateObject()
        updateObject.nickname = nickname
        updateObject.gender = genderStr
        if (birthdayEnabled) {
            updateObject.birthYear = birthYear
            updateObject.birthMonth = birthMonth + 1
            updateObject.birthDay = birthDay
        }
        if (uploadId > 0) {
            updateObject.uploadId = uploadId
        }
        updateObject.nonce = nonce
        updateObject.signature = signature!!
        // Tag ids go in the order they were selected, because selectedTags keeps insertion order.
        updateObject.tags = selectedTags.keys.map { it.id }.toMutableList()

        val rawParams = CommonRequestM.sGson.toJson(updateObject)
        CommonRequestM.updateProfile(rawParams, object : ResultCallback<String?> {
            // The save counts as successful only when the body parses as BaseModel with ret 0. It
            // then clears uploadId, updates the cached profile and dispatches the finish callback.
            // An empty body, another ret value or a parse exception shows a failure toast.
            override fun onSuccess(data: String?) {
                dismissSaveDialog()
                if (!canUpdateUi()) return
                if (data.isNullOrEmpty()) {
                    ToastUtil.showFailToast("保存失败")
                    return
                }
                try {
                    val model = Gson().fromJson(data, BaseModel::class.java)
                    if (model == null || model.ret != 0) {
                        ToastUtil.showFailToast(model?.msg ?: "保存失败")
                        return
                    }
                    uploadId = 0L
                    saveNicknameLocally(nickname)
                    ToastUtil.showToast(model.msg.takeIf { !it.isNullOrEmpty() } ?: "信息已完善")
                    finishNotified = true
                    callbackFinish?.dispatch(CompleteUserInfoFragment::class.java, fid)
                } catch (e: Exception) {
                    ToastUtil.showFailToast("数据解析异常")
                }
            }

            override fun onError(code: Int, message: String?) {
                dismissSaveDialog()
                if (!canUpdateUi()) return
                ToastUtil.showFailToast(message?: "请稍后重试")
            }
        })
    }

    private fun dismissSaveDialog() {
        saveDialog?.dismiss()
        saveDialog = null
    }

    /**
     * Mirrors the saved values into the loaded profile, with gender 1 for male and 2 otherwise and
     * a one-based month, and passes it to UserInfoManager. Without a loaded profile nothing is
     * stored locally.
     */
    private fun saveNicknameLocally(nickname: String) {
        val profile = userProfile ?: return
        profile.nickname = nickname
        profile.gender = if (selectedGender == Gender.MALE) 1 else 2
        if (birthdayEnabled) {
            profile.birthYear = birthYear
            profile.birthMonth = birthMonth + 1
            profile.birthDay = birthDay
        }
        UserInfoManager.getCurrentInstance().onProfileLoaded(profile, false)
    }

    /**
     * Shows the loading state, then OK or a network error. A null profile is stored in userProfile
     * as well, which leaves hasAvatar and the nickname fallback with nothing to use.
     */
    private fun loadUserProfile() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        CommonRequestM.getMineUserProfile(object : ResultCallback<UserProfile?> {
            override fun onSuccess(data: UserProfile?) {
                userProfile = data
                if (data == null) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    ToastUtil.showFailToast("请稍后再试")
                    return
                }
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                uploadId = 0L
                UserInfoManager.getCurrentInstance().onProfileLoaded(data, false)
                onProfileLoaded(data)
            }

            override fun onError(code: Int, message: String?) {
                onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                ToastUtil.showFailToast(message?: "请稍后再试")
            }
        })
    }

    /**
     * Prefills the form from the server profile. The nickname is cut to the unit limit first,
     * because setText passes through the length filter, which would replace an over-long name with
     * empty text. The birthday is taken only when all three parts are positive, and its month is
     * converted to zero-based. A gender other than 1 or 2 clears the selection.
     */
    private fun onProfileLoaded(data: UserProfile) {
        startAvatarUpload(data)
        val nickname = data.nickname
        if (!TextUtils.isEmpty(nickname)) {
            setNicknameText(truncateToDisplayUnits(nickname!!, maxNicknameDisplayUnits))
        }

        val profileBirthYear = data.birthYear
        val profileBirthMonth = data.birthMonth
        val profileBirthDay = data.birthDay
        if (profileBirthYear > 0 && profileBirthMonth > 0 && profileBirthDay > 0) {
            birthYear = profileBirthYear
            birthMonth = profileBirthMonth - 1
            birthDay = profileBirthDay
            birthdayView.text = String.format(Locale.CHINA,"%04d/%02d/%02d", birthYear, birthMonth + 1, birthDay)
        }
        val gender = data.gender
        if (gender == 1) {
            setGenderAndRefresh(Gender.MALE)
        } else if (gender == 2) {
            setGenderAndRefresh(Gender.FEMALE)
        } else {
            selectedGender = null
            updateGenderViews()
        }
        updateSubmitButton()
    }

    /**
     * The fetched name is set through the same length filter, so a name over 20 units ends up as
     * empty text. The nickname watcher then re-gates the button.
     */
    private fun loadRandomNickname() {
        CommonRequestM.getRandomNickName(object : ResultCallback<RandomNickNameData?> {
            override fun onSuccess(data: RandomNickNameData?) {
                if (!canUpdateUi()) return
                val nickName = data?.nickName

                if (TextUtils.isEmpty(nickName)) {
                    ToastUtil.showFailToast("获取昵称失败，请重试")
                    return
                }
                nicknameEditText.setText(nickName)
            }

            override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                ToastUtil.showFailToast(message?: "获取昵称失败，请重试")
            }
        })
    }

    /**
     * Puts the cursor at the end of the text that was actually kept after filtering.
     */
    private fun setNicknameText(text: CharSequence) {
        nicknameEditText.setText(text)
        nicknameEditText.setSelection(nicknameEditText.text?.length ?: 0)
    }

    /**
     * Displays the profile's logo at 96 dp square, with the default avatar as placeholder.
     */
    private fun startAvatarUpload(data: UserProfile) {
        ImageManager.getInstance(context).displayImageWithSize(
            avatarView,
            data.logoFriendly,
            LiveDrawableIds.host_common_default_avatar_pink,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 96f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 96f)
        )
    }

    /**
     * A successful non-empty response replaces the catalogue, and the grid is rebuilt only if a
     * gender is already selected. An empty success keeps the old list.
     */
    private fun loadProfileTags() {
        CommonRequestM.getUserProfileTags(object : ResultCallback<List<ProfileTag>?> {
            override fun onSuccess(data: List<ProfileTag>?) {
                if (!data.isNullOrEmpty()) {
                    labelTags.clear()
                    labelTags.addAll(data)
                }
                if (selectedGender != null && labelTags.isNotEmpty()) {
                    selectedTags.clear()
                    updateLabelTags(selectedGender!!)
                }
            }

            override fun onError(code: Int, message: String?) {
                Logger.d("mc_test", "requestProfileTags error $code $message")
                // On error, and only when that debug group is enabled and the catalogue is empty,
                // the catalogue is filled with 40 generated tags whose gender alternates between 1
                // and 2. The grid is not rebuilt here; the next gender tap builds it.
                if (
                    DebugManager.isEnabledInGroup("mock注册标签", "1v1")
                    && labelTags.isEmpty()
                    ) {
                    while (labelTags.size < 40) {
                        labelTags.add(ProfileTag(labelTags.size, "标签" + labelTags.size, labelTags.size % 2 + 1))
                    }
                }
            }
        })
    }

    /**
     * Always uses type 0, which is the only type that gets crop options.
     */
    private fun showAvatarSourceDialog() {
        val dialog = SelectPhotoDialogFragment.newInstance(0)
        dialog.setDismissCallback(object : SelectPhotoDialogFragment.DismissCallback {
            override fun onDismiss(fromPhoto: Boolean) {
                onAvatarSourceChosen(fromPhoto, 0)
            }
        })
        dialog.show(childFragmentManager, "SelectPhotoDialogFragment")
    }

    /**
     * Wraps each tag in a padded container so the tags get spacing inside the flow layout. The tag
     * object is stored on the text view for toggleTagSelection to read back.
     */
    private fun createTagView(profileTag: ProfileTag): View {
        val container = LinearLayout(activity)
        container.setPadding(0, DensityUtils.dp2px(BaseApplication.mAppInstance, 8f), DensityUtils.dp2px(BaseApplication.mAppInstance, 8f), 0)
        val textView = TextView(activity).apply {
            setTextColor(Color.parseColor("#8d8d91"))
            setPadding(DensityUtils.dp2px(BaseApplication.mAppInstance, 12f), DensityUtils.dp2px(BaseApplication.mAppInstance, 5f), DensityUtils.dp2px(BaseApplication.mAppInstance, 12f), DensityUtils.dp2px(BaseApplication.mAppInstance, 5f))
            textSize = 13F
            setBackgroundResource(LiveDrawableIds.livecomm_white_corner_16)
            layoutParams
            setTag(ViewIds.framework_view_holder_data, profileTag)
            text = profileTag.tag
        }
        container.addView(textView)
        bindClickAction(textView) { toggleTagSelection(textView) }
        return container
    }

    /**
     * Tapping a selected tag removes it. Tapping an unselected tag adds it unless three are
     * already selected. Example: with 3 selected, a fourth tap only shows the toast, and the title
     * stays at 3/3.
     */
    private fun toggleTagSelection(view: TextView) {
        val profileTag = view.getTag(ViewIds.framework_view_holder_data) as? ProfileTag ?: return
        if (selectedTags.containsKey(profileTag)) {
            setTagSelected(view, false)
            selectedTags.remove(profileTag)
        } else {
            if (selectedTags.size >= maxTagCount) {
                ToastUtil.showFailToast("最多只能选择3个标签")
                return
            }
            setTagSelected(view, true)
            selectedTags[profileTag] = true
        }
        labelTitle.text = "选择你的标签（${selectedTags.size}/$maxTagCount）"
    }

    /**
     * Selected tags use the current gender's colors: female pink, otherwise blue, including when
     * no gender is set. Unselected tags use the gray text and white background.
     */
    private fun setTagSelected(textView: TextView, select: Boolean) {
            if (select) {
                textView.background = createGenderBackground(true, selectedGender == Gender.FEMALE)
                textView.setTextColor(
                    if (selectedGender == Gender.MALE) Color.parseColor("#00BBFF")
                    else Color.parseColor("#FF84CA")
                )
            } else {
                textView.background = createGenderBackground(false, selectedGender == Gender.FEMALE)
                textView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        HostColorIds.live_color_8d8d91
                    )
                )
            }
        }

    /**
     * Each UTF-16 char is classified on its own: HAN costs 2 and anything else 1. Example: "ab"
     * plus two Han characters gives 1 + 1 + 2 + 2 = 6. Null or empty text gives 0.
     */
    private fun countDisplayUnits(text: CharSequence?): Int {
        if (text.isNullOrEmpty()) return 0
        var units = 0
        for (ch in text) {
            units += if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) 2 else 1
        }
        return units
    }

    /**
     * Keeps whole chars up to the limit and stops at the first char that would pass it. Example:
     * eleven Han characters with a limit of 20 keep the first ten (20 units).
     */
    private fun truncateToDisplayUnits(text: String, maxUnits: Int): String {
        if (TextUtils.isEmpty(text)) return ""

        val builder = StringBuilder()
        var units = 0
        for (ch in text) {
            units += if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) 2 else 1
            if (units > maxUnits) break
            builder.append(ch)
        }
        return builder.toString()
    }

    /**
     * Unselected backgrounds are white with a white stroke, so they show no outline. Selected
     * backgrounds use the pink or blue stroke and a light fill of the same hue. The corner radius
     * is 24 dp and the stroke 1.5 dp, truncated to whole pixels; at density 3 that is 72 px and 4
     * px.
     */
    private fun createGenderBackground(selected: Boolean, female: Boolean): GradientDrawable {
        val strokeColor = when {
            !selected -> Color.parseColor("#FFFFFF")
            female -> Color.parseColor("#FF84CA")
            else -> Color.parseColor("#00BBFF")
        }
        val fillColor = when {
            !selected -> Color.parseColor("#FFFFFF")
            female -> Color.parseColor("#FFF2F8")
            else -> Color.parseColor("#EFF8FF")
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dpToPx(24f)
            setColor(fillColor)
            setStroke(dpToPx(1.5f).toInt(), strokeColor)
        }
    }

    /**
     * Scales dp by the current display density, with no rounding.
     */
    private fun dpToPx(value: Float): Float = value * resources.displayMetrics.density

    /**
     * The avatar upload's outcome: the first uploaded item's id becomes the profile's uploadId (sent
     * with the form) and the picked image is shown; a failure or the captcha step closes the
     * progress dialog.
     */
    private class UploadCallback(private val type: Int, fragment: CompleteUserInfoFragment) :
        UploadController.UploadCallback {
        /**
         * Holds the fragment weakly, so every callback returns early once the fragment has been
         * collected.
         */
        private val fragmentRef = java.lang.ref.WeakReference(fragment)

        /**
         * The captcha step closes the progress dialog but does not cancel the upload.
         */
        override fun onCaptchaStart() {
            val fragment = fragmentRef.get() ?: return
            if (fragment.canUpdateUi()) {
                fragment.dismissLoadingDialog()
            }
        }

        /**
         * Uses the first returned item. No item shows a failure toast and closes the dialog. Only
         * type 0 stores the upload id, shows the image and re-checks the enter button.
         */
        override fun onRetryUpload(items: MutableList<UploadItem>?) {
            val fragment = fragmentRef.get() ?: return
            val item = items?.firstOrNull()
            if (item == null) {
                ToastUtil.showToast("上传失败，请稍后再试")
                fragment.dismissLoadingDialog()
                return
            }
            if (type == 0) {
                fragment.uploadId = item.uploadId
                fragment.onAvatarUploaded(fragment.imagePath)
                fragment.updateSubmitButton()
            }
        }

        /**
         * Closes the dialog, removes the cached crop and shows the server message, but only while
         * the UI can still update.
         */
        override fun onUploadError(code: Int, msg: String?) {
            val fragment = fragmentRef.get() ?: return
            if (fragment.canUpdateUi()) {
                fragment.dismissLoadingDialog()
                fragment.deleteCachedImage()
                ToastUtil.showToast(msg)
            }
        }
    }

    private enum class Gender {
        MALE,
        FEMALE
    }

    @Keep
    private class ProfileUpdateObject {
        var nickname = ""
        var gender: String? = ""
        var nonce = ""
        var signature = ""
        var birthYear: Int? = null
        var birthMonth: Int? = null
        var birthDay: Int? = null
        var uploadId: Long? = null
        var tags: List<Int> = ArrayList()
    }

}
