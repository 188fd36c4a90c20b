/*
 * Hosts a swipe-disabled pager in the given frame and keeps one template list per bullet type
 * (normal, fans, noble) in a map that is also passed to the pager adapter. updateBulletTemplates
 * merges a server list into the existing map entry: it carries over the previous selection or
 * falls back to the last unlocked item, then copies the result into the entry. When the updated
 * type is the one on screen, it refreshes that page. selectBulletItem switches the page and asks
 * the adapter to refresh it, and getSelectBulletId reads the selection for the type last passed to
 * selectBulletItem.
 */
package com.obratec.ting.android.live.common.input.bullet

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obratec.ting.android.live.common.input.model.LiveUserBulletBean
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplate
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplateList

class LiveBulletPanelViewHolder(rooView: FrameLayout,context: Context,callBack: LiveBulletPagerAdapter.LiveBulletCallBack?=null) {

    companion object {
        const val LIVE_BULLET_NORMAL = 0
        //粉丝
        const val LIVE_BULLET_FANS = 1
        //贵族
        const val LIVE_BULLET_NOBLE = 2
    }

    private var mBulletViewPager:LiveNoScrollViewPager?=null
    private var mLiveBulletPagerAdapter:LiveBulletPagerAdapter?=null
    /**
     * updateBulletTemplates writes into these existing entries (ret, mills, list contents) rather
     * than replacing them, so a key missing from the map turns those writes into no-ops.
     */
    private val mBulletTemplateMap = mutableMapOf<Int?,LiveUserBulletTemplateList?>()
    /**
     * Starts at -1, which matches no key, so getSelectBulletId returns 0 and updateBulletTemplates
     * skips the page refresh until selectBulletItem has run.
     */
    private var mCurrentBulletType: Int? = -1
    /**
     * When true, the next update for a known type does not carry the previous selection over, so
     * the last-unlocked fallback applies unless the incoming list already marks an item; it is
     * reset after that update.
     */
    private var isSelectUnlockHighestLevelBullet = false

    init {
        mBulletViewPager = LiveNoScrollViewPager(context)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // Every type gets an entry before any data arrives, so later updates have an object to
        // write into.
        mBulletTemplateMap[LIVE_BULLET_NORMAL] = LiveUserBulletTemplateList(0, LiveUserBulletBean())
        mBulletTemplateMap[LIVE_BULLET_FANS] = LiveUserBulletTemplateList(0, LiveUserBulletBean())
        mBulletTemplateMap[LIVE_BULLET_NOBLE] =LiveUserBulletTemplateList(0, LiveUserBulletBean())
        mLiveBulletPagerAdapter = LiveBulletPagerAdapter(context,mBulletTemplateMap)
        mLiveBulletPagerAdapter?.setLiveBulletRetryCallBack(callBack)
        mBulletViewPager?.adapter = mLiveBulletPagerAdapter
        // Page changes then come only from selectBulletItem, because swipes are ignored.
        mBulletViewPager?.setNoScroll(true)
        // Any existing children of the root are replaced by the pager.
        rooView.removeAllViews()
        rooView.addView(mBulletViewPager,params)
    }

    private fun getSelectBullet(position: Int? =LIVE_BULLET_NORMAL ): LiveUserBulletTemplate? {
        return mBulletTemplateMap[position]?.bulletTemplateList?.list?.find {
            it.isBulletSelected == true
        }
    }

    fun cancelPopWindow(){
        mLiveBulletPagerAdapter?.cancelPopWindow()
    }

    /**
     * Yields 0 when nothing is selected, when the current type has no entry, or when the selected
     * item's id is null.
     */
    fun getSelectBulletId():Long {
        return mBulletTemplateMap[mCurrentBulletType]?.bulletTemplateList?.list?.find {
            it.isBulletSelected == true
        }?.id?:0
    }

    fun onDetachedFromWindow(){
        mLiveBulletPagerAdapter?.onDetachedFromWindow()
    }

    /**
     * A null position is stored as the current type, but both the pager and the adapter receive 0.
     */
    fun selectBulletItem(position: Int?=LIVE_BULLET_NORMAL){
        cancelPopWindow()
        mCurrentBulletType =position
        mBulletViewPager?.setCurrentItem(position?:0,false)
        mLiveBulletPagerAdapter?.updateBulletData(position?:0)
    }

    fun setIsSelectUnlockHighestLevelBullet(selectUnlockHighestLevelBullet:Boolean) {
        this.isSelectUnlockHighestLevelBullet = selectUnlockHighestLevelBullet
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBulletTemplates(bulletTemplates: LiveUserBulletTemplateList?=null,bulletType: Int?=LIVE_BULLET_NORMAL){
        // Other types skip the merge but still go through the refresh and duration checks below.
        if (bulletType == LIVE_BULLET_NORMAL || bulletType == LIVE_BULLET_FANS || bulletType == LIVE_BULLET_NOBLE) {
            if (isSelectUnlockHighestLevelBullet == false) {
                // The old selection is looked up in the stored list before it is overwritten, then
                // matched by id in the incoming list, and only the first match is marked.
                val selectBullet = getSelectBullet(bulletType)
                bulletTemplates?.bulletTemplateList?.list?.firstOrNull { data ->
                    data?.id == selectBullet?.id
                }?.isBulletSelected = true
            }
            //没有选中项时，选中最后一个已解锁的弹幕
            val bulletTemplate = bulletTemplates?.bulletTemplateList?.list?.lastOrNull { it.isBulletSelected == true }
            if (bulletTemplate == null) {
                // Example: with [unlocked, unlocked, locked] and no item selected, the second item
                // becomes selected.
                bulletTemplates?.bulletTemplateList?.list?.lastOrNull { it.unLocked == true }?.isBulletSelected = true
            }
            bulletTemplates?.let {
                // ret is copied even when the incoming list body is null.
                mBulletTemplateMap[bulletType]?.ret = it.ret

                mBulletTemplateMap[bulletType]?.bulletTemplateList?.let { boardBean ->
                    boardBean.mills = it.bulletTemplateList.mills
                }

                // The stored list is cleared and refilled only when the incoming list is non-null,
                // and otherwise the old items stay.
                bulletTemplates.bulletTemplateList?.list?.let {
                    mBulletTemplateMap[bulletType]?.bulletTemplateList?.list?.clear()
                    mBulletTemplateMap[bulletType]?.bulletTemplateList?.list?.addAll(it)
                }
            }
            isSelectUnlockHighestLevelBullet =false
        }
        // Refreshes the visible page only when the updated type is the one currently shown.
        if (mCurrentBulletType == bulletType) {
            selectBulletItem(bulletType)
        }
        // Only the normal type's mills value is passed to the adapter as its duration.
        if (bulletType == LIVE_BULLET_NORMAL) {
            mLiveBulletPagerAdapter?.setDuration(mBulletTemplateMap[bulletType]?.bulletTemplateList?.mills)
        }
    }
}
