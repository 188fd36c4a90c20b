/*
 * Shows one result inside a scrolling container: an icon, a title, an optional content block and
 * an optional warning line, all found by id in an inflated layout. bindResult sets the icon from
 * IconStyle and fills contentLayout with item rows whose look follows ContentStyle. It hides the
 * content block or the warning line when there is nothing to show. Rows are only appended to
 * contentLayout, never cleared, so each bind adds to whatever earlier binds left there.
 */
package com.obratec.ting.android.login.view.delete

import android.content.Context
import android.graphics.Color
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.login.R
import host.resources.DrawableRes2
import host.resources.ViewIds
import app.stats2.DensityUtils

/**
 * 图片、文字标题、内容
 */
class DeleteAccountResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    /** icon */
    private val icon: ImageView

    /** 标题 */
    private val titleText: TextView

    private val contentLayout: LinearLayout

    /** 底部警示 */
    private val warningHintText: TextView

    init {
        // attachToRoot true makes the inflated views descendants of this ScrollView, which the
        // findViewById calls below rely on, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.login_view_delete_account_result, this, true)
        icon = findViewById(ViewIds.login_delete_result_icon)
        titleText = findViewById(ViewIds.login_delete_result_title)
        contentLayout = findViewById(ViewIds.login_delete_result_content)
        warningHintText = findViewById(ViewIds.login_delete_result_warning_hint)
    }

    /** 添加 spacer */
    private fun addSpacer() {
        // A 16dp gap in contentLayout; callers add it only between entries, never after the last
        // one.
        Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance, 16f))
        }.also {
            contentLayout.addView(it)
        }
    }

    /**
     * 添加列表
     */
    private fun addContentItems(
        contentList: List<String>,
        style: DeleteAccountResultContentItemView.ItemStyle
    ) {
        // Each entry becomes a full-width row in the given style. The index check adds a spacer
        // after every entry except the last, so 4 entries give 4 rows and 3 spacers, 7 children in
        // all; an empty list adds nothing.
        contentList.forEachIndexed { index, content ->
            DeleteAccountResultContentItemView(context).apply {
                bindContent(
                    style = style,
                    content = content
                )
            }.also {
                contentLayout.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }

            if (index < contentList.lastIndex) {
                addSpacer()
            }
        }
    }

    /**
     * 绑定结果
     *
     * @param iconStyle 图标样式
     * @param title 标题
     * @param contentStyle 内容样式
     * @param hintTitle 内容标题
     * @param contentList 内容
     * @param warningHint 警示提示
     */
    fun bindResult(
        iconStyle: IconStyle,
        title: String,
        contentStyle: ContentStyle,
        hintTitle: String?,
        contentList: List<String>,
        warningHint: SpannedString?
    ) {
        // icon
        val iconResId = when (iconStyle) {
            IconStyle.SUCCESS -> DrawableRes2.login_ic_delete_account_result_success
            IconStyle.FAILED -> DrawableRes2.login_ic_delete_account_result_warning
        }
        icon.setImageResource(iconResId)

        // title
        titleText.text = title

        // content
        if (contentList.isEmpty() && (hintTitle == null || hintTitle.isBlank())) {
            // Hidden only when the list is empty and the hint title is null or blank. The hint
            // title is drawn only for HINT_WITH_TITLE, so other styles with an empty list leave
            // the area visible with no new children.
            contentLayout.visibility = View.GONE
        } else {
            contentLayout.visibility = View.VISIBLE
            // HINT and HINT_WITH_TITLE both draw NORMAL dot rows; WARNING draws rows with the
            // warning icon.
            when(contentStyle) {
                ContentStyle.HINT -> {
                    addContentItems(
                        contentList = contentList,
                        style = DeleteAccountResultContentItemView.ItemStyle.NORMAL
                    )
                }
                ContentStyle.HINT_WITH_TITLE -> {
                    // A null or blank hint title is skipped. The spacer after it is added only
                    // when entries follow, so a title alone leaves no trailing gap.
                    if (hintTitle != null && !hintTitle.isBlank()) {
                        TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            textSize = 13F
                            setTextColor(Color.parseColor("#8D8D91"))
                            text = hintTitle
                        }.also {
                            contentLayout.addView(it)
                        }
                        if (contentList.isNotEmpty()) {
                            addSpacer()
                        }
                    }
                    addContentItems(
                        contentList = contentList,
                        style = DeleteAccountResultContentItemView.ItemStyle.NORMAL
                    )
                }
                ContentStyle.WARNING -> {
                    addContentItems(
                        contentList = contentList,
                        style = DeleteAccountResultContentItemView.ItemStyle.WARNING
                    )
                }
            }
        }

        // warning hint
        if (warningHint == null || warningHint.isEmpty()) {
            // An empty SpannedString counts as absent, so it hides the line the same way null
            // does.
            warningHintText.visibility = View.GONE
        } else {
            warningHintText.visibility = View.VISIBLE
            // Assigning the SpannedString keeps its spans, so a colored phrase built by the caller
            // shows in color.
            warningHintText.text = warningHint
        }
    }

    /**
     * icon样式
     *
     * @property SUCCESS 成功
     * @property FAILED 失败
     */
    enum class IconStyle {
        SUCCESS, FAILED
    }

    /**
     * 内容中样式
     *
     * @property HINT 正常提示（无标题）
     * @property HINT_WITH_TITLE 正常提示（有标题）
     * @property WARNING 警示
     */
    enum class ContentStyle {
        HINT, HINT_WITH_TITLE, WARNING
    }
}
