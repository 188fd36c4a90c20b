/*
 * Base for title-bar actions that turns an icon name from a JS request into something the title
 * bar can draw. A name is matched first against a fixed keyword table, then against packaged
 * drawables, then against image files in the component's unpacked folder, and finally falls back
 * to a built-in drawable name. The file search builds a path from the app's "comps" directory, the
 * component id and version, and the screen density folder. When that folder lacks the file, it
 * tries the other density folders, largest first. The fade lookup differs from the plain one only
 * in the "scan" and "buy" drawables and in its fallback.
 */
package com.obratec.ting.android.host.hybrid.provider.nav.dropbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.ui.HybridBaseUIAction;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.share.FileUtils2;
import app.ui.toast.DelegatingToast;

import java.io.File;

public abstract class UIBaseAction extends HybridBaseUIAction {
    /**
     * Maps a dpi to a folder by upper bounds: 160 gives mdpi, 200 gives hdpi, 320 gives xhdpi and
     * 480 gives xxhdpi. A dpi of 0 or below fails the first test and lands in hdpi.
     */
    private static String densityFolder(int dpi) {
        String folder;
        if (dpi <= 160 && dpi > 0) {
            folder = "mdpi";
        } else if (dpi <= 240) {
            folder = "hdpi";
        } else if (dpi <= 320) {
            folder = "xhdpi";
        } else {
            folder = "xxhdpi";
        }
        return folder;
    }

    private static String resolveIconPath(Component component, String iconFullPath, Context ctx) {
        // finds the last slash and keeps only the part after it
        int dashIndex = -1;
        for (int i = 0; i < iconFullPath.length(); ++i) {
            if (iconFullPath.charAt(i) == '/' || iconFullPath.charAt(i) == '\\') {
                dashIndex = i;
            }
        }

        if (dashIndex >= 0) {
            // "a/b.png" gives "b.png", a plain file name.
            iconFullPath = iconFullPath.substring(dashIndex + 1, iconFullPath.length());
        }

        // The real screen density decides which image folder is tried first.
        DisplayMetrics dm = new DisplayMetrics();
        SystemServiceManager.getWindowManager(ctx).getDefaultDisplay().getMetrics(dm);

        String compFilesDir = ctx.getFileStreamPath("comps").getAbsolutePath();

        // A component "c1" at version "2" on a 320 dpi screen looks for
        // <files>/comps/c1/2/res/img/xhdpi/icon.png.
        String iconPath = compFilesDir + "/" + component.getCompId() + "/" + component.getVersion() + "/res/img/" + densityFolder(dm.densityDpi) + "/" + iconFullPath;
        boolean isExistingFile = FileUtils2.isExistingFile(iconPath);
        if (!isExistingFile) {
            // Gives an empty string when no density folder holds the file, so the caller's
            // existence check fails and it uses the built-in fallback.
            iconPath = findIconInDensityDirs(compFilesDir + "/" + component.getCompId() + "/" + component.getVersion() + "/res/img/",
                    iconFullPath);
        }

        // The missing path is toasted only when zip caching is enabled.
        if (HybridEnv.isZipCacheEnabled()) {
            if (!FileUtils2.isExistingFile(iconPath != null ? iconPath : "")) {
                DelegatingToast.makeSafeText(ctx, "path: " + iconPath + " not exist!", Toast.LENGTH_SHORT).show();
            }
        }

        return iconPath;
    }

    private static String findIconInDensityDirs(String baseDir, String iconFileName) {
        String[] densities = new String[]{"mdpi", "hdpi", "xhdpi", "xxhdpi"};

        // Walks from xxhdpi down to mdpi so the largest available image wins; the returned path is
        // rebuilt from the same parts that were tested.
        for (int i = densities.length - 1; i >= 0; --i) {
            File file = new File(baseDir + densities[i] + "/" + iconFileName);
            if (file.exists() && file.isFile()) {
                return baseDir + densities[i] + "/" + iconFileName;
            }
        }

        return "";
    }

    /**
     * Returns null for an empty name and otherwise a non-null string: a fixed drawable name, the
     * input itself when it is a packaged drawable, an existing file path, or the more-selector
     * fallback.
     */
    protected static String findIconResName(String iconName, Component component, Context ctx) {
        if (TextUtils.isEmpty(iconName)) {
            return null;
        } else {
            if ("search".equals(iconName)) {
                return "component_titlebar_search_selector";
            }

            if ("scan".equals(iconName)) {
                return "component_home_saoyisao_selector";
            }

            if ("share".equals(iconName)) {
                return "host_image_share";
            }

            if ("more".equals(iconName)) {
                return "component_titlebar_more_selector";
            }

            if ("camera".equals(iconName)) {
                return "component_icon_camera";
            }

            if ("buy".equals(iconName)) {
                return "component_buy_selector";
            }

            // A name matching a packaged drawable is returned unchanged, so a page can name any
            // drawable in the app.
            if (HybridEnv.getResourceId(iconName, "drawable") > 0) {
                return iconName;
            }

            // The file search needs both a context and a component; without either, the name goes
            // straight to the fallback.
            if (ctx != null && component != null && !TextUtils.isEmpty(iconName)) {
                String url1 = resolveIconPath(component, iconName, ctx);
                if (FileUtils2.isExistingFile(url1)) {
                    return url1;
                }
            }

            return "component_titlebar_more_selector";
        }
    }

    /**
     * Same order as findIconResName, for fade title bars. Only "scan", "buy" and the final
     * fallback differ, and the fallback here is the share image rather than the more selector.
     */
    protected static String findIconResNameForFade(String iconName, Component component, Context ctx) {
        if (TextUtils.isEmpty(iconName)) {
            return null;
        } else {
            if ("search".equals(iconName)) {
                return "component_titlebar_search_selector";
            }

            if ("scan".equals(iconName)) {
                return "component_icon_nav_saoyisao_normal";
            }

            if ("share".equals(iconName)) {
                return "host_image_share";
            }

            if ("more".equals(iconName)) {
                return "component_titlebar_more_selector";
            }

            if ("camera".equals(iconName)) {
                return "component_icon_camera";
            }

            if ("buy".equals(iconName)) {
                return "component_icon_shoppingcart_pink_normal";
            }
            if (HybridEnv.getResourceId(iconName, "drawable") > 0) {
                return iconName;
            }

            if (ctx != null && component != null && !TextUtils.isEmpty(iconName)) {
                String url1 = resolveIconPath(component, iconName, ctx);
                if (FileUtils2.isExistingFile(url1)) {
                    return url1;
                }
            }

            return "host_image_share";
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
