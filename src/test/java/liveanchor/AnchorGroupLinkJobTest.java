package liveanchor;

import static liveanchor.AnchorRoomJobTest.startLive;
import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;
import com.obratec.ting.android.liveanchor.dialog.DrabeVanMicDialogFragment;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.LiveCreateServer;

/**
 * The anchor's room chat link from the app's start: the live started as AnchorRoomJobTest starts it
 * joins its chat room (the ChatRoomGateway stand-in, named by the LiveCreateServer stand-in's chat
 * room login, with the login environment 4 as the audience room tests set it), and a group link
 * state pushed there reaches the anchor's mic panel (opened as AnchorMicPanelJobTest opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorGroupLinkJobTest {

  private static final long ROOM = 3302L;
  private static final long OTHER = 7301L;
  private final LiveCreateServer server = new LiveCreateServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
    server.addCategory(21, "Music");
    server.addRoom(CreateLiveJobTest.ME, ROOM);
    server.addRoom(OTHER, ROOM + 1);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /**
   * The job: the group link state pushed over the room's chat (the anchor and the other anchor
   * linked) shows the mic panel head's end-link button, which opens InviteAnchorDialog listing the
   * anchors of the link history.
   */
  @Test
  public void groupLinkPushedOverTheRoomChatOpensTheAnchorInvite() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveAnchorRoomFragment room = startLive(main, server, "Night Songs");
    idleUntil(gateway::joined);
    idleUntil(() -> room.getView().findViewById(R.id.live_layout_line).isShown());
    room.getView().findViewById(R.id.live_layout_line).performClick();
    idleUntil(() -> room.getChildFragmentManager().findFragmentByTag("VideoHostMicDialogFragment") != null);
    DrabeVanMicDialogFragment mic =
        (DrabeVanMicDialogFragment) room.getChildFragmentManager().findFragmentByTag("VideoHostMicDialogFragment");
    idleUntil(() -> mic.getInviteHead() != null);

    gateway.pushGroupLink(77L, CreateLiveJobTest.ME, OTHER);
    View leave = mic.getInviteHead().findViewById(R.id.live_btn_leave_host_mic);
    idleUntil(leave::isShown);
    leave.performClick();
    idleUntil(() -> mic.getChildFragmentManager().findFragmentByTag("InviteAnchorDialog") != null);
    RecyclerView list = (RecyclerView) ((DialogFragment) mic.getChildFragmentManager().findFragmentByTag("InviteAnchorDialog")).getView();
    idleUntil(() -> list.getChildCount() == 1);
    assertEquals("anchor" + OTHER,
        ((TextView) list.getChildAt(0).findViewById(R.id.live_tv_nickname)).getText().toString());
  }
}
