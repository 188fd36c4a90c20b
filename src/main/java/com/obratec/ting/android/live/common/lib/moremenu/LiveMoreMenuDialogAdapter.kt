/*
 * Maps each more-menu item to one of two row layouts keyed by its scene type and binds it with the
 * matching holder. The type codes registered in init decide which layout is inflated, getItemType
 * picks a code per row, createHolder builds the holder for that code, and bindView hands the item
 * to it with this adapter, the context and the position.
 */
package com.obratec.ting.android.live.common.lib.moremenu

import android.content.Context
import android.view.View
import com.obratec.ting.android.framework.adapter.HolderAdapter
import com.obratec.ting.android.framework.adapter.MultiTypeAdapter
import com.obratec.ting.android.live.common.lib.entity.MoreMenuItem
import com.obratec.ting.android.live.common.lib.entity.MoreMenuSceneType
import com.obratec.ting.android.live.common.lib.moremenu.holder.NormalMenuHolder
import com.obratec.ting.android.live.common.lib.moremenu.holder.PlaybackSettingMenuHolder

class LiveMoreMenuDialogAdapter(context: Context?, itemKeyList: List<MoreMenuItem>) : MultiTypeAdapter<MoreMenuItem>(context, itemKeyList) {

    init {
        registerHolder(MoreMenuSceneType.NORMAL.type, NormalMenuHolder.getViewId())
        registerHolder(MoreMenuSceneType.PLAYBACK_SETTING.type, PlaybackSettingMenuHolder.getViewId())
    }

    /**
     * An index past the end of the list, or an item with no scene type, is treated as a normal
     * row.
     */
    override fun getItemType(index: Int): Int {
        val data = listData.getOrNull(index)
        return (data?.sceneType
            ?: MoreMenuSceneType.NORMAL).type
    }

    override fun createHolder(type: Int, view: View): HolderAdapter.BaseViewHolder {
        // Any type other than the playback-setting code gets a normal holder.
        return if (type == MoreMenuSceneType.PLAYBACK_SETTING.type) {
            PlaybackSettingMenuHolder(view)
        } else {
            NormalMenuHolder(view)
        }
    }

    /**
     * Null items are left unbound, and the as? casts skip a holder whose class does not match the
     * type.
     */
    override fun bindView(holder: HolderAdapter.BaseViewHolder?, type: Int, data: MoreMenuItem?, position: Int) {
        if (data == null) {
            return
        }

        if (type == MoreMenuSceneType.PLAYBACK_SETTING.type) {
            (holder as? PlaybackSettingMenuHolder)?.setData(this, context, position, data)
        } else {
            (holder as? NormalMenuHolder)?.setData(this, context, position, data)
        }
    }
}
