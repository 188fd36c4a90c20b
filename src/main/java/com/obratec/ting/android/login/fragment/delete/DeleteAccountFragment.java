/*
 * Runs account deletion as a chain of steps swapped into one container below a fixed title bar.
 * loadData asks the server for a verify result, and toStatus turns its type into a VerifyStatus
 * that showVerifyStatus displays with the alerts. The positive action then closes the page for a
 * forbidden status or sends an SMS code; the typed code is exchanged for a token through
 * fetchToken, and the token goes to sendSmsKey. A ret of 0 leads to the success page, whose action
 * logs out and closes. Every request callback checks canUpdateUi before it shows a toast or
 * changes a view.
 */
package com.obratec.ting.android.login.fragment.delete;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.login.view.delete.DeleteAccountContentResultPage;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.model.VerifyResult;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.login3.LoginCallback;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import host.resources.DrawableRes2;
import host.resources.ViewIds;
import kotlin.Unit;
import login.UserInfoManager;

/**
 * 注销账号页: asks the passport server whether the account may be deleted and shows why
 * (DeleteAccountContentResultPage), then confirms with an SMS code sent to the bound phone,
 * deletes the account, shows the success page and logs out.
 */
public class DeleteAccountFragment extends BaseFragment2 {

    /** Title bar above, the current step below. */
    private FrameLayout stepContainer;

    /**
     * initUi builds the page in code and adds it to the holder from getStateViewHolder().
     */
    @Override
    public int getContainerLayoutId() {
        // Built in code, like the delete-account views.
        return 0;
    }

