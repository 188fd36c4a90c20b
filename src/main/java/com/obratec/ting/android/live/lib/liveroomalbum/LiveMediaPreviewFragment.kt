/*
 * Shows a list of photos and videos full screen in a dialog, one per ViewPager page, with a close
 * button, a position label and either a save or a delete button. The entries are turned into
 * RoomAlbumMediaInfo for PhotoVideoPagerAdapter, and videos with a blank thumbnail are dropped, so
 * the adapter can hold fewer items than mediaList. currentIndex is the adapter position that page
 * changes, deletes and the save button all read. init wires the views and listeners, and load
 * builds the adapter. A posted call then jumps to the requested page and starts its video.
 */
package com.obratec.ting.android.live.lib.liveroomalbum

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.live.model.MediaType2
import app.resources2.StyleIds
import app.resources2.ViewIds
import com.obratec.ting.android.host.view.other.NoScrollViewPager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumMediaInfo
import com.obratec.ting.android.live.lib.liveroomalbum.bean.RoomAlbumOwnerInfo
import live.room.media.ImageSaver
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import text.StringUtils

/**
 * Callers get instances only through the companion, which also shows the dialog. mediaList is the
 * caller's own list and is changed in place on delete. canDelete decides which of the save and
 * delete buttons is offered.
 */
class LiveMediaPreviewFragment private constructor(private val mediaList: MutableList<MediaPreviewData>, private val targetIndex: Int, private val listener: InteractListener?, private val canDelete: Boolean, private val videoMute: Boolean?, private val videoLoop: Boolean) : LiveBaseDialogFragment(), PhotoVideoPagerAdapter.ViewStatusListener {
    /**
     * Callback to the host. onMediaDeleted receives the URL of each removed item, and onDismissed
     * has an empty default so implementers may skip it.
     */
    interface InteractListener {
        fun onMediaDeleted(mediaUrl: String)

        fun onDismissed() {}
    }

    private var viewPager: NoScrollViewPager? = null
    private var adapter: PhotoVideoPagerAdapter? = null
    private var indexText: TextView? = null
    private var closeBtn: ImageView? = null
    private var deleteBtn: ImageView? = null
    private var saveBtn: ImageView? = null
    private var topBgView: View? = null

    /**
     * Adapter position of the visible page. It starts at the requested index and is moved by page
     * selection and by deletes.
     */
    private var currentIndex = targetIndex

    @SuppressLint("SetTextI18n")
    private fun updateSaveButton() {
        updateIndexText(this.currentIndex)
        val mediaInfo = adapter?.getOwnerInfo()?.mediaList?.getOrNull(currentIndex)
        saveBtn?.showOrGone(mediaInfo?.mediaType != MediaType2.VIDEO && !canDelete)
    }

    @SuppressLint("SetTextI18n")
    private fun updateIndexText(position: Int) {
        // The label is hidden for zero or one entry; for position 2 with 5 entries it reads "3/5".
        val hasMultiple = mediaList.size > 1
        indexText?.showOrGone(hasMultiple)
        if (hasMultiple) {
            indexText?.text = "${position + 1}/${this.mediaList.size}"
        }
    }

    /**
     * Runs for every page selection and from restorePosition. An out-of-range index yields null
     * media info, which leaves the save button visible unless deleting is on. The adapter is then
     * told the new page.
     */
    private fun setCurrentPosition(position: Int) {
        this.currentIndex = position
        updateIndexText(this@LiveMediaPreviewFragment.currentIndex)
        val mediaInfo = adapter?.getOwnerInfo()?.mediaList?.let {
            if (currentIndex >= 0 && currentIndex < it.size) {
                it.getOrNull(currentIndex)
            } else null
        }
        saveBtn?.showOrGone(mediaInfo?.mediaType != MediaType2.VIDEO && !canDelete)
        adapter?.onPageSelected(position)
    }

