package cleanup;

import com.obratec.ting.android.live.common.lib.manager.DialogManager;
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher;

/**
 * Drops the live rooms' shared singletons when the room container goes away: the room dialogs
 * are dismissed and the global message dispatcher forgets its registrations, so the next room
 * container starts clean.
 */
public class LiveResourceCleaner {

    public static void release() {
        DialogManager.release();
        LiveGlobalDispatcher.release();
    }
}
