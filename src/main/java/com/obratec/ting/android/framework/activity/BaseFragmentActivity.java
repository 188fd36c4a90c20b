package com.obratec.ting.android.framework.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the app's activities: sets the layout that getContainerLayoutId names, keeps the
 * process-wide dark-mode flags, remembers the first window focus, and adds, replaces, shows and
 * hides fragments in the activity's layouts.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    // Process-wide: whether the app currently shows its dark theme
    public static boolean sIsDarkMode = false;
    // Process-wide: whether the system dark mode was read once already
    public static boolean sInitedDarkMode = false;

    private boolean mHasWindowFocusBefore = false;
    private boolean mAutoOrientationForAndroid26 = false;
    private boolean mLastDarkMode = false;
    private boolean mLastSystemDarkMode = false;

    public abstract int getContainerLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 8.0 a translucent activity may not ask for a fixed orientation
        if (mAutoOrientationForAndroid26 && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (transparencyBar()) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        int layoutId = getContainerLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        int statusBarBgRes = getStatusBarBgRes();
        if (statusBarBgRes != 0 && getWindow() != null) {
            getWindow().setStatusBarColor(getResources().getColor(statusBarBgRes));
        }
    }

    /**
     * Only the FragmentActivity creation, none of this class's setup (the layout is not set).
     */
    protected void onlyRunSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onlyRunSuperOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (mAutoOrientationForAndroid26 && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Must be called before super.onCreate: on Android 8.0 the activity then keeps no fixed
     * orientation.
     */
    public void setAutoOrientationForAndroid26(boolean autoOrientation) {
        mAutoOrientationForAndroid26 = autoOrientation;
    }

    /**
     * Whether the app's startup work may run in this activity.
     */
    public boolean isInitInThisActivity() {
        return true;
    }

    /**
     * Whether the content is laid out under a translucent status bar.
     */
    protected boolean transparencyBar() {
        return true;
    }

    /**
     * Colour resource for the status bar background; 0 leaves it as the theme has it.
     */
    public int getStatusBarBgRes() {
        return 0;
    }

    /**
     * Whether a folding/tablet screen should be shown folded to portrait.
     */
    public boolean needFoldPort() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mHasWindowFocusBefore = true;
        }
    }

    /**
     * True once the window has had focus at least once.
     */
    public boolean hasWindowFocusBefore() {
        return mHasWindowFocusBefore;
    }

    /**
     * Work to do once the window first has focus; subclasses post it.
     */
    public void doOnFirstWindowFocusChanged() {
    }

    public void setLastDarkMode(boolean lastDarkMode) {
        mLastDarkMode = lastDarkMode;
    }

    public boolean isLastDarkMode() {
        return mLastDarkMode;
    }

    public void setLastSystemDarkMode(boolean lastSystemDarkMode) {
        mLastSystemDarkMode = lastSystemDarkMode;
    }

    public boolean isLastSystemDarkMode() {
        return mLastSystemDarkMode;
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(int containerId, Fragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment to the given layout, or shows it if it is there already.
     */
    public void addFragmentToLayout(int layoutId, Fragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(layoutId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called when pages pushed over this activity's own content cover it; subclasses hide their
     * content (by its view when useView, else through the fragment lifecycle).
     */
    public void hideFragment(boolean useView) {
    }

    /**
     * Called when this activity's own content is uncovered again.
     */
    public void showFragment(boolean useView) {
    }

    public void hideFragment(Fragment fragment, int enterAnim, int exitAnim) {
        if (fragment == null || !fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The first page was pushed over this activity's own content.
     */
    public void onPauseMy() {
    }

    /**
     * The last pushed page was removed, this activity's own content shows again.
     */
    public void onResumeMy() {
    }

    public void removeFramentFromManageFragment(Fragment fragment) {
    }
}
