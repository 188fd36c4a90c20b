/*
 * Shows a centered notice with an optional title, an optional description and one button that only
 * dismisses it. setContent stores the text and init reads it once, so setContent must be called
 * before the views are built.
 */
package com.obratec.ting.android.live.host.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.live.res.ViewIds
import app.resource.StyleIds as LiveStyleIds
import app.stats2.DensityUtils
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.host.R

/**
 * 官播间通知类型Dialog
 * @property title String
 * @property desc String
 */
class OfficialNoticeDialog :
    LiveBaseDialogFragment() {
    private val titleView: TextView by lazy { findViewById(ViewIds.live_tv_official_title) as TextView }
    private val descView: TextView by lazy { findViewById(ViewIds.live_tv_official_desc) as TextView }
    private val buttonView: TextView by lazy { findViewById(ViewIds.live_tv_official_btn) as TextView }
    private var title = ""
    private var desc = ""
    override fun getCustomLayoutParams(): DialogParams? {
        val params = DialogParams()
        params.style = LiveStyleIds.LiveCommonTransparentDimDialog//设置默认的样式（无背景）
        params.animations = StyleIds.host_popup_window_from_bottom_animation //设置进场动画
        params.gravity = Gravity.CENTER//设置popupWindow显示位置
        // 80% of the screen width; for example, a 1080px screen gives (1080 * 0.8).toInt() =
        // 864px.
        params.width = (DensityUtils.getScreenWidth(context) * 0.8).toInt()//设置popupWindow显示宽度
        params.cancelOnTouchOutside = false//点击外部时dialog不消失
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_dialog_official_notice_host
    }

    override fun init() {
        buttonView.setOnClickListener {
            handleButtonClick(it)
        }

        // An empty title or description sets its view to GONE, so the layout closes the gap
        // instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        if (TextUtils.isEmpty(desc)) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = desc
        }
    }

    override fun load() {
    }

    /**
     * The button has no listener hook; a click only dismisses the notice.
     */
    private fun handleButtonClick(it: View) {
        dismissAllowingStateLoss()
    }

    fun setContent(title: String, desc: String){
        this.title = title
        this.desc = desc
    }
}
