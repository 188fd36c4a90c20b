package kb;

import android.content.Context;

import java.io.File;

/**
 * Native library loader that PatchLibraryLoader calls: the system loader first, then the .so
 * file in the app's own native library directory.
 */
public class c_2 {

    public static void a(Context context, String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            if (context == null) {
                throw e;
            }
            File file = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
            if (!file.exists()) {
                throw e;
            }
            System.load(file.getAbsolutePath());
        }
    }
}
