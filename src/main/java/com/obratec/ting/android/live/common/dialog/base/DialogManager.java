package com.obratec.ting.android.live.common.dialog.base;

import com.obratec.ting.android.framework.util.ViewUtil;

/**
 * The block check of the live dialogs' show: while the app blocks dialogs, none is shown.
 */
final class DialogManager {

    private DialogManager() {
    }

    static boolean shouldBlock(String tag) {
        return ViewUtil.isDialogBlocking();
    }
}
