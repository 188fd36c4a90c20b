/*
 * Shows a paged list of drama tabs under a sliding tab strip, backed by one shared list of
 * fragment holders. The Recommend tab is always added first. A Collection tab is added once a
 * logged-in refresh runs, and a Mine tab is added when the user's first page of dramas has rows.
 * Login events call refreshTabs, and refreshTabs only calls loadData after loadData has run once.
 * A local broadcast reports whether the menu is expanded, which locks swiping and makes back close
 * the menu.
 */
package com.obratec.ting.android.live.biz.pia.drama.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.adapter.TabCommonAdapter.FragmentHolder
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.live.biz.pia.drama.fragment.tab.PiaDramaListBaseFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.tab.PiaDramaListCollectionFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.tab.PiaDramaListMineFragment
import com.obratec.ting.android.live.biz.pia.drama.fragment.tab.PiaScriptListRecommendFragment
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder

import app.ids.LiveViewIds
import app.chat.message.LoginCallback
import app.chatroom.request.DramaRequest
import callback.ResultCallback
import app.stats2.DensityUtils
import login.UserInfoManager

class PiaScriptListFragment : BaseFragment2(), LoginCallback {

    private var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: MyViewPager? = null
    private val fragmentHolders = mutableListOf<TabCommonAdapter.FragmentHolder>()
    private var adapter: TabCommonAdapter? = null

    /**
     * Set from arguments in onCreate. Each is 0 when the key or the bundle is missing.
     */
    private var roomId: Long = 0
    private var hostUid: Long = 0
    private var recordId: Long = 0
    private var sourceBizType: Int = 0

    private var receiver: LocalBroadcastReceiver? = null
    /**
     * Written only by LocalBroadcastReceiver. While true, swiping is disabled and back sends the
     * menu broadcast instead of leaving.
     */
    private var menuExpanded = false
    /**
     * Stays true until loadData has run once. Until then, refreshTabs skips loadData, so building
     * the pager does not start its own request.
     */
    private var firstLoad = true
    /**
     * This flag and mineTabAdded keep each optional holder from being appended twice when
     * refreshTabs or loadData run again.
     */
    private var collectionTabAdded = false
    private var mineTabAdded = false

    override fun getPageLogicName(): String {
        return "PiaScriptList"
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_biz_fra_pia_drama_list
    }

    override fun initUi(savedInstanceState: Bundle?) {
        findViewById<ImageView>(LiveViewIds.live_back_btn)?.setOnClickListener {
            finishFragment()
        }
        findViewById<ImageView>(LiveViewIds.live_search_btn)?.setOnClickListener {
            startFragment(
                PiaScriptSearchFragment.newInstance(roomId, recordId, hostUid, sourceBizType)
            )
            TraceBuilder().click(36474).put("currPage", "dramaList").createTrace()
        }
        setupViewPager()
        registerReceivers()
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
        firstLoad = false
        // Only logged-in users, those with uid above 0, get the Mine request.
        if (UserInfoManager.getUid2() > 0) {
            // only the first page of the user's own dramas is requested, to decide whether the tab is shown
            DramaRequest.requestDramaList(
                1,
                PiaDramaListMineFragment.defaultTabId,
                callback = object : ResultCallback<PiaDramaList> {
                    override fun onSuccess(data: PiaDramaList?) {
                        // The reply can arrive after the view is gone, so the UI is only touched
                        // while it can still be updated.
                        if (!canUpdateUi()) return

                        // A null reply or empty rows leaves the flag false, so a later refresh
                        // asks again. With Collection present, Mine lands at index 2.
                        if (!mineTabAdded && data != null && !data.rows.isNullOrEmpty()) {
                            mineTabAdded = true
                            fragmentHolders.add(
                                FragmentHolder(
                                    PiaDramaListMineFragment::class.java,
                                    PiaDramaListMineFragment.defaultTabName,
                                    arguments,
                                    PiaDramaListMineFragment.defaultTabId.toString()
                                )
                            )
                            // Both the strip and the adapter are notified so tab titles and pages
                            // stay the same length.
                            tabStrip?.notifyDataSetChanged()
                            adapter?.notifyDataSetChanged()
                        }
                    }

                    // Failures are ignored, so the Mine tab just stays hidden.
                    override fun onError(code: Int, message: String?) {

                    }

                }
            )
        }
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed so the expanded menu closes first and the fragment stays.
        if (menuExpanded) {
            broadcastMenuExpanded()
            return true
        }
        return super.onBackPressed()
    }

    private fun refreshTabs() {
        if (UserInfoManager.getUid2() > 0) {
            // The indicator is 2dp tall when logged in and 0 when logged out.
            tabStrip?.setIndicatorHeight(DensityUtils.dp2px(BaseApplication.mAppInstance, 2))
            // The Collection holder is appended only once, on the first logged-in refresh.
            if (!collectionTabAdded) {
                collectionTabAdded = true
                fragmentHolders.add(
                    FragmentHolder(
                        PiaDramaListCollectionFragment::class.java,
                        PiaDramaListCollectionFragment.defaultTabName,
                        arguments,
                        PiaDramaListCollectionFragment.defaultTabId.toString()
                    )
                )
                tabStrip?.notifyDataSetChanged()
                adapter?.notifyDataSetChanged()
            }
        } else {
            tabStrip?.setIndicatorHeight(0)
        }

        // The first refresh, from setupViewPager, comes before loadData, so no request starts
        // there.
        if (!firstLoad) {
            loadData()
        }
    }

