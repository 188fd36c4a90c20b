/*
 * Draws one row of the result list: a small leading icon, an 8dp gap, and a text that fills the
 * remaining width and wraps. bindContent sets the icon's size, top offset and image from
 * ItemStyle. The constructor defaults equal the NORMAL look, so an unbound row already shows a 6dp
 * icon.
 */
package com.obratec.ting.android.login.view.delete

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import host.resources.DrawableRes2
import app.stats2.DensityUtils

class DeleteAccountResultContentItemView  @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
  ): LinearLayout(context, attrs, defStyle) {

  /** icon */
  private val icon = ImageView(context).apply {
    // Same size and 7dp top margin as the NORMAL branch of bindContent, so the row looks identical
    // before and after a NORMAL bind.
    layoutParams = LayoutParams(
      DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
      DensityUtils.dp2px(BaseApplication.mAppInstance, 6f)
    ).apply {
      setMargins(0, DensityUtils.dp2px(BaseApplication.mAppInstance, 7f), 0, 0)
    }
    setImageResource(DrawableRes2.login_ic_delete_account_result_content_item_normal)
  }

  /** item 和 icon 距离 */
  private val spacer = Space(context).apply {
    layoutParams = LayoutParams(DensityUtils.dp2px(BaseApplication.mAppInstance, 8f), LayoutParams.WRAP_CONTENT)
  }

  /** 内容 */
  private val contentText = TextView(context).apply {
    // Width 0 with weight 1 gives the text all space right of the icon and spacer, so long entries
    // wrap instead of overflowing.
    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
      weight = 1F
    }
    setTextSize(14F)
    setTextColor(Color.parseColor("#393942"))
  }

  init {
    // A horizontal LinearLayout top-aligns children by default, so the icon's top margin alone
    // sets its vertical offset against the text.
    orientation = HORIZONTAL

    addView(icon)
    addView(spacer)
    addView(contentText)
  }

  /**
   * Replaces the icon's layout params on each call instead of editing them, so rebinding with
   * another style fully resets size and margin; the object stays a LinearLayout.LayoutParams
   * despite the cast.
   */
  fun bindContent(style: ItemStyle, content: String) {
    when(style) {
      ItemStyle.NORMAL -> {
        icon.layoutParams = (LayoutParams(
          DensityUtils.dp2px(BaseApplication.mAppInstance, 6f),
          DensityUtils.dp2px(BaseApplication.mAppInstance, 6f)
        ) as MarginLayoutParams).apply {
          setMargins(0, DensityUtils.dp2px(BaseApplication.mAppInstance, 7f), 0, 0)
        }
        icon.setImageResource(DrawableRes2.login_ic_delete_account_result_content_item_normal)
      }
      ItemStyle.WARNING -> {
        // WARNING swaps in a 16dp warning icon with only a 2dp top margin.
        icon.layoutParams = (LayoutParams(
          DensityUtils.dp2px(BaseApplication.mAppInstance, 16f),
          DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
        ) as MarginLayoutParams).apply {
          setMargins(0, DensityUtils.dp2px(BaseApplication.mAppInstance, 2f), 0, 0)
        }
        icon.setImageResource(DrawableRes2.login_ic_delete_account_warning)
      }
    }
    contentText.text = content
  }

  /** 显示形式，设置不同样式 */
  enum class ItemStyle {
    NORMAL, WARNING
  }
}
