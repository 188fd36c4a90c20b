/*
 * A debug panel built on CommonBaseDialog that shows the passed parameters, the current uid, and a
 * plan picker whose value lives in the static selectedPlan. In debug mode it also shows an
 * environment selector. Changing the environment persists the choice, switches the server URLs and
 * the config center, logs the user out, refetches the default CDN domain, opens the my-space tab
 * and clears local components. The mode button closes this dialog and opens a multi-choice
 * AlertDialog whose picks are published as a room mode list. Between onStart and onStop the dialog
 * listens for login changes to keep the login and logout buttons in step.
 */
package com.obratec.ting.android.calravio.view.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.config3.SchemeConfig;
import app.fragment2.TabFragmentManager;
import app.livechat.FriendsModeUIManager;
import app.live.mode.RoomModeManager;
import app.resources4.LiveViewIds;
import app.share.LocalComponentCleaner;
import app.stats2.ToastUtil;
import app.support2.ClipboardHelper;
import app.util3.TingDataStore;
import app.chat.message.LoginCallback;
import app.abtest.ConfigCenterImpl;
import login.UserInfoManager;
import callback.ResultCallback;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.setting.AppConfig;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.AbsRoomDependentManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugDialog extends CommonBaseDialog
        implements View.OnClickListener, LoginCallback {
    /**
     * Stays null when no params array is passed; otherwise each param sits on its own line.
     */
    private String debugInfo;
    /**
     * Static, so the picked plan survives across dialog instances; the default of 1 lies inside
     * the picker's range of 1 to 5.
     */
    public static int selectedPlan = 1;
    private Button loginBt, logoutBt;
    private AlertDialog modeDialog;
    /**
     * Mode indexes chosen in the mode dialog; showModeDialog replaces the list on each opening.
     */
    private List<Integer> selectedList;

    /**
     * Each param is appended with a trailing newline, so ("a", 3) yields "a\n3\n"; a null element
     * is appended as "null".
     */
    public DebugDialog(Context context, Object... params) {
        super(context);
        if (params != null) {
            StringBuilder builder = new StringBuilder();
            for (Object p : params) {
                builder.append(p).append("\n");
            }
            debugInfo = builder.toString();
        }
    }

    @Override
    int getActionIconRes() {
        // Together with the null action text, this makes the base class hide the action button.
        return -1;
    }

    @Override
    String getActionText() {
        return null;
    }

    @Override
    String getTitle() {
        return "Debugging";
    }

    @SuppressLint("SetTextI18n")
    @Override
    void initContent(View contentView) {
        TextView debugInfoTv = contentView.findViewById(LiveViewIds.live_debugInfo);
        NumberPicker debugPlanPicker = contentView.findViewById(LiveViewIds.live_debugPlan);
        RadioGroup rgEnv = contentView.findViewById(LiveViewIds.live_choose_environment);
        loginBt = contentView.findViewById(LiveViewIds.live_loginBt);
        logoutBt = contentView.findViewById(LiveViewIds.live_logoutBt);
        contentView.findViewById(LiveViewIds.live_debug_mode_change).setOnClickListener(this);
        TextView uidTip = contentView.findViewById(LiveViewIds.live_debug_uid);
        uidTip.setText("uid : " + UserInfoManager.getUid2());

        if (debugInfo != null) {
            debugInfoTv.setText(debugInfo);
            // A long press copies the shown text; the handler returns true, so the long click is
            // consumed.
            debugInfoTv.setOnLongClickListener(v -> copyText(debugInfoTv, v));
        }
        // The environment selector appears only in debug mode, and only if the layout contains it.
        if (SchemeConfig.debugMode && rgEnv != null) {
            int defaultEnvType;
            // Inside this branch debugMode is already true, so the default is 4 when debugEnabled
            // is set and 1 otherwise.
            if (SchemeConfig.debugMode && CommonConstants.debugEnabled) {
                defaultEnvType = 4;
            } else {
                defaultEnvType = 1;
            }
            int environment = TingDataStore.getInstance(context.getApplicationContext())
                    .getIntOrDefault("key_request_environment", defaultEnvType);
            // A stored value other than 1, 4 or 6 leaves no radio checked, yet it is still passed
            // to switchOnline below.
            if (environment == 1) {
                rgEnv.check(LiveViewIds.live_release);
            } else if (environment == 4) {
                rgEnv.check(LiveViewIds.live_test);
            } else if (environment == 6) {
                rgEnv.check(LiveViewIds.live_uat);
            }
            // Re-applies the stored environment each time the content is built.
            ServerUrlConfig.getInstanse().switchOnline(environment);
            rgEnv.setVisibility(View.VISIBLE);
            // The listener is attached after the programmatic check, so restoring the saved choice
            // does not trigger onEnvironmentChanged and its logout.
            rgEnv.setOnCheckedChangeListener((group, checkedId) ->
                    onEnvironmentChanged(group, checkedId));
        } else if (rgEnv != null) {
            rgEnv.setVisibility(View.GONE);
        }

        // Shows each picker value as its plain number.
        debugPlanPicker.setFormatter(value -> "" + value);
        debugPlanPicker.setMinValue(1);
        debugPlanPicker.setMaxValue(5);
        debugPlanPicker.setValue(selectedPlan);
        // Writes straight to the static field, so no confirm step is needed.
        debugPlanPicker.setOnValueChangedListener((picker, oldVal, newVal) -> selectedPlan = newVal);
        loginBt.setOnClickListener(this);
        logoutBt.setOnClickListener(this);
    }

    private boolean copyText(TextView view, View v) {
        ClipboardHelper.copyToClipboard(context, view.getText().toString());
        ToastUtil.showToast("Copied");
        return true;
    }

    private void onEnvironmentChanged(RadioGroup group, int checkedId) {
        // 1 线上, 4 测试, 6 UAT
        int environment = 1;
        if (checkedId == LiveViewIds.live_test) {
            environment = 4;
        } else if (checkedId == LiveViewIds.live_uat) {
            environment = 6;
        }
        ServerUrlConfig.getInstanse().switchOnline(environment);
        TingDataStore.getInstance(context.getApplicationContext())
                .putInt("key_request_environment", environment);
        // The config center gets only 1 or 4, so choosing uat (6) sets it to 4.
        if (environment == 1) {
            ConfigCenterImpl.getInstance().setEnvironment(
                    context.getApplicationContext(), 1);
        } else {
            ConfigCenterImpl.getInstance().setEnvironment(
                    context.getApplicationContext(), 4);
        }
        // This call dismisses the dialog and opens the my-space tab before the CDN fetch starts.
        logoutAndShowMain();
        fetchCdnDomain();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            Bundle bundle = new Bundle();
            bundle.putBoolean("tab_show_replace", true);
            activity.showFragmentInMainFragment(TabFragmentManager.myspaceTabId, bundle);
        }
        // Runs last, after logout, the config refetch request and navigation.
        LocalComponentCleaner.clearAllLocalComp();
    }

    /**
     * Shared by the Cancel button and onModeConfirmed, so both close modeDialog the same way.
     */
    DialogInterface.OnClickListener cancelModeListener =
            (dialog, which) -> {
                if (modeDialog != null) {
                    modeDialog.dismiss();
                }
            };

    /** 模式选择回调 */
    private void onModeChecked(DialogInterface dialog, int which, boolean isChecked) {
        // which is the item index in the array built in showModeDialog.
        int chooseType = which;
        AbsRoomDependentManager.log("onClick: " + which + ", " + isChecked);
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // Index 5, the last item, also toggles the love-mode current mode between pk and none, and
        // is then recorded as type 2. Checking it therefore adds 2, and unchecking either index 2
        // or index 5 removes 2.
        if (chooseType == 5) {
            if (isChecked) {
                FriendsModeUIManager.LoveModeConst.currentMode =
                        FriendsModeUIManager.LoveModeConst.modePk;
            } else {
                FriendsModeUIManager.LoveModeConst.currentMode =
                        FriendsModeUIManager.LoveModeConst.modeNone;
            }
            chooseType = 2;
        }
        if (isChecked) {
            // Prevents duplicates when two items map to the same type.
            if (!selectedList.contains(chooseType)) {
                selectedList.add(chooseType);
            }
        } else {
            if (selectedList.contains(chooseType)) {
                // The Integer cast selects remove(Object) instead of remove(int index), so the
                // value is removed rather than the element at that position.
                selectedList.remove((Integer) chooseType);
            }
        }
    }

    /** 交友模式选择确认点击回调 */
    private void onModeConfirmed(DialogInterface dialog, int which) {
        // An empty or null selection publishes nothing, and the dialog still closes.
        if (!CommonUtils.isCollectionEmpty(selectedList)) {
            RoomModeManager.publishModeList(selectedList, null, true);
        }
        cancelModeListener.onClick(dialog, which);
    }

    private void logoutAndShowMain() {
        UserInfoManager.logout(context.getApplicationContext());
        dismiss();
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            Bundle bundle = new Bundle();
            bundle.putBoolean("tab_show_replace", true);
            activity.showFragmentInMainFragment(TabFragmentManager.myspaceTabId, bundle);
        }
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
        refreshLoginButtons();
    }

    @Override
    public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
        refreshLoginButtons();
    }

    @Override
    public void onClick(View v) {
        // Every click action here is ignored outside debug mode.
        if (SchemeConfig.debugMode) {
            int id = v.getId();
            if (id == LiveViewIds.live_loginBt) {
                UserInfoManager.loginWithDefault(context);
            } else if (id == LiveViewIds.live_logoutBt) {
                UserInfoManager.logout(context);
            } else if (id == LiveViewIds.live_debug_mode_change) {
                showModeDialog();
            }
        }
    }

    /** 弹出直播 UI 模式多选框 */
    private void showModeDialog() {
        // The debug dialog closes first, so only the mode dialog stays on screen.
        dismiss();
        // Starts from an empty list, which matches the null initial checks passed to
        // setMultiChoiceItems below.
        selectedList = new ArrayList<>();
        String[] array = new String[]{
                "MODE_TYPE_NONE",
                "MODE_TYPE_MIC",
                "MODE_TYPE_LOVE",
                "MODE_TYPE_PK_RANDOM",
                "MODE_TYPE_PK_RANK",
                "交友模式团战"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择 UI mode（可多选）");
        builder.setMultiChoiceItems(array, null, (dialog, which, isChecked) -> onModeChecked(dialog, which, isChecked));
        builder.setPositiveButton("确定", (dialog, which) -> onModeConfirmed(dialog, which));
        builder.setNegativeButton("取消", cancelModeListener);
        modeDialog = builder.create();
        modeDialog.show();
    }

    /** 获取 CDN 默认域名 */
    private void fetchCdnDomain() {
        // Capacity 1 fits the single device parameter.
        Map<String, String> param = new HashMap<>(1);
        param.put("device", "android");
        CommonRequestM.updateAppConfig(param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonData = CommonUtils.parseOkJsonObject(result);
                if (jsonData != null) {
                    AppConfig appConfig = AppConfig.getInstance();
                    // optString yields an empty string when the key is missing, so the in-memory
                    // field is overwritten even then, while persistence below is skipped.
                    String cdnDomainStr = jsonData.optString("tankDefaultCdnDomain");
                    appConfig.tankDefaultCdnDomain = cdnDomainStr;
                    Log.i("CDNDOMAIN_SETTING", cdnDomainStr);
                    if (!TextUtils.isEmpty(cdnDomainStr)) {
                        TingDataStore.getInstance(context.getApplicationContext())
                                .putString("TANK_DEFAULT_CDN_DOMAIN", cdnDomainStr);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshLoginButtons();
        // The buttons are refreshed before the listener is registered, so they are correct on
        // first display; onStop removes the listener before calling super.
        UserInfoManager.getCurrentInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        UserInfoManager.getCurrentInstance().removeListener(this);
        super.onStop();
    }

    private void refreshLoginButtons() {
        // Logged in: only logout is visible, labelled with the nickname in quotes when login info
        // is available; logged out: only login is visible.
        if (UserInfoManager.isLoggedIn()) {
            loginBt.setVisibility(View.GONE);
            logoutBt.setVisibility(View.VISIBLE);
            if (UserInfoManager.getCurrentInstance().awaitLoginInfo() != null) {
                logoutBt.setText("Logout“" + UserInfoManager.getCurrentInstance().awaitLoginInfo().getNickname() + "”");
            } else {
                logoutBt.setText("Logout");
            }
        } else {
            loginBt.setVisibility(View.VISIBLE);
            logoutBt.setVisibility(View.GONE);
        }
    }

    @Override
    int getContentLayoutRes() {
        return R.layout.calravio_layout_debug;
    }

    @Override
    int getDialogHeight() {
        // Read by the base class as 400 dp.
        return 400;
    }
}
