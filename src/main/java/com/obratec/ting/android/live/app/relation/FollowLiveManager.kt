/*
 * Shows the signed-in user's followed live rooms as a horizontal strip of fixed-width cards, but
 * only on the page whose owner is that user. loadFollowLives fetches the list, removes null
 * entries and appends one null that becomes a trailing "more" card, then hands the list to
 * showList. showList sets up the layout manager, adapter, spacing and scale animator on first use.
 * The first fill is posted and animated as insertions, and later fills replace the data without
 * animation. After each load the visible cards go through exposeVisibleItems and
 * ManualExposureHelper; tapping a card routes to its jump URL, and tapping the "more" card opens
 * ShareHelper with the result's source tag.
 */
package com.obratec.ting.android.live.app.relation

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.image.gif.GifLoader
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.util.DensityUtil
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.live.net.InviteCodeApi
import com.obratec.ting.android.host.live.net.model.LiveCard
import com.obratec.ting.android.host.live.net.model.LiveItem
import com.obratec.ting.android.host.live.net.model.LiveListResult
import com.obratec.ting.android.host.manager.account.AccountManager
import com.obratec.ting.android.host.manager.HostManager
import com.obratec.ting.android.host.util.common.ShareHelper
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.host.view.animator.BaseItemAnimator
import com.obratec.ting.android.host.view.animator.ViewAnimationHelper
import com.obratec.ting.android.host.view.decoration.SpaceItemDecoration
import com.obratec.ting.android.host.view.rvlayoutmanager.LinearLayoutManagerWrapper
import com.obratec.ting.android.live.adapter.manager.router.LiveRouter
import com.obratec.ting.android.live.common.lib.utils.hide
import com.obratec.ting.android.live.common.lib.utils.setVisible
import com.obratec.ting.android.live.common.lib.utils.show
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import com.obratec.ting.android.zalvidor.ManualExposureHelper
import com.obratec.ting.android.xmutil.Logger

/**
 * The RecyclerView comes from a provider so it need not exist at construction; the page type is
 * passed on to the adapter and the click listeners.
 */
class FollowLiveManager(fragment: BaseFragment2, ownerId: Long, type: Int, liveGroupProvider: () -> RecyclerView) {

    private val mFragment: BaseFragment2
    /**
     * The provider runs once, on the first access from any method here, such as hideLiveGroup or
     * showList.
     */
    private val mLiveGroup: RecyclerView by lazy(liveGroupProvider)
    private val mItemWidth: Int
    private var mAdapter: LiveAdapter? = null
    private val mPageType: Int
    private val mOwnerId: Long

    /**
     * Guards initLayout so the adapter, layout manager, decoration and animator are built only
     * once, even across repeated loads.
     */
    private var mLayoutInitialized = false
    /**
     * Source tag of the latest result; it is given to the adapter along with the items and is read
     * by the "more" card's click.
     */
    private var mSourceTag: String? = null

    /**
     * Falls back to the application context when the fragment has no context, so inflation and
     * image loading still get one.
     */
    private val context: Context?
        get() = mFragment.context ?: MainApplication.getMyApplicationContext()

    init {
        mFragment = fragment
        mPageType = type
        mOwnerId = ownerId
        // Four cards share the screen width minus 45dp; e.g. 1080px at density 3 gives (1080 -
        // 135) / 4 = 236px per card.
        mItemWidth = (DensityUtil.getScreenWidth(BaseApplication.mAppInstance) - DensityUtil.dp2px(BaseApplication.mAppInstance, 45)) / 4
    }

    /**
     * True only for a logged-in user viewing their own page (ownerId equals the account uid).
     */
    private val isMySpace: Boolean
        get() = AccountManager.isLoggedIn() && mOwnerId == AccountManager.getUid()


    fun hideLiveGroup() {
        mLiveGroup.hide()
    }

