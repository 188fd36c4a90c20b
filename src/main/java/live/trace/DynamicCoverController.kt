/*
 * Tracks one room card at a time in currentCover as the card chosen to show an animated webp
 * cover. When scrolling goes idle, onScrollIdle collects the visible cards whose bound data has a
 * webp path, picks one at random, stores it as current and starts an image load. onCoverLoaded
 * then shows that cover, or hides it if the card is no longer current. releaseOnDetach and
 * clearCache drop the current card so that the next idle pass can choose again.
 * isDynamicCoverShowing lets callers ask whether a record's cover is the one currently chosen.
 */
package live.trace

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.live.debug.DebugManager
import app.live.res4.LiveViewIds
import app.stats2.ToastUtil

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.calravio.view.home.LiveHomePageRoomItemView
import com.obratec.ting.android.xmutil.Logger

import java.lang.ref.WeakReference
import java.util.Random

import live.setting.LiveSettingManager

class DynamicCoverController(private val recyclerView: RecyclerView) {

    companion object {
        /**
         * This setting is read once, when the companion is first initialised, with true passed as
         * the default. When it is false, onScrollIdle never picks a cover.
         */
        private var showDynamicCover = LiveSettingManager.getBooleanConfig("live_home_show_dynamic", true)

        /**
         * Handles the end of the load that onScrollIdle starts, where a null bitmap means the load
         * failed. The card is fetched again through coverRef. If the card is gone, or is no longer
         * currentCover (for example after releaseOnDetach or clearCache), it is hidden instead of
         * shown.
         */
        private fun onCoverLoaded(
            coverRef: WeakReference<LiveHomePageRoomItemView>,
            self: DynamicCoverController,
            anchorView: LiveHomePageRoomItemView,
            originUrl: String,
            bitmap: Bitmap?
        ) {
            val coverItemView = coverRef.get()
            if (bitmap != null) {
                if (coverItemView == null || self.currentCover != coverItemView) {
                    LiveHomePageRoomItemView.log("「$coverItemView」动态封面加载成功，但不需要展示")
                    coverItemView?.hideDynamicCover()
                    return
                }

                LiveHomePageRoomItemView.log("「${coverItemView.recordName?.text}」动态封面加载成功")
                coverItemView.showDynamicCover2()
                if (DebugManager.isKeyChecked("mock首页动态封面", "home")) {
                    val anchorNameTextView: TextView? = anchorView.anchorName
                    ToastUtil.showToast(
                        "播放主播 ${anchorNameTextView?.text?.toString()} 的动态封面"
                    )
                }
                // The browse event is traced only after a successful show, using the data of the
                // card that is current.
                self.showCover(self.currentCover?.cacheData)
            } else {
                if (coverItemView == null) {
                    return
                }

                val failMessage = "「${coverItemView.recordName?.text}」动态封面加载失败"
                // currentCover is cleared only when the failed card is still current, so the next
                // idle scroll can pick another card. A failure for an older card leaves the newer
                // choice alone.
                if (self.currentCover == coverItemView) {
                    LiveHomePageRoomItemView.log("$failMessage，当前动态封面置空")
                    self.currentCover = null
                } else {
                    LiveHomePageRoomItemView.log(failMessage)
                }
                coverItemView.hideDynamicCover()
                ToastUtil.showToast(failMessage)
            }
        }
    }

    /**
     * Set before the load starts. While it is non-null, later idle callbacks return early; null
     * means a new card may be picked.
     */
    private var currentCover: LiveHomePageRoomItemView? = null

    fun clearCache() {
        LiveHomePageRoomItemView.log("clearDynamicCache()，当前动态封面置空")
        currentCover = null
    }

    fun isDynamicCoverShowing(info: LiveRecordItemInfo): Boolean {
        val cover = currentCover
        if (cover != null) {
            val dynamicCoverUrl: CharSequence? = cover.cacheData?.coverWebpPath
            // Returns true only when there is a current card, its webp path is non-empty, and that
            // path equals the record's path. For example, an empty current path never matches,
            // even when the record's path is also empty.
            if (!dynamicCoverUrl.isNullOrEmpty() && currentCover?.cacheData?.coverWebpPath == info.coverWebpPath) {
                return true
            }
        }
        return false
    }