    @Override
    public String getPageLogicName() {
        return "DeleteAccountFragment";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        Context context = getContext();
        ViewGroup root = getStateViewHolder();
        // Without a context or a holder nothing is built, and stepContainer stays null, so every
        // later showStep call does nothing.
        if (context == null || root == null) {
            return;
        }
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(DrawableRes2.login_ic_delete_account_nav_back);
        // Gives 12dp of padding on each side of the icon inside its 48dp square.
        int backPadding = dp(12);
        back.setPadding(backPadding, backPadding, backPadding, backPadding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(context);
        title.setText("注销账号");
        title.setTextSize(17F);
        title.setTextColor(Color.parseColor("#131313"));
        title.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 lets the title take all the space between the two 48dp boxes.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        // Keeps the title centred against the back button.
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(dp(48), dp(48)));
        page.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // A height of 0 with weight 1 fills all the height below the 48dp title bar; showStep
        // swaps each step in here.
        stepContainer = new FrameLayout(context);
        page.addView(stepContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F));
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void loadData() {
        // Every request below takes this config. When it is null the page shows a toast and keeps
        // an empty step area.
        if (LoginManager.getInstance().getConfig() == null) {
            ToastUtil.showFailToast("请稍候再试");
            return;
        }
        LoginRequest.getVerifyResult(LoginManager.getInstance().getConfig(), new LoginCallback<VerifyResult>() {
            @Override
            public void onSuccess(@Nullable VerifyResult verifyResult) {
                // When canUpdateUi() is false the answer is dropped before any toast or view
                // change.
                if (!canUpdateUi()) {
                    return;
                }
                // A null result and an unknown type end in the same toast. For example, a type of
                // "forbidden" maps to VERIFY_FORBIDDEN.
                DeleteAccountContentResultPage.VerifyStatus status = verifyResult != null ? toStatus(verifyResult.getType()) : null;
                if (status == null) {
                    ToastUtil.showFailToast("请稍候再试");
                    return;
                }
                // Null alerts become an empty list, so the result page always receives a list.
                List<String> alerts = verifyResult.getAlerts();
                showVerifyStatus(status, alerts != null ? alerts : Collections.<String>emptyList());
            }

            @Override
            public void onError(int errorCode, String message) {
                if (canUpdateUi()) {
                    // Shows the server message when there is one, otherwise the generic retry
                    // text.
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "请稍候再试" : message);
                }
            }
        });
    }

    /**
     * The server's type names the status: "FORBIDDEN", "FORCE" or "SUCCESS", with or without the
     * VERIFY_ prefix, in any case. Anything else is null.
     */
    @Nullable
    static DeleteAccountContentResultPage.VerifyStatus toStatus(@Nullable String type) {
        // Null or empty input gives null, so loadData shows its retry toast.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language.
        String name = type.trim().toUpperCase(Locale.ROOT);
        // The prefix is added only when it is missing. For example, " forbidden " becomes
        // "VERIFY_FORBIDDEN", and "verify_success" becomes "VERIFY_SUCCESS" with no second prefix.
        if (!name.startsWith("VERIFY_")) {
            name = "VERIFY_" + name;
        }
        // Compares the built name with each constant's exact name; when nothing matches, the
        // method falls through to null.
        for (DeleteAccountContentResultPage.VerifyStatus status : DeleteAccountContentResultPage.VerifyStatus.values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Builds a new result page on each call and replaces the current step with it.
     */
    private void showVerifyStatus(final DeleteAccountContentResultPage.VerifyStatus status, List<String> alerts) {
        DeleteAccountContentResultPage resultPage = new DeleteAccountContentResultPage(getContext());
        resultPage.showVerifyStatus(status, alerts, () -> {
            // 放弃注销
            finishFragment();
            // The page takes Kotlin function callbacks, so from Java each lambda returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }, () -> {
            // Only VERIFY_FORBIDDEN closes the page on the positive action; any other status goes
            // on to send the SMS code.
            if (status == DeleteAccountContentResultPage.VerifyStatus.VERIFY_FORBIDDEN) {
                finishFragment();
            } else {
                sendSmsCode();
            }
            return Unit.INSTANCE;
        });
        showStep(resultPage);
    }

    /** Sends the confirmation code to the account's bound phone, then asks for it. */
    private void sendSmsCode() {
        // Only the config is passed, not a phone number.
        LoginRequest.sendTemplateSms(LoginManager.getInstance().getConfig(), new LoginCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse response) {
                if (!canUpdateUi()) {
                    return;
                }
                // Only ret 0 moves on to the code step. Any other ret, or a null response, shows
                // the server msg or the fallback text and leaves the result page in place, so the
                // user can press the action again.
                if (response != null && response.getRet() == 0) {
                    showSmsCodeStep();
                } else {
                    ToastUtil.showFailToast(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "验证码发送失败");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (canUpdateUi()) {
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "验证码发送失败" : message);
                }
            }
        });
    }

    /**
     * Replaces the result page with a hint, a numeric input of up to six characters and a confirm
     * button.
     */
    private void showSmsCodeStep() {
        Context context = getContext();
        LinearLayout step = new LinearLayout(context);
        step.setOrientation(LinearLayout.VERTICAL);
        step.setPadding(dp(20), dp(30), dp(20), 0);

        TextView hint = new TextView(context);
        hint.setText("验证码已发送至你绑定的手机，请输入验证码完成注销");
        hint.setTextSize(14F);
        hint.setTextColor(Color.parseColor("#393942"));
        step.addView(hint);

        final EditText codeInput = new EditText(context);
        codeInput.setBackgroundResource(DrawableRes2.login_bg_delete_account_sms_code_input);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Allows at most 6 characters, but confirm does not check for a full 6.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.setHint("请输入验证码");
        codeInput.setTextSize(16F);
        codeInput.setPadding(dp(12), 0, dp(12), 0);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        inputParams.topMargin = dp(16);
        step.addView(codeInput, inputParams);

        TextView confirm = new TextView(context);
        confirm.setText("确认注销");
        confirm.setTextSize(16F);
        confirm.setTextColor(Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackgroundResource(DrawableRes2.login_bg_delete_account_positive_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here when the debouncer's onClick returns false.
                if (!ClickDebouncer.getInstance().onClick(v)) {
                    return;
                }
                // A null Editable counts as empty, and trimming means input of only spaces is
                // caught by the empty check below.
                String code = codeInput.getText() != null ? codeInput.getText().toString().trim() : "";
                // Any non-empty code is sent, even one shorter than six digits.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showFailToast("请输入验证码");
                    return;
                }
                verifyCodeAndDelete(code);
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        confirmParams.topMargin = dp(30);
        step.addView(confirm, confirmParams);
        showStep(step);
    }

    /** The code buys a token from the authentication server; the token deletes the account. */
    private void verifyCodeAndDelete(String code) {
        // The code and the config go to fetchToken. An empty token gets the same wrong-code toast
        // as an error that has no message.
        LoginRequest.fetchToken(code, LoginManager.getInstance().getConfig(), new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String token) {
                if (!canUpdateUi()) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.showFailToast("验证码错误，请重新输入");
                    return;
                }
                deleteAccount(token);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (canUpdateUi()) {
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "验证码错误，请重新输入" : message);
                }
            }
        });
    }

    private void deleteAccount(String token) {
        // The token is passed to sendSmsKey. Ret 0 shows the success page; anything else keeps the
        // code step and shows a toast, so the user can edit the code and confirm again.
        LoginRequest.sendSmsKey(LoginManager.getInstance().getConfig(), token, new LoginCallback<BaseResponse>() {
            @Override
            public void onSuccess(@Nullable BaseResponse response) {
                if (!canUpdateUi()) {
                    return;
                }
                if (response != null && response.getRet() == 0) {
                    showSuccessPage();
                } else {
                    ToastUtil.showFailToast(response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "注销失败，请稍候再试");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (canUpdateUi()) {
                    ToastUtil.showFailToast(TextUtils.isEmpty(message) ? "注销失败，请稍候再试" : message);
                }
            }
        });
    }

    private void showSuccessPage() {
        DeleteAccountContentResultPage successPage = new DeleteAccountContentResultPage(getContext());
        successPage.setId(ViewIds.delete_account_success_page);
        // Only this action logs out. The title bar's back button calls finishFragment without
        // logging out.
        successPage.showSuccessPage(() -> {
            // The account is gone: this device logs out too.
            UserInfoManager.logout(getContext());
            finishFragment();
            return Unit.INSTANCE;
        });
        showStep(successPage);
    }

    /**
     * Shows one step at a time: removeAllViews drops the previous step before the new one fills
     * the container.
     */
    private void showStep(View step) {
        if (stepContainer == null) {
            return;
        }
        stepContainer.removeAllViews();
        stepContainer.addView(step, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts density-independent pixels to pixels for the current context through DensityUtils.
     */
    private int dp(float value) {
        return DensityUtils.dp2px(getContext(), value);
    }
}
