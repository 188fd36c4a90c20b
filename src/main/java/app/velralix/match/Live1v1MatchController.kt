/*
 * Lets the connecting screen cancel a match by id with a cancel type, and report a failed match.
 */
package app.velralix.match

import android.util.Pair
import callback.ResultCallback

interface Live1v1MatchController {
    /**
     * Live1v1ConnectingFragment passes cancelType 2 on a countdown timeout and 1 from its cancel
     * dialog.
     */
    fun cancelMatch(matchId: String, cancelType: Int, callback: ResultCallback<Pair<Boolean, String>>?)

    fun notifyMatchFailed()
}
