/*
 * Mutable holder of tracking data for a view: its fragment, timing, position, duration, dismiss
 * callback and string header and parameter maps.
 */
package app.live.widget

import android.view.View
import androidx.fragment.app.Fragment

class TrackState {
    var view: View? = null

    var startTime: Long = 0
    var endTime: Long = 0
    var position: Int = 0
    var fragment: Fragment? = null
    var duration: Long = 0

    var onDismiss: (() -> Unit)? = null

    var headers = mutableMapOf<String, String>()
    var params = mutableMapOf<String, String>()

}
