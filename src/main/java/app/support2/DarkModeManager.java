/*
 * Keeps the light or dark state of the app in a single instance. It does this by rewriting the
 * night bits of uiMode on the application's Resources and on an activity's Resources. Through
 * reflection it also patches the override configuration that the platform's ResourcesManager
 * holds. The global flag BaseFragmentActivity.sIsDarkMode and each activity's last-seen flags
 * decide whether a system change leads to a recreate. Blockers can veto a recreate, and the
 * transitioning flag stays set for 3000 ms after one starts. Brightness observers are forwarded to
 * a BrightnessMonitor obtained when the instance is built.
 */
package app.support2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.reflect.ReflectMethodUtil;
import com.obratec.ting.android.framework.reflect.ReflectUtil;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.async.TaskScheduler;
import app.brightness.BrightnessMonitor;
import android.util.ArraySet;
import app.util3.TingDataStore;

public class DarkModeManager {
    public interface DarkModeListener {
        void onDarkModeChanged(boolean enabled);
    }

    public interface TransitionBlocker {
        boolean isBlocking();
    }

    /**
     * Any blocker that reports isBlocking() stops onSystemConfigChanged from switching the mode or
     * recreating the activity.
     */
    private final Set<TransitionBlocker> blockers = new ArraySet<>();
    private boolean systemDark = false;
    private boolean pending = false;
    /**
     * Set when a recreate starts and cleared by a task posted 3000 ms later, or directly through
     * setTransitioning.
     */
    private boolean transitioning;
    private BrightnessMonitor manager;

    private static class InstanceHolder {
        private static final DarkModeManager INSTANCE = new DarkModeManager();

        static DarkModeManager get() {
            return INSTANCE;
        }
    }

    private List<DarkModeListener> listeners = new ArrayList<>();

    /**
     * Returns true as soon as one registered blocker reports that it is blocking; with no blockers
     * it returns false.
     */
    private boolean hasBlocker() {
        for (TransitionBlocker b : blockers) {
            if (b.isBlocking()) {
                return true;
            }
        }
        return false;
    }

    public static DarkModeManager getInstance() {
        return InstanceHolder.get();
    }

    private void clearTransition() {
        transitioning = false;
    }

    private void notifyListeners(boolean enabled) {
        if (listeners != null) {
            for (DarkModeListener listener : listeners) {
                listener.onDarkModeChanged(enabled);
            }
        }
    }

    public static void initialize() {
        BrightnessMonitor.resetInstance();
    }

    /**
     * Both calls pass false, so the application context and the activity are both set to night-no.
     */
    private void applyCurrentMode(Context activity) {
        applyUiMode(BaseApplication.getMyApplicationContext(), false);
        applyUiMode(activity, false);
    }

    private void reportDarkModeTrace(boolean isDark) {
        if (isDark) {
            new ZalviDorManager.TraceBuilder().setMetaId(13642).setServiceId("enterDarkMode").createTrace();
        }
    }

