/*
 * Binds a RecyclerView list of live-room entries built from LiveMoreLiveItemModel, whose type
 * field picks one of five holder kinds: top and mid-list titles, live or preparing rooms, upcoming
 * rooms and ended rooms. The owner sets items and the two listeners; onCreateViewHolder inflates a
 * layout by type, and onBindViewHolder passes each holder its position, which the holder reads
 * back from items. Private adapter helpers format counts, room titles, category text and gradient
 * label badges for the holders. Row taps on upcoming and ended rooms route a scheme link, forward
 * to clickListener and record a click trace, while live-room cover taps go to roomClickListener.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources4.DrawableIds as CommonDrawableIds
import app.image.gif.GifLoader
import app.resources4.DrawableIds
import app.live.res.ViewIds
import app.navigation.LiveUrlUtils
import app.stats2.DensityUtils
import app.ui.util.ImageHelper
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import app.resources6.ResIds as GifRes
import com.obratec.ting.android.host.MiscRes
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.R as CommonR
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.LiveMoreLiveItemModel
import com.obratec.ting.android.live.host.data.MoreLiveRoom
import com.obratec.ting.android.live.host.data.UnLivingRoom
import com.obratec.ting.android.zalvidor.ZalviDorManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * context is used for inflating layouts, reading strings and drawables, dp conversion and the
 * image loader; the holders are inner classes, so they read items and both listeners straight from
 * the adapter.
 */
class LiveMoreAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var activity: androidx.fragment.app.FragmentActivity? = null
    /**
     * Holders index into this list by adapter position, so each model's type must match the view
     * type it was created with; assigning a new list does not notify the adapter, so the caller
     * must trigger the refresh.
     */
    var items: List<LiveMoreLiveItemModel> = ArrayList()
    /**
     * Called after the scheme link is routed, from both the item and the info-line taps of
     * upcoming and ended rows; it gets the tapped view.
     */
    var clickListener: View.OnClickListener? = null
    /**
     * Receives cover taps on live-room rows together with the model's tracePos and type, and is
     * the only handler those rows set.
     */
    var roomClickListener: OnRoomClickListener? = null

    /**
     * Pixel side length given as bounds to the animated status GIF in live rows.
     */
    private val iconSize = DensityUtils.dp2px(activity, 15f)

    /**
     * The room's hot-score icon path picks the number: with no icon path the play count is shown,
     * otherwise the hot score, both through formatCount.
     */
    private fun bindStats(tv: TextView, info: MoreLiveRoom) {
        val viewers = info.playCount
        val hotValue = info.hotScore
        if (TextUtils.isEmpty(info.hotScoreIconPath)) {
            tv.text = formatCount(viewers)
        } else {
            tv.text = formatCount(hotValue)
        }
    }

    /**
     * The badge is shown only when checkLabelNameAndColor passes; otherwise background and
     * visibility are reset so a recycled view drops a previous row's badge.
     */
    private fun applyLabelStyle(recommendInfo: MoreLiveRoom, labelLayout: ViewGroup) {
        if (recommendInfo.checkLabelNameAndColor()) {
            val shape = GradientDrawable()
            shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            @SuppressLint("ResourceType")
            shape.colors = intArrayOf(recommendInfo.parseColorFromString(recommendInfo.labelColorLeft), recommendInfo.parseColorFromString(recommendInfo.labelColorRight))
            val radius = context.let { DensityUtils.dp2px(it, 8f) }.toFloat()
            val itemLabelRadius = context.let { DensityUtils.dp2px(it, 12f) }.toFloat()
            // GradientDrawable reads corner radii as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the top-left (8dp) and bottom-right (12dp)
            // corners are rounded.
            shape.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, itemLabelRadius, itemLabelRadius, 0f, 0f)
            labelLayout.background = shape
            labelLayout.visibility = View.VISIBLE
        } else {
            labelLayout.background = null
            labelLayout.visibility = View.GONE
        }
    }

    /**
     * Values of 10000 and above are divided by 10000 and given the ten-thousand suffix, with one
     * decimal kept and truncated, not rounded, by RoundingMode.DOWN: 12345 becomes "1.2万", 19999
     * becomes "1.9万" and 20000 becomes "2万". Negative counts show "0"; 0 to 9999 are shown as is.
     */
    private fun formatCount(count: Long): String {
        val decimalFormat = DecimalFormat("##0.#")
        decimalFormat.roundingMode = RoundingMode.DOWN
        return if (count >= 10000) {
            decimalFormat.format(1.0 * count / 10000) + "万"
        } else if (count < 0) {
            "0"
        } else {
            count.toString()
        }
    }

    /**
     * Prefers the room name; if it is blank, the nickname and the default title string are joined
     * with "的", and if the nickname is blank as well, only the default title is returned.
     */
    private fun getRoomTitle(recommendInfo: MoreLiveRoom): String {
        val defaultTitle = context.getString(CommonR.string.live_default_record_title)
        val name = recommendInfo.name
        if (name.isBlank()) {
            return if (recommendInfo.nickname.isBlank()) defaultTitle else recommendInfo.nickname + "的" + defaultTitle
        }
        return name
    }

    /**
     * Used for label icons: a null view is ignored, a non-empty URL loads with no placeholder
     * resource (-1) and shows the view, and a null or empty URL hides it.
     */
    private fun loadCover(imageUrl: String?, iv: ImageView?) {
        if (iv == null) return
        if (!imageUrl.isNullOrEmpty()) {
            ImageManager.getInstance(context).displayImageDefault(iv, imageUrl, -1)
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }

    /**
     * Text priority is label, then categoryName, then a fixed fallback; null or empty strings fall
     * through to the next choice, and a null view leaves nothing to do.
     */
    private fun bindCategoryLabel(liveType: Int?, label: String?, categoryName: String?, tv: TextView?) {
        if (tv == null) return
        when (liveType) {
            0 -> {
                if (!TextUtils.isEmpty(label)) {
                    tv.text = label
                    return
                }
                if (!TextUtils.isEmpty(categoryName)) {
                    tv.text = categoryName
                } else {
                    tv.text = "Live"
                }
            }
            // Type 3 is the only case with a different fallback text; type 0 and every other
            // value, including null, end with "Live".
            3 -> {
                if (!TextUtils.isEmpty(label)) {
                    tv.text = label
                    return
                }
                if (!TextUtils.isEmpty(categoryName)) {
                    tv.text = categoryName
                } else {
                    tv.text = "语音房"
                }
            }
            else -> {
                if (!TextUtils.isEmpty(label)) {
                    tv.text = label
                    return
                }
                if (!TextUtils.isEmpty(categoryName)) {
                    tv.text = categoryName
                } else {
                    tv.text = "Live"
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The model's type is passed on as the view type, so it must be one of the keys handled in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Dispatch is by holder class, not view type, so types 2, 3 and unknown values all bind
     * through NormalHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleHolder -> holder.bind(position)
            is NormalHolder -> holder.bind(position)
            is WillOpenHolder -> holder.bind(position)
            is LiveEndHolder -> holder.bind(position)
            is MidTitleHolder -> holder.bind(position)
        }
    }

    /**
     * Types 2 and 3 and any unknown value inflate the same live-room layout; 1 and 6 are the two
     * title styles, 4 upcoming rooms and 5 ended rooms.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                TitleHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_more_live_item_follow_list_title, parent, false))
            }
            2 -> {
                NormalHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_item_more_live_room, parent, false))
            }
            3 -> {
                NormalHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_item_more_live_room, parent, false))
            }
            4 -> {
                WillOpenHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_more_live_item_follow_list_will_open, parent, false))
            }
            5 -> {
                LiveEndHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_more_live_item_follow_list_live_end, parent, false))
            }
            6 -> {
                MidTitleHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_more_live_item_follow_list_title_in_mid, parent, false))
            }
            else -> {
                NormalHolder(LayoutInflater.from(context).inflate(R.layout.drabevan_item_more_live_room, parent, false))
            }
        }
    }

    /**
     * Views in all holders are looked up lazily on first access and then cached for the holder's
     * lifetime.
     */
    private inner class TitleHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val titleView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_title) }

        fun bind(pos: Int) {
            titleView.text = items[pos].title
        }
    }

    /**
     * Shows only the model's title, like TitleHolder, but with the mid-list layout.
     */
    private inner class MidTitleHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val titleView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_title) }

        fun bind(pos: Int) {
            val model = items[pos]
            titleView.text = model.title
        }
    }

    private inner class WillOpenHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val avatarView: RoundImageView by lazy { rootView.findViewById<RoundImageView>(ViewIds.live_iv_avatar) }
        val nameView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_name) }
        val timeView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_time) }
        val actionView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_action) }
        val infoView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_info) }
        val lineView: View by lazy { rootView.findViewById<View>(ViewIds.live_line) }

        /**
         * Everything, including the click listener and the divider, is set only when the model has
         * an unLivingRoom; otherwise the views keep whatever they held before.
         */
        fun bind(pos: Int) {
            val model = items[pos]
            val room = model.unLivingRoom
            if (room != null) {
                // The avatar placeholder is derived from the room's uid by ImageHelper.
                ImageManager.getInstance(context).displayImageDefault(avatarView, room.cover, ImageHelper.getAvatarResId(room.uid))
                nameView.text = room.title
                timeView.text = room.time
                actionView.text = "即将开播"
                infoView.text = room.liveTopic
                // The topic line collapses when empty so the row has no blank gap.
                if (TextUtils.isEmpty(room.liveTopic)) {
                    infoView.visibility = View.GONE
                } else {
                    infoView.visibility = View.VISIBLE
                }
                // The scheme link is routed before the shared listener runs, and the trace is
                // built last, inside the same tap.
                itemView.setOnClickListener { v ->
                    LiveUrlUtils.routeScheme(room.iting)
                    if (clickListener != null) {
                        clickListener!!.onClick(v)
                    }
                    // The trace description is worked out at tap time: a non-empty trackUrl gives
                    // an audio-replay label for bizType 1 and a video-replay label otherwise;
                    // without trackUrl it is the notice label if a topic exists, else an empty
                    // string.
                    val trackitemType = if (TextUtils.isEmpty(room.liveTopic)) "" else "公告"
                    val itemtype = if (!TextUtils.isEmpty(room.trackUrl)) {
                        if (room.bizType == 1) "音频回放" else "视频回放"
                    } else trackitemType
                    // Click event 33440 carries the current room parameters from
                    // LiveRoomInfoManager, merged through putAll, plus the tapped room's ids, list
                    // position and tab, and whether the current user is the anchor ("1") or not
                    // ("0").
                    ZalviDorManager.TraceBuilder()
                            .click(33440)
                            .put("currPage", "liveRoom")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put("position", "${model.tracePos}")
                            .put("liveRoomType", "${room.bizType}")
                            .put("recommendLiveId", "${room.liveRecordId}")
                            .put("recommendAnchorId", "${room.uid}")
                            .put("isLiveAnchor", if (!LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1")
                            .put("moduleName", "未开播直播")
                            .put("tabName", model.channelName)
                            .put("tabId", "${model.channelId}")
                            .put("rec_src", room.recSrc)
                            .put("rec_track", room.recTrack)
                            .put("liveCategoryId", LiveRoomInfoManager.getInstance().liveType.toString())
                            .put("description", itemtype)
                            .createTrace()

                }
                // showLine comes from the model, so the list builder decides which rows get a
                // divider.
                lineView.visibility = if (model.showLine) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * Same binding as WillOpenHolder plus a category tag and a replay icon on the topic line,
     * which acts as a second tap target.
     */
    private inner class LiveEndHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val avatarView: RoundImageView by lazy { rootView.findViewById<RoundImageView>(ViewIds.live_iv_avatar) }
        val nameView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_name) }
        val timeView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_time) }
        val actionView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_action) }
        val infoView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_info) }
        val lineView: View by lazy { rootView.findViewById<View>(ViewIds.live_line) }
        val liveTypeView: TextView by lazy { rootView.findViewById<TextView>(ViewIds.live_tv_live_type) }

        @SuppressLint("SetTextI18n")
        fun bind(pos: Int) {
            val model = items[pos]
            val room = items[pos].unLivingRoom
            if (room != null) {
                ImageManager.getInstance(context).displayImageDefault(avatarView, room.cover, ImageHelper.getAvatarResId(room.uid))
                nameView.text = room.title
                timeView.text = room.time
                actionView.text = "结束了"
                infoView.text = room.liveTopic
                liveTypeView.text = room.categoryName
                liveTypeView.visibility = if (TextUtils.isEmpty(room.categoryName)) View.GONE else View.VISIBLE
                // bizType 4 and 10000 get one replay icon and every other type the other; only the
                // drawable differs between the two branches.
                if (room.bizType == 4 || room.bizType == 10000) {
                    val drawable = ContextCompat.getDrawable(context, DrawableIds.drabevan_icon_follow_list_huifang_more_live)
                    // setCompoundDrawables uses the drawable's own bounds rather than its
                    // intrinsic size, so the bounds must be set first: 60dp by 14dp, moved down
                    // 3px.
                    drawable?.setBounds(0, 3, DensityUtils.dp2px(context, 60f), DensityUtils.dp2px(context, 14f) + 3) //设置边界
                    infoView.compoundDrawablePadding = DensityUtils.dp2px(context, 4f)
                    infoView.setCompoundDrawables(drawable, null, null, null) //绘制在左边
                } else {
                    val drawable = ContextCompat.getDrawable(context, DrawableIds.drabevan_icon_follow_list_huiting_more_live)
                    drawable?.setBounds(0, 3, DensityUtils.dp2px(context, 60f), DensityUtils.dp2px(context, 14f) + 3) //设置边界
                    infoView.compoundDrawablePadding = DensityUtils.dp2px(context, 4f)
                    infoView.setCompoundDrawables(drawable, null, null, null) //绘制在左边
                }
                if (TextUtils.isEmpty(room.liveTopic)) {
                    infoView.visibility = View.GONE
                } else {
                    infoView.visibility = View.VISIBLE
                }
                // Unlike WillOpenHolder, the description is fixed at bind time and shared by both
                // tap handlers below; the trackUrl rule is the same.
                val trackitemType = if (TextUtils.isEmpty(room.liveTopic)) "" else "公告"
                var itemtype = trackitemType
                if (!TextUtils.isEmpty(room.trackUrl)) {
                    itemtype = if (room.bizType == 1) "音频回放"
                    else "视频回放"
                }
                // Tapping the row routes the room's iting link.
                itemView.setOnClickListener { v ->
                    LiveUrlUtils.routeScheme(room.iting)

                    if (clickListener != null) {
                        clickListener!!.onClick(v)
                    }
                    ZalviDorManager.TraceBuilder()
                            .click(33440)
                            .put("currPage", "liveRoom")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put("position", "${model.tracePos}")
                            .put("liveRoomType", "${room.bizType}")
                            .put("recommendLiveId", "${room.liveRecordId}")
                            .put("recommendAnchorId", "${room.uid}")
                            .put("moduleName", "未开播直播")
                            .put("tabName", model.channelName)
                            .put("tabId", "${model.channelId}")
                            .put("rec_src", room.recSrc)
                            .put("rec_track", room.recTrack)
                            .put("liveCategoryId", LiveRoomInfoManager.getInstance().liveType.toString())
                            .put("isLiveAnchor", if (!LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1")
                            .put("description", itemtype)
                            .createTrace()

                }

                // The topic line has its own listener, so taps on it route trackUrl instead of the
                // row's link and are not passed to the row listener.
                infoView.setOnClickListener { v ->
                    //埋点
                    LiveUrlUtils.routeScheme(room.trackUrl)
                    if (clickListener != null) {
                        clickListener!!.onClick(v)
                    }
                    // This trace adds liveId, roomId and anchorId and leaves out the
                    // LiveRoomInfoManager parameters that the row trace merges in.
                    ZalviDorManager.TraceBuilder()
                            .click(33440)
                            .put("currPage", "liveRoom")
                            .put("liveId", "${room.liveRecordId}")
                            .put("roomId", "${room.roomId}")
                            .put("recommendLiveId", "${room.liveRecordId}")
                            .put("recommendAnchorId", "${room.uid}")
                            .put("anchorId", room.uid.toString())
                            .put("position", "${model.tracePos}")
                            .put("liveRoomType", "${room.bizType}")
                            .put("moduleName", "未开播直播")
                            .put("rec_src", room.recSrc)
                            .put("rec_track", room.recTrack)
                            .put("tabName", model.channelName)
                            .put("tabId", "${model.channelId}")
                            .put("description", itemtype)
                            .put("liveCategoryId", LiveRoomInfoManager.getInstance().liveType.toString())
                            .put("isLiveAnchor", if (!LiveRoomInfoManager.getInstance().isAnchor()) "0" else "1")
                            .createTrace()

                }
                lineView.visibility = if (model.showLine) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * Binds a live, preparing or ended room: status icon and stats, one of two label badges,
     * cover, avatar, names and an optional corner mark.
     */
    private inner class NormalHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {


        val normalLabelLayout: ViewGroup by lazy {
            rootView.findViewById<ViewGroup>(ViewIds.live_item_layout_normal_label)
        }
        val normalLabelIcon: ImageView by lazy {
            rootView.findViewById<ImageView>(ViewIds.live_item_iv_normal_label)
        }
        val normalLabelText: TextView by lazy {
            rootView.findViewById<TextView>(ViewIds.live_item_tv_normal_label)
        }
        val normalLabelLayoutHighlight: ViewGroup by lazy {
            // From here on, lookups go through itemView, which is the same view passed to the
            // constructor as rootView.
            itemView.findViewById<ViewGroup>(ViewIds.live_item_layout_highlight_label)
        }
        val highlightLabelIcon: ImageView by lazy {
            itemView.findViewById<ImageView>(ViewIds.live_item_iv_highlight_label)
        }
        val anchorMarkView: TextView by lazy {
            itemView.findViewById<TextView>(ViewIds.live_item_record_anchor_mark)
        }
        val coverView: RoundImageView by lazy {
            itemView.findViewById<RoundImageView>(ViewIds.live_item_record_cover)
        }

        val anchorAvatarView: ImageView by lazy {
            itemView.findViewById<ImageView>(ViewIds.live_item_record_anchor_avatar)
        }
        val anchorNameView: TextView by lazy {
            itemView.findViewById<TextView>(ViewIds.live_item_record_anchor_name)
        }
        val recordNameView: TextView by lazy {
            itemView.findViewById<TextView>(ViewIds.live_item_record_name)
        }
        val statusDescView: TextView by lazy {
            itemView.findViewById<TextView>(ViewIds.live_item_record_status_desc)
        }
        val redPacketMarkView: ImageView by lazy {
            itemView.findViewById<ImageView>(ViewIds.live_timed_red_packet_mark)
        }
        val prepareView: TextView by lazy { itemView.findViewById<TextView>(ViewIds.live_item_tv_prepare) }
        val statusIconView: ImageView by lazy { itemView.findViewById<ImageView>(ViewIds.live_iv_item_record_status) }

        @SuppressLint("StaticFieldLeak")
        fun bind(pos: Int) {
            val model = items[pos]
            val room = items[pos].livingRoom
            if (recordNameView != null) {
                recordNameView.paint.isFakeBoldText = true
            }
            if (room != null) {
                var drawable: Drawable?
                drawable = statusIconView.drawable
                // Status 9 is handled as live, 5 as preparing and 1 as ended; any other value
                // changes nothing in the status area.
                when (room.status) {
                    9 -> {
                        prepareView.visibility = View.GONE
                        bindStats(statusDescView, room)
                        // A FrameSequenceDrawable already on the view is restarted if stopped
                        // instead of being loaded again.
                        if (drawable is FrameSequenceDrawable) {
                            if (!drawable.isRunning) {
                                drawable.start()
                            }
                            statusIconView.visibility = View.VISIBLE
                        } else {
                            // Without a hot-score icon path, the status GIF is decoded from
                            // resources and set in a callback; a null result hides the icon.
                            if (TextUtils.isEmpty(room.hotScoreIconPath)) {
                                GifLoader.loadGifFromResource(context.resources, GifRes.host_live_status) { gif ->
                                    if (gif != null) {
                                        gif.setBounds(0, 0, iconSize, iconSize)
                                        statusIconView.setImageDrawable(gif)
                                        statusIconView.visibility = View.VISIBLE
                                    } else {
                                        statusIconView.visibility = View.GONE
                                    }
                                }
                            } else {
                                // With a hot-score icon path, a static hot icon is used instead of
                                // the GIF, matching bindStats showing the hot score.
                                statusIconView.setImageResource(CommonDrawableIds.live_ic_room_hot)
                            }
                        }
                    }
                    // Preparing rooms show stats, the status icon and the prepare tag together.
                    5 -> {
                        bindStats(statusDescView, room)
                        statusIconView.visibility = View.VISIBLE
                        prepareView.visibility = View.VISIBLE
                    }
                    // Ended rooms replace the stats with fixed text and hide both the icon and the
                    // prepare tag.
                    1 -> {
                        statusDescView.text = "结束"
                        statusIconView.visibility = View.GONE
                        prepareView.visibility = View.GONE
                    }
                    else -> {
                    }
                }
                // labelType 1 uses the highlight badge, whose gradient comes from applyLabelStyle
                // and whose text goes into anchorMarkView; types 2, 3 and all others use the plain
                // badge, and the two layouts are switched so only one is visible.
                if (room.labelType == 1) {
                    normalLabelLayout.visibility = View.GONE
                    normalLabelLayoutHighlight.visibility = View.VISIBLE
                    applyLabelStyle(room, normalLabelLayoutHighlight)
                    loadCover(room.labelIconPath, highlightLabelIcon)
                    bindCategoryLabel(room.type, room.labelName, room.categoryName, anchorMarkView)
                } else if (room.labelType == 2 || room.labelType == 3) {
                    normalLabelLayout.visibility = View.VISIBLE
                    normalLabelLayoutHighlight.visibility = View.GONE
                    loadCover(room.labelIconPath, normalLabelIcon)
                    bindCategoryLabel(room.type, room.labelName, room.categoryName, normalLabelText)
                } else {
                    normalLabelLayout.visibility = View.VISIBLE
                    normalLabelLayoutHighlight.visibility = View.GONE
                    loadCover(room.labelIconPath, normalLabelIcon)
                    bindCategoryLabel(room.type, room.labelName, room.categoryName, normalLabelText)
                }
                // A blank nickname falls back to the default anchor name string, which is also
                // used in the cover's content description.
                var nickname = room.nickname
                if (nickname.isBlank()) {
                    nickname = context.getString(CommonR.string.live_default_anchor_name)
                }
                anchorNameView.text = nickname
                anchorNameView.setContentDescription(nickname)
                // The large cover is preferred; a blank value falls back to coverPath, and the
                // album placeholder shows while loading or on failure.
                var coverUrl = room.coverLarge
                if (coverUrl.isBlank()) {
                    coverUrl = room.coverPath
                }
                if (null != context) {
                    ImageManager.getInstance(context).displayImageDefault(coverView, coverUrl, DrawableIds.host_default_album)
                    ImageManager.getInstance(context).displayImageDefault(anchorAvatarView, room.avatar, ImageHelper.getAvatarResId(room.uid))
                } else {
                    ImageManager.getInstance(context).displayImageDefault(coverView, coverUrl, DrawableIds.host_default_album)
                    ImageManager.getInstance(context).displayImageDefault(anchorAvatarView, room.avatar, ImageHelper.getAvatarResId(room.uid))
                }
                val roomTitle = getRoomTitle(room)
                recordNameView.apply {
                    paint.isFakeBoldText = true
                    text = roomTitle
                    setContentDescription(roomTitle)
                }
                // A null or blank category falls back to the default live category string, so the
                // description's format always gets three values.
                var categoryName: String? = room.categoryName
                if (categoryName == null || categoryName.isBlank()) {
                    categoryName = context.getString(CommonR.string.live_category_name_live)
                }
                // The description format receives nickname, room title and category in that order.
                coverView.setContentDescription(String.format(Locale.CHINA, context.getString(CommonR.string.live_record_content_description), nickname, roomTitle, categoryName))
                // The corner mark is shown and loaded only when rightLabelIconPath is non-empty;
                // it is hidden otherwise so a recycled row does not keep an old mark.
                if (TextUtils.isEmpty(room.rightLabelIconPath)) {
                    redPacketMarkView.visibility = View.GONE
                } else {
                    redPacketMarkView.visibility = View.VISIBLE
                    ImageManager.getInstance(context).displayImageDefault(redPacketMarkView, room.rightLabelIconPath, -1)
                }
                // Only the cover is clickable in this row; the listener gets the room, tracePos
                // and the model type, and nothing happens if roomClickListener is null.
                coverView.setOnClickListener { roomClickListener?.onItemClick(room, model.tracePos, model.type) }
            }

        }
    }


    /**
     * Set through roomClickListener to receive cover taps from live-room rows.
     */
    interface OnRoomClickListener {
        fun onItemClick(room: MoreLiveRoom, pos: Int, type: Int)
    }
}
