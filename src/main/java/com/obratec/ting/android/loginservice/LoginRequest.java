/*
 * Runs the account flows of a passport service: fetching nonces, logging in by password, SMS, key
 * or auth code, sending and checking SMS codes, changing passwords and the account-deletion steps,
 * each as a background HTTP call. Most write flows fetch a nonce first, build a fresh parameter
 * map, sign it through signRequest and post it. Every reply then goes through executeRequest on
 * the shared thread pool, which reads "ret" and "msg" and takes one of three paths: report an
 * error, hand certain codes to the registered LoginFlowListener on the main thread, or parse the
 * body with the caller's ResultParser. Results reach callers through CallbackDispatcher, which is
 * built on the same main-looper Handler. Login flows wrap their callback in LoginCallbackWrapper,
 * so a success also reaches the session listener and each outcome is logged under a per-flow
 * number.
 */
package com.obratec.ting.android.loginservice;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.manager.login.model.RefreshTokenModel;
import com.obratec.ting.android.host.manager.login.model.RefreshTokenResult;
import com.obratec.ting.android.loginservice.model.BindStatusResult;
import com.obratec.ting.android.loginservice.model.HasLogin;
import com.obratec.ting.android.loginservice.model.LoginUserInfo;
import com.obratec.ting.android.loginservice.model.LogoutModel;
import com.obratec.ting.android.loginservice.model.OneKeyLoginModel;
import com.obratec.ting.android.loginservice.model.SimpleAuthInfo;
import com.obratec.ting.android.loginservice.model.VerifyResult;
import com.obratec.ting.android.loginservice.model.VerifySmsResponse;

