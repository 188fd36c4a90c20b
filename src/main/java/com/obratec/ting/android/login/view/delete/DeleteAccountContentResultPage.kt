/*
 * Builds the delete-account result screen as a vertical stack: a weighted DeleteAccountResultView
 * on top, a fixed 20dp gap, then a bottom button view. showSuccessPage and showVerifyStatus each
 * choose the icon, title, content style, list and optional red-highlighted warning, and pass them
 * to resultView.bindResult. They then append buttons that forward debounced clicks to the caller's
 * lambdas. Both methods share resultView and this layout's child list. Every call appends another
 * bottom view and nothing here removes earlier ones, so only a single call per instance leaves
 * exactly one button row.
 */
package com.obratec.ting.android.login.view.delete

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import host.resources.DrawableRes2
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 注销账号结果页
 * -注销成功
 * -注销失败
 */
class DeleteAccountContentResultPage @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
  ) : LinearLayout(context, attrs, defStyle) {

  /** 申请结果view（三种状态） */
  private val resultView = DeleteAccountResultView(context).apply {
    // Height 0 with weight 1 gives the result view all the height left after the spacer and the
    // 48dp button with its 38dp bottom margin, so long content scrolls inside it instead of
    // pushing the buttons off screen.
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
      weight = 1F
    }
  }

  /** 按钮容器和结果区域的距离 */
  private val spacer = Space(context).apply {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance, 20f))
  }

  /**
   * Child order sets vertical order: the result view, then the spacer; button views added later by
   * the show methods always land below both.
   */
  init {
    orientation = VERTICAL
    addView(resultView)
    addView(spacer)
  }

  /**
   * 申请注销成功
   *
   * @param positiveAction 点击完成的Action
   */
  fun showSuccessPage(positiveAction: () -> Unit) {
    // Success uses the success icon, a fixed hint title and two fixed lines shown as NORMAL dot
    // items, and passes no warning, so the warning text view is hidden.
    resultView.bindResult(
      iconStyle = DeleteAccountResultView.IconStyle.SUCCESS,
      title = "\u6ce8\u9500\u6210\u529f\uff0c\u611f\u8c22\u4f60\u7684\u652f\u6301",
      contentStyle = DeleteAccountResultView.ContentStyle.HINT_WITH_TITLE,
      hintTitle = "\u6ce8\u9500\u540e\uff0c\u4f60\u9700\u8981\u4e86\u89e3\u4ee5\u4e0b\u4fe1\u606f",
      contentList = listOf(
        "\u4f60\u7684\u8d26\u53f7\u7a0d\u540e\u5728\u6240\u6709\u8bbe\u5907\u4e0a\u767b\u51fa",
        "\u8d26\u53f7\u5c06\u65e0\u6cd5\u767b\u5f55\uff0c\u4f60\u7684\u624b\u673a\u548c\u7b2c\u4e09\u65b9\u7ed1\u5b9a\u7b49\u4fe1\u606f\u88ab\u6e05\u7a7a\uff0c\u65e0\u6cd5\u4f7f\u7528\u8fd9\u4e9b\u4fe1\u606f\u767b\u5f55\u6216\u627e\u56de\u8d26\u53f7"
      ),
      warningHint = null
    )

    // button
    val button = TextView(context).apply {
      text = "\u5b8c\u6210"
      textSize = 16F
      setTextColor(Color.parseColor("#FFFFFF"))
      gravity = Gravity.CENTER
      setBackgroundResource(DrawableRes2.login_bg_delete_account_positive_btn)
      setOnClickListener {
        // positiveAction runs only when ClickDebouncer returns true for this view's click.
        if (ClickDebouncer.getInstance().onClick(it)) {
          positiveAction()
        }
      }
    }

    // The cast always succeeds because LinearLayout.LayoutParams extends MarginLayoutParams; the
    // 48dp-high button gets 20dp side margins, no top margin and a 38dp bottom margin.
    addView(
      button, (LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance, 48f)) as MarginLayoutParams).apply {
        setMargins(
          DensityUtils.dp2px(BaseApplication.mAppInstance, 20f), 0,
          DensityUtils.dp2px(BaseApplication.mAppInstance, 20f),
          DensityUtils.dp2px(BaseApplication.mAppInstance, 38f)
        )
      }
    )
  }




  /**
   * 验证注销条件
   *
   * @param type 验证结果类型
   * @param content 内容
   **/
  fun showVerifyStatus(type: VerifyStatus, content: List<String>,
      negativeAction: () -> Unit, positiveAction: () -> Unit, ) {
    // Each status maps to its own fixed title; the when is exhaustive over VerifyStatus, so a new
    // status needs a branch here and in each mapping below.
    val title = when (type) {
      VerifyStatus.VERIFY_FORBIDDEN -> "\u62b1\u6b49\uff0c\u7531\u4e8e\u4ee5\u4e0b\u539f\u56e0\uff0c\u8d26\u53f7\u65e0\u6cd5\u6ce8\u9500"
      VerifyStatus.VERIFY_FORCE -> "\u8bf7\u8c28\u614e\u6ce8\u9500\uff0c\u4f60\u8fd8\u6709\u5982\u4e0b\u6743\u76ca\u672a\u4f7f\u7528"
      VerifyStatus.VERIFY_SUCCESS -> "\u8d26\u53f7\u6ce8\u9500\u540e\uff0c\u5c06\u653e\u5f03\u4ee5\u4e0b\u8d44\u4ea7\u548c\u6743\u76ca"
    }

    // FORCE entries get the WARNING item style with a 16dp warning icon; the other two statuses
    // use NORMAL 6dp dots through HINT.
    val contentStyle = when (type) {
      VerifyStatus.VERIFY_FORBIDDEN,
      VerifyStatus.VERIFY_SUCCESS -> DeleteAccountResultView.ContentStyle.HINT
      VerifyStatus.VERIFY_FORCE -> DeleteAccountResultView.ContentStyle.WARNING
    }

    // SUCCESS ignores the caller's content and shows four fixed lines. FORBIDDEN and FORCE show
    // content as given, and an empty list there hides the content area, because no hint title is
    // passed.
    val contentList = when (type) {
      VerifyStatus.VERIFY_FORBIDDEN,
      VerifyStatus.VERIFY_FORCE -> content
      VerifyStatus.VERIFY_SUCCESS -> listOf(
        "\u8be5\u8d26\u53f7\u7684\u5168\u90e8\u4e2a\u4eba\u8d44\u6599\u548c\u5386\u53f2\u4fe1\u606f\u5c06\u65e0\u6cd5\u627e\u56de",
        "\u8be5\u8d26\u53f7\u7684\u7c89\u4e1d\u5c06\u65e0\u6cd5\u901a\u8fc7\u8d26\u53f7\u627e\u5230\u4f60\u6216\u8054\u7cfb\u4f60",
        "\u8be5\u8d26\u53f7\u7684\u6536\u542c\u3001\u8d2d\u4e70\u8bb0\u5f55\u90fd\u5c06\u88ab\u6e05\u7a7a\uff0c\u4e14\u65e0\u6cd5\u6062\u590d",
        "\u4efb\u4f55\u60a8\u4e4b\u524d\u7d2f\u79ef\u7684\u7b49\u7ea7\u3001\u79ef\u5206\u3001\u52cb\u7ae0\u3001\u6743\u76ca\u7b49\u90fd\u5c06\u4f5c\u5e9f\uff0c\u4e14\u65e0\u6cd5\u6062\u590d",
      )
    }
    // Only FORCE gets a warning hint; null makes bindResult hide the warning text view.
    val warningHint: SpannedString? = when (type) {
      VerifyStatus.VERIFY_FORBIDDEN,
      VerifyStatus.VERIFY_SUCCESS -> null
      VerifyStatus.VERIFY_FORCE -> {
        SpannableStringBuilder().apply {
          // 注销将意味着你将无法使用这些权益，为了保障你的权益，我们诚挚建议你
          append("\u6ce8\u9500\u5c06\u610f\u5473\u7740\u4f60\u5c06\u65e0\u6cd5\u4f7f\u7528\u8fd9\u4e9b\u6743\u76ca\uff0c\u4e3a\u4e86\u4fdd\u969c\u4f60\u7684\u6743\u76ca\uff0c\u6211\u4eec\u8bda\u631a\u5efa\u8bae\u4f60")
          // 放弃注销账号
          val start = length
          val spanStr = "\u653e\u5f03\u6ce8\u9500\u8d26\u53f7"
          val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#F54A45"))
          append(spanStr)
          // The start index is the builder length before the append, so with an N-character
          // sentence and a 6-character phrase the red span covers exactly [N, N+6).
          setSpan(foregroundColorSpan, start,  start + spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        }.let {
          // Copies the builder into the immutable SpannedString that bindResult takes, keeping the
          // color span.
          SpannedString(it)
        }
      }
    }

    // Every verify status uses the FAILED icon and no hint title, so this method never reaches the
    // HINT_WITH_TITLE path.
    resultView.bindResult(
      iconStyle = DeleteAccountResultView.IconStyle.FAILED,
      title = title,
      contentStyle = contentStyle,
      hintTitle = null,
      contentList = contentList,
      warningHint = warningHint
    )

    // FORBIDDEN and SUCCESS get a single positive button, and FORCE gets a two-button row; all
    // three are added below with the same 48dp height and margins.
    val bottom = when(type) {
      VerifyStatus.VERIFY_FORBIDDEN -> {
        // button positive
        TextView(context).apply {
          text = "\u5b8c\u6210"
          textSize = 16F
          setTextColor(Color.parseColor("#FFFFFF"))
          gravity = Gravity.CENTER
          setBackgroundResource(DrawableRes2.login_bg_delete_account_positive_btn)
          setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
              positiveAction()
            }
          }
        }
      }
      VerifyStatus.VERIFY_FORCE -> {
        // button negative, positive
        LinearLayout(context).apply {
          orientation = HORIZONTAL

          val negativeBtn = TextView(context).apply {
            text = "\u653e\u5f03\u6ce8\u9500"
            textSize = 16F
            setTextColor(Color.parseColor("#131313"))
            gravity = Gravity.CENTER
            setBackgroundResource(DrawableRes2.login_bg_delete_account_negative_btn)
            // Only the FORCE row wires negativeAction; for the other statuses the negative lambda
            // is never invoked.
            setOnClickListener {
              if (ClickDebouncer.getInstance().onClick(it)) {
                negativeAction()
              }
            }
          }
          // Inside this apply, LayoutParams resolves to the inner row's LinearLayout.LayoutParams.
          // Width 0 with weight 1 on both buttons, with a 12dp Space between, splits the row width
          // equally.
          addView(negativeBtn, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1F
          })

          addView(Space(context), LayoutParams(DensityUtils.dp2px(BaseApplication.mAppInstance, 12f), LayoutParams.MATCH_PARENT))

          val positiveBtn = TextView(context).apply {
            text = "\u7ee7\u7eed\u6ce8\u9500"
            textSize = 16F
            setTextColor(Color.parseColor("#FFFFFF"))
            gravity = Gravity.CENTER
            setBackgroundResource(DrawableRes2.login_bg_delete_account_positive_btn)
            setOnClickListener {
              if (ClickDebouncer.getInstance().onClick(it)) {
                positiveAction()
              }
            }
          }
          addView(positiveBtn, LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1F
          })
        }
      }
      VerifyStatus.VERIFY_SUCCESS -> {
        // button next
        TextView(context).apply {
          text = "\u4e0b\u4e00\u6b65"
          textSize = 16F
          setTextColor(Color.parseColor("#FFFFFF"))
          gravity = Gravity.CENTER
          setBackgroundResource(DrawableRes2.login_bg_delete_account_positive_btn)
          setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it)) {
              positiveAction()
            }
          }
        }
      }
    }

    // Added after resultView and spacer, so the button view always sits at the bottom of the
    // stack.
    addView(bottom, (LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance, 48f)) as MarginLayoutParams).apply {
      setMargins(
        DensityUtils.dp2px(BaseApplication.mAppInstance, 20f), 0,
        DensityUtils.dp2px(BaseApplication.mAppInstance, 20f),
        DensityUtils.dp2px(BaseApplication.mAppInstance, 38f)
      )
    })
  }

  /**
   * @property VERIFY_FORBIDDEN 禁止注销
   * @property VERIFY_FORCE 强制注销
   * @property VERIFY_SUCCESS 可注销
   */
  enum class VerifyStatus {
    VERIFY_FORBIDDEN, VERIFY_FORCE, VERIFY_SUCCESS
  }

}
