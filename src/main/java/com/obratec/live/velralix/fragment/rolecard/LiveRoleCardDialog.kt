/*
 * Hosts the live role-card flow as a fragment whose child fragment manager stacks pages in one
 * content container. initUi adds the manage page without animation, showCreatePage adds the create
 * page on top with slide animations, and closeCreatePage removes it again. Back presses are
 * consumed only while the create page exists and go through its exit confirmation. Failures show a
 * toast or a log entry instead of propagating.
 */
package com.obratec.live.velralix.fragment.rolecard

import android.os.Bundle
import app.resource.AnimationResources
import app.resource.LiveViewIds
import app.stats2.ToastUtil
import com.obratec.live.R
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.xmutil.Logger

/**
 * 功能描述: 直播—角色卡操作页面
 */
class LiveRoleCardDialog : BaseFragment2(false, null) {

    companion object {
        private val TAG = LiveRoleCardDialog::class.simpleName
    }

    /**
     * Returns null both when no fragment has the tag and when the lookup throws, so callers treat
     * an error as an absent page.
     */
    private fun findFragmentByTag(tag: String) =
        try {
            childFragmentManager.findFragmentByTag(tag)
        } catch (e: Exception) {
            null
        }

    /**
     * The same slide-in and slide-out pair covers enter, exit, pop-enter and pop-exit, so pages
     * always slide at the right edge.
     */
    private fun beginTransaction(withAnima: Boolean = true) = childFragmentManager.beginTransaction().apply {
        if (withAnima) {
            setCustomAnimations(
                AnimationResources.framework_slide_in_right,
                AnimationResources.framework_slide_out_right,
                AnimationResources.framework_slide_in_right,
                AnimationResources.framework_slide_out_right
            )
        }
    }

    /**
     * 显示创建角色卡页面
     *
     * @param withAnima 是否需要动画
     */
    fun showCreatePage(withAnima: Boolean = true) {
        try {
            beginTransaction(withAnima).apply {
                add(LiveViewIds.live_fl_page_content, CreateRoleCardFragment(), CreateRoleCardFragment.TAG)
            }.commit()
        } catch (e: Exception) {
            ToastUtil.showToast("加载角色卡创建页面失败")
        }
    }

    /**
     * 刷新角色卡管理页面
     */
    fun refreshManagePage() {
        try {
            val manageFragment = findFragmentByTag(LiveRoleCardManageFragment.TAG ?: "")
            // The refresh is skipped when canUpdateUi reports that the UI cannot be updated.
            if (manageFragment is LiveRoleCardManageFragment && canUpdateUi()) {
                manageFragment.refreshData()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "刷新角色卡管理页面失败", e)
        }
    }

    /**
     * 移除角色卡创建页面
     */
    fun closeCreatePage() {
        try {
            findFragmentByTag(CreateRoleCardFragment.TAG ?: "")?.let {
                beginTransaction().apply {
                    remove(it)
                }.commit()
            }
        } catch (e: Exception) {
            ToastUtil.showToast("关闭角色卡创建页面失败")
        }
    }

    //region BaseFragment2的方法
    override fun darkStatusBar() = false

    override fun getContainerLayoutId(): Int {
        return R.layout.live_dialog_role_card
    }

    override fun initUi(savedInstanceState: Bundle?) {
        mNeedShowPreFragment = true
        val manageFragment = LiveRoleCardManageFragment()
        try {
            // Animation is off here, so the first page appears without sliding in.
            beginTransaction(false).apply {
                add(LiveViewIds.live_fl_page_content, manageFragment, LiveRoleCardManageFragment.TAG)
            }.commit()
        } catch (e: Exception) {
            ToastUtil.showToast("加载失败")
        }
    }

    override fun loadData() {

    }

    override fun onBackPressed(): Boolean {
        // Returns false when only the manage page exists, so the host handles back itself;
        // otherwise the press is consumed.
        val createFragment = findFragmentByTag(CreateRoleCardFragment.TAG ?: "") ?: return false
        (createFragment as? CreateRoleCardFragment)?.confirmExit {
            closeCreatePage()
        }
        return true
    }

    override fun getPageLogicName() = LiveRoleCardDialog::class.simpleName
    //endregion
}
