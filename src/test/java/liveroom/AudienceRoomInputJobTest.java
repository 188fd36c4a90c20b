package liveroom;

import static liveroom.RoomStart.chatRows;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.live.ui.InputPanelComponent;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.calravio.fragment.room.CalraVioRoomFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The audience room's input panel: the opened room puts InputPanelComponent2's
 * layout into its ViewStub2, its keyboard hidden until the panel is opened. Text typed there and
 * sent goes through the room (RoomComponentContract.sendMessage, the room fragment, its presenter)
 * onto the chat room connection, where the ChatRoomGateway stand-in receives it, and shows in the
 * room's chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomInputJobTest {

  private static final long ROOM = 4043L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /** The room's input panel keyboard, once the room has joined its chat room. */
  static LiveCommonKeyBoardLayout openRoomPanel(MainActivity main, ChatRoomGateway gateway, long room) throws Exception {
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, room, 1);
    openedRoomHeader(main, room);
    idleUntil(gateway::joined);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> find(root, LiveCommonKeyBoardLayout.class) != null);
    LiveCommonKeyBoardLayout keyboard = find(root, LiveCommonKeyBoardLayout.class);
    assertFalse(keyboard.isShown());
    // The room's input entry opens the panel (AudienceComponentInteraction hands it to the panel's
    // onInputClick; the bottom bar that holds the entry is not built yet).
    CalraVioRoomFragment page = find(main.getSupportFragmentManager(), CalraVioRoomFragment.class);
    ((InputPanelComponent) page.getComponent("InputPanelComponent")).onInputClick();
    idleUntil(keyboard::isShown);
    return keyboard;
  }

  private static <F> F find(FragmentManager fragments, Class<F> type) {
    for (Fragment f : fragments.getFragments()) {
      if (type.isInstance(f)) {
        return type.cast(f);
      }
      F inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** The job: "hello" typed in the panel and sent reaches the gateway and shows in the chat list. */
  @Test
  public void aTypedMessageGoesOnTheRoomConnectionAndShowsInTheList() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveCommonKeyBoardLayout keyboard = openRoomPanel(main, gateway, ROOM);
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    box.setText("hello");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    try {
      idleUntil(() -> !gateway.chats.isEmpty());
    } catch (AssertionError e) {
      throw new AssertionError("the gateway got " + gateway.requests, e);
    }
    assertEquals("hello", gateway.chats.get(0).content);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> chatRows(root).contains("hello"));
  }

  private static <V> V find(View view, Class<V> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      V found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
