/*
 * Plain BaseDialogFragment whose show does nothing when the clear-screen manager intercepts this
 * class name; it does not run the DialogManager check or notify DialogHelper.
 */
package com.obratec.ting.android.live.common.dialog.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;

public class LiveEmptyBaseDialogFragment extends BaseDialogFragment {
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (LiveClearScreenManager.getInstance().isInterceptDialog(this.getClass().getName())) {
            return;
        }
        super.show(manager, tag);
    }
}
