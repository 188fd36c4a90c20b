/*
 * Supplies the rows of a RecyclerView contact list, one row per ContactUserInfo. setData swaps in
 * a new list and refreshes rows, fully on the first load and through a uid-keyed diff afterwards.
 * The adapter creates each row with ContactViewHolder, and both binding paths hand the item to
 * bind. bind fills the avatar, name, live indicators, gender and wealth badges, and the follow or
 * chat button, and routes taps to the three constructor callbacks or to a live link.
 */
package com.obratec.ting.android.live.common.lib.chat.adapter

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import app.contact.ContactFriendViewModel
import app.navigation.LiveUrlUtils
import app.resources2.DrawableIds
import app.resources2.MiscRes
import app.resources2.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.model.ContactUserInfo
import com.obratec.ting.android.live.common.lib.utils.GifLoadUtil
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmutil.Logger

/**
 * 好友列表适配器（支持分类过滤）
 */
class ContactFriendAdapter(
    private val context: Context,
    private var filterType: ContactFriendViewModel.FilterType,
    private val onItemClick: ((ContactUserInfo) -> Unit)?,
    private val onChatClick: ((ContactUserInfo) -> Unit)?,
    private val onFollowClick: ((ContactUserInfo) -> Unit)?
) : BaseRecyclerAdapter<ContactUserInfo, ContactFriendAdapter.ContactViewHolder>() {

    /**
     * Backs both getItemCount and onBindViewHolder; setData replaces the whole reference rather
     * than editing it, so a diff can compare the old and new lists.
     */
    private var contactList: List<ContactUserInfo> = emptyList()

    /**
     * 更新过滤条件
     */
    fun setFilterType(type: ContactFriendViewModel.FilterType) {
        // Setting the same type again is a no-op; only a real change forces every visible row to
        // rebind.
        if (filterType != type) {
            filterType = type
            notifyDataSetChanged()
        }
    }

    /**
     * 更新好友列表
     */
    @JvmName("setContactData")
    fun setData(newList: List<ContactUserInfo>) {
        // The previous list is kept before the swap so the diff can compare the old contents with
        // the new.
        val oldList = contactList
        contactList = newList

        // With no old rows there is nothing to diff, so a first load of, say, 20 contacts is one
        // full refresh. A non-empty old list going to an empty new list still takes the diff path
        // and is dispatched as removals.
        if (oldList.isEmpty()) {
            notifyDataSetChanged()
        } else {
            // With detectMoves set to false, a contact that only changes position shows up as a
            // removal plus an insertion, not as a move; the diff runs synchronously on the calling
            // thread.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList), false)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * DiffCallback - 优化局部刷新
     */
    private class DiffCallback(
        private val oldList: List<ContactUserInfo>,
        private val newList: List<ContactUserInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the uid alone, so an entry whose uid stays the same but whose nickname
         * changes is treated as the same row with changed content and is rebound in place.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].uid == newList[newItemPosition].uid
        }

        /**
         * Any difference in these nine fields marks the row changed and rebinds it. A change only
         * in a field outside this set, such as itingUrl, does not trigger a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.uid == newItem.uid &&
                    oldItem.nickname == newItem.nickname &&
                    oldItem.logoPic == newItem.logoPic &&
                    oldItem.gender == newItem.gender &&
                    oldItem.grade == newItem.grade &&
                    oldItem.iconCoverPath == newItem.iconCoverPath &&
                    oldItem.invisible == newItem.invisible &&
                    oldItem.liveStatus == newItem.liveStatus &&
                    oldItem.relationType == newItem.relationType
        }
    }

    /**
     * The count comes from contactList, which setData fills, and not from data held by the base
     * class.
     */
    override fun getItemCount(): Int = contactList.size

    /**
     * The base-class binding hook also goes through bind, so both routes render a row the same
     * way.
     */
    override fun convert(holder: ContactViewHolder, item: ContactUserInfo) {
        holder.bind(item)
    }

    /**
     * Binding looks the item up by adapter position in contactList, so position must be below
     * contactList.size.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contactList[position])
    }

    /**
     * The row is inflated against the parent for its layout params but not attached (false),
     * because RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.livecomm_contact_friend_item_layout, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * ContactViewHolder
     * 对应 XML: livecomm_contact_friend_item_layout
     */
    inner class ContactViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val avatarView: ImageView = itemView.findViewById(ViewIds.chat_iv_session_avatar)
        private val nameView: TextView = itemView.findViewById(ViewIds.chat_tv_session_name)

        // 直播状态UI - FrameLayout 直播中布局
        private val liveAnimView: XmLottieAnimationView = itemView.findViewById(ViewIds.chat_avatar_live_anim_view)
        private val livingLayout: FrameLayout = itemView.findViewById(ViewIds.chat_fl_in_living_process)
        private val liveGifView: ImageView = itemView.findViewById(ViewIds.chat_iv_live_gif)
        /**
         * The drawable is cached per holder, so it survives recycling: a holder loads the GIF once
         * and reuses it for every later live row it shows.
         */
        private var gifDrawable: FrameSequenceDrawable? = null

        // 标签UI
        private val genderView: ImageView = itemView.findViewById(ViewIds.chat_iv_gender)
        private val wealthView: ImageView = itemView.findViewById(ViewIds.chat_iv_wealth_level)

        // 操作按钮UI
        private val followView: View = itemView.findViewById(ViewIds.chat_ll_follow)
        private val chatView: TextView = itemView.findViewById(ViewIds.chat_tv_to_chat)

        private val dividerView: View = itemView.findViewById(ViewIds.chat_item_divider)

        fun bind(contact: ContactUserInfo) {
            // The background is reapplied on every bind because the holder is reused across rows.
            itemView.setBackgroundResource(DrawableIds.livecomm_chat_bg_sessionlist_selector)

            // 设置点击事件 - 触发条目点击回调
            itemView.setOnClickListener {
                Logger.d("ContactFriendAdapter", "点击 item: uid=${contact.uid}")
                onItemClick?.invoke(contact)
            }

            // 加载头像
            ImageManager.getInstance(context).displayImageSimple(
                avatarView,
                contact.logoPic,
                DrawableIds.host_common_default_gray_avatar,
                false
            )
            // The nickname also serves as the accessibility label for the avatar.
            avatarView.contentDescription = contact.nickname

            // 加载昵称
            nameView.text = contact.nickname.ifEmpty { contact.uid.toString() }

            // 处理直播状态
            val isLiving = (contact.liveStatus == 9 || contact.liveStatus == 5)
            // Only liveStatus values 9 and 5 take the live branch; any other value, such as 0,
            // takes the else branch and hides every live indicator.
            if (isLiving) {
                // 播放直播动画
                liveAnimView.visibility = View.VISIBLE
                // Posting defers playAnimation to the view's message queue, after the visibility
                // change has been processed.
                liveAnimView.post {
                    liveAnimView.playAnimation()
                }

                // 显示直播状态布局
                livingLayout.visibility = View.VISIBLE

                // 加载并播放GIF
                if (gifDrawable == null) {
                    // The resource is loaded asynchronously and only when this holder has no
                    // cached drawable; until the callback runs, liveGifView keeps whatever image
                    // it already had.
                    GifLoadUtil.loadGifFromResource(
                        itemView.resources,
                        MiscRes.live_gif_home_in_living,
                        object : GifLoadUtil.GifLoadCallback {
                            override fun onLoaded(drawable: FrameSequenceDrawable) {
                                gifDrawable = drawable
                                // The drawable is stopped before it is attached and only restarted
                                // under the isLiving value captured when this load began.
                                drawable.stop()
                                liveGifView.setImageDrawable(drawable)
                                drawable.setLoopBehavior(2)
                                if (isLiving) {
                                    drawable.start()
                                }
                            }

                            override fun onError(errorMsg: String?) {
                                // If loading fails, a static living icon is shown instead, and
                                // gifDrawable stays null, so the next live bind tries the load
                                // again.
                                liveGifView.setImageResource(DrawableIds.live_ic_living)
                            }
                        }
                    )
                } else {
                    // The cached drawable is restarted and reattached because a recycled holder
                    // may have stopped it while showing a non-live row.
                    gifDrawable?.setLoopBehavior(2)
                    gifDrawable?.start()
                    liveGifView.setImageDrawable(gifDrawable)
                }

                // 直播时头像点击打开 iting 链接
                avatarView.setOnClickListener {
                    // While the contact is live, tapping the avatar opens the contact's link
                    // instead of the item callback.
                    openItingUrl(contact)
                }
            } else {
                // 停止动画
                liveAnimView.visibility = View.GONE
                // The animation is cancelled as well as hidden, so a recycled row that was live
                // does not keep playing.
                liveAnimView.cancelAnimation()

                // 隐藏直播状态布局
                livingLayout.visibility = View.GONE

                // 停止GIF动画
                gifDrawable?.stop()

                // 普通状态头像点击触发条目点击回调
                avatarView.setOnClickListener {
                    // The avatar listener is replaced on every bind; otherwise a row reused from a
                    // live contact would still open that contact's link.
                    onItemClick?.invoke(contact)
                }
            }

            // 显示性别标签
            when (contact.gender) {
                // Gender 1 shows the male icon, 2 the female icon, and any other value hides the
                // badge.
                1 -> {
                    genderView.setImageResource(DrawableIds.live_ic_male)
                    ViewUtils.showViews(genderView)
                }
                2 -> {
                    genderView.setImageResource(DrawableIds.live_ic_female)
                    ViewUtils.showViews(genderView)
                }
                else -> ViewUtils.hideViews(genderView)
            }

            // 显示财富等级标签
            if (contact.grade > 0 && !contact.invisible && !TextUtils.isEmpty(contact.iconCoverPath)) {
                // The badge needs all three conditions. For example, grade 3 with invisible set to
                // true, or with an empty iconCoverPath, hides it.
                ViewUtils.showViews(wealthView)
                ImageManager.getInstance(context).displayImageDefault(
                    wealthView,
                    contact.iconCoverPath,
                    -1
                )
            } else {
                ViewUtils.hideViews(wealthView)
            }

            // 处理关注按钮/去聊天按钮
            // relationType == FOLLOWER 显示"关注"按钮，DELETE 两者都隐藏，其他显示"去聊天"按钮
            if (contact.relationType == ContactUserInfo.RelationType.FOLLOWER) {
                // Each branch sets the visibility of both buttons, because a recycled holder may
                // still show the button from its previous contact.
                ViewUtils.showViews(followView)
                followView.setOnClickListener {
                    Logger.d("ContactFriendAdapter", "点击关注: uid=${contact.uid}")
                    onFollowClick?.invoke(contact)
                }
                ViewUtils.hideViews(chatView)
            } else if (contact.relationType == ContactUserInfo.RelationType.DELETE) {
                // Both buttons are hidden; their old click listeners stay attached but cannot be
                // reached while the views are hidden.
                ViewUtils.hideViews(followView, chatView)
            } else {
                // 其他关系：显示"去聊天"按钮
                ViewUtils.showViews(chatView)
                chatView.setOnClickListener {
                    Logger.d("ContactFriendAdapter", "点击去聊天: uid=${contact.uid}")
                    onChatClick?.invoke(contact)
                }
                ViewUtils.hideViews(followView)
            }

            // 显示分隔线
            dividerView.visibility = View.VISIBLE
        }

        /**
         * 打开 iting 链接
         */
        private fun openItingUrl(contact: ContactUserInfo) {
            val url = contact.itingUrl
            // Without a link, the avatar tap on a live row does nothing.
            if (url.isNullOrEmpty()) return

            // Two query parameters are added: anchor_id, which is the contact's uid, and a fixed
            // playSource value.
            val finalUrl = LiveWebUtil.appendQueryParams(
                url,
                mapOf(
                    "anchor_id" to contact.uid.toString(),
                    "playSource" to "100001"
                )
            )
            // The final URL is handed to the app's scheme router, which opens the target.
            LiveUrlUtils.routeScheme(finalUrl)
        }
    }
}
