/*
 * Renders an in-PK prop panel: a custom ConstraintLayout that inflates one layout and switches
 * which of its child views are visible according to the prop status in a panel sync response.
 * setPropPanelInfo is the entry point. Each status branch sets visibility and progress images,
 * then, when that stage's detail object is present, starts a shared CountDownTimer and fills the
 * marquee tip text. The timer's ticks write per-status countdown text into the tips view, or in
 * the kill stage rewrite the marquee each second. Score gaps are drawn by showScoreGap against
 * maxScore, which only the kill stage updates, and the timer is cancelled when the view leaves the
 * window.
 */
package com.obratec.ting.android.calravio.view.pk

import PK.Draberex.AssistTaskType
import PK.Draberex.PropStatusV2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import login.UserInfoManager

import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils.hideViews
import com.obratec.ting.android.live.common.lib.utils.ViewUtils.setViewsVisibleOrInvisible
import com.obratec.ting.android.live.common.lib.utils.ViewUtils.showViews
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify

import app.stats2.DensityUtils
import app.log2.Log2
import app.resources4.ColorResources
import app.live.ids2.DrawableIds
import app.resources4.LiveViewIds
import app.live.ids2.DrawableIds as BaseDrawableIds
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkDetail

import java.text.DecimalFormat

/**
 * Holds no model of its own besides maxScore and the single countdown timer; every update
 * overwrites view state, so the latest call to setPropPanelInfo or setPkScoreInfo decides what is
 * shown.
 */
class LiveNewPkContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Denominator shown after the slash in the score-gap text; it stays 0 until a kill-stage
     * update copies killValue into it, and it keeps that value through later statuses.
     */
    private var maxScore = 0L

    /**
     * View references are looked up once in init and are nullable, so every access uses safe calls
     * and does nothing if the layout lacks that id.
     */
    private var contentLayout: ConstraintLayout? = null
    private var rankProgressIv: ImageView? = null
    private var rankProgressBg: ImageView? = null
    private var rankProgressNameIv: ImageView? = null
    private var rankTipsTv: TextView? = null
    private var killAnim: ImageView? = null
    private var killScoreTv: TextView? = null
    private var vsImg: ImageView? = null
    private var vsLayout: ConstraintLayout? = null
    private var notFullKillTv: TextView? = null
    private var pkReportLayout: ConstraintLayout? = null
    private var resultTv: TextView? = null
    private var mvpIv: ImageView? = null
    private var avatarIv: RoundImageView? = null
    private var mvpNameTv: TextView? = null
    private var rankTaskTipsTv: MarqueeNewTextView? = null

    init {
        // Passing this as the root attaches the inflated children to this view and returns this
        // view, so the lookups below search its own subtree.
        val rootView = LayoutInflater.from(context).inflate(R.layout.live_layout_new_pk_content_view, this)
        contentLayout = rootView.findViewById(LiveViewIds.live_content_view)
        rankProgressIv = rootView.findViewById(LiveViewIds.live_rank_progress_iv)
        rankProgressBg = rootView.findViewById(LiveViewIds.live_rank_progress_bg)
        rankProgressNameIv = rootView.findViewById(LiveViewIds.live_rank_progress_name_iv)
        rankTipsTv = rootView.findViewById(LiveViewIds.live_rank_tips_tv)
        rankTaskTipsTv = rootView.findViewById(LiveViewIds.live_rank_task_tips_tv)
        killAnim = rootView.findViewById(LiveViewIds.live_kill_anim)
        killScoreTv = rootView.findViewById(LiveViewIds.live_kill_score_tv)
        vsImg = rootView.findViewById(LiveViewIds.live_vs_img)
        vsLayout = rootView.findViewById(LiveViewIds.vs_layout)
        notFullKillTv = rootView.findViewById(LiveViewIds.not_full_kill)
        pkReportLayout = rootView.findViewById(LiveViewIds.pk_report_layout)
        resultTv = rootView.findViewById(LiveViewIds.result_tv)
        mvpIv = rootView.findViewById(LiveViewIds.mvp_iv)
        avatarIv = rootView.findViewById(LiveViewIds.avatar_iv)
        mvpNameTv = rootView.findViewById(LiveViewIds.mvp_name_tv)
    }

    /**
     * Shows the gap between the home and visitor scores of the PK's score info.
     */
    fun setPkScoreInfo(panelScore: CommonPkDetail) {
        // Reuses whatever maxScore the last kill-stage update stored, so calling this before any
        // such update shows a denominator of 0.
        showScoreGap(panelScore.homeScore, panelScore.visitorScore)
    }

    /**
     * Maps the response's prop status to a view state. A null propInfoExtra or an unknown status
     * hides the whole content layout. Each stage branch sets visibility and images first and only
     * then checks its detail object; if that is null it logs and returns, leaving the views
     * switched while the previous timer and marquee text stay as they were. The kill-fail and
     * report branches start no timer, so an earlier one keeps ticking into rankTipsTv.
     */
    @SuppressLint("SetTextI18n", "SwitchIntDef")
    fun setPropPanelInfo(panelSyncRsp: CommonPkPanelSyncRsp) {
        val propPanel = panelSyncRsp.propInfoExtra
        if (propPanel == null) {
            Log2.info("LiveNewPkContentView", "propPanel == null")
            hideViews(contentLayout)
            return
        }

        Log2.info("LiveNewPkContentView", "propPanel.mPropStatus: ${propPanel.propStatus}, $propPanel ")
        // As the stages advance, the progress image steps from 0 to 3 and the status image from 0
        // to 8; the branches differ mainly in which detail object they read and which text they
        // build.
        when (propPanel.propStatus) {
            // The no-prop and explanation stages show only the VS layout inside the content area.
            PropStatusV2.PROP_V2_STATUS_NONE.value, PropStatusV2.PROP_V2_STATUS_PROP_EXPLAIN.value -> {
                showViews(contentLayout, vsLayout)
                hideViews(rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, killAnim, killScoreTv, notFullKillTv, pkReportLayout, rankTaskTipsTv)
            }
            PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_HINT.value -> {
                // Every timed stage from here through the kill hint shares this visibility set:
                // rank progress, tips and marquee shown, with kill, VS and report views hidden.
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_0)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_0)

                val info = propPanel.firstDeliveryHint
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "firstDeliveryHint == null")
                    return
                }
                // Passes killStatus 0 because onTick reads killStatus only in the kill stage; for
                // this stage the countdown wording is chosen by propStatus alone.
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                // formatScore drops a trailing .0, so a multiplier of 2.0 appears as 2 inside the
                // braces.
                setMarqueeTextView("首次送礼{${formatScore(info.bonusMultiplier)}倍}加成")

            }
            PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_1)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_1)
                val info = propPanel.firstDelivery
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "firstDelivery == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView("首次送礼{${formatScore(info.bonusMultiplier)}倍}加成")
            }
            PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_RESULT.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_1)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_2)
                val info = propPanel.firstDeliveryResult
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "firstDeliveryResult == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView("累计加成PK值 ${info.bonusValue}")
            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_HINT.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_3)
                val info = propPanel.assistTaskHint
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "mAssistTaskHint == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                // assistMultiplier is inserted as it is, while the other multipliers go through
                // formatScore.
                setMarqueeTextView("完成任务后可获{${info.assistMultiplier}倍}PK值加成")
            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_TASK.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_3)
                val info = propPanel.assistTask
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "assistTask == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                // The task, fail and success branches all rebuild the same progress text from the
                // task type and values, so a failed or finished task still shows its final count.
                setMarqueeTextView(buildAssistTaskText(info.taskType, info.assistedValue, info.assistMaxValue))
            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_FAIL.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_4)
                val info = propPanel.assistTaskFail
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "assistTaskFail == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView(buildAssistTaskText(info.taskType, info.assistedValue, info.assistMaxValue))
            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_SUCCESS.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_5)
                val info = propPanel.assistTaskSuccess
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "assistTaskSuccess == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView(buildAssistTaskText(info.taskType, info.assistedValue, info.assistMaxValue))
            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_6)
                val info = propPanel.assistBonus
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "assistBonus == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView("送礼加成{${formatScore(info.bonusMultiplier)}}倍")

            }
            PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS_RESULT.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_7)
                val info = propPanel.assistBonusResult
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "assistBonusResult == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                setMarqueeTextView("累计加成PK值 ${info.bonusValue}")
            }
            PropStatusV2.PROP_V2_STATUS_KILL_HINT.value -> {
                showViews(contentLayout, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, rankTaskTipsTv)
                hideViews(killAnim, killScoreTv, vsLayout, pkReportLayout)
                rankProgressIv?.setImageResource(DrawableIds.live_pk_rank_progress_3)
                rankProgressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_8)
                val info = propPanel.killHint
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "killHint == null")
                    return
                }
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                // A missing kill text yields an empty marquee, not a skipped marquee update.
                setMarqueeTextView(info.killValueContent ?: "")
            }
            PropStatusV2.PROP_V2_STATUS_KILL.value -> {
                // Only the kill stage shows the kill animation and score, and it sets the rank
                // views through setViewsVisibleOrInvisible(false, ...) rather than hideViews.
                showViews(contentLayout, killAnim, killScoreTv)
                setViewsVisibleOrInvisible(false, rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, vsLayout, pkReportLayout)
                val info = propPanel.kill
                if (info == null) {
                    Log2.info("LiveNewPkContentView", "kill == null")
                    return
                }
                // This call starts a timer with killStatus 0. For status 1 or 2 it is replaced at
                // once by a second call carrying that status, because each call cancels the
                // previous timer. Status 0 cancels it outright. Any other status leaves the
                // killStatus-0 timer running, and its ticks change nothing in this stage.
                startKillCountdown(propPanel.propStatus, info.timeCalibration, 0)
                val killDrawable: String = when (info.killStatus) {
                    1 -> {
                        startKillCountdown(propPanel.propStatus, info.timeCalibration, 1)
                        "webp/live_img_pk_kill_lead.webp"

                    }
                    2 -> {
                        startKillCountdown(propPanel.propStatus, info.timeCalibration, 2)
                        "webp/live_img_pk_kill_lag.webp"
                    }
                    0 -> {
                        countDownTimer?.cancel()
                        setMarqueeTextView(info.killStatusContent)
                        """webp/live_img_pk_kill_not_active.webp"""

                    }
                    else -> {
                        """webp/live_img_pk_kill_not_active.webp"""
                    }
                }
                // The chosen value is a webp asset path, which ViewUtils loads into the kill
                // animation view.
                ViewUtils.setWebpForImage(context, killAnim, killDrawable)

                // A missing anchor info counts as a score of 0; with only a visitor score of 500,
                // the home side shows as behind by 500.
                val homeScore = panelSyncRsp.homeAnchorInfo?.score ?: 0L
                val visitScore = panelSyncRsp.visitorAnchorInfo?.score ?: 0L
                // maxScore is set before showScoreGap so that the new kill value appears as the
                // denominator in this same update.
                maxScore = info.killValue
                showScoreGap(homeScore, visitScore)

            }
            PropStatusV2.PROP_V2_STATUS_KILL_FAIL.value -> {
                // Kill fail returns to the VS layout and adds fixed text from resources; it reads
                // no detail object and starts no timer.
                showViews(contentLayout, vsLayout, notFullKillTv)
                hideViews(rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, killAnim, killScoreTv, rankTaskTipsTv,
                        pkReportLayout)
                notFullKillTv?.text = context.getString(R.string.liveaudi_un_get_kill)
            }
            PropStatusV2.PROP_V2_STATUS_PK_REPORT.value -> {
                showViews(contentLayout, pkReportLayout)
                hideViews(rankProgressIv, rankProgressBg, rankProgressNameIv, rankTipsTv, killAnim, killScoreTv, rankTaskTipsTv,
                        vsLayout)
                // The elvis with run logs and returns from setPropPanelInfo, so the report views
                // stay visible with whatever content they last held.
                val pkReport: CommonPkPropPanelNotify.PkReport2 = propPanel.pkReport ?: run {
                    Log2.info("LiveNewPkContentView", "pkReport == null")
                    return
                }
                showPkReport(panelSyncRsp, pkReport)
            }
            else -> {
                hideViews(contentLayout)
            }
        }
    }

    /**
     * Builds the assist-task marquee text with the current figure in braces. The people-count type
     * shows done/target. The PK-value type shows the remaining amount clamped at zero: target 100
     * and assisted 130 give 100 - 130 = -30, shown as 0. Any other task type yields an empty
     * string.
     */
    private fun buildAssistTaskText(taskType: Int, assistedValue: Long, assistMaxValue: Long): String {
        return when (taskType) {
            AssistTaskType.TASK_TYPE_NUMBER_PEOPLE.value -> {
                "助力人数达 {${assistedValue}}/${assistMaxValue}人"
            }
            AssistTaskType.TASK_TYPE_PK_VALUE.value -> {
                val data = assistMaxValue - assistedValue
                "助力值还差 {${if (data <= 0) 0 else data}}"
            }
            else -> ""
        }
    }

    /**
     * Sizes the marquee view to its text before starting it. The measured text width is capped at
     * 120dp and the height is fixed at 18dp, so long text is confined to a 120dp box while short
     * text gets a box only as wide as itself. A null view gives width 0, and every call below is
     * skipped.
     */
    private fun setMarqueeTextView(content: String) {
        //设置宽度
        var viewWidth = rankTaskTipsTv?.measureTextWidth(content) ?: 0
        val viewMaxWidth = DensityUtils.dpToPx(context, 120f)
        viewWidth = if (viewWidth > viewMaxWidth) viewMaxWidth else viewWidth
        val viewHeight = DensityUtils.dpToPx(context, 18f)
        // The width goes both into the layout params, which the parent lays out by, and through
        // setViewSize into the marquee view itself.
        val p = rankTaskTipsTv?.layoutParams
        p?.width = viewWidth
        rankTaskTipsTv?.layoutParams = p

        rankTaskTipsTv?.setViewSize(viewWidth, viewHeight)
        rankTaskTipsTv?.setColors(Color.parseColor("#F9B943"), Color.parseColor("#ffffff"))
        rankTaskTipsTv?.setTextStr(content)
        rankTaskTipsTv?.startMarquee()

    }

    /**
     * A single timer is shared by all stages; it is cancelled before being replaced or dropped, so
     * at most one countdown writes to the views at a time.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Turns the server's time calibration into a per-second countdown whose text depends on
     * propStatus, and in the kill stage on killStatus. A null calibration returns before the old
     * timer is cancelled, so the previous countdown continues.
     */
    private fun startKillCountdown(
            propStatus: Int,
            timeCalibration: CommonPkPropPanelNotify.TimeCalibration2?,
            killStatus: Int
    ) {
        timeCalibration ?: return
        // count is a number of seconds that TimeUtil computes from the calibration's total time,
        // timestamp and start time; it is scaled to milliseconds below.
        val count = TimeUtil.getCountDownTimeSecond(timeCalibration.totalTime,
                timeCalibration.timestamp, timeCalibration.startTime)
        countDownTimer?.cancel()
        // The extra 300ms puts each tick just above a whole second, so integer division shows the
        // full count. For count 10 the timer runs 10300ms, the first tick reads 10300 / 1000 =
        // 10s, and later ticks step down by one each second.
        countDownTimer = object : CountDownTimer(count * 1000 + 300, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // Hint stages show an opening countdown, running stages an ending countdown, and
                // result or fail stages the bare seconds; statuses not listed here tick without
                // changing anything.
                when (propStatus) {
                    PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_HINT.value -> {
                        rankTipsTv?.text = "即将开启 ${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY.value -> {
                        rankTipsTv?.text = "${seconds}s后结束"
                    }
                    PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_RESULT.value -> {
                        rankTipsTv?.text = "${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_HINT.value -> {
                        rankTipsTv?.text = "即将开启 ${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_TASK.value -> {
                        rankTipsTv?.text = "${seconds}s后结束"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_FAIL.value -> {
                        rankTipsTv?.text = "${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_SUCCESS.value -> {
                        rankTipsTv?.text = "即将开启加成 ${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS.value -> {
                        rankTipsTv?.text = "进行中 ${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS_RESULT.value -> {
                        rankTipsTv?.text = "${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_KILL_HINT.value -> {
                        rankTipsTv?.text = "即将开启 ${seconds}s"
                    }
                    PropStatusV2.PROP_V2_STATUS_KILL.value -> {
                        // In the kill stage the countdown goes into the marquee rather than
                        // rankTipsTv, rewritten every tick, which re-measures and resizes it each
                        // second; killStatus 0 writes nothing.
                        when (killStatus) {
                            1 -> {
                                setMarqueeTextView("保持${seconds}秒可斩杀对手")
                            }
                            2 -> {
                                setMarqueeTextView("${seconds}秒后被对手斩杀")
                            }
                        }
                    }
                }
            }

            // Cancelling here leaves the last tick's text in place; nothing is reset when the
            // countdown ends.
            override fun onFinish() {
                countDownTimer?.cancel()
            }
        }.apply {
            start()
        }
    }

    // Drops the braces and colors the text that was between them.
    private fun buildHighlightedText(info: String, colorId: Int): CharSequence {
        val contentString = StringBuilder()
        var spannableStringBuilder: CharSequence = info
        // Only the first opening and first closing brace are used. For "{abc}/5" they sit at 0 and
        // 4, the rebuilt text is "abc/5", and the span runs from 0 to endIndex - 1 = 3, exactly
        // "abc". Missing braces, or a closing brace before the opening one, return the input
        // unchanged.
        val startIndex = info.indexOf("{")
        val endIndex = info.indexOf("}")
        Log2.info("LiveNewPkContentView", "$startIndex, $endIndex")
        if (startIndex < 0 || endIndex < 0 || startIndex > endIndex) {
            return spannableStringBuilder
        }
        contentString.append(info.substring(0, startIndex))
        contentString.append(info.substring(startIndex + 1, endIndex))
        if (endIndex < info.length) {
            contentString.append(info.substring(endIndex + 1, info.length))
        }
        spannableStringBuilder = SpannableStringBuilder(contentString.toString())
        spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * Keeps at most one decimal and drops a trailing zero: 2.0 becomes "2" and 1.5 stays "1.5".
     */
    private fun formatScore(number: Double): String {
        return DecimalFormat("#.#").format(number)
    }

    /**
     * Fills the report panel from the home anchor's pkResult and the report's VIP user. Results 1
     * and 2 pick the win and loss texts with the MVP and SVP images. Any other value, including a
     * missing home anchor, shows the draw text with the MVP image.
     */
    @SuppressLint("SetTextI18n")
    private fun showPkReport(
            commonPkPanelSyncRsp: CommonPkPanelSyncRsp,
            pkReport: CommonPkPropPanelNotify.PkReport2
    ) {
        // pkResult: 1 win, 2 loss, otherwise draw
        when (commonPkPanelSyncRsp.homeAnchorInfo?.pkResult) {
            1 -> {
                resultTv?.text = "本局胜利"
                mvpIv?.setImageResource(DrawableIds.live_img_pk_report_mvp)
            }
            2 -> {
                resultTv?.text = "本局失败"
                mvpIv?.setImageResource(DrawableIds.live_img_pk_report_svp)
            }
            else -> {
                resultTv?.text = "本局平局"
                mvpIv?.setImageResource(DrawableIds.live_img_pk_report_mvp)
            }
        }
        val vipUser: BaseCommonChatUser? = pkReport.vipUser
        // With no VIP user the avatar is hidden and the placeholder name follows pkResult: values
        // 1 and 3 take the no-MVP wording, and every other value, including null, takes the no-SVP
        // wording.
        if (vipUser == null) {
            ViewUtils.hideViews(avatarIv)
            if (commonPkPanelSyncRsp.homeAnchorInfo?.pkResult == 1 ||
                    commonPkPanelSyncRsp.homeAnchorInfo?.pkResult == 3) {
                mvpNameTv?.text = "本局暂无MVP"
            } else {
                mvpNameTv?.text = "本局暂无SVP"
            }

        } else {
            ViewUtils.showViews(avatarIv)
            // An invisible VIP user is shown with the mystical placeholder to everyone except that
            // user, who still sees the real avatar loaded by uid.
            if (vipUser.mInvisible && vipUser.mUid != UserInfoManager.getUid2()) {
                avatarIv?.setImageResource(BaseDrawableIds.live_img_nobility_mystical)
            } else {
                ViewUtils.loadAvatar(avatarIv, null, vipUser.mUid)
            }
            mvpNameTv?.text = vipUser.mNickname
        }
    }

    /**
     * Writes lead or lag text for the home side against maxScore, with the amount highlighted by
     * buildHighlightedText in a side-specific color; a gap of 0 counts as leading. Home 1200 and
     * visitor 1500 give a gap of -300, shown as the behind text with 300 highlighted, then
     * /maxScore.
     */
    private fun showScoreGap(homeScore: Long, visitorScore: Long) {
        val gap = homeScore - visitorScore

        if (gap >= 0) {
            killScoreTv?.text = buildHighlightedText("{领先$gap}/$maxScore", ColorResources.live_color_ff4477)
        } else {
            // Shadows the outer gap with its absolute value so the behind text shows a positive
            // number.
            val gap = Math.abs(gap)
            killScoreTv?.text = buildHighlightedText("{落后$gap}/$maxScore", ColorResources.live_color_09E7F0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown when the view leaves the window so its ticks no longer update these
        // views; a later setPropPanelInfo call starts a new one.
        countDownTimer?.cancel()
    }

    companion object
}
