/*
 * Network-category switch that stores whether the mobile-data usage prompt is suppressed for good.
 * The checkbox is loaded from the default MMKV store on bind. Turning it on first asks for
 * confirmation in a dialog over the top activity, and only the OK button records the choice;
 * turning it off writes at once.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.progress.ConfirmDialogBuilder;
import app.storage2.MmkvUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;

public class FreeFlowPromptItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_NETWORK;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        super.bindCheckBox(checkBox);
        checkBox.setChecked(MmkvUtil.getDefaultStore().getBoolean("key_free_flow_dialog_alway_allow", false));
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
        return "使用手机网络不再流量提示";
    }

    @Override
    public boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enabling is gated by the dialog; the cancel listener does nothing, so on cancel no value
        // is saved or reported.
        if(isChecked){
            new ConfirmDialogBuilder<>(BaseApplication.getTopActivity())
                    .setTitle("确定未来永久不进行流量提醒?")
                    .setMessage("造成的流量费用损失青禾不承担任何责任")
                    .setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // Each saved change is first reported as an error event tagged with
                            // the new state, such as "isChecked=true", then written under the same
                            // key that bindCheckBox reads.
                            XDCSCollectUtil.statErrorToXDCS("AlwayFreeFlowToggle", "isChecked=" + isChecked);
                            MmkvUtil.getDefaultStore().putBoolean("key_free_flow_dialog_alway_allow", isChecked);
                        }
                    }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {

                        }
                    }).show();
        } else {
            XDCSCollectUtil.statErrorToXDCS("AlwayFreeFlowToggle", "isChecked=" + isChecked);
            MmkvUtil.getDefaultStore().putBoolean("key_free_flow_dialog_alway_allow", isChecked);
        }
    }
}
