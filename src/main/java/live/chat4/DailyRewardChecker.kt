/*
 * Counts calls per day and user in the default MMKV store and reports true from the sixth call on
 * the same day by the same user. The stored uid is compared with the logged-in uid, or with a
 * fixed placeholder when logged out. A blank or different stored uid restarts the count.
 */
package live.chat4

import app.storage2.MmkvUtil
import text.StringUtils
import login.UserInfoManager
import java.util.Calendar

object DailyRewardChecker {

    @JvmStatic
    fun canReceiveReward(): Boolean {
        val lastDay = MmkvUtil.getDefaultStore().getInt("live_key_lastday")
        val rewardOneDay = MmkvUtil.getDefaultStore().getInt("live_key_reward_oneday")
        // Calendar field 6 is DAY_OF_YEAR.
        val today = Calendar.getInstance().get(6)
        val lastUid = MmkvUtil.getDefaultStore().getString("live_key_reward_uid")
        // True only when a non-blank stored uid equals the current user's uid, or equals the
        // placeholder while logged out.
        val isCrossUid = lastUid != null && !StringUtils.isBlank(lastUid) &&
                (UserInfoManager.isLoggedIn() && UserInfoManager.getUid2().toString() == lastUid ||
                 !UserInfoManager.isLoggedIn() && lastUid == "default_uid_001")

        if (!isCrossUid) {
            val uid = if (UserInfoManager.isLoggedIn()) UserInfoManager.getUid2().toString() else "default_uid_001"
            MmkvUtil.getDefaultStore().putString("live_key_reward_uid", uid)
            MmkvUtil.getDefaultStore().putInt("live_key_lastday", -1)
            MmkvUtil.getDefaultStore().putInt("live_key_reward_oneday", -1)
        }

        // A new day or a new user starts the count at 1, which also overwrites the -1 values just
        // written for a new user.
        if (today != lastDay || !isCrossUid) {
            MmkvUtil.getDefaultStore().putInt("live_key_lastday", today)
            MmkvUtil.getDefaultStore().putInt("live_key_reward_oneday", 1)
            return false
        }

        // Trace: the first call stores 1 and returns false. Calls two to five raise the count to 5
        // and return false. The sixth finds 5 and returns true without touching the store.
        if (rewardOneDay < 5) {
            MmkvUtil.getDefaultStore().putInt("live_key_lastday", lastDay)
            MmkvUtil.getDefaultStore().putInt("live_key_reward_oneday", rewardOneDay + 1)
            return false
        }

        return true
    }
}
