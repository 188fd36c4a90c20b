/*
 * Tracks the system screen-brightness settings and turns them into a translucent dark overlay
 * color for night mode. A single instance is built on the first getInstance call. It reads the
 * stored night-mode flag, publishes it to AppFlags and, only when night mode is on, registers one
 * ContentObserver on the brightness-mode, manual-brightness and auto-adjust settings. Each change
 * the observer receives recomputes the color through getBrightnessColor, which picks the
 * auto-adjust or manual reading by the current mode, and hands that one value to every registered
 * listener.
 */
package app.brightness;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.util3.TingDataHelper;

import com.obratec.ting.android.framework.manager.AppFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕亮度监听器，夜间模式下根据系统亮度设置计算遮罩颜色
 */
public class BrightnessMonitor {
    /**
     * Created lazily by getInstance and cleared by resetInstance, so the next getInstance call
     * builds a new monitor and rereads the night-mode flag.
     */
    private static BrightnessMonitor instance;

    private static final Uri modeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);

    private static final Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);

    private static final Uri autoAdjUri = Settings.System.getUriFor("screen_auto_brightness_adj");

    private boolean nightMode;

    /**
     * Set only after all three observer registrations succeed, so registerObserver never registers
     * the observer twice.
     */
    private boolean registered = false;

    /**
     * Holds the application context's resolver weakly; once it has been cleared, every reader
     * returns its fallback (0, false or a 0.0 factor).
     */
    @NonNull
    private WeakReference<ContentResolver> resolverRef;

    /**
     * Handler() binds to the Looper of the thread that constructs the monitor, so the first
     * getInstance call must run on a Looper thread, and change callbacks are delivered on that
     * thread.
     */
    private ContentObserver observer = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            // Changes this observer caused itself are ignored; every other case, whichever URI
            // changed or if it is null, ends in exactly one notify.
            if (selfChange) return;
            if (modeUri.equals(uri)) {
                notifyListenersFrom(BrightnessMonitor.this);
                return;
            }
            if (brightnessUri.equals(uri) && !isAutoMode(BrightnessMonitor.this)) {
                notifyListenersFrom(BrightnessMonitor.this);
                return;
            }
            if (autoAdjUri.equals(uri) && isAutoMode(BrightnessMonitor.this)) {
                notifyListenersFrom(BrightnessMonitor.this);
                return;
            }
            notifyListenersFrom(BrightnessMonitor.this);
        }
    };

    private List<BrightnessListener> listeners = new ArrayList<>();

    private BrightnessMonitor(@NonNull Context context) {
        nightMode = TingDataHelper.getInstance(context).getBooleanWithDefault("is_night_mode", false);
        AppFlags.setNightMode(nightMode);
        resolverRef = new WeakReference<>(context.getApplicationContext().getContentResolver());
        if (nightMode) {
            registerObserver();
        }
    }

    /**
     * Example: manual brightness 128 gives alpha (int)(128/255*191)+25 = 120 = 0x78, so the color
     * is 0x78111111; readings of 0 and 255 give alpha 25 and 216.
     */
    public int getBrightnessColor() {
        int brightness = getCurrentBrightness();
        // 透明度随亮度变化，颜色固定为0x111111
        int alpha = (int) ((brightness / 255.0f) * 191) + 25;
        return (alpha << 24) + 0x111111;
    }

    /**
     * 获取光感值
     */
    private int getCurrentBrightness() {
        // In auto mode the adjustment factor is read instead of SCREEN_BRIGHTNESS.
        return isAutoModeEnabled() ? getAutoAdjLevel() : getManualBrightness();
    }

    /**
     * 获取手动调节的光感值
     */
    private int getManualBrightness() {
        try {
            ContentResolver resolver = resolverRef.get();
            if (resolver != null) {
                return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 是否开启了自动亮度
     */
    private boolean isAutoModeEnabled()  {
        boolean rs = false;
        try {
            ContentResolver resolver = resolverRef.get();
            if (resolver != null) {
                rs = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * 根据自动调节系数（-1至1）换算光感值
     */
    private int getAutoAdjLevel() {
        float brightnessAdj = 0.0f;
        try {
            ContentResolver resolver = resolverRef.get();
            if (resolver != null) {
                brightnessAdj = Settings.System.getFloat(resolver, "screen_auto_brightness_adj");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the factor linearly: -1 gives 0, 0 gives 112 and 1 gives 225; a missing resolver or
        // a failed read leaves the factor at 0, which gives 112.
        return (int) (((brightnessAdj + 1) / 2) * 225);
    }

    /**
     * Double-checked creation; only the first caller's context is used, and contexts passed to
     * later calls are ignored.
     */
    public static BrightnessMonitor getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (BrightnessMonitor.class) {
                if (instance == null) {
                    instance = new BrightnessMonitor(context);
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    static boolean isAutoMode(BrightnessMonitor monitor) {
        return monitor.isAutoModeEnabled();
    }

    static Uri getModeUri() {
        return modeUri;
    }

    static Uri getBrightnessUri() {
        return brightnessUri;
    }

    static Uri getAutoAdjUri() {
        return autoAdjUri;
    }

    static void notifyListenersFrom(BrightnessMonitor monitor) {
        monitor.notifyListeners();
    }

    public interface BrightnessListener {
        /**
         * 亮度设置变化时回调当前遮罩颜色
         * @param brightness 遮罩颜色
         */
        void onBrightnessChanged(int brightness);
    }

    /**
     * 夜间模式下向监听者分发当前遮罩颜色
     */
    private void notifyListeners() {
        // Outside night mode nothing is sent; the color is computed once, and the same value goes
        // to every listener in the order they were added.
        if (listeners == null || !nightMode) return;
        int brightnessColor = getBrightnessColor();
        for (BrightnessListener listener : listeners) {
            listener.onBrightnessChanged(brightnessColor);
        }
    }

    private void registerObserver() {
        try {
            if (observer == null || registered) return;
            ContentResolver resolver = resolverRef.get();
            if (resolver == null) return;
            // notifyForDescendants is false, so only these exact setting URIs trigger the
            // observer.
            resolver.registerContentObserver(modeUri, false, observer);
            resolver.registerContentObserver(brightnessUri, false, observer);
            resolver.registerContentObserver(autoAdjUri, false, observer);
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(BrightnessListener l) {
        // Null and already-added listeners are ignored, so each listener is called at most once
        // per change.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(BrightnessListener l) {
        if (listeners.contains(l) && l != null) {
            listeners.remove(l);
        }
    }
}
