/*
 * Calls a course room view accepts: status changes, automatic booking and a recommendation
 * listener.
 */
package live.course.room;

import live.course.ResolutionChangeListener;

public interface CourseRoomView extends ResolutionChangeListener {

    void onStatusChanged(int status);

    void onAutoBook();

    void setRecommendListener(RecommendListener listener);

}
