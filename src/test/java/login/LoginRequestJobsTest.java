/*
 * Checks the login service's password login, SMS code request and SMS code login against a local
 * PassportServer on 127.0.0.1. setUp starts the server with one account and rewrites PassportUrls'
 * private static baseUrl by reflection so every request goes to it. It then installs a
 * LoginRequestSender as LoginManager's config, and this must happen before any login call.
 * Requests finish off the test thread, so each test polls by running the main looper until a
 * Result or callback holds an answer, within 15 s. tearDown stops the server and puts back the
 * saved baseUrl and env, since both are static and shared by every test.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.loginservice.AuthConfig;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import com.obratec.ting.android.loginservice.LoginFormData;
import com.obratec.ting.android.loginservice.LoginManager;
import com.obratec.ting.android.loginservice.LoginRequest;
import com.obratec.ting.android.loginservice.LoginResultHandler;
import com.obratec.ting.android.loginservice.PassportUrls;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.login3.LoginCallback;
import app.login3.LoginError;
import app.network.AppConfig2;
import standin.passport.PassportServer;

/**
 * The login service's request jobs (password login, SMS code request, SMS code login) as the login
 * screens start them through LoginManager and LoginRequest, sent by the app's LoginRequestSender
 * to the passport stand-in on 127.0.0.1 (PassportUrls' address pointed at it), then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLoginEncryptUtil.class)
public class LoginRequestJobsTest {
    /**
     * Only this number gets a password in setUp. The SMS test uses 13900000000, which is never
     * added, yet it still expects the server to give it a uid.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "secret-1";

    private PassportServer server;
    private FragmentActivity activity;
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        server = new PassportServer();
        server.start();
        server.addAccount(MOBILE, PASSWORD);
        // Env 1 leaves the base URL's host unprefixed, as testEnvironmentsPrefixThePassportHost
        // shows. With env 2 or 3 a "test." or "uat." label would be inserted and the requests
        // would miss the local server.
        AuthConfig.env = 1;
        // The field is static, so get and set take null. The value is saved before it is
        // overwritten so tearDown can restore it for later test classes.
        savedBaseUrl = (String) baseUrlField().get(null);
        baseUrlField().set(null, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // LoginRequest.sendSmsCode below reads this config back through getConfig, so setConfig
        // has to run before either kind of request.
        LoginManager.getInstance().setConfig(app, new LoginRequestSender(app));
        // setup() drives the activity through create, start and resume so it can serve as the live
        // host for the login calls.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        baseUrlField().set(null, savedBaseUrl);
        // The environment test switches env to 2 and 3. If one of its assertions fails in between,
        // this reset keeps that value from reaching the next test.
        AuthConfig.env = 1;
    }

    @Test
    public void passwordLoginSignsIn() {
        Result result = new Result();
        // The call returns before the server answers. The result arrives later through Result's
        // callbacks, which await collects.
        LoginManager.getInstance().loginWithPassword(activity, MOBILE, PASSWORD, result);
        await(result);

        assertNull(result.error.get());
        LoginInfoModelNew user = result.user.get();
        assertEquals(0, user.getRet());
        assertEquals(server.uidOf(MOBILE), user.getUid());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void smsCodeRequestSendsACodeToTheNumber() {
        AtomicReference<BaseResponse> answer = new AtomicReference<>();
        // The callback throws AssertionError on onError, so a refused send fails with the server's
        // code and message instead of leaving answer empty.
        LoginRequest.sendSmsCode(activity, 1, LoginManager.getInstance().getConfig(),
                smsParams(MOBILE), callback(answer, new AtomicReference<>()));
        awaitValue(answer);

        assertEquals(0, answer.get().getRet());
        // The code is read straight from the server's store, as a user would read it from the
        // message.
        assertTrue(server.smsCode(MOBILE).matches("\\d{6}"));
    }

    @Test
    public void smsLoginVerifiesTheCodeThenSignsIn() {
        // A code must be issued to the number first, because the login below reads that code back
        // from the server.
        requestCode("13900000000");
        Result result = new Result();
        LoginManager.getInstance().loginWithSmsCode(activity, "13900000000",
                server.smsCode("13900000000"), result);
        await(result);

        assertNull(result.error.get());
        assertEquals(server.uidOf("13900000000"), result.user.get().getUid());
        assertEquals("sms", result.user.get().getLoginType());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersAnswer() {
        Result result = new Result();
        LoginManager.getInstance().loginWithPassword(activity, MOBILE, "not-it", result);
        await(result);

        assertNull(result.user.get());
        // Both the code and the Chinese message are the server's own answer, handed on to the
        // handler unchanged.
        assertEquals(PassportServer.RET_BAD_PASSWORD, result.error.get().getCode());
        assertEquals("账号或密码错误", result.error.get().getMessage());
    }

    @Test
    public void wrongSmsCodeStopsBeforeTheLogin() {
        String code = requestCode(MOBILE);
        // This guarantees a code that differs from the real one. If the server sent 000000 the
        // test uses 111111; for any other code it uses 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        Result result = new Result();
        LoginManager.getInstance().loginWithSmsCode(activity, MOBILE, wrong, result);
        await(result);

        assertNull(result.user.get());
        assertEquals(PassportServer.RET_BAD_CODE, result.error.get().getCode());
        // The verify step failed, so the code sent is still the one to use.
        assertEquals(code, server.smsCode(MOBILE));
    }

    @Test
    public void unreachableServerGivesTheNetworkError() {
        // With the server stopped the connection fails, and LoginManager must report
        // AppConfig2.ERROR_NETWORK rather than a server ret.
        server.stop();
        Result result = new Result();
        LoginManager.getInstance().loginWithPassword(activity, MOBILE, PASSWORD, result);
        await(result);

        assertEquals(AppConfig2.ERROR_NETWORK, result.error.get().getCode());
    }

    @Test
    public void signedQueryDoesNotDependOnParamOrder() {
        Map<String, String> ab = new LinkedHashMap<>();
        ab.put("account", MOBILE);
        ab.put("password", PASSWORD);
        Map<String, String> ba = new LinkedHashMap<>();
        ba.put("password", PASSWORD);
        ba.put("account", MOBILE);
        LoginEncryptUtil util = LoginEncryptUtil.getInstance();
        Application app = RuntimeEnvironment.getApplication();

        // The same two entries are put in two insertion orders. Equal output shows the query does
        // not depend on map order, and under ShadowLoginEncryptUtil the result is the signed
        // query.
        assertEquals(util.buildEncryptedQuery(app, false, ab), util.buildEncryptedQuery(app, false, ba));
        // An empty parameter map yields null instead of an empty query.
        assertNull(util.buildEncryptedQuery(app, false, new HashMap<>()));
    }

    @Test
    public void testEnvironmentsPrefixThePassportHost() throws Exception {
        // A fixed base lets the expected URLs be written out exactly. For example, env 2 turns
        // login.audiohub.example into login.test.audiohub.example before the /mobile/login/pwd/v3
        // path.
        baseUrlField().set(null, "https://login.audiohub.example/");
        AuthConfig.env = 2;
        assertEquals("https://login.test.audiohub.example/mobile/login/pwd/v3",
                PassportUrls.getInstance().getPasswordLoginUrl());
        AuthConfig.env = 3;
        assertEquals("https://login.uat.audiohub.example/mobile/sms/v3/send",
                PassportUrls.getInstance().getSmsSendUrl());
        AuthConfig.env = 1;
        assertEquals("https://login.audiohub.example/mobile/sms/v2/verify",
                PassportUrls.getInstance().getSmsVerifyUrl());
    }

    /**
     * Asks for a code for the number, asserts that the send succeeded and that the server now
     * holds a code, and returns it so callers can compare later.
     */
    private String requestCode(String mobile) {
        AtomicReference<BaseResponse> answer = new AtomicReference<>();
        LoginRequest.sendSmsCode(activity, 1, LoginManager.getInstance().getConfig(),
                smsParams(mobile), callback(answer, new AtomicReference<>()));
        awaitValue(answer);
        assertEquals(0, answer.get().getRet());
        String code = server.smsCode(mobile);
        assertNotNull(code);
        return code;
    }

    /** The params the login screen's SMS request sends (BaseLoginFragment.sendSmsCode). */
    private static Map<String, String> smsParams(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sendType", "1");
        return params;
    }

    /**
     * onSuccess only stores the data that awaitValue polls for. onError records the code and
     * message, then throws AssertionError carrying them.
     */
    private static <T> LoginCallback<T> callback(AtomicReference<T> value, AtomicReference<String> error) {
        return new LoginCallback<T>() {
            @Override
            public void onSuccess(T data) {
                value.set(data);
            }

            @Override
            public void onError(int code, String message) {
                error.set(code + " " + message);
                throw new AssertionError("request failed: " + code + " " + message);
            }
        };
    }

    private static Field baseUrlField() throws NoSuchFieldException {
        Field field = PassportUrls.class.getDeclaredField("baseUrl");
        field.setAccessible(true);
        return field;
    }

    /**
     * Each round runs pending main-looper tasks so callbacks posted to the main thread are
     * delivered, then sleeps 10 ms. That allows about 1500 rounds before the 15000 ms limit, after
     * which the assertion fails with "no answer".
     */
    private static void awaitValue(AtomicReference<?> value) {
        long end = System.currentTimeMillis() + 15000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertNotNull("no answer", value.get());
    }

    /**
     * Stops as soon as either the user or the error is set, since a failed login fills only error.
     */
    private static void await(Result result) {
        long end = System.currentTimeMillis() + 15000;
        while (result.user.get() == null && result.error.get() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("no answer", result.user.get() != null || result.error.get() != null);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the waiting loop's caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** What LoginManager reports to the login screens' result handler. */
    private static class Result extends LoginResultHandler {
        /**
         * Exactly one of these two is expected to be set per login. onLoginStart is ignored
         * because no test checks it.
         */
        final AtomicReference<LoginInfoModelNew> user = new AtomicReference<>();
        final AtomicReference<LoginError> error = new AtomicReference<>();

        @Override
        public void onLoginResult(LoginInfoModelNew userInfo, LoginFormData formData) {
            user.set(userInfo);
        }

        @Override
        public void onLoginStart() {
        }

        @Override
        public void onLoginError(LoginError loginError) {
            error.set(loginError);
        }
    }
}
