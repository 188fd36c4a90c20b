/*
 * Shows RoomMenuItem entries in two row layouts: playback-setting items use
 * PlaybackSettingViewHolder, and every other item uses MoreActionViewHolder. The init block
 * registers a layout for each scene type with the MultiTypeAdapter base. getItemType picks the
 * type for each position, createTypedViewHolder builds the matching holder, and bindTypedView
 * casts and binds it. All three must agree on the type values, so a new scene type needs changes
 * in each.
 */
package com.obratec.ting.android.live.common.lib.moremenu

import android.content.Context
import android.view.View
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.adapter.MultiTypeAdapter
import com.obratec.ting.android.live.common.lib.entity.MoreMenuSceneType
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem
import live.menu.holder.MoreActionViewHolder
import live.menu.holder.PlaybackSettingViewHolder

class RoomMenuPanelAdapter(
    context: Context?,
    itemKeyList: List<RoomMenuItem>
) : MultiTypeAdapter<RoomMenuItem>(context, itemKeyList) {

    init {
        // The type values registered here must be the ones getItemType returns.
        registerViewType(MoreMenuSceneType.NORMAL.type, MoreActionViewHolder.getLayoutId())
        registerViewType(MoreMenuSceneType.PLAYBACK_SETTING.type, PlaybackSettingViewHolder.getLayoutId())
    }

    override fun createTypedViewHolder(viewType: Int, convertView: View): HolderAdapter.ViewHolder {
        val viewHolder: HolderAdapter.ViewHolder = if(viewType == MoreMenuSceneType.PLAYBACK_SETTING.type) {
            PlaybackSettingViewHolder(convertView)
        } else {
            MoreActionViewHolder(convertView)
        }
        return viewHolder
    }

    override fun getItemType(position: Int): Int {
        val item = data.getOrNull(position)
        // A position outside the data, or an item whose sceneType is null, reports the NORMAL
        // type.
        return item?.sceneType?.type ?: MoreMenuSceneType.NORMAL.type
    }

    override fun bindTypedView(holder: HolderAdapter.ViewHolder?, viewType: Int, item: RoomMenuItem?, position: Int) {
        // A null item leaves the holder unbound.
        if(item == null){
            return
        }
        if(viewType == MoreMenuSceneType.PLAYBACK_SETTING.type) {
            // With as?, a holder of the wrong class becomes null, so bind is skipped instead of
            // throwing ClassCastException.
            var viewHolder: PlaybackSettingViewHolder? = holder as? PlaybackSettingViewHolder
            viewHolder?.bind(this, context, position, item)
        } else {
            var viewHolder: MoreActionViewHolder? = holder as? MoreActionViewHolder
            viewHolder?.bind(this, context, position, item)
        }

    }

}
