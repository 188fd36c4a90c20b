/*
 * Switch row that makes the device look new to the app. Checking it asks for confirmation;
 * confirming wipes the TingDataHelper, TingDataStore and default MMKV stores, logs the user out,
 * writes a fresh test UUID with a flag, then restarts the app. Unchecking only removes that flag
 * and UUID, and bindCheckBox reads the switch state back from the flag.
 */
package app.debug.items;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.app.debug.DebugCategory;

import app.util3.TingDataHelper;
import app.util3.TingDataStore;
import app.progress.ConfirmDialogBuilder;
import app.storage2.MmkvUtil;
import app.async.TaskScheduler;

import java.util.UUID;

public class NewUserItem extends BaseDebugItem {
    /**
     * Static entry point that runs the private reset on the given instance.
     */
    static void resetFromOuter(NewUserItem newUserItem) {
        newUserItem.resetDeviceData();
    }

    @Override
    public DebugCategory getCategory() {
        return DebugCategory.CATEGORY_OTHER;
    }

    @Override
    protected void bindCheckBox(CheckBox checkBox) {
        checkBox.setChecked(TingDataHelper
                .getInstance(CommonUtils.getAppContext())
                .getBooleanWithDefault("key_is_new_device_set", false));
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
        return "一键新用户";
    }

    @Override
    boolean hasSwitch() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);

        if (isChecked) {
            // The dialog is built on whatever activity is on top at the moment of the toggle.
            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder<>(BaseApplication.getTopActivity());
            // Both the dialog's cancel listener and its cancel button uncheck the switch; that
            // uncheck re-enters this method with false and runs the removal branch below.
            dialogBuilder.setOnCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    buttonView.setChecked(false);
                }
            });
            dialogBuilder.setMessage("此开关可以将此设备变为新设备,设置成功后不要登录一个旧账号,不然登录后还会被认为是老用户")
                    .setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            buttonView.setChecked(false);
                        }
                    }).setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // The stores are cleared before resetFromOuter writes the new UUID and
                            // flag, so the new values survive; reversing the order would wipe
                            // them.
                            TingDataHelper
                                    .getInstance(CommonUtils.getAppContext())
                                    .clear2();
                            TingDataStore
                                    .getInstance(CommonUtils.getAppContext())
                                    .clear();
                            MmkvUtil.getDefaultStore().clear();
                            UserInfoManager
                                    .logout(CommonUtils.getAppContext());
                            resetFromOuter(NewUserItem.this);
                            // MainActivity is finished, then the launch intent is started and this
                            // process killed, so the app comes back up in a new process that reads
                            // the cleared stores.
                            Activity mainActivity = BaseApplication.getMainActivity();
                            if (mainActivity != null) {
                                mainActivity.finish();
                            }
                            // Relaunch the app after a short delay and kill the current process
                            TaskScheduler.postMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent launchIntentForPackage = CommonUtils.getAppContext().getPackageManager().getLaunchIntentForPackage(CommonUtils.getAppContext().getPackageName());
                                    // If the package has no launch intent, the process is still
                                    // killed, leaving the app closed.
                                    if (launchIntentForPackage != null) {
                                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        CommonUtils.getAppContext().startActivity(launchIntentForPackage);
                                    }
                                    Process.killProcess(Process.myPid());
                                }
                            }, 1000L);
                        }
                    }).show();
        } else {
            // Only the flag and the test UUID are removed; the other cleared data is not restored.
            TingDataHelper.getInstance(CommonUtils.getAppContext())
                    .remove2("key_is_new_device_set");
            TingDataHelper.getInstance(CommonUtils.getAppContext())
                    .remove2("uuid_for_test");
        }
    }

    private void resetDeviceData() {
        // A new random UUID is stored as uuid_for_test each time, so every confirmed reset yields
        // a different value.
        TingDataHelper.getInstance(CommonUtils.getAppContext())
                .putString2("uuid_for_test", UUID.randomUUID().toString());

        TingDataHelper.getInstance(CommonUtils.getAppContext())
                .putBoolean2("key_is_new_device_set", true);
    }
}
