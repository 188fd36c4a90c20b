package live.course.header

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail
import app.ui.util.VisibilityUtils

class VideoLiveHeaderComponent {
    private var noticeNewText: TextView? = null
    /** Listens for the close animation and hides the notice text afterwards. */
    private val mAnimationEndListener = AnimationEndListener(this)
    /**
     * Bound reference to updateCourseJointHeader, which does nothing with the detail and time.
     */
    private val headerUpdater: (CourseRoomDetail, Long) -> Unit = ::updateCourseJointHeader

    private fun updateCourseJointHeader(detail: CourseRoomDetail, time: Long) {
    }

    /** Hides the notice view once the close-hide animation finishes. */
    class AnimationEndListener(private val header: VideoLiveHeaderComponent) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * Only the end callback acts; it sets the notice text to GONE, and the start and repeat
         * callbacks do nothing.
         */
        override fun onAnimationEnd(animation: Animation) {
            VisibilityUtils.setVisibilityAll(View.GONE, header.noticeNewText)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
}
