/*
 * Feeds a single-page pager with the create-chat-room fragment from the hall router, and falls
 * back to an error fragment when building it throws. Fragments are held weakly in a SparseArray
 * keyed by position, so getItem can return one that is still alive, and destroyItem drops that
 * entry. saveState returns null, so the adapter saves no page state.
 */
package com.obratec.ting.android.live.host.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.host.fragment.create.CreateChatRoomErrorFragment
import com.obratec.ting.android.live.host.liverouter.LiveRouter

import java.lang.ref.WeakReference

import ui.pager.SafeFragmentPagerAdapter

class LiveRoomPagerAdapter(
    fragmentManager: FragmentManager,
    private val callback: ChatRoomPagerCallback
) : SafeFragmentPagerAdapter(fragmentManager, 1) {
    /**
     * Weak references let a fragment the manager no longer holds be reclaimed; a cleared reference
     * counts as a cache miss.
     */
    private val fragmentCache = SparseArray<WeakReference<BaseFragment2>>()

    override fun getItem(position: Int): Fragment {
        // 检查缓存
        if (fragmentCache.size() > position) {
            // The guard compares the entry count, not key presence. With an empty cache, size 0 >
            // position 0 is false, so position 0 is rebuilt.
            val fragment = fragmentCache.get(position)?.get()
            if (fragment != null) {
                return fragment
            }
        }
        
        val nativeFragment = if (position == 0) {
            try {
                return LiveRouter.getHallAction().newCreateChatRoomFragment(callback)
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception text is posted under the LiveCreateChatRoom tag before the error
                // page is used in its place.
                LiveXdcsReporter.postXdcsLog("LiveCreateChatRoom", "派对交友 - 创建派对 Tab 页失败: $e")
                CreateChatRoomErrorFragment()
            }
        } else {
            CreateChatRoomErrorFragment()
        }
        
        // 缓存 Fragment
        fragmentCache.put(position, WeakReference(nativeFragment))
        
        return nativeFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, data: Any) {
        super.destroyItem(container, position, data)
        // 移除缓存
        fragmentCache.remove(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            // Both branches return the same title, so every position shows the same tab text.
            0 -> "娱乐派对"
            else -> "娱乐派对"
        }
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun getCount(): Int {
        // A count of 1 means the pager only ever asks for position 0.
        return 1
    }

    companion object
}
