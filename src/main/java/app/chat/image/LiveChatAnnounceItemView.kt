/*
 * Binds a chat message into a bubble with a title, body text, up to three photo thumbnails and a
 * topic label, using a topic-update message in the extend info when there is one. bindData runs
 * the steps in a fixed order, so mediaList and the content's max lines are set before the
 * post-layout check is scheduled. Once the content and topic views are laid out,
 * updateEllipsisState shows an expand view when text was truncated or there are more than three
 * photos. mediaList, the grid layout and the adapter are rebuilt from the current item on each
 * photo bind. Subclasses turn sections off through three open flags.
 */
package app.chat.image

import android.annotation.SuppressLint
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.TaskScheduler
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.host.util.common.TextFormatUtil
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.item.base.BaseItemView
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.goneOrInvisible
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.common.lib.utils.runAfterLayout
import com.obratec.ting.android.live.common.lib.utils.setVerticalMarginConditional
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.widget.RoundOutlineProvider
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.zalvidor.ZalviDorManager

open class LiveChatAnnounceItemView(
    parent: ViewGroup,
    viewType: Int
) : BaseItemView<CommonChatMessage>(parent, viewType) {

    /**
     * Each view is looked up once per holder and may be null if the layout lacks that id, so every
     * use goes through a null-safe call.
     */
    private val bubbleView: View? = findView(ViewIds.live_chat_msg_bubble)
    private val titleView: TextView? = findView(ViewIds.live_chat_msg_title)
    private val contentView: TextView? = findView(ViewIds.live_chat_msg_content)
    private val contentExtView: TextView? = findView(ViewIds.live_chat_msg_content_ext)
    private val photoRecycler: RecyclerView? = findView(ViewIds.live_chat_photo)
    private val topicView: TextView? = findView(ViewIds.live_chat_topic)

    /**
     * Recreated in setupPhotoGrid each time photos are bound, with mediaList as its data.
     */
    private var photoAdapter: BaseRecyclerAdapter<MediaInfo?, BaseViewHolder>? = null
    /**
     * Reused across binds: updatePhotos clears it and refills it from the item's extend info.
     */
    private val mediaList = mutableListOf<MediaInfo>()
    /**
     * Caps both grid columns and drawn cells. Longer lists show a count badge on the last cell and
     * count as truncated.
     */
    private val maxPhotoColumns = 3

    override fun getLayoutId(): Int {
        return R.layout.livecomm_chat_announce_item_view_with_photo
    }

    override fun bindData(data: CommonChatMessage?, position: Int) {
        super.bindData(data, position)
        // updatePhotos must fill mediaList before bindTopicLayout schedules the ellipsis check,
        // because that check reads mediaList.size.
        updateBubbleBackground()
        bindTitle(data)
        bindContentText(data)
        updatePhotos()
        bindTopicText(data)
        bindTopicLayout(data)
    }

    /**
     * Subclass hooks: the tight bubble swaps the background and margin, and the other two hide the
     * photo grid or the topic label.
     */
    protected open fun isTightBubble(): Boolean = false

    protected open fun hasPhotoSection(): Boolean = true

    protected open fun hasTopicSection(): Boolean = true

    protected fun updateBubbleBackground() {
        val bubbleDrawable = if (isTightBubble())
            DrawableIds.livecomm_chat_default_bubble_tight
        else
            DrawableIds.livecomm_chat_default_bubble
        bubbleView?.setBackgroundResource(bubbleDrawable)
        bubbleView?.setVerticalMarginConditional(isTightBubble(), 0, 4)
    }

    protected fun bindTitle(data: CommonChatMessage?) {
        data ?: return
        if (!TextUtils.isEmpty(data.mTitle)) {
            titleView?.contentDescription = data.mTitle
            titleView?.text = data.mTitle
        }
    }

    protected fun bindContentText(data: CommonChatMessage?) {
        data ?: return
        val shouldSetGone: Boolean
        // Body text shows only for topic-update messages with non-blank content. The type check
        // reads the holder's item, while the text comes from data. Other messages get an empty
        // description, so describeItem adds nothing from this view.
        if (item?.getExtendInfo() is CommonChatRoomTopicUpdateMessage) {
            contentView?.let {
                it.contentDescription = data.mMsgContent
                it.text = TextFormatUtil.trimTrailingNewline(data.mMsgContent)
            }
            shouldSetGone = data.mMsgContent.isNullOrBlank()
        } else {
            contentView?.contentDescription = ""
            shouldSetGone = true
        }

        contentView?.showOrGone(!shouldSetGone)

        // Reset on every bind so the listener captures the current data.
        contentView?.setOnLongClickListener { view ->
            onMessageLongClick(data, view)
        }
    }

    protected fun bindTopicLayout(data: CommonChatMessage?) {
        data ?: return
        // Both the content and topic views must exist. The expand view is hidden first and comes
        // back only if updateEllipsisState finds truncation.
        val topicLayout = topicView ?: return
        val contentTextView = contentView
        if (contentTextView != null) {
            contentExtView?.gone()
            // Deferred with the topic view passed along, because ellipsis counts come from each
            // view's Layout, which exists only after layout.
            contentTextView.runAfterLayout(arrayOf(topicLayout)) { updateEllipsisState() }

            contentExtView?.setOnClickListener { view -> onExtendClick(data, view) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    protected fun updatePhotos() {
        // A null item, or a subclass without photos, hides the grid and skips the max-lines
        // update.
        if (item == null || !hasPhotoSection()) {
            photoRecycler?.gone()
            return
        }

        val extendInfo = item?.getExtendInfo()

        // 更新数据
        mediaList.clear()
        if (extendInfo is CommonChatRoomTopicUpdateMessage) {
            val photos = extendInfo.mediaInfos
            if (photos != null && photos.size > 0) {
                mediaList.addAll(photos)
            }
        }

        // Must run after mediaList is refilled: two lines with photos, five without.
        updateContentMaxLines()

        if (mediaList.isEmpty()) {
            photoRecycler?.gone()
        } else {
            val mediaCount = mediaList.size
            // 图片铺满列数时气泡撑满宽度，否则包裹内容
            bubbleView?.run {
                layoutParams?.run {
                    // With three or more photos the bubble fills the parent width; with fewer it
                    // wraps. For example, 2 photos gives WRAP_CONTENT.
                    width = if (mediaCount >= maxPhotoColumns)
                        ViewGroup.LayoutParams.MATCH_PARENT
                    else
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    // Assigning the params back makes the view apply the new width.
                    layoutParams = this
                }
            }

            photoRecycler?.showView()
            setupPhotoGrid()
            // A full refresh, since the list was replaced wholesale.
            photoAdapter?.notifyDataSetChanged()
        }
    }

    protected fun bindTopicText(data: CommonChatMessage?) {
        // Starts invisible, keeping its space, and is shown only when there is text. Later,
        // updateEllipsisState may change how a hidden label is hidden.
        topicView?.invisible()

        item ?: return
        topicView ?: return
        val shouldShowTopic = hasTopicSection()
        if (!shouldShowTopic) {
            return
        }

        val extendInfo = item?.getExtendInfo()
        // Topic-update messages show the topic name. Any other message uses its content as the
        // label.
        if (extendInfo is CommonChatRoomTopicUpdateMessage) {
            if (!TextUtils.isEmpty(extendInfo.topicName)) {
                topicView?.text = extendInfo.topicName
                topicView?.showView()
            }
        } else {
            if (!TextUtils.isEmpty(data?.mMsgContent)) {
                topicView?.text = data?.mMsgContent
                topicView?.showView()
            }
        }
    }

    private fun updateContentMaxLines() {
        item ?: return
        contentView ?: return
        // Both cases end with an ellipsis, so updateEllipsisState only needs to inspect the last
        // line.
        if (mediaList.size > 0) {
            contentView?.maxLines = 2
            contentView?.ellipsize = TextUtils.TruncateAt.END
        } else {
            contentView?.maxLines = 5
            contentView?.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun setupPhotoGrid() {
        val mediaCount = mediaList.size
        // Columns equal the photo count up to the cap: 1 photo gives 1, 2 gives 2, 5 gives 3.
        val columns = minOf(maxPhotoColumns, mediaCount)

        val spanCount = columns
        // GridLayoutManager needs a span count of at least 1. An empty list returns before any
        // layout manager or adapter is set.
        if (spanCount == 0) {
            return
        }

        photoRecycler?.layoutManager = GridLayoutManager(
            context,
            spanCount
        )

        // One or two columns get a fixed width. Three get 0, which ConstraintLayout treats as
        // match-constraint so the grid stretches. This applies only when the params are
        // ConstraintLayout params.
        val photoRecyclerWidthPixels = when (spanCount) {
            1 -> DensityUtils.dp2px(BaseApplication.mAppInstance, 77)
            2 -> DensityUtils.dp2px(BaseApplication.mAppInstance, 156)
            else -> 0
        }
        val layoutParams = photoRecycler?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.width = photoRecyclerWidthPixels
            photoRecycler?.layoutParams = layoutParams
        }

        LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-相册宽度：", "$photoRecyclerWidthPixels")

        // The full list size, used for the badge even though only spanCount cells are drawn.
        val totalCount = mediaCount
        @LayoutRes
        val layoutRes = R.layout.livecomm_chat_photo_item

        photoAdapter = object : BaseRecyclerAdapter<MediaInfo?, BaseViewHolder>(
            layoutRes,
            mediaList
        ) {
            override fun convert(holder: BaseViewHolder, item: MediaInfo?) {
                val iv = holder.getView<ImageView>(ViewIds.live_iv)
                // 添加轮廓圆角
                iv.outlineProvider = RoundOutlineProvider(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 4))
                // Clipping is required for the 4dp rounded outline to show.
                iv.clipToOutline = true
                if (item == null) {
                    iv.invisible()
                    holder.setVisible(ViewIds.live_tv_number, false)
                    holder.setVisible(ViewIds.live_video_play, false)
                } else {
                    // 加载图片
                    val imageUrl = if (item.type == 2) {
                        // 视频类型，使用视频首帧图
                        item.thumbnailFirstFramePic.takeIf { !TextUtils.isEmpty(it) }
                            ?: item.firstFramePic
                    } else {
                        item.thumbnailUrl.takeIf { !TextUtils.isEmpty(it) }
                            ?: item.url
                    }
                    // Video items (type 2) load a first-frame image and others a thumbnail. Each
                    // falls back to its full-size field when the preferred one is empty.
                    loadPhoto(iv, imageUrl, 2, 9999)

                    // 处理超过3张图片时显示"+"的情况
                    val position = holder.layoutPosition
                    // The badge appears only on the third cell, and only when more than three
                    // photos exist. For example, 5 photos shows "+2" there.
                    if (mediaList.size > maxPhotoColumns && position == 2) {
                        // 第三个item显示剩余数量
                        holder.setText(ViewIds.live_tv_number, "+${totalCount - 3}")
                        holder.setVisible(ViewIds.live_tv_number, true)
                    } else {
                        // 其他情况隐藏数字标签
                        holder.setVisible(ViewIds.live_tv_number, false)
                    }

                    // 根据图片类型显示播放图标
                    val isVideo = item.type == 2
                    holder.setVisible(ViewIds.live_video_play, isVideo)
                }
            }

            override fun getItemCount(): Int {
                // Caps the drawn cells at the column count, so the grid is a single row of at most
                // three however long the list is.
                return spanCount
            }
        }
        // Taps on the image view reach onPhotoItemClick with the adapter position.
        photoAdapter?.addChildClickViewIds(ViewIds.live_iv)
        photoAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onPhotoItemClick(adapter, view, position)
        }
        photoRecycler?.adapter = photoAdapter
    }

    private fun updateEllipsisState() {
        val contentView = contentView
        val topicView = topicView
        val contentExtView = contentExtView

        // More than three photos counts as truncated, since the extra photos are never drawn.
        val isPhotoEllipsis = mediaList.size > maxPhotoColumns

        // 内容文本末行是否被省略
        var isContentEllipsis = false
        contentView?.layout?.let {
            if (it.lineCount > 0) {
                // Only the last line is checked, because maxLines with END truncation puts the
                // ellipsis there. A view with no lines counts as not truncated.
                val ellipsisCount = it.getEllipsisCount(it.lineCount - 1)
                isContentEllipsis = ellipsisCount > 0
            } else {
                isContentEllipsis = false
            }
            LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-isContentEllipsis：", "isContentEllipsis-$isContentEllipsis")
        }

        // 话题文本末行是否被省略
        var isTopicEllipsis = false
        var ellipsisCount = 0
        topicView?.layout?.let {
            if (it.lineCount > 0) {
                ellipsisCount = it.getEllipsisCount(it.lineCount - 1)
                isTopicEllipsis = ellipsisCount > 0
            }
        }
        LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-isTopicEllipsis：", "isTopicEllipsis-${isTopicEllipsis}  ellipsisCount:$ellipsisCount")

        LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-isPhotoEllipsis：", "isPhotoEllipsis-$isPhotoEllipsis")
        // 根据话题是否被省略调整右内边距
        val rightPadding = if (isTopicEllipsis) {
            LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-padding：", "isTopicEllipsis-${topicView?.paddingRight ?: 0}")
            DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
        } else {
            LiveLog.logInfoWithTag("测试width-LiveChatAnnounceItemView-padding：", "没缩略-${topicView?.paddingRight ?: 0}")
            DensityUtils.dp2px(BaseApplication.mAppInstance, 6)
        }
        if (topicView != null) {
            topicView.setPadding(
                topicView.paddingLeft,
                topicView.paddingTop,
                rightPadding,
                topicView.paddingBottom,
            )
        }

        // 内容、图片或话题有省略时显示展开区域
        contentExtView?.showOrGone(isContentEllipsis || isPhotoEllipsis || isTopicEllipsis)

        // 话题不可见时，依据展开区域是否可见调整话题的隐藏方式
        if (topicView == null || !topicView.isVisible()) {
            topicView?.goneOrInvisible(
                !(contentExtView != null && contentExtView.isVisible())
            )
        }

        // A trace is recorded only when the expand view ends up visible and the room manager
        // reports a request id.
        if (contentExtView != null && contentExtView.isVisible()) {
            if (LiveRoomInfoManager.getInstance().hasXmRequestId()) {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(59650)
                    .setServiceId("slipPage")
                    .put("currPage", "liveRoom")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .put(LiveRoomInfoManager.getInstance().requestParamsWithRoom)
                    .createTrace()
            }
        }
    }

    private fun loadPhoto(
        iv: ImageView,
        url: String?,
        loopBehavior: Int,
        loopCount: Int,
    ) {
        // Loading starts with a white loading placeholder. If the bitmap comes back null, the same
        // placeholder is set again on the main thread through TaskScheduler.
        ImageManager.getInstance(context)
            .displayImageFitView(iv, url, DrawableIds.livecomm_bg_album_loading_white) { _, bitmap ->
                if (bitmap == null) {
                    TaskScheduler.postMain { setLoadingPlaceholder(iv) }
                    return@displayImageFitView
                }
                val drawable = iv.drawable
                // Animated drawables get the caller's loop settings and are started. Any other
                // image is set from the returned bitmap.
                if (drawable is FrameSequenceDrawable) {
                    drawable.setLoopBehavior(loopBehavior)
                    drawable.setLoopCount(loopCount)
                    drawable.setHandleSetVisible(false)
                    iv.setImageDrawable(drawable)
                    drawable.start() // 启动Gif播放
                } else {
                    iv.setImageBitmap(bitmap)
                }
            }
    }

    private fun setLoadingPlaceholder(iv: ImageView) {
        iv.setImageResource(DrawableIds.livecomm_bg_album_loading_white)
    }

    private fun onPhotoItemClick(
        adapter: BaseRecyclerAdapter<*, *>,
        view: View,
        pos: Int,
    ) {
        val data = item ?: return
        // Only image views are forwarded, together with the tapped position and this holder's view
        // type.
        val view = view as? ImageView ?: return
        getChatListener()?.onMessageImageShow(data, pos, viewType, view)
    }

    private fun onMessageLongClick(
        data: CommonChatMessage,
        view: View,
    ): Boolean {
        // Returns false, leaving the long press unconsumed, when the holder, its adapter or the
        // chat listener is missing.
        val holder = viewHolder ?: return false
        holder.adapter ?: return false
        val listener = getChatListener() ?: return false
        return listener.onMessageLongClick(data, view, position)
    }

    private fun onExtendClick(data: CommonChatMessage, view: View) {
        val holder = viewHolder ?: return
        // Silently ignores the tap unless a holder, adapter and listener are all present.
        holder.adapter ?: return
        val listener = getChatListener() ?: return
        listener.onMessageAction(data, position, viewType)
    }

    override fun describeItem(data: CommonChatMessage?): String {
        data ?: return super.describeItem(data)
        // Reads the descriptions set during binding, so it reflects the last bind. For non-topic
        // messages the content part is empty.
        val contentDescription = StringBuilder("系统消息 ")
        contentDescription.append(titleView?.contentDescription?.toString() ?: "")
        contentDescription.append(contentView?.contentDescription?.toString() ?: "")
        return contentDescription.toString()
    }
}
