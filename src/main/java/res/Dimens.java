package res;

import com.obratec.ting.android.R;

/**
 * Dimension ids of the PK animation view (the height of the fade mask at the bottom of its SVGA
 * animation); each stands for the matching R.dimen entry.
 */
public final class Dimens {
    public static final int live_height_svga_gradient = R.dimen.live_height_svga_gradient;

    private Dimens() {
    }
}
