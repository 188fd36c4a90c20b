/*
 * A faint, centred white TextView that shows a remark vertically, one character per line, with
 * "AI" kept together on one line. showRemark formats and shows the text, hideRemark clears and
 * hides it, and the visible flag records which of the two ran last.
 */
package com.obratec.ting.android.live.common.view.airemark

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView

/**
 * AI直播备注视图
 * 用于显示和管理AI直播时的备注信息
 */
class LiveAiRemarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    
    /**
     * Only showRemark sets this, so hideRemark does nothing until a remark has been shown, and the
     * view keeps its initial visibility until then.
     */
    private var visible: Boolean = false
    private var remarkText: String = ""
    
    init {
        // 设置默认样式
        setTextColor(Color.WHITE)
        setTextSize(DensityUtils.toTextSize(BaseApplication.mAppInstance, 3).toFloat())
        gravity = Gravity.CENTER
        alpha = 0.2f
        setShadowLayer(2f, 0f, 0f, Color.argb(128, 0, 0, 0))
        setBackgroundColor(Color.TRANSPARENT)
    }
    
    /**
     * 显示备注
     * @param textString 备注文本
     */
    fun showRemark(textString: String) {
        // An empty string hides the view rather than showing an empty one.
        if (textString.isEmpty()) {
            hideRemark()
            return
        }
        
        remarkText = textString
        visible = true
        text = formatRemarkText(textString)
        showView()
    }
    
    /**
     * 隐藏备注
     */
    fun hideRemark() {
        if (!visible) return
        
        visible = false
        text = ""
        gone()
    }
    
    /**
     * 格式化备注文本
     * 每个字符都新起一行展示，"AI" 作为整体占一行
     * @param text 原始文本
     * @return 格式化后的文本
     */
    private fun formatRemarkText(text: String): String {
        if (text.isEmpty()) return ""
        
        var result = text
        
        // 处理AI特殊字符
        result = result.replace("AI", "&AI&")
        
        // The "&" markers added above let the loop treat each "AI" as one unit; any "&" already in
        // the text is dropped as well, because the loop skips every "&".
        val sb = StringBuilder()
        var i = 0
        while (i < result.length) {
            val aChar = result[i]
            if (aChar == '&') {
                i++
                continue
            }
            if (aChar == 'A' && i + 1 < result.length && result[i + 1] == 'I') {
                sb.append("AI")
                i += 2 // 跳过 "AI"
                if (i < result.length) {
                    sb.append("\n")
                }
                continue
            } else {
                sb.append(aChar)
                // A newline follows each character except the last, so "AIab" becomes "&AI&ab" and
                // then AI, a and b on three lines.
                if (i < result.length - 1) {
                    sb.append("\n")
                }
            }
            i++
        }

        return sb.toString()
    }
}
