package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.WebPageActionSheetJobTest.servePage;
import static appjobs.WebPageActionSheetJobTest.stopServing;
import static appjobs.WebPageDialogsJobTest.openPage;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.MutableContextWrapper;

import app.abtest.ConfigCenterImpl;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web view pool (app.util8.WebViewPool), from the app's start: the settings server
 * (ServedSettings) turns on android web_view_provider_pool_enabled_android, which the app's start
 * fetches before the main screen comes; the main screen's create installs the pool as the web view
 * factory, and the web screen that an iting link (msg_type 14) opens takes its web view from the
 * pool: a pooled view, whose MutableContextWrapper has the activity as its base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class WebViewPoolJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/pool.html";

  private CaptureProxy proxy;

  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("android", "web_view_provider_pool_enabled_android", "true", 1);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @After
  public void tearDown() throws Exception {
    stopServing(proxy);
  }

  @Test
  public void theWebScreenTakesItsWebViewFromThePool() throws Exception {
    proxy = servePage("/web/pool.html", "Pool");
    // the app's start fetches the settings; the login changes the cookie they are asked with
    idleUntil(() -> ConfigCenterImpl.getInstance().getBoolOrDefault("android",
        "web_view_provider_pool_enabled_android", false));
    MainActivity main = openPage(PAGE);
    WebView web = find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView();
    assertTrue(web.getContext() instanceof MutableContextWrapper);
    assertSame(main, ((MutableContextWrapper) web.getContext()).getBaseContext());
  }
}
