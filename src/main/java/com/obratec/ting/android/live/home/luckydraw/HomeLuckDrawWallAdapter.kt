/*
 * Binds HomeLuckDrawRoom entries to cards in a RecyclerView, showing avatar, nickname and diamond
 * amount on a card sized from the screen width. A click routes to the room's itingUrl and then
 * records a tracking event that also reads xmRequestId from the stored HomeLucDrawData. Each card
 * loads the wave image and, once it is loaded, starts it as an animation when it decodes to a
 * FrameSequenceDrawable. Neither setter notifies the adapter, so new data appears only after the
 * owner asks for a refresh.
 */
package com.obratec.ting.android.live.home.luckydraw

import android.graphics.Bitmap
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.live.res4.LiveViewIds
import app.navigation.LiveUrlUtils
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.zalvidor.ZalviDorManager

class HomeLuckDrawWallAdapter : RecyclerView.Adapter<HomeLuckDrawWallAdapter.WallViewHolder>() {
    /**
     * Null means no data, and getItemCount then reports 0.
     */
    private var rooms: List<HomeLuckDrawRoom>? = null
    /**
     * Used only to supply xmRequestId to click tracking.
     */
    private var drawData: HomeLucDrawData? = null

    /**
     * Looks up the four child views once per inflated item, so each later bind reuses them.
     */
    class WallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView
        val nicknameView: TextView
        val diamondView: TextView
        val waveView: ImageView

        init {
            avatarView = itemView.findViewById<ImageView>(LiveViewIds.livehome_luckdraw_room_item_avatar)
            nicknameView =
                itemView.findViewById<TextView>(LiveViewIds.livehome_luckdraw_room_item_nickname)
            diamondView =
                itemView.findViewById<TextView>(LiveViewIds.livehome_luckdraw_room_diamond_tv)
            waveView = itemView.findViewById<ImageView>(LiveViewIds.livehome_luckdraw_room_item_wave)
        }
    }

    fun setRooms(rooms: List<HomeLuckDrawRoom>?) {
        this.rooms = rooms
    }

    fun setDrawData(drawData: HomeLucDrawData?) {
        this.drawData = drawData
    }

    override fun getItemCount(): Int = if (rooms != null) rooms!!.size else 0

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeLuckDrawWallAdapter.WallViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(
            R.layout.livehome_luckdraw_wall_item,
            parent,
            false
        )
        return WallViewHolder(item);
    }

    override fun onBindViewHolder(holder: HomeLuckDrawWallAdapter.WallViewHolder, position: Int) {
        if (this.rooms == null) return
        // getOrNull returns null for a position past the end of the list, so the bind stops there.
        val room: HomeLuckDrawRoom = this.rooms?.getOrNull(position) ?: return
        val wi = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())
        // Screen width minus 16dp and 12dp, divided by 1.7. For example, 1080px at density 3 gives
        // (1080 - 48 - 36) / 1.7 = 585.88, truncated to 585px, so about 1.7 cards fit across the
        // screen.
        val width =
            wi - DensityUtils.dp2px(BaseApplication.mAppInstance, 16) - DensityUtils.dp2px(BaseApplication.mAppInstance, 12)
        holder.itemView.layoutParams.width = (width / 1.7f).toInt()

        ImageManager.getInstance(holder.itemView.context)
            .displayImageDefault(holder.avatarView, room.avatar, 0)

        holder.nicknameView.text = room.nickname

        // Amount followed by a fixed suffix, so 500 becomes 500钻石.
        holder.diamondView.text = "${room.amount}钻石"

        // The position is captured at bind time and passed on as the tracking index.
        holder.itemView.setOnClickListener {
            trackRoomClick(room, this, position, it)
        }

        // The load callback starts the animation only after the image has been set on waveView.
        if (!TextUtils.isEmpty(room.wavePic)) {
            ImageManager.getInstance(holder.itemView.context)
                .displayImageFitView(
                    holder.waveView,
                    room.wavePic,
                    0,
                    { s, bitmap ->
                        this.startWaveAnimation(holder, s, bitmap)
                    })
        }
    }

    /**
     * Routes first and then records the click. positionNew is 1-based, so position 0 is sent as 1.
     */
    private fun trackRoomClick(
        room: HomeLuckDrawRoom,
        adapter: HomeLuckDrawWallAdapter,
        i: Int,
        view: View
    ) {
        LiveUrlUtils.routeScheme(room.itingUrl)
        // If drawData is null, string interpolation sends the text null as xmRequestId.
        ZalviDorManager.TraceBuilder()
            .click(67207)
            .put("currPage", "liveAudio")
            .put("xmRequestId", "${adapter.drawData?.xmRequestId}")
            .put("dialogType", "多直播")
            .put("Item", "直播间")
            .put("liveId", "${room.liveId}")
            .put("roomId","${room.roomId}")
            .put("positionNew", "${i + 1}")
            .createTrace()
    }

    /**
     * 启动波动动画
     */
    private fun startWaveAnimation(holder: HomeLuckDrawWallAdapter.WallViewHolder, s: String?, bitmap: Bitmap?) {
        // Only a FrameSequenceDrawable is configured and started; any other drawable is left as
        // loaded.
        if (holder.waveView.drawable is FrameSequenceDrawable) {
            (holder.waveView.drawable as FrameSequenceDrawable).setLoopBehavior(2)
            (holder.waveView.drawable as FrameSequenceDrawable).start()
        }
    }
}
