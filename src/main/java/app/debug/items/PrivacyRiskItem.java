/*
 * A safety-category entry with no switch. A click opens a PrivacyRiskCollectPage fragment, but
 * only when the clicked view's context is a MainActivity. In any other context the click builds
 * the page and does nothing else.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.PrivacyRiskCollectPage;

public class PrivacyRiskItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_SAFE;
    }

    @Override
    int getIconRes() {
        return DrawableIds.main_ic_debug_safe;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "隐私风险检查";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        PrivacyRiskCollectPage fragment = new PrivacyRiskCollectPage();
        // The instanceof check keeps the cast on the next line from throwing when the view sits
        // outside a MainActivity.
        if (v.getContext() instanceof MainActivity) {
            ((MainActivity) v.getContext()).startFragment(fragment);
        }
    }

}