    /**
     * On any other user's page the strip is hidden and no request is made; the refresh flag is not
     * read.
     */
    fun loadFollowLives(refresh: Boolean) {
        if (!isMySpace) {
            log("mIsMySpace = false hide live")
            hideLiveGroup()
            return
        }


        InviteCodeApi.requestFollowLives(object : DataCallback<LiveListResult?> {
            override fun onSuccess(result: LiveListResult?) {
                val fragment = mFragment
                val that = this@FollowLiveManager
                // The check is repeated inside doAfterAnimation because that block runs later, by
                // which time the fragment may no longer accept UI updates.
                if (fragment.canUpdateUi()) {
                    fragment.doAfterAnimation {
                        if (fragment.canUpdateUi()) {
                            var list: MutableList<LiveItem?>? = null
                            if (result != null) {
                                list = result.liveItems
                                if (list != null) {
                                    // Nulls from the server are dropped first, so the only null
                                    // left is the sentinel added next; an empty list gets no
                                    // sentinel and so still hides the strip.
                                    list.removeAll { it == null }
                                    if (!list.isEmpty()) {
                                        // a trailing null item is shown as the "more" entry
                                        list.add(null)
                                    }
                                }
                            }
                            that.mSourceTag = result?.sourceTag
                            // list is the same object as result.liveItems, so both branches pass
                            // the cleaned list, or null when there is no result.
                            that.showList(if (result != null) result.liveItems else list)
                            // On the first fill showList posts setItems, so itemCount is still 0
                            // here; exposure then waits 1000 ms for the posted items, while later
                            // loads expose on the next UI post.
                            if ((that.mAdapter?.itemCount ?: 0) == 0) {
                                HostManager.HandlerManager.postOnUiThreadDelayed(that, Runnable {
                                    that.exposeVisibleItems()
                                    ManualExposureHelper.exposeViewDeep(that.mFragment, that.mLiveGroup, true)
                                }, 1000L)
                            } else {
                                HostManager.HandlerManager.postOnUiThread(Runnable {
                                    that.exposeVisibleItems()
                                    ManualExposureHelper.exposeViewDeep(that.mFragment, that.mLiveGroup, true)
                                })
                            }
                        }
                    }
                }
            }

            // Errors leave the strip and its items as they were.
            override fun onError(code: Int, message: String) {}
        })


    }

