/*
 * Builds the mixer settings page: a row of voice presets in the list header, followed by switch
 * and button rows for audio processing options. initUi fixes the starting preset, builds the
 * header from SoundMixerFilterAdapter views, then fills LiveMixerSettingAdapter with items read
 * from the attached mic service. Preset taps and headset-monitoring toggles go out through
 * MixerCallback, while the echo, gain and noise switches are written straight to the mic service
 * and confirmed by reading them back. The parent LiveMixerLaunchDialog, when present, receives the
 * list through bindSubScrollerView and opens the audio mode page. refreshSettings rebuilds the
 * items only after initUi has finished.
 */
package com.obratec.ting.android.live.common.sound.effect.mixer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.obratec.live.R
import com.obratec.ting.android.framework.adapter.HolderAdapter
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.host.fragment.BaseFragment2
import app.lifecycle.ReverbPreset
import app.lifecycle.VoiceChangerPreset
import app.livestream.LiveClientManager
import mixer.MixerSettingItem

/**
 * initSelectIndex is the preset highlighted when the page opens, and mIsEnableLoopback is the
 * starting headset-monitoring state, which the headset switch then keeps current.
 */
class LiveMixerLaunchFragment(
    private var initSelectIndex: Int,
    private var mIsEnableLoopback: Boolean
) : BaseFragment2() {

    /**
     * The no-argument form starts with preset 0 and monitoring off. Android recreates fragments
     * through a no-argument constructor, so a recreated page gets these defaults.
     */
    constructor() : this(0, false)

    private var listView: ListView? = null
    private var headerContainer: LinearLayout? = null
    /**
     * Holds a preset id that doubles as a header position, because the preset ids run 0 to 4 in
     * the same order as MixerPreset.getAll().
     */
    private var selectedIndex = 0
    private var filterAdapter: SoundMixerFilterAdapter? = null
    private var settingAdapter: LiveMixerSettingAdapter? = null
    private var listener: MixerCallback? = null
    /**
     * A list copy of the preset array in display order; header positions index into it.
     */
    private val presets = MixerPreset.getAll().toList()
    /**
     * Passed to the setting adapter through setItems, then cleared and refilled in place by
     * buildSettingItems.
     */
    private val items = ArrayList<MixerSettingItem>()
    /**
     * Keeps refreshSettings from running until initUi has built the adapter and the first item
     * list.
     */
    private var isInitializing = true

    private val settingListener = object : LiveMixerSettingAdapter.ItemActionListener {
        override fun onDetailClick(item: MixerSettingItem?, position: Int, holder: LiveMixerSettingAdapter.ViewHolder?) {
            // Only the session mode button reacts; it asks the parent dialog, if there is one, to
            // open its audio mode page.
            if (item?.type == ITEM_TYPE_BUTTON && item.key == KEY_SESSION_MODE) {
                this@LiveMixerLaunchFragment.getParentDialog()?.showAudioModePage(true)
            }
        }

        override fun onSwitchClick(item: MixerSettingItem?, position: Int, holder: LiveMixerSettingAdapter.ViewHolder?) {
            // A null item or a non-switch row stops here, which also lets item be treated as
            // non-null below.
            if (item?.type != ITEM_TYPE_SWITCH) {
                return
            }
            val service = LiveClientManager.getInstance().attachMicService()
            when (item.key) {
                // Headset monitoring makes no service call. It flips the item, the fragment flag
                // used by the next buildSettingItems, and the icon, then tells the listener.
                KEY_HEADSET_LISTENER -> {
                    val newValue = !item.switchOn
                    item.switchOn = newValue
                    this@LiveMixerLaunchFragment.mIsEnableLoopback = newValue
                    this@LiveMixerLaunchFragment.updateLoopbackIcon(holder?.switchIcon, newValue)
                    this@LiveMixerLaunchFragment.listener?.onLoopbackChanged(newValue)
                }
                KEY_AEC -> {
                    // The new value is the inverse of what the service reports, not of the row's
                    // own state, and it is read back after enableAEC. If the service still reports
                    // the old value, a failure toast is shown and neither the item nor the icon
                    // changes. The AGC and noise branches follow the same steps.
                    val newValue = !service.getAECEnabled()
                    service.enableAEC(newValue)
                    if (service.getAECEnabled() != newValue) {
                        ToastUtil.showFailToast("服务异常！")
                        return
                    }
                    item.switchOn = newValue
                    this@LiveMixerLaunchFragment.updateLoopbackIcon(holder?.switchIcon, newValue)
                }
                KEY_AGC -> {
                    val newValue = !service.getAGCEnabled()
                    service.enableAGC(newValue)
                    if (service.getAGCEnabled() != newValue) {
                        ToastUtil.showFailToast("服务异常！")
                        return
                    }
                    item.switchOn = newValue
                    this@LiveMixerLaunchFragment.updateLoopbackIcon(holder?.switchIcon, newValue)
                }
                KEY_NOISE_SUPPRESS -> {
                    val newValue = !service.getNoiseSuppressEnabled()
                    service.enableNoiseSuppress(newValue)
                    if (service.getNoiseSuppressEnabled() != newValue) {
                        ToastUtil.showFailToast("服务异常！")
                        return
                    }
                    item.switchOn = newValue
                    this@LiveMixerLaunchFragment.updateLoopbackIcon(holder?.switchIcon, newValue)
                }
            }
        }
    }

    private fun selectPreset(preset: MixerPreset) {
        // Stores the preset id as the selected position and reports the preset;
        // PresetClickListener redraws the highlight afterwards.
        this.selectedIndex = preset.getPresetId()
        this.listener?.onPresetSelected(preset)
    }

    override fun initUi(savedInstanceState: Bundle?) {
        val listView = findViewById(R.id.live_mixer_list_content) as ListView?
        this.listView = listView
        // This must be set before setupHeaderAndFooter, which passes it to the filter adapter to
        // highlight the starting preset.
        selectedIndex = this.initSelectIndex
        if (listView != null) {
            // Skipped when the list view is missing or there is no parent dialog.
            getParentDialog()?.bindSubScrollerView(listView)
        }
        setupHeaderAndFooter()
        setupSettingAdapter()
        // Cleared last, so a refreshSettings call made while the page is still being built is
        // ignored.
        this.isInitializing = false
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_page_mixer_setting
    }

    override fun loadData() {
    }

    override fun getPageLogicName(): String {
        return "LiveMixerLaunchFragment"
    }

    override fun onDestroyView() {
        val callback = this.listener
        // The callback is told before the base class tears the view down.
        callback?.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Switch states are read fresh from the mic service each time; headset monitoring comes from
     * mIsEnableLoopback instead, which the headset switch keeps up to date.
     */
    private fun buildSettingItems() {
        val service = LiveClientManager.getInstance().attachMicService()
        val list = ArrayList<MixerSettingItem>()
        list.add(MixerSettingItem(ITEM_TYPE_SWITCH, KEY_HEADSET_LISTENER, "耳机监听", "从耳机里听到自己的声音", mIsEnableLoopback))
        list.add(MixerSettingItem(ITEM_TYPE_SWITCH, KEY_AEC, "回声消除", "减少音频中的回声", service.getAECEnabled()))
        list.add(MixerSettingItem(ITEM_TYPE_SWITCH, KEY_AGC, "自动增益控制", "自动调节麦克风音量，保持音量稳定", service.getAGCEnabled()))
        list.add(MixerSettingItem(ITEM_TYPE_SWITCH, KEY_NOISE_SUPPRESS, "降噪", "消除噪声，使人声更加清晰", service.getNoiseSuppressEnabled()))
        // The session mode row is a button whose subtitle is the label for the service's current
        // device mode.
        list.add(MixerSettingItem(ITEM_TYPE_BUTTON, KEY_SESSION_MODE, "会话模式", getModeLabel(service.getCurrentAudioDeviceMode()), true))
        // The list object itself is kept; only its contents are replaced.
        items.clear()
        items.addAll(list)
    }

    private fun setupHeaderAndFooter() {
        // initUi runs this before setupSettingAdapter, so the header and footer are attached
        // before the list gets its adapter, which older ListView versions require.
        val headerView = View.inflate(this.mContext, R.layout.live_page_mixer_setting_list_header, null)
        this.headerContainer = headerView.findViewById<LinearLayout>(R.id.live_ll_header_container)
        // This adapter is never attached to a list; it only produces the header item views through
        // getView.
        val adapter = SoundMixerFilterAdapter(context, presets)
        this.filterAdapter = adapter
        adapter.setData(this.presets)
        this.filterAdapter?.setSelectedIndex(this.selectedIndex)
        populateHeader()
        this.listView?.addHeaderView(headerView)
        val footerView = View.inflate(this.mContext, R.layout.live_page_mixer_setting_list_foot, null)
        this.listView?.addFooterView(footerView)
    }

    private fun populateHeader() {
        val marginPx = DensityUtils.dp2px(getContext(), 16.0f)
        // -2 is WRAP_CONTENT. With 16 dp margins, the first item has only a right margin, the last
        // only a left margin and the middle items both, so neighbours end up 32 dp apart and the
        // row has no outer margin.
        val firstParams = LinearLayout.LayoutParams(-2, -2)
        firstParams.setMargins(0, 0, marginPx, 0)
        val middleParams = LinearLayout.LayoutParams(-2, -2)
        middleParams.setMargins(marginPx, 0, marginPx, 0)
        val lastParams = LinearLayout.LayoutParams(-2, -2)
        lastParams.setMargins(marginPx, 0, 0, 0)
        val presetCount = this.presets.size
        for (index in 0 until presetCount) {
            val preset = this.presets[index]
            val itemView = this.filterAdapter?.getView(index, null, null)
            if (itemView != null) {
                // With five presets, index 0 takes firstParams, 4 takes lastParams and 1 to 3
                // share middleParams. A single preset would match the first branch.
                itemView.layoutParams = when (index) {
                    0 -> firstParams
                    this.presets.size - 1 -> lastParams
                    else -> middleParams
                }
                // The listener is set on both the avatar image and the whole item, so a tap on
                // either selects the preset.
                val clickListener = PresetClickListener(preset)
                itemView.findViewById<View>(R.id.live_iv_sound_mix_avatar)?.setOnClickListener(clickListener)
                itemView.setOnClickListener(clickListener)
                this.headerContainer?.addView(itemView)
            }
        }
    }

    /**
     * The items are built before the adapter exists, and the listener is set before the list is
     * given the adapter.
     */
    private fun setupSettingAdapter() {
        buildSettingItems()
        val adapter = LiveMixerSettingAdapter(this.mContext)
        this.settingAdapter = adapter
        adapter.setListener(this.settingListener)
        this.listView?.setAdapter(this.settingAdapter)
        this.settingAdapter?.setItems(this.items)
    }

    /**
     * Re-reads the switch states and the device mode from the mic service and pushes them to the
     * adapter. It does nothing before initUi has finished.
     */
    fun refreshSettings() {
        if (!this.isInitializing) {
            buildSettingItems()
            this.settingAdapter?.setItems(this.items)
        }
    }

    /**
     * Returns null when the fragment is not hosted inside a LiveMixerLaunchDialog, and the
     * callers' ?. calls then do nothing.
     */
    fun getParentDialog(): LiveMixerLaunchDialog? {
        return parentFragment as? LiveMixerLaunchDialog
    }

    private fun updateLoopbackIcon(icon: ImageView?, enabled: Boolean) {
        // Leaves the icon unchanged when the fragment can no longer update its UI, resources are
        // unavailable or there is no icon view. Every switch row uses this same pair of open and
        // close drawables.
        val res = if (canUpdateUi() && resourcesSafe != null && icon != null) {
            resourcesSafe!!
        } else {
            return
        }
        icon.setImageDrawable(
            res.getDrawable(if (enabled) R.drawable.live_btn_loopback_open else R.drawable.live_btn_loopback_close)
        )
    }

    /**
     * Modes 1, 4, 5 and 8 share one label, 2, 6 and 7 share another, and 3 has a third; any other
     * mode gives an empty subtitle.
     */
    private fun getModeLabel(mode: Int): String {
        return when (mode) {
            1, 4, 5, 8 -> "通话"
            2, 6, 7 -> "普通"
            3 -> "智能"
            else -> ""
        }
    }

    fun setListener(listener: MixerCallback?) {
        this.listener = listener
    }

    companion object {
        // Item kinds and keys understood by LiveMixerSettingAdapter
        private const val ITEM_TYPE_SWITCH = 1
        private const val ITEM_TYPE_BUTTON = 2
        private const val KEY_HEADSET_LISTENER = "headset_listener"
        private const val KEY_AEC = "AEC"
        private const val KEY_AGC = "AGC"
        private const val KEY_NOISE_SUPPRESS = "noise_weak"
        private const val KEY_SESSION_MODE = "audio_mode"
    }

    /**
     * Each header item gets its own listener bound to its preset.
     */
    inner class PresetClickListener(private val tuningConfig: MixerPreset) : View.OnClickListener {

        override fun onClick(v: View) {
            this@LiveMixerLaunchFragment.selectPreset(tuningConfig)
            // The header views came from getView and no list owns them, so notifyDataSetChanged
            // alone does not restyle them. The header is emptied and rebuilt to show the new
            // highlight.
            this@LiveMixerLaunchFragment.filterAdapter?.setSelectedIndex(tuningConfig.getPresetId())
            val header = this@LiveMixerLaunchFragment.headerContainer
            header?.removeAllViews()
            this@LiveMixerLaunchFragment.populateHeader()
        }
    }

    /**
     * Produces the preset item views shown in the header. Selection is compared by position, so it
     * relies on preset ids matching positions.
     */
    class SoundMixerFilterAdapter(
        context: Context?,
        listData: List<MixerPreset>?
    ) : HolderAdapter<MixerPreset>(context, listData) {

        private var selectedIndex = 0

        override fun getLayoutId2(): Int {
            return R.layout.live_item_sound_mix
        }

        override fun createViewHolder(
            view: View
        ): HolderAdapter.ViewHolder {
            val viewHolder = ViewHolder()
            viewHolder.setAvatar(view.findViewById<View>(R.id.live_iv_sound_mix_avatar) as? ImageView)
            viewHolder.setTitle(view.findViewById<View>(R.id.live_tv_sound_mix_title) as? TextView)
            return viewHolder
        }

        /**
         * The selected position gets the live_white text color and the selected state on its
         * title, and every other position gets live_color_white_60. The background drawable is set
         * again on every bind.
         */
        override fun bindView(baseViewHolder: HolderAdapter.ViewHolder, tuningConfig: MixerPreset, position: Int) {
            val adapterHolder = baseViewHolder as? ViewHolder ?: return
            adapterHolder.getAvatar()?.setImageResource(tuningConfig.getIconRes())
            adapterHolder.getTitle()?.text = tuningConfig.getLabel()
            adapterHolder.getTitle()?.background = ResourcesCompat.getDrawable(context.resources, R.drawable.live_bg_item_sound_mix, null)
            if (position == this.selectedIndex) {
                adapterHolder.getTitle()?.setTextColor(context.resources.getColor(R.color.live_white))
            } else {
                adapterHolder.getTitle()?.setTextColor(context.resources.getColor(R.color.live_color_white_60))
            }
            adapterHolder.getTitle()?.isSelected = (position == this.selectedIndex)
        }

        /**
         * notifyDataSetChanged only reaches views the adapter manages; the header views built
         * earlier are refreshed by PresetClickListener rebuilding them.
         */
        fun setSelectedIndex(index: Int) {
            this.selectedIndex = index
            notifyDataSetChanged()
        }

        override fun onItemClick3(view: View?, data: MixerPreset?, position: Int, holder: HolderAdapter.ViewHolder?) {
        }

        /**
         * Keeps the avatar and title views found in createViewHolder; either is null if the layout
         * view is missing or of another type.
         */
        class ViewHolder : HolderAdapter.ViewHolder() {

            private var avatar: ImageView? = null
            private var title: TextView? = null

            fun setAvatar(avatar: ImageView?) {
                this.avatar = avatar
            }

            fun setTitle(title: TextView?) {
                this.title = title
            }

            fun getAvatar(): ImageView? {
                return avatar
            }

            fun getTitle(): TextView? {
                return title
            }
        }
    }

    /**
     * Each preset pairs a voice changer with a reverb setting. The ids run 0 to 4 in declaration
     * order, and the fragment relies on this when it uses an id as a header position.
     */
    enum class MixerPreset(
        private var presetId: Int,
        private var label: String,
        private var iconRes: Int,
        private var changerType: VoiceChangerPreset,
        private var reverbType: ReverbPreset
    ) {
        DEFAULT(
            0,
            "默认",
            R.drawable.live_img_mixing_normal,
            VoiceChangerPreset.CHANGER_OFF,
            ReverbPreset.OFF
        ),
        SOFT_ROOM(
            1,
            "录音棚",
            R.drawable.live_img_mixing_record_studio,
            VoiceChangerPreset.CHANGER_OFF,
            ReverbPreset.SOFT_ROOM
        ),
        CONCERT_HALL(
            2,
            "KTV",
            R.drawable.live_img_mixing_ktv,
            VoiceChangerPreset.CHANGER_OFF,
            ReverbPreset.CONCERT_HALL
        ),
        LARGE_AUDITORIUM(
            3,
            "现场演唱",
            R.drawable.live_img_mixing_concert,
            VoiceChangerPreset.CHANGER_OFF,
            ReverbPreset.LARGE_AUDITORIUM
        ),
        CHILDLIKE_VOICE(
            4,
            "小黄人",
            R.drawable.live_img_voice_minions,
            VoiceChangerPreset.MINION,
            ReverbPreset.OFF
        );

        fun getPresetId(): Int {
            return this.presetId
        }

        fun getLabel(): String {
            return this.label
        }

        fun getIconRes(): Int {
            return this.iconRes
        }

        fun getChangerType(): VoiceChangerPreset {
            return this.changerType
        }

        fun getReverbType(): ReverbPreset {
            return this.reverbType
        }

        companion object {
            /**
             * Sets the display order explicitly; getAll returns this same array on every call.
             */
            private val allPresets = arrayOf(DEFAULT, SOFT_ROOM, CONCERT_HALL, LARGE_AUDITORIUM, CHILDLIKE_VOICE)

            /**
             * Returns the id of the first preset whose changer and reverb both match, otherwise
             * DEFAULT's id 0. For example, MINION with OFF gives 4, CHANGER_OFF with SOFT_ROOM
             * gives 1, and MINION with SOFT_ROOM matches nothing and gives 0.
             */
            fun findPresetId(changerType: VoiceChangerPreset, reverbType: ReverbPreset): Int {
                val allPresets = getAll()
                for (preset in allPresets) {
                    if (preset.getChangerType() == changerType && preset.getReverbType() == reverbType) {
                        return preset.getPresetId()
                    }
                }
                return DEFAULT.getPresetId()
            }

            fun getAll(): Array<MixerPreset> {
                return allPresets
            }
        }
    }

    /**
     * Receives the page's output: preset choices, headset-monitoring changes and view teardown.
     */
    interface MixerCallback {

        fun onPresetSelected(preset: MixerPreset)

        fun onLoopbackChanged(loopback: Boolean)

        fun onViewDestroyed()
    }
}
