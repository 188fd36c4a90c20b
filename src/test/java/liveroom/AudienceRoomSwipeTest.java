package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.view.viewpager.LiveScrollViewPager;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import app.scroll.feed.ScrollDataManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveRoomServer;

/**
 * The scroll room: a swipe up in the audience room goes to the next room. The rooms to
 * scroll through come from the room stand-in's exchange answer, the rooms after the one asked
 * for. (A class of its own: the app's state is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomSwipeTest {

  private static final long ROOM = 5050L;
  private final LiveRoomServer server = new LiveRoomServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: once the rooms after this one are in, a swipe up asks for the next room's detail and
   * the room page's header shows the next room's anchor.
   */
  @Test
  public void swipeUpGoesToTheNextRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(() -> ScrollDataManager.getInstance().getNextRoom() != null);

    LiveScrollViewPager pager = find(main.getWindow().getDecorView(), LiveScrollViewPager.class);
    swipeUp(pager);
    openedRoomHeader(main, ROOM + 1);

    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v13/live/room?") && r.contains("roomId=" + (ROOM + 1))));
  }

  /**
   * A finger's quick upward drag over the pager, then its settling scroll, stepped frame by frame
   * as the frames' draws would step it (Robolectric draws no frames).
   */
  private static void swipeUp(View pager) {
    float x = pager.getWidth() / 2f;
    float top = pager.getHeight() * 0.8f;
    float end = pager.getHeight() * 0.2f;
    long down = SystemClock.uptimeMillis();
    dispatch(pager, down, down, MotionEvent.ACTION_DOWN, x, top);
    for (int i = 1; i <= 10; i++) {
      dispatch(pager, down, down + i * 10, MotionEvent.ACTION_MOVE, x, top + (end - top) * i / 10);
    }
    dispatch(pager, down, down + 110, MotionEvent.ACTION_UP, x, end);
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      pager.computeScroll();
    }
  }

  private static void dispatch(View view, long down, long time, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  private static <T> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
