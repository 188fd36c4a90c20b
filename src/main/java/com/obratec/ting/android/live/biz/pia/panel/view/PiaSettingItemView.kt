/*
 * A tile for a setting option whose look is chosen from three flags: normal item, selectable and
 * selected. updateItem changes any subset of the flags and the label, then restyles;
 * toggleSelected flips selection only for selectable tiles. Normal or selectable tiles switch
 * between the normal and selected backgrounds with dark or white text, while other tiles show only
 * the main background, swapping its drawable, with white text.
 */
package com.obratec.ting.android.live.biz.pia.panel.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import app.ids.DrawableResources
import app.ids.LiveViewIds

class PiaSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mainBg: ImageView? = null
    private var normalBg: ImageView? = null
    private var selectedBg: ImageView? = null
    private var nameView: TextView? = null

    private var selectable = false
    private var selected = false
    private var normalItem = true
    /**
     * Kept alongside the TextView so getItemName returns the last label set, even before layout.
     */
    private var itemName: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.live_biz_item_pia_setting, this, true)
        // Each instance gets its own generated id, so several tiles in one parent do not share an
        // id.
        id= ViewCompat.generateViewId()

        mainBg = findViewById(LiveViewIds.live_biz_pia_setting_item_main_bg)
        normalBg = findViewById(LiveViewIds.live_biz_pia_setting_item_normal_bg)
        selectedBg = findViewById(LiveViewIds.live_biz_pia_setting_item_selected_bg)
        nameView = findViewById(LiveViewIds.live_biz_pia_setting_item_name)
    }


    private fun applySelectedStyle() {
        mainBg?.invisible()
        normalBg?.invisible()
        selectedBg?.showView()
        nameView?.setTextColor(Color.parseColor("#FFFFFF"))
    }

    private fun applyNormalStyle() {
        mainBg?.invisible()
        normalBg?.showView()
        selectedBg?.invisible()
        nameView?.setTextColor(Color.parseColor("#333330"))
    }

    private fun refreshStyle() {
        // Example: normalItem=false, selectable=false, selected=true hides both overlay
        // backgrounds and shows the main background with the selected drawable.
        if(normalItem || selectable){
            if(selected){
                applySelectedStyle()
            }else{
                applyNormalStyle()
            }
        }else{
            normalBg?.invisible()
            selectedBg?.invisible()
            if(selected){
                mainBg?.setImageResource(DrawableResources.live_biz_bg_pia_setting_item_main_selected)
            }else{
                mainBg?.setImageResource(DrawableResources.live_biz_bg_pia_setting_item_main_normal)
            }
            nameView?.setTextColor(Color.parseColor("#FFFFFF"))
            mainBg?.showView()
        }

    }

    private fun setText(text: String){
        itemName=text
        nameView?.text=text
    }

    fun isItemSelected(): Boolean {
        return selected
    }

    fun toggleSelected(){
        // A tile that is not selectable ignores toggles, even if updateItem marked it selected.
        if(!selectable) return
        selected = !selected
        refreshStyle()
    }

    /**
     * A null argument leaves that field unchanged, and refreshStyle runs every time, so
     * updateItem() with no arguments just re-applies the current style.
     */
    fun updateItem(desc:String? = null,
                    isNormalItem: Boolean? = null,
                    isSelectable: Boolean? = null,
                    isSelected: Boolean?= null){
        desc?.let { setText(it) }
        isNormalItem?.let { normalItem=it }
        isSelectable?.let { selectable=it }
        isSelected?.let { selected=it }
        refreshStyle()
    }

    fun getItemName(): String {
        return itemName
    }

}
