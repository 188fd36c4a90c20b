package com.obratec.ting.android.live.hall.adapter.moremenu

import android.content.Context
import android.view.View
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.adapter.MultiTypeAdapter
import com.obratec.ting.android.live.common.lib.entity.MoreActionItem
import com.obratec.ting.android.live.common.lib.entity.MoreMenuSceneType
import com.obratec.ting.android.live.hall.adapter.moremenu.holder.NormalMoreMenuHolder
import com.obratec.ting.android.live.hall.adapter.moremenu.holder.PlaybackSettingMenuHolder

/**
 * Menu adapter that renders each MoreActionItem with a holder chosen by its scene type; items with
 * no scene type fall back to the normal holder.
 */
class PgcMoreMenuDialogFunctionAdapter(
    context: Context?,
    itemKeyList: List<MoreActionItem>
) : MultiTypeAdapter<MoreActionItem>(context, itemKeyList) {
    private var mEnable = true

    init {
        addType(MoreMenuSceneType.NORMAL.type,NormalMoreMenuHolder.Singleton.instance())
        addType(MoreMenuSceneType.PLAYBACK_SETTING.type,PlaybackSettingMenuHolder.Singleton.instance())
    }

    /**
     * A missing item or a null sceneType maps to NORMAL, so every position gets one of the two
     * registered types.
     */
    override fun getViewType(position: Int): Int {
        val item = listData.getOrNull(position)
        if(item?.sceneType ==null){
            return MoreMenuSceneType.NORMAL.type
        }
        return item.sceneType!!.type
    }

    override fun createViewHolder(type: Int, itemView: View): HolderAdapter.ViewHolder<MoreActionItem> {
        return if(type == MoreMenuSceneType.PLAYBACK_SETTING.type){
            PlaybackSettingMenuHolder(itemView) as HolderAdapter.ViewHolder<MoreActionItem>
        }else{
            NormalMoreMenuHolder(itemView) as HolderAdapter.ViewHolder<MoreActionItem>
        }
    }

    /**
     * Null items are skipped. mEnable is passed only to normal holders; playback-setting holders
     * ignore it.
     */
    override fun bindViewHolder(
        holder: HolderAdapter.ViewHolder<MoreActionItem>?,
        type: Int,
        item: MoreActionItem?,
        position: Int
    ) {
        item ?: return
        if(type == MoreMenuSceneType.PLAYBACK_SETTING.type){
            ((holder as? PlaybackSettingMenuHolder)?.bind(this,context,position,item))
        }else{
            (holder as? NormalMoreMenuHolder)?.bind(this,context,position,item, mEnable)
        }

    }

    /**
     * Changes take effect only when rows are bound again; this method does not trigger a refresh
     * itself.
     */
    fun setEnabled(enable: Boolean){
        mEnable = enable
    }
}
