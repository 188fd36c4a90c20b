/*
 * Binds each search-result user to a row: avatar, intro, fan count, the name and ID with the
 * search keyword highlighted, a wealth-grade icon, a live indicator, and DM and follow buttons
 * that are hidden when the row is the logged-in user. Row, DM and follow clicks go to optional
 * lambdas registered through the setters, each called with the bind-time position and the model.
 * Highlight spans are built once and cached on the model, so keyword must be set before rows first
 * bind. The grade icon loads asynchronously, and a tag on the name view keeps a late result from
 * landing on a recycled row.
 */
package com.obratec.ting.android.live.app.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.RoundBottomRightCornerView
import com.obratec.ting.android.host.view.TalentLogoView
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.live.app.search.model.SearchUserModel
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.R

import app.stats2.DensityUtils
import app.live.res6.ColorIds
import app.live.res6.LiveDrawableIds
import app.live.res6.LiveResourceIds
import live.ui.drawable.getColorWithAlpha
import login.UserInfoManager

/**
 * 搜索结果主播列表 Adapter
 *
 * @param context   上下文
 * @param userList  搜索结果列表
 * @param isAnchor  当前用户是否是主播
 */
class SearchUserAdapter(
    private val context: Context?,
    private val userList: List<SearchUserModel>,
    private val isAnchor: Boolean
) : RecyclerView.Adapter<SearchUserAdapter.UserViewHolder>() {

    /**
     * All three listeners stay null until their setter is called, and a click with no listener
     * does nothing.
     */
    private var itemClickListener: ((Int, SearchUserModel) -> Unit)? = null
    private var dmClickListener: ((Int, SearchUserModel) -> Unit)? = null
    private var followClickListener: ((Int, SearchUserModel) -> Unit)? = null

    /**
     * This is read only while a model has no cached span; once a model caches its spans, later
     * keyword changes no longer change its highlighting.
     */
    var keyword: String? = null

    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // The position passed here is captured by the click lambdas, so it is the position at bind
        // time, not at click time.
        holder.bind(userList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_item_search_user, parent, false)
        return UserViewHolder(view)
    }

    /**
     * Each dispatch reads its listener field at click time, so a listener set after rows are bound
     * still takes effect.
     */
    fun setOnDmClickListener(listener: (Int, SearchUserModel) -> Unit) {
        dmClickListener = listener
    }

    fun setOnFollowClickListener(listener: (Int, SearchUserModel) -> Unit) {
        followClickListener = listener
    }

    fun setOnItemClickListener(listener: (Int, SearchUserModel) -> Unit) {
        itemClickListener = listener
    }

    // ─────────────────────────── ViewHolder ───────────────────────────

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * All child views are looked up once per holder and reused on every rebind.
         */
        private val avatar: RoundBottomRightCornerView =
            itemView.findViewById(LiveResourceIds.live_search_iv_avatar)
        private val liveCircle: View =
            itemView.findViewById(LiveResourceIds.live_search_v_live_circle)
        private val lottieHead: XmLottieAnimationView =
            itemView.findViewById(LiveResourceIds.live_search_living_lottie_head)
        private val inLivingText: TextView =
            itemView.findViewById(LiveResourceIds.live_search_in_living_tv)
        private val dmButton: TextView =
            itemView.findViewById(LiveResourceIds.live_search_btn_dm)
        private val followButton: TextView =
            itemView.findViewById(LiveResourceIds.live_search_btn_follow)
        private val nameText: TextView =
            itemView.findViewById(LiveResourceIds.live_search_tv_name)
        private val gradeIcon: ImageView =
            itemView.findViewById(LiveResourceIds.live_search_iv_grade)
        private val fansNumText: TextView =
            itemView.findViewById(LiveResourceIds.live_search_tv_fans_num)
        private val introText: TextView =
            itemView.findViewById(LiveResourceIds.live_search_tv_intro)
        private val userIdText =
            itemView.findViewById<TextView>(LiveResourceIds.live_search_tv_user_id)
        private val talentLogo: TalentLogoView =
            itemView.findViewById(LiveResourceIds.live_search_talent_logo)
        private val anchorTitle: View =
            itemView.findViewById(LiveResourceIds.live_search_anchor_title)
        private val divider: View =
            itemView.findViewById(LiveResourceIds.live_search_divider)

        init {
            // Lottie treats a repeat count of -1 as looping without end, so every playAnimation
            // call in bindLiveStatus loops until cancelAnimation.
            lottieHead.setRepeatCount(-1)
        }

        /**
         * Every branch below sets both states of each view, because a recycled holder still shows
         * whatever the previous user left on it.
         */
        @SuppressLint("SetTextI18n")
        fun bind(user: SearchUserModel, position: Int) {
            // 头像
            ImageManager.getInstance(context)
                .displayImageDefault(avatar, user.avatar, -1)

            //主播简介
            introText.text = user.description ?: ""

            //粉丝数
            fansNumText.text = "粉丝${formatFansCount(user.followerCount)}"

            //是否为自身
            if (user.uid == UserInfoManager.getUid2()) {
                // The buttons are hidden when the row's uid equals the logged-in user's uid; the
                // else branch must make them visible again for recycled rows.
                dmButton.visibility = View.GONE
                followButton.visibility = View.GONE
            } else {
                dmButton.visibility = View.VISIBLE
                followButton.visibility = View.VISIBLE
                //绑定关注按钮
                bindFollowButton(followButton, user.isFollowed)
            }

            //用户名和id
            bindNameAndId(user)

            //用户等级
            bindWealthGrade(user)

            //是否在直播中
            bindLiveStatus(user)

            // 事件绑定
            itemView.setOnClickListener { dispatchItemClick(it, position, user) }
            // Listeners are reassigned on each bind so the captured user and position match the
            // row currently shown.
            dmButton.setOnClickListener { dispatchDmClick(it, position, user) }
            followButton.setOnClickListener { dispatchFollowClick(it, position, user) }
        }

        /**
         * 主播姓名和uid
         */
        private fun bindNameAndId(user: SearchUserModel) {
            // The spans are cached on the model, not the holder, so they survive scrolling and are
            // not rebuilt for that user.
            if (user.matchNameSpan != null) {
                nameText.text = user.matchNameSpan
                userIdText.text = user.matchIdSpan
            } else {
                val nicknameStr: String = user.nickname ?: ""
                val nicknameSpan = SpannableString(nicknameStr)
                val uidStr = "ID ${user.uid}"
                val uidSpan = SpannableString(uidStr)
                // The qualified this reads the adapter's keyword property, which the local val
                // then shadows for the null-safe checks below.
                val keyword: String? = this@SearchUserAdapter.keyword
                if (keyword != null && !keyword.isEmpty()) {
                    // Only the first, case-sensitive occurrence is coloured: nickname "abcab" with
                    // keyword "ab" gets a span over 0 to 2.
                    if (nicknameStr.contains(keyword)) {
                        nicknameSpan.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff4477")),
                            nicknameStr.indexOf(keyword),
                            keyword.length + nicknameStr.indexOf(keyword),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The match runs against the "ID " prefixed text. For uid 12345 and keyword
                    // "234", uidStr is "ID 12345", indexOf gives 4, and the span covers 4 to 7.
                    if (uidStr.contains(keyword)) {
                        uidSpan.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff4477")),
                            uidStr.indexOf(keyword),
                            keyword.length + uidStr.indexOf(keyword),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The spans are stored whether or not anything matched, so the keyword check above
                // runs only once per model.
                user.matchNameSpan = nicknameSpan
                user.matchIdSpan = uidSpan
                nameText.text = nicknameSpan
                userIdText.text = uidSpan
            }
        }

        /**
         * 关注按钮逻辑
         */
        private fun bindFollowButton(tv: TextView, isFollowed: Boolean) {
            // A followed user gets no icon and centred grey text. Otherwise the red icon sits left
            // of the text, which is left-aligned and vertically centred.
            if (isFollowed) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv.gravity = Gravity.CENTER
                tv.text = "已关注"
                tv.setTextColor(getColorWithAlpha(ColorIds.live_color_bbbbbb))
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(LiveDrawableIds.live_search_follow_icon_red, 0, 0, 0)
                tv.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                tv.text = "关注"
                tv.setTextColor(getColorWithAlpha(ColorIds.live_color_ff4477))
            }
            // The selected state mirrors isFollowed, so drawables keyed on selected state follow
            // the follow status.
            tv.isSelected = isFollowed
        }

        /**
         * 是否在直播
         */
        private fun bindLiveStatus(user: SearchUserModel) {
            // Only a liveStatus of exactly 9 plays and shows the live indicator; any other value
            // cancels the animation and hides the three views.
            if (user.liveStatus == 9) {
                lottieHead.playAnimation()
                lottieHead.showView()
                inLivingText.showView()
                liveCircle.showView()
            } else {
                lottieHead.cancelAnimation()
                lottieHead.invisible()
                inLivingText.invisible()
                liveCircle.invisible()
            }
        }

        /**
         * 用户等级icon
         */
        private fun bindWealthGrade(user: SearchUserModel) {
            // The icon is shown only when a grade exists, its grade is above zero, its icon path
            // is non-empty and it is not flagged invisible.
            if (user.wealthGrade != null
                && user.wealthGrade.grade > 0
                && user.wealthGrade.iconCoverPath.isNotEmpty()
                && !user.wealthGrade.invisible
            ) {
                // The uid is tagged before the download starts so the callback can tell whether
                // this holder still shows the same user.
                nameText.setTag(ViewIds.framework_view_holder_data, user.uid)
                val options = ImageManager.DisplayOptions()
                // The icon is requested at a height of 14dp, converted to pixels for the
                // application's density.
                options.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 14)
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .downloadImageWithOptions(user.wealthGrade.iconCoverPath, options) { path: String?, bitmap: Bitmap? ->
                        if (bitmap == null) return@downloadImageWithOptions
                        // If the holder was rebound to another user, or cleared in the else
                        // branch, before the bitmap arrived, the tag no longer matches and the
                        // result is dropped.
                        if (nameText.getTag(ViewIds.framework_view_holder_data) != user.uid) return@downloadImageWithOptions
                        // The icon goes in the end (right) compound drawable slot, after the name
                        // text.
                        nameText.setCompoundDrawablesWithIntrinsicBounds(
                            null, null,
                            BitmapDrawable(bitmap),
                            null
                        )
                    }
            } else {
                // Clearing the tag makes any download still pending for this holder drop its
                // result, and the drawable is removed for users without a visible grade.
                nameText.setTag(ViewIds.framework_view_holder_data, null)
                nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // ── 事件分发 ──

        private fun dispatchItemClick(v: View, position: Int, user: SearchUserModel) {
            // Each dispatch ignores the clicked view and forwards only the position and model.
            itemClickListener?.invoke(position, user)
        }

        private fun dispatchDmClick(v: View, position: Int, user: SearchUserModel) {
            dmClickListener?.invoke(position, user)
        }

        private fun dispatchFollowClick(v: View, position: Int, user: SearchUserModel) {
            followClickListener?.invoke(position, user)
        }

        /**
         * 粉丝数格式化
         */
        private fun formatFansCount(followerCount: Long): String {
            // Digits are truncated, not rounded: 12345 gives "1.2万", 20000 gives "2万", and 10500
            // gives "1.0万", because 500 / 1000 is 0.
            return if (followerCount >= 10_000) {
                val w = followerCount / 10_000
                val remainder = followerCount % 10_000
                if (remainder == 0L) "${w}万" else "${w}.${remainder / 1000}万"
            } else if (followerCount >= 1_000) {
                val k = followerCount / 1_000
                val remainder = followerCount % 1_000
                if (remainder == 0L) "${k}千" else "${k}千+"
            } else {
                // Counts below 1000, including zero and any negative value, are shown as plain
                // digits.
                followerCount.toString()
            }
        }
    }
}
