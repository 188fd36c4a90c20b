/*
 * Decides whether to offer a satisfaction survey when a user leaves a live room, then fetches and
 * shows it. A caller checks shouldShowSatisfaction, which requires the survey not yet shown, the
 * stay to exceed a configured interval and a logged-in user. The caller then calls
 * requestSatisfaction. That method hands two callbacks to a lazily created SatisfactionFlow, and
 * handleSatisfactionInfo either shows the dialog or runs the intercept action. A stored preference
 * flag, which becomes "1" once the dialog is shown, keeps later instances from asking again. The
 * interval is cached in the companion and shared by all instances.
 */
package app.live.exit

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.ids.DrawableResources
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.live.biz.mode.data.SatisfactionInfo
import com.obratec.ting.android.live.common.biz.R
import com.obratec.ting.android.xmutil.Logger
import app.abtest.ConfigCenterImpl
import dialog.SatisfactionDialogBuilder
import kotlin.jvm.JvmStatic
import live.tracking2.PayExitDialogTracker
import login.UserInfoManager
import satisfaction.SatisfactionFlow
import store.PreferenceStore

/**
 * The fragment only gates callbacks on canUpdateUi; it may be null or replaced through
 * setFragment.
 */
class LiveRoomExitManager(
    private var fragment: BaseFragment? = null
) {

    /** 满意度流实例（懒加载） */
    private var satisfactionFlow: SatisfactionFlow? = null

    companion object {
        /** 满意度调查时间间隔（毫秒），首次使用时从配置读取 */
        private var intervalMs: Long = 0L

        /** 满意度弹窗显示次数 */
        var satisfactionCount: Int = 0

        /** 当前直播间的播放来源，退出弹窗的埋点带上它 */
        @JvmStatic
        var playSource: Int = 0

        /** 最后显示满意度弹窗的时间 */
        var lastShownTime: Long = 0L
            private set

        /** 获取满意度调查时间间隔（毫秒），配置默认为 5 秒 */
        @JvmStatic
        fun getSatisfactionIntervalMs(): Long {
            // The config value is in seconds: the default 5 gives 5000 ms. Multiplying by 1000L
            // makes the product a Long.
            return ConfigCenterImpl.getInstance()
                .getIntOrDefault("live", "satisfaction_time", 5) * 1000L
        }
    }

    /** 直播间进入时间戳 */
    private var enterTime: Long = System.currentTimeMillis()

    /** 流程URL */
    private var flowUrl: String = ""

    /** 当前用户已显示满意度调查 */
    private var satisfactionShown: Boolean = PreferenceStore.getInstance(BaseApplication.getMyApplicationContext()).getString("live_satisfaction_show", "") == "1"

    /**
     * 设置关联的 Fragment
     *
     * 用于判断 Fragment 是否可更新 UI
     */
    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
    }

    /**
     * 请求满意度调查数据
     *
     * 通过 SatisfactionFlow 的 show 方法请求满意度数据，
     * 并通过回调决定是否显示对话框。
     *
     * @param closeRoomAction 关闭直播间的回调，当用户选择关闭时执行
     * @param interceptAction 拦截回调，不显示对话框或被拦截时执行
     */
    fun requestSatisfaction(closeRoomAction: (() -> Unit)?, interceptAction: (() -> Unit)?) {
        // 构建满意度调查请求参数
        val params = hashMapOf<String, Any>()

        // 懒加载 SatisfactionFlow
        if (satisfactionFlow == null) {
            satisfactionFlow = SatisfactionFlow().apply {
                setEnabled(false)
            }
        }

        // The first callback goes through runIntercept and the second receives the fetched
        // SatisfactionInfo; the request map is sent empty.
        satisfactionFlow?.show(
            params,
            { runIntercept(interceptAction) },
            { info -> handleSatisfactionInfo(closeRoomAction, interceptAction, info) },
            null
        )
    }

    /**
     * 执行拦截回调
     *
     * 在 Fragment 可更新 UI 的情况下执行拦截回调
     */
    private fun runIntercept(interceptAction: (() -> Unit)?) {
        // With a null fragment the intercept action is skipped, because null == true is false.
        if (fragment?.canUpdateUi() == true) {
            interceptAction?.invoke()
        }
    }

    /**
     * 处理满意度调查请求返回的 SatisfactionInfo
     *
     * 根据 isPush 字段决定是否显示满意度调查对话框
     *
     * @param closeRoomAction 关闭直播间回调
     * @param interceptAction 拦截回调
     * @param info 满意度调查信息
     */
    private fun handleSatisfactionInfo(
        closeRoomAction: (() -> Unit)?,
        interceptAction: (() -> Unit)?,
        info: SatisfactionInfo
    ) {
        // Unlike runIntercept, a null fragment passes this check; only a fragment that reports it
        // cannot update UI stops here.
        if (fragment?.canUpdateUi() == false) {
            return
        }

        val pushUrl = info.csFlowPushUrl
        // TextUtils.isEmpty is true for null, so pushUrl is non-null inside this branch.
        if (info.isPush && !TextUtils.isEmpty(pushUrl)) {
            showSatisfactionDialog(pushUrl!!, closeRoomAction)
            // Only this branch persists the flag; the else branch sets it in memory only, so a new
            // instance may ask again.
            PreferenceStore.getInstance(BaseApplication.getMyApplicationContext())
                .putString("live_satisfaction_show", "1")
            satisfactionShown = true
        } else {
            interceptAction?.invoke()
            satisfactionShown = true
        }
    }

    /**
     * 判断是否应该显示满意度调查对话框
     *
     * 检查条件：
     * 1. 当前用户尚未展示过满意度调查
     * 2. 直播间进入时间超过满意度调查间隔
     * 3. 用户已登录
     *
     * @return true 表示需要显示满意度调查，false 表示不显示
     */
    fun shouldShowSatisfaction(): Boolean {
        // The stored flag is checked first, so once it is set the interval and login state are not
        // consulted.
        if (satisfactionShown) {
            Logger.v("LiveRoomExitManager", "isNeedSatisfaction: 已显示过满意度调查")
            return false
        }
        return isIntervalElapsed() && UserInfoManager.isLoggedIn()
    }

    /**
     * 判断是否已经超过满意度调查间隔时间
     *
     * @return true 表示超过间隔时间，false 表示未超过
     */
    private fun isIntervalElapsed(): Boolean {
        if (intervalMs == 0L) {
            intervalMs = getSatisfactionIntervalMs()
        }
        // The comparison is strict: exactly 5000 ms after entry with a 5000 ms interval still
        // returns false.
        return System.currentTimeMillis() - enterTime > intervalMs
    }

    // ============================================================
    // 对话框管理方法
    // ============================================================

    /**
     * 显示满意度调查对话框
     *
     * @param csFlowPushUrl 客服流程推送URL，用于跳转评价页面
     * @param closeRoomAction 关闭直播间的回调
     */
    private fun showSatisfactionDialog(csFlowPushUrl: String, closeRoomAction: (() -> Unit)?) {
        // Without a current activity, nothing is shown and no view event is tracked.
        val activity = BaseApplication.getOptActivity() ?: return
        val builder = SatisfactionDialogBuilder(activity)
        val res = activity.resources
        builder.setTitle(res?.getString(R.string.live_biz_dialog_title_satisfaction))
            .setContent(res?.getString(R.string.live_biz_dialog_content_satisfaction))
            .setOkText(res?.getString(R.string.live_biz_dialog_ok_satisfaction))
            .setCancelText(res?.getString(R.string.live_biz_dialog_cancle_satisfaction))
            .setTextColor(-1)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOkBackground(ContextCompat.getDrawable(activity, DrawableResources.live_biz_dialog_ok_bttton_background))
            .setCallback(SatisfactionDialogListener(csFlowPushUrl, closeRoomAction))

        builder.show()

        // The dialog type "6" matches the id the listener uses for its click events.
        PayExitDialogTracker.trackExitDialogView("6")
    }

    /**
     * 满意度调查对话框事件监听器
     *
     * @param csFlowPushUrl 客服流程推送URL
     * @param closeRoomAction 关闭直播间回调
     */
    private class SatisfactionDialogListener(
        private val csFlowPushUrl: String,
        private val closeRoomAction: (() -> Unit)?
    ) : SatisfactionDialogBuilder.Callback {

        /** 点击关闭按钮 */
        override fun onClose() {
            PayExitDialogTracker.trackDialogClick(
                "6",
                "LiveSatisfactionDialog",
                "关闭页面"
            )
            // The click is tracked before the room is closed.
            closeRoomAction?.invoke()
        }

        /** 点击评价按钮，跳转到评分页面 */
        override fun onScore() {
            PayExitDialogTracker.trackDialogClick(
                "6",
                "LiveSatisfactionDialog",
                "参与打分"
            )
            // Scoring opens the URL but does not run closeRoomAction, so the room is left open.
            LiveUrlUtils.routeScheme(csFlowPushUrl)
        }
    }
}
