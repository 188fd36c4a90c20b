/*
 * Hosts the PK launch panel, a slide-up dialog whose pages are child fragments stacked in one
 * content container over a base launch page. The companion create method stores weak references to
 * the room view, request API, PK component and destroy listener, wraps the dialog in a vertical
 * slide wrapper and shows it. Each page is added on top and found again by its tag through the
 * child fragment manager, and onBackPressed checks those tags in a fixed order to either pop one
 * page or dismiss the panel. The PK entry switch lives in switchState: loadData fetches it, and
 * setPkSwitch sets it at once, then rolls it back if the server call fails. On destroy the PK
 * component state is reset unless keepStatus was set, and then the destroy listener runs.
 */
package com.obratec.ting.android.live.hall.fragment.pk

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.framework.AnimRes
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.host.fragment.VerticalSlideWrapperFragment
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.callback4.RoomPkComponent
import app.config3.SchemeConfig
import app.pk.PkRequestApi
import app.resources7.LiveDrawableIds
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import uihelper.VerticalSlideHelper
import callback.ResultCallback
import room.PkResultInfo
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so instances come only from create, which fills the references below
 * before the dialog is shown.
 */
class RoomPKLaunchDialog private constructor() : BaseVerticalSlideContentFragment() {

    /**
     * Set by create once the wrapper exists; the rule page and setKeepStatus turn sliding off and
     * on through it.
     */
    var slideWrapperRef: WeakReference<VerticalSlideWrapperFragment?>? = null

    /**
     * The references are weak, so the panel does not keep these objects alive; every use goes
     * through get() and is skipped when the target has been cleared.
     */
    var roomRef: WeakReference<EntHallSeatView?>? = null
    var pkIMRequestRef: WeakReference<PkRequestApi?>? = null
    var pkComponentRef: WeakReference<RoomPkComponent?>? = null
    /**
     * Zero or negative means no pre-filled ID; a positive value makes initUi open the search page
     * straight away and is handed to that page.
     */
    var preFillFmId: Long = 0
    var dismissListenerRef: WeakReference<Runnable?>? = null

    /**
     * When true, onDestroy skips resetPkState, and setKeepStatus has also disabled sliding.
     */
    private var keepStatus: Boolean = false

    /**
     * Current switch value for the UI, written by loadPkSwitch and written optimistically by
     * setPkSwitch.
     */
    val switchState = MutableLiveData<Boolean>()

    /**
     * Every page change goes through the child fragment manager, so pages live inside this panel;
     * with animation, the same slide-from-right pair covers enter, exit and their pop variants.
     */
    private fun beginTransaction(withAnima: Boolean): FragmentTransaction {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (withAnima) {
            fragmentTransaction.setCustomAnimations(
                AnimRes.framework_slide_in_right,
                AnimRes.framework_slide_out_right,
                AnimRes.framework_slide_in_right,
                AnimRes.framework_slide_out_right
            )
        }
        return fragmentTransaction
    }

    /**
     * A failed lookup is logged and reported as null, so callers treat it the same as a page that
     * is not showing.
     */
    private fun findFragment(pageTag: String): Fragment? {
        try {
            return childFragmentManager.findFragmentByTag(pageTag)
        } catch (e: Exception) {
            log("${e.message}")
        }
        return null
    }

    /**
     * The page is added, not replaced, so the base launch page stays underneath; its tag is the
     * class simple name, which hideRandomPage and onBackPressed also use.
     */
    fun showRandomPage(withAnima: Boolean = true) {
        try {
            val fragmentTransition = beginTransaction(withAnima)
            val randomPageFragment = RoomPKRandomFragment()
            fragmentTransition.add(
                LiveViewIds.live_ent_room_pk_launch_content,
                randomPageFragment,
                RoomPKRandomFragment::class.java.simpleName
            )
            fragmentTransition.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("")
            e.printStackTrace()
            log("$Unit")
        }
    }

