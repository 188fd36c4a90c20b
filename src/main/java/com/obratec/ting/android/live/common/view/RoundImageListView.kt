package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils

/**
 * Horizontal list of rounded image items
 * Dynamically loads list data, at most 5 items, with an optional add button
 */
class RoundImageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Max item count
    private var maxCount: Int = 5

    // Item size (width/height)
    private var itemSize: Int = DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)

    // Spacing between items
    private var itemSpacing: Int = DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)

    // Corner radius (default 6.5dp)
    private var cornerRadius: Int = DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 6.5f).toInt()

    // Add button Drawable
    @DrawableRes
    private var addButtonDrawable: Int = -1

    // Selected state border color (default white)
    private var selectedBorderColor: Int = -1

    // Selected state border width (default 2dp)
    private var selectedBorderWidth: Int = DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)

    // Currently selected index
    private var selectedIndex: Int = -1

    // Displayed image URLs
    private var imageUrls: List<String> = emptyList()

    // Item click listener: (index, imageUrl), index=-1 represents the "+" add button
    private var itemClickListener: Function2<Int, String, Unit>? = null

    // Each item corresponds to a View
    private val itemViews: MutableList<View> = arrayListOf()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageListView)
            // The XML value is capped at 5 but has no lower bound. A negative count makes
            // images.take() throw in setImageList, and 0 shows no items.
            maxCount = ta.getInt(
                R.styleable.RoundImageListView_rimg_maxCount, 5
            ).coerceAtMost(5)
            itemSize = ta.getDimensionPixelSize(
                R.styleable.RoundImageListView_rimg_itemSize,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)
            )
            itemSpacing = ta.getDimensionPixelSize(
                R.styleable.RoundImageListView_rimg_itemSpacing,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
            )
            cornerRadius = ta.getDimensionPixelSize(
                R.styleable.RoundImageListView_rimg_cornerRadius,
                DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 6.5f).toInt()
            )
            // The default of -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            selectedBorderColor = ta.getColor(
                R.styleable.RoundImageListView_rimg_selectedBorderColor,
                -1
            )
            selectedBorderWidth = ta.getDimensionPixelSize(
                R.styleable.RoundImageListView_rimg_selectedBorderWidth,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)
            )
            ta.recycle()
        }
    }

    /**
    * Create add button ImageView
    * @return add button ImageView
    */
    private fun createAddButton(): ImageView {
        return ImageView(context).apply {
            // The add button always follows at least one image, so it always gets the start
            // margin.
            layoutParams = LayoutParams(itemSize, itemSize).apply {
                marginStart = itemSpacing
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setBackgroundResource(R.drawable.livecomm_bg_add_photo)
            // Only called when addButtonDrawable is not -1, so -1 never reaches setImageResource.
            setImageResource(addButtonDrawable)
            setOnClickListener {
                // Index -1 with an empty URL tells the listener the add button was tapped.
                itemClickListener?.invoke(-1, "")
            }
        }
    }

    /**
     * Create image item ImageView，supports click selection and border highlight
    * @param position Index in the image list
    * @return Image item ImageView
    */
    private fun createItemView(position: Int): RoundImageView {
        val imageUrl = imageUrls[position]
        return RoundImageView(context).apply {
            // Size, spacing, radius and border width are read when the view is built. Later setter
            // calls only take effect after the next setImageList.
            layoutParams = LayoutParams(itemSize, itemSize).apply {
                // The first element has no start margin
                if (position > 0) {
                    marginStart = itemSpacing
                }
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(this@RoundImageListView.cornerRadius)
            ImageManager.getInstance(context).displayImageDefault(this, imageUrl, -1)
            setOnClickListener {
                // The index is looked up at click time rather than captured. A view from an older
                // list is gone from itemViews, gets -1 and is ignored. The URL, however, is the
                // one captured at creation.
                val clickIndex = itemViews.indexOf(this)
                if (clickIndex >= 0) {
                    setSelectedIndex(clickIndex)
                    itemClickListener?.invoke(clickIndex, imageUrl)
                }
            }
        }.also {
            it.setBorderWidth(selectedBorderWidth)
        }
    }

    /** Refresh the border display of all items，highlight the selected item */
    private fun refreshSelectionBorders() {
        for (i in itemViews.indices) {
            val view = itemViews[i]
            if (view is RoundImageView) {
                // Only RoundImageView items get a border, so the add button is never
                // highlighted even if it is selected.
                view.setBorderColor(if (i == selectedIndex) selectedBorderColor else Color.TRANSPARENT)
            }
        }
    }

    /**
     * Set the list data
     * If the number of images exceeds maxCount, only the first maxCount items are displayed
     *
     * @param images List of image URL strings
     */
    fun setImageList(images: List<String>, addEmptyView: Boolean) {
        Logger.d(TAG,"setImageList: count=${images.size}")

        // selectedIndex is not reset here or below. It carries over to the next list and may now
        // point at a different item or at the add button.
        if (images.isEmpty()) {
            removeAllViews()
            itemViews.clear()
            imageUrls = emptyList()
            return
        }

        // With 7 images and maxCount 5, only the first 5 URLs are kept and shown.
        var displayCount = images.size.coerceAtMost(maxCount)
        imageUrls = images.take(displayCount)

        removeAllViews()
        itemViews.clear()
        for (i in 0 until displayCount) {
            val item = createItemView(i)
            itemViews.add(item)
            addView(item)
        }

        // The button appears only when below maxCount, a drawable was set and the caller asks for
        // it. It is added to itemViews, so itemCount and the valid selection range include it.
        if (displayCount in 1 until maxCount && addButtonDrawable != -1 && addEmptyView) {
            val addButton = createAddButton()
            itemViews.add(addButton)
            addView(addButton)
        }
        // Re-calculate the border of each item by index
        refreshSelectionBorders()
    }

    /** Get the current number of items (images plus the add button, if shown) */
    val itemCount: Int get() = itemViews.size

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is dropped on detach. It must be set again if the view is re-attached.
        itemClickListener = null
    }

    fun setOnItemClickListener(listener: Function2<Int, String, Unit>) {
        itemClickListener = listener
    }

    /**
     * Set the add button drawableresources
     * @param resId drawableresources ID
     */
    fun setAddButtonDrawable(@DrawableRes resId: Int) {
        addButtonDrawable = resId
    }

    /**
     * Set corner radius size
     * @param radiusDp radius size（DPvalue）
     */
    fun setCornerRadiusDp(radiusDp: Float) {
        cornerRadius = DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, radiusDp).toInt()
    }

    /**
     * Set item size
     * @param sizeDp size（DPvalue）
     */
    fun setItemSizeDp(sizeDp: Int) {
        itemSize = DensityUtils.dpToPx(BaseApplication.mAppInstance, sizeDp.toFloat())
    }

    /**
     * Set list spacing
     * @param spacingDp spacing（DPvalue）
     */
    fun setItemSpacingDp(spacingDp: Int) {
        itemSpacing = DensityUtils.dpToPx(BaseApplication.mAppInstance, spacingDp.toFloat())
    }

    fun setSelectedIndex(index: Int) {
        // -1 is accepted and clears the selection. Any other out-of-range value is ignored, which
        // leaves the current selection unchanged.
        if (index < -1 || index >= itemViews.size) {
            Logger.d(TAG, "setSelectedIndex: index=$index out of range, itemCount=${itemViews.size}")
            return
        }
        // This skips redundant border refreshes when the same item is tapped again.
        if (selectedIndex == index) return
        Logger.d(TAG, "setSelectedIndex: $selectedIndex -> $index")
        selectedIndex = index
        refreshSelectionBorders()
    }

    fun getSelectedIndex(): Int = selectedIndex

    /**
     * Set border color for selected state
     * @param color Color value Int
     */
    fun setSelectedBorderColor(color: Int) {
        selectedBorderColor = color
        // Existing items are repainted immediately. Width changes, by contrast, need a rebuild.
        refreshSelectionBorders()
    }

    /**
     * Set border width for selected state
     * @param widthDp Border width (DP)
     */
    fun setSelectedBorderWidthDp(widthDp: Int) {
        selectedBorderWidth =
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                widthDp.toFloat()
            )
    }

    companion object {
        private const val TAG = "RoundImageListView"
    }
}
