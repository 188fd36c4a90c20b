/*
 * Shows a bottom sheet that slides up, for setting a timer that stops playback, and hosts its
 * content as child fragments in one container. initUi adds the home page, and showCustomTimePage
 * stacks the custom-time page on top of it in the same container without replacing it. The custom
 * page reaches back into this dialog through its parent fragment. It calls refreshHomePage after a
 * confirmed time and removeCustomTimePage to close itself. onBackPressed closes that inner page
 * first, before the dialog itself.
 */
package com.obratec.ting.android.live.common.component.playbacksetting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.component.playbacksetting.page.SettingCustomTimePage
import com.obratec.ting.android.live.common.component.playbacksetting.page.SettingHomePage
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import kotlin.jvm.JvmStatic
import app.live.playback.LiveRoomTrace
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import uihelper.VerticalSlideHelper

/**
 * 定时关闭播放弹窗
 */
class LivePlaybackSettingDialog : BaseVerticalSlideContentFragment() {

    /**
     * Kept so refreshHomePage can reach the home page. It is assigned before the transaction runs,
     * so it stays set even if adding the page throws.
     */
    private var homePage: SettingHomePage? = null

    override fun getContainerLayoutId(): Int {
        return R.layout.livecomm_dialog_playback_setting
    }

    override fun getPageLogicName(): String {
        return "LivePlaybackSettingDialog"
    }

    override fun loadData() {
        // 空实现
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // 给弹窗自己加主页面子页面
        try {
            homePage = SettingHomePage()
            // The home page is added to the same container that the custom-time page later uses,
            // and the custom page is layered over it.
            childFragmentManager.beginTransaction()
                .add(ViewIds.drabevan_setting_content, homePage!!, "LivePlaybackSettingDialog")
                .commit()
        } catch (e: Exception) {
            ToastUtil.showToast("页面加载失败")
            LiveXdcsReporter.postXdcsLog("LivePlaybackSettingDialog", "播放设置页加载失败 -> $e")
            e.printStackTrace()
        }
        // This sits outside the try block, so the trace runs even when adding the home page
        // failed.
        LiveRoomTrace.traceLiveRoomShow()
    }

    override fun onBackPressed(): Boolean {
        // 内层先拦截
        if (childFragmentManager.findFragmentByTag("SettingCustomTimePage") != null) {
            removeCustomTimePage()
            return true
        }
        // Returning false lets the base fragment handle the back press in its usual way.
        return false
    }

    /**
     * 自定义时长页
     */
    private var customTimePage: SettingCustomTimePage? = null

    /**
     * The page instance is created once and cached, so each later call adds that same object
     * again. A failing transaction shows a toast and is logged, not rethrown.
     */
    fun showCustomTimePage() {
        if (customTimePage == null) {
            customTimePage = SettingCustomTimePage()
        }
        customTimePage?.let {
            try {
                childFragmentManager.beginTransaction()
                    .add(ViewIds.drabevan_setting_content, it, "SettingCustomTimePage")
                    .commit()
            } catch (e: Exception) {
                ToastUtil.showToast("页面加载失败")
                LiveXdcsReporter.postXdcsLog("LivePlaybackSettingDialog", "播放设置-自定义时长页加载失败 -> $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing if the page was never created. The reference is kept after removal, so the next
     * showCustomTimePage reuses the same page object.
     */
    fun removeCustomTimePage() {
        customTimePage?.let {
            try {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            } catch (e: Exception) {
                ToastUtil.showToast("页面移除失败")
                LiveXdcsReporter.postXdcsLog("LivePlaybackSettingDialog", "播放设置-自定义时长页移除失败 -> $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * 自定义时长时，刷新首页定时关闭模块展示时间
     */
    fun refreshHomePage() {
        // Does nothing when homePage is null.
        homePage?.selectCustomTime()
    }
    companion object {

        @JvmStatic
        fun show(fm: FragmentManager): VerticalSlideHelper.VerticalSlideHandle<LivePlaybackSettingDialog>? {
            // The sheet slides up by 332 dp, converted to pixels. It cannot be dragged and closes
            // on a tap outside it.
            val handle = VerticalSlideHelper.wrapFragment(LivePlaybackSettingDialog())
                .setSlideOffset(DensityUtils.dp2px(BaseApplication.mAppInstance, 332))
                .setBackgroundRes(DrawableIds.livecomm_bg_dialog)
                .setDraggable(false)
                .setDismissOnTouchOutside(true)
            handle.wrapperFragment.setIconVisible(false)
            handle.show(fm, "LivePlaybackSettingDialog")
            // The handle is returned so callers can control the sheet. The return type is
            // nullable, but this path returns the handle it built.
            return handle
        }
    }
}
