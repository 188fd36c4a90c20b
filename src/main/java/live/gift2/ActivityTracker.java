package live.gift2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;

/**
 * Finds the app's MainActivity for the gift panels and room dialogs (child-protect dialogs, the
 * repeat-gift page, award pop-ups), from the activities BaseApplication tracks.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The activity on top of the stack when it is the MainActivity; null otherwise. */
    @Nullable
    public MainActivity getTopActivity() {
        Activity top = BaseApplication.getTopActivity();
        return top instanceof MainActivity ? (MainActivity) top : null;
    }

    /** The MainActivity while it is alive; null otherwise. */
    @Nullable
    public MainActivity getMainActivity() {
        Activity main = BaseApplication.getMainActivity();
        return main instanceof MainActivity ? (MainActivity) main : null;
    }
}
