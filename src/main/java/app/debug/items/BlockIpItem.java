/*
 * Network-category switch row that turns IP blocking on or off in DnsAspect and keeps the choice
 * in TingDataStore under key_block_ip_list.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.util3.TingDataStore;
import app.network.DnsAspect;

public class BlockIpItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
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
    protected void bindCheckBox(CheckBox checkBox) {
        super.bindCheckBox(checkBox);
        // The switch reflects DnsAspect's live state, not the stored key.
        checkBox.setChecked(DnsAspect.isIpBlockEnabled());
    }

    @Override
    public String getName() {
        return "禁用无法使用的ip地址";
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is reported through statErrorToXDCS before the state changes. Turning on
        // stores true, while turning off removes the key instead of storing false, so the key only
        // ever exists with the value true.
        XDCSCollectUtil.statErrorToXDCS("BlockDnsToggle", "isChecked=" + isChecked);
        if (isChecked) {
            TingDataStore
                    .getInstance(CommonUtils.getAppContext())
                    .putBoolean("key_block_ip_list", true);
            DnsAspect.setIpBlockEnabled(true);
        } else {
            TingDataStore
                    .getInstance(CommonUtils.getAppContext())
                    .remove("key_block_ip_list");
            DnsAspect.setIpBlockEnabled(false);
        }
    }
}
