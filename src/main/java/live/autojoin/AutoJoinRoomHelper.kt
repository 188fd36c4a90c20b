/*
 * Decides whether the home page should join a live room automatically, and asks
 * LiveHomePageCallback to do it. tryAutoJoinRoom needs two things: more than one interval since
 * the last join made here, and an allowed source code. One experiment-and-mode combination waives
 * the interval. The companion maps experiment, group and mode values to yes/no flags and supplies
 * a fixed one-day interval.
 */
package live.autojoin

import com.obratec.ting.android.xmutil.Logger
import joinlog.AutoJoinLog

class AutoJoinRoomHelper(
    private val liveHomePageFragment: LiveHomePageCallback
) {

    /**
     * Set only after a join, so rejected calls do not restart the wait. Starting at 0 makes the
     * elapsed time the current epoch time, so the first call passes the interval check.
     */
    private var lastJoinTimeMillis = 0L

    fun tryAutoJoinRoom(
        from: Int
    ) {
        var isReachJoinInterval = isIntervalElapsed()
        Logger.d(
            TAG,
            "tryAutoJoinRoom reach $isReachJoinInterval  from $from"
        )
        val isAutoJoinSource = isAutoJoinSource(from)
        // 如果是单列实验1的子实验的实验组，每次都要自动进房
        if (isSingleExperiment() && isMultipleMode()) {
            Logger.d(
                TAG,
                "tryAutoJoinRoom 命中单列实验1的子实验的实验组，每次都要自动进房"
            )
            // Only the interval is waived; the source check below still applies.
            isReachJoinInterval = true
        }
        if (isReachJoinInterval && isAutoJoinSource) {
            // 时间间隔到了
            Logger.e(
                TAG,
                "onPageFromHideToShow from $from "
            )
            AutoJoinLog.log("时间间隔和来源符合，自动进房")
            liveHomePageFragment.joinRoom()
            // Recorded after joinRoom returns, so if joinRoom throws, the old timestamp stays.
            lastJoinTimeMillis = System.currentTimeMillis()
        } else {
            // The two reasons are checked separately, so a call failing both writes two log lines.
            if (!isReachJoinInterval) {
                AutoJoinLog.log("24小时时间间隔未到，不进房")
            }
            if (!isAutoJoinSource) {
                AutoJoinLog.log("非tab切换等类型自动进房来源类型，不进房")
            }
            Logger.d(TAG, "tryAutoJoinRoom $from 非可自动进房from ")
        }
    }

    /**
     * Strictly greater: with the 86,400,000 ms interval, exactly 86,400,000 ms elapsed still
     * fails, while 86,400,001 passes.
     */
    private fun isIntervalElapsed() =
        (System.currentTimeMillis() - lastJoinTimeMillis) > getAutoJoinIntervalMillis()

    /**
     * Every other code, including negatives, is rejected.
     */
    private fun isAutoJoinSource(from: Int) =
    // 允许自动进房的来源
        from == 0 || from == 1 || from == 5 || from == 4


    companion object {

        private const val TAG = "AutoJoinRoom"

        private const val EXP_GROUP_TWO = "no"
        private const val EXPERIMENT_GROUP_ONE = "yes"
        private const val EXP_GROUP_UN_SHOW_MODE = "single"
        private const val EXP_GROUP_ALL_SHOW_MODE = "double"
        private const val MODE_MULTIPLE = "multiple"
        private const val MODE_SINGLE = "single"
        private const val MODE_TWICE = "twice"

        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        fun getAutoJoinMode() =
            ""

        @JvmStatic
        fun getAutoJoinText() = "自动进入"

        @JvmStatic
        fun getAutoJoinGroup() =
            ""

        @JvmStatic
        fun getAutoJoinExperiment() =
            ""

        @JvmStatic
        fun getAutoJoinIntervalMillis(): Long {
            return DAY_MILLIS
        }

        @JvmStatic
        fun getDefaultValue() =
            ""



        @JvmStatic
        fun isDoubleMode() = when (getAutoJoinGroup()) {
            EXP_GROUP_UN_SHOW_MODE, EXP_GROUP_ALL_SHOW_MODE -> {
                true
            }
            EXP_GROUP_TWO -> {
                false
            }
            else -> false
        }

        @JvmStatic
        fun isMultipleMode() = MODE_MULTIPLE == getAutoJoinMode()

        @JvmStatic
        private fun isDoubleOrNoMode(): Boolean {
            return EXP_GROUP_ALL_SHOW_MODE == getAutoJoinGroup()
                    || EXP_GROUP_TWO == getAutoJoinGroup()
        }

        @JvmStatic
        fun isTwiceMode() =  MODE_TWICE == getAutoJoinExperiment()

        /**
         * Compares the group, not the experiment, against MODE_SINGLE. That constant holds the
         * same text as EXP_GROUP_UN_SHOW_MODE, so that group makes both isSingleMode and
         * isDoubleMode true.
         */
        @JvmStatic
        private fun isSingleMode() = MODE_SINGLE == getAutoJoinGroup()

        @JvmStatic
        fun isSingleExperiment() = MODE_SINGLE == getAutoJoinExperiment()

        @JvmStatic
        fun isAutoJoinSwitchOn(): Boolean {
            return EXPERIMENT_GROUP_ONE ==
                    getDefaultValue()
        }

        @JvmStatic
        fun shouldAutoJoinRoom(): Boolean {
            return if (isSingleExperiment()) {
                true
            } else {
                if (isSingleMode()) {
                    true
                } else if (isTwiceMode()) {
                    false
                } else if (isDoubleOrNoMode()) {
                    false
                } else false
            }
        }


        /**
         * Only the twice experiment sends an extra event when the home page is shown.
         */
        @JvmStatic
        fun needExtraTrack() = isTwiceMode()

        @JvmStatic
        fun trackExtra() {
            AutoJoinLog.log("twice 实验，首页展示")
        }

        @JvmStatic
        fun reportEnter() {
        }

        @JvmStatic
        fun reportShow() {
        }

        @JvmStatic
        fun reportExit() {
        }

        @JvmStatic
        fun reportLeave() {
        }
    }
}
