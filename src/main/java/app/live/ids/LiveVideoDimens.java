package app.live.ids;

import com.obratec.ting.android.R;

/**
 * Dimension ids of the course (video live) room: the video's top margin and the status and
 * try-see panels shown below it; each stands for the matching R.dimen entry.
 */
public final class LiveVideoDimens {
    public static final int live_video_video_margin_top = R.dimen.live_video_video_margin_top;
    public static final int livevideo_course_room_status_panel_height = R.dimen.livevideo_course_room_status_panel_height;
    public static final int livevideo_course_room_status_panel_margin_top = R.dimen.livevideo_course_room_status_panel_margin_top;
    public static final int livevideo_course_try_see_end_panel_margin_top = R.dimen.livevideo_course_try_see_end_panel_margin_top;

    private LiveVideoDimens() {
    }
}
