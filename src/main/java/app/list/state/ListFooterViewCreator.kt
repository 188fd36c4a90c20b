/*
 * Builds the list footer as one centered gray TextView that is full width, 70dp tall and 13sp.
 * Every state method reuses the holder's item view and only changes its text. The loading and
 * refreshing states share one message, and the end and no-more states share another.
 */
package app.list.state

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder

class ListFooterViewCreator : BaseFooterViewCreator() {
    override fun createTextView(parent: ViewGroup): View {
        val v = TextView(parent.context)
        v.textSize = 13f
        v.gravity = Gravity.CENTER_HORIZONTAL
        v.setTextColor(Color.parseColor("#666666"))
        // The 70dp height is converted to pixels with the application instance.
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 70f)
        )
        return v
    }

    override fun loadingView(holder: BaseViewHolder): View {
        // The cast expects the holder's itemView to be the TextView made by createTextView; any
        // other view type throws ClassCastException.
        val tv = holder.itemView as TextView
        tv.text = "正在努力获取中..."
        return tv
    }

    override fun endView(holder: BaseViewHolder): View {
        val tv = holder.itemView as TextView
        tv.text = "已经到底了~"
        return tv
    }

    override fun noMoreView(holder: BaseViewHolder): View {
        val tv = holder.itemView as TextView
        tv.text = "已经到底了~"
        return tv
    }

    override fun refreshingView(holder: BaseViewHolder): View {
        val tv = holder.itemView as TextView
        tv.text = "正在努力获取中..."
        return tv
    }
}
