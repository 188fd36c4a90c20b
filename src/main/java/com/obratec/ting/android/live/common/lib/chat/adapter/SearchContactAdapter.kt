/*
 * Shows contact search results in a RecyclerView, each row with an avatar, a nickname and ID
 * tinted where they match the search keyword, gender and grade icons, a live badge, and either a
 * follow button or a chat button. Callers set keyword and then call setData. setData records that
 * keyword in displayedKeyword so the diff can tell when highlighting must be redrawn.
 * onBindViewHolder passes each item to the holder's bind, which sets visibility on both branches
 * of every view it changes, because holders are recycled. The animated live badge is decoded at
 * most once per holder and kept for later binds.
 */
package com.obratec.ting.android.live.common.lib.chat.adapter

import android.content.Context
import android.graphics.Color
import android.support.rastermill.FrameSequenceDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.resources2.DrawableIds
import app.resources2.MiscRes
import app.resources2.ViewIds
import app.navigation.LiveUrlUtils

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmutil.Logger

/**
 * 搜索模式下的联系人列表适配器
 * 包含：头像（带直播圈）、昵称、ID、性别、荣誉等级、关注状态
 * 支持关键词高亮显示
 * 
 * 功能特性：
 * - 使用 FrameSequenceDrawable 加载 GIF（通过 GifLoadUtil 工具类统一管理）
 * - 性别图标正确加载（live_ic_male / live_ic_female）
 * - 荣誉等级支持加载图标
 */
