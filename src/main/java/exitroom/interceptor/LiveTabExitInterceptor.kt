/*
 * Shows the exit guide dialog when the exit-data response asks for it, and turns the user's choice
 * into navigation. showExitGuide picks a dialog variant, shows it and registers this class as its
 * click listener. onClick may first follow the host or favourite the room, then marks the
 * interceptor active through enterHomeTab. For most choices, returnToMain then clears the main
 * activity's page stack, selects the home tab and switches the home page to its live sub-tab, with
 * each step posted after a delay of 500. Landscape, hide and release dismiss the dialog.
 */
package exitroom.interceptor

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.async.TaskScheduler
import app.broadcast.BroadcastUtil
import app.fragment2.TabFragmentManager
import app.live.res.ViewIds
import app.navigation.LiveUrlUtils
import app.toast.ToastManager2
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.R
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager
import com.obratec.ting.android.live.host.components.exitroom.interceptor.ExitRoomInterceptorRspData
import com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog.RoomExitGuideToHomeLiveTabDialog
import com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog.RoomExitGuideToHomeLiveTabDialogBase
import com.obratec.ting.android.live.host.components.exitroom.interceptor.dialog.RoomExitGuideToHomeLiveTabDialogDouYin
import com.obratec.ting.android.zalvidor.ZalviDorManager
import live.exitguide.ExitRoomGuide
import live.request.LiveRoomApi
import callback.ResultCallback

/**
 * 退出直播间时引导到首页直播 Tab 的拦截器
 */
