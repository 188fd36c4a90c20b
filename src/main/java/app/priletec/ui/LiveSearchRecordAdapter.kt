/*
 * Binds search-record models into rows that show an avatar, a nickname, an ID number, a
 * business-type icon and a live tag with an animated GIF. Taps on a row's invite text go to a
 * SearchRecordListener. The host passes data through the constructor or setData and registers the
 * listener with setListener. loadGif reuses a FrameSequenceDrawable already on the view, and
 * otherwise loads one from resources through a GifLoader callback.
 */
package app.priletec.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.support.rastermill.FrameSequenceDrawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.gif.GifLoader
import app.live.res.MiscResIds
import app.log2.Log2
import app.resources4.DrawableIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.R
import com.obratec.ting.android.calravio.adapter.pk.SearchRecordViewHolder
import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel

class LiveSearchRecordAdapter(
        private val context: Context?,
        private var listData : List<PrileTecSearchRecordModel>
) : RecyclerView.Adapter<SearchRecordViewHolder>() {
    /**
     * Stays null until setListener is called, and invite taps made before that do nothing.
     */
    private var listener: SearchRecordListener? = null

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: SearchRecordViewHolder, position: Int) {
        // With no context the method returns before touching any view, so a recycled holder keeps
        // whatever it showed before.
        val ctx = context ?: return
        val imageManager = ImageManager.getInstance(ctx)
        // The gray default avatar resource goes in as the third argument, next to the record's
        // avatar URL.
        imageManager.displayImageDefault(
                holder.avatarImage,
                listData[position].avatar,
                DrawableIds.host_common_default_avatar_gray
        )

        // 直播状态
        if (listData[position].liveStatus == true) {
            // liveStatus is compared with true, so a null status is treated the same as false and
            // hides the tag.
            holder.livingTagLayout.isVisible = true
            // The GIF is only loaded or restarted for live records; the other branch just hides
            // the layout.
            loadGif(holder.gifImage)
        } else {
            holder.livingTagLayout.isVisible = false
        }

        holder.nameText.text = listData[position].nickName
        // A null fmId is shown as an empty string, not as the text null.
        holder.fmText.text = listData[position].fmId?.toString() ?: ""
        // An appId of exactly 1 selects the audience icon, and every other value, null included,
        // selects the pgc icon.
        holder.bizTypeImage.setImageResource(
                if (listData[position].appId == 1)
                    DrawableIds.live_audience_iv
                else
                    DrawableIds.live_pgc_iv)

        // 点击事件
        holder.invitePkText.setOnClickListener {
            // Hands the record at this row to the listener, if one is set.
            listener?.onRecordSelected(listData[position])
        }
    }

    fun setListener(listen : SearchRecordListener){
        this.listener = listen
    }

    /**
     * Only the reference is swapped and no notify call is made, so rows refresh only when the
     * caller triggers a rebind.
     */
    fun setData(list : List<PrileTecSearchRecordModel>){
        this.listData = list
    }

    /**
     * The row is inflated against the parent for layout params but not attached, as RecyclerView
     * requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecordViewHolder {
        return SearchRecordViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.liveaudie_search_record_item_view,
                parent,false)
        )
    }

    /**
     * Gif 加载
     * @param liveGifIv GIF控件
     */
    private fun loadGif(liveGifIv: ImageView) {
        // When a recycled view already holds a FrameSequenceDrawable from an earlier bind, it is
        // restarted if stopped and no new load is started.
        val gifDrawable = liveGifIv.drawable
        if (gifDrawable is FrameSequenceDrawable) {
            if (!gifDrawable.isRunning) {
                gifDrawable.start()
            }
            liveGifIv.isVisible = true
            return
        }
        Log2.info(TAG, "解析开始")
        // Resources come from the nullable context and may be null.
        val resources = context?.resources
        GifLoader.loadGifFromResource(
                resources,
                MiscResIds.live_gif_home_in_living
        ) { drawable ->
            drawable?.run {
                // Visibility handling and the loop behaviour are configured on the loaded drawable before it is sized to 6 dp square
                // and set on the view.
                setHandleSetVisible(false)
                setLoopBehavior(2)
                setBounds(
                        0,
                        0,
                        DensityUtils.dpToPx(context, 6f),
                        DensityUtils.dpToPx(context, 6f)
                )
                // Once set, later binds of this view find the FrameSequenceDrawable and take the
                // reuse path above; a null drawable from the loader leaves the view unchanged.
                liveGifIv.setImageDrawable(drawable)
            }
        }
    }
    companion object SearchAdapterCompanion{
        /**
         * Tag used for this adapter's Log2 messages.
         */
        private const val TAG = "LiveSearchRecordAdapter"
    }
}
