/*
 * Backs a ViewPager with one page per media item in the held owner info. The page count comes from
 * that info's media list. Each page is inflated and filled with the item's thumbnail, plus a play
 * badge for videos, and is removed again when the pager discards it.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.live.model.MediaType2

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo

class RoomAlbumPagerAdapter : PagerAdapter() {

    private var ownerInfo: RoomAlbumOwnerInfo? = null

    fun getOwnerInfo(): RoomAlbumOwnerInfo? = ownerInfo

    /**
     * instantiateItem returns the page's root view as its key, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * With no owner info or no media list, the pager shows zero pages.
     */
    override fun getCount(): Int = ownerInfo?.mediaList?.size ?: 0

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the root view returned by instantiateItem, so it can be cast back and
        // detached.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView = LayoutInflater.from(container.context).inflate(R.layout.livebiz_layout_photo_item, container, false)

        val mediaInfo = ownerInfo?.mediaList?.get(position)
        ImageManager.getInstance(container.context).displayImageDefault(
            rootView.findViewById<ImageView>(ViewIds.live_biz_photo_item), mediaInfo?.mediaThumbUrl, DrawableIds.host_common_default_avatar_gray
        )

        // The play badge is only shown for video items
        rootView.findViewById<View>(ViewIds.live_video_play).showOrGone(mediaInfo?.mediaType == MediaType2.VIDEO)

        // The page must be added to the container before being returned, as PagerAdapter expects
        // from instantiateItem.
        container.addView(rootView)
        return rootView
    }

}
