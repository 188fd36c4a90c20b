/*
 * A WebView-category entry that only displays information: it has no switch and shows which
 * WebView core is active in the holder's value text.
 */
package app.debug.items;

import com.tencent.smtt.sdk.QbSdk;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class WebViewKernelItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_WEBVIEW;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        // QbSdk.isX5Core() is queried on each bind, so the shown value reflects the state at bind
        // time: "X5" when it returns true, "System" otherwise.
        boolean isIsX5 = QbSdk.isX5Core();
        holder.valueText.setText(isIsX5 ? "X5" : "System");
    }

    @Override
    protected boolean hasExtraInfo() {
        // Returning true marks this entry as showing extra information, which it supplies through
        // the value text set in accept().
        return true;
    }

    @Override
    int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "当前WebView内核";
    }

    @Override
    boolean hasSwitch() {
        return false;
    }

}
