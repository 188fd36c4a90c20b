/*
 * A non-scrolling grid RecyclerView that shows selected report images and videos through
 * ReportSelectImageAdapter and sets its own height so every row is visible. The adapter reports
 * image clicks, add taps and deletions back to this view, which passes them to an optional
 * ImagePreviewCallback. Items are added one at a time with addImage or replaced in bulk with
 * setImageList, and upload progress and failure updates are matched by media ID. Every constructor
 * calls initView, which sets the column count, layout manager and adapter that all the other
 * methods rely on.
 */
package com.obratec.ting.android.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils

class ReportImagePreviewer : RecyclerView, ReportSelectImageAdapter.ImageActionListener {
    private lateinit var mImageAdapter: ReportSelectImageAdapter
    private lateinit var appContext: Context
    private var callback: ImagePreviewCallback? = null
    /**
     * Read by onMeasure, so it must match the span given to the layout manager in initView.
     */
    private var spanCount = 3

    interface ImagePreviewCallback {
        fun onItemClick(position: Int, model: ReportSelectImageAdapter.ImageItem?)
        fun onAddClick()
        fun onItemRemove(position: Int, model: ReportSelectImageAdapter.ImageItem?)
    }

    constructor(context: Context) : super(context) {
        appContext = context.getApplicationContext()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context.getApplicationContext()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        appContext = context.getApplicationContext()
        initView()
    }

    private fun initView() {
        spanCount = if (DensityUtils.isLargeScreen(getContext().getApplicationContext())) 5 else 3
        // With vertical scrolling turned off, all rows have to fit the height set in onMeasure.
        setLayoutManager(object : GridLayoutManager(getContext(), spanCount) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        mImageAdapter = ReportSelectImageAdapter(appContext, this)
        setAdapter(mImageAdapter)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    fun addImage(mediaId: String?, displayPath: String?, isVideo: Boolean) {
        // Entries with a null or empty display path are skipped; a null mediaId is still accepted.
        if (displayPath.isNullOrEmpty()) return
        mImageAdapter.addMedia(mediaId, displayPath, isVideo)
        mImageAdapter.notifyDataSetChanged()
    }

    fun setImageFailed(mediaId: String?, failed: Boolean) {
        mImageAdapter.setUploadFailed(mediaId, failed)
    }

    fun updateProgress(mediaId: String?, progress: Int) {
        mImageAdapter.updateProgress(mediaId, progress)
    }

    /**
     * If no callback has been set, the event is dropped.
     */
    override fun onImageClick(position: Int, model: ReportSelectImageAdapter.ImageItem?) {
        if (callback != null) {
            callback!!.onItemClick(position, model)
        }
    }

    override fun onAddClick() {
        if (callback != null) {
            callback!!.onAddClick()
        }
    }

    override fun onImageDeleted(position: Int, model: ReportSelectImageAdapter.ImageItem?) {
        if (callback != null) {
            callback!!.onItemRemove(position, model)
        }
    }

    fun getImageCount(): Int {
        return mImageAdapter.getPaths().size
    }

    fun getPaths(): List<String> {
        return mImageAdapter.getPaths()
    }

    // 不可滚动，按行数撑开高度以显示全部图片
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val width: Int = getMeasuredWidth()
        // Cells are treated as square, and the incoming height spec is ignored. For example, width
        // 300 with no padding and 3 columns gives 100 px cells; 4 items give (4-1)/3+1 = 2 rows,
        // so 200 px; 0 items still give 1 row, so 100 px.
        val itemSize: Int = (width - getPaddingLeft() - getPaddingRight()) / spanCount
        val rowCount: Int = (Math.max(mImageAdapter.getItemCount(), 1) - 1) / spanCount + 1
        val height: Int = itemSize * rowCount
        setMeasuredDimension(width, height)
    }

    fun setCallback(callback: ImagePreviewCallback?) {
        this.callback = callback
    }

    fun setImageList(paths: MutableList<String>) {
        // An empty list leaves the current items unchanged.
        if (paths.isEmpty()) return

        // Null or empty entries are removed from the caller's list itself, not from a copy.
        val iterator = paths.iterator()
        while (iterator.hasNext()) {
            val path = iterator.next()
            if (path.isNullOrEmpty()) {
                iterator.remove()
            }
        }

        // If every entry was empty, the existing items are also kept.
        if (paths.isEmpty()) return

        // Clearing first makes this a replacement rather than an append.
        mImageAdapter.clearItems()
        for (path in paths) {
            mImageAdapter.addPath(path)
        }
        mImageAdapter.notifyDataSetChanged()
    }
}
