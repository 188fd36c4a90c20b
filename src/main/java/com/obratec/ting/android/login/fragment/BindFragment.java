/*
 * Shows the account-binding screen: a phone row at position 0 followed by rows named from a
 * string-array resource, each of which the user can tap to bind or unbind. initUi builds the rows
 * with buildSettingList and wires the tap handling; loadData goes through loadBindStatus, which
 * fetches bind status, rebuilds the rows and marks positions 1, 2 and 3 as the weixin, qq/qzone
 * and tSina bindings. Taps open phone fragments, confirm and run unbind, or call the static bind
 * helpers, which share the static progressDialog with the callback field. dispatch updates row 0
 * when GetAndVerifySmsCodeFragment reports back, and needReload makes onMyResume refresh only
 * after one status load has succeeded.
 */
package com.obratec.ting.android.login.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import login.UserInfoManager;
import app.progress.ConfirmDialogBuilder;
import app.chat.message.ReflectiveDispatcher;
import app.callback7.ReadyListener;
import app.dialog.LoadingDialog;
import app.login3.LoginCallback;
import app.stats2.TextFormatter;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.TextFormatUtil;
import com.obratec.ting.android.login.R;
import com.obratec.ting.android.login.adapter.BindListAdapter;
import com.obratec.ting.android.login.model.SettingInfo;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.BindStatus;
import com.obratec.ting.android.loginservice.model.BindStatusResult;

import host.resources.ListResIds;
import host.resources.ViewIds;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账号绑定
 */
public class BindFragment extends BaseFragment2 implements ReflectiveDispatcher {
    /**
     * Assigned in initUi; setupItemClickListener skips wiring while it is still null.
     */
    @Nullable
    private ListView listView;
    @Nullable
    private BindListAdapter adapter;
    /**
     * Created once in initUi and afterwards refilled in place with clear and add rather than
     * replaced; every change is followed by adapter.notifyDataSetChanged.
     */
    @Nullable
    private List<SettingInfo> settingList;
    /**
     * Phone number shown in row 0, taken from the "mobile" argument or from dispatch; once longer
     * than 7 characters it is replaced by its masked form before display.
     */
    private String mobile = "";
    /**
     * Starts true and is set false only after a successful bind-status refresh, so onMyResume
     * reloads only from then on.
     */
    private boolean needReload = true;
    /**
     * Static so the static bind helpers can open it and dismissProgressDialog can close it from
     * anywhere; it holds one dialog reference at a time.
     */
    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static LoadingDialog progressDialog;

