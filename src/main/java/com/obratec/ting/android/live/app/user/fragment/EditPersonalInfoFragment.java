/*
 * Edits one profile field, chosen by the "type" argument: 1 is the nickname, 2 is the birthday
 * with its constellation and a hide switch, and 3 is the personal brief. onCreate reads the
 * arguments and initUi shows the matching section and attaches text watchers. setTitleBar adds a
 * save action for types other than 2, and that action calls submitChanges; in birthday mode,
 * picking a date submits at once. Each submit fetches a nonce, signs the parameters with
 * LoginEncryptUtil and posts them, and the shared progressDialog field is shown on submit and
 * dismissed and nulled on the exit paths. Nickname results go through NicknameCheckCallback and
 * its helper classes, which reach private state through the package-level static accessors at the
 * end of the class.
 */
package com.obratec.ting.android.live.app.user.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.ColorResources;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.data.model.BaseResponseData;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.util.common.SpanUtils;
import com.obratec.ting.android.live.app.user.model.PersonalBriefExample;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import com.obratec.ting.android.xmliveappmyspace.R;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.format.AgeVerifier;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import callback.ResultCallback;
import app.abtest.ConfigCenterImpl;
import com.obratec.ting.android.loginservice.AuthConfig;
import app.progress.ConfirmDialogBuilder;
import app.progress.DelayedProgressDialog;
import app.support2.JsonUtils;
import app.callback7.ReadyListener;
import login.UserInfoManager;
import app.live.res3.HostColorIds;
import app.live.res3.LiveDrawableIds;
import app.live.res3.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;
import app.ui.util.ImageHelper;
import app.ui.util.KeyboardUtils;
import app.ui.util.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑个人信息
 */
