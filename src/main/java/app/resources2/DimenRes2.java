package app.resources2;

import com.obratec.ting.android.R;

/**
 * Dimension resources of the live home list, the friends gift panel and the bullet emotion
 * selector under the names the code reads them by.
 */
public final class DimenRes2 {
    public static int live_dimen_70 = R.dimen.live_dimen_70;
    public static int live_gift_friend_top_view_height = R.dimen.live_gift_friend_top_view_height;
    public static int live_gift_wealth_grade_view_height = R.dimen.live_gift_wealth_grade_view_height;
    public static int live_home_item_padding_bottom = R.dimen.live_home_item_padding_bottom;
    public static int live_home_item_padding_left_and_right = R.dimen.live_home_item_padding_left_and_right;
    public static int live_home_item_padding_top = R.dimen.live_home_item_padding_top;
    public static int livecomm_dimen_4 = R.dimen.livecomm_dimen_4;

    private DimenRes2() {
    }
}
