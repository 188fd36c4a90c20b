package app.live.res;

import com.obratec.ting.android.R;

/**
 * Dimension resources of the live pages (scroll room list end, PK panel, bullet emotions, input
 * panel) under the names the code reads them by.
 */
public final class LiveResources {
    public static int live_dimen_10dp = R.dimen.live_dimen_10dp;
    public static int live_dimen_90 = R.dimen.live_dimen_90;
    public static int live_host_pk_search_margin = R.dimen.live_host_pk_search_margin;
    public static int live_pk_progress_height = R.dimen.live_pk_progress_height;
    public static int live_pk_user_info_width = R.dimen.live_pk_user_info_width;
    public static int live_room_header_margin_top_to_status_view = R.dimen.live_room_header_margin_top_to_status_view;
    public static int live_view_no_more_room_height = R.dimen.live_view_no_more_room_height;
    public static int live_view_no_more_room_margin = R.dimen.live_view_no_more_room_margin;
    public static int livecomm_dimen_130 = R.dimen.livecomm_dimen_130;
    public static int livecomm_dimen_7 = R.dimen.livecomm_dimen_7;

    private LiveResources() {
    }
}
