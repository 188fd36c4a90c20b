package award

import live.award.GiftPanelView

/**
 * What the course room's gift panel (CourseVideoGiftFragment) asks of its host: the panel's
 * visibility and user (GiftPanelView), and the noble grade the user picked in the send reminder.
 */
interface ICourseGiftPanelInteraction : GiftPanelView {
    fun onGradeSelected(grade: Int)
}
