/*
 * Base for load-capable dialogs whose show returns without showing when the clear-screen manager,
 * asked with only the class name, intercepts it; otherwise BaseLoadDialogFragment shows it as
 * usual.
 */
package com.obratec.ting.android.live.common.dialog.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;

public abstract class LiveBaseLoadDialogFragment extends BaseLoadDialogFragment {
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (LiveClearScreenManager.getInstance().isInterceptDialog(this.getClass().getName())) {
            return;
        }
        super.show(manager, tag);
    }

}
