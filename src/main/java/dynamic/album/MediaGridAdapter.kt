/*
 * Lays out an optional select-more header, an optional camera cell, then the media items in one
 * RecyclerView. It routes each cell's clicks and selection changes to a PhotoPreviewListener.
 * Every position-to-media mapping subtracts getHeaderCount, so the two header flags and the data
 * list together decide where each item sits. setData and setSelectMore replace state and rebind
 * everything. The attach, detach and recycle hooks pass those events on to the holders.
 */
package dynamic.album

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.dynamic.holder.BaseDynamicMediaViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicPhotoMediaViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicSelectMoreMediaViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicShotMediaViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicVideoMediaViewHolder
import media.preview.PhotoPreviewListener
import media.preview.ViewClickListener

/**
 * 媒体列表适配器，用于显示媒体文件网格布局
 * 支持不同类型的视图：照片、视频、拍照按钮和选择更多提示
 * 
 * @param withCamera 是否显示拍照相机按钮
 * @param mediaList 媒体项目列表，显示的媒体数据
 * @param listener 媒体预览回调监听器，处理用户交互事件
 */
open class MediaGridAdapter(
    private val withCamera: Boolean,
    private var mediaList: List<MediaDataItem>,
    private val listener: PhotoPreviewListener
) : RecyclerView.Adapter<BaseDynamicMediaViewHolder<out MediaDataItem>>() {

    /**
     * Changed only through setSelectMore; turning it on or off shifts the camera and every media
     * item by one position.
     */
    private var showSelectMore = false
    @StringRes
    private var selectMoreTextRes: Int = 0

    /**
     * 返回RecyclerView中项目的总数
     */
    override fun getItemCount(): Int = mediaList.size + getHeaderCount()

    /**
     * 计算头部项目数量（相机、选择更多等）
     * @return 头部项目数量
     */
    private fun getHeaderCount(): Int {
        // With both flags on this gives 2, so position 2 is media index 0; with only the camera
        // on, position 1 is index 0.
        var count = 0
        if (withCamera) count++
        if (showSelectMore) count++
        return count
    }

    /**
     * 获取相机按钮的位置
     * @return 相机按钮在RecyclerView中的位置
     */
    private fun getCameraPosition(): Int {
        // When shown, the select-more header takes position 0 and pushes the camera to 1.
        if (showSelectMore) {
            return 1
        }
        return 0
    }

    /**
     * 根据位置返回视图类型
     * @param position 项目在RecyclerView中的位置
     * @return 视图类型常量
     */
    override fun getItemViewType(position: Int): Int {
        // Header checks run first. A position past the list, or an item that is neither photo nor
        // video, falls back to PHOTO.
        val index = position - getHeaderCount()
        return when {
            showSelectMore && position == 0 -> {
                ViewType.HEADER
            }
            withCamera && position == getCameraPosition() -> {
                ViewType.CAMERA
            }
            mediaList.getOrNull(index) is PhotoMediaItem -> ViewType.PHOTO
            mediaList.getOrNull(index) is VideoMediaItem -> ViewType.VIDEO
            else -> ViewType.PHOTO
        }
    }

    /**
     * 获取当前媒体列表数据
     * @return 媒体项目列表
     */
    fun getMediaList(): List<MediaDataItem> {
        // Returns the list object last passed to the constructor or setData, not a copy.
        return mediaList
    }

    /**
     * 绑定数据到指定位置的ViewHolder
     * @param holder 要绑定数据的ViewHolder
     * @param position 项目在RecyclerView中的位置
     */
    override fun onBindViewHolder(holder: BaseDynamicMediaViewHolder<out MediaDataItem>, position: Int) {
        // Null for header positions; the header branches bind null explicitly.
        val mediaItem = mediaList.getOrNull(position - getHeaderCount())
        // Dispatch goes by holder class, and each branch gives its holder a fresh
        // ViewClickListener.
        if (holder is DynamicSelectMoreMediaViewHolder) {
            holder.setSelectMoreText(selectMoreTextRes)
            holder.bind(null, object : ViewClickListener{
                // A select change on the select-more cell is always refused with false; a tap
                // calls listener.onPreviewClosed.
                override fun onSelectChanged(isSelected: Boolean): Boolean {
                    return false
                }

                override fun onViewClick(view: View) {
                    listener.onPreviewClosed()
                }
            })
        }else if (holder is DynamicShotMediaViewHolder) {
            holder.bind(null, object : ViewClickListener{
                // Selection on the camera cell returns listener.isSelectable(); a tap calls
                // listener.onPageChanged.
                override fun onSelectChanged(isSelected: Boolean): Boolean {
                    return listener.isSelectable()
                }

                override fun onViewClick(view: View) {
                    listener.onPageChanged()
                }
            })
        }else if (holder is DynamicPhotoMediaViewHolder) {
            (holder as BaseDynamicMediaViewHolder<MediaDataItem>).bind(mediaItem, object : ViewClickListener{
                // The cast to BaseDynamicMediaViewHolder<MediaDataItem> lets bind take mediaItem,
                // which the out-projected type would reject; selection returns the listener's
                // answer for this item.
                override fun onSelectChanged(isSelected: Boolean): Boolean {
                    return listener.onItemSelected(mediaItem, isSelected)
                }

                override fun onViewClick(view: View) {
                    // Passes the media index (position minus headers), not the adapter position; a
                    // non-photo item arrives as null through the as? cast.
                    listener.onPhotoPreview(mediaItem as? PhotoMediaItem, toMediaIndex(position))
                }
            })
        }else if (holder is DynamicVideoMediaViewHolder) {
            (holder as BaseDynamicMediaViewHolder<MediaDataItem>).bind(mediaItem, object : ViewClickListener{
                override fun onSelectChanged(isSelected: Boolean): Boolean {
                    return listener.onItemSelected(mediaItem, isSelected)
                }

                override fun onViewClick(view: View) {
                    // The as? cast hands null to onVideoClicked if the item is not a
                    // VideoMediaItem.
                    listener.onVideoClicked((mediaItem as? VideoMediaItem))
                }
            })
        }
    }

    /**
     * 转换列表索引到媒体索引
     * @param index 原始索引
     * @return 调整后的媒体索引
     */
    private fun toMediaIndex(index: Int): Int {
        return index - getHeaderCount()
    }

    /**
     * 创建对应视图类型的ViewHolder
     * @param parent 父ViewGroup
     * @param viewType 视图类型
     * @return 对应类型的ViewHolder实例
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseDynamicMediaViewHolder<MediaDataItem> {
        // Unknown view types get a photo holder; the unchecked casts widen the video and photo
        // holders to the declared return type.
        return when (viewType) {
            ViewType.HEADER -> {
                DynamicSelectMoreMediaViewHolder(parent)
            }

            ViewType.CAMERA -> {
                DynamicShotMediaViewHolder(parent)
            }

            ViewType.VIDEO -> {
                DynamicVideoMediaViewHolder(parent) as BaseDynamicMediaViewHolder<MediaDataItem>
            }

            else -> {
                DynamicPhotoMediaViewHolder(parent) as BaseDynamicMediaViewHolder<MediaDataItem>
            }
        }
    }

    object ViewType {
        const val CAMERA = 1
        const val PHOTO = 2
        const val VIDEO = 3
        const val HEADER = 5
    }

    /**
     * 当ViewHolder附加到窗口时调用
     */
    override fun onViewAttachedToWindow(holder: BaseDynamicMediaViewHolder<out MediaDataItem>) {
        super.onViewAttachedToWindow(holder)
        holder.refreshObservers()
    }

    /**
     * 当ViewHolder从窗口分离时调用
     */
    override fun onViewDetachedFromWindow(holder: BaseDynamicMediaViewHolder<out MediaDataItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    /**
     * 当ViewHolder被回收时调用
     */
    override fun onViewRecycled(holder: BaseDynamicMediaViewHolder<out MediaDataItem>) {
        super.onViewRecycled(holder)
        // Recycling calls the same onViewDetached as detaching, so a holder that is detached and
        // then recycled receives it twice.
        holder.onViewDetached()
    }

    /**
     * 设置新的媒体数据并刷新UI
     * @param newMediaList 新的媒体项目列表
     */
    fun setData(newMediaList: List<MediaDataItem>) {
        this.mediaList = newMediaList
        // No diffing: every visible cell is rebound against the new list.
        notifyDataSetChanged()
    }

    /**
     * 设置选择更多提示
     */
    fun setSelectMore(show: Boolean, @StringRes textRes: Int){
        // Returns early when nothing changed, which skips a full rebind. Otherwise the header
        // count may change and shift all positions, so the whole set is refreshed.
        if (showSelectMore == show && selectMoreTextRes == textRes) return
        showSelectMore = show
        selectMoreTextRes = textRes
        notifyDataSetChanged()
    }
}
