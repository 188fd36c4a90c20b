/*
 * Shows a list of MoreActionItem entries in a more-menu, choosing between two row holders by each
 * item's scene type. The type ids are registered with their layouts at construction. getItemType
 * picks the type for a position, createTypedViewHolder builds the matching holder, and
 * bindTypedView hands the item to that holder. The mEnable flag is passed only to normal rows.
 */
package com.obratec.ting.android.live.hall.adapter.moremenu

import android.content.Context
import android.view.View
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.adapter.MultiTypeAdapter
import com.obratec.ting.android.live.common.lib.entity.MoreActionItem
import com.obratec.ting.android.live.common.lib.entity.MoreMenuSceneType
import com.obratec.ting.android.live.hall.adapter.moremenu.holder.NormalMoreMenuHolder
import com.obratec.ting.android.live.hall.adapter.moremenu.holder.PlaybackSettingMenuHolder

class PgcMoreMenuDialogFunctionAdapter(
    context: Context?,
    itemKeyList: List<MoreActionItem>
) : MultiTypeAdapter<MoreActionItem>(context, itemKeyList) {
    /**
     * Read only when a normal row is bound, so a setEnabled call changes rows only as they are
     * bound again.
     */
    private var mEnable = true

    /**
     * These type ids must match the values getItemType can return, or a row would have no
     * registered layout.
     */
    init {
        registerViewType(MoreMenuSceneType.NORMAL.type,NormalMoreMenuHolder.getLayoutId())
        registerViewType(MoreMenuSceneType.PLAYBACK_SETTING.type,PlaybackSettingMenuHolder.getLayoutId())
    }

    /**
     * An out-of-range position or an item with no sceneType falls back to NORMAL, so getOrNull(5)
     * on a three-item list yields NORMAL rather than throwing.
     */
    override fun getItemType(position: Int): Int {
        val item = data.getOrNull(position)
        if(item?.sceneType ==null){
            return MoreMenuSceneType.NORMAL.type
        }
        return item.sceneType!!.type
    }

    /**
     * Every type except PLAYBACK_SETTING, including unknown ones, gets a normal holder.
     */
    override fun createTypedViewHolder(type: Int, itemView: View): HolderAdapter.ViewHolder {
        return if(type == MoreMenuSceneType.PLAYBACK_SETTING.type){
            PlaybackSettingMenuHolder(itemView)
        }else{
            NormalMoreMenuHolder(itemView)
        }
    }

    override fun bindTypedView(
        holder: HolderAdapter.ViewHolder?,
        type: Int,
        item: MoreActionItem?,
        position: Int
    ) {
        // Null items are left unbound.
        item ?: return
        // The safe casts make a holder of the wrong class skip binding instead of crashing.
        if(type == MoreMenuSceneType.PLAYBACK_SETTING.type){
            ((holder as? PlaybackSettingMenuHolder)?.bind(this,context,position,item))
        }else{
            (holder as? NormalMoreMenuHolder)?.bind(this,context,position,item, mEnable)
        }

    }

    fun setEnabled(enable: Boolean){
        mEnable = enable
    }
}
