/*
 * Debug menu entry in the webview category with no switch: a tap lets the base class handle the
 * click first, then opens the hybrid any-view page as a dialog over the fragment MainActivity
 * currently manages.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.HybridAnyViewPage;

public class AnyPageItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_WEBVIEW;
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
        return "任意门";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        BaseDialogFragment fragment = new HybridAnyViewPage();
        // The page is shown only when the tapped view belongs to MainActivity; from any other
        // context it is built and then dropped.
        if (v.getContext() instanceof MainActivity) {
            fragment.show(((MainActivity) v.getContext()).getCurrentFragmentInManage().getChildFragmentManager(),
                    HybridAnyViewPage.class.getSimpleName());
        }
    }
}
