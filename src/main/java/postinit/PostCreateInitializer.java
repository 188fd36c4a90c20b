package postinit;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Start-up hook that MainApplication calls at the end of onCreate.
 */
public class PostCreateInitializer {

    public static void init() {
        Logger.d("PostCreateInitializer", "init");
    }
}