    /**
     * Null or empty input hides the strip instead of clearing the adapter, so the previous items
     * stay in it.
     */
    private fun showList(list: MutableList<LiveItem?>?) {
        if (list == null || list.isEmpty()) {
            log("subscribeList ==null hide live $mPageType")
            hideLiveGroup()
            return
        }
        initLayout()
        if (mAdapter == null) {
            return
        }
        mLiveGroup.show()
        log("mLiveGroup visible " + mPageType + " " + list.size + " " + Gson().toJson(list))
        // The first fill is posted and reported as an inserted range so ScaleItemAnimator can grow
        // the cards in; e.g. 5 items plus the sentinel gives a range of 0 to 6.
        if ((mAdapter?.itemCount ?: 0) == 0) {
            HostManager.HandlerManager.postOnUiThread(Runnable {
                mAdapter?.setItems(list, mSourceTag)
                mAdapter?.notifyItemRangeInserted(0, list.size)
            })
        } else {
            mAdapter?.setItems(list, mSourceTag)
            // Removing the animator makes refreshes redraw in place, and it stays removed because
            // initLayout never runs again.
            mLiveGroup.setItemAnimator(null)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called from showList before any items are set, so the adapter exists by the time setItems
     * runs.
     */
    private fun initLayout() {
        if (mLayoutInitialized) {
            return
        }
        val layoutManager = LinearLayoutManagerWrapper(context, RecyclerView.HORIZONTAL, false)
        mLiveGroup.setLayoutManager(layoutManager)
        mAdapter = LiveAdapter(mFragment, mItemWidth, layoutManager, mPageType)
        mLiveGroup.setAdapter(mAdapter)
        // dp2px(50) / 2 is taken before the subtraction, so this is 15dp - itemWidth + 25dp; with
        // 236px cards at density 3 it gives 45 - 236 + 75 = -116, which is clamped to 0.
        var offset = DensityUtil.dp2px(BaseApplication.mAppInstance, 15) - (mItemWidth - DensityUtil.dp2px(BaseApplication.mAppInstance, 50) / 2)
        if (offset < 0) {
            offset = 0
        }
        // The clamped offset goes into the SpaceItemDecoration built here.
        mLiveGroup.a(SpaceItemDecoration(0, offset))
        val scaleItemAnimator = ScaleItemAnimator()

        scaleItemAnimator.a(200)

        mLiveGroup.setItemAnimator(scaleItemAnimator)
        mLayoutInitialized = true
    }


    fun stopScroll() {
        mLiveGroup.d()
    }

    /**
     * Stops early when the strip is hidden, holds no items, or has a layout manager other than
     * LinearLayoutManager.
     */
    fun exposeVisibleItems() {
        if (!ViewUtils.isViewVisible(mLiveGroup)) {
            return
        }
        if ((mAdapter?.itemCount ?: 0) <= 0) {
            return
        }
        val layoutManager = mLiveGroup.getLayoutManager()
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val manager: LinearLayoutManager = layoutManager
        // The loop covers the positions from k() to m() inclusive, and only positions whose view
        // is visible are passed to exposeItem along with the page type.
        val min: Int = manager.k()
        val max: Int = manager.m()
        for (i: Int in min..max) {
            if (ViewUtils.isViewVisible(manager.findViewByPosition(i))) {
                mAdapter?.exposeItem(i, mPageType)
            }
            if (i == max) {
                break
            }
        }

    }

    /**
     * Exposes the strip view as a whole through ManualExposureHelper, apart from the per-card
     * exposure above.
     */
    fun exposeLiveGroup() {
        ManualExposureHelper.exposeView(mFragment, mLiveGroup)

    }

    fun log(msg: String) {
    }

    /**
     * Uses view type 0 for followed cards, 1 for recommended cards and 2 for the trailing "more"
     * card, and each card is made mItemWidth wide.
     */
    private class LiveAdapter(fragment: BaseFragment2, width: Int, layoutManager: LinearLayoutManager, type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {}

        private val mFragment: BaseFragment2
        private val mItemWidth: Int
        private val mLayoutManager: LinearLayoutManager
        private val mType: Int
        private var mSourceTag: String? = null
        private var mMoreView: View? = null
        /**
         * Holds LiveItem entries plus at most the one null sentinel appended by loadFollowLives.
         */
        private val mItems: MutableList<Any?> = ArrayList<Any?>()

        private val context: Context?
            get() = mFragment.context ?: MainApplication.getMyApplicationContext()

        init {
            mFragment = fragment
            mItemWidth = width
            mLayoutManager = layoutManager
            mType = type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item: Any? = getItem(position)

            if (item is LiveItem && holder is LiveViewHolder) {
                val info: LiveCard.LiveCardInfo? = item.cardInfo
                // Without card info nothing is bound, so a recycled holder keeps whatever its
                // previous bind set.
                info ?: return
                // The tag carries the card info, including this position, to ItemClickListener,
                // which reads it back from the clicked view.
                info.position = position
                holder.itemView.setTag(info)
                // Followed cards get the animated badge on the live label; recommended cards get
                // it on the reason text below.
                if (!info.isRecommend) {
                    context?.let {
                        GifLoader.loadGifFromResource(it.resources, R.raw.host_mylisten_live_status) {
                            applyLeftBadge(holder, it)
                        }
                    }
                }
                ImageManager.getInstance(context).displayImage(holder.getCover(), info.coverUrl, R.drawable.host_common_default_avatar_gray)
                holder.getAnchorName()?.setText(info.anchorName)
                holder.getRecReason()?.setText(info.recReason)
                if (info.isRecommend) {
                    context?.let {
                        GifLoader.loadGifFromResource(it.resources, R.raw.host_mylisten_live_status) {
                            applyRightBadge(holder, it)
                        }
                    }
                }

                // The video tag is shown only for the liveType values 4 and 10000.
                holder.getVideoTag().setVisible(info.liveType == 4 || info.liveType == 10000)
                holder.itemView.setOnClickListener(ItemClickListener(position, mType))


                Logger.d("devtag", position.toString())
                return
            }
            // Any non-LiveItem position, including the null sentinel, is bound as the "more" card.
            if (holder is MoreLiveViewHolder) {
                bindMoreClick(holder)
                mMoreView = holder.itemView
            }
        }

        /**
         * The holder must be a LiveViewHolder, since the cast throws otherwise; a null drawable
         * clears all four compound drawables.
         */
        private fun applyLeftBadge(holder: RecyclerView.ViewHolder, drawable: Drawable?) {
            val tv: TextView? = (holder as LiveViewHolder).getLiveBadge()
            if (drawable != null) {
                tv?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                tv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        private fun applyRightBadge(holder: RecyclerView.ViewHolder, drawable: Drawable?) {
            val tv: TextView? = (holder as LiveViewHolder).getRecReason()
            if (drawable != null) {
                tv?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                tv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        private fun bindMoreClick(holder: MoreLiveViewHolder) {
            holder.itemView.setOnClickListener {
                onMoreClicked(this@LiveAdapter, holder, it)
            }
        }

        /**
         * An absent source tag is passed to ShareHelper as an empty string.
         */
        private fun onMoreClicked(adapter: LiveAdapter, holder: MoreLiveViewHolder, view: View) {
            ShareHelper.open(adapter.mFragment, adapter.mSourceTag ?: "", holder.itemView)
        }

        /**
         * Types 0 and 1 share LiveViewHolder with different layouts; any other type inflates the
         * "more" layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId: Int = when (viewType) {
                0 -> R.layout.live_mylisten_anchor_multi_item
                1 -> R.layout.live_mylisten_anchor_recommend
                else -> R.layout.live_view_mylisten_anchor_more
            }

            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)

            val viewHolder: RecyclerView.ViewHolder = if (viewType == 0 || viewType == 1) {
                LiveViewHolder(itemView)
            } else {
                MoreLiveViewHolder(itemView)
            }

            // Overrides the inflated layout width so every card, the "more" card included, is
            // exactly one quarter of the usable width.
            viewHolder.itemView.layoutParams.width = mItemWidth

            return viewHolder
        }

        /**
         * Null or empty input is ignored, keeping both the old items and the old source tag.
         */
        fun setItems(items: List<Any?>?, sourceTag: String?) {
            if (items == null || items.isEmpty()) {
                return
            }
            mSourceTag = sourceTag
            mItems.clear()
            mItems.addAll(items)
            notifyDataSetChanged()
        }

        /**
         * Out-of-range positions return null and so are treated like the "more" sentinel.
         */
        private fun getItem(position: Int): Any? {
            return mItems.getOrNull(position)
        }

        /**
         * A LiveItem is type 1 only when itemType is 1 and its card is recommended; e.g. itemType
         * 1 and not recommended gives 0, and the null sentinel gives 2.
         */
        override fun getItemViewType(position: Int): Int {
            val item: Any? = getItem(position)
            if (item is LiveItem) {
                if (item.itemType == 1) {
                    return if (item.cardInfo?.isRecommend == true) {
                        1
                    } else {
                        0
                    }
                }
                return 0
            }
            return 2
        }

        override fun getItemCount(): Int {
            return mItems.size
        }

        /**
         * Each view is looked up once at creation; any of them may be null if the inflated layout
         * lacks that id, which is why the getters are nullable.
         */
        class LiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvLiveBadge: TextView?
            private val ivCover: ImageView?
            private val tvAnchorName: TextView?
            private val tvRecReason: TextView?
            private val ivVideoTag: View?

            init {
                tvLiveBadge = itemView.findViewById(R.id.main_in_living_tv)
                ivCover = itemView.findViewById(R.id.main_iv_cover)
                tvAnchorName = itemView.findViewById(R.id.main_tv_anchor_name)
                tvRecReason = itemView.findViewById(R.id.main_tv_rec_reason)
                ivVideoTag = itemView.findViewById(R.id.main_iv_video_tag)
            }

            fun getLiveBadge(): TextView? {
                return tvLiveBadge
            }

            fun getCover(): ImageView? {
                return ivCover
            }

            fun getAnchorName(): TextView? {
                return tvAnchorName
            }

            fun getRecReason(): TextView? {
                return tvRecReason
            }

            fun getVideoTag(): View? {
                return ivVideoTag
            }
        }

        class MoreLiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * Position type 2 is the "more" card and skips the item and card-info checks.
         */
        fun exposeItem(position: Int, type: Int) {
            val viewType: Int = getItemViewType(position)
            if (viewType != 2) {
                val item: LiveItem = getItem(position) as? LiveItem ?: return
                if (item.cardInfo == null) {
                    return
                }
            }
        }
    }

    /**
     * The card info comes from the view's tag, not from the constructor's position and type.
     */
    private class ItemClickListener(private val position: Int, private val type: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.getTag() !is LiveCard.LiveCardInfo) {
                return
            }
            val info: LiveCard.LiveCardInfo = v.getTag() as? LiveCard.LiveCardInfo ?: return
            if (info == null || TextUtils.isEmpty(info.jumpUrl)) {
                return
            }
            var playSource = 0
            if (info.isRecommend) {
                playSource = 4035
            } else {
                playSource = 4008
            }
            // The playSource is appended with '&', so it only forms its own query parameter when
            // jumpUrl already has a query; e.g. "…?id=1" becomes "…?id=1&playSource=4008" for a
            // followed card.
            LiveRouter.handleUri(Uri.parse(info.jumpUrl + "&playSource=" + playSource))
        }
    }


    /**
     * Only additions are animated; the remove hook is empty.
     */
    private class ScaleItemAnimator() : BaseItemAnimator() {

        override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {

        }

        /**
         * Each added card starts at zero scale around its centre with 0.2 alpha, ready for
         * animateAddImpl to grow it.
         */
        override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
            val view: View = holder.itemView
            view.setPivotX(view.width * 0.5f)
            view.setPivotY(view.height * 0.5f)
            view.setScaleX(0f)
            view.setScaleY(0f)
            view.setAlpha(0.2f)
        }

        /**
         * Grows the card back to full size and opacity over 600 ms, starting after the delay that
         * getAddDelay gives this holder.
         */
        override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
            val animation: ViewPropertyAnimator = holder.itemView.animate()
            animation.scaleX(1f)
            animation.scaleY(1f)
            animation.alpha(1f)
            animation.setDuration(600)
            animation.setInterpolator(animation.interpolator)
            animation.setListener(HolderAnimatorListener(holder))
            animation.setStartDelay(getAddDelay(holder))
            animation.start()
        }

        /**
         * Each listener belongs to one holder, and the animator uses it to reset that holder's
         * view once its add animation stops.
         */
        inner class HolderAnimatorListener(private val viewHolder: RecyclerView.ViewHolder) : BaseItemAnimator.DefaultAnimatorListener() {

            override fun onAnimationStart(animator: Animator) {
                n(viewHolder)
            }

            override fun onAnimationCancel(animator: Animator) {
                val view: View = viewHolder.itemView
                ViewAnimationHelper.clear(view)
            }

            /**
             * On a normal end the view is cleared and the holder leaves addAnimations; a cancel
             * only clears the view.
             */
            override fun onAnimationEnd(animator: Animator) {
                val view: View = viewHolder.itemView
                ViewAnimationHelper.clear(view)
                k(viewHolder)
                addAnimations.remove(viewHolder)
                if (!b()) {
                    f(viewHolder)
                }
            }
        }
    }
}
