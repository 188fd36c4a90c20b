package res;

import com.obratec.ting.android.host.R;

/**
 * Styleable tables of the live views that read their own attributes: each array and its index
 * constants stand for the matching R.styleable entries, which aapt makes from the
 * declare-styleable resources.
 */
public final class StyleableResources {
    public static final int[] PiaSettingMenu = R.styleable.PiaSettingMenu;
    public static final int PiaSettingMenu_animationDuration = R.styleable.PiaSettingMenu_animationDuration;

    private StyleableResources() {
    }
}
