package liveroom;

import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import app.chatroom.request.DramaRequest;
import app.network.AppConfig2;

import appjobs.CaptureProxy;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The report that the pia drama page sends when the drama is shared in a room
 * (DramaRequest.reportRoomDrama, called by PiaDetailFragment), after a login: it goes through the
 * app's request layer to this machine's capture proxy (the JVM's proxy settings point at it).
 */
@RunWith(RobolectricTestRunner.class)
public class PiaDramaReportTest {

  private CaptureProxy proxy;

  @Before
  public void setUp() throws Exception {
    proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(false);
  }

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  @Test
  public void theShareReportNamesTheRoomAndTheRecord() throws Exception {
    startMainAfterLogin();
    proxy.answers.put("/doom-web/ugc/share/callback/v1", "{\"ret\":0}");

    DramaRequest.reportRoomDrama(7701L, 8801L, 55L, 9001L);

    idleUntil(() -> proxy.calls.stream().anyMatch(r -> r.contains("/ugc/share/callback/v1")));
    String call = proxy.calls.stream().filter(r -> r.contains("/ugc/share/callback/v1")).findFirst().get();
    List<String> query = Arrays.asList(call.substring(call.lastIndexOf(' ') + 1).split("&"));
    assertTrue(call, query.contains("roomId=7701"));
    assertTrue(call, query.contains("recordId=8801"));
  }
}
