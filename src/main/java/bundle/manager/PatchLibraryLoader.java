/*
 * Loads a native library by name through ReLinker, first scanning the app's private
 * dex/dispatch_bundle directory for patch folders tied to the current app version. A folder is
 * kept when the part of its name before the first underscore equals the four-part version string
 * and it contains patch.info. Matching folders are then sorted by the number after the underscore.
 * The load itself is done by ReLinker.loadLibrary, which runs once more from the catch block if
 * anything in the try throws.
 */
package bundle.manager;

import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class PatchLibraryLoader {

    public static void loadLibrary(String name) {
        // A null or empty name does nothing.
        if (!TextUtils.isEmpty(name)) {
            try {
                //从dex/dispatch_bundle下查找目录
                File filesDir = BaseApplication.sInstance.realApplication.getDir("dex", 0); //Context.MODE_PRIVATE = 0
                File hostPatchDir = new File(filesDir, "dispatch_bundle");
                if (!hostPatchDir.exists()) {
                    Logger.e("XmLoadLibrary", "hostPatchDir not exit");
                    // Throwing here skips the directory scan and goes straight to the load in the
                    // catch block.
                    throw new Exception("hostPatchDir not exit");
                }
                final String hostVersion = DeviceUtil.getVersionFour(BaseApplication.getMyApplicationContext());
                //选择与当前应用版本相同的目录
                File[] libsList = hostPatchDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        boolean result = false;
                        if (filename != null) {
                            String[] subs = filename.split("_");
                            // split returns at least one element, so subs[0] exists even for a
                            // name without an underscore.
                            if (subs[0].equals(hostVersion)) {
                                result = true;
                            }
                        }
                        if (result) {
                            //是否存在patch.info
                            File patchInfo = new File(dir.getAbsolutePath() + File.separator + filename + File.separator + "patch.info");
                            return patchInfo.exists();
                        }
                        return false;
                    }
                });
                //相同应用版本的不同目录排序
                if (libsList != null && libsList.length > 0 && libsList.length > 1) {
                    Arrays.sort(libsList, new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {
                            try {
                                String[] leftNum = lhs.getName().split("_");
                                String[] rightNum = rhs.getName().split("_");
                                // Ascending order by the part after the first underscore, parsed
                                // as a float, so a folder named v_1.5 sorts before v_2.
                                float left = Float.parseFloat(leftNum[1]);
                                float right = Float.parseFloat(rightNum[1]);
                                if(left > right) {
                                    return 1;
                                } else if(left < right) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return 0;
                            }
                        }
                    });
                }
                ReLinker.loadLibrary(BaseApplication.sInstance.realApplication, name);
            } catch (Throwable throwable) {
                Logger.i("XmLoadLibrary", "load library from libs: " + name + " success " );
                // Reached on any throwable above, including a failed first load, so loading gets
                // one more attempt.
                ReLinker.loadLibrary(BaseApplication.sInstance.realApplication, name);
            }
        }
    }
}
