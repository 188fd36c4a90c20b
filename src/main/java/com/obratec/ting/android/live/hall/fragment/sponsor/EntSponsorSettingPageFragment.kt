/*
 * Runs a page inside a parent dialog where the user picks a gift from a paged panel, a duration
 * from a time list and a quantity from 1 to 999, then confirms and sends these as a room setting.
 * loadData starts two independent requests: one for the gift list and one for the room's current
 * setting. Each handler sets its own loaded flag and calls syncPager, which proceeds only once
 * both have arrived, so their order does not matter. syncPager moves the pager to the stored or
 * first gift, and notifyGiftSelected highlights it once. setFragmentRef must be called before
 * initUi, or the title falls back to "***" and the room ids are absent.
 */
package com.obratec.ting.android.live.hall.fragment.sponsor

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.OnEdgeListenerScrollView
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelPage
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.GiftPanelLists
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.GiftInfo
import com.obratec.ting.android.live.common.lib.gift.panel.view.PageIndicator
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.showOrGoneWithAction
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.live.hall.adapter.SponsorSettingTimePickAdapter
import com.obratec.ting.android.live.hall.data.CommonRequestForLiveEnt
import com.obratec.ting.android.live.hall.entity.sponsor.EntRoomSponsorSettingStatus
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.view.dialog.EntSponsorSettingDialog
import com.obratec.ting.android.zalvidor.ZalviDorManager
import uihelper.GradientDrawableFactory
import live.hall.GiftPagerAdapter
import java.lang.ref.WeakReference
import vellerio.EmptySimpleConfirmListener
import vellerio.SimpleConfirmDialog
import vellerio.SimpleConfirmParams
import app.liveurl.LiveRequestApi
import app.liveurl.LiveUrls
import callback.ResultCallback
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil

/**
 * Lives as a child of EntSponsorSettingDialog, which getSponsorDialog reaches through
 * parentFragment for scrolling, the rule page and dismissal.
 */
class EntSponsorSettingPageFragment : BaseFragment2() {

    /**
     * Held weakly, so every read goes through get() and falls back ("***", "0" or a skipped step)
     * once the room fragment is gone.
     */
    private var fragmentRef: WeakReference<LivePGCRoomFragment>? = null
    /**
     * Set only by the panel's onItemSelected; confirmSponsor refuses to continue while it is null.
     */
    private var selectedGift: GiftInfo? = null

    private var scrollView: OnEdgeListenerScrollView? = null
    private var viewPager: ViewPager? = null
    private var pageIndicator: PageIndicator? = null
    private var giftPanelAdapter: GiftPagerAdapter? = null
    private var timeRecyclerView: RecyclerView? = null
    private var giftNumEdit: EditText? = null
    private var minusButton: View? = null
    private var plusButton: View? = null

    /**
     * Number of eight-gift pages from the last gift load; a value above 1 makes the indicator
     * visible.
     */
    private var pageCount = 0
    private var pageIndex: Int = 0
    /**
     * 0 means no gift is known yet; it is filled from the loaded setting, or from the first gift
     * in syncPager.
     */
    private var selectedGiftId: Long = 0
    private var giftsLoaded = false
    private var statusLoaded = false
    /**
     * Once true, notifyGiftSelected does nothing, so the preselection runs at most once per
     * instance.
     */
    private var settingSubmitted = false
    /**
     * Stays null until the setting status arrives; until then confirmSponsor uses the room
     * fragment's namingUser id instead.
     */
    private var isNaming: Boolean? = null
    /**
     * Kept within 1..999 by setGiftNum; this is the quantity that gets confirmed and sent.
     */
    private var giftNum: Int = 1

    private var keyboardHelper: KeyboardHelper? = null
    private val timeAdapter by lazy { SponsorSettingTimePickAdapter() }
    private val numWatcher by lazy { GiftNumWatcher() }
    private val keyboardListener by lazy { KeyboardListener() }

    override fun getContainerLayoutId(): Int {
        return R.layout.liveent_dialog_sponsor_setting_page
    }

