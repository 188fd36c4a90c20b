/*
 * Builds the record directory path once, when the class loads, under the app's internal files
 * directory.
 */
package app.constants2;

import com.obratec.ting.android.framework.BaseApplication;

import java.io.File;

public class StoragePaths {
    public static String recordDirectory = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "xmGroup_record";
}
