/*
 * Drives a PK stage banner inside a ConstraintLayout from panel sync responses. setPropPanelInfo
 * reads the prop status and picks one stage. For that stage it shows or hides layout groups, sets
 * the progress and stage images, and starts a countdown from the stage's time calibration. It then
 * writes a marquee tip, a kill score line or an end-of-PK report. Only one RankCountDownTimer is
 * held at a time: each start cancels the previous one, and detaching from the window cancels it.
 * Each tick rewrites either timeTv or the kill status marquee, depending on the stage it was
 * started for.
 */
package com.obratec.ting.android.calravio.view.pk

import PK.Draberex.AssistTaskType
import PK.Draberex.PropStatusV2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify
import app.stats2.DensityUtils
import app.live.ids2.DrawableIds as CommonDrawableIds
import app.live.ids2.DrawableIds
import java.text.DecimalFormat
import kotlin.math.abs
import app.log2.Log2
import login.UserInfoManager
import live.pk.entity.CommonPkPanelSyncRsp
import app.resources4.ColorResources

import app.resources4.LiveViewIds

/**
 * Every child view is looked up once in init. All later updates go through the nullable fields, so
 * a view missing from the layout is skipped silently rather than crashing.
 */
class LiveNewVideoRankContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var contentLayout: ConstraintLayout? = null
    private var progressNameIv: ImageView? = null
    private var progressIv: ImageView? = null
    private var taskTipsTv: MarqueeNewTextView? = null
    private var timeTv: TextView? = null
    private var killIv: ImageView? = null
    private var killStatusScoreTv: TextView? = null
    private var killStatusContent: MarqueeNewTextView? = null
    private var killStatusLl: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var topLayout: LinearLayout? = null
    private var pkReportLayout: ConstraintLayout? = null
    private var avatarIv: RoundImageView? = null
    private var mvpNameTv: TextView? = null
    private var notFullKill: TextView? = null
    private var mvpIv: ImageView? = null
    /**
     * Denominator shown after the slash in the kill score line. It is set only in the KILL stage,
     * from kill.killValue, and it keeps that value for later setScores calls; before any KILL
     * payload it is 0.
     */
    private var totalScore = 0L
    /**
     * Holds the single running countdown. startCountDown cancels it before replacing it, and
     * onDetachedFromWindow cancels it so ticks stop writing to detached views.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The layout is inflated with this view as its parent, so its children become children of this
     * ConstraintLayout, and the lookups below search that inflated tree.
     */
    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.live_video_new_rank_status_content, this)
        contentLayout = rootView.findViewById(LiveViewIds.live_content_view)
        progressNameIv = rootView.findViewById(LiveViewIds.live_rank_progress_name_iv)
        progressIv = rootView.findViewById(LiveViewIds.live_rank_progress_iv)
        taskTipsTv = rootView.findViewById(LiveViewIds.live_rank_task_tips_tv)
        timeTv = rootView.findViewById(LiveViewIds.live_rank_time_tv)
        killIv = rootView.findViewById(LiveViewIds.kill_iv)
        killStatusScoreTv = rootView.findViewById(LiveViewIds.kill_status_score_tv)
        killStatusContent = rootView.findViewById(LiveViewIds.kill_status_content)
        killStatusLl = rootView.findViewById(LiveViewIds.kill_status_ll)
        bottomLayout = rootView.findViewById(LiveViewIds.bottom_layout)
        topLayout = rootView.findViewById(LiveViewIds.top_layout)
        pkReportLayout = rootView.findViewById(LiveViewIds.pk_report_layout)
        avatarIv = rootView.findViewById(LiveViewIds.avatar_iv)
        mvpNameTv = rootView.findViewById(LiveViewIds.mvp_name_tv)
        notFullKill = rootView.findViewById(LiveViewIds.not_full_kill)
        mvpIv = rootView.findViewById(LiveViewIds.mvp_iv)
    }

    /**
     * 设置PK的分数
     */
    fun setScores(mHomeScore: Long?, mVisitorScore: Long?) {
        // A missing score counts as 0, so a null visitor score with a home score of 50 shows a
        // lead of 50.
        val hostScore = mHomeScore ?: 0L
        val matchScore = mVisitorScore ?: 0L
        updateScoreDiff(hostScore, matchScore)
    }

    /**
     * A tie counts as leading. For example, home 120 and visitor 150 give diff -30, which becomes
     * "{落后30}/totalScore"; buildColoredText then drops the braces and colors "落后30" with the
     * second color.
     */
    private fun updateScoreDiff(hostScore: Long, matchScore: Long) {
        val diff = hostScore - matchScore
        if (diff >= 0) {
            killStatusScoreTv?.text = buildColoredText(
                "{领先${diff}}/${totalScore}",
                ColorResources.live_color_ff4477
            )
        } else {
            val diff2 = abs(diff)
            killStatusScoreTv?.text = buildColoredText(
                "{落后${diff2}}/${totalScore}",
                ColorResources.live_color_09E7F0
            )
        }
    }

    /**
     * Called from RankCountDownTimer ticks in the KILL stage. It swaps the text only, without
     * resizing, and restarts the marquee so the new seconds value scrolls from the start.
     */
    private fun setKillStatusContentMarquee(content: String) {
        killStatusContent?.setTextOnly(content)
        killStatusContent?.restartMarquee()
    }

    /**
     * Both posts defer the measurement until after layout, so the widths read below are real
     * rather than 0 before the first layout pass.
     */
    private fun setMarqueeTextView(content: String) {
        contentLayout?.post {
            val width = contentLayout?.width ?: 0
            timeTv?.post {
                val timeTvWidth = timeTv?.width ?: 0
                // The fallback width is 71dp, used when either width is unknown or the space left
                // over would not be positive.
                var maxWidth = DensityUtils.dp2px(context, 71f)
                if (width > timeTvWidth) {
                    // The width left beside the time label, minus a 14dp gap. For example, at
                    // density 3 with a content width of 300px and a time width of 80px, this gives
                    // 300 - 80 - 42 = 178px.
                    val newWidth = (width - timeTvWidth - DensityUtils.dp2px(context, 14f))
                    if (newWidth > 0) {
                        maxWidth = newWidth
                    }
                }
                val height = DensityUtils.dp2px(context, 15f)
                // The braces in the content string are passed to the marquee view unchanged, along
                // with two parsed colors.
                taskTipsTv?.apply {
                    setViewSize(maxWidth, height)
                    setColors(Color.parseColor("#F9B943"), Color.parseColor("#ffffff"))
                    setTextStr(content)
                    restartMarquee()
                }
            }
        }
    }

    /**
     * 助力任务需要的值
     */
    private fun getAssistTaskText(taskType: Int, assistedValue: Long, assistMaxValue: Long): String {
        // Any task type other than the two checked here returns an empty string, so the marquee is
        // cleared.
        var targetText = ""
        if (taskType == AssistTaskType.TASK_TYPE_NUMBER_PEOPLE.value) {
            targetText = "助力人数达 {${assistedValue}}/${assistMaxValue}人"
        } else if (taskType == AssistTaskType.TASK_TYPE_PK_VALUE.value) {
            // The remaining amount is floored at 0. A max of 500 with 620 already assisted shows
            // 0, not -120.
            val diff = assistMaxValue - assistedValue
            targetText = "助力值还差 {${diff.coerceAtLeast(0)}}"
        }
        return targetText
    }

    /**
     * Cancelling here does not restart anything when the view is attached again. A new countdown
     * starts only on the next setPropPanelInfo call with a timed stage.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }

    /**
     * Applies one panel sync. The status picks the stage, and visibility and images are set before
     * the stage payload is null-checked. So when a payload is missing, the stage's layout is shown
     * with the previous tip text, and the previous timer keeps running. Statuses that this method
     * does not recognize hide the whole content layout.
     */
    @SuppressLint("SetTextI18n", "SwitchIntDef")
    fun setPropPanelInfo(panelSyncRsp: CommonPkPanelSyncRsp) {
        // Without the prop extra, the banner is hidden and nothing else changes: the timer and
        // totalScore are left untouched.
        val propPanel = panelSyncRsp.propInfoExtra
        if (propPanel == null) {
            Log2.debug("LiveNewVideoRankContentView", "propPanel == null")
            ViewUtils.hideViews(contentLayout)
            return
        }

        val propStatus = propPanel.propStatus
        if (propStatus == PropStatusV2.PROP_V2_STATUS_NONE.value
            || propStatus == PropStatusV2.PROP_V2_STATUS_PROP_EXPLAIN.value) {
            // 隐藏所有与段位背景相关的view
            ViewUtils.hideViews(contentLayout)
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_HINT.value) {
            // Every timed stage from FIRST_DELIVERY_HINT through KILL_HINT, except
            // ASSIST_BONUS_RESULT, uses the same visibility set: the top and bottom rows are shown
            // and all the kill and report views are hidden.
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 显示首次送礼加成
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_0)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_0)
            val firstDeliveryHint = propPanel.firstDeliveryHint
            if (firstDeliveryHint == null) {
                Log2.debug("LiveNewVideoRankContentView", "firstDeliveryHint == null")
                return
            }

            // The countdown starts before the tip is set. The tip only appears after the posted
            // width measurement, so the timer text can show first.
            startCountDown(propStatus, firstDeliveryHint.timeCalibration)
            // The bonus multiplier goes through formatScore, so 2.0 shows as "2" and 1.5 as "1.5"
            // inside the braces.
            setMarqueeTextView("首次送礼{" + formatScore(firstDeliveryHint.bonusMultiplier) + "倍}加成")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 首次送礼加成区间
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_1)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_1)
            val firstDelivery = propPanel.firstDelivery
            if (firstDelivery == null) {
                Log2.debug("LiveNewVideoRankContentView", "firstDelivery == null")
                return
            }

            startCountDown(propStatus, firstDelivery.timeCalibration)
            setMarqueeTextView("首次送礼{" + formatScore(firstDelivery.bonusMultiplier) + "倍}加成")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_RESULT.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 首次送礼结果
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_1)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_2)
            val firstDeliveryResult = propPanel.firstDeliveryResult
            if (firstDeliveryResult == null) {
                Log2.debug("LiveNewVideoRankContentView", "firstDeliveryResult == null")
                return
            }

            startCountDown(propStatus, firstDeliveryResult.timeCalibration)
            setMarqueeTextView("累计加成PK值 ${firstDeliveryResult.bonusValue}")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_HINT.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 助力任务
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_3)
            val assistTaskHint = propPanel.assistTaskHint
            if (assistTaskHint == null) {
                Log2.debug("LiveNewVideoRankContentView", "mAssistTaskHint == null")
                return
            }

            startCountDown(propStatus, assistTaskHint.timeCalibration)
            setMarqueeTextView("完成任务后可获${assistTaskHint.assistMultiplier}倍PK值加成")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 助力任务状态
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_3)
            val assistTask = propPanel.assistTask
            if (assistTask == null) {
                Log2.debug("LiveNewVideoRankContentView", "assistTask == null")
                return
            }

            startCountDown(propStatus, assistTask.timeCalibration)
            setMarqueeTextView(
                getAssistTaskText(
                    assistTask.taskType,
                    assistTask.assistedValue,
                    assistTask.assistMaxValue
                )
            )
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_FAIL.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 助力任务失败
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_4)
            val assistTaskFail = propPanel.assistTaskFail
            if (assistTaskFail == null) {
                Log2.debug("LiveNewVideoRankContentView", "assistTaskFail == null")
                return
            }

            startCountDown(propStatus, assistTaskFail.timeCalibration)
            setMarqueeTextView(
                getAssistTaskText(
                    assistTaskFail.taskType,
                    assistTaskFail.assistedValue,
                    assistTaskFail.assistMaxValue
                )
            )
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_SUCCESS.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 助力任务成功
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_5)
            val assistTaskSuccess = propPanel.assistTaskSuccess
            if (assistTaskSuccess == null) {
                Log2.debug("LiveNewVideoRankContentView", "assistTaskSuccess == null")
                return
            }

            startCountDown(propStatus, assistTaskSuccess.timeCalibration)
            setMarqueeTextView(
                getAssistTaskText(
                    assistTaskSuccess.taskType,
                    assistTaskSuccess.assistedValue,
                    assistTaskSuccess.assistMaxValue
                )
            )
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 助力加成区间
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_6)
            val assistBonus = propPanel.assistBonus
            if (assistBonus == null) {
                Log2.debug("LiveNewVideoRankContentView", "assistBonus == null")
                return
            }

            startCountDown(propStatus, assistBonus.timeCalibration)
            setMarqueeTextView("送礼加成{" + formatScore(assistBonus.bonusMultiplier) + "}倍")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS_RESULT.value) {
            // Only contentLayout is shown here. The top, bottom, kill and report rows keep
            // whatever visibility the previous stage left them with.
            ViewUtils.showViews(contentLayout)
            // 助力加成阶段结果
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_2)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_7)
            val assistBonusResult = propPanel.assistBonusResult
            if (assistBonusResult == null) {
                Log2.debug("LiveNewVideoRankContentView", "assistBonusResult == null")
                return
            }

            startCountDown(propStatus, assistBonusResult.timeCalibration)
            setMarqueeTextView("累计加成PK值 ${assistBonusResult.bonusValue}")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_KILL_HINT.value) {
            ViewUtils.showViews(contentLayout, topLayout, bottomLayout)
            ViewUtils.hideViews(killStatusLl, killIv, pkReportLayout, notFullKill)
            // 显示即将开始斩杀
            progressIv?.setImageResource(DrawableIds.live_pk_rank_progress_3)
            progressNameIv?.setImageResource(DrawableIds.live_pk_rank_status_8)
            val killHint = propPanel.killHint
            if (killHint == null) {
                Log2.debug("LiveNewVideoRankContentView", "killHint == null")
                return
            }

            startCountDown(propStatus, killHint.timeCalibration)
            setMarqueeTextView(killHint.killValueContent ?: "")
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_KILL.value) {
            // The kill stage replaces the top and bottom rows with the kill icon and the kill
            // status row.
            ViewUtils.showViews(contentLayout, killIv, killStatusLl)
            ViewUtils.hideViews(topLayout, bottomLayout, notFullKill)
            // 斩杀阶段
            val kill = propPanel.kill
            if (kill == null) {
                Log2.debug("LiveNewVideoRankContentView", "kill == null")
                return
            }

            // This is the default icon. Only kill statuses 1 and 2 swap it, so status 0 or any
            // other value shows it.
            var imgPath = "webp/live_img_pk_kill_not_active.webp"
            val killStatusWidth = DensityUtils.dp2px(context, 80f)
            val killStatusHeight = DensityUtils.dp2px(context, 15f)
            killStatusContent?.setViewSize(killStatusWidth, killStatusHeight)
            // A missing calibration passes zeros for all three values. This value only seeds the
            // first text; the timer started below rewrites it every second.
            val countDownSecond = TimeUtil.getCountDownTimeSecond(
                kill.timeCalibration?.totalTime ?: 0,
                kill.timeCalibration?.timestamp ?: 0,
                kill.timeCalibration?.startTime ?: 0
            )
            // A status outside 0, 1 and 2 changes neither the text nor the timer, so the previous
            // countdown may keep updating this row.
            when (kill.killStatus) {
                0 -> { // 未激活
                    countDownTimer?.cancel()
                    killStatusContent?.setTextStr(kill.killValueContent)
                    killStatusContent?.restartMarquee()
                }

                1 -> { // 领先
                    killStatusContent?.setTextStr("保持${countDownSecond}秒可斩杀对手")
                    killStatusContent?.restartMarquee()
                    // The kill status is passed along so the timer's ticks rewrite
                    // killStatusContent with the matching sentence instead of writing to timeTv.
                    startCountDown(
                        propStatus,
                        kill.timeCalibration,
                        1
                    )
                    imgPath = "webp/live_img_pk_kill_lead.webp"
                }

                2 -> { // 落后
                    killStatusContent?.setTextStr("${countDownSecond}秒后被对手斩杀")
                    killStatusContent?.restartMarquee()
                    startCountDown(
                        propStatus,
                        kill.timeCalibration,
                        2
                    )
                    imgPath = "webp/live_img_pk_kill_lag.webp"
                }
            }
            // The icon is set only after the when block has chosen the path.
            ViewUtils.setWebpForImage(context, killIv, imgPath)
            val hostScore = panelSyncRsp.homeAnchorInfo?.score ?: 0L
            val matchScore = panelSyncRsp.visitorAnchorInfo?.score ?: 0L
            // The denominator must be stored before updateScoreDiff runs, so the score line uses
            // this payload's kill value and not an older one.
            totalScore = kill.killValue
            updateScoreDiff(hostScore, matchScore)
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_KILL_FAIL.value) {
            // The kill-fail stage starts no countdown and does not cancel the running timer.
            ViewUtils.showViews(contentLayout, notFullKill)
            ViewUtils.hideViews(topLayout, bottomLayout, killIv, killStatusLl)
            // 显示未获得斩杀
            notFullKill?.text = context.getString(R.string.liveaudi_un_get_kill)
        } else if (propStatus == PropStatusV2.PROP_V2_STATUS_PK_REPORT.value) {
            // The end report shows only pkReportLayout inside the content layout, and hides the
            // kill and progress rows.
            ViewUtils.showViews(contentLayout, pkReportLayout)
            ViewUtils.hideViews(topLayout, bottomLayout, killIv, killStatusLl, notFullKill)
            // 显示PK结束
            val pkReport = propPanel.pkReport
            if (pkReport == null) {
                Log2.debug("LiveNewVideoRankContentView", "pkReport == null")
                return
            }

            updatePkReport(panelSyncRsp, pkReport)
        } else {
            // Covers every prop status value not matched above.
            ViewUtils.hideViews(contentLayout)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePkReport(
        panelSyncRsp: CommonPkPanelSyncRsp,
        pkReport: CommonPkPropPanelNotify.PkReport2,
    ) {
        // A home anchor pkResult of 1 or 3 selects the MVP image and text. Any other value,
        // including null when there is no anchor info, selects SVP.
        val hostResult =
            panelSyncRsp.homeAnchorInfo?.pkResult
        if (hostResult == 1 || hostResult == 3) {
            mvpIv?.setImageResource(DrawableIds.live_img_pk_report_mvp)
        } else {
            mvpIv?.setImageResource(DrawableIds.live_img_pk_report_svp)
        }
        // With no VIP user, the avatar is hidden and a no-MVP or no-SVP line replaces the name.
        val user = pkReport.vipUser
        if (user == null) {
            ViewUtils.hideViews(avatarIv)
            if (hostResult == 1 || hostResult == 3) {
                mvpNameTv?.text = "本局暂无MVP"
            } else {
                mvpNameTv?.text = "本局暂无SVP"
            }
        } else {
            ViewUtils.showViews(avatarIv)
            // An invisible user is shown with a placeholder avatar to every viewer except the user
            // themselves, whose uid matches the logged-in one.
            if (user.mInvisible && user.mUid != UserInfoManager.getUid2()) {
                avatarIv?.setImageResource(CommonDrawableIds.live_img_nobility_mystical)
            } else {
                ViewUtils.loadAvatar(avatarIv, null, user.mUid)
            }
            mvpNameTv?.text = user.mNickname
        }
    }

    /**
     * A nested class rather than an inner one: it reaches the outer view only through the explicit
     * view reference, which lets it use the view's private fields. It ticks every 1000 ms.
     */
    private class RankCountDownTimer(
        private val propStatus: Int,
        private val view: LiveNewVideoRankContentView,
        private val killStatus: Int,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 10300 ms remaining shows 10 and 9300 ms shows 9.
            val second = millisUntilFinished / 1000
            // The status fixed at construction chooses the label format; ASSIST_TASK_SUCCESS,
            // ASSIST_BONUS and KILL_HINT each use their own wording.
            if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_HINT.value) {
                view.timeTv?.text = "即将开始 ${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY.value) {
                view.timeTv?.text = "${second}s后结束"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_FIRST_DELIVERY_RESULT.value) {
                view.timeTv?.text = "${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_HINT.value) {
                view.timeTv?.text = "即将开始 ${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK.value) {
                view.timeTv?.text = "${second}s后结束"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_FAIL.value) {
                view.timeTv?.text = "${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_TASK_SUCCESS.value) {
                view.timeTv?.text = "即将开启加成 ${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS.value) {
                view.timeTv?.text = "进行中 ${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_ASSIST_BONUS_RESULT.value) {
                view.timeTv?.text = "${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_KILL_HINT.value) {
                view.timeTv?.text = "即将开启 ${second}s"
            } else if (propStatus == PropStatusV2.PROP_V2_STATUS_KILL.value) {
                // In the KILL stage, kill status 0 is never passed in, so the kill row text only
                // changes for 1 and 2. For other statuses, ticks write nothing.
                if (killStatus == 1) { // 领先
                    view.setKillStatusContentMarquee("保持${second}秒可斩杀对手")
                } else if (killStatus == 2) { // 落后
                    view.setKillStatusContentMarquee("${second}秒后被对手斩杀")
                }
            }
        }

        /**
         * Cancels whatever timer the view currently holds, which is normally this one, because
         * each start replaces the field.
         */
        override fun onFinish() {
            view.countDownTimer?.cancel()
        }
    }

    /**
     * killStatus defaults to 0, so non-kill stages never take the kill branches in onTick.
     */
    private fun startCountDown(
        propStatus: Int,
        timeCalibration: CommonPkPropPanelNotify.TimeCalibration2?,
        killStatus: Int = 0
    ) {
        // A null calibration returns before the cancel, so the previous stage's timer keeps
        // ticking with its old status.
        if (timeCalibration == null) return
        val timeSecond = TimeUtil.getCountDownTimeSecond(
            timeCalibration.totalTime,
            timeCalibration.timestamp,
            timeCalibration.startTime
        )
        // Cancelling before replacing ensures that at most one timer writes to the views.
        countDownTimer?.cancel()

        // The extra 300 ms keeps the first ticks on whole seconds: 10 s of countdown becomes 10300
        // ms, and the first tick shows 10 rather than 9 even if it fires a few milliseconds late.
        countDownTimer =
            RankCountDownTimer(propStatus, this, killStatus, timeSecond * 1000 + 300).start()
    }

    /**
     * One fractional digit at most, with trailing zeros dropped: 3.0 gives "3" and 1.5 gives
     * "1.5".
     */
    private fun formatScore(number: Double): String {
        val decimalFormat = DecimalFormat("#.#")
        return decimalFormat.format(number)
    }

    /**
     * Removes the first '{' and the first '}' and colors the text between them. If either brace is
     * missing, or '}' comes before '{', the text is returned unchanged and uncolored.
     */
    private fun buildColoredText(info: String, colorId: Int): CharSequence {
        var targetText: CharSequence = info
        val spannableStringBuilder = StringBuilder()
        val index = info.indexOf("{")
        val endIndex = info.indexOf("}")
        Log2.debug("LiveNewVideoRankContentView", "$index, $endIndex")
        // Example: "{领先5}/100" has index 0 and endIndex 4, which gives "领先5/100".
        if (index >= 0 && endIndex >= 0 && index <= endIndex) {
            spannableStringBuilder.append(info.substring(0, index))
            spannableStringBuilder.append(info.substring(index + 1, endIndex))
            if (endIndex < info.length) {
                spannableStringBuilder.append(info.substring(endIndex + 1, info.length))
            }
            targetText = SpannableStringBuilder(spannableStringBuilder.toString()).apply {
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, colorId))
                // After the '{' is removed, the inner text starts at index and ends before
                // endIndex - 1. In the example, the span covers 0 until 3, which is exactly "领先5".
                setSpan(colorSpan, index, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return targetText
    }

    companion object
}
