/*
 * A network-category switch that sets HttpDnsInterceptor's force-open DNS flag. The checkbox is
 * set from isForceOpenDns after the base binding runs. Each change passes the new state to
 * setForceOpenDns and shows a toast, with one text for on and another for off.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.stats2.ToastUtil;

import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.network.HttpDnsInterceptor;

public class DnsCacheToggle extends BaseDebugItem {
    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        super.bindCheckBox(checkBox);
        // This runs after super.bindCheckBox, so this value is the one that ends up on the box.
        checkBox.setChecked(HttpDnsInterceptor.isForceOpenDns());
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
        return "使用DnsCache";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        buttonView.getContext();
        if (isChecked){
            HttpDnsInterceptor.setForceOpenDns(true);
            ToastUtil.showToast("打开成功");
        } else{
            HttpDnsInterceptor.setForceOpenDns(false);
            ToastUtil.showToast("关闭成功");
        }
    }
}
