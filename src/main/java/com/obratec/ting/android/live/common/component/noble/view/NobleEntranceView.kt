/*
 * A bold, centered text view serves as the noble entry button in a live room and switches among
 * "open", "mine" and "renew" looks based on the user's noble status from the shared
 * NobleInfoHolder LiveData. setBizType2 must first get a biz of 1, 4 or 5; it then registers a
 * forever observer once and, when logged in, requests fresh info. Each emission is rendered and
 * cached for buyNoble. Detaching unregisters the observer and clears the listener and content.
 */
package com.obratec.ting.android.live.common.component.noble.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import login.UserInfoManager
import com.obratec.ting.android.live.common.component.noble.entity.LocalBuyNobleParams
import com.obratec.ting.android.live.common.component.noble.entity.UserNobleInfo
import app.ui.util.ViewUtils
import app.resources2.DrawableIds
import app.noble.NobleInfoHolder
import app.live.noble.BuyNobleAction

class NobleEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * -1 is outside the accepted set {1, 4, 5}, so until setBizType2 succeeds, setVisibility
     * forces GONE.
     */
    private var bizType: Int = -1
    /**
     * Keeps repeated setBizType2 calls from adding infoObserver twice; reset on detach so a
     * reattached view can register again.
     */
    private var registered: Boolean = false
    private var currentInfo: UserNobleInfo? = null
    private var expireListener: ((UserNobleInfo) -> Unit)? = null

    /**
     * Renders first, then caches; buyNoble reads currentInfo for the grade.
     */
    private val infoObserver = Observer<UserNobleInfo> { info ->
        applyNobleInfo(info)
        currentInfo = info
    }

    init {
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
    }

    /** 状态 1：我的贵族 */
    private fun showMineNoble() {
        ViewUtils.setVisibilityAll(View.VISIBLE, this)
        setBackgroundResource(DrawableIds.live_noble_bg_mine)
        text = "我的贵族"
    }

    private fun clearContent() {
        text = ""
        setBackgroundResource(0)
    }

    /** 状态 0、4 及其他状态 */
    private fun showOpenNoble() {
        ViewUtils.setVisibilityAll(View.VISIBLE, this)
        text = ""
        setBackgroundResource(DrawableIds.live_room_bg_noble_open)
    }

    /** 续费仅展示图标变化 */
    private fun showRenewNoble() {
        ViewUtils.setVisibilityAll(View.VISIBLE, this)
        text = ""
        setBackgroundResource(DrawableIds.live_room_bg_noble_xufei)
    }

    /**
     * Null only sets the open background and leaves text as is. Statuses 0, 2, 4 and unknown
     * values all show the open state.
     */
    private fun applyNobleInfo(info: UserNobleInfo?) {
        if (info == null) {
            setBackgroundResource(DrawableIds.live_room_bg_noble_open)
            return
        }
        when (info.nobleStatus) {
            0 -> showOpenNoble()
            1 -> showMineNoble()
            2 -> showOpenNoble()
            3 -> showRenewNoble()
            4 -> showOpenNoble()
            else -> showOpenNoble()
        }
        // Fires the expire listener once, on the first info with non-empty expireCopy, then drops
        // it.
        if (!TextUtils.isEmpty(info.expireCopy)) {
            expireListener?.invoke(info)
            expireListener = null
        }
    }

    private fun isValidBiz(biz: Int): Boolean {
        return biz == 1 || biz == 4 || biz == 5
    }

    /**
     * After detach, setBizType2 must run again to observe and render.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NobleInfoHolder.nobleInfo.removeObserver(infoObserver)
        registered = false
        expireListener = null
        clearContent()
    }

    fun setExpireListener(listener: (UserNobleInfo) -> Unit) {
        expireListener = listener
    }

    /**
     * For example, with bizType 5 a VISIBLE request passes through; with bizType -1 it becomes
     * GONE.
     */
    override fun setVisibility(visibility: Int) {
        if (!isValidBiz(bizType)) {
            super.setVisibility(GONE)
            return
        }
        super.setVisibility(visibility)
    }

    fun setBizType2(biz: Int) {
        // An invalid biz hides the view but keeps the earlier bizType and registration.
        if (!isValidBiz(biz)) {
            ViewUtils.setVisibilityAll(View.GONE, this)
            return
        }
        bizType = biz
        if (!registered) {
            registered = true
            NobleInfoHolder.nobleInfo.observeForever(infoObserver)
        }
        // Logged out, it shows the open state without a request; logged in, the result arrives
        // through infoObserver.
        if (!UserInfoManager.isLoggedIn()) {
            showOpenNoble()
            return
        }
        NobleInfoHolder.requestNobleInfo()
    }

    fun buyNoble(roomBiz: Int, anchorUid: Long, roomId: Long, chatId: Long) {
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(context)
            return
        }
        // Does nothing if no info has arrived yet.
        val info = currentInfo ?: return
        val gradeId = info.gradeId
        // 1、4 统一为 1，其余业务类型原样传递
        val bizId = if (roomBiz == 1 || roomBiz == 4) 1 else roomBiz
        val params = LocalBuyNobleParams()
            .setBizType(bizId)
            .setRoomId(roomId)
            .setBuyForUid(anchorUid)
            .setChatId(chatId)
            .setGrade(gradeId)
        BuyNobleAction().setParams(params).execute()
    }
}
