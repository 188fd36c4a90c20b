package liveanchor;

import static liveanchor.AnchorRoomJobTest.startLive;
import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;
import com.obratec.ting.android.liveanchor.dialog.DrabeVanMicDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveCreateServer;

/**
 * The anchor's mic panel from the app's start: in the live started as AnchorRoomJobTest starts it,
 * the bottom bar's line ("连麦") button opens HostMicComponent's DrabeVanMicDialogFragment. The live
 * server is the LiveCreateServer stand-in (the JVM's http proxy points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorMicPanelJobTest {

  private static final long ROOM = 3302L;
  private static final long OTHER = 7301L;
  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(21, "Music");
    server.addRoom(CreateLiveJobTest.ME, ROOM);
    server.addRoom(OTHER, ROOM + 1);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the line button opens the mic panel on its anchor-link page, which the live server's
   * white list allows, listing the anchors of the link history (the other anchor, open for a link).
   */
  @Test
  public void lineButtonOpensTheAnchorLinkPage() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveAnchorRoomFragment room = startLive(main, server, "Night Songs");
    idleUntil(() -> room.getView() != null && room.getView().findViewById(R.id.live_layout_line) != null
        && room.getView().findViewById(R.id.live_layout_line).isShown());

    room.getView().findViewById(R.id.live_layout_line).performClick();
    idleUntil(() -> room.getChildFragmentManager().findFragmentByTag("VideoHostMicDialogFragment") != null);
    DrabeVanMicDialogFragment mic =
        (DrabeVanMicDialogFragment) room.getChildFragmentManager().findFragmentByTag("VideoHostMicDialogFragment");
    idleUntil(() -> mic.getPagerAdapter() != null && mic.getPagerAdapter().getCount() == 2
        && mic.getSearchAdapter().getItemCount() == 1);
    assertEquals("主播连线", mic.getPagerAdapter().getPageTitle(0));
    assertTrue(mic.getSearchLayout().isShown());
    View page = mic.getSearchLayout().getRootView();
    idleUntil(() -> ((RecyclerView) page.findViewById(R.id.live_search_list)).getChildCount() == 1);
    View anchor = ((RecyclerView) page.findViewById(R.id.live_search_list)).getChildAt(0);
    assertEquals("anchor" + OTHER, ((TextView) anchor.findViewById(R.id.live_tv_nickname)).getText().toString());
    assertTrue(anchor.findViewById(R.id.live_btn_accept_mic_request).isShown());

    // a search for letters, sent with enter, shows the no-match line (the id search takes numbers)
    mic.getSearchInput().setText("night");
    mic.getSearchInput().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    assertTrue(mic.getSearchNoneText().isShown());
  }
}