    private fun hasDynamicCover(itemView: LiveHomePageRoomItemView?): Boolean {
        if (itemView == null) {
            return false
        }
        // A card counts as having an animated cover when its bound data has a non-empty webp path;
        // a card with no data counts as having none.
        return !itemView.cacheData?.coverWebpPath.isNullOrEmpty()
    }

    private fun showCover(record: LiveRecordItemInfo?) {
        if (record == null) {
            return
        }
        traceLiveSlipBrowse(record)
    }

    fun releaseOnDetach(holder: BaseViewHolder) {
        LiveHomePageRoomItemView.log("滚动中不完全可见 item 被遍历，尝试结束动态封面")
        // Called as each holder leaves the window. The cover is hidden and currentCover cleared
        // only when this holder's grid item view is the current card; other detaching holders
        // change nothing.
        if (currentCover != null) {
            val itemView = holder.itemView.findViewById<View>(LiveViewIds.livehome_grid_item_view)
            if (itemView == currentCover) {
                LiveHomePageRoomItemView.log("滚动中尝试结束动态封面，命中正在展示的动态封面(左)「${currentCover?.recordName?.text}」，当前动态封面置空")
                (itemView as? LiveHomePageRoomItemView)?.hideDynamicCover()
                currentCover = null
            }
        }
    }

    fun onScrollIdle(listView: RecyclerView) {
        if (!showDynamicCover) {
            return
        }

        if (currentCover != null) {
            LiveHomePageRoomItemView.log("滑动 Idle 状态回调，但当前有正在展示动态封面「${currentCover?.recordName?.text}」，直接 return")
            return
        }

        // Positions come from the controller's own recyclerView, whose layout manager must be a
        // LinearLayoutManager or a subclass for this cast to succeed.
        val layoutManager = recyclerView.layoutManager
        val manager = layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()

        LiveHomePageRoomItemView.log("滑动 Idle 状态回调，筛选出有动态封面的 holder")
        Logger.d("FeedRoomGridAdapter", "firstVisibleItemPosition  = $firstVisibleItemPosition  lastVisibleItemPosition = $lastVisibleItemPosition")
        val coverItemViewList = ArrayList<LiveHomePageRoomItemView>()
        // The range is inclusive and includes partly visible items. For example, first 2 and last
        // 5 check positions 2, 3, 4 and 5. With nothing laid out, both values are -1, and the
        // single lookup finds no view.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val itemView = manager.findViewByPosition(i)
            val contentView = itemView?.findViewById<View>(LiveViewIds.livehome_grid_item_view)
            val roomViewHolder = contentView as? LiveHomePageRoomItemView

            if (roomViewHolder != null && hasDynamicCover(roomViewHolder) == true) {
                coverItemViewList.add(roomViewHolder)
            }
        }
        if (coverItemViewList.isEmpty()) {
            LiveHomePageRoomItemView.log("滑动停止回调，筛选当前完全可见 item 列表，但列表为空")
            return
        }
        // The size is at least 1 here because of the empty check above, so the bound passed to
        // nextInt is valid, and each candidate is equally likely.
        val coverItemView = coverItemViewList[Random().nextInt(coverItemViewList.size)]
        LiveHomePageRoomItemView.log("随机选中「${coverItemView.recordName?.text}」展示动态封面(加载中...)，当前动态封面缓存")
        //缓存当前封面
        currentCover = coverItemView
        val coverRef = WeakReference(coverItemView)
        ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitViewNoFade(
            coverItemView.dynamicCover,
            coverItemView.cacheData?.coverWebpPath,
            -1,
            true
        ) { url, bitmap ->
            onCoverLoaded(coverRef, this, coverItemView, url, bitmap)
        }
    }
}
