/*
 * Network-category switch that turns off IPv6 domain requests. Its state is kept in two places
 * that are updated together: a persisted IPv4-only key in the app data store and DnsAspect's
 * runtime block flag, which is what the checkbox reads on bind.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.util3.TingDataStore;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import app.network.DnsAspect;

public class Ipv6DomainItem extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        super.bindCheckBox(checkBox);
        checkBox.setChecked(DnsAspect.isIpv6BlockEnabled());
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
        return "关闭ipv6域名请求";
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle is reported under the IPV6_SWITCH event name before the new state is
        // applied.
        XDCSCollectUtil.statErrorToXDCS(IPV6_SWITCH, "isChecked=" + isChecked);

        if (isChecked) {
            TingDataStore.getInstance(CommonUtils.getAppContext()).putBoolean("key_use_ipv4_only", true);
            DnsAspect.setIpv6BlockEnabled(true);
        } else {
            // Disabling removes the key instead of storing false, so later reads fall back to
            // whatever default the reader supplies.
            TingDataStore.getInstance(CommonUtils.getAppContext()).remove("key_use_ipv4_only");
            DnsAspect.setIpv6BlockEnabled(false);
        }
    }

    private static final String IPV6_SWITCH = "IpvxSelectToggle";
}
