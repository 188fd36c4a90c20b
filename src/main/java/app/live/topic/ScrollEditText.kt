/*
 * Extension that checks whether a LiveScrollEditText still has vertical room to scroll, using its
 * scroll offset and the text layout height minus the visible content height.
 */
package app.live.topic

import com.obratec.ting.android.live.lib.livetopic.view.LiveScrollEditText

/**
 * 判断EditText是否可以滑动（内容是否超出可视区域）
 * @param isDown 是否向下滑动
 * @return 是否可以继续滑动
 */
public fun LiveScrollEditText.canVerticalScroll(isDown: Boolean): Boolean {
    val scrollY: Int = this.scrollY
    // For example, layout 500, view 300 and paddings 10 and 10 give 500 - 280 = 220; content
    // shorter than the view gives a negative range.
    val scrollRange: Int = (this.layout.height - (this.height - this.compoundPaddingTop - this.compoundPaddingBottom))
    if (scrollRange == 0) {
        return false
    }
    // Any positive scrollY returns true; at scrollY 0 with range 220 the result is just isDown,
    // and a negative range gives false.
    return scrollY > 0 || (scrollY > 0 || isDown) && scrollY < scrollRange - 1
}