    /**
     * Pushes a view down by extraMargin and grows it by extraHeight. Views whose params are not
     * RelativeLayout.LayoutParams are left unchanged. Because the values are added to the existing
     * ones, each call shifts the view again.
     */
    private fun applyStatusBarMargin(view: View?, extraMargin: Int, extraHeight: Int) {
        view ?: return
        val params = view.layoutParams as? RelativeLayout.LayoutParams ?: return
        params.topMargin += extraMargin
        if (extraHeight > 0) {
            params.height += extraHeight
        }
        view.layoutParams = params
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the system defines
     * none.
     */
    private val statusBarHeight: Int
        get() {
            val resId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
        }

    private fun applyLayout() {
        closeBtn = findViewById(ViewIds.live_biz_photo_album_close) as ImageView
        deleteBtn = findViewById(ViewIds.live_biz_photo_album_delete) as ImageView
        saveBtn = findViewById(ViewIds.live_biz_photo_album_save) as ImageView
        indexText = findViewById(ViewIds.live_biz_photo_index) as TextView
        topBgView = findViewById(ViewIds.live_album_top_bg)

        // The controls move below the status bar, and the top background grows by the same height
        // so it still sits behind them. This is needed because the window is laid out with
        // FLAG_LAYOUT_NO_LIMITS.
        val statusBarH = statusBarHeight
        applyStatusBarMargin(closeBtn, statusBarH, 0)
        applyStatusBarMargin(deleteBtn, statusBarH, 0)
        applyStatusBarMargin(saveBtn, statusBarH, 0)
        applyStatusBarMargin(indexText, statusBarH, 0)
        applyStatusBarMargin(topBgView, 0, statusBarH)

        indexText?.showOrGone(mediaList.size > 1)
        // Only one of save and delete is made available, chosen by canDelete.
        if (canDelete) {
            saveBtn.showOrGone(false)
        } else {
            deleteBtn.showOrGone(false)
        }

        // 初始设置保存按钮可见性
        if (targetIndex == 0) {
            // If adapter is still null here, mediaInfo is null and the save button stays visible
            // unless deleting is on.
            this.currentIndex = 0
            updateIndexText(this@LiveMediaPreviewFragment.currentIndex)
            val mediaInfo = adapter?.getOwnerInfo()?.mediaList?.let {
                if (currentIndex >= 0 && currentIndex < it.size) it.getOrNull(currentIndex) else null
            }
            saveBtn?.showOrGone(mediaInfo?.mediaType != MediaType2.VIDEO && !canDelete)
        }

        closeBtn?.setOnClickListener { view ->
            onCloseClicked(view)
        }
        deleteBtn?.setOnClickListener {
            view -> onDeleteClicked(view)
        }
        saveBtn?.setOnClickListener {
            view -> onSaveClicked(view)
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                setCurrentPosition(position)
            }
            // Playback starts only once a swipe settles, not while the page is being dragged.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    adapter?.playCurrentVideo()
                }
            }
        })
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onDeleteClicked(view: View) {
        // Removes the item from the adapter first. The returned item supplies the URL that is
        // reported to the listener below.
        val deletedItem = adapter?.removeItem(currentIndex)

        // removeItem works in adapter positions, so the matching mediaList entry is found by
        // repeating the thumbnail filter from setupAdapter. With [photo, video without thumbnail,
        // photo] and currentIndex 1, the kept indices are [0, 2], and entry 2 is removed.
        val listIndex = mediaList.indices.filter {
            !(mediaList[it].mediaType == MediaType2.VIDEO && StringUtils.isBlank(mediaList[it].mediaThumbUrl))
        }.getOrNull(currentIndex)
        if (listIndex != null) {
            mediaList.removeAt(listIndex)
        }

        // After a removal, the same index shows the next item. If the last item was removed, the
        // index equals the new count and steps back by one: deleting position 2 of 3 leaves a
        // count of 2 and moves to position 1.
        if (currentIndex >= 0 && currentIndex < (adapter?.count ?: 0)) {
            viewPager?.setCurrentItem(currentIndex, true)
            updateSaveButton()
        } else if (currentIndex == (adapter?.count ?: 0)) {
            if (currentIndex - 1 >= 0) {
                currentIndex--
                viewPager?.setCurrentItem(currentIndex, true)
                updateSaveButton()
            }
        }

        if (deletedItem != null) {
            listener?.onMediaDeleted(deletedItem.mediaUrl)
        }

        // Deleting the only remaining item closes the dialog.
        if ((adapter?.count ?: 0) == 0) {
            dismiss()
        }
    }

    private fun onSaveClicked(view: View) {
        var mediaUrl: String? = null
        // Saves the URL of the current adapter item. An out-of-range index saves nothing.
        adapter?.getOwnerInfo()?.mediaList?.let {
            if (currentIndex >= 0 && currentIndex < it.size)
                mediaUrl = it.getOrNull(currentIndex)?.mediaUrl
        }
        mediaUrl?.let {
            ImageSaver.getInstance().saveImage(it)
        }
    }


    private fun setupAdapter() {
        // Videos with a blank thumbnail are dropped here, so adapter positions differ from
        // mediaList positions once such an entry precedes the current one.
        val mediaInfoList = mediaList
            .mapNotNull { data ->
                if (data.mediaType == MediaType2.VIDEO && StringUtils.isBlank(data.mediaThumbUrl))
                    null
                else
                    RoomAlbumMediaInfo(
                        mediaType = data.mediaType,
                        mediaUrl = data.mediaUrl,
                        mediaThumbUrl = data.mediaThumbUrl)
            }
            .toMutableList()

        val ownerInfo = RoomAlbumOwnerInfo(mediaList = mediaInfoList)

        adapter = PhotoVideoPagerAdapter(context, this).apply {
            setOwnerInfo(ownerInfo)
            setInteractionEnabled(true)
            // Mute comes from the caller, otherwise from the value stored in globalVideoMute,
            // otherwise true.
            setMuteAndLoop(videoMute ?: globalVideoMute ?: true, videoLoop)
            setItemListener(object : PhotoVideoPagerAdapter.MediaItemListener {
                // Tapping a photo closes the preview.
                override fun onItemPhotoClicked() {
                    dismiss()
                }

                override fun onItemVideoSelected(mediaInfo: RoomAlbumMediaInfo?) {
                }
            })
        }


        viewPager?.adapter = adapter

        val totalCount = adapter?.count ?: 0
        // Clamps the requested index to the adapter's range. targetIndex 7 with 4 items gives 3,
        // and an empty adapter gives 0, which restorePosition then ignores.
        val safePosition = if (totalCount > 0) targetIndex.coerceIn(0, totalCount - 1) else 0
        // 确保每次调用这个方法时，都强制重置到传入的position
        viewPager?.post {
            // Posting runs the jump on a later pass of the main loop, after the adapter has been
            // attached to the pager.
            restorePosition(safePosition, totalCount)
        }
    }

    /**
     * Jumps without animation, then syncs the label, save button and adapter selection through
     * setCurrentPosition and starts the current video. Out-of-range positions do nothing.
     */
    private fun restorePosition(position: Int, totalCount: Int) {
        if (position < 0 || position >= totalCount) return
        viewPager?.setCurrentItem(position, false)
        setCurrentPosition(position)
        adapter?.playCurrentVideo()
    }

    /**
     * Called by the adapter when its controls hide. Every overlay control is hidden.
     */
    override fun onControlsHidden() {
        ViewUtils.hideViews(closeBtn, indexText, deleteBtn, saveBtn, topBgView)
    }

    /**
     * Shows the controls again and re-applies the same visibility rules as applyLayout and
     * setCurrentPosition.
     */
    override fun onControlsShown() {
        ViewUtils.showViews(closeBtn, topBgView)
        indexText?.showOrGone(mediaList.size > 1)
        adapter?.getOwnerInfo()?.mediaList?.let {
            // No bounds check here; this relies on getOrNull to return null when currentIndex
            // is out of range.
            it.getOrNull(currentIndex)
        }.also {
            saveBtn?.showOrGone(it?.mediaType != MediaType2.VIDEO && !canDelete)
        }
        deleteBtn?.showOrGone(canDelete)
    }

    /**
     * A full-height window that may extend under the status bar, which is why applyLayout offsets
     * the top controls.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams = super.getCustomLayoutParams().apply {
        height = ViewGroup.LayoutParams.MATCH_PARENT
        windowFlags.put(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        style = StyleIds.full_screen_dialog
    }

    override fun getLayoutId() = R.layout.livebiz_layout_media_preview

    override fun init() {
        // viewPager must be found before applyLayout runs, because applyLayout attaches the page
        // listener to it.
        this.viewPager = findViewById(ViewIds.live_biz_album_photo_vp) as? NoScrollViewPager

        applyLayout()
    }

    override fun load() {
        // Builds the adapter and attaches it to the pager.
        setupAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter's players when the view is destroyed.
        adapter?.stopAndRelease()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports every dismissal to the listener, whether it came from close, a photo tap or
        // deleting the last item.
        listener?.onDismissed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses any playing video when the fragment is paused.
        this.adapter?.pauseIfPlaying()
    }

    companion object{
        /**
         * 全屏预览指定媒体列表
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(fragmentManager: FragmentManager, mediaData: MutableList<MediaPreviewData>, targetIndex: Int): LiveMediaPreviewFragment {
            // Uses the defaults: no delete, no listener, mute taken from the global value, and
            // looping on.
            return createAndShow(fragmentManager, mediaData, targetIndex)
        }

        @JvmStatic
        @JvmOverloads
        fun newInstanceWithListener(fragmentManager: FragmentManager, mediaData: MutableList<MediaPreviewData>, targetIndex: Int, canDelete: Boolean, listener: InteractListener?): LiveMediaPreviewFragment {
            return createAndShow(fragmentManager, mediaData, targetIndex, canDelete, listener)
        }

        @JvmStatic
        @JvmOverloads
        fun createAndShow(
            fragmentManager: FragmentManager,
            mediaData: MutableList<MediaPreviewData>,
            targetIndex: Int = 0,
            canDelete: Boolean = false,
            interactListener: InteractListener? = null,
            videoMute: Boolean? = null,
            videoLoop: Boolean = true,
        ): LiveMediaPreviewFragment {
            val fragment = LiveMediaPreviewFragment(mediaData, targetIndex, interactListener, canDelete, videoMute, videoLoop)
            // show is called under a fixed tag before the fragment is returned.
            fragment.show(fragmentManager, "LiveMediaPreviewFragment")
            return fragment
        }

        /**
         * 记录每次进入房间视频播放状态，进入房间之后，再全局点击视频默认上一次点击的状态,默认true
         */
        var globalVideoMute : Boolean? = null
    }
}