public class EditPersonalInfoFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Text passed in as "content"; the watchers compare the current input with it to decide
     * whether saving is enabled.
     */
    private String originalContent;
    private EditText nicknameInput;
    private EditText briefInput;
    private TextView saveButton;
    /**
     * Month is zero-based, as in Calendar; onCreate sets all three to -1 when the arguments lack
     * them, which means no birthday is known.
     */
    private int birthYear, birthMonth, birthDay;
    private ImageView clearNicknameButton;
    private ImageView exampleLeftAvatar, exampleRightAvatar;
    private TextView exampleLeftNickname, exampleLeftContent;
    private TextView exampleRightNickname, exampleRightContent;
    private TextView nicknameLimitText, briefWordCount;
    /**
     * 1 is nickname, 2 is birthday, 3 is brief; initUi shows the no-content page for any other
     * value.
     */
    private int editType;
    private boolean verified;
    private TextView nicknameHintView;
    private TextView constellationView, birthDateView;
    private CheckBox hideBirthdaySwitch;
    /**
     * Mirrors the "不展示" switch; each change is sent to the server as app switch setting 61.
     */
    private boolean hideBirthday = false;
    /**
     * Derived from birthMonth and birthDay by DateTimeUtil.getConstellation, and returned with the
     * birthday callback data.
     */
    private String constellation;
    private InputMethodManager inputMethodManager;
    /**
     * Created lazily by submitChanges; each finished or failed path dismisses it and sets it to
     * null, so the next submit builds a fresh one.
     */
    private DelayedProgressDialog progressDialog;
    private String contactServiceUrl = "https://m.app.example/cs-bridge-web/page/contact-cs?systemNum=YOUR_SYSTEM_NUM&_fix_keyboard=1&urlSendText=%E9%87%8D%E7%BD%AE%E9%BB%98%E8%AE%A4%E6%98%B5%E7%A7%B0";
    /**
     * Used only for the hide-birthday switch request: success is ignored, and a non-empty error
     * message is toasted while the UI can still update.
     */
    private ResultCallback<BaseModel> errorCallback = new ResultCallback<BaseModel>() {
        @Override
        public void onSuccess(@Nullable BaseModel model) {
        }

        @Override
        public void onError(int code, String message) {
            if (canUpdateUi() && !TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message);
            }
        }
    };

    public EditPersonalInfoFragment() {
        super(true, 3, null, ColorResources.framework_bg_color);
    }

    /**
     * Opens birthday mode without a date; onCreate then leaves year, month and day at -1, so
     * initUi opens the date picker straight away.
     */
    public static EditPersonalInfoFragment newHideBirthdayInstance(boolean hideBirthday) {
        EditPersonalInfoFragment fragment = new EditPersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putBoolean("hideBirthday", hideBirthday);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * birthMonth is expected zero-based, because the page shows and sends it as birthMonth + 1.
     */
    public static EditPersonalInfoFragment newBirthdayInstance(int birthYear, int birthMonth, int birthDay, boolean hideBirthday) {
        EditPersonalInfoFragment fragment = new EditPersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("year", birthYear);
        bundle.putInt("month", birthMonth);
        bundle.putInt("day", birthDay);
        bundle.putBoolean("hideBirthday", hideBirthday);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 打开编辑个人信息
     * 支持编辑类型有 名字、个人简介
     */
    public static EditPersonalInfoFragment newEditInstance(int type, String content) {
        // Without "isVerified" or "hideBirthday" in the bundle, onCreate reads both as false.
        EditPersonalInfoFragment fragment = new EditPersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditPersonalInfoFragment newVerifiedEditInstance(int type, String content, boolean isVerified) {
        // Same as newEditInstance, plus the verified flag that onCreate copies into the verified
        // field.
        EditPersonalInfoFragment fragment = new EditPersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putBoolean("isVerified", isVerified);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 填写生日
     */
    private void showBirthDatePicker() {
        // The lower picker bound is the first moment of January 1st, 1900 in the default time
        // zone.
        Calendar mincalendar = Calendar.getInstance(Locale.getDefault());
        mincalendar.set(1900, 0, 1, 0, 0, 0);
        long minBirthDate = mincalendar.getTimeInMillis();
        // The upper bound is December 31st of the year eighteen years back, at the current time of
        // day; it can be later than exactly eighteen years ago, which is why the selection
        // listener also checks AgeVerifier.
        Calendar maxcalendar = Calendar.getInstance(Locale.getDefault());
        maxcalendar.add(Calendar.YEAR, -18);
        maxcalendar.set(Calendar.MONTH, 11);
        maxcalendar.set(Calendar.DAY_OF_MONTH, 31);
        long maxBirthDate = maxcalendar.getTimeInMillis();
        // mincalendar is reused to test the stored date only after its bound has been taken; hour,
        // minute and second stay at zero from the earlier set.
        mincalendar.set(birthYear, birthMonth, birthDay);
        // A missing, negative or out-of-range stored date makes the picker open on today's date
        // eighteen years back instead.
        if (birthYear <= 0 ||
                birthMonth < 0 ||
                birthDay < 0 ||
                mincalendar.getTimeInMillis() < minBirthDate ||
                mincalendar.getTimeInMillis() > maxBirthDate) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, -18);
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DATE);
        }
        if (getActivity() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), StyleIds.datePickerDialog,
                    (DatePicker view, int year, int month, int dayOfMonth) -> {
                // Month is zero-based, so 0 is valid; any date that AgeVerifier rejects only shows
                // a toast and leaves the stored date unchanged.
                if (year > 0 && month >= 0 && dayOfMonth > 0) {
                    if (!AgeVerifier.isAdult(year, month, dayOfMonth)) {
                        ToastUtil.showToast("声屿仅支持18岁以上用户使用");
                        return;
                    }
                    birthYear = year;
                    birthMonth = month;
                    birthDay = dayOfMonth;
                    if (birthDateView != null) {
                        // The month is shown one-based; for example, month 0 and day 5 show as
                        // "year-1-5".
                        birthDateView.setText((year + "-" + (month + 1) + "-" + dayOfMonth));
                    }
                    if (constellationView != null) {
                        constellation = DateTimeUtil.getConstellation(month, dayOfMonth);
                        constellationView.setText(constellation);
                    }
                    // Birthday mode has no save action, so a valid pick is saved right away.
                    submitChanges();
                }
            }
                    , birthYear, birthMonth, birthDay);
            // These bounds stop the picker from reaching dates outside the range checked above.
            datePickerDialog.getDatePicker().setMinDate(minBirthDate);
            datePickerDialog.getDatePicker().setMaxDate(maxBirthDate);
            datePickerDialog.setTitle("填写生日信息，当天会有神秘惊喜噢~");
            datePickerDialog.show();
        }
    }

    /**
     * 联系客服 弹窗
     */
    private void showContactServiceDialog(String msg) {
        // The dialog cannot be dismissed by tapping outside it and shows the server message
        // centered; the nickname check uses it for error code 40003.
        new ConfirmDialogBuilder<>(getActivity())
                .setCancelable(false)
                .setMessage(msg)
                .setMessageGravity(Gravity.CENTER)
                .setCancelText("取消")
                .setOkButton("联系客服", () -> {
                })
                .show();
    }

    /**
     * 提交修改的信息
     */
    private void submitChanges() {
        Map<String, String> params;
        // The first submit creates and shows the dialog, and returns without sending anything if
        // there is no activity; later submits only reshow it if it is hidden.
        if (progressDialog == null) {
            if (mActivity == null) {
                return;
            }
            progressDialog = new DelayedProgressDialog(mActivity);
            progressDialog.setMessage("正在为您努力保存中...");
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        params = new HashMap<>();
        switch (editType) {
            case 1:
                // An empty field is rejected before any request; the dialog is dismissed and
                // nulled so the next submit starts clean.
                if (nicknameInput == null || nicknameInput.getText() == null || TextUtils.isEmpty(nicknameInput.getText().toString())) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    ToastUtil.showToast("请输入正确的昵称!");
                    return;
                }
                // Text made only of whitespace is rejected with a different toast; otherwise the
                // untrimmed text is sent, so " ab " goes out as " ab ".
                if (!TextUtils.isEmpty(nicknameInput.getText().toString().trim())) {
                    params.put("nickname", nicknameInput.getText().toString());
                    // false means this is the normal first check; true is sent only after the user
                    // confirms the 40001 dialog through NicknameConfirmAction.
                    submitNicknameWithNonce(params, false);
                } else {
                    ToastUtil.showToast("昵称不能为空!");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                break;
            case 2:
                // Birthday and brief follow the same pattern: get a nonce, then build, sign and
                // send the update inside its success callback.
                CommonRequestM.doGetNonce(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String nonce) {
                        if (!TextUtils.isEmpty(nonce)) {
                            submitBirthday(nonce);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!EditPersonalInfoFragment.this.canUpdateUi()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        ToastUtil.showFailToast(message);
                    }
                });
                break;
            case 3:
                CommonRequestM.doGetNonce(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String nonce) {
                        if (!TextUtils.isEmpty(nonce)) {
                            submitBrief(nonce);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!EditPersonalInfoFragment.this.canUpdateUi()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        ToastUtil.showFailToast(message);
                    }
                });
                break;
        }
    }

    /**
     * sync is false for birthday saves, so the page stays open, and true for brief saves, so the
     * page closes after success.
     */
    private void handleSaveResponse(String response, boolean sync) {
        // The dialog is closed before parsing; a null response therefore ends with no toast at
        // all.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (response != null) {
            // Parsing and its toasts wait until doAfterAnimation calls back.
            doAfterAnimation(new ReadyListener() {
                @Override
                public void onReady() {
                    try {
                        BaseResponseData<String> data = JsonUtils.fromJson(response, new TypeToken<BaseResponseData<String>>() {
                        }.getType());
                        if (data != null && data.isSuccess()) {
                            // Only brief saves show the server message on success.
                            if (editType == 3) {
                                ToastUtil.showToast(data.getMsg());
                            }
                            if (sync) {
                                finishFragment();
                            }
                            // Runs whether or not the page was finished, so the caller always
                            // receives the edited value after a successful save.
                            sendFinishCallbackData();
                        } else {
                            ToastUtil.showToast("数据解析异常");
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("数据解析异常");
                    }
                }
            });
        }
    }

    /**
     * The payload shape depends on the type: nickname sends the bare text, birthday sends tag 2
     * with year, zero-based month, day and constellation, and brief sends tag 3 with the text.
     */
    private void sendFinishCallbackData() {
        switch (editType) {
            case 1:
                if (nicknameInput != null) {
                    setFinishCallBackData(nicknameInput.getText().toString());
                }
                break;
            case 2:
                setFinishCallBackData(2, birthYear, birthMonth, birthDay, constellation);
                break;
            case 3:
                if (briefInput != null) {
                    setFinishCallBackData(3, briefInput.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * params is the caller's map and is modified in place; the nonce request runs first because
     * the signature covers the nonce.
     */
    private void submitNicknameWithNonce(Map<String, String> params, boolean updateWithIllegal) {
        CommonRequestM.doGetNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (nonce != null) {
                    // The copy is taken before confirm, nonce and signature are added, so it holds
                    // only what the caller passed in; it is handed on so that a confirmed resubmit
                    // can sign everything again.
                    Map originalParams = new HashMap(params);
                    // For example, {nickname} becomes {nickname, confirm=false, nonce}, and is
                    // then signed; the signature is computed before it is put into the same map.
                    params.put("confirm",String.valueOf(updateWithIllegal));
                    params.put("nonce", nonce);
                    String signature = LoginEncryptUtil.getInstance().buildEncryptedQuery(
                            BaseApplication.getMyApplicationContext(), 1 != AuthConfig.env, params);
                    params.put("signature", signature);
                    checkNicknameIllegal(params,originalParams);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!EditPersonalInfoFragment.this.canUpdateUi()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                ToastUtil.showToast(message);
            }
        });
    }

    private void checkNicknameIllegal(Map<String, String> params, Map<String, String> originalParams) {
        // The server receives the signed params, while the callback keeps the unsigned copy for a
        // possible confirmed retry.
        CommonRequestM.doCheckNickNameIllegal(params, new NicknameCheckCallback(this, originalParams));
    }

    private void validateNotEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
    }

    /**
     * 验证修改生日
     */
    private void submitBirthday(String nonce) {
        if (TextUtils.isEmpty(nonce)) {
            return;
        }
        Map<String, String> params = new HashMap<>(5);
        // Every field must be set; negative fields, or day 0, toast and close the dialog without
        // sending.
        if (birthYear > 0 && birthMonth >= 0 && birthDay > 0) {
            params.put("birthYear", birthYear + "");
            // The month goes out one-based; for example, birthMonth 11 is sent as "12".
            params.put("birthMonth", (birthMonth + 1) + "");
            params.put("birthDay", birthDay + "");
            params.put("nonce", nonce);
            // The signature covers year, month, day and nonce.
            String signature = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), 1 != AuthConfig.env, params);
            params.put("signature", signature);
            CommonRequestM.updatePersonalBirth(params, new ResultCallback<String>() {
                @Override
                public void onSuccess(@Nullable String response) {
                    handleSaveResponse(response, false);
                }

                @Override
                public void onError(int code, String message) {
                    showUpdateError(message);
                }
            });
            // Recomputed from the stored date so that sendFinishCallbackData reports a matching
            // constellation.
            constellation = DateTimeUtil.getConstellation(birthMonth, birthDay);
            validateNotEmpty(constellation);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtil.showToast("请选择正确的生日!");
        }
    }

    private void submitBrief(String nonce) {
        if (TextUtils.isEmpty(nonce)) {
            return;
        }
        Map<String, String> params = new HashMap<>(3);
        // A missing input field closes the dialog and toasts instead of sending.
        if (briefInput == null || briefInput.getText() == null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtil.showToast("请输入正确的简介信息!");
            return;
        }
        String brief = briefInput.getText().toString();
        // Whitespace-only text is sent as an empty string, which clears the brief; any other text
        // is sent untrimmed.
        if (!TextUtils.isEmpty(brief.trim())) {
            params.put("personalSignature", brief);
        } else {
            params.put("personalSignature", "");
        }
        params.put("nonce", nonce);
        String signature = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), 1 != AuthConfig.env, params);
        params.put("signature", signature);
        CommonRequestM.updatePersonalBrief(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String response) {
                handleSaveResponse(response, true);
            }

            @Override
            public void onError(int code, String message) {
                showUpdateError(message);
            }
        });
    }

    /**
     * 展示昵称规则
     */
    private void showNicknameRules() {
        // The rules text comes from the remote config, with the built-in text as the default.
        String content = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "nickname_modify_new",
                "1. 仅支持数字/字母/汉字/下划线；不建议使用生僻字；\n" +
                        "2. 昵称限20字符，中文占2字符，英文/数字占1字符；\n" +
                        "3. 使用健康/财经/司法/教育类昵称，请先完成相关资质认证；\n" +
                        "4. 禁止使用色情/违法/低俗昵称；"
        );
        // Replaces the two-character sequence backslash-n in the config value with real line
        // breaks.
        content = content.replace("\\n", "\n");
        SpanUtils.with(nicknameHintView)
                .append(content)
                .create();
    }

    /**
     * Shared failure path for the birthday and brief update requests; it does nothing once the UI
     * can no longer update.
     */
    private void showUpdateError(String message) {
        if (!canUpdateUi()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        ToastUtil.showToast(message);
    }

    /**
     * Renders "n/20", with n in red above 20; for example, weight 22 shows a red "22" followed by
     * "/20".
     */
    private void showNicknameLength(int length) {
        SpanUtils spanUtils = SpanUtils.with(nicknameLimitText)
                .append(String.valueOf(length));
        if (length > 20) {
            spanUtils = spanUtils.setForegroundColor(Color.parseColor("#CE2424"));
        }
        spanUtils.append("/20")
                .create();
    }

    /**
     * 统计文字长度：汉字计 2，其他字符计 1
     */
    private int countTextWeight(CharSequence content) {
        // Each UTF-16 unit is weighed alone: "ab中" gives 1 + 1 + 2 = 4. Surrogate halves are not
        // in the HAN script, so a character outside the Basic Multilingual Plane counts 2.
        if (content == null || TextUtils.isEmpty(content)) {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < content.length(); ++i) {
            if (Character.UnicodeScript.of(content.charAt(i)) == Character.UnicodeScript.HAN) {
                result += 2;
            } else {
                result += 1;
            }
        }
        return result;
    }

    private void hideSoftKeyboard() {
        // Without an attached view there is no window token to hide the keyboard from.
        if (getView() == null || getView().getWindowToken() == null) {
            return;
        }
        if (inputMethodManager == null) {
            inputMethodManager = SystemServiceManager.getInputMethodManager(mContext);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            originalContent = getArguments().getString("content");
            editType = getArguments().getInt("type");
            // -1 marks a missing birthday for both initUi and showBirthDatePicker.
            birthYear = getArguments().getInt("year", -1);
            birthMonth = getArguments().getInt("month", -1);
            birthDay = getArguments().getInt("day", -1);
            verified = getArguments().getBoolean("isVerified");
            hideBirthday = getArguments().getBoolean("hideBirthday", false);
        }

    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_personal_edit;
    }

    @Override
    protected String getPageLogicName() {
        return "编辑昵称";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.main_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // When the save action already exists, it starts greyed and disabled until the text
        // differs from originalContent.
        if (editType == 1 && saveButton != null) {
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_999999));
        }
        if (editType == 3 && saveButton != null) {
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_bbbbbb));
        }
        switch (editType) {
            case 1:
                setTitle("编辑昵称");
                ((RelativeLayout) findViewById(LiveViewIds.main_change_nickname)).setVisibility(View.VISIBLE);
                nicknameInput = (EditText) findViewById(LiveViewIds.main_et_edit_nickname);
                clearNicknameButton = (ImageView) findViewById(LiveViewIds.main_clear_nickname);
                nicknameLimitText = (TextView) findViewById(LiveViewIds.main_tv_left_total);
                nicknameHintView = (TextView) findViewById(LiveViewIds.main_hint_vertified);
                nicknameHintView.setVisibility(View.VISIBLE);
                showNicknameRules();
                nicknameInput.setOnClickListener(this);
                // A prefilled nickname puts the cursor at its end and shows its weight; otherwise
                // the counter and clear button stay hidden until typing starts.
                if (!TextUtils.isEmpty(originalContent)) {
                    nicknameInput.setText(originalContent);
                    nicknameInput.setSelection(originalContent.length());
                    int textWeight = countTextWeight(originalContent);
                    showNicknameLength(textWeight);
                } else {
                    nicknameLimitText.setVisibility(View.INVISIBLE);
                    clearNicknameButton.setVisibility(View.INVISIBLE);
                }
                clearNicknameButton.setOnClickListener(this);
                nicknameInput.setFocusable(true);
                nicknameInput.setFocusableInTouchMode(true);
                nicknameInput.requestFocus();
                nicknameInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear button and counter are visible only while there is text.
                        if (s != null && s.length() > 0) {
                            clearNicknameButton.setVisibility(View.VISIBLE);
                            nicknameLimitText.setVisibility(View.VISIBLE);
                        } else {
                            clearNicknameButton.setVisibility(View.INVISIBLE);
                            nicknameLimitText.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (saveButton == null) {
                            return;
                        }
                        int textWeight = countTextWeight(s);
                        showNicknameLength(textWeight);
                        // Save is enabled whenever the text differs from the original, even when
                        // the field is empty; submitChanges then rejects the empty value with a
                        // toast.
                        if (TextUtils.equals(s, originalContent)) {
                            saveButton.setEnabled(false);
                            saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.live_color_999999));
                        } else {
                            saveButton.setEnabled(true);
                            saveButton.setTextColor(getResourcesSafe().getColor(HostColorIds.host_color_ff4444));
                        }

                    }
                });
                // The keyboard is requested only once doAfterAnimation calls back.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        inputMethodManager = SystemServiceManager.getInputMethodManager(nicknameInput.getContext());
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(nicknameInput, 0);
                        }
                    }
                });
                break;
            case 2:
                setTitle("编辑生日");
                ((LinearLayout) findViewById(LiveViewIds.main_change_birth_date)).setVisibility(View.VISIBLE);
                birthDateView = (TextView) findViewById(LiveViewIds.main_tv_change_birth_date);
                birthDateView.setOnClickListener(this);
                hideBirthdaySwitch = (CheckBox) findViewById(LiveViewIds.main_cb_switch);
                hideBirthdaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The setting is sent only for a logged-in user, with 0 meaning hidden and
                        // 1 meaning shown; failures are toasted by errorCallback.
                        hideBirthday = isChecked;
                        if (UserInfoManager.isLoggedIn()) {
                            CommonRequestM.setCommonAppSwitchSettings(61, UserInfoManager.getUid2(),
                                    hideBirthday ? 0 : 1, errorCallback);
                        }
                    }
                });
                // The listener is attached first, so if the layout's initial checked state differs
                // from hideBirthday, this call also sends the setting request.
                hideBirthdaySwitch.setChecked(hideBirthday);
                TextView tvSwitchTitle = (TextView) findViewById(LiveViewIds.main_tv_switch_title);
                tvSwitchTitle.setText("不展示");
                // The month is shown one-based, in the same format as the picker.
                if (birthYear > 0 && birthMonth >= 0 && birthDay > 0) {
                    birthDateView.setText((birthYear + "-" + (birthMonth + 1) + "-" + birthDay));
                }
                ((LinearLayout) findViewById(LiveViewIds.main_change_constellation)).setVisibility(View.VISIBLE);
                constellationView = (TextView) findViewById(LiveViewIds.main_tv_change_constellation);
                constellationView.setOnClickListener(this);
                // The constellation is shown only when DateTimeUtil returns a non-empty value for
                // the stored month and day.
                if (!TextUtils.isEmpty(DateTimeUtil.getConstellation(birthMonth, birthDay))) {
                    constellation = DateTimeUtil.getConstellation(birthMonth, birthDay);
                    constellationView.setText(constellation);
                }
                // With no stored birth year, the picker opens at once.
                if (birthYear <= 0) {
                    showBirthDatePicker();
                }
                break;
            case 3:
                setTitle("编辑简介");
                findViewById(LiveViewIds.main_change_brief).setVisibility(View.VISIBLE);
                briefInput = (EditText) findViewById(LiveViewIds.main_et_edit_brief);
                briefWordCount = (TextView) findViewById(LiveViewIds.main_left_word_count);
                TextView briefHintView = (TextView) findViewById(LiveViewIds.main_tv_rule);
                briefInput.setVisibility(View.VISIBLE);
                briefInput.setOnClickListener(this);
                // Both the text span and the arrow image open the help page through
                // helpClickListener.
                SpanUtils.with(briefHintView)
                        .append("平台审核规则 ")
                        .setClickSpan(ContextCompat.getColor(mContext, HostColorIds.live_color_333333),
                                false, helpClickListener)
                        .appendImage(ImageHelper.getTintedDrawable(mContext,
                                LiveDrawableIds.host_persiona_right_arrow,
                                HostColorIds.live_color_333333), 2)
                        .setClickSpan(ContextCompat.getColor(mContext, HostColorIds.live_color_333333),
                                false, helpClickListener).create();
                // "mark_no_content" is treated like empty and is not put into the field.
                if (!TextUtils.isEmpty(originalContent) && !"mark_no_content".equals(originalContent)) {
                    briefInput.setText(originalContent);
                    int end = briefInput.getText() != null ? briefInput.getText().length() : 0;
                    briefInput.setSelection(end);
                    // The remaining count is 300 minus the length; for example, 120 characters
                    // show "还能输入180字".
                    briefWordCount.setText("还能输入" + (300 - end) + "字");
                }
                briefInput.setFocusable(true);
                briefInput.setFocusableInTouchMode(true);
                briefInput.requestFocus();
                briefInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Above 300 characters only the label changes; this watcher does not trim
                        // the text.
                        if (s == null || s.length() > 300) {
                            briefWordCount.setText("无法输入更多");
                            return;
                        }
                        if (s.length() == 0) {
                            briefWordCount.setText("");
                            return;
                        }
                        briefWordCount.setText("还能输入" + (300 - s.length()) + "字");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (saveButton == null) {
                            return;
                        }
                        // Save needs non-empty text that differs from originalContent, while the
                        // text color depends only on whether there is text.
                        saveButton.setEnabled(s.length() > 0 && !s.toString().equals(originalContent));
                        int colorId = s.length() > 0 ? HostColorIds.host_color_ff4646 : HostColorIds.live_color_bbbbbb;
                        saveButton.setTextColor(ContextCompat.getColor(mContext, colorId));
                    }
                });
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        inputMethodManager = SystemServiceManager.getInputMethodManager(briefInput.getContext());
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(briefInput, 0);
                        }
                    }
                });
                // Example briefs come from remote config; an empty value hides the guide, and the
                // break leaves the switch early.
                String exampleConfig = ConfigCenterImpl.getInstance().getJsonOrDefault("toc", "gryjjsl", "");
                if (exampleConfig.isEmpty()) {
                    findViewById(LiveViewIds.main_rl_brief_guide).setVisibility(View.GONE);
                    break;
                }
                exampleLeftNickname = (TextView) findViewById(LiveViewIds.main_edit_brief_example_left_nickname);
                exampleLeftContent = (TextView) findViewById(LiveViewIds.main_edit_brief_example_left_content);
                exampleLeftAvatar = (ImageView) findViewById(LiveViewIds.main_edit_brief_example_left_avatar);
                exampleRightNickname = (TextView) findViewById(LiveViewIds.main_edit_brief_example_right_nickname);
                exampleRightContent = (TextView) findViewById(LiveViewIds.main_edit_brief_example_right_content);
                exampleRightAvatar = (ImageView) findViewById(LiveViewIds.main_edit_brief_example_right_avatar);
                try {
                    JSONObject jsonObject = new JSONObject(exampleConfig);
                    // Keys "case1" and "case2" fill the left and right examples; each is filled
                    // only when its parse returns non-null.
                    String examplePerson1 = jsonObject.optString("case1");
                    PersonalBriefExample briefExample1 = JsonUtils.parseJson(examplePerson1, PersonalBriefExample.class);
                    if (briefExample1 != null) {
                        exampleLeftNickname.setText(briefExample1.getName());
                        ImageManager.getInstance(mActivity).displayImageDefault(exampleLeftAvatar, briefExample1.getIcon(),
                                LiveDrawableIds.host_common_default_avatar_gray);
                        exampleLeftContent.setText(briefExample1.getText());
                    }
                    String examplePerson2 = jsonObject.optString("case2");
                    PersonalBriefExample briefExample2 = JsonUtils.parseJson(examplePerson2, PersonalBriefExample.class);
                    if (briefExample2 != null) {
                        exampleRightNickname.setText(briefExample2.getName());
                        ImageManager.getInstance(mActivity).displayImageDefault(exampleRightAvatar, briefExample2.getIcon(),
                                LiveDrawableIds.host_common_default_avatar_gray);
                        exampleRightContent.setText(briefExample2.getText());
                    }

                } catch (JSONException e) {
                    findViewById(LiveViewIds.main_rl_brief_guide).setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            default:
                // Any unknown type shows the no-content page.
                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                break;
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // Birthday mode gets no save action, only a background that follows dark mode; saves there
        // come from the picker.
        if (editType != 2) {
            TitleBar.TitleAction tv_save = new TitleBar.TitleAction("tagSave",
                    1,
                    R.string.host_save,
                    0, DrawableIds.host_titlebar_send_btn_text_color, TextView.class);
            tv_save.setTextSize(16);
            titleBar.addAction(tv_save, new TitleSaveClickListener());
        } else {
            titleBar.getTitleBarRoot().setBackgroundColor(BaseFragmentActivity.sIsDarkMode ? 0xFF121212 : 0xFFFFFFFF);
        }
        titleBar.relayout();
        if (editType != 2) {
            // Looked up after relayout; it stays null in birthday mode, which is why the watchers
            // and initUi check it for null.
            saveButton = (TextView) titleBar.findItemView("tagSave");
        }
    }

    /**
     * 点击保存按钮后，关闭键盘并进行资料提交
     */
    class TitleSaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hides the keyboard only when the view is attached, creating the input manager on
            // first use, and then submits.
            if (getView() != null && getView().getWindowToken() != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = SystemServiceManager.getInputMethodManager(mContext);
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
            submitChanges();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A pending dialog is closed before leaving, and the keyboard is hidden before the base
        // class handles the back press.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (getView() != null && getView().getWindowToken() != null) {
            if (inputMethodManager == null && getActivity() != null) {
                inputMethodManager = SystemServiceManager.getInputMethodManager(getActivity());
            }
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickDebouncer rejects are ignored.
        if (ClickDebouncer.getInstance().onClick(v)) {
            if (v.getId() == LiveViewIds.main_clear_nickname) {
                if (nicknameInput != null) {
                    // Setting empty text runs the nickname watchers, which hide the clear button
                    // and counter and update the save state.
                    nicknameInput.setText("");
                }
            } else if (v.getId() == LiveViewIds.main_tv_change_birth_date || v.getId() == LiveViewIds.main_tv_change_constellation) {
                // The date row and the constellation row both open the same picker, since the
                // constellation follows from the date.
                showBirthDatePicker();
            } else if (v.getId() == LiveViewIds.main_et_edit_nickname) {
                // Tapping the field again restores focus and asks for the keyboard.
                if (nicknameInput != null) {
                    nicknameInput.setFocusable(true);
                    nicknameInput.setFocusableInTouchMode(true);
                    nicknameInput.requestFocus();
                    inputMethodManager = SystemServiceManager.getInputMethodManager(nicknameInput.getContext());
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(nicknameInput, 0);
                    }
                }
            } else if (v.getId() == LiveViewIds.main_et_edit_brief) {
                if (briefInput != null) {
                    briefInput.setFocusable(true);
                    briefInput.setFocusableInTouchMode(true);
                    briefInput.requestFocus();
                    inputMethodManager = SystemServiceManager.getInputMethodManager(briefInput.getContext());
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(briefInput, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38392;
        super.onMyResume();
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy().
        setFinishCallBackData();
        super.onDestroy();
        hideSoftKeyboard();
    }

    /**
     * These package-level static accessors let NicknameCheckCallback and its helper classes reach
     * the private dialog and methods.
     */
    static DelayedProgressDialog getProgressDialog(EditPersonalInfoFragment fragment) {
        return fragment.progressDialog;
    }

    static void setProgressDialog(EditPersonalInfoFragment fragment, DelayedProgressDialog dialog) {
        fragment.progressDialog = dialog;
    }

    static void showContactServiceDialogFor(EditPersonalInfoFragment fragment, String msg) {
        fragment.showContactServiceDialog(msg);
    }

    static void finishWithCallbackData(EditPersonalInfoFragment fragment) {
        fragment.sendFinishCallbackData();
    }

    /**
     * params is the unsigned map kept by NicknameCheckCallback.
     */
    static void submitNicknameWithNonce(EditPersonalInfoFragment fragment, Map params, boolean updateWithIllegal) {
        fragment.submitNicknameWithNonce(params, updateWithIllegal);
    }

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard before opening the rules help page in a hybrid fragment.
            KeyboardUtils.hideActivityKeyboard(EditPersonalInfoFragment.this);
            startFragment(NativeHybridFragment.newInstance("https://m.app.example/helper/questionPage?questionId=104", true));
        }
    };
}
