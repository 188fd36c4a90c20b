/*
 * Webview-category switch for the key_allow_use_x5 flag in TingDataHelper: accept loads the flag
 * into the checkbox, and each toggle stores the new value through putBoolean2.
 */
package app.debug.items;

import android.widget.CompoundButton;

import app.util3.TingDataHelper;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;

public class X5KernelItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_WEBVIEW;
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        // An unset flag reads as true, so the switch starts on until it is turned off.
        boolean checked = TingDataHelper.getInstance(context).getBooleanWithDefault("key_allow_use_x5", true);
        holder.checkBox.setChecked(checked);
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
        return "允许使用X5内核";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        TingDataHelper.getInstance(context).putBoolean2("key_allow_use_x5", isChecked);
    }
}
