/*
 * Runs the room against a local live server and chat gateway, which setUp starts and wires in
 * before any activity opens and tearDown stops and resets. The test opens the room, waits until
 * the gateway reports the room joined, then pushes one chat row from another user and one from ME.
 * tapSenderAndAwaitCard finds each row through rowOf and find, clicks the name's span and waits
 * for that user's card. The send-gift menu's visibility on the two cards is then compared.
 */
package liveroom;

import static liveroom.RoomStart.ME;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatListContainer;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import environment.AppEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The user card's rule for yourself: a tap on a sender's name in the room's chat list opens that
 * user's card, and your own card leaves out the guard / send-gift menu that another user's card
 * offers. (A class of its own: the app's state is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomOwnCardTest {

  private static final long ROOM = 5052L;
  private static final long OTHER = 7007L;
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
    // Clears the proxy and puts the environment back to 1, since this static app state outlives
    // the test.
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  @Test
  public void yourOwnCardHasNoGuardMenuAnotherUsersHas() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    // Chat is pushed only after the join, so both rows go out on the room's push link.
    idleUntil(gateway::joined);
    gateway.pushChat(OTHER, "sender" + OTHER, "hello from " + OTHER);
    gateway.pushChat(ME, "me", "hello from me");
    View root = main.getWindow().getDecorView();

    View otherCard = tapSenderAndAwaitCard(root, "sender" + OTHER, OTHER);
    // isShown is true only if the menu and all its ancestors are visible.
    assertTrue(otherCard.findViewById(R.id.live_user_card_send_gift_menu).isShown());

    View ownCard = tapSenderAndAwaitCard(root, "me", ME);
    assertFalse(ownCard.findViewById(R.id.live_user_card_send_gift_menu).isShown());
  }

  /** Taps the sender's name in its chat row (the name's own click span) and waits for the card with the user's name. */
  private static View tapSenderAndAwaitCard(View root, String sender, long uid) throws InterruptedException {
    AtomicReference<TextView> row = new AtomicReference<>();
    // Each poll stores the latest rowOf result, so the wait ends on a non-null row; rows start
    // with the sender and a full-width colon, e.g. "sender7007：".
    idleUntil(() -> row.updateAndGet(found -> rowOf(root, sender + "：")) != null);
    // Spans from 0 to the name's length cover only the name: for "sender7007" that is 0 to 10, and
    // the first span found there is clicked.
    ClickableSpan[] name = ((Spanned) row.get().getText()).getSpans(0, sender.length(), ClickableSpan.class);
    name[0].onClick(row.get());
    String nickname = LiveRoomServer.nickname(uid);
    // Matching the nickname keeps the first card, if still the latest dialog, from satisfying the
    // second tap's wait.
    idleUntil(() -> {
      Dialog card = ShadowDialog.getLatestDialog();
      return card != null && card.isShowing() && withText(card.getWindow().getDecorView(), nickname) != null;
    });
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** The chat row's text view that starts with the given text. */
  private static TextView rowOf(View root, String start) {
    // Returns null while the chat list is not yet in the tree, so idleUntil keeps polling.
    LiveChatListContainer list = find(root, LiveChatListContainer.class);
    if (list == null) {
      return null;
    }
    RecyclerView rows = list.getRecyclerView();
    // Only the RecyclerView's attached children are checked, each through the first TextView found
    // depth-first.
    for (int i = 0; i < rows.getChildCount(); i++) {
      TextView text = find(rows.getChildAt(i), TextView.class);
      if (text != null && text.getText().toString().startsWith(start)) {
        return text;
      }
    }
    return null;
  }

  /**
   * Depth-first search that returns the view itself if it matches, else the first match among its
   * children, else null.
   */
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
