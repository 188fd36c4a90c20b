/*
 * A ViewPager adapter that turns each GiftPanelLists entry into a four-column ContentGridView
 * backed by a SponsorGiftGridAdapter. Selection is kept single across all pages. When a grid
 * adapter reports a selection through onItemImageReady, the adapter unselects the previous item,
 * refreshes the previous grid, moves animation playback to the new gift image and forwards the
 * item to optionCallback. Pages are cached by position so selectGiftById can reach grids that are
 * off screen. setPagerData drops that cache, and POSITION_NONE makes ViewPager rebuild every page.
 */
package live.hall

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelPage
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.BaseHolderAdapter
import com.obratec.ting.android.live.common.lib.gift.panel.adapter.GiftPanelLists
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem
import com.obratec.ting.android.live.common.lib.gift.panel.view.ContentGridView
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper
import com.obratec.ting.android.live.hall.adapter.SponsorGiftGridAdapter

class GiftPagerAdapter : PagerAdapter(), BaseHolderAdapter.AdapterCallback,
    AdapterView.OnItemClickListener, GiftPanelPage.DismissListener {

    val pagerData: MutableList<GiftPanelLists> = ArrayList()
    /**
     * Page views are cached by position until setPagerData replaces the data. destroyItem only
     * detaches them, so a page keeps its grid and adapter, and findGridAdapter can reach pages that
     * are off screen.
     */
    private val pageViews = mutableMapOf<Int, View>()
    private var optionCallback: GiftPanelPage.GiftPanelListener? = null

    private var currentGifView: ImageView? = null
    private var selectedItem: BaseItem? = null
    private var currentAdapter: BaseHolderAdapter? = null
    private val initialIndex = 7

    override fun getCount(): Int = pagerData.size

    override fun isViewFromObject(view: View, target: Any): Boolean = view == target

    /**
     * POSITION_NONE makes ViewPager treat every existing page as removed on notifyDataSetChanged,
     * so after setPagerData all pages are instantiated again.
     */
    override fun getItemPosition(target: Any): Int = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached page is first detached from any old parent, because addView throws if the view
        // already has one.
        pageViews[position]?.let { cached ->
            (cached.parent as? ViewGroup)?.removeView(cached)
            container.addView(cached)
            return cached
        }

        val createView = createPageView(container.context, pagerData[position])
        pageViews[position] = createView
        container.addView(createView)
        return createView
    }

    override fun destroyItem(container: ViewGroup, position: Int, target: Any) {
        container.removeView(target as View)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent !is GridView) {
            return
        }

        (parent.adapter as? BaseHolderAdapter)
            ?.getHolder(position)
            ?.setSelected(true, initialIndex, true)
    }

    override fun onItemSelected(clickItem: BaseItem?) {
        optionCallback?.onItemClick(clickItem)
    }

    override fun onItemImageReady(adapter: BaseHolderAdapter?, selectedItem: BaseItem?, giftView: ImageView?) {
        // Stops the old gift's animation and rewinds it to frame 0 before the selection moves.
        updateGifPlayback(start = false, seekToFirstFrame = true)

        this.selectedItem?.setSelected(false)

        // The previously active grid is redrawn so its cell shows as unselected. When the
        // selection stays in the same grid, this refresh is skipped.
        currentAdapter?.let { cachedAdapter ->
            if (cachedAdapter != adapter) {
                cachedAdapter.notifyDataSetChanged()
            }
        }

        this.selectedItem = selectedItem
        selectedItem?.setSelected(true)
        currentGifView = giftView
        // This must follow the currentGifView assignment, because updateGifPlayback reads that
        // field.
        updateGifPlayback(start = true, seekToFirstFrame = false)
        currentAdapter = adapter
        optionCallback?.onItemSelected(selectedItem)
    }

    override fun onDismiss() {
        // On dismiss playback is only stopped, not rewound.
        updateGifPlayback(start = false, seekToFirstFrame = false)
    }

    fun setOptionCallback(optionCallback: GiftPanelPage.GiftPanelListener) {
        this.optionCallback = optionCallback
    }

    fun setPagerData(pagerViewData: List<GiftPanelLists>) {
        pagerData.clear()
        // The cache is cleared together with the data. Otherwise instantiateItem would return
        // grids bound to the old pages.
        pageViews.clear()
        pagerData += pagerViewData
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first page holding the gift, so a gift on the third page gives 2.
     * An empty list or an unknown id gives 0, the same result as a gift found on page 0.
     */
    fun indexOfGift(giftId: Long): Int {
        if (pagerData.isEmpty()) {
            return 0
        }

        pagerData.forEachIndexed { pageIndex, pageData ->
            if (pageData.giftInfos.any { it.id == giftId }) {
                return pageIndex
            }
        }

        return 0
    }

    fun selectGiftById(selectedGiftId: Long) {
        if (pagerData.isEmpty()) {
            return
        }

        pagerData.forEachIndexed { pageIndex, pageData ->
            pageData.giftInfos.forEachIndexed { giftIndex, giftInfo ->
                if (giftInfo.id == selectedGiftId) {
                    // findGridAdapter only finds pages instantiated since the last setPagerData.
                    // For any other page nothing is selected, but the method still returns.
                    findGridAdapter(pageIndex)?.getHolder(giftIndex)?.setSelected(true, initialIndex, true)
                    return
                }
            }
        }

        // When the id is not found, the first gift on the first page is selected instead.
        findGridAdapter(0)?.getHolder(0)?.setSelected(true, initialIndex, true)
    }

    private fun findGridAdapter(position: Int): BaseHolderAdapter? {
        // Yields null for a position whose page has not been created yet.
        return (pageViews[position] as? ContentGridView)?.adapter as? BaseHolderAdapter
    }

    private fun createPageView(
        context: Context,
        pageData: GiftPanelLists
    ): View {
        val appContext = ActivityContextHelper.getAppContext(context)
        return ContentGridView(appContext).apply {
            numColumns = 4
            verticalSpacing = DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                14
            )
            onItemClickListener = this@GiftPagerAdapter
            // A view holds only one OnItemClickListener, so this replaces the one set just above.
            // Both select the clicked holder in the same way.
            bindItemClick(this)
            adapter = SponsorGiftGridAdapter(
                appContext,
                pageData.giftInfos
            ).apply {
                setActivityInfoEnabled(false)
                setListener(this@GiftPagerAdapter)
            }
        }
    }

    private fun bindItemClick(gridView: ContentGridView) {
        gridView.setOnItemClickListener { parent, itemView, position, id ->
            val adapter = gridView.adapter as? BaseHolderAdapter
            val itemHolder = adapter?.getHolder(position)
            itemHolder?.setSelected(true, initialIndex, true)
        }
    }

    private fun updateGifPlayback(
        start: Boolean,
        seekToFirstFrame: Boolean
    ) {
        // Does nothing unless the current gift image is a FrameSequenceDrawable.
        val drawable = currentGifView?.drawable as? FrameSequenceDrawable ?: return
        if (start) {
            drawable.start()
            return
        }

        // Only a running drawable is stopped and optionally rewound; a drawable that is already
        // stopped keeps its current frame.
        if (drawable.isRunning) {
            drawable.stop()
            if (seekToFirstFrame) {
                drawable.seekTo(0)
            }
        }
    }

}