class SearchContactAdapter(
    private val context: Context,
    private val onItemClick: ((ContactUserInfo) -> Unit)?,
    private val onChatClick: ((ContactUserInfo) -> Unit)?,
    private val onFollowClick: ((ContactUserInfo) -> Unit)?
) : RecyclerView.Adapter<SearchContactAdapter.SearchContactViewHolder>() {

    /**
     * TAG is used only for the click log lines in bind.
     */
    companion object {
        private const val TAG = "SearchContactAdapter"
    }

    // 使用不可变列表，避免外部意外修改
    private var items: List<ContactUserInfo> = emptyList()

    // 关键词
    var keyword: String? = null

    // 记录已显示的关键词，用于判断是否需要刷新整个列表（关键词变化时）
    private var displayedKeyword: String? = null

    /**
     * attachToRoot is false so the RecyclerView can attach the row itself while still using the
     * parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchContactViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.livecomm_item_search_contact, parent, false
        )
        return SearchContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchContactViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so bind can reach the adapter's keyword, context and click callbacks.
     */
    inner class SearchContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 头像
        private val ivAvatar: ImageView = itemView.findViewById(ViewIds.iv_search_avatar)

        // 昵称
        private val tvNickname: TextView = itemView.findViewById(ViewIds.tv_search_nickname)

        // 用户ID
        private val tvUserId: TextView = itemView.findViewById(ViewIds.tv_search_user_id)

        private val ivLiveAnimView: XmLottieAnimationView =
            itemView.findViewById(ViewIds.chat_avatar_live_anim_view)
        private val flInLivingProcess: FrameLayout =
            itemView.findViewById(ViewIds.fl_in_living_process)
        private val ivLiveGif: ImageView = itemView.findViewById(ViewIds.chat_iv_live_gif)

        // FrameSequenceDrawable 缓存，用于动态控制播放
        private var gifDrawable: FrameSequenceDrawable? = null
        // 性别
        private val ivGender: ImageView = itemView.findViewById(ViewIds.iv_search_gender)

        // 荣誉等级
        private val ivWealth: ImageView = itemView.findViewById(ViewIds.iv_search_wealth_level)

        // 去聊天按钮
        private val btnToChat: TextView = itemView.findViewById(ViewIds.btn_to_chat)

        // 关注
        private val llFollow: LinearLayout = itemView.findViewById(ViewIds.ll_search_follow)

        // 分割线
        private val kbFrameDivider: View = itemView.findViewById(ViewIds.search_divider)

        /**
         * 绑定关键词高亮
         */
        private fun bindHighlightedText(contact: ContactUserInfo) {
            // An empty nickname falls back to the uid, so the keyword is then matched against the
            // uid digits.
            var nickname = contact.nickname
            if (nickname.isEmpty()) {
                nickname = contact.uid.toString()
            }
            val userIdText = "ID ${contact.uid}"

            val nicknameSpannable = SpannableString(nickname)
            val userIdSpannable = SpannableString(userIdText)

            // The local copy of the mutable property allows the smart cast to non-null in the
            // checks below.
            val keyword = keyword
            if (!keyword.isNullOrEmpty()) {
                val highlightColor = Color.parseColor("#ff4477")
                val colorSpan = ForegroundColorSpan(highlightColor)

                // Only the first match is tinted, and the match is case-sensitive.
                if (nickname.contains(keyword)) {
                    val startIndex = nickname.indexOf(keyword)
                    nicknameSpannable.setSpan(
                        colorSpan,
                        startIndex,
                        startIndex + keyword.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The "ID " prefix is part of the searched text. For keyword "12" and uid 1212 the
                // text is "ID 1212", and the span covers indices 3 to 5.
                if (userIdText.contains(keyword)) {
                    val startIndex = userIdText.indexOf(keyword)
                    userIdSpannable.setSpan(
                        colorSpan,
                        startIndex,
                        startIndex + keyword.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            tvNickname.text = nicknameSpannable
            tvUserId.text = userIdSpannable
        }

        /**
         * 绑定数据
         */
        fun bind(contact: ContactUserInfo) {
            // The default gray avatar is passed for when logoPic cannot be shown.
            ImageManager.getInstance(context).displayImageSimple(ivAvatar,
                contact.logoPic,
                DrawableIds.host_common_default_gray_avatar,
                false)
            ivAvatar.contentDescription = contact.nickname

            bindHighlightedText(contact)
            // 显示直播状态：状态 9 或 5 视为直播中
            val isLiving = contact.liveStatus == 9 || contact.liveStatus == 5
            // Every view changed in this branch is reset in the else branch, so a recycled holder
            // does not keep a live state.
            if (isLiving) {
                ivLiveAnimView.visibility = View.VISIBLE

                // 播放lottie动画
                ivLiveAnimView.post {
                    ivLiveAnimView.playAnimation()
                }
                flInLivingProcess.visibility = View.VISIBLE
                // On live rows an avatar tap opens itingUrl instead of calling onItemClick, and
                // nothing happens when the URL is null or empty.
                ivAvatar.setOnClickListener {
                    var url = contact.itingUrl
                    if (!url.isNullOrEmpty()) {
                        // 直播类型 5 需要追加主播 id 参数
                        if (contact.liveType == 5) {
                            // For liveType 5 the uid is added to the URL as anchor_id before
                            // routing.
                            url = LiveWebUtil.appendQueryParams(
                                url,
                                mapOf("anchor_id" to contact.uid.toString()))
                        }

                        LiveUrlUtils.routeScheme(url)

                    }

                }
                // The first live bind of a holder decodes the badge asynchronously. Later binds
                // take the else path and reuse the cached drawable.
                if (gifDrawable == null) {
                    GifLoadUtil.loadGifFromResource(
                        itemView.resources,
                        MiscRes.live_gif_home_in_living,
                        object : GifLoadUtil.GifLoadCallback {
                            override fun onLoaded(gifDrawable: FrameSequenceDrawable) {
                                this@SearchContactViewHolder.gifDrawable = gifDrawable
                                // The drawable is stopped before it is attached and then started
                                // only for a live row.
                                gifDrawable.stop()
                                ivLiveGif.setImageDrawable(gifDrawable)
                                gifDrawable.setLoopBehavior(2)
                                // 直播中时开始播放
                                if (isLiving) {
                                    gifDrawable.start()
                                }
                            }

                            // gifDrawable stays null on failure, so the next live bind of this
                            // holder tries to decode again.
                            override fun onError(errorMsg: String?) {
                                // 降级使用静态图
                                ivLiveGif.setImageResource(DrawableIds.live_ic_living)
                            }
                        }
                    )
                } else {
                    // The cached drawable is restarted and attached again because a non-live bind
                    // may have stopped it.
                    gifDrawable?.setLoopBehavior(2)
                    gifDrawable?.start()
                    ivLiveGif.setImageDrawable(gifDrawable)
                }
            } else {
                // Non-live rows hide the live views, stop the lottie animation, and send avatar
                // taps to onItemClick.
                ivLiveAnimView.visibility = View.GONE
                // 停止lottie动画
                ivLiveAnimView.cancelAnimation()
                flInLivingProcess.visibility = View.GONE
                ivAvatar.setOnClickListener{
                    onItemClick?.invoke(contact)
                }
                // 停止播放比较耗性能
                gifDrawable?.stop()
            }

            // 显示性别
            when (contact.gender) {
                // Gender 1 shows the male icon, 2 shows the female icon, and any other value hides
                // the icon.
                1 -> {
                    ivGender.setImageResource(DrawableIds.live_ic_male)
                    ViewUtils.showViews(ivGender)
                }
                2 -> {
                    ivGender.setImageResource(DrawableIds.live_ic_female)
                    ViewUtils.showViews(ivGender)
                }
                else -> {
                    ViewUtils.hideViews(ivGender)
                }
            }


            // 显示荣誉等级
            if (contact.grade > 0 && !contact.invisible && !TextUtils.isEmpty(contact.iconCoverPath)) {
                ViewUtils.showViews(ivWealth)

                ImageManager.getInstance(context).displayImageDefault(ivWealth, contact.iconCoverPath, -1)
            } else {
                ViewUtils.hideViews(ivWealth)
            }
            kbFrameDivider.visibility = View.VISIBLE
            // A tap anywhere else on the row calls onItemClick, whether or not the row is live.
            itemView.setOnClickListener {
                onItemClick?.invoke(contact)
            }

            // FOLLOWER shows follow and hides chat, DELETE hides both, and every other value,
            // including null, shows chat.
            if (contact.relationType === ContactUserInfo.RelationType.FOLLOWER) {
                ViewUtils.showViews(llFollow)
                llFollow.setOnClickListener{
                        Logger.d(TAG, "点击关注: uid=${contact.uid}")
                        onFollowClick?.invoke(contact)
                }
                ViewUtils.hideViews(btnToChat)
            } else if (contact.relationType === ContactUserInfo.RelationType.DELETE) {
                ViewUtils.hideViews(llFollow, btnToChat)
            } else {
                ViewUtils.showViews(btnToChat)
                btnToChat.setOnClickListener{
                        Logger.d(TAG, "点击去聊天: uid=${contact.uid}")
                        onChatClick?.invoke(contact)
                }
                ViewUtils.hideViews(llFollow)
            }
        }

    }

    /**
     * 设置数据（无闪烁优化版本）
     * 使用 DiffUtil 进行增量更新，避免不必要的全量刷新导致的闪烁
     *
     * @param newList 新的数据列表
     */
    fun setData(newList: List<ContactUserInfo>) {
        // oldItems and oldKeyword are captured before the fields are overwritten so the diff can
        // compare the previous state with the new one.
        val oldItems = items
        items = newList
        val oldKeyword = displayedKeyword
        displayedKeyword = keyword

        // Whenever the previous list is empty, including the first load, the whole list is
        // refreshed.
        if (oldItems.isEmpty()) {
            // 首次加载直接刷新
            notifyDataSetChanged()
        } else {
            // 使用 DiffUtil 计算差异，实现增量更新
            val diffCallback = ContactDiffCallback(oldItems, newList, oldKeyword, keyword)
            // Move detection is off, because rows are matched only as kept, inserted or removed.
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)
            // Dispatching to the adapter sends the insert, remove and change notifications that
            // trigger rebinding.
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * DiffUtil 回调，用于计算列表差异
     */
    private class ContactDiffCallback(
        private val oldList: List<ContactUserInfo>,
        private val newList: List<ContactUserInfo>,
        private val oldKeyword: String?,
        private val newKeyword: String?
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are the same entry when their uid is equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 使用 uid 作为唯一标识
            return oldList[oldItemPosition].uid == newList[newItemPosition].uid
        }

        /**
         * If the keyword changed, every row that is kept counts as changed and is bound again to
         * redraw the tint. itingUrl and liveType are not compared, so a change to only those
         * fields does not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // 比较所有关键字段是否变化
            return oldItem.uid == newItem.uid &&
                   oldItem.nickname == newItem.nickname &&
                   oldItem.logoPic == newItem.logoPic &&
                   oldItem.gender == newItem.gender &&
                   oldItem.grade == newItem.grade &&
                   oldItem.iconCoverPath == newItem.iconCoverPath &&
                   oldItem.invisible == newItem.invisible &&
                   oldItem.liveStatus == newItem.liveStatus &&
                   oldItem.relationType == newItem.relationType &&
                   oldKeyword == newKeyword  // 关键词变化时需要重新绑定（高亮）
        }
    }
}
