/*
 * Keeps one shown-or-hidden flag for a home feed page by folding several inputs into
 * setFeedHidden: fragment lifecycle (resume, pause, stop, hidden changes), the user-visible hint,
 * and fragments pushed onto or popped off the main activity's fragment stack. setFeedHidden calls
 * onFeedHideChanged only when the flag flips and onFeedHiddenStateUnchanged otherwise, and it
 * passes a number that marks where the change came from. The base hook records when the page was
 * hidden. A subclass that calls onFeedShown on each show then gets refreshAfterHide, which reloads
 * through refreshOnShow when the page was away longer than the home page's refresh interval.
 * Several callbacks act only when the parent HomeFeedView reports this fragment as its current
 * page.
 */
package com.obratec.ting.android.live.home.page.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.fragment2.TabFragmentManager
import app.live.debug.DebugManager
import app.mediapath.ManageFragmentHelper
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import live.home.feed.RefreshListener
import com.obratec.ting.android.live.home.page.LiveHomePageFragmentNew
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import live.preload.PreloadPlayerManager
import com.obratec.ting.android.xmutil.Logger

/**
 * Subclasses supply getFeedView. In debug mode, a null feed view throws the first time the hidden
 * flag flips.
 */
abstract class BaseHomeFeedFragment : BaseFragment2(), RefreshListener, ManageFragment.StackChangeListener {

    var pendingTask: Runnable? = null;

    /**
     * Wall-clock time of the last hide in ms, where 0 means none is recorded. onFeedHideChanged
     * sets it and each show in onFeedShown clears it.
     */
    private var hideStartTime = 0L;
    /**
     * Set through setSelected and read once by the delayed visible-hint show, which then uses
     * source 6 and clears it.
     */
    private var selected = false;

    //当前页面是否被隐藏
    private var hidden = true;

    //显示的次数
    private var showCount = 0;

    /**
     * Show source kept for onMyResume, which passes it to setFeedHidden. It starts at -1
     * (setFeedHidden's default) and is set to 2 before a show that follows a stack pop.
     */
    var hideSource = -1;

    /**
     * Raised by refreshOnShow before its load. LiveHomeRecommendRoomListFragmentBase.resetState
     * lowers it again.
     */
    var isRefreshPending = false;

    override fun setSelected(select: Boolean) {
        selected = select
    }

    /**
     * This sets isRefreshPending before loading so the load can tell it came from a show rather than
     * a user pull.
     */
    open fun refreshOnShow(keepMiniRoom: Boolean = false) {
        isRefreshPending = true;
        loadItemDataFromParentRefresh(true, keepMiniRoom);

    }

    /**
     * The stack listener is registered each time the view is created and dropped in onDestroyView. Entry
     * callbacks therefore arrive only while a view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The listener is added per view, so every onViewCreated is paired with the removal in
     * onDestroyView and entries are never counted twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mActivity as? MainActivity)?.getManageFragment()?.addStackChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mActivity as? MainActivity)?.getManageFragment()?.removeStackChangeListener(this)
    }

    //底部加一层的时候会回调这里
    override fun onEntryAdd(fragment: Fragment?) {
        // Any fragment pushed onto the stack hides a shown feed. If the feed is already hidden,
        // nothing is called, not even onFeedHiddenStateUnchanged.
        if (fragment != null && !hidden) {
            Logger.d("qmc_test24", "onFeedPageHideChange from onEntryAdd " + fragment);
            setFeedHidden(true)
        }
    }

    /**
     * Only a show does anything here, and the parameter shadows the field. Because showCount rises
     * after refreshAfterHide, the sequence shown, hidden, shown reaches refreshAfterHide with
     * showCount 1 and skips the reload. A reload can happen only from the next long hide onward.
     */
    protected fun onFeedShown(hidden: Boolean, from: Int) {
        if (hidden.not()) {
            if (hideStartTime > 0) {
                val now = System.currentTimeMillis()
                val diff = now - hideStartTime
                refreshAfterHide(diff)
            }
            hideStartTime = 0
            showCount++;
        }
    }


