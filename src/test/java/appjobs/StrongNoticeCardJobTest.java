package appjobs;

import static org.junit.Assert.assertEquals;

import IMC.Base.JoinReq;

import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;

import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A strong notice of the IM server (app.push3.CustomNotificationProvider), from the app's
 * start: the main screen logs the IM client in (the IM stand-in); a user's custom message (type 7,
 * sub-type 1: a titled link) that the server marks as a strong notice until a time ahead comes with
 * the new messages; the app makes it a push task ("strong_message") that the push manager shows as
 * its custom notification card, with the message's two lines; a tap opens the message's link.
 */
@RunWith(RobolectricTestRunner.class)
public class StrongNoticeCardJobTest extends ImCardJobBase {

  private static final String PICKS_PAGE = "http://m.mainsite.example/web/picks.html";

  @Test
  public void aStrongNoticeShowsItsCardWhoseTapOpensItsLink() throws Exception {
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && MainScreenStart.imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone());

    String link = "iting://open?msg_type=14&url=" + URLEncoder.encode(PICKS_PAGE, "utf-8");
    im.push(PEER, ME, 101L, 7, 1, (int) (System.currentTimeMillis() / 1000L) + 600, new JSONObject()
        .put("pic", "").put("maintitle", "Weekly picks").put("subtitle", "Ten new albums").put("iting", link).toString());
    MainScreenStart.idleUntil(() -> card(main) != null);
    Snackbar card = card(main);
    assertEquals("Weekly picks", ((TextView) card.findViewById(HostResourceIds.tv_notification_title)).getText().toString());
    assertEquals("Ten new albums", ((TextView) card.findViewById(HostResourceIds.tv_notification_subtitle)).getText().toString());

    card.performClick();
    MainScreenStart.idleUntil(() -> MainScreenStart.find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null);
    assertEquals(PICKS_PAGE, MainScreenStart.find(main.getSupportFragmentManager(), NativeHybridFragment.class)
        .getArguments().getString("extra_url"));
  }
}
