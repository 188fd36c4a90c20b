package live.course.right;

import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;

import telrorex.TelroRexComponent;

/**
 * The course room's right-side container (CourseCompConfig's "TelroRexComponent"): the operation
 * pendants of TelroRexComponent for the course detail. The course pendant page is taken but not
 * shown: no pendant view of the container opens a page.
 */
public class CourseRightComponent extends TelroRexComponent<CourseRoomDetail> implements RoomRightComponent {

    @Override
    public void setPendantUrl(String pendantUrl) {
    }
}