    /**
     * Sliding is disabled while the rule page is open; closeRulePage turns it back on.
     */
    fun showRulePage(withAnima: Boolean = true) {
        try {
            val fragmentTransition = beginTransaction(withAnima)
            val rulePageFragment = RoomPKRuleFragment()
            fragmentTransition.add(
                LiveViewIds.live_ent_room_pk_launch_content,
                rulePageFragment,
                "PKRoomSearchRuleFragment"
            )
            fragmentTransition.commit()
            slideWrapperRef?.get()?.setSlideEnabled(false)
        } catch (e: Exception) {
            ToastUtil.showFailToast("加载玩法页面失败")
            e.printStackTrace()
            log("$Unit")
        }
    }

    fun showSearchPage(withAnima: Boolean = true) {
        try {
            val fragmentTransition = beginTransaction(withAnima)
            val searchPageFragment = RoomPKSearchFragment()
            // The ID is passed only when positive, so the search page gets no pre-fill for zero.
            if (preFillFmId > 0L) {
                searchPageFragment.setPreFillFmId(preFillFmId)
            }
            fragmentTransition.add(
                LiveViewIds.live_ent_room_pk_launch_content,
                searchPageFragment,
                "PKRoomSearchFragment"
            )
            fragmentTransition.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("")
            e.printStackTrace()
            log("$Unit")
        }
    }

    fun showSettingPage(withAnima: Boolean = true) {
        try {
            val fragmentTransition = beginTransaction(withAnima)
            val settingPageFragment = RoomPKSettingFragment()
            fragmentTransition.add(
                LiveViewIds.live_ent_room_pk_launch_content,
                settingPageFragment,
                "PKRoomSearchSettingFragment"
            )
            fragmentTransition.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("加载设置页面失败")
            e.printStackTrace()
            log("$Unit")
        }
    }

    /**
     * 将PK结果消息转给搜索页面
     */
    fun forwardMessage(msg: PkResultInfo) {
        // Only the search page receives PK results; if it is not added, the message is dropped.
        val fragment = findFragment("PKRoomSearchFragment")
        if (fragment is RoomPKSearchFragment) {
            fragment.handleResult(msg)
        }
    }

