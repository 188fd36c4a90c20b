/*
 * Shows a horizontally paged entrance in the live room for pilot, anchor-task,
 * anchor-task-complete and wish entries, built from an HTTP query and from long-connection task
 * messages. Both sources feed modelList, which is edited in place, and each edit is followed by
 * the matching adapter notify call so that pager positions stay aligned. Pilot entries usually
 * lead, anchor or complete entries follow the pilot, and wish entries go last. When a page
 * settles, the page-change callback finds that page's TaskVerticalView and starts either its
 * vertical task loop (more than one task) or a delayed horizontal advance (one task). Lifecycle,
 * orientation, online-state and room-switch callbacks pause the loops, reset the list or query
 * again, while taskWrapper keeps the last HTTP result for the URLs and request ids that later
 * messages need.
 */
package com.obratec.ting.android.live.host.components.task

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.live.anchortask.AnchorTaskListener
import app.live.anchortask.TaskStateProvider
import callback.ResultCallback
import app.resources4.LiveViewIds as FrameworkViewIds
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.data.AnchorTask
import com.obratec.ting.android.live.host.data.AnchorTaskWrapper
import com.obratec.ting.android.live.host.data.RoomTaskEntranceModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.ui.util.ViewUtils
import java.lang.ref.WeakReference
import login.UserInfoManager
import live.request.LiveRoomApi
import app.live.res.ViewIds
import app.navigation.LiveUrlUtils
import app.async.TaskScheduler
import app.nordador.ToastHelper
import app.stats2.ToastUtil

/**
 * 主播任务、领航任务、心愿单入口组件；数据来自 Http 接口和长链消息。
 * ViewPager2 横向轮播各入口，页面内有多个任务时竖向轮播。
 */
