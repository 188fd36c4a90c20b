/*
 * Builds a three-page pager of bullet style template grids, one page per key of bulletTemplateMap,
 * each with a live preview of the chosen template. instantiateItem inflates a panel per page and
 * stores its views in position-keyed maps, so updateBulletData can later refresh that page's grid,
 * empty or error state and preview without inflating again. Page 0 also shows a countdown driven
 * by one shared LiveTimer: setDuration starts or resets it and onDetachedFromWindow stops it.
 * Retry clicks and the end of the countdown go to mCallBack, which should be set before pages are
 * instantiated because each grid adapter gets the value current at that moment.
 */
package com.obratec.ting.android.live.common.input.bullet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import login.UserInfoManager

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplate
import com.obratec.ting.android.live.common.input.model.LiveUserBulletTemplateList
import com.obratec.ting.android.live.common.input.util.DanmuNinePatchUtil
import com.obratec.ting.android.live.common.input.util.getContentTextColor
import com.obratec.ting.android.live.common.lib.utils.LiveTimer
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.CountDownDiff24TextView

/**
 * bulletTemplateMap is read by page position 0 to 2. A null map, or a missing entry, makes the ret
 * check fail, so that page shows the network error state.
 */
class LiveBulletPagerAdapter (
    private val context : Context,
    private val bulletTemplateMap: MutableMap<Int?, LiveUserBulletTemplateList?>? = null
) : PagerAdapter() {

    companion object {
        /**
         * The page count is fixed, so map keys other than 0, 1 and 2 are never read when pages are
         * built.
         */
        private const val PAGE_COUNT = 3
    }

    /**
     * The retry click listener reads this field at click time, while each LiveBulletAdapter
     * receives whatever value it held when its page was instantiated.
     */
    internal var mCallBack: LiveBulletCallBack ?= null

    /**
     * doRetry fires from the retry text on a page, and onCountDownEnd fires once the timer reaches
     * zero.
     */
    interface LiveBulletCallBack {
        fun doRetry()
        fun goH5Page(url : String ? = "")
        fun onCountDownEnd()
    }

    /**
     * Created lazily by the first startTimer call and reused afterwards through reSetInitTime.
     */
    internal var mLiveTimer: LiveTimer?=null

    /**
     * Every map here is keyed by page position and filled in instantiateItem. destroyItem does not
     * remove entries, so an entry keeps its page's views until that position is instantiated
     * again.
     */
    private val mBulletAdapterMap : MutableMap<Int, RecyclerView?> = mutableMapOf()
    private val mEmptyViewMap : MutableMap<Int, View?> = mutableMapOf()
    private val mEmptyTitleViewMap : MutableMap<Int, TextView?> = mutableMapOf()
    private val mEmptyRetryViewMap : MutableMap<Int, View?> = mutableMapOf()

    /**
     * Preview views per page, kept so updateBulletData can redraw a page's preview after its data
     * changes.
     */
    private val mPreAvatarDecorateViewMap : MutableMap<Int, ImageView ?> = mutableMapOf()
    private val mPreFansTagViewMap : MutableMap<Int, ImageView ?> = mutableMapOf()
    private val mPreTextViewMap : MutableMap<Int, AppCompatTextView ?> = mutableMapOf()
    private val mPreRlViewMap : MutableMap<Int, RelativeLayout ?> = mutableMapOf()

    /**
     * Filled for every page, but the timer callbacks and setDuration only ever touch key 0.
     */
    internal val mCountDownViewMap : MutableMap<Int, CountDownDiff24TextView?> = mutableMapOf()
    private val mTitleViewMap : MutableMap<Int, TextView?> = mutableMapOf()

    /**
     * Stays at -1 until updateBulletData runs. Until then cancelPopWindow finds no grid and
     * loadPreview hides every fans tag.
     */
    private var mCurrentPosition : Int = -1

    /**
     * 预览文字的padding
     */
    private val mPreviewTextViewLeftPadding : Int = context.resources.getDimensionPixelOffset(
        R.dimen.livecomm_bullet_panel_preview_textview_padding_left)

    private val mPreviewTextViewRightPadding : Int = context.resources.getDimensionPixelOffset(
        R.dimen.livecomm_bullet_panel_preview_textview_padding_right)

    private val mPreviewTextViewTopPadding : Int = context.resources.getDimensionPixelOffset(
        R.dimen.livecomm_bullet_panel_preview_textview_padding_top)

    /**
     * The top padding is reused as the bottom padding, so the nine-patch preview background is
     * vertically symmetric.
     */
    private val mPreviewTextViewNinePatchPadding : Rect = Rect(mPreviewTextViewLeftPadding,
        mPreviewTextViewTopPadding, mPreviewTextViewRightPadding, mPreviewTextViewTopPadding)


    /**
     * The fans tag visibility follows mCurrentPosition, the page last passed to updateBulletData,
     * rather than the page whose views are passed in. With mCurrentPosition 1, the tag shows even
     * on a page built for position 2.
     */
    private fun loadPreview(bulletTemplate: LiveUserBulletTemplate?,
                            avatarDecorateIconView: ImageView ?,
                            fansTagView: ImageView ?,
                            textView: AppCompatTextView ?) {
        loadPreviewAvatarDecorateIcon(bulletTemplate,avatarDecorateIconView)
        loadPreviewTextStyle(bulletTemplate,textView)
        ViewUtils.setViewsVisibleOrGone(mCurrentPosition == 1,fansTagView)
        fansTagView?.setImageResource(R.drawable.livecomm_ic_fans_grade_default)
    }

    /**
     * A null template or empty iconPath hides the decoration. Otherwise the image is requested
     * with placeholder 0 and the view is made visible.
     */
    private fun loadPreviewAvatarDecorateIcon(bulletTemplate: LiveUserBulletTemplate?, avatarDecorateIconView: ImageView?) {

        if (TextUtils.isEmpty(bulletTemplate?.iconPath)) {
            avatarDecorateIconView?.visibility = View.GONE
        } else {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(
                avatarDecorateIconView, bulletTemplate?.iconPath,0)
            avatarDecorateIconView?.visibility = View.VISIBLE
        }
    }

    /**
     * A null template or a null stylePic hands an empty path to the nine-patch helper, together
     * with the default preview drawable and the shared padding rect.
     */
    private fun loadPreviewTextStyle(bulletTemplate: LiveUserBulletTemplate?, textView: AppCompatTextView?) {

        val context = BaseApplication.getMyApplicationContext()
        val stylePicPath = bulletTemplate?.stylePic ?: ""
        DanmuNinePatchUtil.setSpecifiedViewGroupBackground(context,textView,
            stylePicPath, R.drawable.livecomm_bg_bullet_panel_style_preview_default,
            mPreviewTextViewNinePatchPadding)

        val textColor = getContentTextColor(bulletTemplate)
        textView?.setTextColor(textColor)
    }


    /**
     * The first call builds the timer with its tick handler. Later calls only reset the existing
     * timer's initial time. Either way the countdown is then started.
     */
    private fun startTimer(duration : Long) {
        if (mLiveTimer == null) {
            mLiveTimer = object : LiveTimer(duration, this.javaClass.simpleName) {

                override fun onChanged(holder: LiveTimer.TimerHolder) {
                    super.onChanged(holder)
                    // Only the sum of the time units is checked, so a holder of 0d 0h 0m 0s stops
                    // the timer, hides page 0's countdown and reports the end once.
                    val diff = holder.days + holder.hours + holder.minutes + holder.seconds
                    if (diff == 0L) {
                        mLiveTimer?.stop()
                        mCountDownViewMap[0]?.visibility = View.GONE
                        mCallBack?.onCountDownEnd()
                    } else {
                        mCountDownViewMap[0]?.setCountDown(holder)
                        mCountDownViewMap[0]?.visibility = View.VISIBLE
                    }
                }
            }
        }else {
            mLiveTimer?.reSetInitTime(duration)
        }
        mLiveTimer?.startCountDown(false)
    }

    /**
     * Runs for a freshly inflated page so page 0 takes the timer's current holder when mState is
     * 0. With no timer, the comparison is false and the view keeps its layout visibility.
     */
    private fun updateCountViewVisible(position: Int) {
        //倒计时
        if (position == 0 && mLiveTimer?.mState == 0) {
            mCountDownViewMap[position]?.setCountDown(mLiveTimer?.timerHolder)
            mCountDownViewMap[position]?.visibility = View.VISIBLE
        }
    }

    /**
     * Portrait uses live_dimen_90 for both grid margins, the countdown's right margin, the title's
     * left margin and the preview's left padding, with 6 columns. Other orientations use 15dp and
     * 12dp values with 4 columns. The LayoutParams objects are changed in place.
     */
    private fun updateLayotParams(position: Int){
        if (mBulletAdapterMap[position] != null){
            val layoutParams = mBulletAdapterMap[position]?.layoutParams as ConstraintLayout.LayoutParams
            val layoutParamsCountDown = mCountDownViewMap[position]?.layoutParams as ConstraintLayout.LayoutParams
            val layoutParamsTitle = mTitleViewMap[position]?.layoutParams as ConstraintLayout.LayoutParams
            val gridLayoutManager = mBulletAdapterMap[position]?.layoutManager as GridLayoutManager
            if (DeviceUtil.isPortraitRotation(BaseApplication.getTopActivity())) {
                val h = context.resources.getDimensionPixelSize(R.dimen.live_dimen_90)
                layoutParams.leftMargin = h
                layoutParams.rightMargin = h
                layoutParamsCountDown.rightMargin = h
                layoutParamsTitle.leftMargin = h
                mPreRlViewMap[position]?.setPadding(h,0,0,0)
                gridLayoutManager.spanCount = 6
            } else {
                layoutParams.leftMargin = context.resources.getDimensionPixelSize(R.dimen.live_dimen_15dp)
                layoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.live_dimen_12dp)
                layoutParamsCountDown.rightMargin = context.resources.getDimensionPixelSize(R.dimen.live_dimen_15dp)
                layoutParamsTitle.leftMargin = context.resources.getDimensionPixelSize(R.dimen.live_dimen_15dp)
                mPreRlViewMap[position]?.setPadding(context.resources.getDimensionPixelSize(R.dimen.live_dimen_15dp),0,0,0)
                gridLayoutManager.spanCount = 4
            }
        }
    }
    /**
     * Dismisses the popup of the grid on the page last set by updateBulletData. Nothing happens if
     * that page has no grid or its adapter is a different type.
     */
    fun cancelPopWindow() {
        (mBulletAdapterMap[mCurrentPosition]?.adapter as? LiveBulletAdapter)?.dismissPopWindow()
    }

    /**
     * Only detaches the view. The position maps keep their references to it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        (any as? View)?.let { container.removeView(it) }
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the layout's root params are dropped and addView below
        // supplies MATCH_PARENT params instead.
        val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.livecomm_layout_bullet_panel, null, false) as? ViewGroup?
        val recyclerView = view?.findViewById<RecyclerView?>(R.id.live_bullet_recyclerview)
        val titleView = view?.findViewById<AppCompatTextView?>(R.id.live_bullet_panel_title)
        //倒计时
        mCountDownViewMap[position] = view?.findViewById<CountDownDiff24TextView?>(R.id.live_bullet_count_down_tv)
        mTitleViewMap[position] = titleView
        // Must come after the countdown view is stored, because updateCountViewVisible reads it
        // from the map.
        updateCountViewVisible(position)

        val avatarView = view?.findViewById<RoundImageView?>(R.id.live_bullet_preview_avatar)
        // The avatar uses the logged-in user's mobileMiddleLogo. When login info is null, the
        // empty path leaves the gray default avatar as placeholder.
        avatarView?.let { iv ->
            val portraitPath = UserInfoManager.getCurrentInstance().awaitLoginInfo()?.mobileMiddleLogo ?: ""
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageDefault(
                iv,portraitPath,com.obratec.ting.android.live.common.R.drawable.host_common_default_avatar_gray)
        }

        val avatarDecorateIconView = view?.findViewById<ImageView?>(R.id.live_bullet_preview_avatar_decorate)
        mPreAvatarDecorateViewMap[position] = avatarDecorateIconView

        val emptyView = view?.findViewById<ConstraintLayout?>(R.id.live_bullet_net_error_layout)
        emptyView?.visibility = View.GONE
        mEmptyViewMap[position] = emptyView

        val emptyTitle = view?.findViewById<TextView?>(R.id.live_bullet_template_empty_title)
        mEmptyTitleViewMap[position] = emptyTitle

        val tvRetry = view?.findViewById<TextView?>(R.id.live_bullet_template_empty_retry)
        tvRetry?.setOnClickListener {
            mCallBack?.doRetry()
        }
        mEmptyRetryViewMap[position] = tvRetry

        // ret 0 with an empty list shows "暂无内容" without retry. ret 0 with a non-empty list, or
        // with a null list, hides the empty view. Any other ret, or no entry, shows the network
        // error text with retry.
        if (bulletTemplateMap?.get(position)?.ret == 0) {
            if (bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.isEmpty() == true) {
                emptyView?.visibility = View.VISIBLE
                emptyTitle?.text = "暂无内容"
                emptyTitle?.visibility = View.VISIBLE
                tvRetry?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
            }
        }else {
            emptyView?.visibility = View.VISIBLE
            emptyTitle?.text = "网络异常，请刷新后重试"
            emptyTitle?.visibility = View.VISIBLE
            tvRetry?.visibility = View.VISIBLE
        }

        val fansTagView = view?.findViewById<ImageView?>(R.id.live_bullet_preview_fan_tag_iv)
        mPreFansTagViewMap[position] = fansTagView
        val previewTextView = view?.findViewById<AppCompatTextView?>(R.id.live_bullet_preview_text_tv)
        mPreTextViewMap[position] = previewTextView
        val rlView = view?.findViewById<RelativeLayout ?>(R.id.live_bullet_preview_layout)
        mPreRlViewMap[position] = rlView
        // The preview uses the first template marked selected, else the first whose unLocked is
        // false. If neither exists, loadPreview gets null, which hides the decoration and uses the
        // default background.
        val temp = bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.find {
            it?.isBulletSelected == true
        }

        if (temp != null) {
            loadPreview(temp,avatarDecorateIconView,fansTagView,previewTextView)
        } else {
            val temp2 = bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.find {
                it?.unLocked == false
            }
            loadPreview(temp2,avatarDecorateIconView,fansTagView,previewTextView)
        }

        // Starts with 4 columns. updateLayotParams at the end of this method may switch to 6 in
        // portrait.
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.addItemDecoration(LiveBulletItemDecoration())
        val adapter = LiveBulletAdapter(context,bulletTemplateMap?.get(position)?.bulletTemplateList?.list)
        adapter.setLiveBulletRetryCallBack(mCallBack)
        // Picking an item in the grid redraws this page's own preview views, captured in this
        // closure.
        adapter.setBulletItemSelectListener(object : LiveBulletAdapter.BulletItemSelectListener {
            override fun onPreviewBulletStyle(bulletTemplate: LiveUserBulletTemplate?) {
                loadPreview(bulletTemplate,avatarDecorateIconView,fansTagView,previewTextView)
            }
        })
        recyclerView?.adapter = adapter
        mBulletAdapterMap[position] = recyclerView

        container.addView(view,
            AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT))
        // Runs last because it reads the grid, countdown, title and preview layout from the maps
        // filled above.
        updateLayotParams(position)
        // Throws if the inflated root is not a ViewGroup. Otherwise the view itself is the page
        // key checked by isViewFromObject.
        return view!!
    }

    /**
     * Each page's key object is its root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * The owner has to call this, because the adapter is not itself attached to a window.
     */
    fun onDetachedFromWindow() {
        mLiveTimer?.stop()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBulletData(position : Int) {
        mCurrentPosition = position
        if (bulletTemplateMap?.get(position)?.ret == 0) {
            if (bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.isEmpty() == true) {
                mEmptyViewMap[position]?.visibility = View.VISIBLE
                mEmptyTitleViewMap[position]?.visibility = View.VISIBLE
                mEmptyTitleViewMap[position]?.text = "暂无内容"
                mEmptyRetryViewMap[position]?.visibility = View.GONE
            } else  {
                mBulletAdapterMap[position]?.adapter?.notifyDataSetChanged()
                updateLayotParams(position)
                val temp = bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.find {
                    it?.isBulletSelected == true
                }

                if (temp != null) {
                    loadPreview(temp,mPreAvatarDecorateViewMap[position],mPreFansTagViewMap[position],mPreTextViewMap[position])
                } else {
                    val temp2 = bulletTemplateMap?.get(position)?.bulletTemplateList?.list?.find {
                        it?.unLocked == false
                    }
                    loadPreview(temp2,mPreAvatarDecorateViewMap[position],mPreFansTagViewMap[position],mPreTextViewMap[position])
                }
                mEmptyViewMap[position]?.visibility = View.GONE
            }
        }else {
            mEmptyViewMap[position]?.visibility = View.VISIBLE
            mEmptyTitleViewMap[position]?.visibility = View.VISIBLE
            mEmptyTitleViewMap[position]?.text = "网络异常，请刷新后重试"
            mEmptyRetryViewMap[position]?.visibility = View.VISIBLE
        }
    }

    /**
     * Every item gets 10dp on top and 5dp at the bottom. The 12dp right gap is dropped only at
     * adapter positions that are non-zero multiples of 3, so positions 0, 1 and 2 get the gap, 3
     * gets none, and 4 and 5 get it again.
     */
    private class LiveBulletItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val rightGap = if (position == 0 || (position % 3 != 0)){
                BaseApplication.mAppInstance.resources.getDimensionPixelSize(R.dimen.live_dimen_12dp)
            } else 0
            outRect.set(0,BaseApplication.mAppInstance.resources.getDimensionPixelSize(R.dimen.live_dimen_10dp),
                rightGap, BaseApplication.mAppInstance.resources.getDimensionPixelSize(R.dimen.live_dimen_5dp))
        }
    }

    /**
     * A positive duration starts or resets the timer. A null, zero or negative duration stops it
     * and hides page 0's countdown.
     */
    fun setDuration(duration: Long?) {
        if (duration != null && duration > 0) {
            startTimer(duration)
        } else {
            mLiveTimer?.stop()
            mCountDownViewMap[0]?.visibility = View.GONE
        }
    }

    /**
     * Call this before pages are instantiated so each grid adapter is handed this callback too.
     */
    fun setLiveBulletRetryCallBack(callBack: LiveBulletCallBack ? = null) {
        mCallBack = callBack
    }
}
