package childmode;

import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Gets the result of the child-mode screen (request code 101) from MainActivity.
 */
public final class ChildModeManager {

    public static final ChildModeManager INSTANCE = new ChildModeManager();

    private ChildModeManager() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("ChildModeManager", "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }
}
