/*
 * Hot-fix row with a visible arrow and no switch that opens BundleUseInfoPage when tapped.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.BundleUseInfoPage;

public final class BundleUseInfoItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_HOT_FIX;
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
        return "插件使用信息";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        BundleUseInfoPage bundleUseInfoPage = new BundleUseInfoPage();
        // The page is started only when the row sits inside MainActivity; from any other context
        // the tap does nothing and the created page is dropped.
        if (view.getContext() instanceof MainActivity) {
            ((MainActivity) view.getContext()).startFragment(bundleUseInfoPage);
        }
    }
}
