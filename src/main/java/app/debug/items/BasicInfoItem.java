/*
 * Debug menu entry in the app-info category, drawn with a tinted app-info icon and no switch; a
 * tap passes through the base click handling and then opens the app debug info page as a dialog.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.AppDebugInfoPage;

public class BasicInfoItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_APP_INFO;
    }

    @Override
    int getIconRes() {
        return DrawableIds.host_ic_debug_app_info;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public String getName() {
        return "基础信息";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        BaseDialogFragment fragment = new AppDebugInfoPage();
        // The dialog is attached to the child fragment manager of MainActivity's current fragment
        // and tagged with its class's simple name; any other context shows nothing.
        if (v.getContext() instanceof MainActivity) {
            fragment.show(((MainActivity) v.getContext()).getCurrentFragmentInManage().getChildFragmentManager(),
                    AppDebugInfoPage.class.getSimpleName());
        }
    }
}
