package imageshown;

/**
 * The screen metrics the viewer lays its pages out by.
 */
public interface Callback {
    boolean isTablet();

    int getScreenHeight();

    int getScreenWidth();
}
