/*
 * Returns the asset directory path, creating it if absent. It lies under the app's folder on
 * external storage when that storage is mounted, and under the internal files directory otherwise.
 * Any exception while checking storage falls back to the internal path.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import com.obratec.ting.android.framework.BaseApplication;

import java.io.File;

public class AssetDirs {

    public static String getAssetDir(){
        String path;
        Context context = BaseApplication.getMyApplicationContext();
        try {
            boolean h = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            if (h) {
                path = Environment.getExternalStorageDirectory().getPath()
                        + "/Android/data/" + context.getPackageName() + "/shoot/asset";

            } else {
                path = context.getFilesDir().getPath() + "/shoot/asset";
            }

        } catch (Exception e) {
            e.printStackTrace();
            path = context.getFilesDir().getPath() + "/shoot/asset";
        }
        File f = new File(path);
        if (!f.exists()) {
            // The mkdirs result is not checked, so the path is returned even if creation failed.
            f.mkdirs();
        }
        return path;
    }
}
