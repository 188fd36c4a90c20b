/*
 * Shows and hides the bottom text input of a 1v1 room, together with a full-size overlay view
 * placed directly beneath it in the same parent, so that a touch elsewhere dismisses the input.
 * When hidden, the layout is removed from its parent after its parent and layout params are saved;
 * showInputLayout later re-adds it with them. Keyboard and emotion-panel callbacks arrive in
 * onKeyboardStateChanged, which decides whether to keep or hide the input. Each state change, and
 * each sent comment, is reported to the InputHost component.
 */
package live.input

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.mediapath.DrabeVanViewUtil
import text.StringUtils
import app.stats2.ToastUtil
import com.obratec.live.velralix.fragment.room.components.input.Live1v1InputLayout
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.view.other.EmotionSelector
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

/**
 * 1v1直播间文本输入组件
 * 管理底部输入框、表情面板和触摸遮罩层的显示/隐藏
 */
class Live1v1InputComponent : RoomDataComponent<Live1v1RoomDetail>(), EmotionSelector.KeyboardStateListener {

    companion object {
        private const val TAG = "Live1v1InputComponent"
        /**
         * Checked against the untrimmed content length; the toast text repeats 140, so both must
         * change together.
         */
        private const val MAX_COMPLAINT_LENGTH = 140
        private const val MAX_INPUT_LINES = 5
    }

    /** 输入框布局 */
    private var inputLayout: Live1v1InputLayout? = null

    /** 输入框是否已显示 */
    private var inputShown = false

    /** 触摸遮罩层 */
    private var touchOverlay: View? = null

    /** 输入框容器父视图 */
    private var parentContainer: ViewGroup? = null

    /** 是否显示了表情面板 */
    private var showPanel = false