    private fun setupViewPager() {
        tabStrip = findViewById(LiveViewIds.live_pia_sliding_tab)
        viewPager = findViewById(LiveViewIds.live_pia_vp)

        fragmentHolders.add(
            FragmentHolder(
                PiaScriptListRecommendFragment::class.java,
                PiaScriptListRecommendFragment.tabName,
                arguments,
                PiaScriptListRecommendFragment.tabId.toString()
            )
        )

        // Runs before the adapter exists, so the null-safe notify calls do nothing here. Any
        // Collection holder added now is already in the list the adapter receives below.
        refreshTabs()

        viewPager?.let { vp ->
            vp.offscreenPageLimit = 3
            // The adapter holds the same mutable list, so holders appended later show up after
            // notifyDataSetChanged.
            adapter = TabCommonAdapter(childFragmentManager, fragmentHolders)
            vp.adapter = adapter

            vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // reports the first page once, since no selection event is fired for it
                private var initialScroll = true
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Only a zero-offset report for page 0 counts, and only the first one, so the
                    // trace is sent once.
                    if (initialScroll && position == 0 && positionOffset == 0f && positionOffsetPixels == 0) {
                        initialScroll = false
                        onPageSelected(0)
                    }
                }

                override fun onPageSelected(position: Int) {
                    // getOrNull covers a position past the list. When no fragment has been created
                    // for the holder yet, no click is traced.
                    val frgHolder = fragmentHolders.getOrNull(position)
                    val fragment = if (frgHolder == null || frgHolder.realFragment == null) null
                        else frgHolder.realFragment.get() as? Fragment
                    if (fragment is PiaDramaListBaseFragment) {
                        TraceBuilder().click(38569)
                            .put("Item", fragment.getTabName())
                            .put("roomId", roomId.toString())
                            .put("liveId", recordId.toString())
                            .put("anchorId", hostUid.toString())
                            .put("currPage", "dramaList")
                            .createTrace()
                    }
                    // Moving to any tab other than the first sends the PIA_MENU_EXPANDED
                    // broadcast.
                    if (position != 0) {
                        broadcastMenuExpanded()
                    }
                }
            })

            tabStrip?.setViewPager(vp)
        }
    }

    private fun broadcastMenuExpanded() {
        // LocalBroadcastManager keeps the broadcast inside the app process.
        LocalBroadcastManager.getInstance(mContext)
            .sendBroadcast(Intent("com.obratec.ting.android.live.PIA_MENU_EXPANDED"))
    }

    private fun registerReceivers() {
        // Registration happens once. If mContext is null it is skipped and receiver stays null, so
        // unregisterReceivers has nothing to remove.
        if (receiver == null) {
            val context = mContext
            if (context != null) {
                val listener = LocalBroadcastReceiver()
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    listener,
                    IntentFilter("com.obratec.ting.android.live.PIA_MENU_EXPANDED_STATE")
                )
                receiver = listener
            }
        }
        // This is paired with removeListener in unregisterReceivers, so login callbacks stop when
        // the view is destroyed.
        UserInfoManager.getCurrentInstance().addListener(this)
    }

    private fun unregisterReceivers() {
        // The field is copied to a local so it can be smart-cast.
        val localReceiver = receiver
        if (localReceiver != null) {
            mContext?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(localReceiver)
            }
            receiver = null
        }
        UserInfoManager.getCurrentInstance().removeListener(this)
    }

    inner class LocalBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                "com.obratec.ting.android.live.PIA_MENU_EXPANDED_STATE" -> {
                    // A missing extra reads as false, which leaves swiping enabled.
                    menuExpanded = intent.getBooleanExtra("menu_expanded", false)
                    viewPager?.setCanSlide(!menuExpanded)
                }
            }
        }
    }

    /**
     * When login info is loaded, the tabs are refreshed. After the first load, this also requests
     * the Mine list again.
     */
    override fun onLoginInfoLoaded(currentUser: LoginInfoModelNew?) {
        refreshTabs()
    }

    /**
     * Updates to login info do not change the tabs.
     */
    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns 0 for a missing key, and the elvis operator covers a null bundle.
        roomId = arguments?.getLong("room_id") ?: 0L
        hostUid = arguments?.getLong("host_uid") ?: 0L
        recordId = arguments?.getLong("record_id") ?: 0L
        sourceBizType = arguments?.getInt("source_biz_type") ?: 0
    }

    override fun onDestroyView() {
        // Unregistering before super balances the registration made in initUi.
        unregisterReceivers()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            roomId: Long,
            hostUid: Long,
            recordId: Long,
            sourceBizType: Int
        ): PiaScriptListFragment {

            // Uses the same keys that onCreate reads back.
            return PiaScriptListFragment().apply {
                arguments = Bundle().apply {
                    putLong("room_id", roomId)
                    putLong("host_uid", hostUid)
                    putLong("record_id", recordId)
                    putInt("source_biz_type", sourceBizType)
                }
            }
        }
    }
}
