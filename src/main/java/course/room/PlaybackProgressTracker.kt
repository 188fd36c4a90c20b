/*
 * Replay reporter with the base timer disabled and reporting always allowed, so reports follow
 * explicit calls only.
 */
package course.room

import app.live.report.CourseRoomReplayReporter

class PlaybackProgressTracker : CourseRoomReplayReporter() {
    override fun startTimer() {}
    override fun stopTimer() {}
    public override fun canReport(): Boolean {
        return true
    }
}
