/*
 * Backs a RecyclerView that lists the anchors a user follows or is followed by, mixing count
 * headers, title rows and two styles of anchor rows. getItemViewType picks a layout from each
 * item's runtime class and, for Anchor items, its recommendType. onBindViewHolder then sends each
 * holder to a bind method that fills avatar, medal, live status, chat and follow controls. Data
 * arrives through addItems, which tags each anchor with business codes before appending. Follow
 * taps call AnchorFollowManage, and FollowResultCallback writes the returned state back into the
 * Anchor and the button.
 */
package com.obratec.ting.android.live.app.relation

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.gif.GifLoader
import app.live.res3.DrawableRes2
import app.live.res3.HostColorIds
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.router.BundleRouter
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.support2.MedalTraceUtil
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter
import com.obratec.ting.android.host.model.anchor.Anchor
import com.obratec.ting.android.host.util.XmRequestPage
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showOrInvisibleDefaults
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.xmliveappmyspace.R
import app.ui.util.ViewUtils
import login.UserInfoManager

/**
 * type selects the list kind (LIST_FOLLOWING or LIST_FANS) and uid is the profile owner, compared
 * with the logged-in uid to tell whether the viewer is on their own list; showLive enables the
 * live badges and the live-room jump on avatar taps.
 */
class AttentionMemberAdapterNew(
    fragment: BaseFragment2,
    type: Int,
    uid: Long,
    showLive: Boolean,
    mRecyclerView: RecyclerView?
)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fragment: BaseFragment2?
    private var items: ArrayList<Any>? = ArrayList()
    /**
     * Pixel sizes are converted once from dp in init, so the fragment must already have a context
     * when the adapter is built; avatarSize is 43dp and is used for both image dimensions.
     */
    private val avatarSize: Int
    private val logoSize: Int
    private val iconSize: Int
    /**
     * Left padding of 12dp that separates the location text from a visible sex or age badge in
     * friend rows.
     */
    private val locationPadding: Int
    private val userId: Long
    private val listType: Int
    private val countLabel: String
    private val recyclerView: RecyclerView?

    private var loadedCount: Int = 0
    /**
     * Copied onto every anchor tagged by applyBizType, so it decides whether those anchors are
     * drawn as DEFAULT_ITEM or FAN_FOLLOW_ITEM rows.
     */
    private var recommendType: Int = 0
    private val showLive: Boolean

    init {
        this.fragment = fragment
        this.listType = type
        this.userId = uid
        this.countLabel = if (type == 1) "粉丝" else "关注"
        this.recyclerView = mRecyclerView
        this.avatarSize = DensityUtils.dipToPx(fragment.context, 43f)
        this.logoSize = DensityUtils.dipToPx(fragment.context, 53f)
        this.iconSize = DensityUtils.dipToPx(fragment.context, 19f)
        this.locationPadding = DensityUtils.dipToPx(fragment.context, 12f)
        this.showLive = showLive
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unknown view type, including NONE, gets an empty View so that rows which cannot be
        // drawn take no space rather than crashing.
        return when (viewType) {
            DEFAULT_ITEM -> {
                val view = inflater.inflate(R.layout.live_item_attention_member_following_list, parent, false)
                ModelViewHolder(view)
            }

            TITLE_ITEM -> {
                val view = inflater.inflate(R.layout.live_item_attention_member_title, parent, false)
                TitleViewHolder(view)
            }

            FAN_FOLLOW_ITEM -> {
                val view = inflater.inflate(R.layout.live_item_attention_member_friend_new, parent, false)
                FriendModelViewHolder(view)
            }

            TITLE_COUNT_ITEM -> {
                val view = inflater.inflate(R.layout.live_item_attention_member_count_title, parent, false)
                TitleCountViewHolder(view)
            }

            else -> {
                NoneViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // TitleViewHolder and NoneViewHolder need no binding: the title layout is static and the
        // none holder is an empty view.
        when (holder) {
            is ModelViewHolder -> bindModelViewHolder(holder, position)
            is FriendModelViewHolder -> bindFriendViewHolder(holder, position)
            is TitleCountViewHolder -> bindTitleCount(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields null from getItem and therefore NONE; an Anchor whose
        // recommendType is neither 0 nor 1 is also NONE.
        val item = getItem(position)
        return when (item) {
            is String -> TITLE_ITEM
            is Int -> TITLE_COUNT_ITEM
            is Anchor -> if (item.recommendType == 0) {
                DEFAULT_ITEM
            } else if (item.recommendType == 1) {
                FAN_FOLLOW_ITEM
            } else NONE
            else -> NONE
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Bounds-checked lookup: for a list of 5 items, position 5 or -1 returns null instead of
     * throwing.
     */
    fun getItem(position: Int): Any? =
        if (position in 0 until (items?.size ?: 0)) items?.get(position) else null

    private fun bindModelViewHolder(holder: ModelViewHolder, position: Int) {
        // Rows whose item is not an Anchor are left as they were.
        val model = getItem(position) as? Anchor ?: return
        ImageManager.getInstance(fragment?.context)
            .displayImageWithFlag(
                holder.avatarView,
                model.validLogo,
                LiveDrawableIds.host_common_default_avatar_gray,
                avatarSize,
                avatarSize,
                false
            )

        bindLiveStatus(holder, model)

        holder.nameView?.apply {
            text = model.nickName
            requestLayout()
        }

        bindMedal(holder.medalIconView, model)

        // Both branches set visibility because holders are recycled; a row without a signature
        // must not keep the previous row's intro text visible.
        if (model.personalSignature.isNullOrEmpty()) {
            holder.introView?.gone()
        } else {
            holder.introView?.apply {
                text = model.personalSignature
                showView()
            }
        }
        bindChatAction(holder, model)
        bindFollowButtonHolder(holder, model, position)
        // The avatar and the rest of the row have different targets: the avatar may open the live
        // room, while the row always opens the anchor's space.
        holder.avatarView?.setOnClickListener { onLiveItemClick(it, model) }
        holder.itemView.setOnClickListener { onDefaultItemClick(it, model) }
    }

    private fun bindLiveStatus(holder: ModelViewHolder, model: Anchor): Boolean {
        // Only status 9 counts as live, and only when the adapter was built with showLive;
        // otherwise all live indicators are hidden.
        val isLiving = showLive && model.liveStatus == 9
        if (isLiving) {
            // The GIF is decoded asynchronously, so the label is shown from inside the callback;
            // if decoding yields null the label still appears, just without a leading drawable.
            GifLoader.loadGifFromResource(fragment?.context?.resources, DrawableRes2.host_mylisten_live_status) { drawable ->
                if (drawable != null) {
                    holder.livingTextView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    holder.livingTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                holder.livingTextView?.showView()
            }
            // The video tag appears only for live types 4 and 10000; for other types it is hidden
            // but keeps its space.
            holder.videoTagView?.showOrInvisibleDefaults(
                model.liveType == 4 || model.liveType == 10000
            )
            holder.liveCircleView?.showView()
        } else {
            // Clearing all three views is required on recycled holders, or a non-live anchor would
            // inherit the badges of a live one.
            ViewUtils.setVisibilityAll(View.GONE, holder.livingTextView, holder.videoTagView, holder.liveCircleView)
        }
        return isLiving
    }

    private fun bindFriendViewHolder(holder: FriendModelViewHolder, position: Int) {
        val anchor = getItem(position) as? Anchor ?: return
        ImageManager.getInstance(fragment?.context).displayImageWithFlag(
            holder.avatarView,
            anchor.validLogo,
            LiveDrawableIds.host_common_default_avatar_gray,
            avatarSize,
            avatarSize,
            false
        )

        holder.nameView?.text = anchor.nickName
        bindMedal(holder.medalIconView, anchor)

        // Gender 1 and 2 pick the male or female icon; any other value hides the icon.
        when (anchor.gender) {
            1 -> {
                holder.sexView?.setImageResource(LiveDrawableIds.host_v_sex_male)
                holder.sexView?.visibility = View.VISIBLE
            }
            2 -> {
                holder.sexView?.setImageResource(LiveDrawableIds.host_v_sex_female)
                holder.sexView?.visibility = View.VISIBLE
            }
            else -> holder.sexView?.visibility = View.GONE
        }

        // The text is always set, but an age of 0 or below hides the view, so "0岁" is never shown.
        holder.ageView?.text = "${anchor.age}岁"
        holder.ageView?.visibility = if (anchor.age > 0) View.VISIBLE else View.GONE
        holder.locationView?.text = anchor.city
        holder.locationView?.visibility = if (TextUtils.isEmpty(anchor.city)) View.GONE else View.VISIBLE

        // Despite their names, sexVisible and ageVisible are true when the view is GONE; the
        // location loses its left padding only when both badges are hidden, e.g. gender 0 and age
        // 0.
        val sexVisible = holder.sexView?.visibility == View.GONE
        val ageVisible = holder.ageView?.visibility == View.GONE
        if (sexVisible && ageVisible) {
            holder.locationView?.setPadding(0, 0, 0, 0)
        } else {
            holder.locationView?.setPadding(locationPadding, 0, 0, 0)
        }

        // A missing recommendation reason becomes an empty string so a recycled row does not keep
        // old text.
        val recommendReason = anchor.recReasonContent ?: ""
        holder.introView?.text = recommendReason
        holder.followButton?.let { bindFollowButton(it, anchor, position) }
        holder.itemView.setOnClickListener { openAnchorRoom(it, anchor) }
    }

    private fun bindTitleCount(holder: TitleCountViewHolder, position: Int) {
        val count = getItem(position) as? Int ?: return
        // The header reads "我" on the viewer's own list and "Ta" otherwise; e.g. a fans list of
        // another user with count 42 shows "Ta的粉丝(42)". Any other listType gives an empty header.
        holder.countText.text = when (listType) {
            LIST_FOLLOWING -> "${if (this.isSelf()) "我" else "Ta"}的关注($count)"
            LIST_FANS -> "${if (this.isSelf()) "我" else "Ta"}的粉丝($count)"
            else -> ""
        }
    }

    private fun bindChatAction(holder: ModelViewHolder, model: Anchor) {
        val button = holder.dmButtonView ?: return
        // The private-message button is hidden on the row for the logged-in user, who cannot
        // message themselves.
        if (model.uid == UserInfoManager.getUid2()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.setOnClickListener { startPrivateChat(model.uid, model.nickName) }
        }
    }

    private fun bindMedal(ivMedal: ImageView?, model: Anchor) {
        val context = fragment?.context
        val medal = model.medal
        // The medal is hidden if any input is missing, including an empty icon or link URL,
        // because the click handler needs the URL.
        if (context == null || medal == null || ivMedal == null || medal.icon.isEmpty() || medal.url.isEmpty()) {
            ivMedal?.visibility = View.GONE
            return
        }
        ivMedal.visibility = View.VISIBLE
        // Dark mode swaps in the dark icon; the image size comes from the medal data rather than
        // from a fixed dp value.
        val iconUrl = if (BaseFragmentActivity.sIsDarkMode) medal.darkIcon else medal.icon
        ImageManager.getInstance(context).displayImageWithListener(
            ivMedal,
            iconUrl,
            0,
            medal.iconWidth,
            medal.iconHeight
        ) { _, bitmap ->
            if (bitmap == null) {
                // A failed image load hides the view again, so a broken medal leaves no empty
                // space or tap target.
                ivMedal.visibility = View.GONE
            }
        }
        ivMedal.setOnClickListener { onMedalClick(it, model) }
    }

    @SuppressLint("WrongConstant")
    private fun bindFollowButton(button: TextView, model: Anchor, position: Int) {
        // No follow button on the viewer's own row, matching the chat button rule.
        if (model.uid == UserInfoManager.getUid2()) {
            button.visibility = View.GONE
            return
        }
        updateFollowState(button, model.isFollowed)
        button.visibility = View.VISIBLE
        // The listener captures this exact button so the async result can update it, even after
        // the holder has been rebound to another row.
        button.setOnClickListener { onFollowClick(it, model, button) }
    }

    private fun bindFollowButtonHolder(holder: ModelViewHolder, model: Anchor, position: Int) {
        holder.followButtonView?.let { bindFollowButton(it, model, position) }
    }

    /**
     * Sets selection state, text color, gravity, drawable and label together; callers may pass
     * either state, so every branch resets all of them.
     */
    private fun updateFollowState(button: TextView, followed: Boolean) {
        button.isSelected = followed
        val label: String
        if (followed) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            button.gravity = 17
            button.setTextColor(
                ResourcesCompat.getColor(button.context.resources, HostColorIds.my_space_color_bbbbbb_66666b, null)
            )
            label = "已关注"
        } else {
            button.setTextColor(0xFFFF4477.toInt())
            button.gravity = 19
            // On the viewer's own fans list an unfollowed anchor gets the follow-back label "回关"
            // and icon; in every other case the plain "关注" label is used.
            if (listType == LIST_FANS && isSelf()) {
                button.setCompoundDrawablesWithIntrinsicBounds(LiveDrawableIds.live_ic_fan_and_follow_re_follow, 0, 0, 0)
                label = "回关"
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(LiveDrawableIds.live_ic_fan_and_follow_add_follow, 0, 0, 0)
                label = "关注"
            }
        }
        ViewUtils.setText(button, label)
    }

    fun addItems(dataList: List<Anchor>?, callbackBizType: Int) {
        // A null or empty list changes nothing, including the counter.
        if (CommonUtils.isCollectionEmpty(dataList)) return
        // -1 skips tagging, so anchors keep their existing bizType and recommendType; e.g. 20
        // anchors with callbackBizType 0 each get bizType 13, loadedCount grows by 20, and rows
        // are inserted starting at the old size.
        if (callbackBizType != -1) {
            applyBizType(dataList, callbackBizType)
        }
        if (callbackBizType != 2) {
            loadedCount += dataList?.size ?: 0
        }
        dataList?.let {
            // The null branch only matters if items was set to null; it starts as an empty
            // ArrayList.
            if (items == null) {
                items = ArrayList(it)
                notifyItemRangeInserted(0, it.size)
            } else {
                val start = items?.size ?: 0
                items?.addAll(it)
                notifyItemRangeInserted(start, it.size)
            }
        }
    }

    private fun applyBizType(dataList: List<Anchor>?, callbackBizType: Int) {
        if (CommonUtils.isCollectionEmpty(dataList) || callbackBizType == -1) return
        dataList?.forEach { anchor ->
            anchor?.bizType = when (callbackBizType) {
                0 -> 13
                1 -> 12
                2 -> {
                    anchor.subBizType = 2
                    32
                }
                else -> 0
            }
            anchor?.recommendType = recommendType
        }
    }

    fun addCountHeader(totalCount: Int) {
        // The total is stored as an Int at index 0, which getItemViewType maps to TITLE_COUNT_ITEM
        // and pushes every existing row down by one.
        items?.add(0, totalCount)
    }

    fun clearItems() {
        // Only the list is emptied; loadedCount and recommendType keep their values until
        // resetCounters is called.
        items?.clear()
        notifyDataSetChanged()
    }

    fun resetCounters() {
        recommendType = 0
        loadedCount = 0
    }

    /**
     * False when logged out, so a guest never sees the "我" header or the follow-back label.
     */
    private fun isSelf(): Boolean = UserInfoManager.isLoggedIn() && userId == UserInfoManager.getUid2()

    /**
     * Prefers the hosting fragment's activity and falls back to the application's main activity if
     * that is not a MainActivity.
     */
    private fun getCurrentMainActivity(): MainActivity? = this.fragment?.activity as? MainActivity
        ?: BaseApplication.getMainActivity() as? MainActivity

    private fun openAnchorRoom(view: View, data: Any?) {
        val anchor = data as Anchor
        val fragment = fragment ?: return
        fragment.startFragment(LiveRouterUtil.getAnchorSpaceFragment(anchor.uid, 0))
    }

    private fun onDefaultItemClick(view: View, data: Any?) {
        val anchor = data as Anchor
        val fragment = fragment ?: return
        fragment.startFragment(LiveRouterUtil.getAnchorSpaceFragment(anchor.uid, 0))
    }

    private fun onLiveItemClick(view: View?, data: Any?) {
        // Repeated taps rejected by the debouncer are ignored entirely.
        if (view == null || !ClickDebouncer.getInstance().onClick(view)) return
        val fragment = fragment
        if (showLive && fragment != null) {
            val anchor = data as Anchor
            // A live anchor with a non-empty live URL opens that URL; every other case, including
            // showLive off, falls through to the anchor's space.
            if (anchor.liveStatus == 9) {
                val url = anchor.liveItingUrl
                if (!url.isNullOrEmpty()) {
                    CommonUtils.openUrlInFragmentSimple(fragment, anchor.liveItingUrl, view)
                    return
                }
            }
        }
        fragment?.startFragment(LiveRouterUtil.getAnchorSpaceFragment((data as Anchor).uid, 0))
    }

    private fun onFollowClick(view: View, data: Anchor, button: TextView) {
        val anchor = data
        // The current isFollowed flag is passed so the manager can decide whether to follow or
        // unfollow; the visible state changes only when the callback reports success.
        AnchorFollowManage.followAnchor(
            fragment?.activity,
            anchor.uid,
            anchor.isFollowed,
            anchor.bizType,
            anchor.subBizType,
            FollowResultCallback(this, anchor, button),
            false
        )
    }

    private fun onMedalClick(view: View, data: Anchor) {
        val anchor = data
        // listType 2 is traced under a different tag from the follow and fan lists, and the trace
        // is sent before the login check, so taps by guests are counted too.
        val statsTag = if (listType == 2) "findFriendsNew" else "fansFollowers"
        MedalTraceUtil.traceMedalEntry(
            true,
            statsTag,
            userId,
            anchor.medal?.level,
            anchor.medal?.medalType,
            isSelf(),
            "",
            0,
            XmRequestPage.getRequestIdForType(listType)
        )
        // Guests are sent to login instead of the medal page.
        if (UserInfoManager.isLoggedIn()) {
            fragment?.let { CommonUtils.openUrlInFragmentSimple(it, anchor.medal.url, null) }
        } else {
            UserInfoManager.loginWithDefault(fragment?.context)
        }
    }

    fun startPrivateChat(uid: Long, nickname: String?) {
        try {
            // The chat module is looked up by name at runtime; if it is absent or the cast fails,
            // the exception is caught and printed and no screen opens.
            val chatAction = BundleRouter.getActionRouter("chat") as ChatActionRouter?
            val chatFragment = chatAction?.fragmentAction?.newTalkViewFragment(
                uid,
                nickname,
                ""
            )
            if (chatFragment != null) {
                getCurrentMainActivity()?.startFragment(chatFragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every view lookup is nullable, so a layout missing an id simply leaves that part of the row
     * unbound.
     */
    class ModelViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val avatarView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_avatar)
        val nameView: TextView? = convertView.findViewById(LiveViewIds.main_tv_name)
        val gradeView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_grade)
        val medalIconView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_medal_icon)
        val introView: TextView? = convertView.findViewById(LiveViewIds.main_tv_intro)
        val dmButtonView: TextView? = convertView.findViewById(LiveViewIds.main_btn_dm)
        val followButtonView: TextView? = convertView.findViewById(LiveViewIds.main_btn_follow)
        val livingTextView: TextView? = convertView.findViewById(LiveViewIds.main_in_living_tv)
        val videoTagView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_video_tag)
        val liveCircleView: View? = convertView.findViewById(LiveViewIds.main_v_live_circle)
        val mcLivingView: TextView? = convertView.findViewById(LiveViewIds.main_tv_mc_living)
    }

    class FriendModelViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val avatarView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_avatar)
        val nameView: TextView? = convertView.findViewById(LiveViewIds.main_tv_name)
        val sexView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_sex)
        val ageView: TextView? = convertView.findViewById(LiveViewIds.main_tv_age)
        val locationView: TextView? = convertView.findViewById(LiveViewIds.main_tv_location)
        val introView: TextView? = convertView.findViewById(LiveViewIds.main_tv_intro)
        val followButton: TextView? = convertView.findViewById(LiveViewIds.main_btn_follow)
        val medalIconView: ImageView? = convertView.findViewById(LiveViewIds.main_iv_medal_icon)
    }

    class TitleViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView)

    class NoneViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView)

    class TitleCountViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val countText: TextView = convertView.findViewById(LiveViewIds.main_tv_title_count_tv)
    }

    /**
     * Holds the adapter, anchor and button from the moment of the tap, so the result lands on the
     * same button even if the list has changed since.
     */
    private class FollowResultCallback(
        adapter: AttentionMemberAdapterNew,
        anchor: Anchor,
        button: TextView
    ) : ResultCallback<Boolean> {
        private val adapter: AttentionMemberAdapterNew
        private val anchor: Anchor
        private val button: TextView

        init {
            this.adapter = adapter
            this.anchor = anchor
            this.button = button
        }

        override fun onSuccess(followed: Boolean?) {
            val fragment = adapter.fragment
            // The result is dropped if the fragment can no longer update its UI; a null result is
            // treated as not followed.
            if (fragment != null && fragment.canUpdateUi()) {
                anchor.isFollowed = followed ?: false
                adapter.updateFollowState(button, anchor.isFollowed)
            }
        }

        /**
         * Errors are ignored, so the anchor and button keep their state from before the tap.
         */
        override fun onError(code: Int, message: String) {
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType; NONE maps to the empty placeholder holder.
         */
        private val DEFAULT_ITEM: Int = 0
        private val NONE: Int = -1
        private val TITLE_ITEM: Int = 1
        private val FAN_FOLLOW_ITEM: Int = 2
        private val TITLE_COUNT_ITEM: Int = 3
        /**
         * List kinds for the constructor's type; value 1 is also what picks the "粉丝" label in
         * init.
         */
        private val LIST_FOLLOWING: Int = 0
        private val LIST_FANS: Int = 1
    }
}