    /**
     * 加载PK入口开关配置
     */
    fun loadPkSwitch() {
        // If the room reference is gone, no request is made and switchState keeps its value.
        roomRef?.get()?.apply {
            CommonRequestForLiveEnt.queryRoomPKSwitchState(
                this.roomId,
                object : ResultCallback<Boolean?> {
                    override fun onSuccess(data: Boolean?) {
                        // Skips callbacks that arrive after the panel can no longer touch its UI.
                        if (!this@RoomPKLaunchDialog.canUpdateUi()) {
                            return
                        }
                        // A null result only shows a toast and leaves switchState unchanged.
                        if (data == null) {
                            ToastUtil.showToast("未获取到PK开关信息")
                        } else {
                            switchState.value = data
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        if (!this@RoomPKLaunchDialog.canUpdateUi()) {
                            return
                        }
                        ToastUtil.showToast("获取PK开关失败($code):$message")
                    }
                }
            )
        }
    }

    fun hideRandomPage() {
        try {
            // Does nothing if the random page is not showing.
            val fragment = findFragment(RoomPKRandomFragment::class.java.simpleName)
            fragment?.let {
                val fragmentTransition = beginTransaction(true)
                fragmentTransition.remove(it)
                fragmentTransition.commit()
            }
        } catch (e: Exception) {
            ToastUtil.showFailToast("")
            e.printStackTrace()
            log("$Unit")
        }
    }

    fun closeRulePage() {
        try {
            val fragment = findFragment("PKRoomSearchRuleFragment")
            fragment?.let {
                val fragmentTransition = beginTransaction(true)
                fragmentTransition.remove(it)
                fragmentTransition.commit()
            }
            // The wrapper is reset and sliding turned back on even when no rule page was found.
            slideWrapperRef?.get()?.resetSlide()
            slideWrapperRef?.get()?.setSlideEnabled(true)
        } catch (e: Exception) {
            ToastUtil.showFailToast("关闭玩法页面失败")
            e.printStackTrace()
            log("$Unit")
        }
    }

    fun closeSearchPage() {
        try {
            val fragment = findFragment("PKRoomSearchFragment")
            fragment?.let {
                val fragmentTransition = beginTransaction(true)
                fragmentTransition.remove(it)
                fragmentTransition.commit()
            }
        } catch (e: Exception) {
            ToastUtil.showFailToast("")
            e.printStackTrace()
            log("$Unit")
        }
    }

    fun closeSettingPage() {
        try {
            val fragment = findFragment("PKRoomSearchSettingFragment")
            fragment?.let {
                val fragmentTransition = beginTransaction(true)
                fragmentTransition.remove(it)
                fragmentTransition.commit()
            }
        } catch (e: Exception) {
            ToastUtil.showFailToast("关闭设置页面失败")
            e.printStackTrace()
            log("$Unit")
        }
    }


    /**
     * Both getters fall back to 0 once the room reference is cleared.
     */
    fun getRoomId() = roomRef?.get()?.roomId ?: 0L

    fun getAnchorId() = roomRef?.get()?.ownerUid ?: 0L

    /**
     * Keeping status both protects the PK state at destroy and stops the panel from sliding.
     */
    fun setKeepStatus(keep: Boolean) {
        keepStatus = keep
        slideWrapperRef?.get()?.setSlideEnabled(!keepStatus)
    }

    fun setPkSwitch(state: Boolean) {
        //提前设置值，刷新开关UI
        switchState.value = state
        // Without a room, no trace or request is sent and switchState keeps the new value.
        roomRef?.get()?.apply {
            ZalviDorManager.TraceBuilder()
                .setMetaId(45578)
                .setServiceId("dialogClick")
                .put("currPage", "")
                .put("subTitle", "")
                .put("Item", if (state) "" else "")
                .put("roomId", roomId.toString())
                .put("anchorId", ownerUid.toString())
                .createTrace()
            CommonRequestForLiveEnt.setRoomPKSwitch(this.roomId, state,
                object : ResultCallback<Boolean?> {
                    override fun onSuccess(data: Boolean?) {
                        if (!this@RoomPKLaunchDialog.canUpdateUi()) {
                            return
                        }
                        // Example: state=true and the server returns false or null, so switchState
                        // goes back to false.
                        if (data == null || !data) {
                            //状态更新失败，需要修改UI为上一个状态
                            switchState.value = !state
                        }
                    }

                    // The error path also restores the previous value after the toast.
                    override fun onError(code: Int, message: String?) {
                        if (!this@RoomPKLaunchDialog.canUpdateUi()) {
                            return
                        }
                        ToastUtil.showToast("$code):$message")
                        //状态更新失败，需要修改UI为上一个状态
                        switchState.value = !state
                    }
                })
        }
    }

    override fun getPageLogicName(): String {
        return "PKRoomLaunchDialogFragment"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_launch_room_pk
    }

    /**
     * The trace goes first, then the base launch page is added without animation, and then the
     * second page is chosen.
     */
    override fun initUi(bundle: Bundle?) {
        ZalviDorManager.TraceBuilder()
            .setMetaId(46627)
            .setServiceId("slipPage")
            .put("currPage", "")
            .put("roomId", getRoomId().toString())
            .put("anchorId", getAnchorId().toString())
            .put("isDuplicateView", "2")
            .createTrace()
        val fragment = RoomPKLaunchFragment()
        try {
            val transaction = beginTransaction(false)
            transaction.add(
                LiveViewIds.live_ent_room_pk_launch_content,
                fragment,
                RoomPKLaunchFragment::class.java.simpleName
            )
            transaction.commit()
        } catch (e: Exception) {
            ToastUtil.showFailToast("")
            e.printStackTrace()
            log("$Unit")
        }
        val crossSearchModel = pkComponentRef?.get()?.crossSearchModel
        // Example: with no cross-search model and preFillFmId 0, the PK component is asked for the
        // random match status, and the random page is added only when it calls back.
        if (crossSearchModel != null || preFillFmId > 0L) {
            //有跨房搜索数据或预填房间时直接显示搜索界面
            showSearchPage(false)
        } else {
            //否则交给PK组件查询，回调时显示随机匹配界面
            pkComponentRef?.get()?.queryRandomMatchStatus {
                showRandomPage(false)
            }
        }
    }

    override fun loadData() {
        loadPkSwitch()
    }

    /**
     * Order matters: the random page dismisses the whole panel, and the search page dismisses it
     * only while a countdown is active, otherwise it closes just the search page. The rule and
     * setting pages are then closed one at a time. It returns false when only the base page is
     * left, so the back press is not consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (findFragment(RoomPKRandomFragment::class.java.simpleName) != null) {
            dismiss()
            return true
        }

        if (findFragment("PKRoomSearchFragment") != null) {
            if (pkComponentRef?.get()?.isCountdownActive() == true) {
                dismiss()
                return true
            }
            closeSearchPage()
            return true
        }

        if (findFragment("PKRoomSearchRuleFragment") != null) {
            closeRulePage()
            return true
        }

        if (findFragment("PKRoomSearchSettingFragment") != null) {
            closeSettingPage()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // The PK state is reset before super.onDestroy, and the destroy listener runs after it, so
        // the listener sees the reset state.
        if (!keepStatus) {
            pkComponentRef?.get()?.resetPkState()
        }
        super.onDestroy()
        dismissListenerRef?.get()?.run()
    }

    companion object {

        /**
         * 打开PK入口选择弹窗
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            room: EntHallSeatView?,
            pkIMRequest: PkRequestApi?,
            pkComponent: RoomPkComponent?,
            preFillFmId: Long,
            dialogDestroyListener: Runnable?
        ): VerticalSlideHelper.VerticalSlideHandle<RoomPKLaunchDialog>? {
            // No dialog is built for a missing room or one that cannot update its UI; callers get
            // null.
            if (room == null || !room.canUpdateUi()) {
                return null
            }

            val dialogFragment = RoomPKLaunchDialog()
            dialogFragment.roomRef = WeakReference(room)
            dialogFragment.pkIMRequestRef = WeakReference(pkIMRequest)
            dialogFragment.pkComponentRef = WeakReference(pkComponent)
            dialogFragment.preFillFmId = preFillFmId
            dialogFragment.dismissListenerRef = WeakReference(dialogDestroyListener)
            // The wrapper cannot be dragged and closes on a touch outside; the slide offset is
            // converted from dp against the application context.
            val dialogHandle = VerticalSlideHelper
                .wrapFragment(dialogFragment)
                .setSlideOffset(DensityUtils.dp2px(BaseApplication.mAppInstance, 446))
                .setBackgroundRes(LiveDrawableIds.liveent_bg_pk_room_search_dialog)
                .setDraggable(false)
                .setDismissOnTouchOutside(true)
            // If wrapFragment returns null, nothing is shown and null is returned; an exception
            // while showing is logged and also yields null.
            return try {
                dialogHandle?.let {
                    dialogFragment.slideWrapperRef = WeakReference(dialogHandle.wrapperFragment)
                    dialogHandle.wrapperFragment.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    )
                    // Shown on the room's child fragment manager, so the panel is tied to the room
                    // fragment's lifecycle.
                    dialogHandle.show(room.childFragmentManager, "PKRoomLaunchDialog")
                    it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                log("打开 PK 房间搜索面板失败: $Unit")
                null
            }
        }

        private fun log(message: String) {
            // The third argument is true outside debug mode, as read from SchemeConfig.
            LiveXdcsReporter.logXdcs("PKRoomLaunchDialogFragment", message, !SchemeConfig.debugMode)
        }
    }
}