    /**
     * Each null check returns without changing anything, so a missing context, Resources or
     * Configuration is a no-op.
     */
    private void applyUiMode(Context activity, boolean enableDark) {
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        if (resources == null) {
            return;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return;
        }
        Configuration newConfig = new Configuration(config);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Only the night bits are replaced. For example, uiMode 0x21 (normal type plus night-yes)
        // is masked to 0x01, then OR-ed with UI_MODE_NIGHT_NO (0x10), giving 0x11.
        int uiModeMask = newConfig.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        int targetNightBit = enableDark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        newConfig.uiMode = uiModeMask | targetNightBit;
        resources.updateConfiguration(newConfig, metrics);
        // updateConfiguration alone does not touch the override kept by ResourcesManager, so that
        // override is patched as well.
        updateResourcesConfig(resources, newConfig);
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).setLastDarkMode(enableDark);
        }
    }

    /**
     * Looks up the ResourcesManager map whose values are weak references to ResourcesImpl objects.
     * It finds the entry that refers to this Resources' mResourcesImpl and writes the
     * configuration into the key's mOverrideConfiguration. Only the first match is changed, and
     * any reflection failure is printed and ignored.
     */
    public void updateResourcesConfig(Resources resources, Configuration config) {
        try {
            // Also patch the override configuration that ResourcesManager keeps for this ResourcesImpl
            ArrayMap resourcesMap = (ArrayMap) ReflectUtil.getField(ReflectMethodUtil.getMethod(Class.forName("android.app.ResourcesManager"),
                    "getInstance"), "mResourceImpls", true);
            Object key = ReflectUtil.getFieldValue(resources, "mResourcesImpl");

            for (int i = 0; i < resourcesMap.size(); i++) {
                if (key.equals(((WeakReference) resourcesMap.valueAt(i)).get())) {
                    ReflectUtil.setField(resourcesMap.keyAt(i), "mOverrideConfiguration", config);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    public boolean isTransitioning() {
        return transitioning;

    }

    /**
     * Night bits are rewritten only when they differ from the global sIsDarkMode flag, which
     * avoids needless updateConfiguration calls.
     */
    private void syncUiMode(Context activity) {
        boolean modeToApply = BaseFragmentActivity.sIsDarkMode;
        Configuration config = activity.getResources().getConfiguration();
        int actualNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (actualNightMode != (modeToApply ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO)) {
            applyUiMode(activity, modeToApply);
        }
    }

    /**
     * The view is not used; the application and activity contexts are brought into line with
     * sIsDarkMode, and isDark is returned unchanged.
     */
    public boolean applyThemeToView(View v, boolean isDark, Context activity) {
        syncAllUiModes(activity);
        return isDark;
    }

    public void syncAllUiModes(Context activity) {
        syncUiMode(BaseApplication.getMyApplicationContext());
        syncUiMode(activity);
    }

    /**
     * Only the two flags recorded on the activity are cleared; its Resources are left as they are.
     */
    public void resetActivityDarkMode(@NonNull BaseFragmentActivity2 activity) {
        Resources resources = activity.getResources();
        if (resources == null) {
            return;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return;
        }
        activity.setLastSystemDarkMode(false);
        activity.setLastDarkMode(false);
        return;
    }

    public void refreshSystemDarkMode(Context activity) {
        boolean systemDark = isSystemDark(activity);
        boolean shouldDark = systemDark;
        // When "key_follow_system_dark" is off (default true here), the stored "key_dark_mode"
        // value takes the place of the system state in shouldDark.
        if (!TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("key_follow_system_dark", true)) {
            shouldDark = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanOrDefault("key_dark_mode", false);
        }
        BaseFragmentActivity.sIsDarkMode = false;
        reportDarkModeTrace(shouldDark);
    }

    /**
     * Besides returning the result, the method stores it in the systemDark field.
     */
    private boolean isSystemDark(Context activity) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        int curNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        systemDark = (curNightMode == Configuration.UI_MODE_NIGHT_YES);
        return systemDark;
    }

    /**
     * A switch happens only when all of these hold: the system night state differs from the
     * activity's last-seen value, differs from the global or the activity's mode, following the
     * system is enabled, and no blocker is active. Each earlier exit applies night-no through
     * applyCurrentMode, except the blocker exit, which changes nothing.
     */
    public void onSystemConfigChanged(Configuration configuration, BaseFragmentActivity2 activity) {
        int newNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean enabled = (newNightMode == Configuration.UI_MODE_NIGHT_YES);
        systemDark = enabled;
        if (!(activity.isLastSystemDarkMode() != systemDark)) {
            applyCurrentMode(activity);
            return;
        }
        // The new system state is recorded before the later checks, so a repeated notification
        // with the same state takes the first exit.
        activity.setLastSystemDarkMode(systemDark);
        if (systemDark == BaseFragmentActivity.sIsDarkMode && systemDark == activity.isLastDarkMode()) {
            applyCurrentMode(activity);
            return;
        }
        // The default here is false, so without a stored preference a system change never triggers
        // a recreate.
        boolean isFollowSystem = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBooleanWithDefault("key_follow_system_dark", false);
        if (!isFollowSystem) {
            applyCurrentMode(activity);
            return;
        }

        if (hasBlocker()) {
            return;
        }

        // The global flag and the persisted "key_dark_mode" are updated before the recreate, so
        // the recreated activity reads the new mode.
        BaseFragmentActivity.sIsDarkMode = systemDark;
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_dark_mode", systemDark);
        reportDarkModeTrace(systemDark);
        transitioning = true;
        DarkModeManager self = this;
        // Clears the transitioning flag 3000 ms after the recreate is requested.
        TaskScheduler.postMainDelayed(() -> self.clearTransition(), 3000L);
        activity.recreate();
        // Listeners are told after recreate() has been requested, with the new system state.
        notifyListeners(systemDark);
    }

    /**
     * The manager field is set only if the application context was available when the instance was
     * built.
     */
    public void registerObserver(BrightnessMonitor.BrightnessListener listener) {
        manager.addListener(listener);
    }

    public void unregisterObserver(BrightnessMonitor.BrightnessListener listener) {
        manager.removeListener(listener);
    }


    /**
     * Private, so the only instance is the one created lazily by InstanceHolder.
     */
    private DarkModeManager(){
        Context context = BaseApplication.getMyApplicationContext();
        if(context != null) {
            manager = BrightnessMonitor.getInstance(context);
        }
    }

}
