/*
 * A player-category debug entry that lets a tester switch a global volume gain on or off and edit
 * its integer value, with both kept in the default MMKV store. The switch writes the enabled flag,
 * and tapping the item's name opens a bottom dialog whose submit button parses and stores the
 * gain. The label shows the stored gain only after accept() has kept a holder, because
 * updateItemText() returns early while none is kept. The static helpers let the anonymous click
 * listeners reach the dialog, the stored gain and the label refresh through
 * GlobalVolumeGainItem.this.
 */
package app.debug.items;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.view.dialog.CommonDialog;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.DebugFragment;
import com.obratec.ting.android.live.app.debug.DebugItemAdapter;
import app.storage2.MmkvUtil;
import app.stats2.ToastUtil;

public class GlobalVolumeGainItem extends BaseDebugItem {

    /**
     * A new dialog is built on every name tap, so this holds the most recently opened one, and
     * submit dismisses whichever dialog is stored here.
     */
    private CommonDialog dialog;

    /**
     * Holds the last bound holder so the label can be refreshed after edits. Null until accept()
     * runs.
     */
    private DebugItemAdapter.BaseDebugItemViewHolder holder;

    private DebugFragment.Callback fragment;

    public GlobalVolumeGainItem(DebugFragment.Callback parent) {
        fragment = parent;
    }

    /**
     * Returns 0 when no gain has been saved yet.
     */
    private int getGainValue() {
        return MmkvUtil.getDefaultStore().getInt("key_local_volume_gain_value_global", 0);
    }

    private void updateItemText() {
        if (holder == null) {
            return;
        }

        // The gain is appended whether or not the switch is on. For example, a stored gain of 6
        // gives the name followed by "  /// 6".
        holder.name.setText(getName() + "  /// " + getGainValue());
    }

    /**
     * The default is false, so the gain stays off until a tester turns it on.
     */
    private boolean isGainEnabled() {
        return MmkvUtil.getDefaultStore().getBoolean("item_use_local_gain_global", false);
    }

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_PLAYER;
    }


    @SuppressLint("LineFormatRule")
    @Override
    protected void bindCheckBox(CheckBox radioButton) {
        // The switch is set from the stored flag, so every bind shows the persisted state rather
        // than the view's previous one.
        radioButton.setChecked(isGainEnabled());
    }

    @Override
    public void accept(DebugItemAdapter.BaseDebugItemViewHolder holder) {
        super.accept(holder);
        this.holder = holder;
        // Taps on the name open the editor. Taps on the switch go to onCheckedChanged instead.
        holder.name.setOnClickListener(volumeGainClickListener);
        updateItemText();
    }

    private final View.OnClickListener volumeGainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view is inflated without a parent, and the field is prefilled with the currently
            // stored gain.
            View view = LayoutInflater.from(context).inflate(R.layout.main_dialog_edit_global_volume_gain, null);
            EditText gainEt = view.findViewById(HostResourceIds.main_debug_global_volume_gain_tv);
            gainEt.setText(String.valueOf(getLocalGain(GlobalVolumeGainItem.this)));
            TextView commitTv = view.findViewById(HostResourceIds.main_tv_submit);
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input shows a failure toast and returns early, so the dialog stays
                    // open.
                    if (TextUtils.isEmpty(gainEt.getText())) {
                        ToastUtil.showFailToast("不能为空");
                        return;
                    }
                    try {
                        // Any int is accepted, including negatives: "-3" is stored as -3. A parse
                        // failure is only logged, and the stored value stays unchanged.
                        int localGain = Integer.parseInt(gainEt.getText().toString());
                        MmkvUtil.getDefaultStore().putInt("key_local_volume_gain_value_global", localGain);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ToastUtil.showSuccessToast("保存成功");
                    // The dialog is dismissed before the label refresh, so the refreshed label
                    // shows the newly saved value.
                    getDialog(GlobalVolumeGainItem.this).dismiss();
                    refreshItemText(GlobalVolumeGainItem.this);
                }
            });
            setDialog(GlobalVolumeGainItem.this, new CommonDialog(BaseApplication.getTopActivity(), view, Gravity.BOTTOM));
            getDialog(GlobalVolumeGainItem.this).show();
            refreshItemText(GlobalVolumeGainItem.this);
        }
    };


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
        return "全局音量增益";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean checked) {
        super.onCheckedChanged(btn, checked);
        // The flag is persisted first, and the label refresh that follows reads values back from
        // the store.
        MmkvUtil.getDefaultStore().putBoolean("item_use_local_gain_global", checked);
        updateItemText();
    }

    /**
     * These static accessors are called only by the anonymous listeners, with the outer instance
     * passed in explicitly.
     */
    static CommonDialog getDialog(GlobalVolumeGainItem volumeGainItem) {
        return volumeGainItem.dialog;
    }

    static void setDialog(GlobalVolumeGainItem volumeGainItem, CommonDialog commonDialog) {
        volumeGainItem.dialog = commonDialog;
    }

    static int getLocalGain(GlobalVolumeGainItem volumeGainItem) {
        return volumeGainItem.getGainValue();
    }

    static void refreshItemText(GlobalVolumeGainItem item) {
        item.updateItemText();
    }
}