class LiveTabExitInterceptor(container: RoomContainer)
    : ExitRoomInterceptor(container), View.OnClickListener {

    /**
     * Holds the dialog currently shown, if any. It is cleared on landscape, hide, release and at
     * the end of every click, so traceExitClick can read its title only before onClick clears it.
     */
    private var guideDialog: RoomExitGuideToHomeLiveTabDialogBase? = null

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        // Only a switch to landscape dismisses the dialog; returning to portrait does not reopen
        // the guide.
        if (isLandscape) {
            // 变横屏 → 关闭弹窗
            if (guideDialog != null) guideDialog!!.dismissAllowingStateLoss()
            guideDialog = null
        }
    }

    override fun onHide() {
        super.onHide()
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
    }

    override fun release() {
        super.release()
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
    }

    override fun showExitGuide(data: ExitRoomInterceptorRspData) {
        // Dismisses any earlier guide before a new one is built.
        if (guideDialog != null) {
            if (guideDialog != null) guideDialog!!.dismiss()
        }

        // Without a child fragment manager or a matching variant, the method returns without
        // showing anything, marking the guide shown or setting active.
        val fm = container.getChildFragmentManager() ?: return
        val dialog = createGuideDialog(data) ?: return

        ExitRoomGuide.markGuideShown()
        guideDialog = dialog
        dialog.rspData = data
        dialog.show(fm, "RoomExitGuideToHomeLiveTabInterceptor")
        dialog.setOkListener(this)
        dialog.setCancelListener(this)

        // The exposure trace is delayed by 500 and gets the captured dialog, so it still reports
        // that dialog even if guideDialog changes meanwhile.
        TaskScheduler.postMainDelayed(Runnable {
            traceGuideShown(dialog)
        }, 500)
    }

    private fun createGuideDialog(data: ExitRoomInterceptorRspData): RoomExitGuideToHomeLiveTabDialogBase? {
        var result: RoomExitGuideToHomeLiveTabDialogBase? = null
        // showLiveTab takes precedence: with both flags true the showLiveTab variant is built, and
        // with both false null is returned.
        if (data.showLiveTab) {
            result = RoomExitGuideToHomeLiveTabDialogDouYin(container)
        } else if (data.showTip) {
            result = RoomExitGuideToHomeLiveTabDialog(container)
        }
        return result
    }

    /**
     * The cancel and OK buttons each have two branches, chosen by the view's tag string; taps
     * inside or outside the layout only record a trace.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        if (id == ViewIds.live_host_room_exit_cancel_button) {
            // Only this tag value adds the delayed return to the main page; the other cancel path
            // just opens the home tab.
            if (v?.getTag(R.id.framework_view_holder_data) == "抖音渠道退房并定位到首页TAB") {
                enterHomeTab()
                TaskScheduler.postMainDelayed(Runnable {
                    returnToMain()
                }, 500)
                traceExitClick("退出直播间")
            } else {
                enterHomeTab()
                traceExitClick("退出")
            }
        } else if (id == ViewIds.live_host_room_exit_ok_button) {
            if (v?.getTag(R.id.framework_view_holder_data) == "抖音渠道退房关注并定位到首页TAB") {
                // Room biz type 5 sends the room favourite request, and any other type follows the
                // host. Both finish inside their callbacks by opening the home tab and returning
                // to main.
                if (container.getRoomBizType() == 5) {
                    favoriteAndExit()
                } else {
                    followAndExit()
                }
                traceExitClick("关注并退出")
            } else {
                enterHomeTab()
                TaskScheduler.postMainDelayed(Runnable {
                    returnToMain()
                }, 500)
                traceExitClick("去看看")
            }
        } else if (id == ViewIds.live_exit_room_layout) {
            traceExitClick("浮层内区域")
        } else {
            traceExitClick("浮层外区域")
        }
        // Runs after the trace so traceExitClick still reads the title; the dialog itself is not
        // dismissed here.
        guideDialog = null
    }

    private fun followAndExit() {
        val roomStr = RoomInfoManager.getInstance().toJson()
        AnchorFollowManage.checkAndFollow(BaseApplication.getMainActivity(),
            container.getHostUid(), false, 21, 20, roomStr,
            object : ResultCallback<Boolean> {
                // The follow result is ignored: success and error both open the home tab and
                // return to main.
                override fun onSuccess(success: Boolean?) {
                    enterHomeTab()
                    TaskScheduler.postMainDelayed(Runnable {
                        returnToMain()
                    }, 500)
                }
                override fun onError(code: Int, message: String) {
                    enterHomeTab()
                    TaskScheduler.postMainDelayed(Runnable {
                        returnToMain()
                    }, 500)
                }
            }, true, true)
    }

    private fun favoriteAndExit() {
        LiveRoomApi.postFollowState(true, container.getRoomId(),
            object : ResultCallback<Boolean> {
                override fun onSuccess(success: Boolean?) {
                    // The toast and the broadcasts happen only on an explicit true; null or false
                    // still go on to the exit below.
                    if (success == true) {
                        ToastManager2.showToast("关注成功")
                        val intent = Intent("com.obratec.ting.android.action.UPDATE_FAVORITE_STATE")
                        intent.putExtra("live_ent_favorite", true)
                        BroadcastUtil.sendBroadcast(intent)
                        broadcastHomeFollowRefresh()
                    }
                    enterHomeTab()
                    TaskScheduler.postMainDelayed(Runnable {
                        returnToMain()
                    }, 500)
                }
                override fun onError(code: Int, message: String?) {
                    enterHomeTab()
                    TaskScheduler.postMainDelayed(Runnable {
                        returnToMain()
                    }, 500)
                }
            })
    }

    /** 计算埋点用的 liveRoomType */
    private fun getLiveRoomType(): Int {
        var type = container.getRoomBizType()
        // Example: biz type 1 with live type 2 reports 4. Biz type 1 with any other live type, or
        // any other biz type, reports the biz type unchanged.
        if (type == 1 && container.getLiveType() == 2) {
            type = 4
        }
        return type
    }

    private fun returnToMain() {
        val act = BaseApplication.getMainActivity()
        // The safe cast passes null when the main activity is not a MainActivity.
        clearFragmentsAndReturn(act as? MainActivity)
    }

    /** 清空页面栈并切到首页 TAB，完成后再定位到直播子 TAB */
    private fun clearFragmentsAndReturn(mainActivity: MainActivity?) {
        // Reposts itself after a delay of 500 until the manage fragment's stack is empty, then
        // makes sure the home tab is selected and posts openLiveTabTab. Example: with two stacked
        // pages on another tab, the stack is cleared and home is selected. On the repeat call the
        // stack is empty and the tab is home, so openLiveTabTab is posted for 500 later.
        mainActivity?.let { main ->
            val fm = main.getManageFragment() ?: return
            if (main.isPlayFragmentVisible()) {
                main.hidePlayFragment(null)
            }
            if (fm.mStacks.size > 0) {
                main.clearAllFragmentFromManageFragment()
                val tabFm = main.getTabFragmentManager()
                if (tabFm != null) {
                    val currentTab = main.getTabFragmentManager().getCurrentTabId()
                    val homeTab = TabFragmentManager.homePageTabId
                    if (currentTab != homeTab) {
                        val args = Bundle()
                        main.checkRadio(homeTab, args)
                        TaskScheduler.postMainDelayed(Runnable {
                            clearFragmentsAndReturn(main)
                        }, 500)
                        // Returning here keeps the unconditional retry below from being posted a
                        // second time.
                        return
                    }
                }
                TaskScheduler.postMainDelayed(Runnable {
                    clearFragmentsAndReturn(main)
                }, 500)
            } else {
                val tabFm = main.getTabFragmentManager()
                if (tabFm != null) {
                    val currentTab = main.getTabFragmentManager().getCurrentTabId()
                    val homeTab = TabFragmentManager.homePageTabId
                    if (currentTab != homeTab) {
                        val args = Bundle()
                        main.checkRadio(homeTab, args)
                        TaskScheduler.postMainDelayed(Runnable {
                            openLiveTabTab()
                        }, 500)
                        return
                    }
                }
                TaskScheduler.postMainDelayed(Runnable {
                    openLiveTabTab()
                }, 500)
            }
        }
    }

    private fun openLiveTabTab() {
        var mainActivity: MainActivity? = null
        val baseActivity = BaseApplication.getMainActivity()
        val isMain = baseActivity is MainActivity
        if (isMain) mainActivity = (baseActivity as MainActivity)

        try {
            if (mainActivity != null) {
                mainActivity.showFragmentInMainFragment(TabFragmentManager.homePageTabId, null)
            }
            var homeFragment: Fragment? = null
            if (mainActivity != null) {
                val tfm = mainActivity.getTabFragmentManager()
                if (tfm != null) {
                    homeFragment = tfm.getCurrentFragment()
                }
            }
            if (homeFragment != null) {
                // When switchTab returns false, the tab name is written into the fragment's
                // arguments under select_home_page_tab_name, creating a Bundle if none exists.
                if (!LiveUrlUtils.switchTab(homeFragment, "直播")) {
                    var args = homeFragment.getArguments()
                    if (args == null) args = Bundle()
                    args.putString("select_home_page_tab_name", "直播")
                    homeFragment.setArguments(args)
                }
            }
        } catch (e: Exception) {
            // Any exception while navigating is printed and swallowed, leaving the app on whatever
            // tab was reached.
            e.printStackTrace()
        }
    }

    /** 通知首页关注模块刷新 */
    private fun broadcastHomeFollowRefresh() {
        val intent = Intent("com.obratec.ting.android.action.REFRESH_HOME_FOLLOW_MODULE")
        BroadcastUtil.sendBroadcast(intent)
    }

    private fun traceGuideShown(dialog: RoomExitGuideToHomeLiveTabDialogBase) {
        // The exposure trace is built from the dialog's own container and title; the ids and field
        // values are passed as given.
        ZalviDorManager.TraceBuilder()
            .setMetaId(65270)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom")
            .put("isDuplicateView", "2")
            .put("liveId", dialog.container.getLiveId().toString())
            .put("roomId", dialog.container.getRoomId().toString())
            .put("liveRoomType", getLiveRoomType().toString())
            .put("anchorId", dialog.container.getHostUid().toString())
            .put("dialogTitle", dialog.titleText)
            .createTrace()
    }

    private fun traceExitClick(item: String) {
        // dialogTitle is null when no guide dialog is held at the time of the click.
        ZalviDorManager.TraceBuilder()
            .click(65269)
            .put("currPage", "liveRoom")
            .put("liveId", container.getLiveId().toString())
            .put("roomId", container.getRoomId().toString())
            .put("liveRoomType", getLiveRoomType().toString())
            .put("anchorId", container.getHostUid().toString())
            .put("Item", item)
            .put("dialogTitle", guideDialog?.titleText)
            .createTrace()
    }
}
