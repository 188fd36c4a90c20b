package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.LiveGiftServer;
import standin.live.LiveRoomServer;

/**
 * The audience room's bottom bar (live/audience/bottombar/BottomBarComponent, which
 * the room's component registry builds into live_chat_room_bottom_bar_layout): once the room is
 * open, the bar asks the live server for the room's bottom buttons and shows them. The buttons come
 * from the LiveRoomServer stand-in; the bar's gift button opens the room's gift panel (its
 * presenter, the room's AudienceComponentInteraction, opens GiftPanelComponent) with the gifts of
 * the LiveGiftServer stand-in. Both stand-ins serve the live server's one host, so the JVM's http
 * proxy points at a small router that hands the gift paths to the gift stand-in, the rest to the
 * room stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceBottomBarJobTest {

  private static final long ROOM = 2025L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final LiveGiftServer gifts = new LiveGiftServer();
  private HttpServer router;

  @Before
  public void setUp() throws Exception {
    server.start();
    gifts.start();
    gifts.addGift(1, 501L, "Rose", 10, false);
    router = router(gifts, server);
    ServedSettings.proxyHttpTo(router.getAddress().getPort());
  }

  @After
  public void tearDown() {
    router.stop(0);
    gifts.stop();
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the opened room's bottom bar shows the gift button the server lists for the room and
   * its anchor, and a tap on it opens the room's gift panel with the gift server's gifts.
   */
  @Test
  public void openedRoomsBarShowsTheGiftButtonAndATapOpensTheGiftPanelWithTheServersGifts() throws Exception {
    MainActivity main = startMainAfterLogin();
    View gift = giftButton(main, ROOM);

    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/frequently/functions?")
        && r.contains("roomId=" + ROOM) && r.contains("anchorUid=" + LiveRoomServer.anchorUid(ROOM))
        && r.contains("currentUserType=1")));
    assertTrue("the gift button is shown and can be tapped", gift.isShown() && gift.hasOnClickListeners());
    idleUntil(() -> gift.getRootView().findViewWithTag("bottom_load_tip") != null // the no-more-rooms tip, off the bar at rest
        && !gift.getRootView().findViewWithTag("bottom_load_tip").getGlobalVisibleRect(new android.graphics.Rect()));
    assertTrue(giftPanel(gift).isShowing());
    assertTrue(gifts.requests.stream().anyMatch(r -> r.contains("/gift/v11/gift/category")));
  }

  /** Opens the room as the app does and waits for its bar's gift button. */
  static View giftButton(MainActivity main, long room) throws Exception {
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, room, 1);
    openedRoomHeader(main, room);
    View bar = main.getWindow().getDecorView()
        .findViewById(com.obratec.ting.android.R.id.live_chat_room_bottom_bar_layout);
    idleUntil(() -> button(bar, LiveRoomServer.GIFT_BUTTON) != null);
    return button(bar, LiveRoomServer.GIFT_BUTTON);
  }

  /** Taps the gift button and waits for the gift panel listing the server's gift. */
  static Dialog giftPanel(View giftButton) throws InterruptedException {
    giftButton.performClick();
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseGiftPanelDialog
        && ShadowDialog.getLatestDialog().isShowing()
        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose") != null);
    return ShadowDialog.getLatestDialog();
  }

  /** The live server's one host: gift paths go to the gift stand-in, the rest to the room stand-in. */
  static HttpServer router(LiveGiftServer gifts, LiveRoomServer rooms) throws IOException {
    HttpServer router = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    router.createContext("/", exchange -> {
      int port = exchange.getRequestURI().getPath().contains("/gift/") ? gifts.port() : rooms.port();
      HttpURLConnection out = (HttpURLConnection) exchange.getRequestURI().toURL()
          .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
      out.setRequestMethod(exchange.getRequestMethod());
      exchange.getRequestHeaders().forEach((name, values) -> values.forEach(v -> out.addRequestProperty(name, v)));
      byte[] body = exchange.getRequestBody().readAllBytes();
      if (body.length > 0) {
        out.setDoOutput(true);
        out.getOutputStream().write(body);
      }
      int code = out.getResponseCode();
      InputStream in = code < 400 ? out.getInputStream() : out.getErrorStream();
      byte[] answer = in == null ? new byte[0] : in.readAllBytes();
      exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    router.start();
    return router;
  }

  /** The bar's button of that name (the bar names each button view by its contentDescription). */
  private static View button(View view, String name) {
    if (view == null) {
      return null;
    }
    if (name.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = button(((ViewGroup) view).getChildAt(i), name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
