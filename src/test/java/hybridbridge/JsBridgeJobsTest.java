package hybridbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.JsBridge;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import app.router.BundleRouter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's JS calls through HybridView's web view: the prompt "callNative" reaches JsBridge, which
 * runs the named action and answers through the page's callback (YA.callH5).
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobsTest {
    private static final String PAGE = "https://page.test/index.html";

    private FragmentActivity activity;
    private Fragment page;
    private HybridView hybridView;
    private android.webkit.WebView systemView;

    /** The prompt's answer, as the page would read it. */
    private static class Answer implements JsResult.ResultReceiver {
        String value;
        boolean handled;
        JsPromptResult result = new JsPromptResult(this);

        @Override
        public void onJsResultComplete(JsResult r) {
            value = result.getStringResult();
        }
    }

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // HybridView's storage set-up loads the native "encrypt" library, which is not here: its
        // own loader hook is given a loader that loads nothing.
        EncryptUtil.getInstance(app).initWithLoader(app, (context, library) -> { });
        // The hybrid bundle starts as the app starts it (its providers registered through
        // HybridAPI); these pages use the old "YA" bridge, which the config switch
        // sys/switch_old_ya_js_inject turns on, as a config update would.
        awaitBundle("hybridView");
        JsBridge.allowNonSdkCalls = true;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        hybridView = new HybridView(activity);
        // Added to the content frame directly: setContentView needs androidx.lifecycle.runtime's R,
        // which the build does not make yet.
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(hybridView);
        HybridContainerHelper.ContainerEventHandler events = (HybridContainerHelper.ContainerEventHandler)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{HybridContainerHelper.ContainerEventHandler.class},
                        (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                                : method.getName().equals("getLifeCycleListeners") ? new HashSet<>() : null);
        hybridView.attach(page, events);
        hybridView.loadUrl(PAGE, null);
        systemView = (android.webkit.WebView) hybridView.getWebView().getView();
    }

    private static void awaitBundle(String name) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        BundleRouter.getActionByCallback(name, new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel bundleModel) {
                result.set(bundleModel);
            }

            @Override
            public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
                result.set(e);
            }
        });
        for (int i = 0; i < 1500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("installed: " + result.get(), result.get() instanceof BundleModel);
    }

    /** What the page does: prompt("callNative", {cmd, key, args}). */
    private Answer callNative(String service, String action, String key, JSONObject args) throws Exception {
        Answer answer = prompt(PAGE, call(new JSONObject().put("service", service).put("action", action), key, args));
        assertTrue(answer.handled);
        return answer;
    }

    private static String call(JSONObject cmd, String key, JSONObject args) throws Exception {
        return new JSONObject().put("cmd", cmd).put("key", key).put("args", args).toString();
    }

    private Answer prompt(String fromUrl, String value) {
        WebChromeClient chrome = shadowOf(systemView).getWebChromeClient();
        Answer answer = new Answer();
        answer.handled = chrome.onJsPrompt(systemView, fromUrl, "callNative", value, answer.result);
        return answer;
    }

    /** Waits for the script that answers the callback key (the bridge answers off the main thread). */
    private String callbackScript(String key) throws InterruptedException {
        return callbackScript("YA", key);
    }

    private String callbackScript(String bridge, String key) throws InterruptedException {
        String prefix = "javascript:" + bridge + ".callH5('" + key + "',";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String last = shadowOf(systemView).getLastLoadedUrl();
            if (last != null && last.startsWith(prefix)) {
                // Robolectric's web view takes a "javascript:" url for its page url, which a real
                // web view does not: the page is put back, so the bridge's page check sees it.
                systemView.loadUrl(PAGE);
                return last.substring(prefix.length(), last.length() - 1);
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void callReachesItsActionAndTheAnswerReachesTheCallback() throws Exception {
        Answer stored = callNative("localStorage", "setStorage", "cb1",
                new JSONObject().put("key", "greeting").put("value", "hello"));
        assertEquals(0, new JSONObject(stored.value).getInt("ret"));
        assertNotNull(callbackScript("cb1"));

        callNative("localStorage", "getStorage", "cb2", new JSONObject().put("key", "greeting"));
        String answer = callbackScript("cb2");
        assertNotNull(answer);
        JSONObject response = new JSONObject(answer);
        assertEquals(0, response.getInt("ret"));
        assertEquals("hello", response.getJSONObject("data").getString("value"));
        assertEquals("page.test", response.getJSONObject("data").getString("host"));
    }

    @Test
    public void unknownActionGetsTheErrorAnswer() throws Exception {
        Answer answer = callNative("localStorage", "noSuchAction", "cb3", new JSONObject());
        assertEquals(2, new JSONObject(answer.value).getInt("ret"));
        String callback = callbackScript("cb3");
        assertNotNull(callback);
        assertEquals(2, new JSONObject(callback).getInt("ret"));
    }

    @Test
    public void callFromAnotherPageIsRefusedAndItsActionDoesNotRun() throws Exception {
        Answer refused = prompt("https://other.test/index.html", call(new JSONObject()
                .put("service", "localStorage").put("action", "setStorage"), "cb4",
                new JSONObject().put("key", "stolen").put("value", "x")));
        assertTrue(refused.handled);
        assertEquals(-1, new JSONObject(refused.value).getInt("ret"));

        callNative("localStorage", "getStorage", "cb5", new JSONObject().put("key", "stolen"));
        assertEquals(60011, new JSONObject(callbackScript("cb5")).getInt("ret"));
    }

    @Test
    public void callAfterThePageIsClosedIsRefused() throws Exception {
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        Answer refused = callNative("localStorage", "getStorage", "cb6", new JSONObject().put("key", "k"));
        assertEquals(-1, new JSONObject(refused.value).getInt("ret"));
    }

    @Test
    public void unreadableCallIsLeftToTheWebView() {
        Answer answer = prompt(PAGE, "{\"cmd\":");
        assertEquals(false, answer.handled);
        assertEquals(null, answer.value);
    }

    @Test
    public void jsSdkCallIsAnsweredThroughTheSdkCallback() throws Exception {
        Answer answer = prompt(PAGE, call(new JSONObject().put("service", "localStorage")
                .put("action", "getStorage").put("version", "oxm"), "cb7", new JSONObject()));
        // "oxm" calls go to the JS SDK's own providers, where storage is "storage": oxm has no "localStorage".
        assertEquals(2, new JSONObject(answer.value).getInt("ret"));
        assertEquals(2, new JSONObject(callbackScript("_xmJsBridge", "cb7")).getInt("ret"));
    }
}
