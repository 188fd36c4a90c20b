/*
 * Network row with an arrow that shows the network diagnosis result dialog when tapped.
 */
package app.debug.items;

import android.view.View;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.page.AppNetDiagnoseResultPage;

public class NetDiagnoseItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    int getIconRes() {
        // Having a non-zero icon means the divider starts at the left edge.
        return DrawableIds.host_ic_debug_app_info;
    }

    @Override
    boolean isIconTinted() {
        return true;
    }

    @Override
    public String getName() {
        return "网络诊断结果";
    }

    @Override
    public boolean hasSwitch() {
        return false;
    }

    @Override
    public void onClick(View view) {
        BaseDialogFragment dialogFragment = new AppNetDiagnoseResultPage();
        // The dialog is shown through the child fragment manager of MainActivity's current
        // fragment, tagged with the page's simple class name; outside MainActivity the tap does
        // nothing.
        if (view.getContext() instanceof MainActivity) {
            dialogFragment.show(((MainActivity) view.getContext())
                            .getCurrentFragmentInManage()
                            .getChildFragmentManager(),
                    AppNetDiagnoseResultPage.class.getSimpleName());
        }

    }
}
