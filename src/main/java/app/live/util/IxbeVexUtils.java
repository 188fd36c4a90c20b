/*
 * Small helpers for the live screens: a size derived once from screen height, compact count text,
 * saving an image file to the album, and detaching a view from its parent. insertImageToMediaStore
 * checks that the file exists. On Android Q and later it saves straight through AlbumSaver; below
 * Q it first asks the fragment for WRITE_EXTERNAL_STORAGE and saves only if that is granted. Every
 * failure path ends in showSaveError, which shows a toast only when SchemeConfig.debugMode is set.
 */
package app.live.util;

import app.core.AlbumSaver;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import app.config3.SchemeConfig;

import density.DensityUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class IxbeVexUtils {
    /**
     * -1 means not yet computed; the first call stores the result, and later screen-size changes
     * are not picked up.
     */
    private static int cachedSize = -1;

    static void saveImage(Context context, File file) {
        saveToMediaStore(context, file);
    }

    static void notifySaveFailed() {
        showSaveError();
    }

    public static int getCachedDimen() {
        int i = cachedSize;
        if (i == -1) {
            // Integer arithmetic: for a screen height of 1624 px, 1624 * 193 / 812 = 386, and the
            // pixel value of 43 dp is then added.
            i = (ScreenUtil.getScreenHeight() * 193) / 812;
            i += DensityUtil.dpToPx(43);
            cachedSize = i;
        }
        return i;
    }

    public static String formatCount(long n) {
        // Values below 10000, negatives included, are printed as plain digits, e.g. 9999 gives
        // "9999".
        if (n < 10000) {
            return String.valueOf(n);
        }
        final NumberFormat unitFormat = new DecimalFormat("0.0");

        // n / 10000 picks the unit. Values under 100,000,000 use W, e.g. 12345 gives "1.2W".
        // Larger values use 亿, e.g. 150000000 gives "1.5亿". One decimal place is kept and float
        // division is used.
        long integer = n / 10000;
        if (integer < 10000) {
            return unitFormat.format(n / 10000f) + "W";
        }
        return unitFormat.format(n / 100000000f) + "亿";
    }

    public static void insertImageToMediaStore(BaseFragment2 fragment, final Context activity,
                                               String filePath, String filename, String count) {
        // A missing path or a non-existent file is logged and reported as a save failure.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            Logger.e("IxbeVexUtils", "insertImgToMediaStore file not exist: " + filePath);
            showSaveError();
            return;
        }

        final File file = new File(filePath);
        // On Q and later there is no permission request, so fragment may be null on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(activity, file);
            return;
        }

        // Below Q the fragment is needed to ask for the storage permission.
        if (fragment == null) {
            Logger.e("IxbeVexUtils", "insertImgToMediaStore fragment is null");
            showSaveError();
            return;
        }

        fragment.checkPermission(new HashMap<String, Integer>() {{
                    put(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
                }},
                new IMainFunctionAction.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // When permission is granted, the save goes through saveImage, which uses
                        // the same saveToMediaStore as the Q path.
                        saveImage(activity, file);
                    }

                    @Override
                    public void onDenied(Map<String, Integer> map) {
                        notifySaveFailed();
                    }
                });
    }

    public static void removeFromParent(View v) {
        // Does nothing for a null view or one with no parent; otherwise the parent is cast to
        // ViewGroup.
        if (v == null || v.getParent() == null)
            return;
        ViewGroup parent = (ViewGroup) v.getParent();
        parent.removeView(v);
    }

    private static void saveToMediaStore(Context context, File file) {
        // A null return from AlbumSaver counts as failure. The file's own name is used as the
        // display name.
        if (AlbumSaver.saveToAlbum(file, context, file.getName(), null) == null) {
            showSaveError();
        }
    }

    private static void showSaveError() {
        // Outside debug mode a failed save shows nothing to the user.
        if (SchemeConfig.debugMode) {
            ToastUtil.showToast("保存失败");
        }
    }
}