    override fun onEntryRemove(entry: Fragment?) {
        if (entry != null) {
            Logger.d("qmc_test24", "onFeedPageHideChange from onEntryRemove " + entry);
            //最底层删除了，这边需要主动回到父容器里面
            if (hidden && entry is LiveScrollFragment && ManageFragmentHelper.isParentManageFragment(this.parentFragment) && ManageFragmentHelper.getCurrentFragment() == parentFragment) {
                //这个地方要主动展示一遍
                Logger.d("qmc_test26", "onFeedPageHideChange 2 from onEntryRemove " + entry);

                // First case: a LiveScrollFragment was popped while the feed was hidden, and the
                // parent manage fragment is on top again. The feed is shown with source 2, and
                // hideSource keeps that 2 for later resumes.
                hideSource = 2;
                TaskScheduler.postMain {
                    setFeedHidden(false, 2);
                }
            } else {


                // Second case: the same pop seen from the main activity. The feed shows only if
                // this is the parent's current page, the hint is visible, the home tab is selected
                // and no fragment is left on the stack.
                val activity = BaseApplication.getMainActivity() as? MainActivity
                //这里处理一下底部栈中的返回
                if (activity != null && hidden && (entry is LiveScrollFragment)){
                    //先判断一下当前页面是否是在前台
                    if(getFeedView()?.isCurrentFragment(this) == true && userVisibleHint){
                        val tabManager = activity.getTabFragmentManager()

                        if(tabManager != null && tabManager.getCurrentTabId() == TabFragmentManager.homePageTabId){
                            //还需要再做一个判断，看一下底部是否是被别的页面盖住了
                            if(ManageFragmentHelper.getStackCount() <= 0){
                                Logger.d("qmc_test26", "onFeedPageHideChange 3 from onEntryRemove " + entry);

                                hideSource = 2;
                                TaskScheduler.postMain {
                                    setFeedHidden(false, 2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes of a page that is not the parent's current one are ignored.
        if (getFeedView()?.isCurrentFragment(this) == true) {
            setFeedHidden(hidden)
        }
    }

    override fun onMyResume() {
        super.onMyResume()
        Logger.d("qmc_test24", "onFeedPageHideChange from myResume current fragment  is " + this);
        if (getFeedView()?.isCurrentFragment(this) == true) {
            Logger.d("qmc_test24", "onFeedPageHideChange from myResume delay is " + this + " ");
            // Shows or hides depending on isRealVisable, with hideSource as the source, so a
            // resume after a stack pop still reports 2.
            setFeedHidden(!isRealVisable(), hideSource)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unlike onStop, this hides without checking whether this is the current page.
        setFeedHidden(true)
    }

    override fun onStop() {
        super.onStop()
        Logger.d("qmc_test24", "onFeedPageHideChange from onStop  ")
        if (getFeedView()?.isCurrentFragment(this) == true) {
            setFeedHidden(true)
            // The preload player is released only by the current page's stop.
            PreloadPlayerManager.instance.releasePlayer()
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser)
            // The show waits 200 ms and then checks again whether this is still the parent's
            // current page; if it is not, nothing changes.
            TaskScheduler.postMainDelayed(
                {
                    Logger.d("qmc_ets18", "LiveRecyclerHomePageFragmentImpl isVisibleToUser == true");
                    if (getFeedView()?.isCurrentFragment(this) == true) {
                        Logger.d("qmc_test24", "onFeedPageHideChange from setUserHint delay ");
                        if (selected) {
                            setFeedHidden(false, 6)
                            selected = false;
                        } else {
                            this.setFeedHidden(false, 1)
                        }
                    } else {
                        Logger.d("qmc_test24", "LiveRecyclerHomePageFragmentImpl 父被选中，自己没被选中");

                    }
                }, 200L
            );

        } else {
            super.setUserVisibleHint(isVisibleToUser)
            Logger.d("qmc_test24", "onFeedPageHideChange from setUserHint  ");
            // When the hint goes to not visible, the flag follows isRealVisable at once, with the
            // default source -1.
            this.setFeedHidden(!isRealVisable())
        }
    }


    //设置是否隐藏
    fun setFeedHidden(hidden: Boolean, from: Int = -1) {
        Logger.d("qmc_test24", "onFeedPageHideChange  hidden " + hidden + "  this id " + this);

        // Only a real flip reaches onFeedHideChanged. Repeated calls with the same value, such as
        // onPause followed by onStop, go to onFeedHiddenStateUnchanged.
        if (this.hidden != hidden) {
            this.hidden = hidden;
            onFeedHideChanged(hidden, from)
        } else {
            onFeedHiddenStateUnchanged(hidden, from);
        }
    }


    override fun isRefreshing(): Boolean {
        // Read as "the feed is shown"; the subclass's isFeedPlayEnabled builds on it.
        return !hidden;
    }

    //隐藏状态不改变的时候回调这里，子类可重写
    open fun onFeedHiddenStateUnchanged(hidden: Boolean, hideFrom: Int) {

    }

    //隐藏状态改变时接收回调
    open fun onFeedHideChanged(hidden: Boolean, hideFrom: Int) {
        if (SchemeConfig.debugMode && (getFeedView() == null)) {
            throw IllegalArgumentException("这个页面的父容器必须是ViewPager形式的");
        }
        // Only hides are stamped. The stamp is what lets onFeedShown measure time away.
        if (hidden) {
            hideStartTime = System.currentTimeMillis()
        }
    }

    //隐藏后重新回来，更新数据
    open fun refreshAfterHide(diffTime: Long) {
        // diffTime is in ms, for example 300000 after a five-minute hide. It is compared as is
        // with getRefreshInterval, and the debug toast shows diffTime / 1000, which would be 300.
        if (showCount > 1 && diffTime > LiveHomePageFragmentNew.getRefreshInterval()) {
            if (DebugManager.isKeyChecked("自动刷新提示", "home")) {
                ToastUtil.showToast("页面隐藏 ${diffTime / 1000} 秒，自动刷新")
            }
            refreshOnShow(false);
        }
    }
}
