/*
 * Push-category switch stored in the default MMKV store under
 * key_close_no_permission_player_local. Turning it on also removes the player notification, and
 * sends the user to notification settings if notifications are still enabled.
 */
package app.debug.items;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import app.stats2.ToastUtil;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.storage2.MmkvUtil;
import player.PlayerManager;

public class NotificationFixItem extends BaseDebugItem {

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_PUSH;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        checkBox.setChecked(MmkvUtil
                .getDefaultStore()
                .getBoolean("key_close_no_permission_player_local", false));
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
        return "无权限通知栏修复";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);

        // The value is saved for both states before anything else runs, so unchecking only stores
        // false and does nothing more.
        MmkvUtil.getDefaultStore().putBoolean("key_close_no_permission_player_local", isChecked);
        if (isChecked) {
            // This uses the context field set in accept. The toast and the settings page appear
            // only while the app is still allowed to post notifications.
            PlayerManager.getInstance(context).cancelNotification(0);
            if (NotificationManagerCompat.from(BaseApplication.getMyApplicationContext()).areNotificationsEnabled()) {
                ToastUtil.showToast("请关闭系统通知栏权限后重启app");
                DeviceUtil.openNotificationSettings(BaseApplication.getMyApplicationContext());
            }
        }
    }
}
