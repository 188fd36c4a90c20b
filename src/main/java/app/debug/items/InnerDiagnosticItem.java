/*
 * Final debug menu entry in the other category with no switch; a tap runs the base click handling
 * and then hands a new inner debug fragment to MainActivity.startFragment instead of showing a
 * dialog.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.InnerDebugFragment;

public final class InnerDiagnosticItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "内部诊断工具";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        InnerDebugFragment fragment = new InnerDebugFragment();
        // A fresh fragment is built on every tap, but it is started only when the view's context
        // is MainActivity.
        if (v.getContext() instanceof MainActivity) {
            ((MainActivity) v.getContext()).startFragment(fragment);
        }
    }
}
