/*
 * Static helpers around login: building agreement text with clickable links, running the one-key
 * login flow, finishing a successful login, refreshing the token and migrating a stored account.
 * The one-key flow goes from oneKeyLoginWithCallback through canUseOneKeyLogin and a login-bundle
 * lookup with LoginBundleInstallListener to QuickLoginInitCallback. Its progress lives in static
 * flags shared across calls: loggingIn, canInit, sdkReady, mobTechAvailable and the last
 * PreVerifyResult. After a login, handleLoginSuccess saves the user, may open a gift or welfare
 * page and otherwise ends in onLoginFinished.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.basequicklogin.PreVerifyResult;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.login.model.RefreshTokenResult;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.user.GiftInfo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import callback.ResultCallback;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.storage2.MmkvUtil;
import app.util3.PrefsStore;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

public class LoginUtil {
    /**
     * Set true when a one-key attempt is refused while idle, or when pre-verification succeeds or
     * fails for good.
     */
    private static boolean canInit;
    /**
     * Guards against overlapping one-key attempts; set before the bundle lookup and cleared by
     * QuickLoginInitCallback before its rerun.
     */
    private static boolean loggingIn;
    /**
     * True only after a successful pre-verification; an error resets it.
     */
    private static boolean sdkReady;


    private static PreVerifyResult preVerifyResult;
    /**
     * Starts false; QuickLoginInitCallback sets it after the first failure so only one rerun
     * happens.
     */
    private static boolean mobTechAvailable;
    /**
     * Source of the last login as read from the bundle key login_by; kept across calls when the
     * bundle is null, and read by onLoginFinished for its trace.
     */
    private static int loginBy = 1;

    /**
     * Same as the five-argument form with no LinkCallback.
     */
    public static void appendAgreementLink(final String title, final String link, SpannableStringBuilder sb, int spCorlor) {
        appendAgreementLink(title, link, sb, spCorlor, null);
    }

    /**
     * Does nothing unless both title and link are non-empty. Otherwise it appends the title in 《》
     * brackets and puts the span over just those characters. It then appends a trailing 和 so the
     * default agreements can follow. For title Terms the bracketed text is 7 chars, so the span
     * runs from length-7 to length, set before the 和 is added.
     */
    public static void appendAgreementLink(final String title, final String link, SpannableStringBuilder sb, int spCorlor, final LinkCallback link1) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
            String linkTxt = "《" + title + "》";
            sb.append(linkTxt);
            sb.setSpan(createUserLink(link, spCorlor, link1), sb.length() - linkTxt.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("和");
        }
    }

    /**
     * The current time is stored before the check, so a refresh happens only when more than a day
     * has passed since the previous call, whether or not that call refreshed.
     */
    public static void refreshTokenIfNeeded() {
        final long lastLastTime = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getLong("last_refresh_token_time");
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putLong("last_refresh_token_time", System.currentTimeMillis());
        long timeInternal = System.currentTimeMillis() - lastLastTime;
        // refresh at most once a day
        if (timeInternal > 1 * 24 * 60 * 60 * 1000) {
            // Captured before the request so the reply can be matched against it.
            final String oldToken = UserInfoManager.getToken2();
            LoginRequest.refreshToken(LoginManager.getInstance().getConfig(), new app.login3.LoginCallback<RefreshTokenResult>() {
                @Override
                public void onSuccess(@Nullable RefreshTokenResult refreshTokenResult) {
                    if (null != refreshTokenResult && refreshTokenResult.isRefreshable() && !TextUtils.isEmpty(refreshTokenResult.getOldToken()) && !TextUtils.isEmpty(refreshTokenResult.getNewToken())) {
                        // The new token is applied only when the reply's old token equals the one
                        // captured, so a token changed by another login meanwhile is not
                        // overwritten.
                        if (TextUtils.equals(oldToken, refreshTokenResult.getOldToken())) {
                            UserInfoManager.getCurrentInstance().updateToken(refreshTokenResult.getNewToken());
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Logger.log("LoginUtil : RefreshonError " + code + "  " + msg);
                }
            });
        }
    }

    /**
     * Two layers keep spaces out: the filter drops a typed single space, and the watcher strips
     * spaces from any larger change such as a paste. setFilters replaces any filters already on
     * the field.
     */
    public static void forbidSpaceInput(final EditText et) {
        if (null == et) {
            return;
        }
        setSpaceFilter(et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newStr = s.toString();
                newStr = newStr.replaceAll(" ", "");
                if (newStr.length() != s.toString().length()) {
                    // setText fires afterTextChanged again, but the lengths then match so it
                    // stops; the cursor is moved to the end.
                    et.setText(newStr);
                    et.setSelection(newStr.length());
                }
            }
        });
    }

    /**
     * Asks whether the new-user welfare was gained. A null answer or an error ends the login
     * normally, and false stores the tag and finishes. True with a MainActivity open shows the
     * gift page instead of calling onLoginFinished, so no success toast appears.
     */
    private static void checkNewUserGift(final Context context, final String giftLink, final LoginInfoModelNew loginInfoModelNew) {
        CommonRequestM.getNewUserWelfareParticipateInfo(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean hasGain) {
                if (hasGain == null) {
                    finishLogin(loginInfoModelNew);
                } else {
                    TingDataHelper.getInstance(context).putBoolean2("key_new_user_gift_tag", hasGain);
                    if (hasGain && (BaseApplication.getMainActivity() instanceof MainActivity)) {
                        CommonUtils.openUrlFromMain((MainActivity) BaseApplication.getMainActivity(), giftLink, null);
                    } else {
                        finishLogin(loginInfoModelNew);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                finishLogin(loginInfoModelNew);
            }
        });
    }

    private static void setSpaceFilter(EditText et) {
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches only input that is exactly one space; returning empty drops it, and null
                // keeps the input unchanged.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        }});
    }

    private static void onLoginFinished(LoginInfoModelNew loginInfoModelNew) {
        // The success toast shows when the user is new and must set a password, or when the
        // no pending login action is waiting.
        if (loginInfoModelNew.getToSetPwd() && loginInfoModelNew.isFirst()) {
            ToastUtil.showToast(R.string.host_login_success);
        } else if (!PendingLoginAction.getInstance().isActionPending()) {
            ToastUtil.showToast(R.string.host_login_success);
        }

        // from is filled only when loginBy is 20, the value last read from the login bundle.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(32345)
                .setServiceId("dialogView")
                .put("from", loginBy == 20 ? "我页底tab" : "")
                .createTrace();
    }

    static void setMobTechAvailable(boolean mobTechAvailable) {
        LoginUtil.mobTechAvailable = mobTechAvailable;
    }

    static boolean isMobTechAvailable() {
        return mobTechAvailable;
    }

    static void setPreVerifyResult(PreVerifyResult result) {
        preVerifyResult = result;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    static void finishLogin(LoginInfoModelNew loginInfoModelNew) {
        onLoginFinished(loginInfoModelNew);
    }

    static void setCanInit(boolean canInit) {
        LoginUtil.canInit = canInit;
    }

    public static void setLoggingIn(boolean loggingIn) {
        LoginUtil.loggingIn = loggingIn;
    }

    static void setSdkReady(boolean sdkReady) {
        LoginUtil.sdkReady = sdkReady;
    }

    /**
     * ignoreBucket skips the logged-in check and ignoreLogCheck skips the remote switch, which
     * defaults to on; an attempt already in progress and a missing SIM card always block.
     */
    private static boolean canUseOneKeyLogin(Context context, boolean ignoreLogCheck, boolean ignoreBucket) {
        return (!UserInfoManager.isLoggedIn() || ignoreBucket)
            && !LoginUtil.isLoggingIn()
            && (ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "switch_one_click_login_new", true)
            || ignoreLogCheck)
            && CommonUtils.hasSimCard(context);
    }

    /**
     * Same as the four-argument form with no LinkCallback.
     */
    public static void appendDefaultAgreements(Context context, SpannableStringBuilder sb, int color) {
        appendDefaultAgreements(context, sb, color, null);
    }

    /**
     * Appends two linked titles joined by 和, with no trailing connective: the first opens the
     * register rule page, the second the privacy policy page, and each span covers only its
     * bracketed title.
     */
    public static void appendDefaultAgreements(Context context, SpannableStringBuilder sb, int color, final LinkCallback link) {
        String linkTxt = "《用户服务协议》";
        sb.append(linkTxt);
        sb.setSpan(createRegisterLink(context, color, link), sb.length() - linkTxt.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append("和");

        linkTxt = "《隐私政策》";
        sb.append(linkTxt);
        sb.setSpan(createPrivacyLink(context, color, link), sb.length() - linkTxt.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * isSecondTime picks which lead-in sentence prefixes the default agreements.
     */
    public static SpannableStringBuilder getAgreementText(Context context, boolean isSecondTime, final int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(isSecondTime ? "首次登录会自动创建新账号，且代表同意" : "我已阅读并同意");
        appendDefaultAgreements(context, sb, color);
        return sb;
    }

    public static SpannableStringBuilder getPhoneAgreementText(Context context, boolean isSecondTime, String userServiceTitle, String userServiceLink, final int color) {
        return getPhoneAgreementText(context, isSecondTime, userServiceTitle, userServiceLink, color, null);
    }

    /**
     * Order: lead-in, the optional custom agreement with its trailing 和, the two defaults, then
     * the phone-number authorisation clause; an empty title or link skips only the custom part.
     */
    public static SpannableStringBuilder getPhoneAgreementText(Context context, boolean isSecondTime, String userServiceTitle, String userServiceLink, final int color, final LinkCallback link) {
        SpannableStringBuilder sb = new SpannableStringBuilder(isSecondTime ? "首次登录会自动创建新账号，且代表同意" : "我已阅读并同意");
        appendAgreementLink(userServiceTitle, userServiceLink, sb, color, link);
        appendDefaultAgreements(context, sb, color, link);
        sb.append("并授权示例应用获取本机号码");
        return sb;
    }

    public static PreVerifyResult getPreVerifyResult() {
        return preVerifyResult;
    }

    public interface LinkCallback {

    }

    /**
     * onVerifyStart fires synchronously when an attempt is accepted; onVerified or onVerifyFailed
     * comes later from QuickLoginInitCallback.
     */
    public interface LoginCallback {

        void onVerified(PreVerifyResult result);

        void onVerifyFailed(int code, String message);

        void onVerifyStart();
    }

    /**
     * The URL is read from ServerUrlConfig at click time, not when the span is made, and the local
     * link shadows the callback parameter. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a
     * non-Activity context.
     */
    public static AgreementLinkSpan createPrivacyLink(Context context, final int color, final LinkCallback link) {
        return new AgreementLinkSpan(context, color) {
            @Override
            public void onClick(View widget) {
                String link = ServerUrlConfig.getInstanse().getPrivacyRule();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("extra_url", link);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Opens the given link through the application context, which is why NEW_TASK is set.
     */
    private static AgreementLinkSpan createUserLink(final String link, int linkColor, final LinkCallback link1) {
        return new AgreementLinkSpan(CommonUtils.getAppContext(), linkColor) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(CommonUtils.getAppContext(), WebActivity.class);
                intent.putExtra("extra_url", link);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.getAppContext().startActivity(intent);
            }
        };
    }

    /**
     * Clickable agreement title drawn in a chosen color with no underline; subclasses supply
     * onClick. Only the application context is kept.
     */
    public abstract static class AgreementLinkSpan extends ClickableSpan {

        private int linkColor;

        private Context context;

        public AgreementLinkSpan(Context context) {
            if (context != null) {
                this.context = context.getApplicationContext();
            }
        }

        public AgreementLinkSpan(Context context, int linkColor) {
            this(context);
            this.linkColor = linkColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // linkColor is a color resource id; 0 or less falls back to the default host color.
            int color = linkColor > 0 ? linkColor : HostColorIds.host_color_FF4477;
            ds.setColor(ContextCompat.getColor(context, color));
            ds.setUnderlineText(false);
        }
    }

    public static AgreementLinkSpan createRegisterLink(final Context context, final int linkColor, final LinkCallback link) {
        return new AgreementLinkSpan(context, linkColor) {
            @Override
            public void onClick(View widget) {

                String link = ServerUrlConfig.getInstanse().getRegisterRule();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("extra_url", link);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }

    /**
     * Same first two steps as handleLoginSuccess, without the flags, redirects or toast.
     */
    public static void saveLoginInfo(LoginInfoModelNew loginInfoModel) {
        CommonUtils.clearBindPhoneCache();
        UserInfoManager.getCurrentInstance().onLoginStateChanged(loginInfoModel);
    }

    public static boolean isCanInit() {
        return canInit;
    }

    public static boolean isLoggingIn() {
        return loggingIn;
    }

    /**
     * Runs only when the remote switch init_mob_login_sdk_new is on, which is its default.
     * Initialisation happens in the install callback of the login bundle and its duration is
     * logged; failures are printed and swallowed.
     */
    private static void initMobLoginSdk() {
        if (ConfigCenterImpl.getInstance().getBoolOrDefault("android", "init_mob_login_sdk_new", true)) {
            Logger.log("PrivacyHintActivity : INIT_MOB_LOGIN_SDK ");
            try {
                BundleRouter.getActionByCallback("login", new BundleRouter.InstallCallback() {

                    @Override
                    public void onInstallSuccess(BundleModel bundleModel) {
                        if (Configure.loginBundleModel.bundleName.equals(bundleModel.bundleName)) {
                            try {
                                long startTime = System.currentTimeMillis();
                                LoginActionRouter actionRouter = (LoginActionRouter) BundleRouter.getActionRouter("login");
                                actionRouter.getLoginFunctionAction().mobQuickLoginUtilInit(CommonUtils.getAppContext());
                                Logger.log("LoginUtil : useTime " + (System.currentTimeMillis() - startTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLocalInstallError(Throwable error, BundleModel bundleModel) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initOneKeyLogin(Context context) {
        oneKeyLoginWithCallback(context, false, false, null);
    }

    /**
     * loggingIn is set before onVerifyStart and before the bundle lookup, so re-entrant calls are
     * rejected. When the attempt is refused and nothing is in progress, canInit is set to true.
     */
    public static void oneKeyLoginWithCallback(Context context, boolean ignoreLogCheck, boolean ignoreBucket, LoginCallback callback) {
        // On acceptance the result arrives later through LoginBundleInstallListener and
        // QuickLoginInitCallback.
        if (canUseOneKeyLogin(context, ignoreLogCheck, ignoreBucket)) {
            LoginUtil.setLoggingIn(true);
            if (callback != null) {
                callback.onVerifyStart();
            }
            if (SchemeConfig.debugMode) {
                Logger.log("LoginFunctionActionImpl : login_mob_android trace " + Log.getStackTraceString(new Throwable()));
            }
            try {
                BundleRouter.getActionByCallback("login", new LoginBundleInstallListener(context, callback, ignoreLogCheck, ignoreBucket));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!LoginUtil.isLoggingIn()) {
            LoginUtil.setCanInit(true);
            Logger.d("LoginUtil", "initOneKeyLoginSDK canInit=false, hasLogined=" + UserInfoManager.isLoggedIn() + ", hasSimCard=" + CommonUtils.hasSimCard(context));
        }

        // Runs on every call, whether or not the one-key attempt was accepted.
        LoginUtil.initMobLoginSdk();
    }

    /**
     * Saves the user and records that a login succeeded and which mode was used, then chooses the
     * follow-up. With login_key_use_new, a displayable gift with a URL from the stored
     * login_guiding JSON leads to checkNewUserGift, and anything else to onLoginFinished.
     * Otherwise a gift link wins over a welfare link, and either opens only when MainActivity is
     * showing.
     */
    public static void handleLoginSuccess(Context context, LoginInfoModelNew loginInfoModel, int modeId, String aliasName, @Nullable Bundle bundle) {
        CommonUtils.clearBindPhoneCache();
        UserInfoManager.getCurrentInstance().onLoginStateChanged(loginInfoModel);
        TingDataStore.getInstance(context).putBoolean("key_has_ever_login_success", true);
        TingDataHelper.getInstance(context).putInt2("preloginway", modeId);
        String giftLinkUrl = null;
        String newUserWelfareLinkUrl = null;
        boolean useNewLogin = false;
        if (bundle != null) {
            useNewLogin = bundle.getBoolean("login_key_use_new", false);
            giftLinkUrl = bundle.getString("login_key_gift_link");
            newUserWelfareLinkUrl = bundle.getString("login_new_user_gift_link");
            loginBy = bundle.getInt("login_by", 1);
        }
        if (useNewLogin) {
            GiftInfo giftInfo = null;
            String giftStr = MmkvUtil.getDefaultStore().getString("login_guiding", "");
            try {
                // Parse errors are caught and an empty string yields null, so both fall through to
                // onLoginFinished.
                giftInfo = new Gson().fromJson(giftStr, new TypeToken<GiftInfo>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (giftInfo != null && giftInfo.isDisplayGift() && !TextUtils.isEmpty(giftInfo.getGiftUrl())) {
                checkNewUserGift(context, giftInfo.getGiftUrl(), loginInfoModel);
            } else {
                onLoginFinished(loginInfoModel);
            }
        } else {
            if (TextUtils.isEmpty(giftLinkUrl)) {
                if (!TextUtils.isEmpty(newUserWelfareLinkUrl) && BaseApplication.getMainActivity() instanceof MainActivity) {
                    CommonUtils.openUrlFromMain((MainActivity) BaseApplication.getMainActivity(), newUserWelfareLinkUrl, null);
                } else {
                    onLoginFinished(loginInfoModel);
                }
            } else if (BaseApplication.getMainActivity() instanceof MainActivity) {
                CommonUtils.openUrlFromMain((MainActivity) BaseApplication.getMainActivity(), giftLinkUrl, null);
            }
        }
    }

    /**
     * Moves the plain account value into the encrypted store under login_account. The old key is
     * removed even when its value is empty, so later calls do nothing.
     */
    public static void migrateAccount() {
        PrefsStore sp = TingDataHelper.getInstance(BaseApplication.getMyApplicationContext());
        if (sp.contains("account")) {
            String account = sp.getString("account");
            sp.remove2("account");
            if (!TextUtils.isEmpty(account)) {
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putEncryptedString("login_account", account);
            }
        }
    }
}
