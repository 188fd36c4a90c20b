/*
 * Hosts a dialog whose ViewPager holds volume, effect and voice pages, and acts as the listener
 * for all three. Each change is relayed to a single IPiaEffectTabListener set from outside. Volume
 * values are also written to PiaEffectPresets, which the volume page reads to place its sliders.
 * Effect picks update both the preset's current item and a private selectedItem that merges the
 * reverb and voice choices, so onEffectChanged always carries both. init seeds selectedItem from
 * the presets before load builds the pages from the arguments that newInstance wrote.
 */
package com.obratec.ting.android.live.common.sound.effect.pia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.resources2.ViewIds
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.adapter.TabCommonAdapter.FragmentHolder
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager
import login.UserInfoManager
import pia.PiaEffectItem

/**
 * 音效弹窗根 Tab：音量 / 音效 / 音色三个子页（ViewPager 分页）。
 */
open class PiaEffectTabFragment : LiveBaseDialogFragment(),
        PiaVolumeItemFragment.IPiaVolumeChangeListener,
        PiaEffectItemFragment.IVoiceEffectChangeListener {
    private var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: ViewPager? = null
    protected val tabHolders = mutableListOf<FragmentHolder>()
    private var listener: IPiaEffectTabListener? = null

    /**
     * Only reverbEffect and voiceEffect are copied into this item, so a pick on one page keeps the
     * other page's choice, and every notification passes this same instance.
     */
    private var selectedItem= PiaEffectItem()

    interface IPiaEffectTabListener {
        fun onTabSelected(position: Int)
        fun onVoiceVolumeChanged(volumePercent: Float)
        fun onLoopbackChanged(enable: Boolean)
        fun onBgmVolumeChanged(volumePercent: Float)
        fun onEffectChanged(item: PiaEffectItem)
    }

    fun setListener(listener: IPiaEffectTabListener) {
        this.listener = listener
    }

    /**
     * Storing the value first means a reopened volume page starts its slider at the last value.
     */
    override fun onVoiceVolumeChanged(volumePercent: Float) {
        PiaEffectPresets.vocalVolume = volumePercent
        listener?.onVoiceVolumeChanged(volumePercent)
    }

    /**
     * Loopback is not stored in the presets; the volume page reads its start state from the
     * live_loopback argument instead.
     */
    override fun onLoopbackChanged(enable: Boolean) {
        listener?.onLoopbackChanged(enable)
    }

    override fun onBgmVolumeChanged(volumePercent: Float) {
        PiaEffectPresets.bgmVolume = volumePercent
        listener?.onBgmVolumeChanged(volumePercent)
    }

    override fun onEffectItemSelected(fra: Fragment, item: PiaEffectItem) {
        // The subclass has to be tested here, because a PiaVoiceChangeItemFragment is also a
        // PiaEffectItemFragment; any other source is treated as a reverb pick.
        if(fra is PiaVoiceChangeItemFragment){
            selectedItem.voiceEffect = item.voiceEffect
            PiaEffectPresets.currentVoiceEffect = item
        } else {
            selectedItem.reverbEffect = item.reverbEffect
            PiaEffectPresets.currentReverbEffect = item
        }
        listener?.onEffectChanged(selectedItem)
    }

    override fun getLayoutId(): Int = R.layout.live_dialog_effect_tab_pia

    override fun init() {
        tabStrip = findViewById(ViewIds.live_effect_tab) as PagerSlidingTabStrip?
        viewPager = findViewById(ViewIds.live_effect_view_pager) as ViewPager?

        // 在展示时从 PiaEffectPresets 拉取当前缓存的音效/音色选中状态
        PiaEffectPresets.currentReverbEffect?.let {
            // Only the effect fields are copied, so selectedItem starts with the cached choices
            // even before any page is touched.
            selectedItem.reverbEffect = it.reverbEffect
        }

        PiaEffectPresets.currentVoiceEffect?.let {
            selectedItem.voiceEffect = it.voiceEffect
        }
    }

    override fun load() {
        // The tab order fixes the indices used by selectedTab and by tabHolders[position] in the
        // trace: 0 is volume, 1 is effect, 2 is voice.
        tabHolders.add(FragmentHolder(
            PiaVolumeItemFragment::class.java, "音量", Bundle().apply {
                // True only when the anchorId argument equals the current uid from
                // UserInfoManager; the volume page hides its volume block unless this flag is
                // true.
                putBoolean("live_ugc_pia_is_host",arguments?.getLong("anchorId")==UserInfoManager.getUid2())
                putBoolean("live_loopback", arguments?.getBoolean("live_loopback", false) ?: false)
            }))
        tabHolders.add(FragmentHolder(
            PiaEffectItemFragment::class.java, "音效", Bundle()))
        tabHolders.add(FragmentHolder(
            PiaVoiceChangeItemFragment::class.java, "音色", Bundle()))

        viewPager?.let {
            it.adapter = TabCommonAdapter(childFragmentManager, tabHolders)
            // A limit of 3 exceeds the two neighbours that three pages can have, so all pages and
            // their listeners stay alive while switching tabs.
            it.offscreenPageLimit = 3
            // With saving disabled, the ViewPager does not save or restore its own state.
            it.isSaveEnabled = false
        }
        tabStrip?.setViewPager(viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                listener?.onTabSelected(position)

                // Bundle.getInt returns 0 for a missing key, so a null recordMode passed to
                // newInstance is traced as "0"; if arguments is null, the string is "null".
                ZalviDorManager.TraceBuilder()
                        .setMetaId(33995)
                        .setServiceId("dialogClick")
                        .put("recordMode", arguments?.getInt("recordMode").toString())
                        .put("Item", tabHolders[position].title)
                        .put("currPage", "ugcLive")
                        .put("roomId", arguments?.getLong("roomId").toString())
                        .put("anchorId", arguments?.getLong("anchorId").toString())
                        .createTrace()
            }
        })

        // Defaults to 0, the volume page, when the argument is absent.
        arguments?.getInt("selectedTab", 0)?.let {
            viewPager?.setCurrentItem(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    companion object {
        /**
         * recordMode is only written when it is non-null; every key written here is read back in
         * load or in the page-change trace.
         */
        fun newInstance(
            roomId: Long,
            recordMode: Int?,
            hostUid: Long,
            selectedTab: Int,
            enableLoopback: Boolean
        ): PiaEffectTabFragment {
            val f = PiaEffectTabFragment()
            val bundle = Bundle()
            bundle.putLong("roomId", roomId)
            recordMode?.let { bundle.putInt("recordMode", it) }
            bundle.putLong("anchorId", hostUid)
            bundle.putInt("selectedTab", selectedTab)
            bundle.putBoolean("live_loopback", enableLoopback)
            f.arguments = bundle
            return f
        }
    }
}
