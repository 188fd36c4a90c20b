/*
 * Binds each gift-box rate row in one of five styles, chosen by the item's type. Each style fills
 * a gradient status label, a platform or room caption, a progress caption and a progress bar.
 * bindRealItem sends the row to a private bind method, and every bind method passes its numbers to
 * updateProgressBar. The four lazy colours are resolved from the context on first use and then
 * reused for every row. Holders are recycled across types, so each bind method resets the label's
 * compound drawable, background and progress drawable instead of relying on what a previous
 * binding left.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftBoxExData

import evrizo.EvriZoAdapter

import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.stats2.DensityUtils

class BoxExplosionRateAdapter (private val data: List<LiveGiftBoxExData>, private val context: Context) : EvriZoAdapter<BoxExplosionRateViewHolder>() {

    /**
     * These are lazy, so ContextCompat.getColor runs only when a binder first needs the colour.
     * Type 1 rows use green and blue; the other types use yellow and red.
     */
    private val redColor: Lazy<Int> = lazy {
        ContextCompat.getColor(context, ColorResources.live_color_FF4477)
    }
    private val yellowColor: Lazy<Int> = lazy {
        ContextCompat.getColor(context, ColorResources.live_color_FFD344)
    }
    private val greenColor: Lazy<Int> = lazy {
        ContextCompat.getColor(context, ColorResources.live_color_44FFBE)
    }
    private val blueColor: Lazy<Int> = lazy {
        ContextCompat.getColor(context, ColorResources.live_color_449EFF)
    }

    @SuppressLint("SetTextI18n")
    private fun bindProgressRate(holder: BoxExplosionRateViewHolder, position: Int) {
        // Type 2 rows get a yellow-to-red label with no icon on the plain background, the platform
        // caption and a percentage bar.
        holder.waitOpenTv.text = context.getString(R.string.livecomm_box_rate_wait_open)
        // 渐变色
        holder.waitOpenTv.setGradientColors(yellowColor.value, redColor.value)
        // 水平方向
        holder.waitOpenTv.setHorizontal(true)
        // 未开箱显示的状态，不需要在文字前面温馨box
        holder.waitOpenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        holder.waitOpenTv.setBackgroundResource(DrawableIds.live_bg_box_rate)
        // 更新进度条图
        holder.progressBar.progressDrawable = ContextCompat.getDrawable(context, DrawableIds.live_box_rate_progress_bar)
        // A null progress shows and draws as 0. The bar max is fixed at 100, so progress 35 gives
        // the caption 进度35% and a bar at 35 of 100.
        val progress = data[position].progress ?: 0
        // 显示平台名称
        holder.platformNameTv.setText(context.getString(R.string.livecomm_platform))
        holder.progressTv.text = "进度${progress}%"
        // 赋值给进度条控件
        updateProgressBar(holder.progressBar, progress, 100)
    }

    @SuppressLint("SetTextI18n")
    private fun bindBangRating(holder: BoxExplosionRateViewHolder, position: Int) {
        // Type 3 rows get a solid red label with an icon on the active background, and the same
        // percentage bar as type 2 under a remaining caption.
        holder.waitOpenTv.text = context.getString(R.string.livecomm_bang_rating)
        // 渐变色
        holder.waitOpenTv.setGradientColors(redColor.value, redColor.value)
        // 水平方向
        holder.waitOpenTv.setHorizontal(true)
        val drawable: Drawable? = ContextCompat.getDrawable(context, DrawableIds.livecomm_box_rate)
        // The icon sits to the right of the text with 2 dp of padding. Types 1, 2 and 4 clear it
        // again because a recycled holder may still carry it.
        holder.waitOpenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        holder.waitOpenTv.setCompoundDrawablePadding(
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance, 2
            )
        )
        holder.waitOpenTv.setBackgroundResource(DrawableIds.live_bg_box_rate_has_activite)
        // 更新进度条图
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, DrawableIds.live_box_rate_progress_bar))
        val progress = data[position].progress ?: 0
        // 显示平台名称
        holder.platformNameTv.setText(context.getString(R.string.livecomm_platform))
        holder.progressTv.text = "剩余${progress}%"
        // 赋值给进度条控件
        updateProgressBar(holder.progressBar, progress, 100)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDrawingProgress(holder: BoxExplosionRateViewHolder, position: Int) {
        // Type 4 uses the same label styling as type 2, but the room caption and a draw count
        // taken from curNum and totalNum.
        holder.waitOpenTv.text = context.getString(R.string.livecomm_box_rate_wait_open)
        // 渐变色
        holder.waitOpenTv.setGradientColors(yellowColor.value, redColor.value)
        // 水平方向
        holder.waitOpenTv.setHorizontal(true)
        // 未开箱显示的状态，不需要在文字前面温馨box
        holder.waitOpenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        holder.waitOpenTv.setBackgroundResource(DrawableIds.live_bg_box_rate)
        // 更新进度条图
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, DrawableIds.live_box_rate_progress_bar))
        // curNum是一个可空类型的Int，如果curNum为null，那么curNumValue就会是0
        val curNumValue = data[position].curNum ?: 0
        // 使用同样的方式处理totalNum
        val totalNumValue = data[position].totalNum ?: 0
        // 显示平台名称是直播间
        holder.platformNameTv.setText(context.getString(R.string.livecomm_live_room))
        // For curNum 3 and totalNum 10, the caption asks for 7 more of giftName and the bar fills
        // 3 of 10.
        holder.progressTv.text = "再抽中${totalNumValue - curNumValue}个${data[position].giftName}"
        // 赋值给进度条控件
        updateProgressBar(holder.progressBar, curNumValue, totalNumValue)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRemainingDraws(holder: BoxExplosionRateViewHolder, position: Int) {
        // Type 5 uses the same label styling as type 3, with the room caption and draw counts.
        holder.waitOpenTv.text = context.getString(R.string.livecomm_bang_rating)
        // 渐变色
        holder.waitOpenTv.setGradientColors(redColor.value, redColor.value)
        // 水平方向
        holder.waitOpenTv.setHorizontal(true)
        val drawable: Drawable? = ContextCompat.getDrawable(context, DrawableIds.livecomm_box_rate)
        holder.waitOpenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        holder.waitOpenTv.setCompoundDrawablePadding(
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance, 2
            )
        )
        holder.waitOpenTv.setBackgroundResource(DrawableIds.live_bg_box_rate_has_activite)
        // 更新进度条图
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, DrawableIds.live_box_rate_progress_bar))

        val totalValue = data[position].totalNum ?: 0
        val curValue = data[position].curNum ?: 0
        // Unlike type 4, this bar shows what is left: totalNum 10 and curNum 3 give 剩余7抽 and a bar
        // at 7 of 10, which shrinks as draws accumulate. A null curNum counts as 0, so the whole
        // total shows.
        val remainValue = totalValue.minus(curValue)
        // 显示直播间名称
        holder.platformNameTv.setText(context.getString(R.string.livecomm_live_room))
        holder.progressTv.text = "剩余${remainValue}抽"
        // 赋值给进度条控件
        updateProgressBar(holder.progressBar, remainValue, totalValue)
    }

    /**
     * The max is written before the progress because ProgressBar clamps progress to its current
     * max. Going from max 100 to 500 with progress 300, setting progress first would cut it to
     * 100. The max is written only when it changes. Passing false to setProgress skips the
     * animation, so a recycled row jumps straight to its value.
     */
    private fun updateProgressBar(progressBar: ProgressBar, progress: Int, max: Int) {
        if (progressBar.max != max) {
            progressBar.max = max
        }
        progressBar.setProgress(progress, false)
    }

    @SuppressLint("SetTextI18n")
    private fun bindFirstWin(holder: BoxExplosionRateViewHolder, position: Int) {
        // Type 1 rows get a green-to-blue label with no icon, their own background and progress
        // drawable, and a bar of remaining draws out of the total.
        holder.waitOpenTv.text = context.getString(R.string.livecomm_first_win)
        // 渐变色
        holder.waitOpenTv.setGradientColors(greenColor.value, blueColor.value)
        // 水平方向
        holder.waitOpenTv.setHorizontal(true)
        holder.waitOpenTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        holder.waitOpenTv.setBackgroundResource(DrawableIds.live_bg_first_box_rate)
        // 更新进度条图
        holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, DrawableIds.live_box_first_win_progress_bar))
        val curValue = data[position].curNum ?: 0
        val totalValue = data[position].totalNum ?: 0
        val remainValue = totalValue.minus(curValue)
        // 判断 emptyTips 是否为空或为 null
        if (!TextUtils.isEmpty(data[position].emptyTips)) {
            // 如果 emptyTips 不为空，平台名称位置显示 emptyTips 的内容，并将进度文本置空
            holder.platformNameTv.text = data[position].emptyTips
            holder.progressTv.text = ""
        } else {
            // 如果 emptyTips 为空，使用 strings.xml 中定义的 platform 字符串并显示剩余抽数
            holder.platformNameTv.setText(context.getString(R.string.livecomm_platform))
            holder.progressTv.text = "剩余${remainValue}抽"
        }
        // 赋值给进度条控件
        updateProgressBar(holder.progressBar, remainValue, totalValue)
    }

    override fun bindRealItem(holder: BoxExplosionRateViewHolder, position: Int) {
        // Types outside 1 to 5 reach the empty branch and leave the holder showing whatever an
        // earlier binding put there.
        when (data[position].type) {
            1 -> {
                bindFirstWin(holder, position)
            }
            2 -> {
                bindProgressRate(holder, position)
            }
            3 -> {
                bindBangRating(holder, position)
            }
            4 -> {
                bindDrawingProgress(holder, position)
            }
            5 -> {
                bindRemainingDraws(holder, position)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, realItemType: Int): BoxExplosionRateViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_common_box_rate_item, parent, false)
        return BoxExplosionRateViewHolder(view)
    }

    /**
     * The real item count; EvriZoAdapter works with real counts and real positions, so data is
     * indexed directly by position.
     */
    override fun getRealCount(): Int {
        return data.size
    }

    private companion object
}
