/*
 * Feeds a RecyclerView of followed live rooms from the items list, where each entry's type picks
 * one of five row holders: section title, live now, recommended, upcoming and ended.
 * onCreateViewHolder inflates the layout for a type, and onBindViewHolder hands the position to
 * the matching holder's bind, which reads items[position] and usually its livingRecords. Card and
 * link taps route to a scheme URL taken from the record and then send a click trace. The title row
 * can carry a sort switch wired to listener; its callback is removed on detach and restored on
 * attach, so only rows in the window report toggles.
 */
package com.obratec.ting.android.calravio.fragment.homepage

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.async.TaskScheduler
import app.image.gif.GifLoader
import app.live.res.ColorIds
import app.live.res.MiscResIds
import app.priletec.FollowSortViewModel
import app.navigation.LiveUrlUtils
import app.resources4.DrawableIds
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import app.text.IconImageSpan
import app.ui.util.ImageHelper

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.util.ViewUtil
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.common.view.SimpleSwitchButton
import com.obratec.ting.android.calravio.data.model.LiveFollowItemModel
import com.obratec.ting.android.calravio.data.model.LiveFollowListContent
import com.obratec.ting.android.calravio.data.model.LiveRecord
import com.obratec.ting.android.zalvidor.ZalviDorManager

import java.util.ArrayList

/**
 * Rows are rendered from items, listener and content as they are at bind time, so changes to these
 * properties show only on rows bound afterwards.
 */
class LiveHomeFollowListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies the sort switch state through sortEnabled and receives switchFollowSort calls; when
     * null the switch shows unchecked and toggles are only traced.
     */
    var listener: FollowSortViewModel? = null
    /**
     * Rows in display order; each bind indexes it directly with the adapter position, so it has to
     * match the count and order the RecyclerView was last told about, or items[pos] may read the
     * wrong entry or throw.
     */
    var items: MutableList<LiveFollowItemModel> = ArrayList()

    /**
     * Only inReserveAb is read, by WillOpenHolder; a null content counts as false there.
     */
    var content: LiveFollowListContent? = null

    /**
     * The item's own type value is returned as is; onCreateViewHolder maps the five constants
     * below and treats any other value as TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * View type values stored in LiveFollowItemModel.type; each one maps to a single holder class
     * in onCreateViewHolder.
     */
    companion object {
        const val TYPE_TITLE = 0x01

        const val TYPE_NORMAL = 0x02

        const val TYPE_RECOMMEND = 0x03

        const val TYPE_WILL_OPEN = 0x04

        const val TYPE_LIVE_END = 0x05
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatches on the holder's class rather than on getItemViewType, so an unknown type that
     * fell back to NormalHolder is bound as a normal row; each bind looks up items[position]
     * itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            holder.bind(position)
            return
        }

        if (holder is NormalHolder) {
            holder.bind(position)
            return
        }

        if (holder is RecommendHolder) {
            holder.bind(position)
            return
        }

        if (holder is WillOpenHolder) {
            holder.bind(position)
            return
        }

        if (holder is LiveEndHolder) {
            holder.bind(position)
            return
        }
    }

    /**
     * Each type inflates its own layout without attaching it to parent, which RecyclerView does
     * itself; TYPE_RECOMMEND reuses the normal layout with a different holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> TitleHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_title, parent, false)
            )

            TYPE_NORMAL -> NormalHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_normal, parent, false)
            )

            TYPE_RECOMMEND -> RecommendHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_normal, parent, false)
            )

            TYPE_WILL_OPEN -> WillOpenHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_will_open, parent, false)
            )

            TYPE_LIVE_END -> LiveEndHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_live_end, parent, false)
            )

            else -> NormalHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.calravio_item_follow_list_normal, parent, false)
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is TitleHolder) {
            // Dropping the listener on detach means a switch off screen no longer calls back into
            // the listener. It is attached again when the row returns to the window or is bound.
            holder.switchButton.setOnCheckChangeListener(null)
        }
    }

    /**
     * Restores the switch listener removed on detach, but only for a title row whose item still
     * has a switch.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is TitleHolder) {
            // adapterPosition is NO_POSITION while the row's data waits for a layout pass, and
            // items may have shrunk since the bind; with 5 items, for example, a stale position of
            // 5 fails the size check and no listener is attached.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < items.size && items[pos].hasSwitch) {
                holder.attachSwitchListener()
            }
        }
    }

    /**
     * Row for a broadcast that has finished: avatar, title, time, a fixed action label, category
     * tag and a topic line prefixed with an icon; the card and the topic line lead to different
     * destinations.
     */
    private inner class LiveEndHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: RoundImageView by lazy {
            view.findViewById<RoundImageView>(LiveViewIds.live_iv_avatar)
        }

        val name: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_name)
        }

        val time: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_time)
        }

        val action: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_action)
        }

        val info: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_info)
        }

        val line: View by lazy {
            view.findViewById<View>(LiveViewIds.live_line)
        }

        val liveType: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_live_type)
        }

        /**
         * When livingRecords is null, nothing in the row is set or cleared and no click listeners
         * are installed in this bind.
         */
        fun bind(pos: Int) {
            val data = items[pos]

            data.livingRecords?.let { it ->
                ImageManager.getInstance(context).displayImageDefault(avatar, it.cover, ImageHelper.getAvatarResId(it.uid))
                name.text = it.title
                time.text = it.time
                action.text = "结束了"
                info.text = it.liveTopic
                liveType.text = it.categoryName
                // The category tag is hidden when categoryName is null or empty.
                liveType.visibility = if (it.categoryName.isNullOrEmpty()) View.GONE else View.VISIBLE

                // bizType 4 or 10000 selects the first icon and every other value the second; both
                // get the same bounds, 60 dp wide and 14 dp tall and shifted down 3 px, e.g. if
                // dpToPx gives 120 and 28 the bounds are left 0, top 3, right 120, bottom 31.
                val drawable = when (it.bizType) {
                    4, 10000 -> {
                        ContextCompat.getDrawable(context, DrawableIds.liveaudie_icon_follow_list_huifang)?.apply {
                            setBounds(0, 3, DensityUtils.dpToPx(context, 60f), DensityUtils.dpToPx(context, 14f) + 3)
                        }
                    }
                    else -> {
                        ContextCompat.getDrawable(context, DrawableIds.liveaudie_icon_follow_list_huiting)?.apply {
                            setBounds(0, 3, DensityUtils.dpToPx(context, 60f), DensityUtils.dpToPx(context, 14f) + 3)
                        }
                    }
                }
                // The six characters of "[icon]" are covered by an IconImageSpan that draws the
                // chosen drawable, then a space and the topic follow; this spannable replaces the
                // plain topic set a few lines above as the final text of info.
                SpannableStringBuilder("[icon]").apply {
                    setSpan(IconImageSpan(drawable!!), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ").append(it.liveTopic)
                    info.setText(this, TextView.BufferType.SPANNABLE)
                }
                // Visibility follows the raw topic, not the built text, so a row with no topic
                // hides the line even though the icon text is set.
                info.visibility = if (it.liveTopic.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The card and the topic line get separate handlers: the card routes to
                // record.iting, the topic line to record.trackUrl.
                itemView.setOnClickListener { v ->
                    trackCardClick(it, data, v)
                }

                info.setOnClickListener { v ->
                    trackReplayClick(it, data, v)
                }

                // The divider follows the item's showLine flag; GONE also removes its space from
                // the layout.
                line.visibility = if (data.showLine) View.VISIBLE else View.GONE
            }
        }

        /**
         * Routes first and traces second; the trace carries the 44120 click id, the record's ids,
         * status and biz type, the item's tracePos and slip-page props built from xmRequestId and
         * roomId.
         */
        private fun trackCardClick(record: LiveRecord, item: LiveFollowItemModel, view: View) {
            LiveUrlUtils.routeScheme(record.iting)

            ZalviDorManager.TraceBuilder()
                .click(44120)
                .put("currPage", "liveFollowList")
                .put("liveId", record.liveRecordId.toString())
                .put("roomId", record.roomId.toString())
                .put("anchorId", record.uid.toString())
                .put("LiveBroadcastState", record.status.toString())
                .put("positionNew", item.tracePos.toString())
                .put("liveRoomType", record.bizType.toString())
                .put(TraceProps.createSlipPageTraceProps(record.xmRequestId, record.roomId.toString()))
                .put("Item", "卡片点击")
                .createTrace()
        }

        /**
         * Same trace fields and click id as trackCardClick, but it routes to trackUrl instead of
         * iting and sends a different Item value, which is the only field that tells the two taps
         * apart.
         */
        private fun trackReplayClick(record: LiveRecord, item: LiveFollowItemModel, view: View) {
            LiveUrlUtils.routeScheme(record.trackUrl)
            ZalviDorManager.TraceBuilder()
                .click(44120)
                .put("currPage", "liveFollowList")
                .put("liveId", record.liveRecordId.toString())
                .put("roomId", record.roomId.toString())
                .put("anchorId", record.uid.toString())
                .put("LiveBroadcastState", record.status.toString())
                .put("positionNew", item.tracePos.toString())
                .put("liveRoomType", record.bizType.toString())
                .put(TraceProps.createSlipPageTraceProps(record.xmRequestId, record.roomId.toString()))
                .put("Item", "查看回放")
                .createTrace()
        }
    }

    /**
     * Row for a followed host that is live now; also the fallback holder for unknown view types.
     */
    private inner class NormalHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: RoundImageView by lazy {
            view.findViewById<RoundImageView>(LiveViewIds.live_iv_avatar)
        }

        val name: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_name)
        }

        val desc: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_desc)
        }

        private val action: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_action)
        }

        val gif: ImageView by lazy {
            view.findViewById<ImageView>(LiveViewIds.live_iv_gif)
        }

        val line: View by lazy {
            view.findViewById<View>(LiveViewIds.live_line)
        }

        val fansLayout: RelativeLayout by lazy {
            view.findViewById<RelativeLayout>(LiveViewIds.live_rl_fans_grade)
        }

        val fansGrade: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_fans_grade)
        }

        val wave: ImageView by lazy {
            view.findViewById<ImageView>(LiveViewIds.live_home_follow_item_wave_iv)
        }

        fun bind(pos: Int) {
            FontUtils.setTypefaceFromAsset(fansGrade, "LiveNumber-Bold.ttf")
            val item = items[pos]
            // As in the other holders, a null livingRecords leaves the row's views untouched.
            item.livingRecords?.let { record ->
                ImageManager.getInstance(context).displayImageDefault(avatar, record.cover, ImageHelper.getAvatarResId(record.uid))
                // The in-living animation is loaded from a resource through a callback; the
                // lambda's it is the loaded drawable and may be null, in which case gif keeps
                // whatever it showed before. Bounds here are 15 by 10 dp.
                GifLoader.loadGifFromResource(context.resources, MiscResIds.live_gif_home_in_living) {
                    it?.apply {
                        setHandleSetVisible(false)
                        setLoopBehavior(2)
                        setBounds(
                            0,
                            0,
                            DensityUtils.dpToPx(context, 15f),
                            DensityUtils.dpToPx(context, 10f)
                        )
                        gif.setImageDrawable(it)
                    }

                }
                name.text = record.title
                desc.text = record.description
                // Hidden when the description is null or empty.
                desc.visibility = if (record.description.isNullOrEmpty()) View.GONE else View.VISIBLE

                // pos is captured at bind time and passed to the trace, which sends it as a
                // 1-based position.
                itemView.setOnClickListener { v ->
                    trackCardClick(record, pos, v)
                }

                line.visibility = if (item.showLine) View.VISIBLE else View.GONE

                // A grade of zero or below hides the badge with INVISIBLE, which keeps its space
                // in the layout; above zero, fansClubActive picks the coloured or grey background
                // and the matching text colour.
                if (record.fansGrade > 0) {
                    fansLayout.setBackgroundResource(
                        if (record.fansClubActive) DrawableIds.drabevan_icon_follow_love else DrawableIds.drabevan_icon_follow_love_gray
                    )
                    fansLayout.visibility = View.VISIBLE
                    fansGrade.text = record.fansGrade.toString()
                    fansGrade.setTextColor(ColorUtil.getColorRes(if (record.fansClubActive) ColorIds.live_color_DF613E else ColorIds.live_gray_999999))
                    FontUtils.setTypefaceFromAsset(fansGrade, "LiveNumber-Bold.ttf")
                } else {
                    fansLayout.visibility = View.INVISIBLE
                }
                // The wave image loads only when wavePic is set; with an empty wavePic the view is
                // left as is. It is requested through the application context, and the completion
                // callback starts the drawable only if what landed in wave is a
                // FrameSequenceDrawable, setting loop behaviour before start.
                if (!TextUtils.isEmpty(record.wavePic)) {
                    ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitView(wave, record.wavePic, 0) { s, bitmap ->
                        if (wave.drawable is FrameSequenceDrawable) {
                            (wave.drawable as FrameSequenceDrawable).setLoopBehavior(2)
                            (wave.drawable as FrameSequenceDrawable).start()
                        }
                    }
                }
            }
        }

        /**
         * Unlike the other holders, the position traced here is the adapter position plus one
         * rather than the item's tracePos, e.g. the row at index 3 is sent as "4"; the description
         * goes in as recommendReason.
         */
        private fun trackCardClick(record: LiveRecord, position: Int, view: View) {
            LiveUrlUtils.routeScheme(record.iting)

            ZalviDorManager.TraceBuilder()
                .click(44111)
                .put("currPage", "liveFollowList")
                .put("liveId", record.liveRecordId.toString())
                .put("roomId", record.roomId.toString())
                .put("anchorId", record.uid.toString())
                .put("positionNew", (position + 1).toString())
                .put("liveRoomType", record.bizType.toString())
                .put("recommendReason", record.description)
                .createTrace()
        }
    }

    /**
     * Row for a recommended live room; built from the normal layout and bound like NormalHolder,
     * apart from an 18 by 10 dp gif, no typeface call before the data check, and its own trace.
     */
    private inner class RecommendHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: RoundImageView by lazy {
            view.findViewById<RoundImageView>(LiveViewIds.live_iv_avatar)
        }

        val name: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_name)
        }

        val desc: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_desc)
        }

        private val action: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_action)
        }

        val gif: ImageView by lazy {
            view.findViewById<ImageView>(LiveViewIds.live_iv_gif)
        }

        val line: View by lazy {
            view.findViewById<View>(LiveViewIds.live_line)
        }

        val fansLayout: RelativeLayout by lazy {
            view.findViewById<RelativeLayout>(LiveViewIds.live_rl_fans_grade)
        }

        val fansGrade: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_fans_grade)
        }

        val wave: ImageView by lazy {
            view.findViewById<ImageView>(LiveViewIds.live_home_follow_item_wave_iv)
        }

        fun bind(pos: Int) {
            val item = items[pos]
            // A null livingRecords leaves the row untouched, as in the other holders.
            item.livingRecords?.let { record ->
                ImageManager.getInstance(context).displayImageDefault(avatar, record.cover, ImageHelper.getAvatarResId(record.uid))
                GifLoader.loadGifFromResource(context.resources, MiscResIds.live_gif_home_in_living) {
                    it?.apply {
                        setHandleSetVisible(false)
                        setLoopBehavior(2)
                        setBounds(
                            0,
                            0,
                            DensityUtils.dpToPx(context, 18f),
                            DensityUtils.dpToPx(context, 10f)
                        )
                        gif.setImageDrawable(it)
                    }

                }
                name.text = record.title
                desc.text = record.description
                desc.visibility = if (record.description.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Captures item rather than pos, so the trace uses the item's tracePos.
                itemView.setOnClickListener { v ->
                    trackRecommendClick(record, item, v)
                }

                line.visibility = if (item.showLine) View.VISIBLE else View.GONE

                // Badge rules match NormalHolder: a grade above zero is shown and coloured by
                // fansClubActive, otherwise the badge is INVISIBLE.
                if (record.fansGrade > 0) {
                    fansLayout.setBackgroundResource(
                        if (record.fansClubActive) DrawableIds.drabevan_icon_follow_love else DrawableIds.drabevan_icon_follow_love_gray
                    )
                    fansLayout.visibility = View.VISIBLE
                    fansGrade.text = record.fansGrade.toString()
                    fansGrade.setTextColor(ColorUtil.getColorRes(if (record.fansClubActive) ColorIds.live_color_DF613E else ColorIds.live_gray_999999))
                    FontUtils.setTypefaceFromAsset(fansGrade, "LiveNumber-Bold.ttf")
                } else {
                    fansLayout.visibility = View.INVISIBLE
                }
                // Only a non-empty wavePic is loaded, and the callback starts the drawable only
                // when it is a FrameSequenceDrawable.
                if (!TextUtils.isEmpty(record.wavePic)) {
                    ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImageFitView(wave, record.wavePic, 0) { s, bitmap ->
                        if (wave.drawable is FrameSequenceDrawable) {
                            (wave.drawable as FrameSequenceDrawable).setLoopBehavior(2)
                            (wave.drawable as FrameSequenceDrawable).start()
                        }
                    }
                }
            }
        }

        /**
         * Traced with the 44116 click id and the item's tracePos, with the description as
         * recommendReason; routing to iting happens before the trace.
         */
        private fun trackRecommendClick(record: LiveRecord, item: LiveFollowItemModel, view: View) {
            LiveUrlUtils.routeScheme(record.iting)

            ZalviDorManager.TraceBuilder()
                .click(44116)
                .put("currPage", "liveFollowList")
                .put("liveId", record.liveRecordId.toString())
                .put("roomId", record.roomId.toString())
                .put("anchorId", record.uid.toString())
                .put("positionNew", item.tracePos.toString())
                .put("liveRoomType", record.bizType.toString())
                .put("recommendReason", record.description)
                .createTrace()
        }
    }

    /**
     * Section header row. It is its own Runnable, so removeMain and postMainDelayed in
     * attachSwitchListener both refer to the same task, whose run re-enables the switch.
     */
    private inner class TitleHolder(private val view: View) : RecyclerView.ViewHolder(view), Runnable {
        val title: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_title)
        }

        val rightRow: View by lazy {
            view.findViewById<View>(LiveViewIds.live_rl_right)
        }

        val switchButton: SimpleSwitchButton by lazy {
            view.findViewById<SimpleSwitchButton>(LiveViewIds.live_home_follow_sort_fans)
        }

        fun bind(pos: Int) {
            // Widens the switch's touch area through ViewUtil on every bind.
            ViewUtil.expandTouchArea(view.context, switchButton, 0, 10, 15, 10)

            val item = items[pos]
            title.text = item.title
            if (item.hasSwitch) {
                // isClosed holds sortEnabled's current value, or false when listener or its value
                // is null, and is the state passed to setCheck.
                val isClosed = (listener?.sortEnabled?.value) ?: false
                rightRow.visibility = View.VISIBLE
                // The state is applied before attachSwitchListener, so this setCheck runs before
                // this bind's listener is set.
                switchButton.setCheck(isClosed)
                attachSwitchListener()

                // An exposure trace sent on every bind of a switch row, recording the switch state
                // as it stands after setCheck.
                ZalviDorManager.TraceBuilder()
                    .setMetaId(64734)
                    .setServiceId("slipPage")
                    .put("currPage", "liveFollowList")
                    .put("isDuplicateView", "2")
                    .put("status", if (switchButton.isChecked) "open" else "close")
                    .createTrace()
            } else {
                // Rows without a switch hide the right-hand area and drop any listener left from
                // an earlier item bound to this holder.
                rightRow.visibility = View.GONE
                switchButton.setOnCheckChangeListener(null)
            }
        }

        /**
         * Called from bind and from onViewAttachedToWindow; it installs a new lambda each time,
         * replacing any listener already set.
         */
        fun attachSwitchListener() {
            switchButton.setOnCheckChangeListener { isOpen, _ ->
                // Keep the switch disabled for a short while after each toggle
                TaskScheduler.removeMain(this)
                // Removing before posting leaves only one re-enable pending: a toggle at 0 ms
                // disables the switch, and run enables it again at about 500 ms.
                TaskScheduler.postMainDelayed(this, 500L)
                switchButton.isEnabled = false
                // The new state goes to the listener, if any, before the click trace is sent; with
                // no listener the toggle only changes the button and is traced.
                listener?.switchFollowSort(isOpen)
                ZalviDorManager.TraceBuilder()
                    .click(64733)
                    .put("currPage", "liveFollowList")
                    .put("action", if (isOpen) "open" else "close")
                    .createTrace()
            }
        }

        // Re-enables the switch once the delay posted after a toggle has passed
        override fun run() {
            switchButton.isEnabled = true
        }
    }

    /**
     * Row for an upcoming broadcast; it is laid out like LiveEndHolder but without the category
     * tag, topic icon or replay link.
     */
    private inner class WillOpenHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val avatar: RoundImageView by lazy {
            view.findViewById<RoundImageView>(LiveViewIds.live_iv_avatar)
        }

        val name: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_name)
        }

        val time: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_time)
        }

        val action: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_action)
        }

        val info: TextView by lazy {
            view.findViewById<TextView>(LiveViewIds.live_tv_info)
        }

        val line: View by lazy {
            view.findViewById<View>(LiveViewIds.live_line)
        }

        fun bind(pos: Int) {
            val data = items[pos]

            data.livingRecords?.let { it ->
                ImageManager.getInstance(context).displayImageDefault(avatar, it.cover, ImageHelper.getAvatarResId(it.uid))
                name.text = it.title
                time.text = it.time
                // The fixed upcoming label is shown unless content reports inReserveAb as true, in
                // which case the label is emptied; a null content shows the label.
                if (content?.inReserveAb == true) {
                    action.text = ""
                } else {
                    action.text = "即将开播"
                }
                info.text = it.liveTopic
                // The topic line is hidden when liveTopic is null or empty; unlike LiveEndHolder
                // it is plain text with no icon.
                info.visibility = if (it.liveTopic.isNullOrEmpty()) View.GONE else View.VISIBLE

                itemView.setOnClickListener { v ->
                    trackCardClick(it, data, v)
                }

                line.visibility = if (data.showLine) View.VISIBLE else View.GONE
            }
        }

        /**
         * Sends the same fields, click id and Item value as LiveEndHolder's card tap;
         * record.status goes in as LiveBroadcastState.
         */
        private fun trackCardClick(record: LiveRecord, item: LiveFollowItemModel, view: View) {
            LiveUrlUtils.routeScheme(record.iting)

            ZalviDorManager.TraceBuilder()
                .click(44120)
                .put("currPage", "liveFollowList")
                .put("liveId", record.liveRecordId.toString())
                .put("roomId", record.roomId.toString())
                .put("anchorId", record.uid.toString())
                .put("LiveBroadcastState", record.status.toString())
                .put("positionNew", item.tracePos.toString())
                .put("liveRoomType", record.bizType.toString())
                .put(TraceProps.createSlipPageTraceProps(record.xmRequestId, record.roomId.toString()))
                .put("Item", "卡片点击")
                .createTrace()
        }
    }

}