    /**
     * Result handler passed to the bind helpers. A null response only closes the dialog; ret 0
     * toasts success and reloads statuses; any other ret shows a generic toast when the message is
     * empty, or an UnBindMessageDialog carrying the code and message otherwise.
     */
    private ResultCallback<BaseResponse> callback = new ResultCallback<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse response) {
            if (canUpdateUi()) {
                dismissProgressDialog();
                if (response != null) {
                    if (response.getRet() == 0) {
                        ToastUtil.showSuccessToast("绑定成功");
                        loadData();
                    } else {
                        if (TextUtils.isEmpty(response.getMsg())) {
                            // The message is empty in this branch, so the generic network-error
                            // text is what gets shown.
                            ToastUtil.showFailToast(TextUtils.isEmpty(response.getMsg()) ? "网络错误,请重试" : response.getMsg());
                        } else {
                            UnBindMessageDialog.newInstance(response.getRet(), response.getMsg()).show(getChildFragmentManager(), "UnBindMessageDialog");
                        }
                    }
                }
            }
        }

        // Unlike onSuccess, this closes the dialog and toasts without checking canUpdateUi.
        @Override
        public void onError(int code, String message) {
            dismissProgressDialog();
            ToastUtil.showFailToast(message);
        }
    };

    public BindFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.login_fra_bind;
    }

    @Override
    protected String getPageLogicName() {
        return "bind";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.login_title_bar;
    }

    /**
     * Order matters: mobile is read before buildSettingList so row 0 can show it, and settingList
     * exists before the adapter is created around it.
     */
    @Override
    protected void initUi(Bundle savedInstanceState) {

        setTitle("账号绑定");
        // Without arguments the number stays empty, which makes row 0 start in the unbound state.
        mobile = getArguments() == null ? "" : getArguments().getString("mobile");
        listView = (ListView) findViewById(ViewIds.login_bind_list);
        settingList = new ArrayList<>();
        buildSettingList();
        TextView tvHint = (TextView) findViewById(ViewIds.login_tv_bind_hint);

        // Html.fromHtml turns the anchor into a link span; the movement method set next is what
        // makes that span react to taps.
        tvHint.setText(Html.fromHtml("标记为“非登录手机”字样的号码仅用于验证身份，不能作为登录目前账号的手机号使用。" +
                "<a href='http://m.host.example/carnival/imgShare/277'>查看如何设置为“登录手机”</a>"));
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());

        adapter = new BindListAdapter(getActivity(), settingList);
        listView.setAdapter(adapter);
        setupItemClickListener();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Handles results only from GetAndVerifySmsCodeFragment. A String first argument becomes the
     * number, falling back to the logged-in user's mobile when it is empty; a missing, null or
     * non-String argument clears row 0 to unbound. Example: "13812345678" has 11 characters, more
     * than 7, so it is masked, shown in row 0, and the row is marked bound.
     */
    @Override
    public void dispatch(Class<?> target, int requestCode, Object... args) {
        if (!canUpdateUi()) {
            return;
        }
        if (target == GetAndVerifySmsCodeFragment.class) {
            if (args != null && args.length > 0 && args[0] != null && args[0] instanceof String) {
                mobile = (String) args[0];
                if (TextUtils.isEmpty(mobile)) {
                    // Concatenating with "" turns whatever getMobile returns into a String.
                    mobile = "" + UserInfoManager.getCurrentInstance().awaitLoginInfo().getMobile();
                }
            } else {
                // Row 0 text is cleared to an empty string here rather than reset to the bind
                // label.
                if (settingList != null && settingList.get(0) != null) {
                    settingList.get(0).setTextWake("");
                    settingList.get(0).setSetting(false);
                }
                mobile = "";
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            // Numbers of 7 characters or fewer are shown unmasked.
            if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
                mobile = TextFormatter.maskPhoneNumber(mobile);
            }
            if (settingList != null && settingList.get(0) != null) {
                settingList.get(0).setTextWake(mobile);
                settingList.get(0).setSetting(true);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void loadData() {
        loadBindStatus();
    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Closes the shared static dialog so it is not left open after this fragment is gone.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onMyResume() {

        tabIdInBugly = 38329;
        super.onMyResume();
        // Skipped until the first successful load. When logged in the statuses are fetched again;
        // when logged out row 0 is reset to unbound while the other rows keep their state.
        if (!needReload) {
            if (UserInfoManager.isLoggedIn()) {
                loadData();
            } else {
                if (settingList != null && settingList.get(0) != null && adapter != null) {
                    settingList.get(0).setTextWake("");
                    settingList.get(0).setSetting(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A logged-out user gets a toast and the page is closed. Otherwise the status request runs;
     * only a non-null result with code 0 updates the rows, and that work is deferred through
     * doAfterAnimation. A non-zero code or onError leaves the rows and needReload unchanged.
     */
    private void loadBindStatus() {
        if (!UserInfoManager.isLoggedIn()) {
            ToastUtil.showFailToast("请登录");
            finish();
            return;
        }
        LoginRequest.getBindStatus(LoginManager.getInstance().getConfig(), null, new LoginCallback<BindStatusResult>() {
            @Override
            public void onSuccess(final BindStatusResult result) {
                if (result != null && result.getCode() == 0) {
                    doAfterAnimation(new ReadyListener() {
                        @Override
                        public void onReady() {
                            // The deferred callback can run after the fragment is detached, so it
                            // stops early when the UI can no longer be updated.
                            if (!canUpdateUi()) {
                                return;
                            }
                            if (settingList != null) {
                                // Rebuilding first resets every third-party row to unbound, so a
                                // binding removed on the server side disappears before the bound
                                // ones are marked again.
                                buildSettingList();

                                if (!CommonUtils.isCollectionEmpty(result.getBindStatuses())) {
                                    for (BindStatus bindStatus : result.getBindStatuses()) {
                                        if (TextUtils.isEmpty(bindStatus.getThirdpartyName())) {
                                            continue;
                                        }
                                        // Maps names to rows: tSina to row 3 with id "1", weixin
                                        // to row 1 with id "4", qq or qzone to row 2 with id "2";
                                        // these ids equal the types unbind receives for the same
                                        // rows. Unknown names are ignored.
                                        switch (bindStatus.getThirdpartyName()) {
                                            case "tSina":
                                                if (settingList.get(3) != null) {
                                                    settingList.get(3).setSetting(true);
                                                    settingList.get(3).setExpired(false);
                                                    // The bound account's nickname replaces the bind
                                                    // label as the row text.
                                                    settingList.get(3).setTextWake(bindStatus.getNickname());
                                                    settingList.get(3).setThirdPartId("1");
                                                }
                                                break;
                                            case "weixin":
                                                if (settingList.get(1) != null) {
                                                    settingList.get(1).setSetting(true);
                                                    settingList.get(1).setExpired(false);
                                                    settingList.get(1).setTextWake(bindStatus.getNickname());
                                                    settingList.get(1).setThirdPartId("4");
                                                }
                                                break;
                                            case "qq":
                                            case "qzone":
                                                if (settingList.get(2) != null) {
                                                    settingList.get(2).setSetting(true);
                                                    settingList.get(2).setExpired(false);
                                                    settingList.get(2).setTextWake(bindStatus.getNickname());
                                                    settingList.get(2).setThirdPartId("2");
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // From here on onMyResume refreshes the statuses on every resume.
                            needReload = false;
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }


    /**
     * One row per resource string, in resource order; an empty array leaves the list empty. Row 0
     * is bound and shows the number when mobile is not blank, otherwise it shows the bind label
     * like every other row.
     */
    private void buildSettingList() {
        String[] bindTypes = getResourcesSafe().getStringArray(
                ListResIds.login_bind_setting_list);
        if (settingList != null) {
            settingList.clear();
            for (int i = 0; i < bindTypes.length; i++) {
                SettingInfo settingInfo = new SettingInfo();
                settingInfo.setNameWake(bindTypes[i]);
                if (i == 0) {
                    if (TextFormatUtil.isNotBlank(mobile)) {
                        settingInfo.setSetting(true);
                        if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
                            // Masks the field itself, so mobile keeps the masked form after this
                            // call.
                            mobile = TextFormatter.maskPhoneNumber(mobile);
                        }
                        settingInfo.setTextWake(mobile);
                    } else {
                        settingInfo.setSetting(false);
                        settingInfo.setTextWake("绑定");
                    }
                } else {
                    settingInfo.setSetting(false);
                    settingInfo.setTextWake("绑定");
                }
                settingList.add(settingInfo);
            }
        }
    }

    /**
     * Position decides the action. Row 0 opens UnBindFragment when bound, the SMS-code fragment
     * when unbound and logged in, or the login flow when logged out. Rows 1 to 3 ask for
     * confirmation and unbind when bound, and otherwise start the matching bind helper with
     * callback.
     */
    private void setupItemClickListener() {
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (settingList != null && !settingList.isEmpty()) {
                        final SettingInfo info = settingList.get(position);
                        if (position == 0) {
                            if (settingList.get(position).isSetting()) {
                                String phoneNumber;
                                if (!TextUtils.isEmpty(mobile)) {
                                    phoneNumber = mobile;
                                    // mobile may already hold the masked form here, since
                                    // buildSettingList and dispatch both store the masked value.
                                    phoneNumber = TextFormatter.maskPhoneNumber(phoneNumber);
                                } else {
                                    phoneNumber = info.getTextWake();
                                }
                                BaseFragment2 mobileFragment = UnBindFragment.newInstance(phoneNumber);
                                // Registers this fragment, which implements ReflectiveDispatcher,
                                // as the callback for when the unbind page finishes.
                                mobileFragment.setCallbackFinish(BindFragment.this);
                                startFragment(mobileFragment, view);
                            } else {
                                if (UserInfoManager.isLoggedIn()) {
                                    startFragment(GetAndVerifySmsCodeFragment.newGetCodeInstance(false, 3));
                                } else {
                                    UserInfoManager.loginWithDefault(getActivity());
                                }
                            }
                        } else if (position == 1) {
                            // Rows 1 and 2 offer unbinding only when bound and not expired; a
                            // bound but expired row goes down the bind path instead.
                            if (info.isSetting() && !info.isExpired()) {
                                new ConfirmDialogBuilder<>(getActivity()).setMessage("确定要解绑?").setCancelText("取消").setOkButton("解绑", new ConfirmDialogBuilder.DialogButtonListener() {
                                    @Override
                                    public void onClick() {
                                        unbind(4);
                                    }
                                }).showConfirm();

                            } else {
                                bindWeixin(getActivity(), callback);
                            }
                        } else if (position == 2) {
                            if (info.isSetting() && !info.isExpired()) {
                                new ConfirmDialogBuilder<>(getActivity()).setMessage("确定要解绑?").setCancelText("取消").setOkButton("解绑", new ConfirmDialogBuilder.DialogButtonListener() {
                                    @Override
                                    public void onClick() {
                                        unbind(2);
                                    }
                                }).showConfirm();
                            } else {
                                bindQq(getActivity(), callback);
                            }
                        } else if (position == 3) {
                            // Row 3 checks only isSetting, so its expired flag does not affect
                            // which path is taken.
                            if (info.isSetting()) {
                                new ConfirmDialogBuilder<>(getActivity()).setMessage("确定要解绑?").setCancelText("取消").setOkButton("解绑", new ConfirmDialogBuilder.DialogButtonListener() {
                                    @Override
                                    public void onClick() {
                                        unbind(1);
                                    }
                                }).showConfirm();
                            } else {
                                bindSina(getActivity(), callback);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the static reference with a new cancellable dialog showing the binding-in-progress
     * message.
     */
    private static void showProgress(final Activity activity) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setMessage("正在绑定，请稍候!");
        progressDialog.setShowProgress(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Setting the field to null after cancel makes repeated calls no-ops.
     */
    private static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * type selects which binding is removed, matching the third-party ids set in loadBindStatus;
     * the request carries an empty parameter map. ret 0 reloads the statuses, and any other
     * outcome shows the failure toast.
     */
    private void unbind(int type) {
        HashMap<String, String> map = new HashMap<>();
        LoginRequest.requestByType(LoginManager.getInstance().getConfig(), type, map, new LoginCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (canUpdateUi()) {
                    if (response != null && response.getRet() == 0) {
                        loadData();
                    } else {
                        ToastUtil.showFailToast("解绑失败,请稍后重试");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Shows the server message when there is one, otherwise the fixed failure text; it
                // runs without a canUpdateUi check.
                ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "解绑失败,请稍后重试" : message);
            }
        });
    }

    /**
     * Opens the shared progress dialog on the given activity.
     */
    public static void bindWeixin(final Activity activity, final ResultCallback<BaseResponse> callback) {
        showProgress(activity);
    }

    public static void bindSina(Activity activity, ResultCallback<BaseResponse> callback) {

    }

    /**
     * Opens the shared progress dialog on the given activity, as bindWeixin does.
     */
    public static void bindQq(Activity activity, ResultCallback<BaseResponse> callback) {
        showProgress(activity);
    }

}