import app.callback.ResultParser;
import app.callback.SuccessCallback;
import app.login.gate.LoginGate;
import app.login3.LoginCallback;
import app.login3.LoginException;
import app.login3.RequestSender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoginRequest {
    /**
     * Code that executeRequest reports when anything other than a LoginException is thrown, for
     * example a reply that is not JSON or a parser that fails. It is public and not final, so
     * other code can change it at runtime.
     */
    public static int defaultErrorCode = 603;
    /**
     * Wall-clock milliseconds, written just before an SMS send request is queued in sendSmsCode
     * and sendTemplateSms. It is set even if that request later fails, and nothing in this class
     * reads it.
     */
    public static long lastSendTime;
    /**
     * Checked on every reply. While it is null or its referent has been collected, every non-zero
     * ret becomes an error and no listener routing happens. Because the reference is weak, the
     * listener can disappear without setLoginListener ever being called again.
     */
    private static WeakReference<LoginFlowListener> loginListenerRef = null;
    /**
     * Held strongly. It receives onSuccess from each LoginCallbackWrapper and onCancel from
     * logout.
     */
    private static LoginResultListener sessionListener;
    /**
     * Listener callbacks in dispatchLoginResponse are posted here so they run on the main thread,
     * not on the pool thread that read the reply.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shares mainHandler, so callback delivery and listener posts go through the same main-thread
     * queue.
     */
    private static CallbackDispatcher callbackDispatcher = new CallbackDispatcher(mainHandler);

    /**
     * Runs every request body queued by executeRequest. It is public, so other code can submit
     * work to the same pool.
     */
    public static final ThreadPoolExecutor executor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Worked values: with 8 cores, core = max(2, min(7, 4)) = 4 and max = 8*2+1 = 17. With 1
        // core, core = max(2, min(0, 4)) = 2 and max = 3, so max is never below core.
        int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
        int maxPoolSize = cpuCount * 2 + 1;

        // The queue is unbounded, so the standard ThreadPoolExecutor never needs to add threads
        // past corePoolSize. Extra tasks wait here instead.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

        ThreadFactory threadFactory = new ThreadFactory() {
            // Starts at 1, so threads are named "LoginRequest #1", "LoginRequest #2" and so on, in
            // creation order.
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread(r, "LoginRequest #" + this.mCount.getAndIncrement());
            }
        };

        ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS, workQueue, threadFactory);
        // Core threads also end after 30 idle seconds, so an idle pool can shrink to no threads at
        // all and start them again on the next request.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /**
     * Fetches a nonce from the plain nonce URL. It is used by sendSmsKey, sendTemplateSms and
     * fetchToken. Callers treat both null and "" as a failed fetch, and optString gives "" when
     * the field is missing.
     */
    public static void requestNonce(@NotNull final RequestSender requestSender, @NotNull LoginCallback<String> callback) {
        httpGet(requestSender, PassportUrls.getInstance().getNonceUrl(), null, callback,
                new ResultParser<String>() {
                    @Override
                    public String success(String jsonStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            return jsonObject.optString("nonce");
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Same parsing as requestNonce, but against the timed-nonce URL. Most login and password flows
     * in this class start here before signing their parameters.
     */
    public static void requestNonceSecondary(final RequestSender requestSender, LoginCallback<String> callback) {
        httpGet(requestSender, PassportUrls.getInstance().getTimedNonceUrl(), null, callback,
                new ResultParser<String>() {
                    @Override
                    public String success(String jsonStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            return jsonObject.optString("nonce");
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Returns the "status" field on ret 0. It gives "" rather than null on other codes, so callers
     * get an empty string instead of null in that case.
     */
    public static void queryStatus(final RequestSender requestSender, Map<String, String> params, LoginCallback<String> callback) {
        httpGet(requestSender, PassportUrls.getInstance().getPasswordSettingUrl(), params, callback,
                new ResultParser<String>() {
                    @Override
                    public String success(String jsonStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            return jsonObject.optString("status");
                        }
                        return "";
                    }
                }
        );
    }

    @SuppressWarnings("unused")
    public static void fetchLoginUserInfo(@NotNull final RequestSender requestSender,
                                          @NotNull final LoginCallback<LoginUserInfo> callback) {
        // Reads mobile and nickname from a ret-0 reply. Note that LoginUserInfo takes nickname
        // first and mobile second.
        httpGet(requestSender, PassportUrls.getInstance().getUserUrl(), null, callback,
                jsonStr -> {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String mobile = jsonObject.optString("mobile");
                        String nickname = jsonObject.optString("nickname");
                        return new LoginUserInfo(nickname, mobile);
                    }
                    return null;
                }
        );
    }

    /**
     * Uses the auth-nonce URL. In this class only oneKeyLogin fetches its nonce here.
     */
    public static void requestNonceForBind(final RequestSender requestSender, LoginCallback<String> callback) {
        httpGet(requestSender, PassportUrls.getInstance().getAuthNonceUrl(), null, callback,
                new ResultParser<String>() {
                    @Override
                    public String success(String jsonStr) throws Exception {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            return jsonObject.optString("nonce");
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Only logDebug calls this, so the "ret=...;msg=..." text built in executeRequest goes
     * nowhere.
     */
    private static void logMessage(String log) {
        // Intentionally empty: request logging is switched off.
    }


    // Handles the special ret codes that need the registered login listener; returns true when consumed.
    private static <T> boolean dispatchLoginResponse(RequestSender sender,
                                                     JSONObject json,
                                                     int code,
                                                     String responseText,
                                                     String apiUrl,
                                                     Map<String, String> requestParams,
                                                     LoginCallback<T> callback,
                                                     ResultParser<T> parser,
                                                     String httpMethod) {
        // Returning false here lets executeRequest go on to the parser. In practice executeRequest
        // has already turned special codes into errors when no listener is set.
        if (null == loginListenerRef || null == loginListenerRef.get()) {
            return false;
        }
        // The listener is copied once into a local. Each posted Runnable then holds it strongly
        // until it runs, even if the weak reference is cleared in between.
        LoginFlowListener listener = loginListenerRef.get();
        // Empty string when "msg" is missing. It is passed both to the listener and to the
        // wrapper's reportResult.
        final String message = json.optString("msg");
        // Each matched code below is consumed. The caller's onSuccess and onError are never called
        // for it, and only a LoginCallbackWrapper records the code through reportResult. The
        // listener takes over the flow.
        if (code == 20000) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // uid stays 0 when "data" is absent, or when data has no "uid", because
                    // optLong returns 0.
                    long uid = 0L;
                    try {
                        JSONObject data = json.optJSONObject("data");
                        if (null != data) {
                            uid = data.optLong("uid");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onTokenUpdated(message, uid);
                }
            });
            // Only callbacks made by createLoginCallback are wrappers. Plain callbacks passed to
            // httpGet or httpPost get no trace of a consumed code.
            if (callback instanceof LoginCallbackWrapper) {
                ((LoginCallbackWrapper) callback).reportResult(code, message);
            }
            return true;
        }

        if (code == 20004) {
            // Gson parses the whole reply on the pool thread before posting, so the main thread
            // only receives the finished object. A parse exception here reaches executeRequest's
            // catch and is reported with defaultErrorCode.
            final LoginInfoModelNew info = new Gson().fromJson(responseText, LoginInfoModelNew.class);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoginSuccess(info);
                }
            });
            if (callback instanceof LoginCallbackWrapper) {
                ((LoginCallbackWrapper) callback).reportResult(code, message);
            }
            return true;
        }

        if (code == 33009) {
            final LoginInfoModelNew info = new Gson().fromJson(responseText, LoginInfoModelNew.class);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Passes along everything executeRequest needed for this call: sender, URL,
                    // parameters, callback, parser and method. The listener therefore has what it
                    // needs to send the same request again.
                    listener.onLoginRequest(info, sender, apiUrl, requestParams, callback, parser, httpMethod);
                }
            });
            if (callback instanceof LoginCallbackWrapper) {
                ((LoginCallbackWrapper) callback).reportResult(code, message);
            }
            return true;
        }

        if (code == 20012) {
            // Handled the same way as 20004, except that onUserInfoLoaded is called.
            final LoginInfoModelNew info = new Gson().fromJson(responseText, LoginInfoModelNew.class);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserInfoLoaded(info);
                }
            });
            if (callback instanceof LoginCallbackWrapper) {
                ((LoginCallbackWrapper) callback).reportResult(code, message);
            }
            return true;
        }

        if (code == 20005) {
            // Handled the same way as 20004, except that onUserUpdated is called.
            final LoginInfoModelNew info = new Gson().fromJson(responseText, LoginInfoModelNew.class);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserUpdated(info);
                }
            });
            if (callback instanceof LoginCallbackWrapper) {
                ((LoginCallbackWrapper) callback).reportResult(code, message);
            }
            return true;
        }

        // Any code that reaches this point is 0, because the five special codes above all returned
        // true. The flag therefore triggers onLogout and still returns false, so the parser runs
        // and the caller also gets onSuccess.
        if (json.optBoolean("toSetPwd", false)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLogout();
                }
            });
            return false;
        }

        return false;
    }

    /**
     * The flow is: decrypt the credentials in place, fetch a timed nonce, pass the LoginGate
     * check, then post a signed login. Any failure in the nonce step goes to the wrapped callback,
     * so it is logged under flow number 1.
     */
    public static void loginWithPassword(final FragmentActivity fragmentActivity, final RequestSender requestSender, final Map<String, String> params, LoginCallback<LoginInfoModelNew> callback) {
        String encryptedAccount = null;

        if (null != params) {
            if (params.containsKey("account")) {
                encryptedAccount = params.get("account");
                // This rewrites the caller's map, so passing the same map twice decrypts values
                // that were already decrypted. Only the still-encrypted account text is kept for
                // LoginGate.
                params.put("account", QrCodeParser.decryptQrParam(encryptedAccount));
            }

            if (params.containsKey("password")) {
                params.put("password", QrCodeParser.decryptQrParam(params.get("password")));
            }
        }
        final LoginCallback<LoginInfoModelNew> finalCallback = createLoginCallback(1, PassportUrls.getInstance().getPasswordLoginUrl(), callback);
        // "email_value" is removed from the map whatever its value. When it is absent or empty,
        // LoginGate receives the encrypted account; when it has text, LoginGate receives null.
        final boolean shouldCommitAccount = TextUtils.isEmpty(params.remove("email_value"));
        final String commitAccount = shouldCommitAccount ? encryptedAccount : null;
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                // An empty nonce is not reported through onError. finalCallback gets a ret -1
                // model through onSuccess, which as a wrapper also reaches sessionListener and the
                // event log.
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLaterLogin(finalCallback);
                    return;
                }
                // Uses the login app id. The fdsOtp string handed to onSuccess is the only output
                // of the gate that this flow uses.
                LoginGate.checkLoginWithArgs(fragmentActivity, null, AppIdConfig.getInstance().getAppIdLogin(), commitAccount,
                        new SuccessCallback() {
                            @Override
                            public void onSuccess(String fdsOtp) {
                                // A fresh map carries only account, password, nonce and an
                                // optional fdsOtp, so any other keys the caller put in params are
                                // not sent.
                                Map<String, String> params2 = new HashMap<String, String>();
                                if (null != params) {
                                    params2.put("account", params.get("account"));
                                    params2.put("password", params.get("password"));
                                }
                                params2.put("nonce", nonce);

                                if (!TextUtils.isEmpty(fdsOtp)) {
                                    params2.put("fdsOtp", fdsOtp);
                                }

                                // The signature is computed after nonce and fdsOtp are in the map
                                // and before "signature" itself is added. A field put after this
                                // line would be sent unsigned.
                                final String signature = signRequest(requestSender, params2);
                                params2.put("signature", signature);
                                httpPost(requestSender, PassportUrls.getInstance().getPasswordLoginUrl(),
                                        params2, finalCallback, new ResultParser<LoginInfoModelNew>() {
                                            @Override
                                            public LoginInfoModelNew success(String jsonStr) throws Exception {
                                                // Runs only for ret 0: error codes and
                                                // listener-consumed codes never reach the parser.
                                                return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (finalCallback != null) {
                    finalCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * The mobile value is normalised before the nonce fetch, so params already holds the final
     * mobile text when the map is built.
     */
    public static void loginWithSms(final RequestSender requestSender, final Map<String, String> params, final LoginCallback<LoginInfoModelNew> callback) {
        normalizeMobile(params);
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLaterLogin(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("mobile", params.get("mobile"));
                params2.put("smsKey", params.get("smsKey"));
                params2.put("nonce", nonce);

                final String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);

                // Uses flow number 1 in the wrapper.
                httpPost(requestSender, PassportUrls.getInstance().getQuickLoginUrl(), params2,
                        createLoginCallbackFor(3, PassportUrls.getInstance().getQuickLoginUrl(), callback),
                        new ResultParser<LoginInfoModelNew>() {
                            @Override
                            public LoginInfoModelNew success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                // The raw callback is used here, so a failed nonce fetch is not logged by the
                // wrapper, unlike in loginWithPassword.
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Sends bizKey and smsKey with no mobile normalisation. The POST goes to the mobile-validate
     * URL, wrapped under flow number 4.
     */
    public static void loginWithBizKey(final RequestSender requestSender, final Map<String, String> params, LoginCallback<LoginInfoModelNew> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    // Here callback is the raw caller callback, not a wrapper, so this retry
                    // result reaches neither sessionListener nor the log.
                    sendRetryLaterLogin(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("bizKey", params.get("bizKey"));
                params2.put("smsKey", params.get("smsKey"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getMobileValidateUrl(), params2,
                        createLoginCallbackFor(4, PassportUrls.getInstance().getMobileValidateUrl(), callback),
                        new ResultParser<LoginInfoModelNew>() {
                            @Override
                            public LoginInfoModelNew success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * onCancel runs as soon as the GET is queued, before any reply arrives, and whether or not the
     * logout later succeeds.
     */
    public static void logout(final RequestSender requestSender, LoginCallback<LogoutModel> callback) {
        Map<String, String> params2 = new HashMap<>();
        // The current time in milliseconds as decimal text, so each logout GET carries a different
        // query value.
        params2.put("ts", System.currentTimeMillis() + "");
        httpGet(requestSender, PassportUrls.getInstance().getLogoutUrl(), params2, callback, new ResultParser<LogoutModel>() {
            @Override
            public LogoutModel success(String jsonStr) throws Exception {
                return new Gson().fromJson(jsonStr, LogoutModel.class);
            }
        });
        if (sessionListener != null) {
            sessionListener.onCancel();
        }
    }

    /**
     * Failure is delivered as a success object with ret -1 and a fixed message, so callers must
     * check getRet() instead of waiting for onError. It runs on whatever thread delivered the
     * nonce result.
     */
    private static void notifyRetryLater(LoginCallback<BaseResponse> callback) {
        if (callback == null) {
            return;
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setRet(-1);
        baseResponse.setMsg("请稍候再试");
        callback.onSuccess(baseResponse);
    }

    /**
     * The same retry shape, typed for login results. A LoginCallbackWrapper passed here forwards
     * it to sessionListener as if it were a login success.
     */
    private static void notifyRetryLaterLogin(LoginCallback<LoginInfoModelNew> callback) {
        if (null == callback) {
            return;
        }
        LoginInfoModelNew baseResponse = new LoginInfoModelNew();
        baseResponse.setRet(-1);
        baseResponse.setMsg("请稍候再试");
        callback.onSuccess(baseResponse);
    }

    /**
     * Fetches its nonce from the auth-nonce URL, not the timed one. The caller's whole map is
     * signed, so every key the caller put in it is part of the signature input.
     */
    public static void oneKeyLogin(final RequestSender requestSender, final Map<String, String> params, LoginCallback<OneKeyLoginModel> callback) {
        requestNonceForBind(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    // Unlike the inner onSuccess below, this branch calls callback without a null
                    // check, so callers must pass a callback.
                    OneKeyLoginModel oneKeyLoginModel = new OneKeyLoginModel();
                    oneKeyLoginModel.setRet(-1);
                    oneKeyLoginModel.setMsg("请稍候再试");
                    callback.onSuccess(oneKeyLoginModel);
                    return;
                }
                // Writes straight into the caller's map, which therefore ends up holding both
                // nonce and signature after this call.
                params.put("nonce", nonce);
                String signature = signRequest(requestSender, params);
                params.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getMobtechAccessUrl(), params,
                        new LoginCallback<OneKeyLoginModel>() {
                            @Override
                            public void onSuccess(@Nullable OneKeyLoginModel data) {
                                // Only ret 0 passes through. Any other result, including a null
                                // model, is replaced by a fresh ret -1 retry model.
                                if (data != null && data.getRet() == 0) {
                                    if (callback != null) {
                                        callback.onSuccess(data);
                                    }
                                    return;
                                }
                                OneKeyLoginModel oneKeyLoginModel = new OneKeyLoginModel();
                                oneKeyLoginModel.setRet(-1);
                                oneKeyLoginModel.setMsg("请稍候再试");
                                callback.onSuccess(oneKeyLoginModel);
                            }

                            @Override
                            public void onError(int code, String message) {
                                if (null != callback) {
                                    callback.onError(code, message);
                                }
                            }
                        },
                        new ResultParser<OneKeyLoginModel>() {
                            @Override
                            public OneKeyLoginModel success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, OneKeyLoginModel.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Posts mobile and key to the lightning-login URL, wrapped under flow number 9.
     * oneKeyLoginWithMobile feeds it the pair returned by oneKeyLogin.
     */
    public static void loginWithMobileKey(final RequestSender requestSender, final Map<String, String> params, final LoginCallback<LoginInfoModelNew> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLaterLogin(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("mobile", params.get("mobile"));
                params2.put("key", params.get("key"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getLightningLoginUrl(), params2,
                        createLoginCallbackFor(9, PassportUrls.getInstance().getLightningLoginUrl(), callback),
                        new ResultParser<LoginInfoModelNew>() {
                            @Override
                            public LoginInfoModelNew success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Chains four requests: auth nonce, one-key access, timed nonce, then the key login. The
     * result of the first login step supplies mobile and key for the second.
     */
    public static void oneKeyLoginWithMobile(final RequestSender sender, Map<String, String> oneKeyLoginParams, final LoginCallback<LoginInfoModelNew> callback) {
        oneKeyLogin(sender, oneKeyLoginParams, new LoginCallback<OneKeyLoginModel>() {
            @Override
            public void onSuccess(@Nullable OneKeyLoginModel data) {
                // A non-zero ret ends the chain with a retry result. When data is null neither
                // branch runs, and callback is never called.
                if (null != data && data.getRet() != 0) {
                    sendRetryLaterLogin(callback);
                    return;
                }
                if (null != data) {
                    // Double-brace initialisation creates an anonymous HashMap subclass whose
                    // initialiser reads data's mobile and key.
                    loginWithMobileKey(sender, new HashMap<String, String>() {
                        {
                            put("mobile", data.getMobile());
                            put("key", data.getKey());
                        }

                    }, callback);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Posts smsKey and newPwd, signed with a timed nonce, to the password-reset URL. There is no
     * wrapper, so nothing is logged and sessionListener is not told.
     */
    public static void resetPassword(final RequestSender requestSender, final Map<String, String> params, LoginCallback<BaseResponse> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLater(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("smsKey", params.get("smsKey"));
                params2.put("newPwd", params.get("newPwd"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getPasswordResetUrl(), params2, callback,
                        new ResultParser<BaseResponse>() {
                            @Override
                            public BaseResponse success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, BaseResponse.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static void refreshToken(final RequestSender requestSender, final LoginCallback<RefreshTokenResult> callback) {
        // Posts with no parameters. The parser unwraps the data part of RefreshTokenModel, so the
        // callback receives getData()'s value, which may be null.
        httpPost(requestSender, PassportUrls.getInstance().getTokenRefreshUrl(), null, callback,
                new ResultParser<RefreshTokenResult>() {
                    @Override
                    public RefreshTokenResult success(String jsonStr) throws Exception {
                        return new Gson().fromJson(jsonStr, RefreshTokenModel.class).getData();
                    }
                });
    }

    /**
     * Posts to any URL the caller gives, with no parameters and no signing, and parses the reply
     * as BaseResponse.
     */
    public static void postUrl(final RequestSender requestSender, String url, final LoginCallback<BaseResponse> callback) {
        httpPost(requestSender, url, null, callback, new ResultParser<BaseResponse>() {
            @Override
            public BaseResponse success(String jsonStr) throws Exception {
                return new Gson().fromJson(jsonStr, BaseResponse.class);
            }
        });
    }

    /**
     * Declares no members, retention or target, so it only marks the smsType parameter and does
     * not restrict which ints are passed.
     */
    public @interface SendSmsType {
    }

    public static void sendSmsCode(final FragmentActivity fragmentActivity, @SendSmsType final int smsType, final RequestSender requestSender, final Map<String, String> params, final LoginCallback<BaseResponse> callback) {
        // Captured before normalizeMobile rewrites "mobile", so LoginGate gets the caller's
        // original text, not the decrypted value.
        final String encryptMobile = null != params ? params.get("mobile") : null;
        normalizeMobile(params);
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLater(callback);
                    return;
                }
                // Only types 1, 2 and 3 are checked against the entered mobile number
                boolean checkLoginMobile = true;
                // Mapping as written: 1 uses the share app id, 2 and 3 the SMS app id, 4 the pay
                // app id, 5 the push app id, and anything else 0. For example, smsType 4 sets the
                // pay id and clears checkLoginMobile.
                long appId = 0L;
                if (smsType == 1) {
                    appId = AppIdConfig.getInstance().getAppIdShare();
                } else if (smsType != 2 && smsType != 3) {
                    if (smsType == 4) {
                        appId = AppIdConfig.getInstance().getAppIdPay();
                    } else if (smsType == 5) {
                        appId = AppIdConfig.getInstance().getAppIdPush();
                    } else {
                        appId = 0L;
                    }
                    checkLoginMobile = false;
                } else {
                    appId = AppIdConfig.getInstance().getAppIdSms();
                }

                SuccessCallback callback2 = new SuccessCallback() {
                    @Override
                    public void onSuccess(String webToken) {
                        // mobile is copied only when present. sendType is always put and may be a
                        // null value, which HashMap accepts.
                        Map<String, String> params2 = new HashMap<>();
                        if (null != params) {
                            if (params.containsKey("mobile")) {
                                params2.put("mobile", params.get("mobile"));
                            }
                            params2.put("sendType", params.get("sendType"));
                        }
                        params2.put("nonce", nonce);
                        if (!TextUtils.isEmpty(webToken)) {
                            params2.put("fdsOtp", webToken);
                        }
                        // The type is sent as decimal text, for example 2 becomes "2", and it is
                        // added before signing, so it is covered by the signature.
                        params2.put("biz", smsType + "");
                        String signature = signRequest(requestSender, params2);
                        params2.put("signature", signature);

                        // Recorded when the request is queued, not when the server accepts it.
                        lastSendTime = System.currentTimeMillis();
                        httpPost(requestSender, PassportUrls.getInstance().getSmsSendUrl(), params2, callback,
                                new ResultParser<BaseResponse>() {
                                    @Override
                                    public BaseResponse success(String jsonStr) throws Exception {
                                        return new Gson().fromJson(jsonStr, BaseResponse.class);
                                    }
                                });
                    }
                };
                // The mobile-bound check runs only when a mobile was given and the type is 1, 2 or
                // 3. Every other case uses the plain check with just the app id.
                if (!TextUtils.isEmpty(encryptMobile) && checkLoginMobile) {
                    LoginGate.checkLoginWithArgs(fragmentActivity, null, appId, encryptMobile, callback2);
                } else {
                    LoginGate.checkLogin(fragmentActivity, appId, callback2);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });

    }

    /**
     * Replaces any earlier listener. Passing null turns off listener routing, so every non-zero
     * ret becomes an error.
     */
    @SuppressWarnings("unused")
    public static void setLoginListener(WeakReference<LoginFlowListener> listenerRef) {
        loginListenerRef = listenerRef;
    }

    /**
     * Replaces the strong reference used by LoginCallbackWrapper.onSuccess and by logout.
     */
    @SuppressWarnings("unused")
    public static void setSessionListener(LoginResultListener callback) {
        sessionListener = callback;
    }

    /**
     * Posts only password and nonce, signed, to the password-set URL. The reply is parsed as
     * BaseResponse.
     */
    public static void verifyPassword(final RequestSender requestSender, final Map<String, String> params, LoginCallback<BaseResponse> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLater(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("password", params.get("password"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getPasswordSetUrl(), params2, callback,
                        new ResultParser<BaseResponse>() {
                            @Override
                            public BaseResponse success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, BaseResponse.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    private static String encryptParams(RequestSender requestSender, Map<String, String> params) {
        // The second argument is true whenever AuthConfig.env is anything other than 1. Every
        // signature in this class is produced by this one call.
        return LoginEncryptUtil.getInstance().buildEncryptedQuery(requestSender.getContext(), 1 != AuthConfig.env, params);
    }

    public static void requestByType(final RequestSender requestSender, int type, Map<String, String> params, final LoginCallback<BaseResponse> callback) {
        // The URL comes from the type, and the caller's parameters are posted as given, without a
        // nonce or signature.
        httpPost(requestSender, PassportUrls.getInstance().getThirdPartyUnbindUrl(type), params, callback, new ResultParser<BaseResponse>() {
            @Override
            public BaseResponse success(String jsonStr) throws Exception {
                return new Gson().fromJson(jsonStr, BaseResponse.class);
            }
        });
    }

    /**
     * Posts oldPwd and newPwd with a timed nonce and signature to the password-modify URL. No
     * wrapper is used.
     */
    public static void changePassword(final RequestSender requestSender, final Map<String, String> params, LoginCallback<BaseResponse> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLater(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                params2.put("oldPwd", params.get("oldPwd"));
                params2.put("newPwd", params.get("newPwd"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getPasswordModifyUrl(), params2, callback,
                        new ResultParser<BaseResponse>() {
                            @Override
                            public BaseResponse success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, BaseResponse.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public static void verifySmsCode(final RequestSender requestSender, final Map<String, String> params, LoginCallback<VerifySmsResponse> callback) {
        normalizeMobile(params);
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                // An empty nonce gives a VerifySmsResponse with ret -1 through onSuccess. callback
                // is called without a null check on this path.
                if (TextUtils.isEmpty(nonce)) {
                    VerifySmsResponse result = new VerifySmsResponse();
                    result.setRet(-1);
                    result.setMsg("请稍候再试");
                    callback.onSuccess(result);
                    return;
                }
                Map<String, String> params2 = new HashMap<String, String>();
                // mobile is optional, while code is always put, as a null value if the caller left
                // it out.
                if (params.containsKey("mobile")) {
                    params2.put("mobile", params.get("mobile"));
                }
                params2.put("code", params.get("code"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getSmsVerifyUrl(), params2, callback,
                        new ResultParser<VerifySmsResponse>() {
                            @Override
                            public VerifySmsResponse success(String jsonStr) throws Exception {
                                return new Gson().fromJson(jsonStr, VerifySmsResponse.class);
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Wraps a login callback so that each outcome is logged under the number the creating flow
     * passed in as errorCode: 1, 3, 4, 9, 14 or 16 in this class. url is the endpoint the flow
     * posts to.
     */
    private static class LoginCallbackWrapper implements LoginCallback<LoginInfoModelNew> {
        private LoginCallback<LoginInfoModelNew> delegate;
        private int errorCode;
        private String url;

        public LoginCallbackWrapper(int errorCode, String url, LoginCallback<LoginInfoModelNew> delegate) {
            this.errorCode = errorCode;
            this.url = url;
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(@Nullable LoginInfoModelNew loginInfoModelNew) {
            if (null != this.delegate) {
                this.delegate.onSuccess(loginInfoModelNew);
            }
            if (null != sessionListener) {
                sessionListener.onSuccess(loginInfoModelNew);
            }
            EventLogger2.logSimpleEvent(this.errorCode, this.url);
        }

        /**
         * Called from dispatchLoginResponse on the pool thread for consumed codes. The event then
         * records that ret and msg even though neither onSuccess nor onError runs.
         */
        public void reportResult(int ret, String msg) {
            EventLogger2.logEvent(this.errorCode, this.url, ret, msg);
        }

        @Override
        public void onError(int code, String message) {
            if (null != this.delegate) {
                this.delegate.onError(code, message);
            }
            EventLogger2.logEvent(this.errorCode, this.url, code, message);
        }
    }

    private static LoginCallback<LoginInfoModelNew> createLoginCallback(int errorCode, String url, LoginCallback<LoginInfoModelNew> delegate) {
        return new LoginCallbackWrapper(errorCode, url, delegate);
    }

    /**
     * Adds nothing of its own. It forwards to executeRequest with the method string "get".
     */
    public static <T> void httpGet(final RequestSender requestSender,
                                   final String apiUrl,
                                   Map<String, String> requestParams,
                                   LoginCallback<T> callback,
                                   ResultParser<T> parser) {
        executeRequest(requestSender, apiUrl, requestParams, callback, parser, "get");
    }

    /**
     * Forwards to executeRequest with the method string "post". The parameters go to
     * RequestSender.postRequest exactly as given.
     */
    public static <T> void httpPost(final RequestSender requestSender, final String apiUrl,
                                    final Map<String, String> requestParams,
                                    final LoginCallback<T> callback,
                                    final ResultParser<T> parser) {
        executeRequest(requestSender, apiUrl, requestParams, callback, parser, "post");
    }

    /**
     * Queues the call on executor and returns at once. The sender's request call, the JSON checks,
     * the listener routing and the parser all run on a pool thread, while results are delivered
     * through callbackDispatcher.
     */
    public static <T> void executeRequest(final RequestSender requestSender,
                                          final String apiUrl,
                                          final Map<String, String> requestParams,
                                          final LoginCallback<T> callback,
                                          final ResultParser<T> parser,
                                          final String httpMethod) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String responseText = null;
                try {
                    // Only "get" and "post" issue a request. For any other method string,
                    // responseText stays null and is passed straight to the parser.
                    if ("get".equals(httpMethod)) {
                        responseText = requestSender.getRequest(apiUrl, requestParams);
                    } else if ("post".equals(httpMethod)) {
                        responseText = requestSender.postRequest(apiUrl, requestParams);
                    }
                    JSONObject json = new JSONObject(responseText);
                    // A missing "ret" becomes -1 and a missing "msg" becomes a fixed text. For
                    // example, a reply with only {"msg":"x"} gives code -1, which is reported as
                    // an error with message "x".
                    int code = json.optInt("ret", -1);
                    String message = json.optString("msg", "网络请求失败");
                    logDebug("ret=" + code + ";msg=" + message);
                    // Codes other than success and the listener-handled ones are reported as errors
                    if (code != 0 && code != 20000 && code != 20004 && code != 33009 && code != 20005 && code != 20012) {
                        callbackDispatcher.dispatchError(code, message, callback);
                        return;
                    }
                    // With no live listener, the five special codes are also reported as errors.
                    // For example, 20004 becomes onError(20004, msg). Past this check, code is 0
                    // or a listener is present.
                    if ((null == loginListenerRef || null == loginListenerRef.get()) && code != 0) {
                        callbackDispatcher.dispatchError(code, message, callback);
                        return;
                    }
                    // A consumed code ends here, and the caller's callback is not called. A
                    // wrapper only gets reportResult.
                    if (dispatchLoginResponse(requestSender, json, code, responseText, apiUrl,
                            requestParams, callback, parser, httpMethod)) {
                        return;
                    }
                    // The parser may return null, as the nonce parsers do on a non-zero ret. That
                    // null is still delivered as a success.
                    T obj = parser.success(responseText);
                    callbackDispatcher.dispatchSuccess(callback, obj);
                } catch (LoginException e) {
                    // A LoginException thrown by the sender or the parser keeps its own code and
                    // message instead of defaultErrorCode.
                    callbackDispatcher.dispatchError(e.getCode(), e.getMessage(), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackDispatcher.dispatchError(defaultErrorCode, e.getMessage(), callback);
                }
            }
        });
    }

    /**
     * Normalises mobile, then signs the caller's whole map after adding the nonce. The POST goes
     * to the mobile-bind URL, wrapped under flow number 14.
     */
    public static void loginWithNonce(final RequestSender requestSender, final Map<String, String> params, final LoginCallback<LoginInfoModelNew> callback) {
        normalizeMobile(params);
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLaterLogin(callback);
                    return;
                }
                // When params is null, nothing is signed, and httpPost is given a null map.
                if (params != null) {
                    params.put("nonce", nonce);
                    String signature = signRequest(requestSender, params);
                    params.put("signature", signature);
                }
                httpPost(requestSender, PassportUrls.getInstance().getMobileBindUrl(), params, createLoginCallbackFor(14, PassportUrls.getInstance().getMobileBindUrl(), callback), new ResultParser<LoginInfoModelNew>() {
                    @Override
                    public LoginInfoModelNew success(String jsonStr) throws Exception {
                        return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public static void checkHasLogin(RequestSender requestSender, Map<String, String> params, LoginCallback<HasLogin> callback) {
        // The current time in milliseconds is added as an extra path segment, so each check hits a
        // different URL.
        httpGet(requestSender, PassportUrls.getInstance().getMobileCheckUrl() + "/" + System.currentTimeMillis(), params, callback,
                new ResultParser<HasLogin>() {
                    @Override
                    public HasLogin success(String jsonStr) throws Exception {
                        // Returns the parsed object only for ret 0 and null otherwise. The
                        // callback therefore receives either a ret-0 HasLogin or null.
                        HasLogin hasLogin = new Gson().fromJson(jsonStr, HasLogin.class);
                        if (hasLogin.getRet() == 0) {
                            return hasLogin;
                        }
                        return null;
                    }
                });
    }

    public static void sendSmsKey(@NotNull final RequestSender requestSender,
                                  @NotNull final String smsKey,
                                  @NotNull final LoginCallback<BaseResponse> callback) {
        // Uses the plain nonce URL. Unlike the timed-nonce flows, an empty nonce here is reported
        // through onError(-1, ...) instead of a ret -1 success object.
        requestNonce(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    callback.onError(-1, "请稍候再试");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("nonce", nonce);
                params.put("smsKey", smsKey);
                String signature = signRequest(requestSender, params);
                params.put("signature", signature);
                // Posts nonce, smsKey and signature to the account-delete URL, and parses the
                // reply as BaseResponse.
                httpPost(requestSender, PassportUrls.getInstance().getAccountDeleteUrl(), params, callback, jsonStr -> new Gson().fromJson(jsonStr, BaseResponse.class));
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    public static void sendTemplateSms(@NotNull final RequestSender requestSender,
                                       @NotNull final LoginCallback<BaseResponse> callback) {

        requestNonce(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    callback.onError(-1, "请稍后再试");
                    return;
                }
                Map<String, String> params = new HashMap<>();

                params.put("nonce", nonce);
                // sendType and templateId are fixed values and are put before signing, so both are
                // covered by the signature.
                params.put("sendType", "1");
                params.put("templateId", "tplfbc52310c771465f");
                String signature = signRequest(requestSender, params);
                params.put("signature", signature);
                lastSendTime = System.currentTimeMillis();
                httpPost(requestSender, PassportUrls.getInstance().getAuthSmsSendUrl(), params, callback,
                        jsonStr -> {
                            return new Gson().fromJson(jsonStr, BaseResponse.class);
                        });
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    public static void getVerifyResult(@NotNull final RequestSender requestSender,
                                       @NotNull final LoginCallback<VerifyResult> callback) {

        // Takes "type" and an optional "alerts" array from a ret-0 reply. Other codes give null.
        httpGet(requestSender, PassportUrls.getInstance().getAccountDeleteVerifyUrl(), null, callback,
                jsonStr -> {
                    final JSONObject jsonObject = new JSONObject(jsonStr);
                    final int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String type = jsonObject.optString("type");
                        Object alerts = null;

                        // isNull is true both for a missing key and for a JSON null, so get is
                        // only called when the key holds a real value.
                        if (!jsonObject.isNull("alerts")) {
                            alerts = jsonObject.get("alerts");
                        }
                        List<String> alertList = null;
                        // Anything other than a JSON array leaves alertList null. An empty array
                        // gives an empty list, not null.
                        if (alerts instanceof JSONArray) {
                            alertList = new ArrayList<>();
                            for (int i = 0; i < ((JSONArray) alerts).length(); i++) {
                                String alert = ((JSONArray) alerts).getString(i);
                                alertList.add(alert);
                            }
                        }
                        return new VerifyResult(type, alertList);
                    }
                    return null;
                });
    }

    public static void fetchToken(@NotNull
                                  final String code,
                                  @NotNull final RequestSender requestSender,
                                  @NotNull final LoginCallback<String> callback) {
        // Exchanges the caller's code for a token. It sends the same fixed templateId as
        // sendTemplateSms, signed with a plain nonce.
        requestNonce(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    callback.onError(-1, "请稍后再试");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("nonce", nonce);
                params.put("templateId", "tplfbc52310c771465f");
                String signature = signRequest(requestSender, params);
                params.put("signature", signature);

                httpPost(requestSender, PassportUrls.getInstance().getAuthVerifyUrl(), params,
                        callback,
                        jsonStr -> {
                            final JSONObject jsonObject = new JSONObject(jsonStr);
                            final int ret = jsonObject.optInt("ret");

                            if (ret == 0) {
                                // optString gives "" when "token" is missing, so a ret-0 reply can
                                // still deliver an empty token.
                                return jsonObject.optString("token");
                            }
                            return null;
                        });
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    /**
     * Rules in order. An "encryptedMobile" entry is moved to "mobile" unchanged, and its own key
     * is removed. Otherwise a "mobile" that is null or at most 30 characters is passed through
     * QrCodeParser.decryptQrParam. A longer value is left as is: for example, 11 characters is
     * decrypted and 44 is not.
     */
    private static void normalizeMobile(Map<String, String> params) {
        if (null == params) {
            return;
        }
        if (params.containsKey("encryptedMobile")) {
            params.put("mobile", params.remove("encryptedMobile"));
        } else if (params.containsKey("mobile")) {
            String encryptedStr = params.get("mobile");
            if (null == encryptedStr || encryptedStr.length() <= 30) {
                params.put("mobile", QrCodeParser.decryptQrParam(params.get("mobile")));
            }
        }
    }

    /**
     * Posts authCode, signed with a timed nonce, to the free-passport check URL. An empty nonce
     * becomes onError(-1, ...) here, not a retry object.
     */
    public static void getAuthInfo(final RequestSender requestSender, final Map<String, String> params, final LoginCallback<SimpleAuthInfo> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    if (null != callback) {
                        callback.onError(-1, "请稍候再试");
                    }
                    return;
                }
                Map<String, String> params2 = new HashMap<>();
                params2.put("authCode", params.get("authCode"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getFreePassportCheckUrl(), params2, callback, new ResultParser<SimpleAuthInfo>() {
                    @Override
                    public SimpleAuthInfo success(String jsonStr) throws Exception {
                        SimpleAuthInfo authInfo = new Gson().fromJson(jsonStr, SimpleAuthInfo.class);
                        return authInfo;
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (null != callback) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Same request shape as getAuthInfo, but it posts to the free-passport login URL, wrapped
     * under flow number 16. An empty nonce gives a ret -1 login model through onSuccess.
     */
    public static void loginWithAuthCode(final RequestSender requestSender, final Map<String, String> params, final LoginCallback<LoginInfoModelNew> callback) {
        requestNonceSecondary(requestSender, new LoginCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (TextUtils.isEmpty(nonce)) {
                    sendRetryLaterLogin(callback);
                    return;
                }
                Map<String, String> params2 = new HashMap<>();
                params2.put("authCode", params.get("authCode"));
                params2.put("nonce", nonce);
                String signature = signRequest(requestSender, params2);
                params2.put("signature", signature);
                httpPost(requestSender, PassportUrls.getInstance().getFreePassportLoginUrl(), params2, createLoginCallbackFor(16, PassportUrls.getInstance().getFreePassportLoginUrl(), callback), new ResultParser<LoginInfoModelNew>() {
                    @Override
                    public LoginInfoModelNew success(String jsonStr) throws Exception {
                        return new Gson().fromJson(jsonStr, LoginInfoModelNew.class);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (null != callback) {
                    callback.onError(i, s);
                }
            }
        });
    }

    public static void getBindStatus(RequestSender sender, Map<String, String> params, LoginCallback<BindStatusResult> callback) {
        // A GET with the caller's parameters as given, unsigned. The whole reply is parsed as
        // BaseResponse's sibling BindStatusResult.
        httpGet(sender, PassportUrls.getInstance().getBindStatusUrl(), params, callback, new ResultParser<BindStatusResult>() {
            @Override
            public BindStatusResult success(String jsonStr) throws Exception {
                return new Gson().fromJson(jsonStr, BindStatusResult.class);
            }
        });
    }

    static CallbackDispatcher getCallbackDispatcher() {
        return callbackDispatcher;
    }

    /**
     * Returns the raw, untyped WeakReference, so callers must cast its referent to
     * LoginFlowListener themselves.
     */
    static WeakReference getLoginListenerRef() {
        return loginListenerRef;
    }

    static LoginResultListener getSessionListener() {
        return sessionListener;
    }

    /**
     * Package-level entry to logMessage, which currently drops the text.
     */
    static void logDebug(String log) {
        logMessage(log);
    }

    /**
     * Raw-typed entry into dispatchLoginResponse. It follows the same rules: it returns true only
     * when a listener is live and the code is 20000, 20004, 33009, 20012 or 20005.
     */
    static boolean handleLoginResult(RequestSender sender, JSONObject json, int code, String responseText, String apiUrl, Map requestParams, LoginCallback callback, ResultParser parser, String httpMethod) {
        return dispatchLoginResponse(sender, json, code, responseText, apiUrl, requestParams, callback, parser, httpMethod);
    }

    static void sendRetryLater(LoginCallback<BaseResponse> callback) {
        notifyRetryLater(callback);
    }

    static void sendRetryLaterLogin(LoginCallback<LoginInfoModelNew> callback) {
        notifyRetryLaterLogin(callback);
    }

    /**
     * Every signature in this class goes through here. Call it only after all fields to be signed
     * are in the map, and put its result under "signature" afterwards.
     */
    static String signRequest(RequestSender sender, Map<String, String> params) {
        return encryptParams(sender, params);
    }

    /**
     * Wraps callback in a LoginCallbackWrapper. The number and URL passed in become the fields
     * logged with every outcome of that call.
     */
    static LoginCallback<LoginInfoModelNew> createLoginCallbackFor(int errorCode, String url, LoginCallback<LoginInfoModelNew> callback) {
        return createLoginCallback(errorCode, url, callback);
    }

}
