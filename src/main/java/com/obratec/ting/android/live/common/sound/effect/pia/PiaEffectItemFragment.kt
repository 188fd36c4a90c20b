/*
 * Shows effect presets in a four-column grid and forwards each tap to the parent fragment, but
 * only when the parent implements IVoiceEffectChangeListener. The listener is taken in both
 * onCreate and initUi and cleared in onDestroyView, so taps are no longer forwarded once the view
 * is torn down. loadData first appends presets to effectItems, the list handed to the adapter in
 * initUi. It then marks a default selection in the preset list and asks the adapter to sync.
 * Subclasses override those two steps to show another category.
 */
package com.obratec.ting.android.live.common.sound.effect.pia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.sound.effect.adapter.PiaEffectAdapter
import pia.PiaEffectItem

/**
 * 音效页：以网格展示效果列表，点击条目时通知父 Fragment。
 */
open class PiaEffectItemFragment : BaseFragment2() {
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var effectAdapter: PiaEffectAdapter
    /**
     * Handed to the adapter in initUi, so loadData must run after initUi for appended items to
     * reach the grid.
     */
    protected val effectItems = mutableListOf<PiaEffectItem>()
    private var listener: IVoiceEffectChangeListener? = null

    override fun getContainerLayoutId(): Int = R.layout.live_dialog_effect_item_voice_effect

    override fun initUi(savedInstanceState: Bundle?) {
        if (this.parentFragment is IVoiceEffectChangeListener) {
            this.listener = this.parentFragment as IVoiceEffectChangeListener
        }
        recyclerView = findViewById(ViewIds.live_effect_list)
        effectAdapter = PiaEffectAdapter(mContext, effectItems)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = effectAdapter
        // The fragment itself is sent as the source, and the parent uses its class to decide
        // whether the tap changes the reverb or the voice choice.
        effectAdapter.setOnItemClickListener { v, holder, item, pos ->
            listener?.onEffectItemSelected(this, item!!)
        }
    }

    override fun loadData() {
        loadEffectItems()
        selectFirstItem()
    }

    /** 子类重写以加载不同类别的效果列表。 */
    open fun loadEffectItems() {
        // Appends rather than replaces, so the list only holds reverb presets if it was empty
        // beforehand.
        effectItems += PiaEffectPresets.reverbEffects
    }

    /** 尚未选定音效时默认选中第一项，再同步适配器的选中状态；子类按各自类别重写此处。 */
    open fun selectFirstItem() {
        // Example: with three reverb presets and no current reverb effect, the flags become true,
        // false, false; once an effect has been picked, the flags are left as they are.
        if (PiaEffectPresets.currentReverbEffect == null) {
            PiaEffectPresets.reverbEffects.forEachIndexed { i, item -> item.selected = i == 0 }
        }
        // The adapter syncs after the flags are set, so it reflects either the default or the
        // earlier pick.
        effectAdapter.syncSelectedEffect()
    }

    override fun getPageLogicName(): String {
        return "PiaEffectItemFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.parentFragment is IVoiceEffectChangeListener) {
            this.listener = this.parentFragment as IVoiceEffectChangeListener
        }
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    interface IVoiceEffectChangeListener {
        fun onEffectItemSelected(fra: Fragment, item: PiaEffectItem)
    }
}
