/*
 * Greys a whole window by giving its decor view a hardware layer whose paint carries a
 * zero-saturation colour matrix, and undoes this with an identity-saturation layer. Two static
 * flags are shared. grayEnabled says whether grey is wanted, and grayConfigLoaded records that a
 * value has been set; setGrayEnabled always sets both. applyGlobalGray picks the flag from a
 * persisted remote value and a debug-only local override, registers a one-shot config listener
 * while nothing is loaded, and then applies the filter.
 */
package com.obratec.ting.android.framework.manager;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;

import com.obratec.ting.android.configurecenter.base.IConfigureCenter;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.util3.TingDataStore;
import app.abtest.ConfigCenterImpl;

public class GlobalGrayManager {
    /**
     * Set only through setGrayEnabled; applyGrayscaleIfEnabled does nothing while it is false.
     */
    private static boolean grayConfigLoaded = false;
    private static boolean grayEnabled = false;

    /**
     * A saturation of 1 gives the identity matrix, so the layer draws colours unchanged. A null
     * window or decor view is ignored.
     */
    public static void restoreColor(Window window){
        View view = window != null ? window.getDecorView() : null;
        if(view == null) {
            return;
        }

        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        //饱和度： 1.0f为无变化
        cm.setSaturation(1f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void applyGrayscaleIfEnabled(View view) {
        if (view == null
                || !grayConfigLoaded||!isGrayEnabled()) {
            return;
        }
        applyGrayscale(view);
    }

    public static void applyGlobalGray(final Window window) {
        if (window == null) {
            return;
        }
        boolean remoteGray = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .getBoolean("key_global_gray_from_remote");
        setGrayEnabled(remoteGray);
        // The local key can only replace the value in debug mode, only when the remote value left
        // grey off, and only if the key has been stored.
        if (SchemeConfig.debugMode && !grayEnabled
                && TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .contains("key_global_gray")) {
            setGrayEnabled(TingDataStore.getInstance(BaseApplication
                    .getMyApplicationContext())
                    .getBoolean("key_global_gray"));
        }
        if (!grayConfigLoaded) {
            // The listener removes itself on both success and error, so it fires once. On success
            // it stores the config value (default false) and greys the window if that value is
            // true.
            ConfigCenterImpl.getInstance().addUpdateListener(new IConfigureCenter.UpdateCallback() {
                public void onUpdateSuccess() {
                    ConfigCenterImpl.getInstance().removeUpdateListener(this);
                    boolean sGlobalGray = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "app_global_gray", false);
                    Logger.d("GlobalGrayManager", "异步获取配置：sGlobalGray = " + sGlobalGray);
                    setGrayEnabled(sGlobalGray);
                    if (isGrayEnabled()) {
                        applyGrayscaleNow(window.getDecorView());
                    }
                }
                @Override
                public void onRequestError() {
                    ConfigCenterImpl.getInstance().removeUpdateListener(this);
                    Logger.d("GlobalGrayManager", "onRequestError");
                }
            });
            return;
        }
        if (isGrayEnabled()) {
            applyGrayscale(window.getDecorView());
        }
    }

    static void applyGrayscaleNow(View view) {
        applyGrayscale(view);
    }

    /**
     * Re-checks the flag, so callers such as applyGrayscaleNow cannot grey a view while grey is
     * off.
     */
    private static void applyGrayscale(View view) {
        if (view != null && isGrayEnabled()) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public static void setGrayEnabled(boolean enabled) {
        grayEnabled = enabled;
        grayConfigLoaded = true;
    }

    public static boolean isGrayEnabled() {
        return grayEnabled;
    }

    /**
     * Only persists the value; it takes effect the next time applyGlobalGray reads it.
     */
    public static void setGrayFromRemote(boolean enabled) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .putBoolean("key_global_gray_from_remote", enabled);
    }
}