    /** 保存输入框原始的布局参数，用于重新添加时恢复 */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // The inflated item is used as the input layout; any other non-null type throws
        // ClassCastException here.
        inputLayout = selectedItem as Live1v1InputLayout?
        inputLayout?.setMaxLines(MAX_INPUT_LINES)
        inputLayout?.setAutoEnableSend(false)
        setupListeners()
        applyFitsSystemWindows(true)
    }

    override fun onResume() {
        super.onResume()
        inputLayout?.onResume()
    }

    override fun onPause() {
        super.onPause()
        inputLayout?.onPause()
    }

    /**
     * 设置各种监听器
     */
    private fun setupListeners() {
        inputLayout?.setKeyboardListener(this)

        inputLayout?.setOnSendButtonClickListener(object : EmotionSelector.OnSendButtonClickListener {
            override fun onSendClick(view: View?, content: CharSequence?) {
                // Whitespace-only text is rejected by the trim check, but the length limit counts
                // the untrimmed text. For example, 139 characters plus two trailing spaces make
                // 141 and are refused.
                if (TextUtils.isEmpty(StringUtils.trim(content.toString()).toString())) {
                    ToastUtil.showToast("内容不能为空")
                } else if (content!!.length > MAX_COMPLAINT_LENGTH) {
                    ToastUtil.showToast("评论最多140个字哦~")
                } else {
                    sendComment(content.toString())
                }
            }
        })

        // A visible emotion panel is handled as keyboard hidden with the panel open, so the input
        // stays up and the host keeps it visible.
        inputLayout?.setEmotionListener { visibility ->
            if (visibility == View.VISIBLE) {
                // 表情面板显示时按软键盘收起、表情面板展开处理
                onKeyboardStateChanged(false, true)
            }
        }
    }

    /**
     * 显示输入框。
     * 必要时将 inputLayout 重新添加到父容器中，并弹出软键盘。
     */
    private fun showInputLayout() {
        // Nothing can be shown before onViewCreated assigns the layout.
        if (inputLayout == null) {
            return
        }
        // 如果 inputLayout 不在视图树中，重新添加
        if (inputLayout!!.parent == null && parentContainer != null && savedLayoutParams != null) {
            // This only runs after hideInput saved the params. On the first show the layout is
            // still in its inflated parent, so it is skipped.
            parentContainer!!.addView(inputLayout, savedLayoutParams)
        }
        // The overlay index is taken from the layout's position, so this must follow the re-attach
        // above.
        ensureOverlay()
        inputLayout!!.onResume()
        inputLayout!!.setVisibility(View.VISIBLE)
        inputLayout!!.toggleSoftInput()
        ViewUtils.showViews(touchOverlay)
    }

    /**
     * 请求显示输入框，未登录时先跳转登录。
     */
    fun requestInput() {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(getActivityContext())
            return
        }
        // Not logged in sends the user to login and shows nothing; the caller must request input
        // again afterwards.
        runAfterInflate(Runnable { showInputLayout() })
    }

    /**
     * 确保触摸遮罩层添加到输入框的父容器中，并位于输入框之下。
     * 遮罩层用于捕获输入框以外区域的触摸事件，点击后关闭输入框。
     */
    private fun ensureOverlay() {
        if (touchOverlay == null) {
            touchOverlay = View(getActivity())
            // The listener returns dismissInput's result, so touches are consumed only while the
            // input is visible and pass through otherwise.
            touchOverlay!!.setOnTouchListener { view, event -> dismissInput() }
        }
        // 首次获取父容器
        if (parentContainer == null) {
            // Captured while the layout is still attached; after hideInput removes it, its parent
            // is null.
            parentContainer = inputLayout?.parent as ViewGroup?
        }
        if (parentContainer == null) return
        // A negative index means the layout is not a child here, and the overlay is left out.
        val inputIndex = parentContainer!!.indexOfChild(inputLayout)
        if (inputIndex >= 0) {
            if (touchOverlay!!.parent != null) {
                val overlayIndex = parentContainer!!.indexOfChild(touchOverlay)
                // The overlay must sit at the index just below the input so it draws beneath it.
                // Example: input at 3 and overlay at 1. Removing the overlay shifts the input to
                // 2, so the index is read again and the overlay is inserted at 2, pushing the
                // input to 3. The -1 sizes are MATCH_PARENT.
                if (overlayIndex != inputIndex - 1) {
                    DrabeVanViewUtil.removeFromParent(touchOverlay)
                    parentContainer!!.addView(touchOverlay, parentContainer!!.indexOfChild(inputLayout),
                            ViewGroup.LayoutParams(-1, -1))
                }
            } else {
                parentContainer!!.addView(touchOverlay, parentContainer!!.indexOfChild(inputLayout),
                        ViewGroup.LayoutParams(-1, -1))
            }
        }
    }

    /** 获取输入布局 */
    protected fun getInputLayout(): Live1v1InputLayout? {
        return inputLayout
    }

    /**
     * 隐藏输入框视图。将输入框、触摸遮罩层从父容器中移除，
     * 并通知 InputHost 更新底部布局可见性。
     */
    private fun hideInput() {
        inputLayout?.goneBulletPanel()
        inputLayout?.setVisibility(View.GONE)
        inputLayout?.hideEmotionPanel()
        inputLayout?.setVisibility(View.GONE)
        // Read before removeFromParent below, which leaves the layout without a parent.
        if (parentContainer == null) {
            parentContainer = inputLayout?.parent as ViewGroup?
        }
        // 保存输入框当前的布局参数
        if (parentContainer != null) {
            // Saved so showInputLayout can re-add the layout with the same params.
            savedLayoutParams = inputLayout?.layoutParams
        }
        inputLayout?.cancleWatch()
        inputLayout?.onPause()
        DrabeVanViewUtil.removeFromParent(inputLayout)
        DrabeVanViewUtil.removeFromParent(touchOverlay)
        touchOverlay?.setVisibility(View.GONE)
        // 通知 InputHost 更新底部布局可见性
        try {
            // A missing host makes !! throw, which the catch logs; hiding has already finished by
            // then.
            val inputHost = getComponent(InputHost::class.java)
            inputHost!!.setInputVisible(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        if (isInputVisible()) {
            inputLayout?.hideSoftInput()
        }
    }

    /**
     * 关闭输入框
     *
     * @return 是否成功处理了关闭操作；true 表示输入框已关闭
     */
    fun dismissInput(): Boolean {
        // The overlay's touch listener uses this result to decide whether the touch was consumed.
        if (isInputVisible()) {
            hideKeyboard()
            hideInput()
            return true
        } else {
            return false
        }
    }

    /**
     * 清空输入框内容
     */
    fun clearInput() {
        inputLayout?.setText("")
    }

    /**
     * 输入框是否可见
     */
    fun isInputVisible(): Boolean {
        // Only VISIBLE counts; hideInput sets GONE, so a removed layout reads as hidden.
        return inputLayout?.getVisibility() == View.VISIBLE
    }

    /**
     * 键盘是否弹出状态变化回调
     *
     * @param isSoftKeyboardShow  软键盘是否显示
     * @param isShowEmotionWindow 是否显示了表情面板
     */
    override fun onKeyboardStateChanged(isSoftKeyboardShow: Boolean, isShowEmotionWindow: Boolean) {
        Logger.i(TAG, "toggle, show = $isSoftKeyboardShow, showPanel = $isShowEmotionWindow")
        if (isSoftKeyboardShow) {
            // inputShown makes the host's onShowInput fire once per keyboard opening; it is reset
            // when the keyboard closes.
            if (!inputShown) {
                inputShown = true
                try {
                    val inputHost = getComponent(InputHost::class.java)
                    inputHost!!.onShowInput()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                inputLayout?.hideEmotionPanel(false)
                if (touchOverlay != null) {
                    touchOverlay!!.setVisibility(View.VISIBLE)
                }
            }
        } else if (inputShown) {
            inputShown = false
            showPanel = isShowEmotionWindow
            // The keyboard closing with no panel open hides the whole input; with the panel open
            // the input stays.
            if (!isShowEmotionWindow) {
                hideInput()
            }
        } else {
            // The same outcome as above when the keyboard was not marked shown, such as the panel
            // case sent from the emotion listener.
            showPanel = isShowEmotionWindow
            if (!isShowEmotionWindow) {
                hideInput()
            }
        }
        try {
            val inputHost = getComponent(InputHost::class.java)
            val shouldShow: Boolean
            // Keyboard shown gives true. Keyboard hidden gives true with the panel open and false
            // without it.
            if (!isSoftKeyboardShow) {
                shouldShow = isShowEmotionWindow
            } else {
                shouldShow = true
            }
            inputHost!!.setInputVisible(shouldShow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (touchOverlay != null) {
            // After 200 ms the overlay's height is set to the input's top y in the window, so it
            // covers only the area above the input. For example, a top at 1200 gives a 1200 px
            // overlay. This is skipped unless the params are MarginLayoutParams.
            inputLayout?.postDelayed(Runnable {
                if (touchOverlay?.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = touchOverlay?.getLayoutParams() as ViewGroup.MarginLayoutParams
                    val coords = IntArray(2)
                    getInputLayout()?.getLocationInWindow(coords)
                    marginLayoutParams.height = coords[1]
                    touchOverlay?.setLayoutParams(marginLayoutParams)
                }
            }, 200L)
        }
    }

    /**
     * 键盘切换回调，此组件不处理。
     */
    override fun onKeyboardToggled(isShow: Boolean) {
    }

    /**
     * 发送评论
     *
     * @param content 评论内容
     */
    fun sendComment(content: String) {
        // A failed send is only logged; the input is still dismissed and cleared.
        try {
            val inputHost = getComponent(InputHost::class.java)
            inputHost!!.sendMessage(content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismissInput()
        clearInput()
    }

    /**
     * 设置输入视图的 fitsSystemWindows
     */
    private fun applyFitsSystemWindows(value: Boolean) {
        // In full-screen mode the host view is left untouched; onViewCreated always passes true.
        if (AppFlags.isFullScreen) {
            return
        }
        var inputView: View? = null
        try {
            val inputHost = getComponent(InputHost::class.java)
            inputView = inputHost!!.getInputView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (inputView != null) {
            inputView.setFitsSystemWindows(value)
        }
    }

}
