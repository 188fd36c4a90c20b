package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.live.home.activitypop.HomeActivityDialogFragment;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.LiveHomeServer;

/**
 * The home pop-up (app.homepop.HomeActivityPopManager), from the app's start: on a
 * large screen the home tab holds the live home page, which asks the live server for its pop-up
 * (lamia/v1/popup/query) once its rooms are listed; the LiveHomeServer stand-in (the JVM's http
 * proxy) answers with one H5 pop-up (an iting link, msg_type 184). The app routes the link, the
 * live bundle broadcasts it, and the manager shows the H5 dialog over the home page with the
 * link's page, and acknowledges the pop-up's token (lamia/v1/popup/ack). The page's close
 * (window.popview.close()) closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-xlarge-port-mdpi")
public class HomePopJobTest {

  private static final String PAGE = "http://m.live.example/activity/pop.html";
  private final LiveHomeServer server = new LiveHomeServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(3, "Music");
    server.addRoom(3, 701L, 801L, 4001L, "SongRoom");
    server.offerPopup("iting://open?msg_type=184&showClose=0&position=bottom&width=360&height=465"
        + "&animationFrom=bottom&corner=10&transparent=0&extraUrl=" + URLEncoder.encode(PAGE, "utf-8"), "tk7");
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  @Test
  public void theServersPopUpShowsItsPageOverTheHomeAndItsCloseClosesIt() throws Exception {
    MainActivity main = startMainAfterLogin().get();
    idleUntil(() -> dialog(main) != null && dialog(main).isShowing()
        && find(dialog(main).getChildFragmentManager(), NativeHybridFragment.class) != null
        && find(dialog(main).getChildFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    HomeActivityDialogFragment dialog = dialog(main);
    WebView page = (WebView) find(dialog.getChildFragmentManager(), NativeHybridFragment.class).getWebView().getView();
    idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(PAGE));
    assertTrue(server.requests.toString(), server.requests.contains("POST /lamia/v1/popup/ack|token=tk7"));

    Object popview = shadowOf(page).getJavascriptInterface("popview");
    Method close = popview.getClass().getMethod("close");
    close.setAccessible(true); // the web view calls the page's interface whatever its class's access
    close.invoke(popview);
    idleUntil(() -> dialog(main) == null);
    assertFalse(dialog.isShowing());
  }

  private static HomeActivityDialogFragment dialog(MainActivity main) {
    return find(main.getSupportFragmentManager(), HomeActivityDialogFragment.class);
  }
}