class RoomAnchorTaskEntranceComponent :
    RoomDataComponent<BaseRoomDetail>(),
    AnchorTaskListener,
    TaskComponentAdapter.BannerListener,
    TaskComponentAdapter.LoopClickListener {
    /**
     * Mic-online state reported by onOnlineStateChanged. It starts false, so in roomBizType 5
     * rooms shouldShowTaskComponent stays false and nothing is shown until an online event
     * arrives.
     */
    private var userOnline = false
    private var pager: ViewPager2? = null
    /**
     * Banner last passed to startLoop. resumeAllLoops restarts only this view, and only while its
     * model is still the one on the pager's current item.
     */
    private var currentBannerView: TaskVerticalView? = null
    /**
     * Last HTTP result stored by dispatchHttpData. The message handlers read its navigationUrl and
     * xmRequestId, and resetTaskList and onSwitchRoom2 set it to null.
     */
    private var taskWrapper: AnchorTaskWrapper? = null
    /**
     * Ordered entries shown by the pager, at most one per type code, because each handler looks
     * the type up before adding. Indexes for removals are taken before the change, so each notify
     * call points at the slot that changed.
     */
    private val modelList: MutableList<RoomTaskEntranceModel> = ArrayList()
    /**
     * Built on first access, using modelList and isClosed() as read at that moment, and registers
     * this component as both banner listener and click listener.
     */
    private val adapter: TaskComponentAdapter by lazy { createAdapter(this@RoomAnchorTaskEntranceComponent) }
    private var lastAllChildWidth = 0
    /**
     * Parent of the component view, kept so that onDetachRoom can remove the same layout listener
     * that onViewCreated added.
     */
    private var parentView: View? = null
    /**
     * Pending delayed query posted by setHostData, kept so that a new post can first remove the
     * previous one.
     */
    private var refreshTask: WeakRefreshTask? = null

    /**
     * Kept as a single instance so that TaskScheduler.removeMain can cancel a pending post before
     * a new one is made, which leaves at most one horizontal advance queued.
     */
    private val autoScrollTask = Runnable { autoHorizonScroll(this) }

    /**
     * Starts the loop of whichever banner view shows the selected page. Both callbacks post to the
     * pager, so the lookup runs after the RecyclerView has laid out the new page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Scans the attached children of the pager's RecyclerView for the TaskVerticalView whose
        // mode equals modelList[position], starts that view's loop and stops scanning.
        private fun selectPositionView(
            recycleView: RecyclerView,
            it: RoomAnchorTaskEntranceComponent,
            position: Int
        ) {
            Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected childCount ${recycleView.childCount}")
            val selectModel = modelList.getOrNull(position)
            for (i in 0 until recycleView.childCount) {
                val child = recycleView.getChildAt(i)
                Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected child $child")
                if (child is TaskVerticalView) {
                    Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected it.dataPosition ${child.mode}  ${child.mode}")
                    if (child.mode == selectModel) {
                        it.startLoop(child)
                        break
                    }
                }
            }
        }

        // Runs the same scan as selectPositionView, but keyed on the pager's currentItem at run
        // time, or 0 when the pager is gone.
        private fun selectCurrentPageView(recycleView: RecyclerView, it: RoomAnchorTaskEntranceComponent) {
            Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected childCount ${recycleView.childCount}")
            val selectModel = modelList.getOrNull(it.pager?.currentItem ?: 0)
            for (i in 0 until recycleView.childCount) {
                val child = recycleView.getChildAt(i)
                Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected child $child")
                if (child is TaskVerticalView) {
                    Logger.d(
                        "TaskComponentLOG",
                        "viewPage2Change onPageSelected it.selectModel ${selectModel}  ${child.mode}"
                    )
                    if (child.mode == selectModel) {
                        it.startLoop(child)
                        break
                    }
                }
            }
        }

        // When scrolling settles at SCROLL_STATE_IDLE, runs the lookup again for currentItem so
        // that the page actually shown gets its loop started.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // ViewPager2 hosts its pages in an internal RecyclerView, which is its first
                // child; that view's children are the attached page views.
                val recycleView = this@RoomAnchorTaskEntranceComponent.pager?.getChildAt(0) as RecyclerView
                val vPager2 = this@RoomAnchorTaskEntranceComponent.pager
                vPager2?.post { selectCurrentPageView(recycleView, this@RoomAnchorTaskEntranceComponent) }
            }
        }

        // queryTaskData's success callback also calls this directly, which restarts the loops
        // after fresh data.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected，position ${position}")
            val recycleView = this@RoomAnchorTaskEntranceComponent.pager?.getChildAt(0) as RecyclerView
            val vPager2 = this@RoomAnchorTaskEntranceComponent.pager
            vPager2?.post { selectPositionView(recycleView, this@RoomAnchorTaskEntranceComponent, position) }
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the deferred query that setHostData posts.
         */
        private const val LIVE_ANCHOR_TASK_REFRESH = 1100L
        /**
         * Type codes stored in RoomTaskEntranceModel.type. The find helpers and the click and
         * trace branches switch on them.
         */
        private const val TASK_COMPLETE = 0
        private const val TASK_WISH = 1
        private const val TASK_ANCHOR = 2
        private const val TASK_PILOT = 3

        /**
         * Advances the pager one page with animation and wraps from the last page back to 0. With
         * one model or none it does nothing. Example: with 3 models, currentItem 2 goes to 0 and
         * currentItem 1 goes to 2.
         */
        private fun autoHorizonScroll(component: RoomAnchorTaskEntranceComponent) {
            component.apply {
                pager?.let { pager ->
                    val currentPosition = pager.currentItem
                    Logger.d("TaskComponentLOG", "autoHorizonScrollTask，currentItem $currentPosition")
                    if (modelList.size > 1) {
                        val itemCount = modelList.size
                        if (currentPosition >= itemCount - 1) {
                            Logger.d("TaskComponentLOG", "autoHorizonScrollTask，setCurrentItem to 0")
                            pager.setCurrentItem(0, true)
                        } else {
                            Logger.d("TaskComponentLOG", "autoHorizonScrollTask，setCurrentItem to ${currentPosition + 1}}")
                            pager.setCurrentItem(currentPosition + 1, true)
                        }
                    }
                }
            }
        }

        /**
         * Passes the component as both listeners, so banner loop ends and item clicks come back to
         * onBannerLoopEnd, onBannerPageSelected and onItemClick.
         */
        private fun createAdapter(component: RoomAnchorTaskEntranceComponent): TaskComponentAdapter {
            return TaskComponentAdapter(component.isClosed(), component.modelList).apply {
                bannerListener = component
                loopClickListener = component
            }
        }

        /**
         * Only writes log lines. The layout listener on the parent view routes here.
         */
        private fun onLayoutChanged(
            component: RoomAnchorTaskEntranceComponent,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            Logger.w("TaskComponentLOG", "TaskOnLayoutChange ")
            Logger.d("TaskComponentLOG", "onGlobalLayout 1 lastAllChildWidth ${component.lastAllChildWidth}")
        }
    }

    /**
     * Added to the parent view in onViewCreated and removed in onDetachRoom.
     */
    private var layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * Holds the component only through a WeakReference, so a posted refresh does not keep it
     * reachable. When it runs, it queries only if the component still exists and canUpdateUi() is
     * true, and it does nothing if the reference is null or cleared.
     */
    private class WeakRefreshTask(private val componentRef: WeakReference<RoomAnchorTaskEntranceComponent>?) : Runnable {
        override fun run() {
            componentRef?.get()?.takeIf { it.canUpdateUi() }?.queryTaskData()
        }
    }

    /**
     * initViewPager runs first, so the pager is bound and hidden before any data arrives. The
     * parent is taken from the view's parent, so no listener is added when there is none.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        initViewPager()
        parentView = view?.parent as? View
        parentView?.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Applies a type 2 message to the anchor and complete entries. An empty task list removes both
     * entries. Otherwise, tasks still below their goal become AnchorTasks. If some remain and the
     * message is not complete, the complete entry is dropped and the anchor entry is either
     * created after the pilot entry (or at 0) or refreshed in place. If none remain, or complete
     * is set, the anchor entry is removed and a complete entry is added after the pilot or has its
     * url updated.
     */
    private fun handleAnchorTaskMessage(msg: LiveAnchorTaskMessage) {
        Logger.e("TaskComponentLOG", "handleAnchorTaskMsg $msg")
        // When shouldShowTaskComponent is false, this handler only hides the view, whereas the
        // navigation and wish handlers reset the whole list.
        if (isLiving()) { // 正在开播 退出隐藏入口
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            return
        } else if (!shouldShowTaskComponent()) {
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            return
        }
        ViewUtils.setVisibilityAll(View.VISIBLE, getComponentView())
        val wrapper = AnchorTaskWrapper()
        wrapper.xmRequestId = TraceProps.getRequestId2()
        // An empty list means there is no anchor task at all. Each index is taken before removal,
        // so notifyItemRemoved points at the slot that was vacated.
        if (msg.anchorTaskVos.isEmpty()) {
            findAnchorTaskModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.remove(it)
                adapter.notifyItemRemoved(itemPosition)
            }
            findCompleteModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.remove(it)
                adapter.notifyItemRemoved(itemPosition)
            }
            return
        }
        val incomeTask = ArrayList<AnchorTask>()
        if (msg.anchorTaskVos.size > 0) {
            for (anchorVo in msg.anchorTaskVos) {
                // Tasks whose progress has reached the goal are dropped. For example, vos with
                // progress/goal of 3/10 and 10/10 leave only the first task.
                if (anchorVo.progress < anchorVo.goal) {
                    val anchorTask = AnchorTask()
                    anchorTask.goal = anchorVo.goal
                    anchorTask.progress = anchorVo.progress
                    anchorTask.icon = anchorVo.icon
                    anchorTask.name = anchorVo.name
                    anchorTask.unit = anchorVo.unit
                    anchorTask.taskLevel = msg.level
                    anchorTask.isShowLevel = anchorVo.isShowLevel
                    anchorTask.shortName = anchorVo.shortName
                    incomeTask.add(anchorTask)
                }
            }
        }
        wrapper.tasks = incomeTask
        wrapper.complete = msg.complete
        wrapper.taskLevel = msg.level
        wrapper.receivedTaskMessage = true
        msg.url?.let {
            wrapper.taskUrl = it
        } // 设置跳转Url
        val anchorModel = findAnchorTaskModel()
        // Taken only when some unfinished task is left and the message is not flagged complete. A
        // list where every task is finished falls to the complete branch even when complete is
        // false.
        if (!wrapper.tasks.isNullOrEmpty() && !msg.complete) {
            findCompleteModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.removeAt(itemPosition)
                adapter.notifyItemRemoved(itemPosition)
            }
            if (anchorModel == null) { // 全新添加
                // When not closed, the real tasks are discarded and the entry holds only the level
                // item added next, so it has one task and startLoop takes the horizontal path.
                // When closed, it keeps the unfinished tasks plus the level item. Example: closed
                // with 2 unfinished tasks gives 3 tasks and a vertical loop.
                if (!isClosed()) {
                    wrapper.tasks?.clear()
                }
                // Level-only item that carries msg.level with isShowLevel set. It is appended
                // after any real tasks.
                val anchorTask = AnchorTask()
                anchorTask.taskLevel = msg.level
                anchorTask.isShowLevel = true
                wrapper.tasks?.add(anchorTask)
                val model = RoomTaskEntranceModel()
                model.localName = "主播任务"
                model.type = TASK_ANCHOR
                model.tasks.addAll(wrapper.tasks!!)
                model.level = wrapper.taskLevel
                model.url = wrapper.taskUrl ?: ""
                val pilotModel = findNavigationModel()
                // Anchor entries go right after the pilot entry when there is one, otherwise at
                // the front.
                if (pilotModel == null) {
                    modelList.add(0, model)
                    adapter.notifyItemInserted(0)
                    Logger.d("TaskComponentLOG", "handleAnchorTaskMsg notifyItemInserted 0 ")
                } else {
                    val index = modelList.indexOf(pilotModel) + 1
                    modelList.add(index, model)
                    adapter.notifyItemInserted(index)
                    Logger.d("TaskComponentLOG", "handleAnchorTaskMsg notifyItemChanged index ")
                }
            } else {
                // An existing entry keeps its position. Its tasks are replaced and only that item
                // is rebound.
                anchorModel.tasks.clear()
                if (!isClosed()) {
                    wrapper.tasks?.clear()
                }
                val anchorTask = AnchorTask()
                anchorTask.taskLevel = msg.level
                anchorTask.isShowLevel = true
                wrapper.tasks?.add(anchorTask)
                anchorModel.tasks.addAll(wrapper.tasks!!)
                anchorModel.level = wrapper.taskLevel
                anchorModel.url = wrapper.taskUrl ?: ""
                val itemPosition = modelList.indexOf(anchorModel)
                adapter.notifyItemChanged(itemPosition)
                Logger.d("TaskComponentLOG", "handleAnchorTaskMsg notifyItemChanged  ")
            }
        } else {
            Logger.d("TaskComponentLOG", "handleAnchorTaskMsg complete")
            // The anchor entry is removed before the complete entry is looked up, so the two
            // entries are not shown together.
            anchorModel?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.removeAt(itemPosition)
                adapter.notifyItemRemoved(itemPosition)
            }
            val completeModel = findCompleteModel()
            if (completeModel == null) {
                val model = RoomTaskEntranceModel()
                // The request id comes from the last HTTP result and is empty when none has been
                // stored.
                model.xmRequestId = this.taskWrapper?.xmRequestId ?: ""
                model.type = TASK_COMPLETE
                model.localName = "主播任务完成状态"
                model.url = msg.url ?: ""
                // A single empty AnchorTask gives the entry one item, so startLoop schedules a
                // horizontal advance for it.
                model.tasks.add(AnchorTask())
                val pilotModel = findNavigationModel()
                if (pilotModel == null) {
                    modelList.add(0, model)
                    adapter.notifyItemInserted(0)
                } else {
                    val index = modelList.indexOf(findNavigationModel()) + 1
                    modelList.add(index, model)
                    adapter.notifyItemInserted(index)
                }
            } else {
                // An existing complete entry only gets the new url.
                completeModel.apply {
                    this.url = msg.url ?: ""
                    adapter.notifyItemChanged(modelList.indexOf(completeModel))
                }
            }
        }
    }

    /**
     * Applies a type 3 message to the pilot entry, and resets the whole list if the view may not
     * be shown. A missing pilot entry is created at index 0 with one task carrying the navigation
     * level and icon, which are 0 and empty when navigationVo is null. An existing pilot entry has
     * its first task updated, or added if absent, and is then rebound.
     */
    private fun handleNavigationMessage(msg: LiveAnchorTaskMessage) { // 领航任务
        Logger.d("TaskComponentLOG", "handlePilotMsg $msg")
        if (isLiving()) { // 正在开播
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            return
        } else if (!shouldShowTaskComponent()) {
            Logger.d("TaskComponentLOG", "handlePilotMsg shouldShowTaskComponent false")
            resetTaskList()
            return
        }
        ViewUtils.setVisibilityAll(View.VISIBLE, getComponentView())
        var pilotModel = findNavigationModel()
        if (pilotModel == null) {
            pilotModel = RoomTaskEntranceModel()
            pilotModel.localName = "领航任务"
            // The url is not part of the message. It comes from the last HTTP result and is empty
            // until one arrives.
            pilotModel.url = this.taskWrapper?.navigationUrl ?: ""
            pilotModel.type = TASK_PILOT
            val navigationTask = AnchorTask()
            navigationTask.taskLevel = msg.navigationVo?.level ?: 0
            navigationTask.icon = msg.navigationVo?.icon ?: ""
            pilotModel.tasks.add(navigationTask)
            // Inserted at the front, ahead of any anchor or complete entry, which keeps those
            // entries after the pilot where the other handlers place them.
            modelList.add(0, pilotModel)
            adapter.notifyItemInserted(0)
        } else {
            val itemPosition = modelList.indexOf(pilotModel)
            val pilotTask = pilotModel.tasks.getOrNull(0)
            if (pilotTask == null) {
                val navigationTask = AnchorTask()
                navigationTask.taskLevel = msg.navigationVo?.level ?: 0
                navigationTask.icon = msg.navigationVo?.icon ?: ""
                pilotModel.tasks.add(navigationTask)
            } else {
                pilotTask.taskLevel = msg.navigationVo?.level ?: 0
                pilotTask.icon = msg.navigationVo?.icon ?: ""
            }
            adapter.notifyItemChanged(itemPosition)
        }
    }

    /**
     * Applies a wish message to the wish entry; via onTaskUpdated this is any message type other
     * than 2 or 3. An empty task list removes the entry. Otherwise every incoming item becomes a
     * task, with no progress filter, and the entry is either appended at the end or has its tasks
     * and url replaced in place.
     */
    private fun handleWishMessage(msg: LiveAnchorTaskMessage) {
        Logger.e("TaskComponentLOG", "handleWishMsg $msg")
        if (isLiving()) { // 正在开播
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            return
        } else if (!shouldShowTaskComponent()) {
            Logger.d("TaskComponentLOG", "handlePilotMsg shouldShowTaskComponent false")
            resetTaskList()
            return
        }
        ViewUtils.setVisibilityAll(View.VISIBLE, getComponentView())
        if (msg.anchorTaskVos.isEmpty()) {
            Logger.d("TaskComponentLOG", "handleWishMsg wish empty remove old")
            findWishModel()?.let {
                val itemPosition = modelList.indexOf(it)
                Logger.d("TaskComponentLOG", "handleWishMsg wish empty remove index $itemPosition")
                modelList.removeAt(itemPosition)
                adapter.notifyItemRemoved(itemPosition)
            }
            return
        }
        val wrapper = AnchorTaskWrapper()
        wrapper.xmRequestId = TraceProps.getRequestId2()
        val incomeTask: MutableList<AnchorTask> = ArrayList()
        if (msg.anchorTaskVos.size > 0) {
            for (anchorVo in msg.anchorTaskVos) {
                val anchorTask = AnchorTask()
                anchorTask.goal = anchorVo.goal
                anchorTask.progress = anchorVo.progress
                anchorTask.icon = anchorVo.icon
                anchorTask.name = anchorVo.name
                anchorTask.unit = anchorVo.unit
                anchorTask.taskLevel = msg.level
                anchorTask.isShowLevel = anchorVo.isShowLevel
                anchorTask.shortName = anchorVo.shortName
                incomeTask.add(anchorTask)
            }
        }
        wrapper.receivedWishMessage = true
        // The wish url is taken only when it is non-empty; otherwise the entry's url becomes
        // empty.
        if (!TextUtils.isEmpty(msg.wishUrl)) {
            wrapper.wishUrl = msg.wishUrl
        } // 设置跳转Url
        if (!TextUtils.isEmpty(msg.wallUrl)) {
            wrapper.wallUrl = msg.wallUrl
        } // 设置跳转Url
        val wishModel = findWishModel()
        // New wish entries go last, after the pilot and anchor entries.
        if (wishModel == null) {
            val model = RoomTaskEntranceModel()
            model.type = TASK_WISH
            model.localName = "心愿单"
            model.tasks.addAll(incomeTask)
            model.level = wrapper.taskLevel
            model.url = wrapper.wishUrl ?: ""
            modelList.add(model)
            adapter.notifyItemInserted(modelList.size - 1)
        } else {
            wishModel.tasks.clear()
            wishModel.tasks.addAll(incomeTask)
            wishModel.level = wrapper.taskLevel
            wishModel.url = wrapper.wishUrl ?: ""
            adapter.notifyItemChanged(modelList.indexOf(wishModel))
        }
    }

    /**
     * Stops the pending horizontal advance and every vertical loop before clearing the list, and
     * skips notifyDataSetChanged when the list is already empty. With taskWrapper set to null,
     * later messages fall back to empty urls and request ids until the next HTTP result.
     */
    private fun resetTaskList() {
        pauseAllLoops()
        if (modelList.isNotEmpty()) {
            modelList.clear()
            adapter.notifyDataSetChanged()
        }
        taskWrapper = null
        ViewUtils.setVisibilityAll(View.GONE, getComponentView())
    }
    /**
     * Cancels the pending horizontal advance and stops the vertical loop of each attached
     * TaskVerticalView. With no pager, or a first child that is not a RecyclerView, the as? cast
     * yields null and only the cancel step runs.
     */
    private fun pauseAllLoops() {
        Logger.e("TaskComponentLOG", "pauseAllLoopTask")
        TaskScheduler.removeMain(autoScrollTask)
        val recycleView = pager?.getChildAt(0) as? RecyclerView
        recycleView?.apply {
            for (i in 0 until childCount) {
                val it = getChildAt(i)
                Logger.e("TaskComponentLOG", "pauseAllLoopTask 第 $i 个 $it")
                if (it is TaskVerticalView) {
                    Logger.d("TaskComponentLOG", "viewPage2Change onPageSelected it.dataPosition ${modelList}  ${it.mode}")
                    it.stopLoop()
                }
            }
        }
    }
    /**
     * Requests anchor tasks for the room. For roomBizType 5 it needs a logged-in user, an active
     * TaskStateProvider component and a true shouldShowTaskComponent, and it queries with the
     * user's own uid and userType 2. For other rooms it queries with the host uid and userType 1,
     * or userType 2 when isClosed() is true. A successful result goes through dispatchHttpData,
     * and an error hides the view.
     */
    private fun queryTaskData() {
        val hostUid: Long
        val userType: Int
        if (roomBizType == 5) {
            if (!UserInfoManager.isLoggedIn()) {
                Logger.e("TaskComponentLOG", "queryHttp pgc user has not login , stop http")
                return
            } else {
                // 用户下麦了 查询任务状态 判定用户是登陆且在线
                if (getComponent(TaskStateProvider::class.java)?.isTaskActive != true) {
                    Logger.e("TaskComponentLOG", "queryHttp pgc offline user , stop http")
                    return
                }
                if (!shouldShowTaskComponent()) {
                    Logger.e("TaskComponentLOG", "queryHttp pgc shouldShowTaskComponent false , stop http")
                    return
                }
            }
            hostUid = UserInfoManager.getUid2()
            userType = 2
        } else {
            userType = if (!isClosed()) {
                1
            } else {
                2
            }
            hostUid = getHostUid()
        }
        val bizType = roomBizType
        Logger.d("TaskComponentLOG", "queryHttp userType $userType  bizType $bizType  anchorUid $hostUid")
        LiveRoomApi.getAnchorTasks(bizType, userType, hostUid, object : ResultCallback<AnchorTaskWrapper> {
            // Runs the page callback again for the current item, so the freshly bound page starts
            // its loop.
            private fun notifyPageSelected(component: RoomAnchorTaskEntranceComponent) {
                component.pageChangeCallback.onPageSelected(component.pager?.currentItem ?: 0)
            }

            // Both callbacks return early when canUpdateUi() is false, so late responses do not
            // touch the views.
            override fun onSuccess(wrapper: AnchorTaskWrapper?) {
                if (!canUpdateUi()) {
                    return
                }
                // The request id is stamped on the wrapper before dispatch, so the models created
                // from it carry that id.
                wrapper?.xmRequestId = TraceProps.getRequestId2()
                dispatchHttpData(wrapper)
                // Posted so that the lookup runs after the adapter changes have been laid out.
                pager?.post { notifyPageSelected(this@RoomAnchorTaskEntranceComponent) }
            }

            override fun onError(code: Int, message: String) {
                if (!canUpdateUi()) {
                    return
                }
                Logger.d("TaskComponentLOG", "queryHttp error $code $message")
                ViewUtils.setVisibilityAll(View.GONE, getComponentView())
                ToastUtil.showToast("queryHttp error $code $message")
            }
        })
    }
    /**
     * Restarts only currentBannerView, and only when its model is the one at the pager's current
     * item. A horizontal advance that pauseAllLoops cancelled is not posted again here.
     */
    private fun resumeAllLoops() {
        Logger.e("TaskComponentLOG", "resumeAllLoopTask")
        pager?.let { vpPager ->
            currentBannerView?.mode?.let { vPagerBannerMode ->
                if (vPagerBannerMode == vpPager.currentItem.let { pageIndex -> modelList.getOrNull(pageIndex) }) {
                    currentBannerView?.startLoop()
                }
            }
        }
    }

    /**
     * For roomBizType 5, the entry is shown only to a logged-in user who is online. For other
     * rooms, it is shown only in portrait.
     */
    private fun shouldShowTaskComponent(): Boolean {
        if (roomBizType == 5) {
            return userOnline && UserInfoManager.isLoggedIn()
        } else {
            return !isLandscape()
        }
    }

    /**
     * Each find helper returns the first entry of its type, or null. The handlers call these
     * before adding, which keeps one entry per type.
     */
    private fun findNavigationModel(): RoomTaskEntranceModel? {
        return this.modelList.find { m ->
            m.type == TASK_PILOT
        }
    }

    private fun findAnchorTaskModel(): RoomTaskEntranceModel? {
        return this.modelList.find { m ->
            m.type == TASK_ANCHOR
        }
    }

    private fun findWishModel(): RoomTaskEntranceModel? {
        return this.modelList.find { m ->
            m.type == TASK_WISH
        }
    }

    private fun findCompleteModel(): RoomTaskEntranceModel? {
        return this.modelList.find { m ->
            m.type == TASK_COMPLETE
        }
    }


    /**
     * Binds the pager to the adapter and the page callback. The view starts hidden and becomes
     * visible when a handler or dispatchHttpData finds something to show.
     */
    private fun initViewPager() {
        pager = findViewById(ViewIds.live_banner_vp2)
        pager?.apply {
            // 缓存页面，避免频繁回收和重新加载
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeCallback)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = this@RoomAnchorTaskEntranceComponent.adapter
        }
        ViewUtils.setVisibilityAll(View.GONE, getComponentView())
    }
    /**
     * A null url does nothing. An empty url shows a toast, logs the stored HTTP result and the
     * list, then stops. Otherwise a click trace is sent, labelled as pilot for TASK_PILOT and as
     * anchor task for both TASK_ANCHOR and TASK_COMPLETE, with a separate event for TASK_WISH. The
     * url is then routed only when NativeHybridFragment.canRouteUrl accepts it.
     */
    private fun handleItemClick(model: RoomTaskEntranceModel?) {
        model?.run {
            if (url != null) {
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showToast("click ${localName} url empty")
                    LiveXdcsReporter.postXdcsLog("TaskComponentLOG", "http ${this@RoomAnchorTaskEntranceComponent.taskWrapper}  modeList ${this@RoomAnchorTaskEntranceComponent.modelList}")
                    return
                }
                ToastUtil.showToast("click ${localName}")
                when (type) {
                    TASK_COMPLETE, TASK_PILOT, TASK_ANCHOR -> {
                        val item = if (type == TASK_PILOT) {
                            "领航任务"
                        } else {
                            "主播任务"
                        }
                        ZalviDorManager.TraceBuilder().click(56869)
                                .put("currPage", "liveRoom").putAll(LiveRoomInfoManager.getInstance()
                                .buildLiveParams()).put("Item", item).createTrace()
                    }

                    TASK_WISH -> {
                        ZalviDorManager.TraceBuilder().click(33377)
                                .put("item", "2").put("currPage", "liveRoom").putAll(LiveRoomInfoManager.getInstance()
                                .buildLiveParams()).createTrace()
                    }
                }
                if (NativeHybridFragment.canRouteUrl(url)) {
                    LiveUrlUtils.routeScheme(url)
                }
            }
        }
    }

    /**
     * Sends one exposure trace per model object. The uploadTrace flag is checked first and set
     * after the first send, so a model shown again is not traced twice. Unknown types send nothing
     * and leave the flag unset.
     */
    private fun uploadItemTrace(m: RoomTaskEntranceModel?) {
        if (m == null || m.uploadTrace) {
            return
        }
        when (m.type) {
            TASK_COMPLETE, TASK_PILOT, TASK_ANCHOR -> {
                val item = if (m.type == TASK_PILOT) {
                    "领航任务"
                } else {
                    "主播任务"
                }
                ZalviDorManager.TraceBuilder().setMetaId(56870)
                        .setServiceId("slipPage").put("currPage", "liveRoom")
                        .put("isDuplicateView", "2").putAll(LiveRoomInfoManager.getInstance()
                        .buildLiveParams()).put("Item", item).createTrace()
                m.uploadTrace = true
            }

            TASK_WISH -> {
                ZalviDorManager.TraceBuilder().setMetaId(33378)
                    .setServiceId("slipPage").put(
                        "currPage",
                        "liveRoom"
                    ).put("item", "2").put(
                        "isDuplicateView",
                        "2"
                    ).putAll(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
                m.uploadTrace = true
            }
        }
    }

    /**
     * Reads the model bound to the view through the framework_view_holder_data tag and returns if
     * it is missing. Multi-task entries scroll vertically from their first task. Single-task
     * entries schedule the horizontal advance 5000 ms later, replacing any pending one. Example:
     * an anchor entry with 3 tasks loops vertically, while a pilot entry with 1 task waits 5 s and
     * then moves the pager on.
     */
    private fun startLoop(bannerView: TaskVerticalView) {
        val model = bannerView.getTag(FrameworkViewIds.framework_view_holder_data) as? RoomTaskEntranceModel
            ?: return
        uploadItemTrace(model)
        // Recorded before branching, so resumeAllLoops can restart this view.
        currentBannerView = bannerView
        Logger.d("TaskComponentLOG", "toVerticalLoopOrHorizonLoop ${model.tasks.size}")
        if (model.tasks.size > 1) { // 有不止一个任务,支持上下移动
            Logger.d("TaskComponentLOG", "有多个任务，竖向开始移动")
            bannerView.scrollToFirst()
            bannerView.startLoop()
        } else { // 只有一个任务
            Logger.d("TaskComponentLOG", "只有1个任务，开始横向轮播")
            TaskScheduler.removeMain(autoScrollTask)
            TaskScheduler.postMainDelayed(autoScrollTask, 5000L)
        }
    }

    /**
     * Clears the loops, the entries and the stored HTTP result in the same way as resetTaskList,
     * but leaves visibility unchanged. The next data for the new room rebuilds the list.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle) {
        super.onSwitchRoom2(newRoomId, newArgs)
        Logger.d("TaskComponentLOG", "live-test-主播任务onSwitchRoom：：mTaskList.clear()   mWishOrGiftWallList.clear()")
        pauseAllLoops()
        if (modelList.isNotEmpty()) {
            modelList.clear()
            adapter.notifyDataSetChanged()
        }
        taskWrapper = null
    }
    /**
     * When the vertical loop has shown the last task of the entry, meaning position is at or past
     * tasks.size - 1, the loop stops and the pager advances 500 ms later. Example: with 3 tasks
     * the loop ends at position 2.
     */
    override fun onBannerLoopEnd(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?, bannerView: TaskVerticalView) {
        if (mode == null) {
            return
        }
        if (position >= mode.tasks.size - 1) {
            bannerView.stopLoop()
            TaskScheduler.removeMain(autoScrollTask)
            TaskScheduler.postMainDelayed(autoScrollTask, 500L)
        }
    }

    /**
     * Landscape clears and hides the entrance. Back in portrait, it queries only when the list is
     * empty, so existing entries are kept.
     */
    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        Logger.d("TaskComponentLOG", "onOrientationChange ${isLandscape()}")
        if (isLandscape()) {
            resetTaskList()
        } else {
            if (this.modelList.isEmpty()) {
                queryTaskData()
            }
        }
    }


    /**
     * Types 2 and 3 are handled by onTaskMessage. Every other non-null message is treated as a
     * wish update.
     */
    override fun onTaskUpdated(message: LiveAnchorTaskMessage?) {
        Logger.d("TaskComponentLOG", "live-test-长链96-WishOrGiftWallProgress$message")
        if (message == null || message.type == 2 || message.type == 3) {
            return
        }
        handleWishMessage(message)
    }

    /**
     * Type 2 goes to the anchor handler and type 3 goes to the navigation handler. Other types are
     * ignored here.
     */
    override fun onTaskMessage(message: LiveAnchorTaskMessage?) {
        Logger.d("TaskComponentLOG", "live-test-长链76-AnchorTaskMessage $message")
        if (message == null) {
            return
        }
        if (message.type == 2) {
            handleAnchorTaskMessage(message)
        } else if (message.type == 3) {
            handleNavigationMessage(message)
        }
    }

    override fun onBannerPageSelected(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?, bannerView: TaskVerticalView) {
        Logger.d("TaskComponentLOG", "vertical onPageSelected $position  $parentPosition $mode")
    }

    /**
     * Only roomBizType 5 rooms react, and only when the state actually changes. Going offline
     * resets the list. Coming online queries when the user is logged in. Both cases show a toast.
     */
    override fun onOnlineStateChanged(online: Boolean) {
        Logger.d("TaskComponentLOG", "updateUserOnline online $online")
        if (roomBizType != 5 || userOnline == online) {
            return
        }
        userOnline = online
        if (!online) {
            ToastHelper.showToast("登陆用户下麦，隐藏主播任务入口")
            resetTaskList()
        } else if (UserInfoManager.isLoggedIn()) {
            ToastHelper.showToast("登陆用户上麦，请求主播任务")
            queryTaskData()
        }
    }

    override fun onItemClick(position: Int, parentPosition: Int, mode: RoomTaskEntranceModel?) {
        handleItemClick(mode)
    }

    /**
     * When getLiveType() is 2 or roomBizType is 5, the query is deferred by
     * LIVE_ANCHOR_TASK_REFRESH ms through a fresh WeakRefreshTask, after any earlier one is
     * removed, so repeated calls leave one pending query. Other rooms query immediately.
     */
    override fun setHostData(detail: BaseRoomDetail) {
        super.setHostData(detail)
        if (getLiveType() == 2) {
            TaskScheduler.removeMain(refreshTask)
            refreshTask = WeakRefreshTask(WeakReference(this))
            TaskScheduler.postMainDelayed(refreshTask, LIVE_ANCHOR_TASK_REFRESH)
        } else if (roomBizType == 5) {
            TaskScheduler.removeMain(refreshTask)
            refreshTask = WeakRefreshTask(WeakReference(this))
            TaskScheduler.postMainDelayed(refreshTask, LIVE_ANCHOR_TASK_REFRESH)
        } else {
            queryTaskData()
        }
    }

    /**
     * Undoes the registrations made in initViewPager and onViewCreated and stops all loops.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        pauseAllLoops()
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        parentView?.removeOnLayoutChangeListener(layoutChangeListener)
    }


    /**
     * The loops are stopped here and restarted in onResume, following the host lifecycle.
     */
    override fun onPause() {
        super.onPause()
        pauseAllLoops()
    }

    override fun onResume() {
        super.onResume()
        resumeAllLoops()
    }

    /**
     * Shows the entrance and resumes the loops when entries exist, then always queries again, so
     * the data refreshes even when the list is empty.
     */
    override fun onRoomHidden() {
        super.onRoomHidden()
        if (modelList.size > 0) {
            ViewUtils.setVisibilityAll(View.VISIBLE, getComponentView())
            resumeAllLoops()
        }
        queryTaskData()
    }

    /**
     * Hides the entrance and stops the loops. The list itself is kept for the next onRoomHidden.
     */
    override fun onRoomShown() {
        super.onRoomShown()
        ViewUtils.setVisibilityAll(View.GONE, getComponentView())
        pauseAllLoops()
    }


    /**
     * Queries again every time the network is reported available.
     */
    override fun setPlayerState(networkAvailable: Boolean, isWifi: Boolean) {
        super.setPlayerState(networkAvailable, isWifi)
        if (networkAvailable) {
            queryTaskData()
        }
    }

    /**
     * Merges an HTTP result into modelList in three passes: pilot, then anchor or complete, then
     * wish, with each pass adding, updating or removing its entry. It then stores the result in
     * taskWrapper and shows the view only when entries remain. A null result, a running live, or a
     * state where the entrance should not be shown leaves the list untouched.
     */
    private fun dispatchHttpData(httpData: AnchorTaskWrapper?) {
        Logger.d("TaskComponentLOG", "updateHttpData $httpData")
        if (httpData == null) {
            return
        }
        if (isLiving()) { // 正在开播 退出隐藏入口
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            Logger.d("TaskComponentLOG", "updateHttpData isOfficialLive return")
            return
        } else if (!shouldShowTaskComponent()) {
            Logger.d("TaskComponentLOG", "updateHttpData  shouldShowTaskComponent false return")
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
            return
        }
        // A missing navigationVo maps to -1, which removes the pilot entry. Any level of 0 or more
        // keeps the entry or creates it.
        val navigationLevel = httpData.navigationVo?.level ?: -1
        Logger.e("TaskComponentLOG", "领航任务 ${httpData.navigationVo}")
        if (navigationLevel >= 0) {
            Logger.e("TaskComponentLOG", "有领航任务 ${httpData.wishes}")
            var pilotModel = findNavigationModel()
            if (pilotModel == null) {
                pilotModel = RoomTaskEntranceModel()
                pilotModel.xmRequestId = httpData.xmRequestId
                pilotModel.type = TASK_PILOT
                pilotModel.localName = "领航任务"
                pilotModel.url = httpData.navigationUrl ?: ""
                val navigationTask = AnchorTask()
                navigationTask.taskLevel = httpData.navigationVo?.level ?: 0
                navigationTask.icon = httpData.navigationVo?.icon ?: ""
                pilotModel.tasks.add(navigationTask)
                // Unlike in handleNavigationMessage, a new pilot entry from HTTP is appended at
                // the end of the current list.
                modelList.add(pilotModel)
                adapter.notifyItemInserted(modelList.size - 1)
            } else {
                pilotModel.tasks.clear()
                val navigationTask = AnchorTask()
                navigationTask.taskLevel = httpData.navigationVo?.level ?: 0
                navigationTask.icon = httpData.navigationVo?.icon ?: ""
                pilotModel.tasks.add(navigationTask)
                adapter.notifyItemChanged(modelList.indexOf(pilotModel))
            }
        } else {
            val pilotModel = findNavigationModel()
            if (pilotModel != null) {
                val itemPosition = modelList.indexOf(pilotModel)
                modelList.remove(pilotModel)
                adapter.notifyItemRemoved(itemPosition)
            }
        }
        if (!httpData.tasks.isNullOrEmpty()) {
            Logger.e("TaskComponentLOG", "有主播任务 ${httpData.tasks}")
            val incomeTask: MutableList<AnchorTask> = ArrayList()
            for (anchorVo in httpData.tasks!!) {
                // Only tasks still below their goal count. For example, goal 10 with progress 4 is
                // kept, and goal 5 with progress 5 is dropped.
                if (anchorVo.goal > anchorVo.progress) {
                    incomeTask.add(anchorVo)
                }
            }
            Logger.d("TaskComponentLOG", "未完成的主播任务 $incomeTask")
            // No unfinished task, or a complete flag, switches to the complete entry. An existing
            // complete entry is left unchanged, including its url.
            if (incomeTask.isEmpty() || httpData.complete) {
                findAnchorTaskModel()?.let {
                    val itemPosition = modelList.indexOf(it)
                    modelList.remove(it)
                    adapter.notifyItemRemoved(itemPosition)
                }
                val completeModel = findCompleteModel()
                if (completeModel == null) {
                    val model = RoomTaskEntranceModel()
                    model.xmRequestId = httpData.xmRequestId
                    model.type = TASK_COMPLETE
                    model.localName = "主播任务完成状态"
                    model.url = httpData.taskUrl ?: ""
                    model.tasks.add(AnchorTask())
                    // indexOf returns -1 when there is no pilot entry, which selects insertion at
                    // the front.
                    val index = modelList.indexOf(findNavigationModel())
                    if (index >= 0) {
                        modelList.add(index + 1, model)
                        adapter.notifyItemInserted(index + 1)
                    } else {
                        modelList.add(0, model)
                        adapter.notifyItemInserted(0)
                    }
                }
            } else {
                // As with messages, outside the closed state only the level item remains, which
                // gives a one-task entry with horizontal paging.
                if (!isClosed()) {
                    incomeTask.clear()
                }
                val anchorTask = AnchorTask()
                anchorTask.taskLevel = httpData.taskLevel
                anchorTask.isShowLevel = true
                incomeTask.add(anchorTask)
                var anchorModel = findAnchorTaskModel()
                if (anchorModel == null) { // 新建
                    findCompleteModel()?.let {
                        val itemPosition = modelList.indexOf(it)
                        modelList.remove(it)
                        adapter.notifyItemRemoved(itemPosition)
                    }
                    anchorModel = RoomTaskEntranceModel()
                    anchorModel.xmRequestId = httpData.xmRequestId
                    anchorModel.localName = "主播任务"
                    anchorModel.type = TASK_ANCHOR
                    anchorModel.url = httpData.taskUrl ?: ""
                    anchorModel.tasks.addAll(incomeTask)
                    val index = modelList.indexOf(findNavigationModel())
                    if (index < 0) {
                        modelList.add(0, anchorModel)
                        adapter.notifyItemInserted(0)
                    } else {
                        modelList.add(index + 1, anchorModel)
                        adapter.notifyItemInserted(index + 1)
                    }
                } else {
                    // An existing anchor entry gets its new tasks but keeps its url and request
                    // id.
                    anchorModel.tasks.clear()
                    anchorModel.tasks.addAll(incomeTask)
                    adapter.notifyItemChanged(modelList.indexOf(anchorModel))
                }
            }
        } else {
            // A result with no tasks removes both the anchor entry and the complete entry.
            findAnchorTaskModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.remove(it)
                adapter.notifyItemRemoved(itemPosition)
            }
            findCompleteModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.remove(it)
                adapter.notifyItemRemoved(itemPosition)
            }
        }
        // Wish items are used as given, with no progress filter.
        if (!httpData.wishes.isNullOrEmpty()) {
            Logger.e("TaskComponentLOG", "有心愿单 ${httpData.wishes}")
            var wishModel = findWishModel()
            if (wishModel == null) {
                wishModel = RoomTaskEntranceModel()
                wishModel.xmRequestId = httpData.xmRequestId
                wishModel.localName = "心愿单"
                wishModel.type = TASK_WISH
                wishModel.tasks.addAll(httpData.wishes!!)
                wishModel.url = httpData.wishUrl ?: ""
                modelList.add(wishModel)
                adapter.notifyItemInserted(modelList.size - 1)
            } else {
                wishModel.tasks.clear()
                wishModel.tasks.addAll(httpData.wishes!!)
                wishModel.url = httpData.wishUrl ?: ""
                adapter.notifyItemChanged(modelList.indexOf(wishModel))
            }
        } else {
            Logger.d("TaskComponentLOG", "无有心愿单 ${httpData.wishes}")
            findWishModel()?.let {
                val itemPosition = modelList.indexOf(it)
                modelList.remove(it)
                adapter.notifyItemRemoved(itemPosition)
            }
        }
        // Saved after the merge, so the message handlers and click logging can read its urls and
        // request id.
        taskWrapper = httpData

        Logger.e("TaskComponentLOG", "updateHttpData modelList size ${modelList.size}")
        if (modelList.isNotEmpty()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, getComponentView())
        } else {
            ViewUtils.setVisibilityAll(View.GONE, getComponentView())
        }
    }

    /**
     * A LinearLayoutManager that sizes its extra layout space from the pager's offscreen page
     * limit. It forwards accessibility and child-rectangle requests to delegate and gives smooth
     * scrolls a fixed duration.
     */
    inner class ProxyLayoutManger protected constructor() : LinearLayoutManager(null) {
        private lateinit var delegate: RecyclerView.LayoutManager

        /**
         * Returns the size of one page along this manager's orientation: the RecyclerView width or
         * height minus padding. Example: width 360 with 16 padding on each side gives 328.
         */
        private fun getPageSize(): Int {
            val recyclerView = (pager?.getChildAt(0) as RecyclerView)
            return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
            } else {
                recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
            }
        }

        /**
         * With the default limit, or with no pager (which yields -1, the value of
         * OFFSCREEN_PAGE_LIMIT_DEFAULT), the parent calculation is kept. Otherwise both sides get
         * the limit times the page size; for example, limit 3 and page size 328 give 984 px each.
         */
        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            val pageLimit = pager?.getOffscreenPageLimit() ?: -1
            if (pageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace)
                return
            }
            extraLayoutSpace[0] = pageLimit * getPageSize()
            extraLayoutSpace[1] = extraLayoutSpace[0]
        }

        override fun onInitializeAccessibilityNodeInfo(recycler: RecyclerView.Recycler, state: RecyclerView.State, info: AccessibilityNodeInfoCompat) {
            delegate.onInitializeAccessibilityNodeInfo(recycler, state, info)
        }

        override fun performAccessibilityAction(recycler: RecyclerView.Recycler, state: RecyclerView.State, action: Int, args: Bundle?): Boolean {
            return delegate.performAccessibilityAction(recycler, state, action, args)
        }

        override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
            return delegate.requestChildRectangleOnScreen(parent, child, rect, immediate)
        }

        /**
         * Uses a LinearSmoothScroller whose calculateTimeForScrolling returns 332 for any dx, so
         * scroll timing does not grow with distance.
         */
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            // 专门处理 ViewPager2 的滑动动画
            val scroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateTimeForScrolling(dx: Int): Int { // 固定滑动时长
                    return 332
                }
            }
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }
}
