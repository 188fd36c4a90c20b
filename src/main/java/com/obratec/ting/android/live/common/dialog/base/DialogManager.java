package com.obratec.ting.android.live.common.dialog.base;

import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.live.common.lib.utils.Validatable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The block check of the live dialogs' show: while the app blocks dialogs, none is shown; nor
 * while a registered blocker (a full-screen guide on top of the room) is still valid.
 */
public final class DialogManager {

    private static final List<Validatable> blockers = new CopyOnWriteArrayList<>();

    private DialogManager() {
    }

    static boolean shouldBlock(String tag) {
        return ViewUtil.isDialogBlocking() || hasValidBlocker();
    }

    public static void register(Validatable blocker) {
        if (blocker != null && !blockers.contains(blocker)) {
            blockers.add(blocker);
        }
    }

    public static void unregister(Validatable blocker) {
        blockers.remove(blocker);
    }

    private static boolean hasValidBlocker() {
        for (Validatable blocker : blockers) {
            if (blocker.isValid()) {
                return true;
            }
        }
        return false;
    }
}
