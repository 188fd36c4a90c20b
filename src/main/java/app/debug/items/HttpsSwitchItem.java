/*
 * A network debug switch that stores whether HTTPS switching is allowed under a single MMKV key,
 * which reads as true when absent. Unchecking the box stores false, and checking it deletes the
 * key.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obratec.ting.android.live.app.debug.DebugCategory;
import app.storage2.MmkvUtil;

public class HttpsSwitchItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    protected void bindCheckBox(CheckBox radioButton) {
        super.bindCheckBox(radioButton);

        // The default is true, so the box starts checked when the key has never been written or
        // has been removed.
        radioButton.setChecked(MmkvUtil.getDefaultStore().getBoolean("key_can_switch_https", true));
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    boolean isIconTinted() {
        return false;
    }

    @Override
    public String getName() {
        return "是否支持https切换";
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        if (!checked){
            // Only the unchecked branch writes an explicit value. The checked branch deletes the
            // key, so it falls back to the default.
            MmkvUtil.getDefaultStore().putBoolean("key_can_switch_https",false);
        }else {
            MmkvUtil.getDefaultStore().remove("key_can_switch_https");
        }
    }

}
