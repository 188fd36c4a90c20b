/*
 * Shows a RecyclerView list of Dynamic items and diffs list updates through ListAdapter with the
 * item's own diff callback. Each row is a DynamicViewHolder. It fills the avatar, nickname, time,
 * content, like and comment counts and the like icon, then sends taps to optional lambda listeners
 * held on the adapter. The holder keeps the item it last bound and that item's liked state. A
 * one-shot frame animation plays only when the same item goes from unliked to liked between two
 * binds. The constructor flag decides whether the chat icon is visible on every row.
 */
package com.obratec.ting.android.dynamic.adapter

import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obratec.live.R
import com.obratec.ting.android.dynamic.model.Dynamic
import com.obratec.ting.android.dynamic.util.Formatters
import com.obratec.ting.android.dynamic.view.DynamicContentView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.live.common.lib.utils.AnimationLoader
import com.obratec.ting.android.live.common.lib.utils.ViewVisibility

/**
 * 动态列表适配器
 */
class DynamicAdapter @JvmOverloads constructor(
    private val showChatIcon: Boolean = true
) : ListAdapter<Dynamic, DynamicAdapter.DynamicViewHolder>(Dynamic.DynamicDiffCallback.create()) {

    /** 动态项点击监听器 */
    private var itemClickListener: ((Dynamic, Int) -> Unit)? = null
    /** 用户点击监听器 */
    private var userClickListener: ((Dynamic) -> Unit)? = null
    /** 点赞点击监听器 */
    private var likeClickListener: ((Dynamic) -> Unit)? = null
    /** 评论点击监听器 */
    private var commentClickListener: ((Dynamic) -> Unit)? = null
    /** 更多按钮点击监听器 */
    private var moreClickListener: ((Dynamic, Int, View?) -> Unit)? = null
    /** 聊天按钮点击监听器 */
    private var chatClickListener: ((Dynamic) -> Unit)? = null
    /** 图片点击监听器 */
    private var imageClickListener: ((Int, String, List<String>) -> Unit)? = null

    /**
     * 设置动态数据列表
     *
     * @param newList 动态列表
     */
    fun replaceList(newList: List<Dynamic>) {
        // ListAdapter diffs the new list against the current one off the main thread and then
        // dispatches the changes. Passing the same list instance again is ignored, so a changed
        // item needs a new list to be redrawn.
        submitList(newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_layout_item_dynamic, parent, false)
        return DynamicViewHolder(view)
    }

    override fun onBindViewHolder(holder: DynamicViewHolder, position: Int) {
        // getItem reads from the list most recently applied by submitList, so position must be
        // valid for that list.
        val dynamic = getItem(position)
        // The item and position click handlers re-read the holder's adapter position when a
        // click happens.
        holder.bind(dynamic, position)
    }

    /**
     * 设置动态项点击监听器
     */
    fun setItemClickListener(listener: ((Dynamic, Int) -> Unit)?) {
        // The holder's click lambdas read these properties at the moment of the tap. Setting or
        // clearing a listener therefore affects rows that are already bound, without a rebind, and
        // a null listener makes the tap do nothing.
        itemClickListener = listener
    }

    /**
     * 获取动态项点击监听器
     */
    fun getItemClickListener(): ((Dynamic, Int) -> Unit)? = itemClickListener

    /**
     * 设置用户点击监听器
     */
    fun setUserClickListener(listener: ((Dynamic) -> Unit)?) {
        userClickListener = listener
    }

    /**
     * 获取用户点击监听器
     */
    fun getUserClickListener(): ((Dynamic) -> Unit)? = userClickListener

    /**
     * 设置点赞点击监听器
     */
    fun setLikeClickListener(listener: ((Dynamic) -> Unit)?) {
        likeClickListener = listener
    }

    /**
     * 获取点赞点击监听器
     */
    fun getLikeClickListener(): ((Dynamic) -> Unit)? = likeClickListener

    /**
     * 设置评论点击监听器
     */
    fun setCommentClickListener(listener: ((Dynamic) -> Unit)?) {
        commentClickListener = listener
    }

    /**
     * 获取评论点击监听器
     */
    fun getCommentClickListener(): ((Dynamic) -> Unit)? = commentClickListener

    /**
     * 设置更多按钮点击监听器
     */
    fun setMoreClickListener(listener: ((Dynamic, Int, View?) -> Unit)?) {
        moreClickListener = listener
    }

    /**
     * 获取更多按钮点击监听器
     */
    fun getMoreClickListener(): ((Dynamic, Int, View?) -> Unit)? = moreClickListener

    /**
     * 设置聊天按钮点击监听器
     */
    fun setChatClickListener(listener: ((Dynamic) -> Unit)?) {
        chatClickListener = listener
    }

    /**
     * 获取聊天按钮点击监听器
     */
    fun getChatClickListener(): ((Dynamic) -> Unit)? = chatClickListener

    /**
     * 设置图片点击监听器
     */
    fun setImageClickListener(listener: ((Int, String, List<String>) -> Unit)?) {
        imageClickListener = listener
    }

    /**
     * 获取图片点击监听器
     */
    fun getImageClickListener(): ((Int, String, List<String>) -> Unit)? = imageClickListener

    /**
     * 是否显示聊天图标
     */
    fun isShowChatIcon(): Boolean = showChatIcon

    /**
     * 动态ViewHolder内部类
     */
    inner class DynamicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 头像直播动画
        private val headLottieView: XmLottieAnimationView = itemView.findViewById(R.id.live_dynamic_living_lottie_head)
        // 直播中状态视图
        private val liveCircleView: View = itemView.findViewById(R.id.live_dynamic_v_live_circle)
        private val livingTextView: TextView = itemView.findViewById(R.id.live_dynamic_in_living_tv)
        // 头像ImageView
        private val avatarView: ImageView = itemView.findViewById(R.id.live_dynamic_avatar)
        // 昵称TextView
        private val nicknameView: TextView = itemView.findViewById(R.id.live_dynamic_nickname)
        // 时间TextView
        private val timeView: TextView = itemView.findViewById(R.id.live_dynamic_time)
        // 内容视图
        private val contentView: DynamicContentView = itemView.findViewById(R.id.live_dynamic_content_view)
        // 点赞图标
        private val likeIconView: ImageView = itemView.findViewById(R.id.live_dynamic_iv_like)
        // 点赞按钮
        private val likeButton: TextView = itemView.findViewById(R.id.live_dynamic_btn_like)
        // 评论按钮
        private val commentButton: TextView = itemView.findViewById(R.id.live_dynamic_btn_comment)
        // 聊天按钮
        private val chatView: ImageView = itemView.findViewById(R.id.live_dynamic_chat)
        // 更多按钮
        private val moreView: ImageView = itemView.findViewById(R.id.live_dynamic_more)

        // 上次点赞状态，用于动画判断
        private var lastLiked: Boolean? = null

        // 当前绑定的动态，用于判断是否为同一项
        private var boundDynamic: Dynamic? = null

        /**
         * 绑定数据到视图
         */
        fun bind(dynamic: Dynamic, position: Int) {
            // 加载头像
            ImageManager.from(itemView.context).displayImage(
                avatarView,
                dynamic.user.avatarUrl,
                R.drawable.host_common_default_avatar_gray
            )

            // 设置昵称
            nicknameView.text = dynamic.user.nickname

            // 设置发布时间
            timeView.text = Formatters.DisplayFormatter.format(dynamic.time)

            // 处理直播状态显示
            ViewVisibility.hide(headLottieView, liveCircleView, livingTextView)
            // The live badge, circle and text are hidden and the animation stopped on every bind,
            // so a recycled holder never keeps a running animation or visible badge from the row
            // it showed before.
            headLottieView.stopAnimation()

            // 绑定动态内容
            contentView.bindDynamicContent(dynamic)

            // 设置点赞数
            likeButton.text = Formatters.DisplayFormatter.format(dynamic.stats.likeCount)

            // 设置评论数
            commentButton.text = Formatters.DisplayFormatter.format(dynamic.stats.commentCount)

            // 处理点赞图标状态
            updateLikeIcon(dynamic)

            // 设置点击监听器
            bindClickListeners(dynamic, position)

            // 根据配置显示/隐藏聊天图标
            ViewVisibility.setVisible(isShowChatIcon(), chatView)
        }

        /**
         * 更新点赞图标状态
         */
        private fun updateLikeIcon(dynamic: Dynamic) {
            // lastLiked and boundDynamic carry over between binds of this holder only; they are
            // not stored on the item, so they reset whenever the holder is recreated.
            val isLiked = dynamic.isLiked
            // 首次绑定时视为已点赞，不播放动画
            val previous = boundDynamic
            // Falls back to true on a first bind (no previous item) or when the holder now shows a
            // different item, which blocks the animation. Example: item A bound unliked, then
            // rebound liked, gives lastLiked false, so the animation plays; if the holder is
            // rebound from A to a liked item B, lastLiked becomes true and no animation plays. A
            // new diff callback is created for each check.
            val lastLiked = if (previous != null &&
                Dynamic.DynamicDiffCallback.create().areItemsTheSame(previous, dynamic)) lastLiked ?: true else true
            // Updated before the async load starts, so the callbacks below can tell whether the
            // holder has since been rebound.
            boundDynamic = dynamic
            // The animation plays only when the state moves from unliked to liked on the same
            // item. A holder rebound to a different item is treated like a first bind.
            val needAnimate = isLiked && !lastLiked

            if (isLiked) {
                if (needAnimate) {
                    // 播放点赞动画
                    AnimationLoader.load(
                        itemView.resources,
                        R.drawable.live_ic_dynamic_like_anim,
                        object : AnimationLoader.AnimationCallback {
                            override fun onSuccess(drawable: FrameSequenceDrawable) {
                                // The load result may arrive after the holder was recycled. The
                                // check is by reference, so even a later bind of the same item
                                // with a new instance discards this drawable and leaves that
                                // bind's icon alone.
                                if (boundDynamic !== dynamic) return
                                drawable.stop()
                                likeIconView.setImageDrawable(drawable)
                                // Configured to run exactly once instead of looping, matching a
                                // single like gesture.
                                drawable.setLoopBehavior(1)
                                drawable.setLoopCount(1)
                                drawable.start()
                                // After the single play the frame drawable is replaced by the
                                // static liked icon, but only if the holder still shows this
                                // instance.
                                drawable.setOnFinishedListener {
                                    if (boundDynamic === dynamic) {
                                        likeIconView.setImageResource(R.drawable.live_ic_dynamic_like)
                                    }
                                }
                            }

                            // A failed load ends on the same static liked icon as a finished
                            // animation, again only for the still-bound instance.
                            override fun onFailure(message: String?) {
                                // 动画加载失败，显示静态图片
                                if (boundDynamic === dynamic) {
                                    likeIconView.setImageResource(R.drawable.live_ic_dynamic_like)
                                }
                            }
                        }
                    )
                } else {
                    // 直接显示点赞状态
                    likeIconView.setImageResource(R.drawable.live_ic_dynamic_like)
                }
            } else {
                // 显示未点赞状态
                likeIconView.setImageResource(R.drawable.live_ic_dynamic_unlike)
            }

            // Stored after the icon is chosen so the next bind compares against this bind's state.
            this.lastLiked = isLiked
        }

        /**
         * 绑定所有点击监听器
         */
        private fun bindClickListeners(dynamic: Dynamic, position: Int) {
            // 根项点击
            itemView.setOnClickListener { onItemClick(dynamic, position, it) }

            // 头像点击
            avatarView.setOnClickListener { onAvatarClick(dynamic, it) }

            // 昵称点击
            nicknameView.setOnClickListener { onNicknameClick(dynamic, it) }

            // 点赞按钮点击
            likeButton.setOnClickListener { onLikeButtonClick(dynamic, it) }

            // 点赞图标点击
            likeIconView.setOnClickListener { onLikeIconClick(dynamic, it) }

            // 评论按钮点击
            commentButton.setOnClickListener { onCommentClick(dynamic, it) }

            // 更多按钮点击
            moreView.setOnClickListener { onMoreClick(dynamic, position, it) }

            // 聊天按钮点击
            chatView.setOnClickListener { onChatClick(dynamic, it) }

            // 图片点击
            contentView.setOnImageClickListener(DynamicImageClickListener())
        }

        // 点击事件处理方法
        private fun onItemClick(dynamic: Dynamic, position: Int, v: View) {
            // The captured position parameter is ignored; adapterPosition is read at tap time
            // because items may have moved since binding. It is NO_POSITION while the row is
            // removed or waiting for layout, and then the tap is dropped.
            val current = adapterPosition
            if (current != RecyclerView.NO_POSITION) itemClickListener?.invoke(dynamic, current)
        }

        /**
         * Avatar and nickname taps both go to the single user listener with the whole item.
         */
        private fun onAvatarClick(dynamic: Dynamic, v: View) {
            userClickListener?.invoke(dynamic)
        }

        private fun onNicknameClick(dynamic: Dynamic, v: View) {
            userClickListener?.invoke(dynamic)
        }

        /**
         * The like button and the like icon share one listener. Nothing here changes isLiked; the
         * icon and any animation change only when new data is submitted and the row is rebound.
         */
        private fun onLikeButtonClick(dynamic: Dynamic, v: View) {
            likeClickListener?.invoke(dynamic)
        }

        private fun onLikeIconClick(dynamic: Dynamic, v: View) {
            likeClickListener?.invoke(dynamic)
        }

        /**
         * The comment tap passes only the item, without a position or view.
         */
        private fun onCommentClick(dynamic: Dynamic, v: View) {
            commentClickListener?.invoke(dynamic)
        }

        private fun onMoreClick(dynamic: Dynamic, position: Int, v: View) {
            val current = adapterPosition
            // Like onItemClick, this uses the live adapter position. It passes moreView as the
            // third argument, which a caller can use as an anchor for a popup.
            if (current != RecyclerView.NO_POSITION) moreClickListener?.invoke(dynamic, current, moreView)
        }

        private fun onChatClick(dynamic: Dynamic, v: View) {
            // Called only when the user taps the chat icon, which is hidden when showChatIcon is
            // false.
            chatClickListener?.invoke(dynamic)
        }

        /**
         * 图片点击监听器
         */
        private inner class DynamicImageClickListener : DynamicContentView.OnImageClickListener {
            /**
             * The image index, tapped URL and full URL list come from DynamicContentView and are
             * forwarded unchanged; no adapter position is included. A new listener instance is set
             * on each bind.
             */
            override fun onImageClick(position: Int, imageUrl: String, imageUrls: List<String>) {
                imageClickListener?.invoke(position, imageUrl, imageUrls)
            }
        }
    }
}