    override fun filtStatusBarSet(): Boolean {
        return true
    }

    override fun getPageLogicName(): String {
        return TAG
    }

    override fun initUi(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.live_ent_sponsor_top_bg)?.let {
            ImageManager.getInstance(context)
                .displayImageDefault(
                    it,
                    "https://cdn.example/live/sponsor_top_bg.webp", -1
                )
        }

        findViewById<View>(R.id.live_ent_sponsor_rule)?.setOnClickListener { onRuleClick(it) }
        findViewById<TextView>(R.id.live_ent_sponsor_title)?.let {
            val title = fragmentRef?.get()?.roomDetail2?.title ?: "***"
            it.text = title
        }

        // Registers this scroll view with the parent dialog so the dialog knows about the inner
        // scroller.
        scrollView = findViewById<OnEdgeListenerScrollView>(R.id.live_ent_sponsor_setting_scroll_view)?.apply {
            getSponsorDialog()?.bindSubScrollerView(this)
        }

        viewPager = findViewById<ViewPager>(R.id.live_ent_sponsor_gift_vp)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // A page change refreshes the indicator and gives the one-time preselection a
                // chance to run on the newly shown page.
                override fun onPageSelected(position: Int) {
                    updateIndicator(position)
                    notifyGiftSelected()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // The adapter is also registered as a dismiss listener of the parent dialog; of its panel
        // callbacks only onItemSelected acts.
        giftPanelAdapter = GiftPagerAdapter().also { g ->
            getSponsorDialog()?.addDismissListener(g)
            g.setOptionCallback(object : GiftPanelPage.GiftPanelListener {

                override fun onGiftLoaded(giftInfoCombine: GiftInfoCombine?) {
                }

                override fun onItemClick(selectedItem: BaseItem?) {
                    // ignore
                }

                override fun onItemSelected(selectedItem: BaseItem?) {
                    selectedGift = selectedItem as? GiftInfo
                }

                override fun onReloadClick() {
                    // ignore
                }

            })
            viewPager?.adapter = g
        }
        pageIndicator = findViewById(R.id.live_ent_sponsor_gift_vp_indicator)
        timeRecyclerView = findViewById<RecyclerView>(R.id.live_ent_sponsor_time_rv)?.apply {
            adapter = timeAdapter
        }
        giftNumEdit = findViewById<EditText>(R.id.live_ent_sponsor_gift_num_et)?.apply {
            addTextChangedListener(numWatcher)
        }
        // Called after giftNumEdit is found, because the keyboard listener reads and rewrites that
        // field.
        setupKeyboard()
        minusButton = findViewById<View>(R.id.live_ent_sponsor_gift_num_minus)?.apply {
            setOnClickListener { setGiftNum(giftNum - 1) }
        }
        plusButton = findViewById<View>(R.id.live_ent_sponsor_gift_num_plus)?.apply {
            setOnClickListener { setGiftNum(giftNum + 1) }
        }
        // Syncs the text and button states with the starting value 1, which leaves minus disabled.
        setGiftNum(giftNum)
        findViewById<TextView>(R.id.live_ent_sponsor_confirm)?.apply {
            background = GradientDrawableFactory.createRounded(
                Color.parseColor("#67DCBF"),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 6)
            )
            setOnClickListener { onConfirmClick(it) }
            // This trace is built while the UI is set up, so it records the button being shown,
            // not clicked.
            ZalviDorManager.TraceBuilder()
                .setMetaId(45767)
                .setServiceId("slipPage")
                .put("currPage", "pgcRoom")
                .put("roomId", fragmentRef?.get()?.roomId?.toString() ?: "0")
                .put("isDuplicateView", "2")
                .createTrace()
        }
    }

    private fun onRuleClick(view: View) {
        // The debouncer returns false for a repeated quick click, which is then ignored.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        getSponsorDialog()?.showRuleFragment()
        ZalviDorManager.TraceBuilder()
            .click(45765)
            .put("currPage", "pgcRoom")
            .put("roomId", fragmentRef?.get()?.roomId?.toString() ?: "0")
            .put("from", "入口2")
            .createTrace()
    }

    fun setFragmentRef(entRoomFragmentRef: WeakReference<LivePGCRoomFragment>?) {
        fragmentRef = entRoomFragmentRef
    }

    private fun setupKeyboard() {
        // The helper is created once, and only when the activity has a window; if it was never
        // created, the two calls below do nothing.
        if (activity?.window != null && keyboardHelper == null) {
            keyboardHelper = KeyboardHelper()
        }
        keyboardHelper?.attach(activity)
        keyboardHelper?.setListener(keyboardListener)
    }

    private fun onConfirmClick(view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        confirmSponsor()
        ZalviDorManager.TraceBuilder()
            .click(45766)
            .put("currPage", "pgcRoom")
            .put("roomId", fragmentRef?.get()?.roomId?.toString() ?: "0")
            .createTrace()
    }

    /**
     * Validates gift and duration, then builds a confirm dialog whose text and send call use the
     * same captured values.
     */
    private fun confirmSponsor() {
        val gift = selectedGift
        if (gift == null) {
            ToastUtil.showFailToast("未选择冠名礼物")
            return
        }
        val time = timeAdapter.getSelectedHour()
        if (time == null) {
            ToastUtil.showFailToast("未选择冠名时间")
            return
        }
        val isValidUid = (fragmentRef?.get()?.namingUser?.userId ?: 0L) > 0
        // A loaded status wins over the room fragment: namingUid 0 gives the normal text even if
        // the room's namingUser has a positive id.
        val hasNaming = isNaming ?: isValidUid
        val num = giftNum
        // Both strings take the same arguments in the same order: name, price, count, hours.
        val confirmContent = if (hasNaming) {
            getStringSafe(R.string.live_ent_sponsor_setting_reset_confirm, gift.name, gift.priceString, num, time)
        } else {
            getStringSafe(R.string.live_ent_sponsor_setting_normal_confirm, gift.name, gift.priceString, num, time)
        }
        // Without a context no dialog is shown, and nothing is sent.
        context?.let {
            SimpleConfirmDialog.createWithTag(
                it, childFragmentManager,
                object : EmptySimpleConfirmListener() {
                    override fun onConfirm() {
                        // The count shown in the confirm text is the one sent.
                        sendSponsorSetting(gift.id, num, time)
                    }

                    override fun configure(params: SimpleConfirmParams) {
                        params.content = confirmContent
                        params.positiveBtnContent = getStringSafe(R.string.live_ent_sponsor_info_positive_content)
                    }
                }
            )
        }
    }

    override fun loadData() {
        LiveRequestApi.getGiftInfoCombine(
            LiveUrls.sharedInstance().giftCategoryV10Url(),
            buildRequestParams(),
            object : ResultCallback<GiftInfoCombine> {

                override fun onSuccess(data: GiftInfoCombine?) {
                    // A null payload shows a toast but leaves giftsLoaded false, so syncPager
                    // never gets past its guard.
                    data ?: run {
                        ToastUtil.showFailToast("礼物请求数据为空")
                        return
                    }
                    handleGiftCombine(data)
                }

                override fun onError(code: Int, message: String?) {
                    LiveXdcsReporter.postXdcsLog(TAG, "礼物列表加载失败($code): $message")
                    ToastUtil.showFailToast("礼物请求失败: $message")
                }
            })
        // When the room fragment is gone the status request is skipped, statusLoaded stays false,
        // and no preselection happens.
        fragmentRef?.get()?.let {
            CommonRequestForLiveEnt.getRoomSponsorSettingStatus(
                it.roomId,
                object : ResultCallback<EntRoomSponsorSettingStatus> {
                    override fun onSuccess(data: EntRoomSponsorSettingStatus?) {
                        // The status is ignored entirely once the UI can no longer be updated.
                        if (data != null && canUpdateUi()) {
                            statusLoaded = true
                            // A missing or zero gift id leaves selectedGiftId as it was, so
                            // syncPager later picks the first gift.
                            if ((data.giftInfo?.id ?: 0L) > 0) {
                                selectedGiftId = data.giftInfo.id
                            }
                            timeAdapter.selectHour(data.durationType)
                            // Routed through setGiftNum so out-of-range values are clamped: 0
                            // becomes 1 and 5000 becomes 999.
                            setGiftNum(data.quantity)
                            isNaming = data.namingUid > 0
                            syncPager()
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        LiveXdcsReporter.postXdcsLog(TAG, "冠名设置状态获取失败($code): $message")
                    }
                }
            )
        }
    }

    /**
     * showType is always sent; roomId and anchorUid are added only while the room fragment is
     * reachable.
     */
    private fun buildRequestParams(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("showType", "5")
            fragmentRef?.get()?.let {
                put("roomId", it.roomId.toString())
                put("anchorUid", it.roomUid.toString())
            }
        }
    }

    /**
     * Keeps giftType 1 gifts from the first matching category and tab, sorted by price from high
     * to low, and splits them into pages of eight. For example, 19 gifts give pages of 8, 8 and 3,
     * so pageCount is 3. If the category or tab is missing it returns early, and giftsLoaded stays
     * false.
     */
    private fun handleGiftCombine(combine: GiftInfoCombine) {
        val category = combine.categoryGifts?.firstOrNull { cate -> cate.category == 7 } ?: return
        val gifts = category.tabGifts?.firstOrNull { tab -> tab.tabType == 1 }?.gifts ?: return
        val effects = ArrayList<GiftInfo>()
        gifts.forEach { gift -> if (gift.giftType == 1) effects.add(gift) }
        val list = effects.toMutableList()
        if (list.size > 1) {
            // Highest price first; unparsable prices count as 0
            list.sortWith(compareByDescending { gift ->
                try {
                    gift.priceString.toInt()
                } catch (e: Exception) {
                    0
                }
            })
        }
        pageCount = 0
        val listAll = ArrayList<GiftPanelLists>()
        // Eight gifts per pager page
        val giftPages = list.chunked(8) { pageGifts ->
            val page = GiftPanelLists()
            page.giftInfos = pageGifts.toMutableList()
            page
        }
        listAll.addAll(giftPages)
        pageCount = giftPages.size
        giftsLoaded = true
        giftPanelAdapter?.setPagerData(listAll)
        syncPager()
    }

    private fun sendSponsorSetting(giftId: Long, num: Int, timeType: Int) {
        // A cleared room reference aborts with a toast before any request is made.
        val roomId = fragmentRef?.get()?.getRoomId()
        if (roomId == null) {
            ToastUtil.showFailToast("设置失败，房间信息为空")
            return
        }
        CommonRequestForLiveEnt.setRoomSponsorSetting(
            roomId, giftId, num, timeType,
            object : ResultCallback<Boolean> {

                override fun onSuccess(data: Boolean?) {
                    // A false or null result counts as failure; on success the dialog is dismissed
                    // only while the UI can still be updated.
                    if (data == true) {
                        if (canUpdateUi()) {
                            ToastUtil.showToast("设置成功")
                            getSponsorDialog()?.dismiss()
                        }
                    } else {
                        ToastUtil.showFailToast("设置失败")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtil.showFailToast("设置失败: $message")
                    LiveXdcsReporter.postXdcsLog(TAG, "冠名设置失败($code): $message")
                }
            })
    }

    // Only acts once both the gift list and the current sponsor setting have arrived
    private fun syncPager() {
        if (!giftsLoaded || !statusLoaded) return
        // With no stored gift, the first gift of the first page is chosen; with an empty list
        // selectedGiftId stays 0.
        if (selectedGiftId == 0L) {
            giftPanelAdapter?.pagerData?.firstOrNull()?.giftInfos?.firstOrNull()?.let {
                selectedGiftId = it.id
            }
            pageIndex = 0
        } else {
            // Otherwise the adapter's indexOfGift result becomes the page index, or 0 when there
            // is no adapter.
            pageIndex = giftPanelAdapter?.indexOfGift(selectedGiftId) ?: 0
        }
        // Setting ViewPager's currentItem to the page it already shows does not fire
        // onPageSelected, so page 0 needs this direct call; other pages reach notifyGiftSelected
        // through the listener.
        if (pageIndex == 0) notifyGiftSelected()
        pageIndex.let {
            viewPager?.currentItem = it
            updateIndicator(it)
        }
    }

    private fun notifyGiftSelected() {
        // The selection is applied once, after both loads, so later page swipes do not override
        // what the user picked.
        if (settingSubmitted) return
        if (giftsLoaded && statusLoaded) {
            giftPanelAdapter?.selectGiftById(selectedGiftId)
            settingSubmitted = true
        }
    }

    private fun updateIndicator(currentPosition: Int) {
        // The indicator is hidden for zero or one page and always receives the current count and
        // position.
        pageIndicator?.showOrGoneWithAction(pageCount > 1)
        pageIndicator?.updatePages(pageCount, currentPosition)
    }

    /**
     * Clamps to 1..999, writes the value back to the field, and enables or disables each stepper
     * button at its bound: 999 disables plus, 1 disables minus.
     */
    private fun setGiftNum(num: Int) {
        val gNum = num.coerceIn(1, 999)
        giftNum = gNum
        // setText fires numWatcher, which changes nothing here because the value is already at
        // most 999.
        giftNumEdit?.setText(gNum.toString())
        giftNumEdit?.clearFocus()
        minusButton?.isEnabled = gNum > 1
        plusButton?.isEnabled = gNum < 999
    }

    private fun getSponsorDialog(): EntSponsorSettingDialog? {
        return parentFragment as? EntSponsorSettingDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher so no text callbacks reach this fragment after it is destroyed.
        giftNumEdit?.removeTextChangedListener(numWatcher)
    }

    override fun onDetach() {
        super.onDetach()
        // The keyboard helper is released on detach, pairing with the attach in setupKeyboard.
        releaseKeyboard()
    }

    private fun releaseKeyboard() {
        keyboardHelper?.release()
    }

    /**
     * Caps typed input at 999 while the user types, but does not update giftNum; that is left to
     * onKeyboardHidden.
     */
    inner class GiftNumWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val str = it.toString()
                // A blank field reads as 1, and text that does not parse reads as Int.MAX_VALUE so
                // it is capped. For example, "12345" or an overflowing "99999999999" both become
                // "999".
                val num = (if (str.isBlank()) "1" else str).toIntOrNull() ?: Int.MAX_VALUE
                // The watcher removes itself before rewriting the text, so its own setText does
                // not trigger it again.
                giftNumEdit?.removeTextChangedListener(this)
                if (num > 999) {
                    giftNumEdit?.setText("999")
                    giftNumEdit?.setSelection(3)
                }
                giftNumEdit?.addTextChangedListener(this)
            }
        }
    }

    inner class KeyboardListener : KeyboardHelper.KeyboardListener {

        /**
         * Commits whatever was typed to giftNum when the keyboard closes: a blank field gives 1
         * and "0" is raised to 1.
         */
        override fun onKeyboardHidden(heightDiff: Int) {
            giftNumEdit?.text?.toString()?.let {
                val num = (if (it.isBlank()) "1" else it).toInt()
                setGiftNum(num.coerceIn(1, 999))
            }
            giftNumEdit?.isCursorVisible = false
        }

        /**
         * The cursor is shown only while the keyboard is up, and the scroll view's edge state is
         * reset so the dialog recomputes it.
         */
        override fun onKeyboardShown(heightDiff: Int) {
            giftNumEdit?.isCursorVisible = true
            scrollView?.resetEdgeState()
        }
    }

    companion object {
        private const val TAG = "EntSponsorSettingPageFragment"
    }

}
