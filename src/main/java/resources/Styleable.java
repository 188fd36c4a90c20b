package resources;

/**
 * Styleable tables of the login bundle's views, as the generated R of the login package holds
 * them.
 */
public final class Styleable {
    public static final int[] login_MaxHeightScrollView =
            com.obratec.ting.android.login.R.styleable.login_MaxHeightScrollView;
    public static final int login_MaxHeightScrollView_login_maxHeight =
            com.obratec.ting.android.login.R.styleable.login_MaxHeightScrollView_login_maxHeight;
}
