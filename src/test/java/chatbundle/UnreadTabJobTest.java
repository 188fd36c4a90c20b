package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import IMC.Chat.NewSingleMessageReq;

import android.view.View;
import android.widget.TextView;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's message tab counts the unread private messages: as in ChatJobsMoreTest the main
 * screen logs the IM client in (cs-info and the gateway from the IM stand-in, stubs/standin/im,
 * which answers the sync and the fetch of new single messages and notifies new ones, as the IM
 * server does), and messages that arrive on that connection raise the number on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadTabJobTest extends ChatJobBase {

  private static final long OTHER = 3003L;

  @Test
  public void messagesArrivingOnTheImConnectionRaiseTheUnreadCountOnTheMessageTab() throws Exception {
    mainController = startMainAfterLogin();
    MainActivity main = mainController.get();
    idleUntil(this::syncedIn);
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    assertTrue("no unread badge before a message", badge == null || badge.getVisibility() != View.VISIBLE);

    deliver(PEER, 101L, 1, "hello");
    idleUntil(() -> shown(main, "1"));
    assertEquals(1, im.received(NewSingleMessageReq.class).size());
    assertEquals(1, main.mUnreadModel.totalUnreadCount());

    // a second user's message: the tab counts the unread messages of all the chats
    deliver(OTHER, 102L, 1, "hello too");
    idleUntil(() -> shown(main, "2"));
    assertEquals(2, main.mUnreadModel.totalUnreadCount());
  }

  private static boolean shown(MainActivity main, String count) {
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    return badge != null && badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString());
  }
}
