package app.live.res;

import com.obratec.ting.android.R;

/**
 * Styleable table of the calravio HollowLayout (the cover colour, and the hole radius its children
 * set): the array and index constants stand for the matching R.styleable entries, which aapt makes
 * from the declare-styleable resources.
 */
public final class StyleableIds {
    public static final int[] LiveHollowLayout = R.styleable.LiveHollowLayout;
    public static final int LiveHollowLayout_live_background_color = R.styleable.LiveHollowLayout_live_background_color;
    public static final int[] LiveHollowLayout_Layout = R.styleable.LiveHollowLayout_Layout;
    public static final int LiveHollowLayout_Layout_live_hollow_radius = R.styleable.LiveHollowLayout_Layout_live_hollow_radius;

    private StyleableIds() {
    }
}
